package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.shared.cache.WrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreContingentNullValue;

/**
 * A contingent value that represents no value.
 */
public class ContingentNullValue extends ContingentValue {

    /**
     * The cache uses this to build wrappers it does not hold yet. Passing false keeps the
     * constructor from also calling put.
     */
    public final static WrapperCache.Factory<CoreContingentNullValue, ContingentNullValue> WRAPPER_CALLBACK =
        coreValue -> new ContingentNullValue(coreValue, false);
    public final static WrapperCache<CoreContingentNullValue, ContingentNullValue> WRAPPER_CACHE =
        new WrapperCache<>(WRAPPER_CALLBACK);
    public final CoreContingentNullValue mCoreContingentNullValue;

    public ContingentNullValue(CoreContingentNullValue coreContingentNullValue, boolean addToCache) {
        super(coreContingentNullValue);
        mCoreContingentNullValue = coreContingentNullValue;
        if (addToCache) {
            // Registers this wrapper against its core object so later lookups through the cache
            // can find it.
            WRAPPER_CACHE.put(this, mCoreContingentNullValue);
        }
    }

    /**
     * Retrieves a ContingentNullValue that has the same internal implementation as the specified native
     * CoreContingentNullValue.
     * @param coreContingentNullValue with the specified internal implementation
     * @return a contingent null value that uses the specified internal implementation.
     */
    public static ContingentNullValue createFromInternal(CoreContingentNullValue coreContingentNullValue) {
        if (coreContingentNullValue == null) {
            return null;
        } else {
            // Looks the wrapper up through the cache instead of constructing one directly. A null
            // core object returns null.
            return WRAPPER_CACHE.get(coreContingentNullValue);
        }
    }

    @Override
    public CoreContingentNullValue getInternal() {
        return mCoreContingentNullValue;
    }
}
