// Stand-in for the ArcGIS Runtime for Android (not served): native contingent null-value core
package com.esri.arcgisruntime.internal.jni;

public class CoreContingentNullValue extends CoreContingentValue {
}
