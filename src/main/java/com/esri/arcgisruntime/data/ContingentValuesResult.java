/*
 * Wraps a native contingent values result and exposes its values both as one list across all field
 * groups and as a string-keyed map of per-group lists, each built from the native data on first
 * access and then kept.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.shared.util.ListConverter;
import com.esri.arcgisruntime.shared.util.NativeMap;
import com.esri.arcgisruntime.internal.jni.CoreContingentValuesResult;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds a set of contingent values, for all field groups and per field group.
 */
public class ContingentValuesResult {

    public final CoreContingentValuesResult mCoreContingentValuesResult;
    public List<ContingentValue> mContingentValuesAllGroups;
    /**
     * Both views are null until their getter first runs; after that each getter returns the stored
     * instance.
     */
    public Map<String, List<ContingentValue>> mContingentValuesByFieldGroup;

    public ContingentValuesResult(CoreContingentValuesResult coreContingentValuesResult) {
        mCoreContingentValuesResult = coreContingentValuesResult;
    }

    /**
     * Returns a list of contingent values for all field groups.
     */
    public List<ContingentValue> getContingentValuesAllGroups() {
        if (mContingentValuesAllGroups == null) {
            mContingentValuesAllGroups = ListConverter.fromInternal(mCoreContingentValuesResult.getContingentValuesAllGroups());
        }
        return mContingentValuesAllGroups;
    }

    /**
     * Returns a map of contingent values of each field group.
     */
    public Map<String, List<ContingentValue>> getContingentValuesByFieldGroup() {
        if (mContingentValuesByFieldGroup == null) {
            // The map is a read-only view over a NativeMap of the native data, so callers cannot
            // add or remove entries through it.
            mContingentValuesByFieldGroup = Collections.unmodifiableMap(new NativeMap<>(mCoreContingentValuesResult.getContingentValuesByFieldGroup()));
        }
        return mContingentValuesByFieldGroup;
    }

    public CoreContingentValuesResult getInternal() {
        return mCoreContingentValuesResult;
    }

    public static ContingentValuesResult createFromInternal(CoreContingentValuesResult internal) {
        // A null native result gives null, not an empty wrapper.
        if (internal == null) {
            return null;
        } else {
            return new ContingentValuesResult(internal);
        }
    }
}
