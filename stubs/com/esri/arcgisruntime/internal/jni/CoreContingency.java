// Stand-in for the ArcGIS Runtime for Android (not served): native contingency core
package com.esri.arcgisruntime.internal.jni;

public class CoreContingency {
  public long handle;

  public native int getContingencyId();
  public native CoreFeatureSubtype getSubtype();
  public native CoreDictionary getValues();
  public native boolean isRetired();
}
