// Stand-in for the ArcGIS Runtime for Android (not served): native query parameters core
package com.esri.arcgisruntime.internal.jni;

public class CoreQueryParameters {
  public long handle;
}
