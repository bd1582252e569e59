// Stand-in for the ArcGIS Runtime for Android (not served): HTTP request sent with HttpURLConnection
package com.esri.arcgisruntime.support.net.http;

import com.esri.arcgisruntime.http.request.HttpResponse;
import com.esri.arcgisruntime.io.RequestConfiguration;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.HttpEntity;
import org.apache.hc.core5.http.message.BasicHeader;

public final class HttpRequest {
  public final String mMethod;
  public final URI mUri;
  public final HttpEntity mEntity;
  public final List<Header> mHeaders = new ArrayList<>();

  public HttpRequest(String method, URI uri, HttpEntity entity) {
    mMethod = method;
    mUri = uri;
    mEntity = entity;
  }

  public static HttpRequest get(URI uri) {
    return new HttpRequest("GET", uri, null);
  }

  public static HttpRequest post(URI uri, HttpEntity entity) {
    return new HttpRequest("POST", uri, entity);
  }

  public void addHeader(String name, String value) {
    mHeaders.add(new BasicHeader(name, value));
  }

  public HttpRequest applyOptions(RequestConfiguration configuration) {
    return this;
  }

  public HttpResponse execute() throws IOException {
    HttpURLConnection c = (HttpURLConnection) mUri.toURL().openConnection();
    c.setRequestMethod(mMethod);
    for (Header h : mHeaders) {
      c.addRequestProperty(h.getName(), h.getValue());
    }
    if (mEntity != null) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", mEntity.getContentType());
      try (OutputStream out = c.getOutputStream()) {
        mEntity.writeTo(out);
      }
    }
    int code = c.getResponseCode();
    InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
    byte[] body = in == null ? new byte[0] : in.readAllBytes();
    List<Header> headers = new ArrayList<>();
    for (Map.Entry<String, List<String>> e : c.getHeaderFields().entrySet()) {
      if (e.getKey() != null) {
        for (String v : e.getValue()) {
          headers.add(new BasicHeader(e.getKey(), v));
        }
      }
    }
    c.disconnect();
    return new HttpResponse(headers.toArray(new Header[0]), body, code);
  }
}
