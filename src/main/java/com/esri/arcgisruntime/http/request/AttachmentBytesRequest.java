package com.esri.arcgisruntime.http.request;

import com.esri.arcgisruntime.support.net.http.HttpRequest;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequestAttachment;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.hc.core5.http.NameValuePair;

/** Executes a query to the service for attachment bytes. */
public final class AttachmentBytesRequest extends BaseRequest<byte[]> {

  /**
   * Required; the constructor rejects null, so buildRequest can pass it on without a check.
   */
  public final CoreRequestAttachment mCoreRequestAttachment;
  public final Map<String, String> mParams;

  /**
   * Constructor to create an attachment download query to the service.
   *
   * @param jniRequest the native request.
   * @param remoteResource the resource that the request will be executed on.
   * @param url the URL of the resource.
   * @param params the parameters to use.
   * @param coreRequestAttachment the attachment to upload with the request.
   */
  public AttachmentBytesRequest(final CoreRequest jniRequest, final RemoteResource remoteResource, final String url,
      final Map<String, String> params, CoreRequestAttachment coreRequestAttachment) {
    super(jniRequest, remoteResource, url);
    // The check runs after super, so the base constructor has already run when a null attachment
    // throws here.
    Preconditions.checkNotNull(coreRequestAttachment, "coreRequestAttachment");
    mCoreRequestAttachment = coreRequestAttachment;
    this.mParams = params;
  }

  @Override
  public String getUrl() {
    return mUrl;
  }

  @Override
  public HttpRequest buildRequest() throws IOException {
    // The parameters go in alongside the attachment, not in place of it.
    List<NameValuePair> params = toNameValuePairs(mParams);

    // Build and Upload the request.
    return createAttachmentRequest(params, mCoreRequestAttachment);
  }

  @Override
  public byte[] fetchResult() throws IOException {
    // Returns the body as raw bytes rather than as an HttpResponse.
    return fetchBytes();
  }
}
