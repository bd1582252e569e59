// Stand-in for the ArcGIS Runtime for Android (not served): native geotrigger feed core
package com.esri.arcgisruntime.internal.jni;

public class CoreGeotriggerFeed {
  public long handle;

  public long getHandle() {
    return handle;
  }
}
