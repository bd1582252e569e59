package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.ArcGISFeatureTable;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.impl.util.ElementConverter;
import com.esri.arcgisruntime.shared.util.EnumConverter;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.impl.wrapper.ConvertingFuture;
import com.esri.arcgisruntime.shared.cache.WrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreDimensionLayer;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.mapping.Item;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

/**
 * A layer that contains Dimension features.
 */
public final class DimensionLayer extends Layer implements RemoteResource {

	/**
	 * Used by the cache to wrap a native layer that has no wrapper yet. Passing false keeps the
	 * constructor from calling WRAPPER_CACHE.put while the cache is building this wrapper.
	 */
	public static final WrapperCache.Callback<CoreDimensionLayer, DimensionLayer> WRAPPER_CALLBACK =
			coreDimensionLayer -> new DimensionLayer(coreDimensionLayer, null, null, false);
	public static final WrapperCache<CoreDimensionLayer, DimensionLayer> WRAPPER_CACHE = new WrapperCache<>(WRAPPER_CALLBACK);

	public static DimensionLayer createFromInternal(CoreDimensionLayer internalObject) {
		// Null gives null. Other lookups go through the cache, so a native layer is not rewrapped
		// on every call.
		return internalObject == null ? null : DimensionLayer.WRAPPER_CACHE.getOrCreate(internalObject);
	}

	public final CoreDimensionLayer mCoreDimensionLayer;
	public Credential mCredential;
	public ArcGISFeatureTable mArcGISFeatureTable;
	public RequestConfiguration mRequestConfiguration;

	/**
	 * Clears the collection of features selected in this layer.
	 */
	public void clearSelection() {
		mCoreDimensionLayer.clearSelection();
	}

	/**
	 * Returns a copy of this DimensionLayer.
	 */
	public DimensionLayer copy() {

		// The clone is a new native layer with a new wrapper. Credential and request configuration
		// are held only in Java fields, so the copy starts with both null.
		return DimensionLayer.createFromInternal((CoreDimensionLayer) mCoreDimensionLayer.clone());
	}

	@Override
	public Credential getCredential() {
		return mCredential;
	}

	/**
	 * Gets the definition expression of this layer.
	 *
	 * @return definition expression
	 */
	public String getDefinitionExpression() {
		return mCoreDimensionLayer.getDefinitionExpression();
	}

	/**
	 * Gets the feature table for this layer.
	 */
	public ArcGISFeatureTable getFeatureTable() {
		// The constructor already fills this field. It is looked up again only while it is still
		// null, for example when the native layer returned no table.
		if (mArcGISFeatureTable == null) {
			mArcGISFeatureTable = (ArcGISFeatureTable) EnumConverter.convert(mCoreDimensionLayer.getFeatureTable());
		}
		return mArcGISFeatureTable;
	}

	/**
	 * Gets the layer ID.
	 *
	 * @return the layer ID.
	 */
	public long getLayerId() {
		return mCoreDimensionLayer.getLayerId();
	}

	/**
	 * Gets the reference scale for the layer.
	 */
	public double getReferenceScale() {
		return mCoreDimensionLayer.getReferenceScale();

	}

	@Override
	public RequestConfiguration getRequestConfiguration() {
		return mRequestConfiguration;
	}

	/**
	 * Gets the features that are currently selected in this layer.
	 */
	public ListenableFuture<FeatureQueryResult> getSelectedFeaturesAsync() {

		return new ConvertingFuture<FeatureQueryResult>(mCoreDimensionLayer.getSelectedFeaturesAsync()) {
			@Override
			public FeatureQueryResult convertResult(CoreElement result) {
				return (FeatureQueryResult) ElementConverter.toObject(result);
			}
		};
	}

	/**
	 * Gets URI that this DimensionLayer is accessing data from.
	 */
	@Override
	public String getUri() {
		return mCoreDimensionLayer.getURI();
	}

	@Override
	public void onRequestRequired(CoreRequest internalRequest) {
		// Native requests for this layer go through mRequestHandler with this layer as the
		// resource.
		mRequestHandler.handle(internalRequest, this);
	}

	/**
	 * Resets the visibility of all features in the dimension layer back to being visible.
	 */
	public void resetFeaturesVisible() {
		mCoreDimensionLayer.resetFeaturesVisible();
	}

	/**
	 * Adds a feature to the currently selected features.
	 */
	public void selectFeature(Feature feature) {
		Preconditions.checkNotNull(feature, "feature");

		mCoreDimensionLayer.selectFeature(feature.getInternal());
	}

	/**
	 * Adds a collection of features to the currently selected features.
	 */
	public void selectFeatures(Iterable<Feature> features) {
		Preconditions.checkNotNull(features, "features");

		mCoreDimensionLayer.selectFeatures(ElementConverter.toInternalVector(features, Feature.class));
	}

	/**
	 * Performs a query on all of the Features in the layer's FeatureTable. The Features resulting from the query are
	 * selected.
	 */
	public ListenableFuture<FeatureQueryResult> selectFeaturesAsync(QueryParameters queryParameters,
																	FeatureLayer.SelectionMode selectionMode) {
		// The names in these checks, "parameters" and "mode", are the ones exception messages
		// show.
		Preconditions.checkNotNull(queryParameters, "parameters");
		Preconditions.checkNotNull(selectionMode, "mode");
		return new ConvertingFuture<FeatureQueryResult>(
				mCoreDimensionLayer.selectFeaturesAsync(queryParameters.getInternal(), EnumConverter.convert(selectionMode))) {
			@Override
			public FeatureQueryResult convertResult(CoreElement result) {
				return (FeatureQueryResult) ElementConverter.toObject(result);
			}
		};
	}

	@Override
	public void setCredential(Credential credential) {
		mCredential = credential;

	}

	/**
	 * Sets a definition expression to define which features are available to show in this DimensionLayer.
	 *
	 * @param definitionExpression the definition expression
	 */
	public void setDefinitionExpression(String definitionExpression) {
		// Only null is rejected; an empty expression is passed on to the native layer.
		Preconditions.checkNotNull(definitionExpression, "definitionExpression");

		mCoreDimensionLayer.setDefinitionExpression(definitionExpression);
	}

	/**
	 * Sets a feature's visibility in this layer.
	 *
	 * @param feature feature to show or hide
	 * @param shouldDisplay true - set the feature as visible, false - set the feature as hidden
	 */
	public void setFeatureVisible(Feature feature, boolean shouldDisplay) {
		Preconditions.checkNotNull(feature, "feature");

		mCoreDimensionLayer.setFeatureVisible(feature.getInternal(), shouldDisplay);
	}

	/**
	 * Sets a list of features which should be visible or hidden.
	 *
	 * @param features features to show or hide
	 * @param shouldDisplay true - set the features as visible, false - set the features as hidden
	 */
	public void setFeaturesVisible(Iterable<Feature> features, boolean shouldDisplay) {
		Preconditions.checkNotNull(features, "features");

		mCoreDimensionLayer.setFeaturesVisible(ElementConverter.toInternalVector(features, Feature.class), shouldDisplay);
	}

	@Override
	public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
		mRequestConfiguration = requestConfiguration;
	}

	/**
	 * Removes a feature from the currently selected features.
	 */
	public void unselectFeature(Feature feature) {
		Preconditions.checkNotNull(feature, "feature");
		mCoreDimensionLayer.unselectFeature(feature.getInternal());

	}

	/**
	 * Removes a collection of features from the currently selected features.
	 */
	public void unselectFeatures(Iterable<Feature> features) {
		Preconditions.checkNotNull(features, "features");
		mCoreDimensionLayer.unselectFeatures(ElementConverter.toInternalVector(features, Feature.class));
	}

	public static CoreDimensionLayer createInternal(ArcGISFeatureTable arcGISFeatureTable) {
		Preconditions.checkNotNull(arcGISFeatureTable, "featureTable");
		return new CoreDimensionLayer(arcGISFeatureTable.getInternal());
	}

	@Override
	public CoreDimensionLayer getInternal() {
		return mCoreDimensionLayer;
	}

	/**
	 * The layer id is not range-checked here; only a null item is rejected.
	 */
	public static CoreDimensionLayer createInternalFromItem(Item portalItem, long dimensionLayerId) {
		Preconditions.checkNotNull(portalItem, "item");

		return new CoreDimensionLayer(portalItem.getInternal(), dimensionLayerId);
	}

	public static CoreDimensionLayer createInternalFromUri(String uri) {
		// The URI must be non-empty, and this is checked before any native layer is built.
		Preconditions.checkNotEmpty(uri, "uri");

		return new CoreDimensionLayer(uri);
	}

	/**
	 * Creates a DimensionLayer with a feature table.
	 *
	 * @param featureTable ArcGISFeatureTable to add on the DimensionLayer
	 */
	public DimensionLayer(ArcGISFeatureTable featureTable) {
		// The caller's table instance is kept rather than rewrapped from native, so
		// getFeatureTable returns that same object.
		this(DimensionLayer.createInternal(featureTable), featureTable, null, true);
	}

	/**
	 * Initializes a new DimensionLayer from an item and a layer id.
	 *
	 * @param item the item
	 * @param dimensionLayerId the layer id
	 */

	public DimensionLayer(PortalItem item, long dimensionLayerId) {
		// The item passed in becomes mItem directly, so it is not converted back from the native
		// item.
		this(DimensionLayer.createInternalFromItem(item, dimensionLayerId), null, item, true);
	}

	/**
	 * Initializes a new DimensionLayer from a URL.
	 *
	 * @param url the URL
	 */
	public DimensionLayer(String url) {
		this(DimensionLayer.createInternalFromUri(url), null, null, true);
	}

	public DimensionLayer(CoreDimensionLayer coreDimensionLayer, ArcGISFeatureTable arcGISFeatureTable,
			PortalItem portalItem, boolean addToCache) {
		super(coreDimensionLayer);
		mCoreDimensionLayer = coreDimensionLayer;

		if (arcGISFeatureTable == null) {
			mArcGISFeatureTable = (ArcGISFeatureTable) EnumConverter.convert(coreDimensionLayer.getFeatureTable());
		} else {
			mArcGISFeatureTable = arcGISFeatureTable;
		}

		if (portalItem == null) {
			// When no item is supplied, it is derived from the native layer.
			mItem = EnumConverter.convert(coreDimensionLayer.getItem());
		} else {
			mItem = portalItem;
		}

		// Public constructors pass true, so a layer built in Java is the one found when its native
		// layer returns through createFromInternal.
		if (addToCache) {
			WRAPPER_CACHE.put(this, coreDimensionLayer);
		}
	}
}
