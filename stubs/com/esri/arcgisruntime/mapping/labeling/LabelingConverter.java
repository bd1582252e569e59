// Stand-in for the ArcGIS Runtime for Android (not served): labeling value conversion
package com.esri.arcgisruntime.mapping.labeling;

import com.esri.arcgisruntime.internal.jni.CoreArcadeLabelExpression;
import com.esri.arcgisruntime.internal.jni.CoreLabelAngleRotationType;
import com.esri.arcgisruntime.internal.jni.CoreLabelExpression;
import com.esri.arcgisruntime.internal.jni.CoreLabelStackSeparatorBreakPosition;
import com.esri.arcgisruntime.internal.jni.CoreSimpleLabelExpression;
import com.esri.arcgisruntime.internal.jni.CoreWebmapLabelExpression;

public final class LabelingConverter {
  public static CoreLabelAngleRotationType toInternal(LabelAngleRotationType value) {
    return value == null ? null : CoreLabelAngleRotationType.fromValue(value.ordinal());
  }

  public static LabelAngleRotationType fromInternal(CoreLabelAngleRotationType value) {
    return value == null ? null : LabelAngleRotationType.values()[value.getValue()];
  }

  public static CoreLabelStackSeparatorBreakPosition toInternal(LabelStackSeparatorBreakPosition value) {
    return value == null ? null : CoreLabelStackSeparatorBreakPosition.values()[value.ordinal()];
  }

  public static LabelStackSeparatorBreakPosition fromInternal(CoreLabelStackSeparatorBreakPosition value) {
    return value == null ? null : LabelStackSeparatorBreakPosition.values()[value.ordinal()];
  }

  public static LabelExpression fromInternal(CoreLabelExpression value) {
    if (value instanceof CoreArcadeLabelExpression) {
      return ArcadeLabelExpression.createFromInternal((CoreArcadeLabelExpression) value);
    }
    if (value instanceof CoreSimpleLabelExpression) {
      return SimpleLabelExpression.createFromInternal((CoreSimpleLabelExpression) value);
    }
    if (value instanceof CoreWebmapLabelExpression) {
      return WebmapLabelExpression.createFromInternal((CoreWebmapLabelExpression) value);
    }
    return null;
  }
}
