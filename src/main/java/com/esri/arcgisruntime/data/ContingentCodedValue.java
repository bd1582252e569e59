package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.shared.cache.WrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreContingentCodedValue;

/**
 * A contingent value based on a single coded value.
 */
public class ContingentCodedValue extends ContingentValue {

    /**
     * The cache uses this to build wrappers it does not hold yet. Passing false keeps the
     * constructor from also calling put.
     */
    public final static WrapperCache.Factory<CoreContingentCodedValue, ContingentCodedValue> WRAPPER_CALLBACK =
        coreValue -> new ContingentCodedValue(coreValue, false);
    public final static WrapperCache<CoreContingentCodedValue, ContingentCodedValue> WRAPPER_CACHE =
        new WrapperCache<>(WRAPPER_CALLBACK);
    public final CoreContingentCodedValue mCoreContingentCodedValue;
    public CodedValue mCodedValue;

    public ContingentCodedValue(CoreContingentCodedValue coreContingentCodedValue, boolean addToCache) {
        super(coreContingentCodedValue);
        mCoreContingentCodedValue = coreContingentCodedValue;
        if (addToCache) {
            // Registers this wrapper against its core object so later lookups through the cache
            // can find it.
            WRAPPER_CACHE.put(this, mCoreContingentCodedValue);
        }
    }

    /**
     * Retrieves a ContingentCodedValue that has the same internal implementation as the specified native
     * CoreContingentCodedValue.
     * @param coreContingentCodedValue with the specified internal implementation
     * @return a contingent coded value that uses the specified internal implementation.
     */
    public static ContingentCodedValue createFromInternal(CoreContingentCodedValue coreContingentCodedValue) {
        if (coreContingentCodedValue == null) {
            return null;
        } else {
            // Looks the wrapper up through the cache instead of constructing one directly. A null
            // core object returns null.
            return WRAPPER_CACHE.get(coreContingentCodedValue);
        }
    }

        /**
         * Returns the coded value for the contingent value.
         */
    public CodedValue getCodedValue() {
        // Kept after the first non-null result, so a missing coded value is fetched again on each
        // call.
        if (mCodedValue == null) {
            mCodedValue = CodedValue.createFromInternal(mCoreContingentCodedValue.getCodedValue());
        }
        return mCodedValue;
    }

    @Override
    public CoreContingentCodedValue getInternal() {
        return mCoreContingentCodedValue;
    }
}
