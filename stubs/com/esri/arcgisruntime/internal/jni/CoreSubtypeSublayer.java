// Stand-in for the ArcGIS Runtime for Android (not served): native subtype sublayer core
package com.esri.arcgisruntime.internal.jni;

public class CoreSubtypeSublayer extends CoreArcGISSublayer {
  @Override
  public native CoreSubtypeSublayer clone();
  public native CoreArray getLabelDefinitions();
  public native CoreFeatureSubtype getSubtype();
  public native void setLabelsEnabled(boolean enabled);
  public native void setMaxScale(double maxScale);
  public native void setMinScale(double minScale);
  public native void setOpacity(float opacity);
  public native void setRenderer(CoreRenderer renderer);
}
