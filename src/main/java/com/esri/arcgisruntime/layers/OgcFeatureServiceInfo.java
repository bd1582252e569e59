package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.impl.util.OgcInfoConverter;
import com.esri.arcgisruntime.internal.jni.CoreOGCFeatureServiceInfo;

import java.util.List;

/**
 * Provides the information returned from a OGC Feature Service.
 */
public final class OgcFeatureServiceInfo {

  public final CoreOGCFeatureServiceInfo mCoreOGCFeatureServiceInfo;

  public List<OgcFeatureCollectionInfo> mFeatureCollectionInfos;

  public OgcFeatureServiceInfo(CoreOGCFeatureServiceInfo coreOGCFeatureServiceInfo) {
    mCoreOGCFeatureServiceInfo = coreOGCFeatureServiceInfo;
  }

  /**
   * Returns null for a null native object instead of a wrapper around null, so getters never see a
   * null native object through this factory.
   */
  public static OgcFeatureServiceInfo createFromInternal(CoreOGCFeatureServiceInfo coreOGCFeatureServiceInfo) {
    return coreOGCFeatureServiceInfo != null ? new OgcFeatureServiceInfo(coreOGCFeatureServiceInfo) : null;
  }

  public CoreOGCFeatureServiceInfo getInternal() {
    return mCoreOGCFeatureServiceInfo;
  }

  /**
   * Gets the description of the service.
   *
   * @return String containing description of service
   */
  public String getDescription() {
    return mCoreOGCFeatureServiceInfo.getDescription();
  }

  /**
   * Gets the feature collection infos for the service.
   *
   * @return List of feature collection infos available on the service
   */
  @SuppressWarnings("WeakerAccess")
  public List<OgcFeatureCollectionInfo> getFeatureCollectionInfos() {

    // Create the list on first use, then return the existing one.
    if (mFeatureCollectionInfos == null) {
      // Converted once and then cached. Later calls return the same list instance and do not read
      // the native object again.
      mFeatureCollectionInfos = OgcInfoConverter.toFeatureCollectionInfos(mCoreOGCFeatureServiceInfo.getFeatureCollectionInfos());
    }

    return mFeatureCollectionInfos;
  }

  /**
   * Gets the title of the service.
   *
   * @return String title of the service.
   */
  public String getTitle() {
    return mCoreOGCFeatureServiceInfo.getTitle();
  }
}
