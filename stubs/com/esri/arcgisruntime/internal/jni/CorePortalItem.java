// Stand-in for the ArcGIS Runtime for Android (not served): native portal item core
package com.esri.arcgisruntime.internal.jni;

public class CorePortalItem extends CoreItem {
}
