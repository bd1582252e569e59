// Stand-in for the ArcGIS Runtime for Android (not served): native facility layer definition core
package com.esri.arcgisruntime.internal.jni;

public class CoreFacilityLayerDefinition {
  public long nativeHandle;
}
