package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.shared.util.EnumConverter;
import com.esri.arcgisruntime.shared.util.ListConverter;
import com.esri.arcgisruntime.internal.jni.CoreFeatureTableEditResult;

import java.util.List;

/**
 * Use this class to get changed features tied to the feature tables to which they belong.
 */
public final class FeatureTableEditResult {
    public final CoreFeatureTableEditResult mCoreFeatureTableEditResult;
    public FeatureTable mFeatureTable;
    public List<FeatureEditResult> mFeatureEditResults;

    public FeatureTableEditResult(CoreFeatureTableEditResult coreEditResult) {
        mCoreFeatureTableEditResult = coreEditResult;
    }

    /**
     * Returns null for a null core object. Each call makes a separate wrapper with its own cached
     * table and results.
     */
    public static FeatureTableEditResult createFromInternal(CoreFeatureTableEditResult coreEditResult) {
        return coreEditResult != null ? new FeatureTableEditResult(coreEditResult) : null;
    }

    /**
     * Returns the edit results for a feature table.
     * @return the edit result
     */
    public List<FeatureEditResult> getEditResult() {
        // Kept after the first call. A null result is not remembered and is fetched again on the
        // next call.
        if(mFeatureEditResults == null) {
            mFeatureEditResults = ListConverter.fromInternal(mCoreFeatureTableEditResult.getEditResults());
        }
        return mFeatureEditResults;
    }

    /**
     * Returns the feature table that was changed.
     * @return the feature table
     */
    public FeatureTable getFeatureTable() {
        if(mFeatureTable == null) {
            mFeatureTable = EnumConverter.fromInternal(mCoreFeatureTableEditResult.getFeatureTable());
        }
        return mFeatureTable;
    }
}
