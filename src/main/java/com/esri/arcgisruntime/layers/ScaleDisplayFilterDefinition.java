/*
 * Wraps a native scale display filter definition so Java callers can either build one from scale
 * range filters or adopt one produced natively. The public constructor checks and converts the
 * filters into a native array, then delegates to the wrapping constructor. The Java filter list is
 * built from the native object only when first requested, and that same list is reused afterwards.
 */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.impl.util.CoreArrayList;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.impl.util.ValueConverter;
import com.esri.arcgisruntime.internal.jni.CoreScaleDisplayFilterDefinition;

import java.util.List;

/**
 * A display filter definition made of {@link ScaleRangeDisplayFilter}s.
 */
public class ScaleDisplayFilterDefinition extends DisplayFilterDefinition {

  public final CoreScaleDisplayFilterDefinition mCoreScaleDisplayFilterDefinition;
  /**
   * Stays null until getFilters first runs; from then on every call returns this same list
   * instance.
   */
  public List<ScaleRangeDisplayFilter> mFilters;

  /**
   * Public Constructor.
   *
   * @param filters  the {@link ScaleRangeDisplayFilter}s to use. Must not be {@code null}.
   */
  @SuppressWarnings("WeakerAccess")
  public ScaleDisplayFilterDefinition(Iterable<ScaleRangeDisplayFilter> filters) {
    this(createInternal(filters));
  }

  public static CoreScaleDisplayFilterDefinition createInternal(Iterable<ScaleRangeDisplayFilter> filters) {
    Preconditions.checkNotNull(filters, "filters");
    // A null filters argument fails here, before any native object exists; each element is
    // converted into an entry of the native array.
    return new CoreScaleDisplayFilterDefinition(ValueConverter.toCoreArray(filters, ScaleRangeDisplayFilter.class));
  }

  public ScaleDisplayFilterDefinition(CoreScaleDisplayFilterDefinition coreScaleDisplayFilterDefinition) {
    super(coreScaleDisplayFilterDefinition);
    mCoreScaleDisplayFilterDefinition = coreScaleDisplayFilterDefinition;
  }

  public static ScaleDisplayFilterDefinition createFromInternal(
      CoreScaleDisplayFilterDefinition coreScaleDisplayFilterDefinition) {
    // A null native object yields null rather than a wrapper, so optional native results can be
    // passed straight through.
    return coreScaleDisplayFilterDefinition == null ?
        null :
        new ScaleDisplayFilterDefinition(coreScaleDisplayFilterDefinition);
  }

  @Override
  public CoreScaleDisplayFilterDefinition getInternal() {
    return mCoreScaleDisplayFilterDefinition;
  }

  /**
   * Returns the list of filters of the filter definition.
   *
   * @return List of {@link ScaleRangeDisplayFilter}
   */
  @SuppressWarnings("WeakerAccess")
  public List<ScaleRangeDisplayFilter> getFilters() {
    if (mFilters == null) {
      mFilters = new CoreArrayList<>(mCoreScaleDisplayFilterDefinition.getFilters());
    }
    return mFilters;
  }

}
