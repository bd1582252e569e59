// Stand-in for the ArcGIS Runtime for Android (not served): native contingent values definition core
package com.esri.arcgisruntime.internal.jni;

public class CoreContingentValuesDefinition implements ImageFrame {
  public long handle;

  public native CoreArray getFieldGroups();
  @Override public native void load();
  @Override public native void retryLoad();
  @Override public native void cancelLoad();
  @Override public native LoadStatus2 getLoadStatus();
  @Override public native CoreError getLoadError();
  @Override public native void setDoneLoadingListener(DoneLoadingListener listener);
  @Override public native void setLoadStatusChangedListener(LoadStatusChangedListener2 listener);
  @Override public native void setRequestRequiredListener(RequestRequiredListener listener);
}
