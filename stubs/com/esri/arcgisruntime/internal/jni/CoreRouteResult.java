// Stand-in for the ArcGIS Runtime for Android (not served): native route result core
package com.esri.arcgisruntime.internal.jni;

public class CoreRouteResult {
  public long handle;
}
