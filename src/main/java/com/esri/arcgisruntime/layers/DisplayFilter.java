package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.shared.cache.WrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreDisplayFilter;

/**
 * A named filter defined by a where clause.
 */
public class DisplayFilter {

	/**
	 * Passing false keeps the constructor from putting the wrapper into the cache while the cache
	 * creates it.
	 */
	public static final WrapperCache.Callback<CoreDisplayFilter, DisplayFilter> WRAPPER_CALLBACK =
			coreDisplayFilter -> new DisplayFilter(coreDisplayFilter, false);
	public static final WrapperCache<CoreDisplayFilter, DisplayFilter> WRAPPER_CACHE = new WrapperCache<>(WRAPPER_CALLBACK);

	public static DisplayFilter createFromInternal(CoreDisplayFilter internalObject) {
		return internalObject == null ? null : DisplayFilter.WRAPPER_CACHE.getOrCreate(internalObject);
	}

	public final CoreDisplayFilter mCoreDisplayFilter;

	/**
	 * Gets the FilterId.
	 */

	public String getFilterId() {
		return mCoreDisplayFilter.getId();
	}

	/**
	 * Gets the CoreDisplayFilter object.
	 */
	public CoreDisplayFilter getInternal() {
		return mCoreDisplayFilter;
	}

	/**
	 * Gets the name of a DisplayFilter.
	 */
	public String getName() {
		return mCoreDisplayFilter.getName();
	}

	/**
	 * Gets the where clause associated with the DisplayFilter.
	 */
	public String getWhereClause() {
		return mCoreDisplayFilter.getWhereClause();
	}

	/**
	 * Sets the name of a DisplayFilter.
	 */
	public void setName(String name) {
		// Only null is rejected here, so a filter may be renamed to an empty name even though
		// createInternal demands a non-empty one.
		Preconditions.checkNotNull(name, "name");
		mCoreDisplayFilter.setName(name);
	}

	/**
	 * Sets the where clause to be associated with the DisplayFilter.
	 */
	public void setWhereClause(String whereClause) {
		Preconditions.checkNotEmpty(whereClause, "whereClause");
		mCoreDisplayFilter.setWhereClause(whereClause);
	}

	public static CoreDisplayFilter createInternal(String name, String whereClause) {
		// Both name and where clause must be non-empty when a filter is created.
		Preconditions.checkNotEmpty(name, "name");
		Preconditions.checkNotEmpty(whereClause, "whereClause");

		return new CoreDisplayFilter(name, whereClause);
	}

	/**
	 * Creates a Display Filter.
	 *
	 * @param name name of the display filter
	 * @param whereClause where clause of the display filter
	 */
	public DisplayFilter(String name, String whereClause) {
		this(DisplayFilter.createInternal(name, whereClause), true);
	}

	public DisplayFilter(CoreDisplayFilter coreDisplayFilter, boolean addToCache) {
		mCoreDisplayFilter = coreDisplayFilter;

		if (addToCache) {
			// Registers this wrapper, so createFromInternal returns it for the same native filter.
			DisplayFilter.WRAPPER_CACHE.put(this, coreDisplayFilter);
		}
	}
}
