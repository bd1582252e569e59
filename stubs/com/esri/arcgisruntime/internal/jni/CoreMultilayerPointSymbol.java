// Stand-in for the ArcGIS Runtime for Android (not served): native multilayer point symbol core
package com.esri.arcgisruntime.internal.jni;

public class CoreMultilayerPointSymbol extends CoreSymbol {
}
