package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.shared.cache.WrapperCache;
import com.esri.arcgisruntime.impl.util.CoreArrayList;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.impl.util.ValueConverter;
import com.esri.arcgisruntime.data.ArcGISFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreSubtypeFeatureLayer;
import com.esri.arcgisruntime.mapping.Item;

import java.util.List;

/**
 * A feature layer whose features are grouped into {@link SubtypeSublayer}s by subtype.
 */
public final class SubtypeFeatureLayer extends FeatureLayer {
  /**
   * The callback builds wrappers with addToCache false. Only the public constructors register
   * themselves in WRAPPER_CACHE.
   */
  public static final WrapperCache.WrapperCallback<CoreSubtypeFeatureLayer, SubtypeFeatureLayer> WRAPPER_CALLBACK = layer -> new SubtypeFeatureLayer(
      layer, false);

  public static final WrapperCache<CoreSubtypeFeatureLayer, SubtypeFeatureLayer> WRAPPER_CACHE = new WrapperCache<>(
      WRAPPER_CALLBACK);

  public final CoreSubtypeFeatureLayer mCoreSubtypeFeatureLayer;
  public List<SubtypeSublayer> mSubtypeSublayers;

  /**
   * Creates a SubtypeFeatureLayer from a feature table.
   *
   * @param featureTable the feature table to create the layer with.
   */
  public SubtypeFeatureLayer(ArcGISFeatureTable featureTable) {
    this(createInternal(featureTable), true);
  }

  public static SubtypeFeatureLayer createFromInternal(CoreSubtypeFeatureLayer coreFeatureLayer) {
    return coreFeatureLayer != null ? WRAPPER_CACHE.getWrapper(coreFeatureLayer) : null;
  }

  /**
   * Gets the sublayer in the subtype feature layer based on the subtype code specified.
   *
   * @param subtypeCode the subtype code to get the sublayer for
   * @return the sublayer in the subtype feature layer based on the subtype code specified
   */
  @SuppressWarnings("WeakerAccess")
  public SubtypeSublayer getSublayerWithSubtypeCode(Object subtypeCode) {
    // The failure reports the argument as "code", not "subtypeCode".
    Preconditions.checkNotNull(subtypeCode, "code");

    // May return null, because SubtypeSublayer.createFromInternal maps a null native sublayer to
    // null.
    return SubtypeSublayer.createFromInternal(
        mCoreSubtypeFeatureLayer.getSublayerWithSubtypeCode(ValueConverter.toCoreElement(subtypeCode)));
  }

  /**
   * Gets the sublayer in the subtype feature layer based on the subtype name specified.
   *
   * @param subtypeName the subtype name to get the sublayer for
   * @return the sublayer in the subtype feature layer based on the subtype name specified
   */
  @SuppressWarnings("WeakerAccess")
  public SubtypeSublayer getSublayerWithSubtypeName(String subtypeName) {
    Preconditions.checkString(subtypeName, "name");

    return SubtypeSublayer.createFromInternal(mCoreSubtypeFeatureLayer.getSublayerWithSubtypeName(subtypeName));
  }

  /**
   * Gets the sublayers based on subtypes for this layer.
   *
   * @return the sublayers based on subtypes for this layer.
   */
  @SuppressWarnings("WeakerAccess")
  public List<SubtypeSublayer> getSubtypeSublayers() {
    // return the existing collection if valid
    if (mSubtypeSublayers == null) {
      // Built on first call and then cached, so every call returns the same list instance.
      mSubtypeSublayers = new CoreArrayList<>(mCoreSubtypeFeatureLayer.getSubtypeSublayers());
    }
    return mSubtypeSublayers;
  }

  /**
   * Creates a SubtypeFeatureLayer wrapping a native SubtypeFeatureLayer.
   *
   * @param coreSubtypeFeatureLayer A native SubtypeFeatureLayer.
   * @param addToCache boolean flag on whether to add this feature layer to the cache.
   */
  public SubtypeFeatureLayer(CoreSubtypeFeatureLayer coreSubtypeFeatureLayer, boolean addToCache) {
    // FeatureLayer is given null and false. Registration in this class's own WRAPPER_CACHE depends
    // only on addToCache.
    super(coreSubtypeFeatureLayer, null, false);
    mCoreSubtypeFeatureLayer = coreSubtypeFeatureLayer;
    if (addToCache) {
      WRAPPER_CACHE.addWrapper(this, coreSubtypeFeatureLayer);
    }
  }

  public static CoreSubtypeFeatureLayer createInternal(ArcGISFeatureTable featureTable) {
    Preconditions.checkNotNull(featureTable, "featureTable");
    return new CoreSubtypeFeatureLayer(featureTable.getInternal());
  }

  public static CoreSubtypeFeatureLayer createInternal(Item item, long layerId) {
    Preconditions.checkNotNull(item, "item");
    // layerId is passed on unchecked. Only item is null-checked.
    return new CoreSubtypeFeatureLayer(item.getInternal(), layerId);
  }

  @Override
  public CoreSubtypeFeatureLayer getInternal() {
    return mCoreSubtypeFeatureLayer;
  }

  /**
   * Creates a Subtype Feature Layer from a portal item and layer ID.
   *
   * @param item the portal item from which to create the Subtype Feature Layer
   * @param layerId the layer ID for the Subtype Feature Layer resource within the given item
   */
  @SuppressWarnings("WeakerAccess")
  public SubtypeFeatureLayer(Item item, long layerId) {
    this(createInternal(item, layerId), true);
    // mItem is set only after this(...) has built and cached the wrapper. The feature-table
    // constructor leaves mItem unset.
    this.mItem = item;
  }
}
