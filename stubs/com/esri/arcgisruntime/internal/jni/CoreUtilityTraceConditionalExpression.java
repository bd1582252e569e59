// Stand-in for the ArcGIS Runtime for Android (not served): native utility trace expression core
package com.esri.arcgisruntime.internal.jni;

public class CoreUtilityTraceConditionalExpression extends CoreUtilityTraceCondition {
}
