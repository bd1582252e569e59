// Stand-in for the ArcGIS Runtime for Android (not served): envelope
package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreEnvelope;

public class Envelope extends Geometry {
  public Envelope(CoreEnvelope coreEnvelope) {
    super(coreEnvelope, null);
  }
}
