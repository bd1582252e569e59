// Stand-in for the ArcGIS Runtime for Android (not served): string helpers
package com.esri.arcgisruntime.impl.util;

public final class StringUtils {
  public static boolean isNotEmpty(String value) {
    return value != null && !value.isEmpty();
  }

  public static boolean isLocalResource(String url) {
    return url != null && !url.startsWith("http:") && !url.startsWith("https:");
  }

  public static String extractPortalUrl(String url) {
    if (url == null) {
      return null;
    }
    int i = url.indexOf("/sharing");
    return i > 0 ? url.substring(0, i) : url;
  }
}
