// Stand-in for the ArcGIS Runtime for Android (not served): native feature subtype core
package com.esri.arcgisruntime.internal.jni;

public class CoreFeatureSubtype {
  public long handle;
}
