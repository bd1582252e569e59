// Stand-in for the ArcGIS Runtime for Android (not served): native OGC feature collection info core
package com.esri.arcgisruntime.internal.jni;

public class CoreOGCFeatureCollectionInfo {
  public long handle;

  public native String getCollectionId();
  public native String getDescription();
  public native CoreEnvelope getExtent();
  public native String getTitle();
}
