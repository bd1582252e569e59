// Stand-in for the ArcGIS Runtime for Android (not served): JSON-serializable object
package com.esri.arcgisruntime.io;

import java.util.Map;

public interface JsonSerializable {
  Map<String, Object> getUnknownJson();

  Map<String, Object> getUnsupportedJson();

  String toJson();
}
