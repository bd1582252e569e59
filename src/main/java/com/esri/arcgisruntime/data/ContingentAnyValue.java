package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.shared.cache.WrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreContingentAnyValue;

/**
 * A contingent value that represents any value.
 */
public class ContingentAnyValue extends ContingentValue {

    /**
     * The cache uses this to build wrappers it does not hold yet. Passing false keeps the
     * constructor from also calling put.
     */
    public final static WrapperCache.Factory<CoreContingentAnyValue, ContingentAnyValue> WRAPPER_CALLBACK =
        coreValue -> new ContingentAnyValue(coreValue, false);
    public final static WrapperCache<CoreContingentAnyValue, ContingentAnyValue> WRAPPER_CACHE =
        new WrapperCache<>(WRAPPER_CALLBACK);
    public final CoreContingentAnyValue mCoreContingentAnyValue;

    public ContingentAnyValue(CoreContingentAnyValue coreContingentAnyValue, boolean addToCache) {
        super(coreContingentAnyValue);
        mCoreContingentAnyValue = coreContingentAnyValue;
        if (addToCache) {
            // Registers this wrapper against its core object so later lookups through the cache
            // can find it.
            WRAPPER_CACHE.put(this, mCoreContingentAnyValue);
        }
    }

    /**
     * Retrieves a ContingentAnyValue that has the same internal implementation as the specified native
     * CoreContingentAnyValue.
     * @param coreContingentAnyValue with the specified internal implementation
     * @return a contingent any value that uses the specified internal implementation.
     */
    public static ContingentAnyValue createFromInternal(CoreContingentAnyValue coreContingentAnyValue) {
        if (coreContingentAnyValue == null) {
            return null;
        } else {
            // Looks the wrapper up through the cache instead of constructing one directly. A null
            // core object returns null.
            return WRAPPER_CACHE.get(coreContingentAnyValue);
        }
    }

    @Override
    public CoreContingentAnyValue getInternal() {
        return mCoreContingentAnyValue;
    }
}
