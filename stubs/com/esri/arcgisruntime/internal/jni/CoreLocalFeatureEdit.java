// Stand-in for the ArcGIS Runtime for Android (not served): native local feature edit core
package com.esri.arcgisruntime.internal.jni;

public class CoreLocalFeatureEdit {
  public long handle;

  public native CoreFeature getFeature();
  public native CoreEditOperation getOperation();
  public native CoreEditInfo getEditInfo();
}
