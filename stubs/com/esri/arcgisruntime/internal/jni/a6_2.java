// Stand-in for the ArcGIS Runtime for Android (not served): native loadable interface (obfuscated name)
package com.esri.arcgisruntime.internal.jni;

public interface a6_2 {
  void cancelLoad();
  void e();
  void f();
  CoreError getLoadError();
  LoadStatus2 getLoadStatus();
  void a(DoneLoadingListener listener);
  void a(LoadStatusChangedListener2 listener);
  void a(RequestRequiredListener listener);
}
