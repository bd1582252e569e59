// Stand-in for the ArcGIS Runtime for Android (not served): native edit info core
package com.esri.arcgisruntime.internal.jni;

public class CoreEditInfo {
  public long handle;

  public native CoreDateTime getTime();
}
