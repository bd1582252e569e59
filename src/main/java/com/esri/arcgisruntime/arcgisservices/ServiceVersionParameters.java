package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.shared.util.EnumConverter;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreServiceVersionParameters;

/**
 * Describes parameters for creating a new branch version of a service.
 */
public final class ServiceVersionParameters {
    public final CoreServiceVersionParameters mCoreServiceVersionParameters;

    /**
     * Rejects a null core object. createFromInternal checks for null first, so it returns null
     * instead of failing here.
     */
    public ServiceVersionParameters(CoreServiceVersionParameters coreServiceVersionParameters) {
        Preconditions.checkNotNull(coreServiceVersionParameters, "coreServiceVersionParameters"); //$NON-NLS-1$
        mCoreServiceVersionParameters = coreServiceVersionParameters;
    }

    /**
     * Constructs parameters for creating a new service version.
     */
    public ServiceVersionParameters() {
        // Starts from a fresh core object with its own defaults. Values set later are stored
        // there, not in Java fields.
        mCoreServiceVersionParameters = new CoreServiceVersionParameters();
    }

    /**
     * Returns the access to this version.
     * @return access
     */
    public VersionAccess getAccess() {
        return EnumConverter.fromInternal(mCoreServiceVersionParameters.getAccess());
    }

    public static ServiceVersionParameters createFromInternal(CoreServiceVersionParameters coreServiceVersionParameters) {
        return coreServiceVersionParameters == null ? null : new ServiceVersionParameters(coreServiceVersionParameters);
    }

    /**
     * Returns the description for this branch version.
     * @return description
     */
    public String getDescription() {
        return mCoreServiceVersionParameters.getDescription();
    }

    public CoreServiceVersionParameters getInternal() {
        return mCoreServiceVersionParameters;
    }

    /**
     * Returns the name for this version.
     * @return version name
     */
    public String getName() {
        return mCoreServiceVersionParameters.getName();
    }

    /**
     * Sets the access to this version.
     * @param versionAccess access
     */
    public void setAccess(VersionAccess versionAccess) {
        // Each setter rejects null before writing to the core object, so no setter can pass null
        // through.
        Preconditions.checkNotNull(versionAccess, "versionAccess"); //$NON-NLS-1$
        mCoreServiceVersionParameters.setAccess(EnumConverter.toInternal(versionAccess));
    }

    /**
     * Sets a string containing descriptive text for this branch version.
     * @param description description
     */
    public void setDescription(String description) {
        Preconditions.checkNotNull(description, "description"); //$NON-NLS-1$
        mCoreServiceVersionParameters.setDescription(description);
    }

    /**
     * Sets name for this version.
     * @param versionName version name
     */
    public void setName(String versionName) {
        // The reported argument name is "name", not the parameter name versionName.
        Preconditions.checkNotNull(versionName, "name"); //$NON-NLS-1$
        mCoreServiceVersionParameters.setName(versionName);
    }
}
