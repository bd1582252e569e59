// Stand-in for the ArcGIS Runtime for Android (not served): native task core
package com.esri.arcgisruntime.internal.jni;

public class CoreTask {
  public long handle;

  public native CoreElement execute();
}
