package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.shared.util.EnumConverter;
import com.esri.arcgisruntime.internal.jni.CoreOGCFeatureCollectionInfo;

/**
 * Represents the information about a collection in an OGC feature service.
 */
public final class OgcFeatureCollectionInfo {

	public final CoreOGCFeatureCollectionInfo mCoreOGCFeatureCollectionInfo;

	public Envelope mExtent;

	public static OgcFeatureCollectionInfo createFromInternal(CoreOGCFeatureCollectionInfo internalFeatureCollectionInfo) {
		// A new wrapper is made on every call, with no cache.
		return internalFeatureCollectionInfo != null ? new OgcFeatureCollectionInfo(internalFeatureCollectionInfo) : null;
	}

	/**
	 * Gets the collection ID.
	 */
	public String getCollectionId() {
		return mCoreOGCFeatureCollectionInfo.getCollectionId();
	}

	/**
	 * Gets the collection description.
	 */
	public String getDescription() {
		return mCoreOGCFeatureCollectionInfo.getDescription();
	}

	/**
	 * Gets the extent of the collection.
	 */
	public Envelope getExtent() {
		// Converted on the first call and reused after that.
		if (mExtent == null) {
			mExtent = EnumConverter.convert(mCoreOGCFeatureCollectionInfo.getExtent());
		}
		return mExtent;
	}

	/**
	 * Get a reference to the CoreOGCFeatureCollectionInfo object.
	 */
	public CoreOGCFeatureCollectionInfo getInternal() {
		return mCoreOGCFeatureCollectionInfo;
	}

	/**
	 * Gets the collection title.
	 */
	public String getTitle() {
		return mCoreOGCFeatureCollectionInfo.getTitle();
	}

	public OgcFeatureCollectionInfo(CoreOGCFeatureCollectionInfo coreOGCFeatureCollectionInfo) {
		this.mCoreOGCFeatureCollectionInfo = coreOGCFeatureCollectionInfo;
	}
}
