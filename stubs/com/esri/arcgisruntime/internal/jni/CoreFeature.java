// Stand-in for the ArcGIS Runtime for Android (not served): native feature core
package com.esri.arcgisruntime.internal.jni;

public class CoreFeature {
  public long handle;
}
