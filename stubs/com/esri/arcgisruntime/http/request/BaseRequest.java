// Stand-in for the ArcGIS Runtime for Android (not served): HTTP request of a native request
package com.esri.arcgisruntime.http.request;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequestAttachment;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.support.net.http.HttpRequest;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.NameValuePair;
import org.apache.hc.core5.http.io.entity.StringEntity;
import org.apache.hc.core5.http.message.BasicNameValuePair;
import org.apache.hc.core5.net.WWWFormCodec;

public abstract class BaseRequest<T> {
  public final CoreRequest mCoreRequest;
  public final RemoteResource mRemoteResource;
  public final String mUrl;
  public boolean mRestrictToken;
  public TokenStore mTokenStore;

  public BaseRequest(CoreRequest coreRequest, RemoteResource remoteResource, String url) {
    mCoreRequest = coreRequest;
    mRemoteResource = remoteResource;
    mUrl = url != null || remoteResource == null ? url : remoteResource.getUri();
  }

  public abstract String getUrl();

  public abstract HttpRequest buildRequest() throws IOException;

  public abstract T fetchResult() throws IOException;

  public List<NameValuePair> toNameValuePairs(Map<String, String> params) {
    List<NameValuePair> pairs = new ArrayList<>();
    if (params != null) {
      for (Map.Entry<String, String> e : params.entrySet()) {
        pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
      }
    }
    return pairs;
  }

  public HttpRequest createRequest(List<NameValuePair> params, boolean forcePost) {
    String token = getToken();
    if (token != null && !useAuthorizationHeader()) {
      params.add(new BasicNameValuePair("token", token));
    }
    String form = WWWFormCodec.format(params, StandardCharsets.UTF_8);
    HttpRequest request = forcePost
        ? HttpRequest.post(UrlUtils.toUri(getUrl()), new StringEntity(form, ContentType.APPLICATION_FORM_URLENCODED))
        : HttpRequest.get(UrlUtils.toUri(form.isEmpty() ? getUrl() : getUrl() + (getUrl().contains("?") ? "&" : "?") + form));
    if (token != null && useAuthorizationHeader()) {
      request.addHeader("X-Esri-Authorization", "Bearer " + token);
    }
    return request.applyOptions(getRequestOptions());
  }

  public HttpRequest createAttachmentRequest(List<NameValuePair> params, CoreRequestAttachment attachment) {
    MultipartFormEntity entity = new MultipartFormEntity(params);
    entity.addFilePart(attachment.getName(), attachment.getContentType(), attachment.getFileName(), attachment.getData());
    return HttpRequest.post(UrlUtils.toUri(getUrl()), entity).applyOptions(getRequestOptions());
  }

  public String getToken() {
    return mTokenStore == null ? null : mTokenStore.getCurrentToken();
  }

  public boolean useAuthorizationHeader() {
    return mRemoteResource != null && mRemoteResource.getCredential() != null;
  }

  public RequestConfiguration getRequestOptions() {
    return mRemoteResource == null ? null : mRemoteResource.getRequestConfiguration();
  }

  public HttpResponse fetchResponse() throws IOException {
    HttpResponse response = buildRequest().execute();
    if (response.getStatusCode() >= 400) {
      throw new IOException("HTTP status " + response.getStatusCode());
    }
    return response;
  }

  public void executeRequest() throws IOException {
    fetchResponse();
  }

  public byte[] fetchBytes() throws IOException {
    return fetchResponse().getContent();
  }

  public InputStream fetchStream(ResponseListener listener) throws IOException {
    return new ByteArrayInputStream(fetchBytes());
  }
}
