package com.esri.arcgisruntime.http.request;

import com.esri.arcgisruntime.support.exception.ExceptionUtils;
import com.esri.arcgisruntime.support.net.http.HttpRequest;
import com.esri.arcgisruntime.support.error.ErrorMapper;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.hc.core5.http.NameValuePair;

/** Executes a query to the service and returns an HttpResponse object. */
public final class SimpleRequest extends BaseRequest<HttpResponse> {

  public final Map<String, String> mParams;
  public final boolean mForcePost;

  /**
   * Constructor to create a query to the service and get the response.
   *
   * @param jniRequest the native request.
   * @param remoteResource the resource that the request will be executed on.
   * @param url the URL of the resource.
   * @param params the parameters to use in the request. Can wither be a URI formatted string or JSON.
   * @param forcePost whether the parameters will be a string or JSON that will be sent as a simple post.
   */
  public SimpleRequest(final CoreRequest jniRequest, final RemoteResource remoteResource, final String url,
      final Map<String, String> params, boolean forcePost) {
    super(jniRequest, remoteResource, url);
    this.mParams = params;
    this.mForcePost = forcePost;
  }

  @Override
  public String getUrl() {
    return mUrl;
  }

  @Override
  public HttpRequest buildRequest() throws IOException {
    List<NameValuePair> params = toNameValuePairs(mParams);

    // Build and Upload the request.
    return createRequest(params, mForcePost);
  }

  @Override
  public HttpResponse fetchResult() throws IOException {
    return fetchResponse();
  }

  /**
   * Dispatches the result.
   * 
   * @param future the response future.
   * @param request the native request.
   */
  public static void dispatchResponse(final ListenableFuture<HttpResponse> future, final CoreRequest request) {
    // Runs once the future completes, whether it succeeded or failed, so the native request is
    // always answered.
    future.addDoneListener(new Runnable() {
      @Override
      public void run() {
        try {
          HttpResponse response = future.get();
          String eTag = response.getETag();

          // Return the cached response to the native code if the current eTag matches the one we have stored locally.
          if (eTag.equalsIgnoreCase("") || !request.hasCachedResponse()
              || !eTag.equalsIgnoreCase(request.getCachedETag())) {
            // A status of 200 is reported here whatever status the server returned.
            request.respond(response.getContent(), eTag, 200, null);
          } else {
            request.respondFromCache();
          }
        } catch (Exception e) {
          // The cause is unwrapped first so the error mapper sees the real exception rather than
          // the future's wrapper.
          Throwable cause = ExceptionUtils.unwrap(e);
          int coreErrorCode = ErrorMapper.toCoreErrorCode(cause);
          String jsonBody = "";
          // On failure no content is sent; the mapped core error code and the cause carry the
          // error.
          request.respond(null, jsonBody, coreErrorCode, cause);
        }
      }
    });
  }
}
