/*
 * Wraps a native OGC feature service and routes its loading lifecycle through a LoadableDelegate
 * built in the constructor, so every Loadable method here forwards to that delegate. When native
 * code needs a network request, the delegate's callback reaches onRequest, which passes it through
 * dispatchRequest to the RequestHandler together with this service. The credential and the request
 * configuration are kept only in Java fields. Service info and custom parameters are fetched from
 * native code on first access and then cached.
 */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.impl.loadable.LoadableDelegate;
import com.esri.arcgisruntime.impl.request.RequestHandler;
import com.esri.arcgisruntime.shared.util.NativeMap;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.CoreOGCFeatureService;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

import java.util.Map;

/**
 * An OGC feature service that is used to obtain features.
 */
public final class OgcFeatureService implements Loadable, RemoteResource {

	public final CoreOGCFeatureService mCoreOGCFeatureService;

	/**
	 * One handler serves every request this service dispatches, and handle receives this service
	 * alongside each request.
	 */
	public final RequestHandler mRequestHandler = new RequestHandler();
	public RequestConfiguration mRequestConfiguration = null;
	public Credential mCredential = null;
	public OgcFeatureServiceInfo mOgcFeatureServiceInfo;
	public LoadableDelegate mLoadableInner;
	public CustomParameterMap mCustomParameters;

	/**
	 * Creates an OGC feature service with the specified url endpoint.
	 *
	 * @param url url to the endpoint of the OGC Feature Service.
	 */
	public OgcFeatureService(String url) {
		// createInternal runs before the delegating constructor, so an empty url fails before any
		// native object exists.
		this(OgcFeatureService.createInternal(url));
	}

	public static CoreOGCFeatureService createInternal(String url) {
		Preconditions.checkNotEmpty(url, "url");
		return new CoreOGCFeatureService(url);
	}

	@Override
	public void addDoneLoadingListener(Runnable runnable) {
		mLoadableInner.addDoneLoadingListener(runnable);
	}

	@Override
	public void addLoadStatusChangedListener(LoadStatusChangedListener value) {
		mLoadableInner.addLoadStatusChangedListener(value);
	}

	@Override
	public void cancelLoad() {
		mLoadableInner.cancelLoad();
	}

	private void dispatchRequest(CoreRequest request) {
		mRequestHandler.handle(request, this);
	}

	@Override
	public Credential getCredential() {
		return mCredential;
	}

	/**
	 * Gets the custom parameters to append to the network requests of the OGC feature service.
	 */
	public Map<String, String> getCustomParameters() {
		if (mCustomParameters == null) {
			// Built once over the native dictionary and reused on later calls.
			mCustomParameters = new CustomParameterMap(mCoreOGCFeatureService.getCustomParameters());
		}

		return mCustomParameters;
	}

	/**
	 * Get a reference to the CoreOGCFeatureService object.
	 */
	public CoreOGCFeatureService getInternal() {
		return mCoreOGCFeatureService;
	}

	@Override
	public ArcGISRuntimeException getLoadError() {
		return mLoadableInner.getLoadError();
	}

	@Override
	public LoadStatus getLoadStatus() {
		return mLoadableInner.getLoadStatus();
	}

	@Override
	public RequestConfiguration getRequestConfiguration() {
		return mRequestConfiguration;
	}

	/**
	 * Gets the service information. It may be null until the service is loaded.
	 */
	public OgcFeatureServiceInfo getServiceInfo() {
		// Only a non-null result is cached: while createFromInternal returns null, each call asks
		// native code again.
		if (mOgcFeatureServiceInfo == null) {
			mOgcFeatureServiceInfo = OgcFeatureServiceInfo.createFromInternal(mCoreOGCFeatureService.getServiceInfo());
		}

		return mOgcFeatureServiceInfo;
	}

	/**
	 * Gets URI to this OGC feature service.
	 */
	@Override
	public String getUri() {
		// Reads the same native URL as the deprecated getUrl.
		return mCoreOGCFeatureService.getURL();
	}

	/**
	 * Gets the service URL.
	 */
	@Deprecated
	public String getUrl() {
		return mCoreOGCFeatureService.getURL();
	}

	@Override
	public void loadAsync() {
		mLoadableInner.loadAsync();
	}

	@Override
	public boolean removeDoneLoadingListener(Runnable runnable) {
		return mLoadableInner.removeDoneLoadingListener(runnable);
	}

	@Override
	public boolean removeLoadStatusChangedListener(LoadStatusChangedListener value) {
		return mLoadableInner.removeLoadStatusChangedListener(value);
	}

	@Override
	public void retryLoadAsync() {
		mLoadableInner.retryLoadAsync();
	}

	@Override
	public void setCredential(Credential credential) {
		// Stored only in this field; nothing here passes the credential to native code.
		mCredential = credential;
	}

	@Override
	public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
		mRequestConfiguration = requestConfiguration;
	}

	private void onRequest(CoreRequest request) {
		dispatchRequest(request);
	}

	public static OgcFeatureService createFromInternal(CoreOGCFeatureService coreOGCFeatureService) {
		// Builds a new wrapper on every call, so two calls for the same native object give
		// separate instances with separate cached fields.
		return coreOGCFeatureService != null ? new OgcFeatureService(coreOGCFeatureService) : null;
	}

	public OgcFeatureService(CoreOGCFeatureService coreOGCFeatureService) {
		this.mCoreOGCFeatureService = coreOGCFeatureService;

		// The delegate is built from the native field assigned just above, so that assignment must
		// come first.
		mLoadableInner = new LoadableDelegate(this, mCoreOGCFeatureService, request -> {
			onRequest(request);
		});
	}

	/**
	 * Represents custom query parameters sent to an OGC feature service over an HTTP request.
	 */
	public static final class CustomParameterMap extends NativeMap<String, String> {

		public CustomParameterMap(CoreDictionary coreDictionary) {
			super(coreDictionary);
		}

		@Override
		public String put(String key, String value) {
			// An empty key is rejected before the entry reaches the native dictionary; the value
			// gets no check here.
			Preconditions.checkNotEmpty(key, "key");
			return super.put(key, value);
		}
	}
}
