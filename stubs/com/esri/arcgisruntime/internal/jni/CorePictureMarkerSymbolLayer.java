// Stand-in for the ArcGIS Runtime for Android (not served): native picture marker symbol layer core
package com.esri.arcgisruntime.internal.jni;

public class CorePictureMarkerSymbolLayer implements ImageFrame {
  public long handle;

  public static native long nativeCreate(String uri);

  public CorePictureMarkerSymbolLayer(String uri) {
    handle = nativeCreate(uri);
  }

  public native String getUri();
  public native CoreImage getImage();
  public native CoreColor getColor();
  public native void setColor(CoreColor color);
  @Override public native void load();
  @Override public native void retryLoad();
  @Override public native void cancelLoad();
  @Override public native LoadStatus2 getLoadStatus();
  @Override public native CoreError getLoadError();
  @Override public native void setDoneLoadingListener(DoneLoadingListener listener);
  @Override public native void setLoadStatusChangedListener(LoadStatusChangedListener2 listener);
  @Override public native void setRequestRequiredListener(RequestRequiredListener listener);
}
