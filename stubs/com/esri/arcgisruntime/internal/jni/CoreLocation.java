// Stand-in for the ArcGIS Runtime for Android (not served): native location core
package com.esri.arcgisruntime.internal.jni;

public class CoreLocation {
  public long handle;

  public long getHandle() {
    return handle;
  }
}
