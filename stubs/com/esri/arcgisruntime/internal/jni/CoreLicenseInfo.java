// Stand-in for the ArcGIS Runtime for Android (not served): native licence info core
package com.esri.arcgisruntime.internal.jni;

public class CoreLicenseInfo {
  public long handle;

  public static CoreLicenseInfo fromHandle(long h) {
    CoreLicenseInfo r = null;
    if (h != 0) {
      r = new CoreLicenseInfo();
      r.handle = h;
    }
    return r;
  }
}
