// Stand-in for the ArcGIS Runtime for Android (not served): runtime environment; nothing loads the native library and no licence is granted
package com.esri.arcgisruntime;

public final class ArcGISRuntimeEnvironment {
  public static void initialize() {
  }

  public static void setLicense(String licenseKey) {
  }
}
