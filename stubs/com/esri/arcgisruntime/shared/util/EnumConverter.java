// Stand-in for the ArcGIS Runtime for Android (not served): conversion between public and native values
package com.esri.arcgisruntime.shared.util;

import com.esri.arcgisruntime.arcade.ArcadeExpressionReturnType;
import com.esri.arcgisruntime.arcgisservices.VersionAccess;
import com.esri.arcgisruntime.data.ArcGISFeatureTable;
import com.esri.arcgisruntime.data.ContingencyConstraintViolationType;
import com.esri.arcgisruntime.data.EditResult;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.internal.jni.CoreArcGISFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreArcadeExpressionReturnType;
import com.esri.arcgisruntime.internal.jni.CoreContingencyConstraintViolationType;
import com.esri.arcgisruntime.internal.jni.CoreDateTime;
import com.esri.arcgisruntime.internal.jni.CoreDisplayFilter;
import com.esri.arcgisruntime.internal.jni.CoreEditOperation;
import com.esri.arcgisruntime.internal.jni.CoreEnvelope;
import com.esri.arcgisruntime.internal.jni.CoreFeature;
import com.esri.arcgisruntime.internal.jni.CoreFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreGUID;
import com.esri.arcgisruntime.internal.jni.CoreItem;
import com.esri.arcgisruntime.internal.jni.CorePortalItem;
import com.esri.arcgisruntime.internal.jni.CoreScaleRangeDisplayFilter;
import com.esri.arcgisruntime.internal.jni.CoreSelectionMode;
import com.esri.arcgisruntime.internal.jni.CoreVersionAccess;
import com.esri.arcgisruntime.layers.DisplayFilter;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.layers.ScaleRangeDisplayFilter;
import com.esri.arcgisruntime.mapping.Item;
import com.esri.arcgisruntime.portal.PortalItem;
import java.util.Calendar;
import java.util.UUID;

public final class EnumConverter {
  private static <E extends Enum<E>> E map(Enum<?> value, Class<E> to) {
    return value == null ? null : to.getEnumConstants()[value.ordinal()];
  }

  public static CoreArcadeExpressionReturnType toInternal(ArcadeExpressionReturnType value) {
    return map(value, CoreArcadeExpressionReturnType.class);
  }

  public static ArcadeExpressionReturnType fromInternal(CoreArcadeExpressionReturnType value) {
    return map(value, ArcadeExpressionReturnType.class);
  }

  public static CoreVersionAccess toInternal(VersionAccess value) {
    return map(value, CoreVersionAccess.class);
  }

  public static VersionAccess fromInternal(CoreVersionAccess value) {
    return map(value, VersionAccess.class);
  }

  public static ContingencyConstraintViolationType fromInternal(CoreContingencyConstraintViolationType value) {
    return map(value, ContingencyConstraintViolationType.class);
  }

  public static EditResult.EditOperation fromInternal(CoreEditOperation value) {
    return map(value, EditResult.EditOperation.class);
  }

  public static CoreSelectionMode convert(FeatureLayer.SelectionMode value) {
    return map(value, CoreSelectionMode.class);
  }

  public static int convert(int imageFormat) {
    return imageFormat;
  }

  public static Calendar fromInternal(CoreDateTime value) {
    return DateConverter.fromInternal(value);
  }

  public static UUID fromInternal(CoreGUID value) {
    return value == null ? null : UUID.fromString(value.getString());
  }

  public static UUID toUuid(CoreGUID value) {
    return fromInternal(value);
  }

  public static FeatureTable fromInternal(CoreFeatureTable value) {
    if (value == null) {
      return null;
    }
    return value instanceof CoreArcGISFeatureTable ? new ArcGISFeatureTable((CoreArcGISFeatureTable) value) : new FeatureTable(value);
  }

  public static FeatureTable toFeatureTable(CoreFeatureTable value) {
    return fromInternal(value);
  }

  public static FeatureTable convert(CoreFeatureTable value) {
    return fromInternal(value);
  }

  public static Feature fromInternal(CoreFeature value) {
    return value == null ? null : new Feature(value);
  }

  public static Item convert(CoreItem value) {
    if (value == null) {
      return null;
    }
    return value instanceof CorePortalItem ? new PortalItem((CorePortalItem) value) : new Item(value);
  }

  public static DisplayFilter convert(CoreDisplayFilter value) {
    return value instanceof CoreScaleRangeDisplayFilter ? ScaleRangeDisplayFilter.createFromInternal((CoreScaleRangeDisplayFilter) value)
        : DisplayFilter.createFromInternal(value);
  }

  public static Envelope convert(CoreEnvelope value) {
    return value == null ? null : new Envelope(value);
  }
}
