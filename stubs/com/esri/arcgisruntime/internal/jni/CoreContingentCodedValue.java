// Stand-in for the ArcGIS Runtime for Android (not served): native contingent coded-value core
package com.esri.arcgisruntime.internal.jni;

public class CoreContingentCodedValue extends CoreContingentValue {
  public native CoreCodedValue getCodedValue();
}
