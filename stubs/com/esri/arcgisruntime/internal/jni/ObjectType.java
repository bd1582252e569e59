// Stand-in for the ArcGIS Runtime for Android (not served): native object types
package com.esri.arcgisruntime.internal.jni;

public enum ObjectType {
  FEATUREFENCEPARAMETERS, GRAPHICFENCEPARAMETERS, GRAPHICSOVERLAYFENCEPARAMETERS;

  public static ObjectType fromValue(int value) {
    return values()[value];
  }
}
