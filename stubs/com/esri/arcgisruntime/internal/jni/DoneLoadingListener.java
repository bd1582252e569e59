// Stand-in for the ArcGIS Runtime for Android (not served): native done-loading callback
package com.esri.arcgisruntime.internal.jni;

public interface DoneLoadingListener {
  void onDoneLoading(CoreError error);
}
