/*
 * Wraps a native contingent range value, looks wrappers up in a static WrapperCache keyed by the
 * native object, and converts the range bounds to Java values each time they are asked for.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.shared.cache.WrapperCache;
import com.esri.arcgisruntime.impl.util.ValueConverter;
import com.esri.arcgisruntime.internal.jni.CoreContingentRangeValue;

/**
 * Defines a contingent range.
 */
public class ContingentRangeValue extends ContingentValue {
    /**
     * The cache builds missing wrappers with this lambda, which passes false so the constructor
     * skips its own put call.
     */
    public final static WrapperCache.Factory<CoreContingentRangeValue, ContingentRangeValue> WRAPPER_CALLBACK =
        coreValue -> new ContingentRangeValue(coreValue, false);
    public final static WrapperCache<CoreContingentRangeValue, ContingentRangeValue> WRAPPER_CACHE =
        new WrapperCache<>(WRAPPER_CALLBACK);
    public final CoreContingentRangeValue mCoreContingentRangeValue;

    public ContingentRangeValue(CoreContingentRangeValue coreContingentRangeValue, boolean addToCache) {
        super(coreContingentRangeValue);
        mCoreContingentRangeValue = coreContingentRangeValue;
        // Only callers that pass true register this instance in the cache themselves.
        if (addToCache) {
            WRAPPER_CACHE.put(this, mCoreContingentRangeValue);
        }
    }

    public static ContingentRangeValue createFromInternal(CoreContingentRangeValue coreContingentRangeValue) {
        if (coreContingentRangeValue == null) {
            return null;
        } else {
            return WRAPPER_CACHE.get(coreContingentRangeValue);
        }
    }

    /**
     * Returns the maximum value of the range.
     */
    public Object getMaxValue() {
        // Unlike the lazily stored getters in the sibling classes, the bounds are not kept in a
        // field, so each call converts the native value anew through ValueConverter.
        return ValueConverter.fromInternal(mCoreContingentRangeValue.getMaxValue());
    }

    /**
     * Returns the minimum value of the range.
     */
    public Object getMinValue() {
        return ValueConverter.fromInternal(mCoreContingentRangeValue.getMinValue());
    }

    @Override
    public CoreContingentRangeValue getInternal() {
        return mCoreContingentRangeValue;
    }
}
