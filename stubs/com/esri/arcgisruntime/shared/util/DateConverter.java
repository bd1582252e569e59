// Stand-in for the ArcGIS Runtime for Android (not served): native date conversion
package com.esri.arcgisruntime.shared.util;

import com.esri.arcgisruntime.internal.jni.CoreDateTime;
import java.util.Calendar;

public final class DateConverter {
  public static Calendar fromInternal(CoreDateTime value) {
    if (value == null) {
      return null;
    }
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(value.getMillis());
    return calendar;
  }
}
