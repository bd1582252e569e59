// Stand-in for the ArcGIS Runtime for Android (not served): native manual display filter definition core
package com.esri.arcgisruntime.internal.jni;

public class CoreManualDisplayFilterDefinition extends CoreDisplayFilterDefinition {
  public static native long nativeCreate(CoreDisplayFilter activeFilter, CoreArray availableFilters);

  public CoreManualDisplayFilterDefinition(CoreDisplayFilter activeFilter, CoreArray availableFilters) {
    handle = nativeCreate(activeFilter, availableFilters);
  }

  public native CoreDisplayFilter getActiveFilter();
  public native CoreArray getAvailableFilters();
  public native void setActiveFilter(CoreDisplayFilter activeFilter);
}
