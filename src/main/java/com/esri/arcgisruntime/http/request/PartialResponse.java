package com.esri.arcgisruntime.http.request;

import com.esri.arcgisruntime.impl.util.StringUtils;

import java.util.Locale;

import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.HttpStatus;
import org.apache.hc.core5.http.NameValuePair;

/** A class to hold partial responses. */
public final class PartialResponse {
  public static final int HTTP_CODE_SUCCESS = 200;
  public final HttpResponse mHeadersAndBytesResponse;
  /**
   * -1 means there is no further range to fetch.
   */
  public long mNextStartByte = -1L;
  /**
   * -1 means no usable Content-Length header was found.
   */
  public int mContentLength = -1;
  /**
   * -1 means the total size is unknown.
   */
  public long mTotalBytes = -1L;

  public PartialResponse(HttpResponse headersAndBytes) {
    this.mHeadersAndBytesResponse = headersAndBytes;
    // All fields are settled in the constructor, and the getters only read them.
    parseContentRange();
  }

  /**
   * Checks the Content-Type header of the response. Only looks at the Content-Type header and is not thorough.
   * 
   * @return true if a Content-Type header is present and does not name a text type.
   */
  private boolean isTextContent() {
    NameValuePair contentType = findHeader("Content-Type");
    return contentType != null && StringUtils.isNotEmpty(contentType.getValue())
        ? !contentType.getValue().toLowerCase(Locale.ENGLISH).contains("text") : false;
  }

  /**
   * Parses the range and length headers of the response.
   */
  private void parseContentRange() {
    // A value without the expected "bytes a-b/total" shape leaves all three fields at -1.
    NameValuePair contentRange = findHeader("Content-Range");
    if (contentRange != null && StringUtils.isNotEmpty(contentRange.getValue())) {
      // Header looks like: Content-Range: bytes 0-10485759/22397400
      String[] split = contentRange.getValue().trim().split(" ");
      if (split != null && split.length == 2) {
        // split[1] should look like: 0-10485759/22397400
        split = split[1].trim().split("/");
        if (split != null && split.length == 2) {
          // split[1] should be the total number of bytes.
          try {
            // A total of "*" fails to parse here, so mTotalBytes stays -1.
            mTotalBytes = Long.parseLong(split[1]);
          } catch (NumberFormatException e) {
            // Ignore and continue
          }

          // Split out the range of bytes that came back.
          split = split[0].split("-");

          if (split != null && split.length == 2) {
            // The one after what we just got is what we want next.
            try {
              // Example: "bytes 0-10485759/22397400" gives 10485760. The last range, "bytes
              // 20971520-22397399/22397400", gives 22397400, which is at or past the total, so the
              // value becomes -1.
              mNextStartByte = Long.parseLong(split[1]) + 1;

              // If we are at or past the last byte, there's no more to get.
              if (mNextStartByte >= mTotalBytes)
                mNextStartByte = -1L;
            } catch (NumberFormatException e) {
              // Ignore and move on.
            }
          }
        }
      }
    }

    NameValuePair contentLength = findHeader("Content-Length");
    if (contentLength != null) {
      try {
        // A non-numeric value leaves the length at -1.
        mContentLength = Integer.parseInt(contentLength.getValue());
      } catch (NumberFormatException e) {
        // Ignore and move on.
      }
    }

    // A full, non-text response without a usable range takes its content length as the total.
    if (mHeadersAndBytesResponse.getStatusCode() == HTTP_CODE_SUCCESS && isTextContent() && mTotalBytes < 0L) {
      // For example, a plain 200 response with Content-Length 5000 and no Content-Range gets a
      // total of 5000.
      mTotalBytes = mContentLength;
    }
  }

  /**
   * Gets the content for this response.
   *
   * @return the content as a byte array.
   */
  public byte[] getContent() {
    return mHeadersAndBytesResponse.getContent();
  }

  /**
   * Gets the content length for this response.
   * 
   * @return pos: the content length.
   */
  public int getContentLength() {
    return mContentLength;
  }

  /**
   * Gets the next start byte.
   * 
   * @return the next start byte.
   */
  public long getNextStartByte() {
    return mNextStartByte;
  }

  /**
   * Gets the total number of bytes.
   *
   * @return pos: the total number of bytes.
   */
  public long getTotalBytes() {
    return mTotalBytes;
  }

  /**
   * Returns true if the fetch is valid and nextStartByte is set.
   *
   * @return true if nextStartByte is also set.
   */
  public boolean hasMoreBytes() {
    // Greater than zero, so the -1 sentinel stops paging.
    return mNextStartByte > 0 && isValidRange();
  }

  /**
   * Determines if the requested range matches the returned values.
   *
   * @return true if the returned range matches the requested range.
   */
  public boolean isValidRange() {
    // A 206 response needs a known length, and a 200 response needs a known positive total.
    return (mHeadersAndBytesResponse.getStatusCode() == HttpStatus.SC_PARTIAL_CONTENT && mContentLength >= 0)
        || (mHeadersAndBytesResponse.getStatusCode() == HTTP_CODE_SUCCESS && mTotalBytes > 0);
  }

  /**
   * Searches for a header with the specified name.
   */
  private Header findHeader(String name) {
    Header header = null;

    if (mHeadersAndBytesResponse.getHeaders() != null) {
      for (Header h : mHeadersAndBytesResponse.getHeaders()) {
        // Names are compared without regard to case, and only the first matching header is
        // returned.
        if (name.toLowerCase(Locale.ENGLISH).equals(h.getName().toLowerCase(Locale.ENGLISH))) {
          header = h;
          break;
        }
      }
    }

    return header;
  }
}
