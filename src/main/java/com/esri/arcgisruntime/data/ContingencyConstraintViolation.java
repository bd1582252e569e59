/*
 * Wraps a native contingency constraint violation and exposes its violation type and the field
 * group in violation as public API objects, converting each from its native form when asked.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.shared.util.EnumConverter;
import com.esri.arcgisruntime.internal.jni.CoreContingencyConstraintViolation;

/**
 * Represents a contingency-based constraint violation for a field group.
 */
public class ContingencyConstraintViolation {

    public final CoreContingencyConstraintViolation mCoreContingencyConstraintViolation;
    /**
     * Holds the field group wrapper after the first non-null conversion; it stays null until
     * getFieldGroup is called.
     */
    public FieldGroup mFieldGroup;

    public ContingencyConstraintViolation(CoreContingencyConstraintViolation coreContingencyConstraintViolation) {
        mCoreContingencyConstraintViolation = coreContingencyConstraintViolation;
    }

        /**
         * Returns the field group in violation.
         */
    public FieldGroup getFieldGroup() {
        if (mFieldGroup == null) {
            // If the native side reports no field group, createFromInternal returns null, the
            // field stays null, and every later call asks the native object again.
            mFieldGroup = FieldGroup.createFromInternal(mCoreContingencyConstraintViolation.getFieldGroup());
        }
        return mFieldGroup;
    }

    public CoreContingencyConstraintViolation getInternal() {
        return mCoreContingencyConstraintViolation;
    }

    /**
     * Returns the violation type.
     */
    public ContingencyConstraintViolationType getType() {
        return EnumConverter.fromInternal(mCoreContingencyConstraintViolation.getType());
    }

    public static ContingencyConstraintViolation createFromInternal(CoreContingencyConstraintViolation internal) {
        if (internal == null) {
            return null;
        } else {
            return new ContingencyConstraintViolation(internal);
        }
    }
}
