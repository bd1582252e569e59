// Stand-in for the ArcGIS Runtime for Android (not served): native instance id
package com.esri.arcgisruntime.internal.jni;

public interface InstanceIdentifiable {
  Long getInstanceId();
}
