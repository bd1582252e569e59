package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.shared.util.EnumConverter;
import com.esri.arcgisruntime.internal.jni.CoreServiceVersionInfo;

import java.util.Calendar;
import java.util.UUID;

/**
 * Represents a branch version in a version management service.
 */
public final class ServiceVersionInfo {
    public final CoreServiceVersionInfo mCoreServiceVersionInfo;
    /**
     * Held only on the Java side and never read from or written to the core object. It starts as
     * false.
     */
    public boolean mIsOwner;

    public ServiceVersionInfo(CoreServiceVersionInfo coreServiceVersionInfo) {
        mCoreServiceVersionInfo = coreServiceVersionInfo;
    }

    /**
     * Returns access to this version.
     * @return access
     */
    public VersionAccess getAccess() {
        return EnumConverter.fromInternal(mCoreServiceVersionInfo.getAccess());
    }

    /**
     * Returns the date at which this version last shared a common ancestor with its parent version.
     * @return the date at which this version last shared a common ancestor
     */
    public Calendar getCommonAncestorDate() {
        // The dates and the version id are converted on every call, not cached.
        return EnumConverter.fromInternal(mCoreServiceVersionInfo.getCommonAncestorDate());
    }

    /**
     * Returns the date and time at which this version was created.
     * @return creation date
     */
    public Calendar getCreationDate() {
        return EnumConverter.fromInternal(mCoreServiceVersionInfo.getCreationDate());
    }

    /**
     * Returns the description for this version.
     * @return description
     */
    public String getDescription() {
        return mCoreServiceVersionInfo.getDescription();
    }

    /**
     * Returns the date and time at which this version's edit evaluation state is valid.
     * @return evaluation date
     */
    public Calendar getEvaluationDate() {
        return EnumConverter.fromInternal(mCoreServiceVersionInfo.getEvaluationDate());
    }

    /**
     * Makes a new wrapper on every call, so an owner flag set on one wrapper is not seen by
     * another that wraps the same core object.
     */
    public static ServiceVersionInfo createFromInternal(CoreServiceVersionInfo coreServiceVersionInfo) {
        return coreServiceVersionInfo != null ? new ServiceVersionInfo(coreServiceVersionInfo) : null;
    }

    public CoreServiceVersionInfo getInternal() {
        return mCoreServiceVersionInfo;
    }

    /**
     * Returns the date and time at which this version was last modified.
     * @return modification date
     */
    public Calendar getModifiedDate() {
        return EnumConverter.fromInternal(mCoreServiceVersionInfo.getModifiedDate());
    }

    /**
     * Returns the version name.
     * @return version name
     */
    public String getName() {
        return mCoreServiceVersionInfo.getName();
    }

    /**
     * Returns whether or not the current user is the owner of this version.
     * @return true if the current user owns this version, otherwise false
     */
    public boolean isOwner() {
        return mIsOwner;
    }

    /**
     * Returns the time of the last reconcile operation of this version.
     * @return reconcile date
     */
    public Calendar getReconcileDate() {
        return EnumConverter.fromInternal(mCoreServiceVersionInfo.getReconcileDate());
    }

    /**
     * Set whether the current user is the version owner. Operation doesn't go to the server.
     * @param owner true if the current user owns this version, otherwise false
     */
    public void setOwner(boolean owner) {
        // Changes only this wrapper's flag. The core object is left as it is.
        mIsOwner = owner;
    }

    /**
     * Returns a unique identifier UUID for this version.
     * @return version unique id
     */
    public UUID getVersionId() {
        return EnumConverter.fromInternal(mCoreServiceVersionInfo.getVersionId());
    }
}
