// Stand-in for the ArcGIS Runtime for Android (not served): native route task info core
package com.esri.arcgisruntime.internal.jni;

public class CoreRouteTaskInfo {
  public long handle;
}
