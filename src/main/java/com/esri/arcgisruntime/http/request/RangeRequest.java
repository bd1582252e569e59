package com.esri.arcgisruntime.http.request;

import com.esri.arcgisruntime.support.net.http.HttpRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.hc.core5.http.NameValuePair;

/**
 * Executes a query to the service and returns a PartialResponse object.
 */
public final class RangeRequest extends BaseRequest<PartialResponse> {

  /**
   * 10 MiB per range: 10 * 1024 * 1024 = 10485760 bytes.
   */
  public static final int DEFAULT_REQUEST_SIZE = 10 * 1024 * 1024; // 10 Meg

  public final Map<String, String> mParams;
  public final boolean mForcePost;
  public String mRangeHeaderValue;
  public static final short MAX_RETRIES = 3;

  /**
   * Constructor to create a query to the service and get the response.
   *
   * @param jniRequest the native request.
   * @param remoteResource the resource that the request will be executed on.
   * @param url the URL of the resource.
   * @param params the parameters to use in the request. Can wither be a URI formatted string or JSON.
   * @param forcePost whether the parameters will be a string or JSON that will be sent as a simple post.
   * @param startByte the byte to start from.
   */
  public RangeRequest(final CoreRequest jniRequest, final RemoteResource remoteResource, final String url,
      final Map<String, String> params, boolean forcePost, long startByte) {
    super(jniRequest, remoteResource, url);
    this.mParams = params;
    this.mForcePost = forcePost;
    // Range ends are inclusive, so startByte 0 gives "bytes=0-10485759", which is exactly
    // DEFAULT_REQUEST_SIZE bytes.
    this.mRangeHeaderValue = String.format("bytes=%s-%s", startByte, startByte + DEFAULT_REQUEST_SIZE - 1);
  }

  @Override
  public String getUrl() {
    return mUrl;
  }

  @Override
  public HttpRequest buildRequest() throws IOException {

    List<NameValuePair> params = toNameValuePairs(mParams);

    // If we are not doing a request directly against the remote resource's URI,
    // then do not add the current token to the outgoing request.
    if (mRestrictToken && !UrlUtils.isSameResource(mUrl, mRemoteResource.getUri())) {
      Iterator<NameValuePair> iter = params.iterator();
      while (iter.hasNext()) {
        NameValuePair param = iter.next();
        if (param.getName().equals("token")) {
          String paramValue = param.getValue();
          if (paramValue != null && paramValue.equals(mTokenStore.getCurrentToken())) {
            iter.remove();
          }
        }
      }
    }

    // Build and Upload the request.
    HttpRequest request = createRequest(params, mForcePost);
    // The Range header is added after the request is built, so it applies whether the request is a
    // GET or a POST.
    request.addHeader("Range", mRangeHeaderValue);
    return request;
  }

  @Override
  public PartialResponse fetchResult() throws IOException {
    HttpResponse response = null;
    // At most MAX_RETRIES attempts in all. Only socket errors and timeouts are retried; any other
    // IOException propagates at once.
    for (short i = 0; i < MAX_RETRIES; i++) {
      try {
        response = fetchResponse();
        break;
      } catch (SocketTimeoutException | SocketException e) {
        // The final attempt's exception is rethrown instead of being swallowed.
        if (i == MAX_RETRIES - 1)
          throw e;
      }
    }
    return response == null ? null : new PartialResponse(response);
  }
}
