// Stand-in for the ArcGIS Runtime for Android (not served): native feature fence parameters core
package com.esri.arcgisruntime.internal.jni;

public class CoreFeatureFenceParameters extends CoreFenceParameters {
  public static CoreFeatureFenceParameters fromHandle(long h) {
    CoreFeatureFenceParameters r = new CoreFeatureFenceParameters();
    r.handle = h;
    return r;
  }
}
