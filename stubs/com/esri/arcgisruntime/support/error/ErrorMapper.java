// Stand-in for the ArcGIS Runtime for Android (not served): error code of a failure
package com.esri.arcgisruntime.support.error;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.ErrorCode;

public final class ErrorMapper {
  public static int toCoreErrorCode(Throwable error) {
    return error instanceof ArcGISRuntimeException ? ((ArcGISRuntimeException) error).getErrorCode()
        : ErrorCode.COMMONUSERDEFINEDFAILURE.getValue();
  }
}
