package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.shared.cache.WrapperCache;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreScaleRangeDisplayFilter;

/**
 * Scale range filters allow the user to filter features based on the Map Scale.
 */
public class ScaleRangeDisplayFilter extends DisplayFilter {

  /**
   * Wrappers built by the cache callback pass false, so the constructor never calls addWrapper for
   * them. Only the public constructor registers the new wrapper itself.
   */
  public final static WrapperCache.WrapperCallback<CoreScaleRangeDisplayFilter, ScaleRangeDisplayFilter> WRAPPER_CALLBACK = filter -> new ScaleRangeDisplayFilter(
      filter, false);
  public final static WrapperCache<CoreScaleRangeDisplayFilter, ScaleRangeDisplayFilter> WRAPPER_CACHE = new WrapperCache<>(
      WRAPPER_CALLBACK);
  public final CoreScaleRangeDisplayFilter mCoreScaleRangeDisplayFilter;

  /**
   * <p> Creates a scale range filter with a minimum and maximum scale.
   *
   * <p> Use {@code setMinScale(double scale)} and {@code setMaxScale(double scale)} to change the allowed scale
   * range.</p>
   *
   * @param name        the filter name
   * @param whereClause the where clause used to query values
   * @param minScale    the minimum scale
   * @param maxScale    the maximum scale
   */
  @SuppressWarnings("WeakerAccess")
  public ScaleRangeDisplayFilter(String name, String whereClause, double minScale, double maxScale) {
    this(createInternal(name, whereClause, minScale, maxScale), true);
  }

  public ScaleRangeDisplayFilter(CoreScaleRangeDisplayFilter coreScaleRangeDisplayFilter, boolean addToCache) {
    super(coreScaleRangeDisplayFilter, false);
    mCoreScaleRangeDisplayFilter = coreScaleRangeDisplayFilter;
    if (addToCache) {
      WRAPPER_CACHE.addWrapper(this, coreScaleRangeDisplayFilter);
    }
  }

  public static ScaleRangeDisplayFilter createFromInternal(CoreScaleRangeDisplayFilter coreScaleRangeDisplayFilter) {
    // Looks the wrapper up through WRAPPER_CACHE rather than constructing one directly. A null
    // native filter gives null.
    return coreScaleRangeDisplayFilter == null ? null :
        WRAPPER_CACHE.getWrapper(coreScaleRangeDisplayFilter);
  }

  public double getMaxScale() {
    return mCoreScaleRangeDisplayFilter.getMaxScale();
  }

  public double getMinScale() {
    return mCoreScaleRangeDisplayFilter.getMinScale();
  }

  @Override
  public CoreScaleRangeDisplayFilter getInternal() {
    return mCoreScaleRangeDisplayFilter;
  }

  /**
   * @param maxScale the maximum scale
   */
  @SuppressWarnings("WeakerAccess")
  public void setMaxScale(double maxScale) {
    // Setters write straight to the native object and getters read back from it, so no Java-side
    // value needs keeping in step.
    mCoreScaleRangeDisplayFilter.setMaxScale(maxScale);
  }

  /**
   * @param minScale the minimum scale
   */
  @SuppressWarnings("WeakerAccess")
  public void setMinScale(double minScale) {
    mCoreScaleRangeDisplayFilter.setMinScale(minScale);
  }

  public static CoreScaleRangeDisplayFilter createInternal(String name, String whereClause, double minScale,
                                                           double maxScale) {
    // Both strings go through checkString before the native object is made, so a rejected value
    // fails here and not natively.
    Preconditions.checkString(name, "name");
    Preconditions.checkString(whereClause, "whereClause");

    // minScale and maxScale are passed on unchecked. No order between them is enforced on this
    // side.
    return new CoreScaleRangeDisplayFilter(name, whereClause, minScale, maxScale);
  }
}
