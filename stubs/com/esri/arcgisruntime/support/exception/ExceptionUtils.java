// Stand-in for the ArcGIS Runtime for Android (not served): exception helpers
package com.esri.arcgisruntime.support.exception;

import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;

public final class ExceptionUtils {
  public static Throwable unwrap(Exception exception) {
    Throwable t = exception;
    while ((t instanceof ExecutionException || t instanceof CompletionException) && t.getCause() != null) {
      t = t.getCause();
    }
    return t;
  }
}
