// Stand-in for the ArcGIS Runtime for Android (not served): load status listener
package com.esri.arcgisruntime.loadable;

public interface LoadStatusChangedListener {
  void loadStatusChanged(LoadStatus newStatus);
}
