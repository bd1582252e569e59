// Stand-in for the ArcGIS Runtime for Android (not served): native contingency violation core
package com.esri.arcgisruntime.internal.jni;

public class CoreContingencyConstraintViolation {
  public long handle;

  public native CoreFieldGroup getFieldGroup();
  public native CoreContingencyConstraintViolationType getType();
}
