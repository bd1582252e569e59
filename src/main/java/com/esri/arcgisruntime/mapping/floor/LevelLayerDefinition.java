package com.esri.arcgisruntime.mapping.floor;

import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.shared.util.NativeMap;
import com.esri.arcgisruntime.internal.jni.CoreLevelLayerDefinition;
import com.esri.arcgisruntime.io.JsonSerializable;

import java.util.Collections;
import java.util.Map;

/**
 * Contains definitions related to the level aware feature layer.
 */
public final class LevelLayerDefinition implements JsonSerializable {

  /**
   * Every getter reads this directly. Only the two JSON maps are cached.
   */
  public final CoreLevelLayerDefinition mCoreLevelLayerDefinition;
  public Map<String, Object> mUnknownJson;
  public Map<String, Object> mUnsupportedJson;

  /**
   * Constructor for LevelLayerDefinition that accepts NonNull {@link String} parameters.
   *
   * @param layerId           ID of the layer being used as a service feature table.
   * @param levelIdField      the name of field containing a unique identifier for a level feature.
   * @param levelNumberField  name of the field containing the numeric level-number of the level feature.
   * @param shortNameField    name of the field containing the short-name for a level feature, e.g. 1F.
   * @param longNameField     name of the field containing the long-name for a level feature, e.g. First Floor.
   * @param verticalOrderField name of the field containing values to use for ordering the vertical stack of levels within a given facility.
   * @param facilityIdField the name of field whose values match the Id of the facility feature that the level feature is within.
   */
  public LevelLayerDefinition(String layerId, String levelIdField, String levelNumberField, String shortNameField,
      String longNameField, String verticalOrderField, String facilityIdField) {
    // All seven arguments are Strings, so the compiler cannot catch a swapped pair. A mix-up
    // silently binds the wrong field name.
    this(buildCoreLevelLayerDefinition(layerId, levelIdField, levelNumberField, shortNameField, longNameField,
        verticalOrderField, facilityIdField));
  }

  public static CoreLevelLayerDefinition buildCoreLevelLayerDefinition(
      String layerId, String levelIdField, String levelNumberField, String shortNameField, String longNameField,
      String verticalOrderField, String facilityIdField) {
    // Each argument is checked under its own name, in constructor order, before the core object is
    // built.
    Preconditions.checkNotNull(layerId, "layerId");
    Preconditions.checkNotNull(levelIdField, "levelIdField");
    Preconditions.checkNotNull(levelNumberField, "levelNumberField");
    Preconditions.checkNotNull(shortNameField, "shortNameField");
    Preconditions.checkNotNull(longNameField, "longNameField");
    Preconditions.checkNotNull(verticalOrderField, "verticalOrderField");
    Preconditions.checkNotNull(facilityIdField, "facilityIdField");
    // The core takes the fields in the same order as this constructor. Keep both lists aligned
    // when adding a field.
    return new CoreLevelLayerDefinition(
        layerId, levelIdField, levelNumberField, shortNameField, longNameField, verticalOrderField, facilityIdField);
  }

  // Generic constructor. Every other constructor calls this one.
  public LevelLayerDefinition(CoreLevelLayerDefinition coreLevelLayerDefinition) {
    mCoreLevelLayerDefinition = coreLevelLayerDefinition;
  }

  // Converts internal core objects to their public, consumable counterparts.
  // This method is declared public so it can be called from other com.esri.arcgisruntime classes. It should not be used
  // by developers.
  public static LevelLayerDefinition createFromInternal(CoreLevelLayerDefinition coreLevelLayerDefinition) {
    // A null core gives null, which fromJson passes on to its caller.
    return coreLevelLayerDefinition == null ? null : new LevelLayerDefinition(coreLevelLayerDefinition);
  }

  /**
   * Create a LevelLayerDefinition object from JSON.
   *
   * @param jsonLevelLayerDefinition JSON that represents the names and functions of fields required by the layer.
   * @return New level layer definition object.
   */
  public static LevelLayerDefinition fromJson(String jsonLevelLayerDefinition) {
    Preconditions.checkNotEmpty(jsonLevelLayerDefinition, "json");
    return createFromInternal(CoreLevelLayerDefinition.fromJson(jsonLevelLayerDefinition));
  }

  /**
   * The name of the field whose values match the Id of the facility feature that the level feature is within.
   *
   * @return This level layer definition's facility feature ID field.
   */
  public String getFacilityIdField() {
    // The core accessors do not follow the constructor's parameter order: facility id is
    // getFacilityIdField, layer id getLayerId, vertical order getVerticalOrderField. Match accessors
    // by getter, not by position.
    return mCoreLevelLayerDefinition.getFacilityIdField();
  }

  /**
   * Used to gain access to the internal native object driving this object.
   *
   * @return an internal object that drives the workings of this object
   */
  public CoreLevelLayerDefinition getInternal() {
    return mCoreLevelLayerDefinition;
  }

  /**
   * ID of the layer being used as a service feature table.
   *
   * @return this level layer definition's ID
   */
  public String getLayerId() {
    return mCoreLevelLayerDefinition.getLayerId();
  }

  /**
   * Name of the field containing a unique identifier for a level feature.
   *
   * @return This level layer definition's level ID field.
   */
  public String getLevelIdField() {
    return mCoreLevelLayerDefinition.getLevelIdField();
  }

  /**
   * Name of the field containing the numeric level-number of the level feature.
   *
   * @return This level layer definition's level number field.
   */
  public String getLevelNumberField() {
    return mCoreLevelLayerDefinition.getLevelNumberField();
  }

  /**
   * Name of the field containing the long-name for a level feature, e.g. First Floor.
   *
   * @return This level layer definition's long-name field.
   */
  public String getLongNameField() {
    return mCoreLevelLayerDefinition.getLongNameField();
  }

  /**
   * Name of the field containing the short-name for a level feature, e.g. 1F.
   *
   * @return This level layer definition's short-name field.
   */
  public String getShortNameField() {
    return mCoreLevelLayerDefinition.getShortNameField();
  }

  @Override public Map<String, Object> getUnknownJson() {
    if (mUnknownJson == null) {
      // Wrapped once in a read-only view on first call and reused on later calls.
      mUnknownJson = Collections.unmodifiableMap(new NativeMap<>(mCoreLevelLayerDefinition.getUnknownJson()));
    }
    return mUnknownJson;
  }

  @Override public Map<String, Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new NativeMap<>(mCoreLevelLayerDefinition.getUnsupportedJson()));
    }
    return mUnsupportedJson;
  }

  /**
   * Name of the field containing values to use for ordering the vertical stack of levels within a given facility.
   *
   * @return This level layer definition's vertical order field.
   */
  public String getVerticalOrderField() {
    return mCoreLevelLayerDefinition.getVerticalOrderField();
  }

  /**
   * Exports this object to its JSON representation. Use
   * {@link LevelLayerDefinition#fromJson(String)} to convert back to a {@code LevelLayerDefinition}.
   *
   * @return JSON representation of this object
   */
  @Override public String toJson() {
    // JSON comes straight from the core, so it reflects the values given at construction or parsed
    // by fromJson.
    return mCoreLevelLayerDefinition.toJson();
  }
}
