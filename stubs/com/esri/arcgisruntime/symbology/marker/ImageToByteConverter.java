// Stand-in for the ArcGIS Runtime for Android (not served): in-memory image source of a picture marker
package com.esri.arcgisruntime.symbology.marker;

public interface ImageToByteConverter {
  byte[] toByteArray();
}
