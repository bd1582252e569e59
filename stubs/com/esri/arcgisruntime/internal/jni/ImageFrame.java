// Stand-in for the ArcGIS Runtime for Android (not served): native loadable interface
package com.esri.arcgisruntime.internal.jni;

public interface ImageFrame {
  void load();
  void retryLoad();
  void cancelLoad();
  LoadStatus2 getLoadStatus();
  CoreError getLoadError();
  void setDoneLoadingListener(DoneLoadingListener listener);
  void setLoadStatusChangedListener(LoadStatusChangedListener2 listener);
  void setRequestRequiredListener(RequestRequiredListener listener);
}
