package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.shared.cache.WrapperCache;
import com.esri.arcgisruntime.impl.util.CoreArrayList;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.arcgisservices.LabelDefinition;
import com.esri.arcgisruntime.data.FeatureSubtype;
import com.esri.arcgisruntime.internal.jni.CoreSubtypeSublayer;
import com.esri.arcgisruntime.symbology.Renderer;

import java.util.List;

/**
 * Represents the features of one subtype of a {@link SubtypeFeatureLayer}.
 *
 * <p> A subtype sublayer can be obtained with
 * {@link SubtypeFeatureLayer#getSublayerWithSubtypeCode(Object)}.
 */
public final class SubtypeSublayer extends ArcGISSublayer {

  /**
   * The callback builds wrappers with addToCache false, so the constructor does not register them
   * itself.
   */
  public static final WrapperCache.WrapperCallback<CoreSubtypeSublayer, SubtypeSublayer> WRAPPER_CALLBACK = sublayer -> new SubtypeSublayer(
      sublayer, false);
  public static final WrapperCache<CoreSubtypeSublayer, SubtypeSublayer> WRAPPER_CACHE = new WrapperCache<>(WRAPPER_CALLBACK);

  public final CoreSubtypeSublayer mCoreSubtypeSublayer;

  public FeatureSubtype mSubtype;
  public List<LabelDefinition> mLabelDefinitions;

  public SubtypeSublayer(CoreSubtypeSublayer coreSubtypeSublayer, boolean addToCache) {
    super(coreSubtypeSublayer);
    mCoreSubtypeSublayer = coreSubtypeSublayer;
    if (addToCache) {
      SubtypeSublayer.WRAPPER_CACHE.addWrapper(this, coreSubtypeSublayer);
    }
  }

  public static SubtypeSublayer createFromInternal(CoreSubtypeSublayer coreSubtypeSublayer) {
    return coreSubtypeSublayer != null ? SubtypeSublayer.WRAPPER_CACHE.getWrapper(coreSubtypeSublayer) : null;
  }

  @Override
  public CoreSubtypeSublayer getInternal() {
    return mCoreSubtypeSublayer;
  }

  /**
   * Creates a copy of this sublayer.
   *
   * @return A copy of this SubtypeSublayer.
   */
  @Override
  public ArcGISSublayer copy() {
    // The native clone is wrapped through createFromInternal, so the copy comes from
    // WRAPPER_CACHE. copyTo runs after that and needs the new wrapper to exist.
    SubtypeSublayer newSubtypeSublayer = createFromInternal(
        (CoreSubtypeSublayer) mCoreSubtypeSublayer.clone());
    super.copyTo(newSubtypeSublayer);
    return newSubtypeSublayer;
  }

  /**
   * Gets the label definitions for this sublayer.
   *
   * @return label definitions for this sublayer
   */
  @SuppressWarnings("WeakerAccess")
  public List<LabelDefinition> getLabelDefinitions() {
    //return existing label definitions if present
    if (mLabelDefinitions == null) {
      //add in label definitions for the sublayer
      mLabelDefinitions = new CoreArrayList<>(mCoreSubtypeSublayer.getLabelDefinitions());
    }
    return mLabelDefinitions;
  }

  /**
   * Gets the subtype for the sublayer.
   *
   * @return  subtype for the layer
   */
  @SuppressWarnings("WeakerAccess")
  public FeatureSubtype getSubtype() {
    // Cached only when the conversion gives a non-null value. A null result means the native
    // lookup repeats on the next call.
    if (mSubtype == null){
        mSubtype = FeatureSubtype.createFromInternal(mCoreSubtypeSublayer.getSubtype());
    }
    return mSubtype;
  }

  /**
   *
   * Enables and disables labelling for the subtype sub-layer.
   *
   * @param labelsEnabled true if labelling is enabled, else false for disabled.
   */
  public void setLabelsEnabled(boolean labelsEnabled) {
    mCoreSubtypeSublayer.setLabelsEnabled(labelsEnabled);
  }

  /**
   * Sets the maximum scale of the sublayer.
   *
   * @param maxScale the maximum scale of the sublayer
   */
  public void setMaxScale(double maxScale) {
    mCoreSubtypeSublayer.setMaxScale(maxScale);
  }

  /**
   * Sets the minimum scale of the sublayer.
   *
   * @param minScale the minimum scale of the sublayer
   */
  public void setMinScale(double minScale) {
    mCoreSubtypeSublayer.setMinScale(minScale);
  }

  /**
   * Sets the opacity of the layer. Values are from 0 to 1.
   *
   * @param opacity the opacity of the layer
   */
  @SuppressWarnings("WeakerAccess")
  public void setOpacity(float opacity) {
    // The value is checked against 0.0 to 1.0 before the native call, so a rejected opacity never
    // reaches the native sublayer.
    Preconditions.checkInRange(opacity, "opacity", 0.0, 1.0);
    mCoreSubtypeSublayer.setOpacity(opacity);
  }

  /**
   * Sets the renderer for the layer.
   *
   * @param renderer the renderer for the layer
   */
  @Override
  public void setRenderer(Renderer renderer) {
    // The base class setRenderer runs first, and then the native object is set. A null renderer is
    // passed natively as null.
    super.setRenderer(renderer);
    //set renderer on native object.
    mCoreSubtypeSublayer.setRenderer(renderer != null ? renderer.getInternal() : null);
  }
}
