// Stand-in for the ArcGIS Runtime for Android (not served): runtime exception
package com.esri.arcgisruntime;

import com.esri.arcgisruntime.internal.jni.CoreError;

public class ArcGISRuntimeException extends RuntimeException {
  public enum ErrorDomain {
    ARCGIS_RUNTIME
  }

  public final int mErrorCode;
  public final ErrorDomain mErrorDomain;
  public final String mAdditionalMessage;

  public ArcGISRuntimeException(int errorCode, ErrorDomain errorDomain, String message, String additionalMessage, Throwable cause) {
    super(message, cause);
    mErrorCode = errorCode;
    mErrorDomain = errorDomain;
    mAdditionalMessage = additionalMessage;
  }

  public int getErrorCode() {
    return mErrorCode;
  }

  public static ArcGISRuntimeException createFromInternal(CoreError error) {
    return error == null ? null
        : new ArcGISRuntimeException(error.getCode(), ErrorDomain.ARCGIS_RUNTIME, error.getMessage(), null, null);
  }
}
