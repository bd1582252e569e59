// Stand-in for the ArcGIS Runtime for Android (not served): native feature layer core
package com.esri.arcgisruntime.internal.jni;

public class CoreFeatureLayer extends CoreLayer {
}
