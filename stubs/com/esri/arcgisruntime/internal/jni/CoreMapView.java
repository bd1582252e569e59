// Stand-in for the ArcGIS Runtime for Android (not served): native map view core
package com.esri.arcgisruntime.internal.jni;

public class CoreMapView {
  public long handle;

  public long getHandle() {
    return handle;
  }
}
