package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.shared.util.ListConverter;
import com.esri.arcgisruntime.internal.jni.CoreFieldGroup;

import java.util.List;

/**
 * Contains the contingencies and fields for a given field grouping.
 */
public class FieldGroup {

    public final CoreFieldGroup mCoreFieldGroup;
    public List<Contingency> mContingencies;
    public List<String> mFields;

    public FieldGroup(CoreFieldGroup coreFieldGroup) {
        mCoreFieldGroup = coreFieldGroup;
    }

    /**
     * Returns the contingencies of the field group.
     */
    public List<Contingency> getContingencies() {
        // Both lists are built on the first call and reused, so later changes in the core object
        // are not picked up.
        if (mContingencies == null) {
            mContingencies = ListConverter.fromInternal(mCoreFieldGroup.getContingencies());
        }
        return mContingencies;
    }

    /**
     * Returns the name of each field in the field group.
     */
    public List<String> getFields() {
        if (mFields == null) {
            mFields = ListConverter.fromInternal(mCoreFieldGroup.getFields());
        }
        return mFields;
    }

    public CoreFieldGroup getInternal() {
        return mCoreFieldGroup;
    }

    /**
     * Returns the name of the field group.
     */
    public String getName() {
        return mCoreFieldGroup.getName();
    }

    /**
     * Returns true if this field group restricts editing.
     */
    public boolean isEditingRestrictive() {
        return mCoreFieldGroup.isEditingRestrictive();
    }

    /**
     * Returns null for a null core object. Each call makes a separate wrapper with its own cached
     * lists.
     */
    public static FieldGroup createFromInternal(CoreFieldGroup internal) {
        if (internal == null) {
            return null;
        } else {
            return new FieldGroup(internal);
        }
    }
}
