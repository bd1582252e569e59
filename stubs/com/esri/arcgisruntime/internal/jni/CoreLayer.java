// Stand-in for the ArcGIS Runtime for Android (not served): native layer core
package com.esri.arcgisruntime.internal.jni;

public class CoreLayer {
  public long handle;

  public long getHandle() {
    return handle;
  }
}
