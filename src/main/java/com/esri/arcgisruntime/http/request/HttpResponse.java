package com.esri.arcgisruntime.http.request;

import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.NameValuePair;

/** An HTTP response. */
public final class HttpResponse {
  public final Header[] mHeaders;
  public final byte[] mContentData;
  public final int mHttpStatusCode;
  /**
   * Stays null until getETag first runs, then holds the cached result.
   */
  public String mETag;

  public HttpResponse(Header[] headers, byte[] content, int httpStatusCode) {
    this.mHeaders = headers;
    this.mContentData = content;
    this.mHttpStatusCode = httpStatusCode;
  }

  /**
   * Gets the content for this response.
   *
   * @return the content as a byte array.
   */
  public byte[] getContent() {
    return mContentData;
  }

  /**
   * Gets the eTag for this response.
   *
   * @return the eTag.
   */
  public String getETag() {
    // The value is looked up once and reused on later calls.
    if (mETag == null) {
      // Empty string means there is no ETag header, and callers test for this.
      mETag = "";
      if (mHeaders != null) {
        for (NameValuePair header : mHeaders) {
          // Header names are matched without regard to case, and only the first ETag header is
          // used.
          if (header.getName().equalsIgnoreCase("ETag")) {
            mETag = header.getValue();
            break;
          }
        }
      }
    }

    return mETag;
  }


  /**
   * Returns a list of headers for this response.
   *
   * @return the headers for this response.
   */
  public Header[] getHeaders() {
    return mHeaders;
  }

  /**
   * Returns the status code for this response.
   *
   * @return the status code.
   */
  public int getStatusCode() {
    return mHttpStatusCode;
  }
}
