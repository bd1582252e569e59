package com.esri.arcgisruntime.http.request;

import com.esri.arcgisruntime.support.net.http.HttpRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.hc.core5.http.NameValuePair;

/** Executes a query to the service and returns an HttpResponse object. */
public final class MapRequest extends BaseRequest<HttpResponse> {
  public final Map<String, String> mParams;

  /**
   * Constructor to create a query to the service and get the response.
   *
   * @param jniRequest the native request.
   * @param remoteResource the resource that the request will be executed on.
   * @param url the URL of the resource.
   * @param params the parameters to use.
   */
  public MapRequest(final CoreRequest jniRequest, final RemoteResource remoteResource, final String url,
      final Map<String, String> params) {
    super(jniRequest, remoteResource, url);
    this.mParams = params;
  }

  @Override
  public String getUrl() {
    return mUrl;
  }

  @Override
  public HttpRequest buildRequest() throws IOException {
    // Passing false means the parameters never force a POST here, unlike SimpleRequest and
    // StreamRequest.
    List<NameValuePair> params = toNameValuePairs(mParams);

    // Build and Upload the request.
    return createRequest(params, false);
  }

  @Override
  public HttpResponse fetchResult() throws IOException {
    // Returns the full response, with its headers and status, so callers can read the ETag.
    return fetchResponse();
  }

}
