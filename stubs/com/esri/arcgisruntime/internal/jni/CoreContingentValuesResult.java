// Stand-in for the ArcGIS Runtime for Android (not served): native contingent values result core
package com.esri.arcgisruntime.internal.jni;

public class CoreContingentValuesResult {
  public long handle;

  public native CoreArray getContingentValuesAllGroups();
  public native CoreDictionary getContingentValuesByFieldGroup();
}
