// Stand-in for the ArcGIS Runtime for Android (not served): native feature table core
package com.esri.arcgisruntime.internal.jni;

public class CoreFeatureTable {
  public long handle;

  public static CoreFeatureTable fromHandle(long h) {
    CoreFeatureTable r = null;
    if (h != 0) {
      r = new CoreFeatureTable();
      r.handle = h;
    }
    return r;
  }

  public long getHandle() {
    return handle;
  }
}
