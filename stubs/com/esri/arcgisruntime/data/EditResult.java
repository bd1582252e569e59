// Stand-in for the ArcGIS Runtime for Android (not served): edit result
package com.esri.arcgisruntime.data;

public class EditResult {
  public enum EditOperation {
  }
}
