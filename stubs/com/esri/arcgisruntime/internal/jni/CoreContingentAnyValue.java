// Stand-in for the ArcGIS Runtime for Android (not served): native contingent any-value core
package com.esri.arcgisruntime.internal.jni;

public class CoreContingentAnyValue extends CoreContingentValue {
}
