// Stand-in for the ArcGIS Runtime for Android (not served): URL helpers
package com.esri.arcgisruntime.http.request;

import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.Credential;
import java.net.URI;

public final class UrlUtils {
  public static String normalizeUrl(String url) {
    return url == null ? null : url.trim().replaceAll("/+$", "");
  }

  public static URI toUri(String url) {
    return URI.create(url);
  }

  public static boolean isRefererExempt(String url) {
    return url == null || !url.startsWith("http");
  }

  public static boolean isSameResource(String url, String resourceUrl) {
    return url != null && resourceUrl != null && normalizeUrl(url).startsWith(normalizeUrl(resourceUrl));
  }

  public static String getReferer(Credential credential, RequestConfiguration configuration) {
    return "";
  }
}
