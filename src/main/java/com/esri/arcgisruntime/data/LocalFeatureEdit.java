package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.shared.util.DateConverter;
import com.esri.arcgisruntime.shared.util.EnumConverter;
import com.esri.arcgisruntime.internal.jni.CoreLocalFeatureEdit;

import java.util.Calendar;

/**
 * Represents the details of edits to a feature.
 */
public final class LocalFeatureEdit {

    public final CoreLocalFeatureEdit mCoreLocalFeatureEdit;
    public Calendar mEditDateTime;
    public Feature mFeature;

    public LocalFeatureEdit(CoreLocalFeatureEdit coreLocalFeatureEdit) {
        mCoreLocalFeatureEdit = coreLocalFeatureEdit;
    }

    /**
     * Gets the feature edited.
     *
     * @return a feature
     */
    public Feature getFeature() {
        // Kept after the first non-null result. A null feature is fetched again on each call.
        if (mFeature == null) {
            mFeature = EnumConverter.fromInternal(mCoreLocalFeatureEdit.getFeature());
        }
        return mFeature;
    }

    /**
     * Gets the operation.
     *
     * @return the edit operation
     */
    public EditResult.EditOperation getOperation() {
        // Converted on every call, not cached.
        return EnumConverter.fromInternal(mCoreLocalFeatureEdit.getOperation());
    }

    /**
     * Gets the edit date and time.
     *
     * @return a calendar containing the edit date and time
     */
    public Calendar getEditDateTime() {
        if (mEditDateTime == null) {
            // The time comes from the edit info. The same Calendar instance is returned on every
            // later call, so changes made to it by a caller show up there too.
            mEditDateTime = DateConverter.fromInternal(mCoreLocalFeatureEdit.getEditInfo().getTime());
        }
        return mEditDateTime;
    }

    public CoreLocalFeatureEdit getInternal() {
        return mCoreLocalFeatureEdit;
    }

    /**
     * Returns null for a null core object and a new wrapper otherwise.
     */
    public static LocalFeatureEdit createFromInternal(CoreLocalFeatureEdit coreLocalFeatureEdit) {
        return coreLocalFeatureEdit == null ? null : new LocalFeatureEdit(coreLocalFeatureEdit);
    }
}
