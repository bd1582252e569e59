package com.esri.arcgisruntime.mapping.floor;

import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.shared.util.NativeMap;
import com.esri.arcgisruntime.internal.jni.CoreGeoModelFloorDefinition;
import com.esri.arcgisruntime.io.JsonSerializable;

import java.util.Collections;
import java.util.Map;

/**
 * Defines a Floor-aware map with the List of identifiers to wire up the links between a site layer, a facility layer,
 * and a level layer.
 */
public final class GeoModelFloorDefinition implements JsonSerializable {

  /**
   * Native object behind this wrapper. It is fixed for the wrapper's lifetime, and every getter
   * and toJson read from it.
   */
  public final CoreGeoModelFloorDefinition mCoreGeoModelFloorDefinition;
  /**
   * Cache for the layer wrappers. The public constructor sets it, or the getters fill it on first
   * use. Null here means "not built yet", not "absent".
   */
  public FacilityLayerDefinition mFacilityLayerDefinition;
  public LevelLayerDefinition mLevelLayerDefinition;
  public SiteLayerDefinition mSiteLayerDefinition;
  /**
   * Built on first request and reused afterwards.
   */
  public Map<String, Object> mUnknownJson;
  public Map<String, Object> mUnsupportedJson;

  /**
   * Constructor for {@link GeoModelFloorDefinition} that accepts NonNull {@link FacilityLayerDefinition} and {@link
   * LevelLayerDefinition} parameters and a nullable {@link SiteLayerDefinition} parameter.
   *
   * @param facilityLayerDefinition the FacilityLayerDefinition assigned to this
   * @param levelLayerDefinition    the levelLayerDefinition assigned to this
   * @param siteLayerDefinition     the siteLayerDefinition assigned to this
   */
  public GeoModelFloorDefinition(FacilityLayerDefinition facilityLayerDefinition, LevelLayerDefinition
      levelLayerDefinition, SiteLayerDefinition siteLayerDefinition) {
    // Java requires the delegating call to come first, so the checks and the core construction run
    // in the static builder before any field is assigned.
    this(buildCoreGeoModelFloorDefinition(facilityLayerDefinition, levelLayerDefinition, siteLayerDefinition));
    // Storing the caller's instances makes the getters return these same objects instead of new
    // wrappers around the core.
    this.mFacilityLayerDefinition = facilityLayerDefinition;
    this.mLevelLayerDefinition = levelLayerDefinition;
    this.mSiteLayerDefinition = siteLayerDefinition;
  }

  public static CoreGeoModelFloorDefinition buildCoreGeoModelFloorDefinition(
      FacilityLayerDefinition facilityLayerDefinition, LevelLayerDefinition levelLayerDefinition, SiteLayerDefinition siteLayerDefinition) {
    Preconditions.checkNotNull(facilityLayerDefinition, "facilityLayerDefinition");
    Preconditions.checkNotNull(levelLayerDefinition, "levelLayerDefinition");
    // The site definition is optional: null reaches the core as null. Facility and level are
    // dereferenced here, so they must be non-null.
    return new CoreGeoModelFloorDefinition(
        facilityLayerDefinition.getInternal(),
        levelLayerDefinition.getInternal(),
        siteLayerDefinition == null ? null : siteLayerDefinition.getInternal());
  }

  // Generic constructor. Every other constructor calls this one.
  public GeoModelFloorDefinition(CoreGeoModelFloorDefinition coreGeoModelFloorDefinition) {
    mCoreGeoModelFloorDefinition = coreGeoModelFloorDefinition;
  }

  // Converts internal core objects to their public, consumable counterparts.
  // This method is declared public so it can be called from other com.esri.arcgisruntime classes. It should not be used
  // by developers.
  public static GeoModelFloorDefinition createFromInternal(CoreGeoModelFloorDefinition coreGeoModelFloorDefinition) {
    // Null in gives null out, so fromJson returns null when the core's parse yields nothing.
    return coreGeoModelFloorDefinition == null ? null : new GeoModelFloorDefinition(coreGeoModelFloorDefinition);
  }

  /**
   * Create a GeoModelFloorDefinition object from JSON.
   *
   * @param jsonGeoModelFloorDefinition JSON that represents a floor-aware map
   * @return New GeoModelFloorDefinition object
   */
  public static GeoModelFloorDefinition fromJson(String jsonGeoModelFloorDefinition) {
    Preconditions.checkNotEmpty(jsonGeoModelFloorDefinition, "json");
    return createFromInternal(CoreGeoModelFloorDefinition.fromJson(jsonGeoModelFloorDefinition));
  }

  /**
   * Get the FacilityLayerDefinition object assigned to this GeoModelFloorDefinition.
   *
   * @return This geo model floor definition's facility layer definition object.
   */
  public FacilityLayerDefinition getFacilityLayerDefinition() {
    // If the core has no facility definition, createFromInternal returns null. The cache then
    // stays null, and the core is queried again on every call.
    if (mFacilityLayerDefinition == null) {
      mFacilityLayerDefinition = FacilityLayerDefinition.createFromInternal(mCoreGeoModelFloorDefinition
          .getFacilityLayerDefinition());
    }
    return mFacilityLayerDefinition;
  }

  /**
   * Used to gain access to the internal native object driving this object.
   *
   * @return an internal object that drives the workings of this object
   */
  public CoreGeoModelFloorDefinition getInternal() {
    return mCoreGeoModelFloorDefinition;
  }

  /**
   * Get the LevelLayerDefinition object assigned to this GeoModelFloorDefinition.
   *
   * @return This geo model floor definition's level layer definition object.
   */
  public LevelLayerDefinition getLevelLayerDefinition() {
    if (mLevelLayerDefinition == null) {
      mLevelLayerDefinition = LevelLayerDefinition.createFromInternal(mCoreGeoModelFloorDefinition
          .getLevelLayerDefinition());
    }
    return mLevelLayerDefinition;
  }

  /**
   * Get the SiteLayerDefinition object assigned to this GeoModelFloorDefinition.
   *
   * @return This geo model floor definition's site layer definition object.
   */
  public SiteLayerDefinition getSiteLayerDefinition() {
    // Site is optional, so null is an expected result here. Like the other getters, a null result
    // is not cached and is re-queried on each call.
    if (mSiteLayerDefinition == null) {
      mSiteLayerDefinition = SiteLayerDefinition.createFromInternal(mCoreGeoModelFloorDefinition
          .getSiteLayerDefinition());
    }
    return mSiteLayerDefinition;
  }

  @Override public Map<String, Object> getUnknownJson() {
    if (mUnknownJson == null) {
      // Callers get a read-only view, built once and then reused.
      mUnknownJson = Collections.unmodifiableMap(new NativeMap<>(mCoreGeoModelFloorDefinition.getUnknownJson()));
    }
    return mUnknownJson;
  }

  @Override public Map<String, Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new NativeMap<>(mCoreGeoModelFloorDefinition.getUnsupportedJson()));
    }
    return mUnsupportedJson;
  }

  /**
   * Exports this object to its JSON representation. Use
   * {@link GeoModelFloorDefinition#fromJson(String)} to convert back to a {@code GeoModelFloorDefinition}.
   *
   * @return JSON representation of this object
   */
  @Override public String toJson() {
    // JSON comes from the core object alone, not from the cached wrapper fields.
    return mCoreGeoModelFloorDefinition.toJson();
  }
}
