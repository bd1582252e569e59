// Stand-in for the ArcGIS Runtime for Android (not served): argument checks (obfuscated name)
package com.esri.arcgisruntime.a.r;

import com.esri.arcgisruntime.impl.util.Preconditions;

public final class f_2 {
  public static void a(String value, String name) {
    Preconditions.checkNotEmpty(value, name);
  }

  public static void b(Object value, String name) {
    Preconditions.checkNotNull(value, name);
  }
}
