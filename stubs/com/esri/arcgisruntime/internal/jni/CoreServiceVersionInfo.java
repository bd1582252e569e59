// Stand-in for the ArcGIS Runtime for Android (not served): native service version info core
package com.esri.arcgisruntime.internal.jni;

public class CoreServiceVersionInfo {
  public long handle;

  public native CoreVersionAccess getAccess();
  public native CoreDateTime getCommonAncestorDate();
  public native CoreDateTime getCreationDate();
  public native CoreDateTime getEvaluationDate();
  public native CoreDateTime getModifiedDate();
  public native CoreDateTime getReconcileDate();
  public native String getDescription();
  public native String getName();
  public native CoreGUID getVersionId();
}
