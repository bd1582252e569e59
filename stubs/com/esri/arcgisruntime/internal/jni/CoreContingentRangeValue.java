// Stand-in for the ArcGIS Runtime for Android (not served): native contingent range-value core
package com.esri.arcgisruntime.internal.jni;

public class CoreContingentRangeValue extends CoreContingentValue {
  public native CoreElement getMaxValue();
  public native CoreElement getMinValue();
}
