// Stand-in for the ArcGIS Runtime for Android (not served): native picture marker symbol core
package com.esri.arcgisruntime.internal.jni;

public class CorePictureMarkerSymbol extends CoreSymbol implements ImageFrame {
  public static native long nativeCreate(String uri);

  public CorePictureMarkerSymbol(String uri) {
    handle = nativeCreate(uri);
  }

  public native String getUri();
  public native float getHeight();
  public native void setHeight(float height);
  public native float getWidth();
  public native void setWidth(float width);
  public native float getOpacity();
  public native void setOpacity(float opacity);
  public native CoreImage getImage();
  public native CoreMultilayerPointSymbol toMultilayerSymbol();
  @Override public native void load();
  @Override public native void retryLoad();
  @Override public native void cancelLoad();
  @Override public native LoadStatus2 getLoadStatus();
  @Override public native CoreError getLoadError();
  @Override public native void setDoneLoadingListener(DoneLoadingListener listener);
  @Override public native void setLoadStatusChangedListener(LoadStatusChangedListener2 listener);
  @Override public native void setRequestRequiredListener(RequestRequiredListener listener);
}
