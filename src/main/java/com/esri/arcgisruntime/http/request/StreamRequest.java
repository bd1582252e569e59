package com.esri.arcgisruntime.http.request;

import com.esri.arcgisruntime.support.net.http.HttpRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.hc.core5.http.NameValuePair;

/** Executes a query to the service and returns an InputStream. */
public final class StreamRequest extends BaseRequest<InputStream> {

  public final Map<String, String> mParams;
  public final boolean mForcePost;
  /**
   * Passed to fetchStream each time a result is fetched.
   */
  public final ResponseListener mResponseListener;

  /**
   * Constructor to create a query to the service and get the response as a stream.
   *
   * @param jniRequest the native request.
   * @param remoteResource the resource that the request will be executed on.
   * @param url the URL of the resource.
   * @param params the parameters to use in the request. Can wither be a URI formatted string or JSON.
   * @param forcePost whether the parameters will be a string or JSON that will be sent as a simple post.
   * @param responseListener the response listener.
   */
  public StreamRequest(final CoreRequest jniRequest, final RemoteResource remoteResource, final String url,
      final Map<String, String> params, boolean forcePost, ResponseListener responseListener) {
    super(jniRequest, remoteResource, url);
    this.mParams = params;
    this.mForcePost = forcePost;
    this.mResponseListener = responseListener;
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
      // The iterator's remove is used so entries can be dropped while walking the list.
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
    return createRequest(params, mForcePost);
  }

  @Override
  public InputStream fetchResult() throws IOException {
    // Returns the open stream, so the caller must read and close it.
    return fetchStream(mResponseListener);
  }
}
