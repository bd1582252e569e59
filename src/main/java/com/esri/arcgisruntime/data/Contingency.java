package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.shared.util.NativeMap;
import com.esri.arcgisruntime.internal.jni.CoreContingency;

import java.util.Collections;
import java.util.Map;

/**
 * A contingency describes values that are allowed together for the fields of a field group.
 */
public class Contingency {

    public final CoreContingency mCoreContingency;
    public Map<String, ContingentValue> mValues;
    public FeatureSubtype mSubtype;

    public Contingency(CoreContingency coreContingency) {
        mCoreContingency = coreContingency;
    }

    /**
     * Returns the ID of the contingency.
     */
    public int getContingencyId() {
        return mCoreContingency.getContingencyId();
    }

    public CoreContingency getInternal() {
        return mCoreContingency;
    }

    /**
     * Returns the subtype the contingency belongs to, if any.
     */
    public FeatureSubtype getSubtype() {
        // A null subtype is not remembered, so a contingency without a subtype asks the core
        // object again on every call.
        if (mSubtype == null) {
            mSubtype = FeatureSubtype.createFromInternal(mCoreContingency.getSubtype());
        }
        return mSubtype;
    }

    /**
     * Returns the values that describe the contingency.  The key is the field name associated with the value entry in
     * the map.
     */
    public Map<String, ContingentValue> getValues() {
        if (mValues == null) {
            // Copied once into a read-only map keyed by field name. Later calls reuse it and do
            // not read the core object again.
            mValues = Collections.unmodifiableMap(new NativeMap<>(mCoreContingency.getValues()));
        }
        return mValues;
    }

    /**
     * Returns true if the contingency is retired.
     */
    public boolean isRetired() {
        return mCoreContingency.isRetired();
    }

    /**
     * Returns null for a null core object. Otherwise it builds a new wrapper each time, so lazily
     * built fields are not shared between wrappers.
     */
    public static Contingency createFromInternal(CoreContingency internal) {
        if (internal == null) {
            return null;
        } else {
            return new Contingency(internal);
        }
    }
}
