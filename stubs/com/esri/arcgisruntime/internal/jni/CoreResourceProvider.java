// Stand-in for the ArcGIS Runtime for Android (not served): native resource provider core
package com.esri.arcgisruntime.internal.jni;

public class CoreResourceProvider {
  public long handle;
}
