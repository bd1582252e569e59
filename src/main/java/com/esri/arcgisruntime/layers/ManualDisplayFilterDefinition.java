package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.impl.util.ElementConverter;
import com.esri.arcgisruntime.shared.util.EnumConverter;
import com.esri.arcgisruntime.impl.util.NativeList;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreManualDisplayFilterDefinition;

import java.util.List;

/**
 * A display filter definition holding a list of available filters, one of which can be set as the active filter.
 */
public class ManualDisplayFilterDefinition extends DisplayFilterDefinition {
	public final CoreManualDisplayFilterDefinition mCoreManualDisplayFilterDefinition;
	public List<DisplayFilter> mAvailableFilters;
	public DisplayFilter mActiveFilter;

	/**
	 * Gets the active filter.
	 */
	public DisplayFilter getActiveFilter() {
		// Read from native once. setActiveFilter keeps this field in step with what it sends to
		// native code.
		if (mActiveFilter == null) {
			mActiveFilter = EnumConverter.convert(mCoreManualDisplayFilterDefinition.getActiveFilter());
		}

		return mActiveFilter;
	}

	/**
	 * Gets the list of Display Filters associated with the ManualDisplayFilterDefinition.
	 */
	public List<DisplayFilter> getAvailableFilters() {
		if (mAvailableFilters == null) {
			// Built once and reused, so every call returns the same list instance.
			mAvailableFilters = new NativeList<DisplayFilter>(mCoreManualDisplayFilterDefinition.getAvailableFilters());
		}

		return mAvailableFilters;
	}

	/**
	 * Sets the active filter.
	 */
	public void setActiveFilter(DisplayFilter activeFilter) {
		mActiveFilter = activeFilter;
		// Null clears the active filter by passing null to native code.
		mCoreManualDisplayFilterDefinition.setActiveFilter((activeFilter == null) ? null : activeFilter.getInternal());
	}

	/**
	 * Gets the ManualDisplayFilterDefinition object.
	 */
	@Override
	public CoreManualDisplayFilterDefinition getInternal() {
		return mCoreManualDisplayFilterDefinition;
	}

	public static CoreManualDisplayFilterDefinition buildInternal(DisplayFilter activeFilter, Iterable<DisplayFilter> availableFilters) {
		Preconditions.checkNotNull(availableFilters, "availableFilters");

		// activeFilter may be null. availableFilters must not be null, but an empty collection is
		// not rejected.
		return new CoreManualDisplayFilterDefinition((activeFilter == null) ? null : activeFilter.getInternal(), ElementConverter.toInternalArray(availableFilters, DisplayFilter.class));
	}

	public static ManualDisplayFilterDefinition createFromInternal(CoreManualDisplayFilterDefinition internalObject) {
		// No cache is used here, so two calls for one native object give two distinct wrappers.
		return internalObject == null ? null : new ManualDisplayFilterDefinition(internalObject);
	}

	/**
	 * Creates a ManualDisplayFilterDefinition object.
	 *
	 * @param activeFilter active filter to apply.
	 * @param availableFilters all possible filters.
	 */
	public ManualDisplayFilterDefinition(DisplayFilter activeFilter, Iterable<DisplayFilter> availableFilters) {
		this(ManualDisplayFilterDefinition.buildInternal(activeFilter, availableFilters));
		// Keeps the caller's instance, so getActiveFilter returns it without rewrapping from
		// native.
		mActiveFilter = activeFilter;
	}

	public ManualDisplayFilterDefinition(CoreManualDisplayFilterDefinition coreManualDisplayFilterDefinition) {
		super(coreManualDisplayFilterDefinition);
		mCoreManualDisplayFilterDefinition = coreManualDisplayFilterDefinition;
	}
}
