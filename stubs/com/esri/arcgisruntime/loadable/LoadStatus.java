// Stand-in for the ArcGIS Runtime for Android (not served): load status
package com.esri.arcgisruntime.loadable;

public enum LoadStatus {
  LOADED, LOADING, FAILED_TO_LOAD, NOT_LOADED
}
