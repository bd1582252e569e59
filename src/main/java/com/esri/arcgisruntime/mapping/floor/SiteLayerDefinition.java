package com.esri.arcgisruntime.mapping.floor;

import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.shared.util.NativeMap;
import com.esri.arcgisruntime.internal.jni.CoreSiteLayerDefinition;
import com.esri.arcgisruntime.io.JsonSerializable;

import java.util.Collections;
import java.util.Map;

/**
 * Contains definitions related to the site feature layer.
 */
public final class SiteLayerDefinition implements JsonSerializable {

  /**
   * Every getter reads this directly. Only the two JSON maps are cached.
   */
  public final CoreSiteLayerDefinition mCoreSiteLayerDefinition;
  public Map<String, Object> mUnknownJson;
  public Map<String, Object> mUnsupportedJson;

  /**
   * Constructor for SiteLayerDefinition that accepts NonNull String parameters.
   *
   * @param layerId     ID of the layer being used as a service feature table.
   * @param nameField   name of the field name containing the names of the sites.
   * @param siteIdField the name of field containing a unique identifier for a site feature.
   */
  public SiteLayerDefinition(String layerId, String nameField, String siteIdField) {
    // The builder is static so its checks can run inside the delegating call, which Java requires
    // first.
    this(buildCoreSiteLayerDefinition(layerId, nameField, siteIdField));
  }

  public static CoreSiteLayerDefinition buildCoreSiteLayerDefinition(String layerId, String nameField, String siteIdField) {
    Preconditions.checkNotNull(layerId, "layerId");
    Preconditions.checkNotNull(nameField, "nameField");
    Preconditions.checkNotNull(siteIdField, "siteIdField");
    // Argument order matches the constructor: layer id, name field, site id field. All three are
    // Strings, so a swap still compiles.
    return new CoreSiteLayerDefinition(layerId, nameField, siteIdField);
  }

  // Generic constructor. Every other constructor calls this one.
  public SiteLayerDefinition(CoreSiteLayerDefinition coreSiteLayerDefinition) {
    mCoreSiteLayerDefinition = coreSiteLayerDefinition;
  }

  // Converts internal core objects to their public, consumable counterparts.
  // This method is declared public so it can be called from other com.esri.arcgisruntime classes. It should not be used
  // by developers.
  public static SiteLayerDefinition createFromInternal(CoreSiteLayerDefinition coreSiteLayerDefinition) {
    // Null maps to null. GeoModelFloorDefinition relies on this for its optional site definition.
    return coreSiteLayerDefinition == null ? null : new SiteLayerDefinition(coreSiteLayerDefinition);
  }

  /**
   * Create a new SiteLayerDefinition object from JSON.
   *
   * @param jsonSiteLayerDefinition JSON that represents the names and functions of fields required by the layer.
   * @return New SiteLayerDefinition object
   */
  public static SiteLayerDefinition fromJson(String jsonSiteLayerDefinition) {
    Preconditions.checkNotEmpty(jsonSiteLayerDefinition, "json");
    return createFromInternal(CoreSiteLayerDefinition.fromJson(jsonSiteLayerDefinition));
  }

  /**
   * Used to gain access to the internal native object driving this object.
   *
   * @return an internal object that drives the workings of this object
   */
  public CoreSiteLayerDefinition getInternal() {
    return mCoreSiteLayerDefinition;
  }

  /**
   * ID of the layer being used as a service feature table.
   *
   * @return This site layer definition's layer ID.
   */
  public String getLayerId() {
    // Read from the core on each call. Nothing is cached except the JSON maps.
    return mCoreSiteLayerDefinition.getLayerId();
  }

  /**
   * Name of the field name containing the names of the sites.
   *
   * @return This site layer definition's name field.
   */
  public String getNameField() {
    return mCoreSiteLayerDefinition.getNameField();
  }

  /**
   * Name of the field containing a unique identifier for a site feature.
   *
   * @return This site layer definition's site ID field.
   */
  public String getSiteIdField() {
    return mCoreSiteLayerDefinition.getSiteIdField();
  }

  @Override public Map<String, Object> getUnknownJson() {
    if (mUnknownJson == null) {
      // A read-only view built on first call. Later calls return the same instance.
      mUnknownJson = Collections.unmodifiableMap(new NativeMap<>(mCoreSiteLayerDefinition.getUnknownJson()));
    }
    return mUnknownJson;
  }

  @Override public Map<String, Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new NativeMap<>(mCoreSiteLayerDefinition.getUnsupportedJson()));
    }
    return mUnsupportedJson;
  }

  /**
   * Exports this object to its JSON representation. Use
   * {@link SiteLayerDefinition#fromJson(String)} to convert back to a {@code SiteLayerDefinition}.
   *
   * @return JSON representation of this object
   */
  @Override public String toJson() {
    return mCoreSiteLayerDefinition.toJson();
  }
}
