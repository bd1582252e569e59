/*
 * Sends a raw byte array as the body of a POST to the stored URL and returns the response bytes
 * through fetchBytes. buildRequest attaches an authorization header when a token is available and
 * allowed, adds a referer header unless the URL is exempt, then applies the request options.
 */
package com.esri.arcgisruntime.http.request;

import com.esri.arcgisruntime.support.net.http.HttpRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;

import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.io.entity.ByteArrayEntity;

public class BinaryPostRequest extends BaseRequest<byte[]> {

  public final byte[] mRequestBody;
  public static final String HEADER_CONTENT_TYPE = "Content-Type";
  public final String mContentTypeHeader;


  public BinaryPostRequest(final CoreRequest jniRequest,  final RemoteResource remoteResource, final String url,
      final byte[] requestBody, String contentTypeHeader) {
    super(jniRequest, remoteResource, url);
    this.mRequestBody = requestBody;
    this.mContentTypeHeader = contentTypeHeader;
  }

  @Override
  public String getUrl() {
    return mUrl;
  }

  @Override
  public HttpRequest buildRequest() throws IOException {
    // Add the X-Esri-Authorization and referer headers.
    String token = null;
    // A token is only requested when the resource has a credential; otherwise it stays null and no
    // authorization header is added.
    if (mRemoteResource.getCredential() != null)
      token = getToken();

    String reqUrl = getUrl();

    // Build the request with the binary body.
    HttpRequest request =
        HttpRequest.post(UrlUtils.toUri(reqUrl), new ByteArrayEntity(mRequestBody, ContentType.APPLICATION_FORM_URLENCODED));
    // The caller-supplied content type is sent as an explicit header, separate from the type set
    // on the entity.
    request.addHeader(HEADER_CONTENT_TYPE, mContentTypeHeader);

    // Both conditions are needed: a token must exist and useAuthorizationHeader must return true.
    if (token != null && useAuthorizationHeader())
      request.addHeader("X-Esri-Authorization", String.format("Bearer %s", token));

    // Add the referer header unless the URL is exempt from it.
    if (!UrlUtils.isRefererExempt(reqUrl)) {
      request.addHeader("referer", UrlUtils.getReferer(mRemoteResource.getCredential(), getRequestOptions()));
    }

    // The same request options used for the referer are applied to the finished request.
    return request.applyOptions(getRequestOptions());
  }

  @Override
  public byte[] fetchResult() throws IOException {
    return fetchBytes();
  }

}
