// Stand-in for the ArcGIS Runtime for Android (not served): native element (variant value) core
package com.esri.arcgisruntime.internal.jni;

public class CoreElement {
  public long handle;

  public static CoreElement fromHandle(long h) {
    CoreElement r = null;
    if (h != 0) {
      r = new CoreElement();
      r.handle = h;
    }
    return r;
  }

  public long getHandle() {
    return handle;
  }

  public static native CoreElement createFromObject(Object value);
  public native Object getObject();
  public native CoreRouteParameters getRouteParameters();
  public native CoreRouteResult getRouteResult();
  public native CoreClosestFacilityParameters getClosestFacilityParameters();
  public native CoreClosestFacilityResult getClosestFacilityResult();
}
