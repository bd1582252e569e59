// Stand-in for the ArcGIS Runtime for Android (not served): native colour core
package com.esri.arcgisruntime.internal.jni;

public class CoreColor {
  public long handle;
}
