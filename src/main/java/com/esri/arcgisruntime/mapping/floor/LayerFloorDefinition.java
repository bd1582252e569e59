package com.esri.arcgisruntime.mapping.floor;

import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.shared.util.NativeMap;
import com.esri.arcgisruntime.internal.jni.CoreLayerFloorDefinition;
import com.esri.arcgisruntime.io.JsonSerializable;

import java.util.Collections;
import java.util.Map;

/**
 * Defines the field used to filter a layer's features by floor level.
 */
public final class LayerFloorDefinition implements JsonSerializable {

  /**
   * The only state besides the JSON maps. Every getter and toJson read through it.
   */
  public final CoreLayerFloorDefinition mCoreLayerFloorDefinition;
  public Map<String, Object> mUnknownJson;
  public Map<String, Object> mUnsupportedJson;

  /**
   * Constructor for LayerFloorDefinition that accepts a non-null {@code String} parameter.
   *
   * @param floorField name of the field used to filter features based on the current level
   */
  public LayerFloorDefinition(String floorField) {
    // The check runs in the static builder because the delegating call must come first.
    this(buildCoreLayerFloorDefinition(floorField));
  }

  public static CoreLayerFloorDefinition buildCoreLayerFloorDefinition(String floorField) {
    Preconditions.checkNotNull(floorField, "floorField");
    return new CoreLayerFloorDefinition(floorField);
  }

  // Generic constructor. Every other constructor calls this one.
  public LayerFloorDefinition(CoreLayerFloorDefinition coreLayerFloorDefinition) {
    mCoreLayerFloorDefinition = coreLayerFloorDefinition;
  }

  // Converts internal core objects to their public, consumable counterparts.
  // This method is declared public so it can be called from other com.esri.arcgisruntime classes. It should not be used
  // by developers.
  public static LayerFloorDefinition createFromInternal(CoreLayerFloorDefinition coreLayerFloorDefinition) {
    // A null core maps to null, so fromJson may return null rather than an empty definition.
    return coreLayerFloorDefinition == null ? null : new LayerFloorDefinition(coreLayerFloorDefinition);
  }

  /**
   * Create a LayerFloorDefinition object from JSON.
   *
   * @param jsonLayerFloorDefinition JSON that represents the names and functions of fields required by the layer.
   * @return New {@code LayerFloorDefinition}
   */
  public static LayerFloorDefinition fromJson(String jsonLayerFloorDefinition) {
    Preconditions.checkNotEmpty(jsonLayerFloorDefinition, "json");
    return createFromInternal(CoreLayerFloorDefinition.fromJson(jsonLayerFloorDefinition));
  }

  /**
   * Name of the field used to filter features based on the current level.
   *
   * @return This layer floor definition's floor field.
   */
  public String getFloorField() {
    // Not cached: each call reads the current value from the core.
    return mCoreLayerFloorDefinition.getFloorField();
  }

  /**
   * Used to gain access to the internal native object driving this object.
   *
   * @return an internal object that drives the workings of this object
   */
  public CoreLayerFloorDefinition getInternal() {
    return mCoreLayerFloorDefinition;
  }

  @Override public Map<String, Object> getUnknownJson() {
    if (mUnknownJson == null) {
      // Built on first call. The same read-only view is returned afterwards, and callers cannot
      // modify it.
      mUnknownJson = Collections.unmodifiableMap(new NativeMap<>(mCoreLayerFloorDefinition.getUnknownJson()));
    }
    return mUnknownJson;
  }

  @Override public Map<String, Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new NativeMap<>(mCoreLayerFloorDefinition.getUnsupportedJson()));
    }
    return mUnsupportedJson;
  }

  /**
   * Exports this object to its JSON representation. Use
   * {@link LayerFloorDefinition#fromJson(String)} to convert back to a {@code LayerFloorDefinition}.
   *
   * @return JSON representation of this object
   */
  @Override public String toJson() {
    return mCoreLayerFloorDefinition.toJson();
  }
}
