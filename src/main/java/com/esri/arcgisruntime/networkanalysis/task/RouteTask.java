package com.esri.arcgisruntime.networkanalysis.task;

import com.esri.arcgisruntime.ApiKeyResource;
import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.FeatureCollection;
import com.esri.arcgisruntime.data.TransportationNetworkDataset;
import com.esri.arcgisruntime.impl.apikey.ApiKeyResourceImpl;
import com.esri.arcgisruntime.impl.concurrent.TaskFuture;
import com.esri.arcgisruntime.impl.loadable.LoadableDelegate;
import com.esri.arcgisruntime.impl.request.RequestHandler;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreResourceProvider;
import com.esri.arcgisruntime.internal.jni.CoreRouteTask;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteParameters;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteResult;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteTaskInfo;

/**
 * Provides functionality for routing, either through a service URL, a local geodatabase network or a transportation
 * network dataset.
 */
public final class RouteTask implements Loadable, RemoteResource, ApiKeyResource {

  public final CoreRouteTask mCoreRouteTask;
  public final RequestHandler mRequestHandler = new RequestHandler();
  public final LoadableDelegate mLoadableInner;
  public final ApiKeyResourceImpl mApiKeyResourceImpl;

  public String mUrl;
  public Credential mCredentials;
  public RouteTaskInfo mRouteTaskInfo;
  public RequestConfiguration mRequestConfiguration;
  public TransportationNetworkDataset mTransportationNetworkDataset;

  /**
   * Creates a route task working with a service URL.
   *
   * @param uri the URL of the service.
   */
  public RouteTask(String uri) {
    // Validation runs in the static helper because this() must come first. The URL is recorded
    // only after the core task exists.
    this(createCoreTask(uri));
    mUrl = uri;
  }

  public static CoreRouteTask createCoreTask(String uri) {
    // Rejects a null or empty URL before a core route task is created. The error reports the
    // parameter as "url" even though the argument is named uri.
    Preconditions.checkNotEmpty(uri,"url");
    return new CoreRouteTask(uri);
  }

  /**
   * Reads mCoreRouteTask, so the constructor must assign that field before calling this method.
   */
  private LoadableDelegate createLoadableInner() {
    return new LoadableDelegate(this, mCoreRouteTask, this::onRequest);
  }

  @Override
  public void addDoneLoadingListener(Runnable runnable) {
    mLoadableInner.addDoneLoadingListener(runnable);
  }

  @Override
  public void addLoadStatusChangedListener(
      LoadStatusChangedListener loadStatusChangedListener) {
    mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * Gets the task info of the route task.
   *
   * @return the task info
   */
  public RouteTaskInfo getRouteTaskInfo() {
    // The first call wraps the core route task info and later calls reuse it. A null result is not
    // cached, so the core is asked again next time.
    if (mRouteTaskInfo == null) {
      mRouteTaskInfo = RouteTaskInfo.createFromInternal(mCoreRouteTask.getRouteTaskInfo());
    }
    return mRouteTaskInfo;
  }

  /**
   * Gets the transportation network dataset of the task.
   *
   * @return the transportation network dataset
   */
  public TransportationNetworkDataset getTransportationNetworkDataset() {
    // The dataset constructor does not seed this field. The first call therefore wraps the core's
    // dataset instead of returning the instance that was passed in.
    if (mTransportationNetworkDataset == null) {
      mTransportationNetworkDataset = TransportationNetworkDataset
          .createFromInternal(mCoreRouteTask.getTransportationNetworkDataset());
    }
    return mTransportationNetworkDataset;
  }

  @Override
  public String getApiKey() {
    return mApiKeyResourceImpl.getApiKey();
  }

  /**
   * Get the task's credential, as set using {@link #setCredential(Credential)}.
   *
   * @return the credential
   */
  @Override
  public Credential getCredential() {
    // The credential and request configuration are stored only on this object. Requests from the
    // core reach the handler with this task as an argument.
    return mCredentials;
  }

  /**
   * Returns an ArcGISRuntimeException object containing details about any error encountered while loading this object.
   */
  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  /**
   * Gets the task's request configuration.
   *
   * @return the request configuration
   */
  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  @Override
  public String getUri() {
    // Null unless the task was created from a URL, because only the URL constructor sets mUrl.
    return mUrl;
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
  public boolean removeLoadStatusChangedListener(
      LoadStatusChangedListener loadStatusChangedListener) {
    return mLoadableInner.removeLoadStatusChangedListener(loadStatusChangedListener);
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  /**
   * Sets the API key.
   *
   * @param apiKey the API key
   */
  @Override
  public void setApiKey(String apiKey) {
    mApiKeyResourceImpl.setApiKey(apiKey);
  }

  /**
   * Sets the task's credential.
   *
   * @param credential the credential
   */
  @Override
  public void setCredential(Credential credential) {
    mCredentials = credential;
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }

  /**
   * Creates a route task working with a local transportation network dataset by dataset path and network name.
   *
   * @param databasePath the file path to the .geodatabase
   * @param networkName  the name of the transportation network dataset stored in the Geodatabase
   */
  public RouteTask(String databasePath, String networkName) {
    // Leaves mUrl null, so getUri returns null for a geodatabase-backed task.
    this(createCoreTaskFromPath(databasePath, networkName));
  }

  public static CoreRouteTask createCoreTaskFromPath(String databasePath, String networkName){
    // Both the path and the network name must be non-empty. Each check names its own parameter in
    // the failure.
    Preconditions.checkNotEmpty(databasePath,"databasePath");
    Preconditions.checkNotEmpty(networkName,"networkName");
    return new CoreRouteTask(databasePath, networkName);
  }

  /**
   * Creates a route task working with a transportation network dataset.
   *
   * @param dataset transportation network dataset object
   */
  public RouteTask(TransportationNetworkDataset dataset) {
    // The dataset is passed to the core only, and no reference to it is kept on this object.
    this(createCoreTaskFromDataset(dataset));
  }

  private void handleRequest(CoreRequest coreRequest) {
    mRequestHandler.handleRequest(coreRequest, this);
  }

  /**
   * The core task is assigned first because createLoadableInner and the API key holder both read
   * it. Here the load delegate is built before the API key holder.
   */
  public RouteTask(CoreRouteTask coreRouteTask){
    mCoreRouteTask =coreRouteTask;
    mLoadableInner = createLoadableInner();
    mApiKeyResourceImpl = new ApiKeyResourceImpl(mCoreRouteTask );
  }

  /**
   * Creates the core route task for the given transportation network dataset.
   *
   * @param transportationNetworkDataset transportation network dataset
   * @return a new core route task
   */
  public static CoreRouteTask createCoreTaskFromDataset(TransportationNetworkDataset transportationNetworkDataset){
    // Checked before getInternal is called, so a null dataset fails with the name "dataset".
    Preconditions.checkNotNull(transportationNetworkDataset,"dataset");
    return new CoreRouteTask(transportationNetworkDataset.getInternal());
  }

  /**
   * Set the resource provider used to retrieve resources.
   *
   * @param resourceProvider the provider used to retrieve resources
   */
  public void setResourceProvider(CoreResourceProvider resourceProvider) {
    mCoreRouteTask.setResourceProvider(resourceProvider);
  }

  /**
   * Exposes the underlying core task, which is shared with this object rather than copied.
   */
  public CoreRouteTask getCoreRouteTask() {
    return mCoreRouteTask;
  }

  /**
   * Fetches a set of default parameters.
   *
   * @return A ListenableFuture that can be used to monitor the progress of the operation and is notified on completion
   *     of the operation
   */
  public ListenableFuture<RouteParameters> fetchDefaultParameters() {
    CoreTask coreTask = mCoreRouteTask.createDefaultParameters();
    return new TaskFuture<RouteParameters>(coreTask) {
      @Override
      public RouteParameters convertResult(CoreElement coreElement) {
        return RouteParameters.createFromInternal(coreElement.getRouteParameters());
      }
    };
  }

  /**
   * Fetches a set of default parameters from the given FeatureCollection.
   *
   * @param featureCollection a featureCollection to use as a template for creating the returned parameter object.
   * @return A ListenableFuture that can be used to monitor the progress of the operation and is notified on completion
   *     of the operation
   */
  public ListenableFuture<RouteParameters> fetchParametersFromFeatureCollection(
      FeatureCollection featureCollection) {
    // Checked before getInternal is called. The feature collection acts only as a template for the
    // returned parameters.
    Preconditions.checkNotNull(featureCollection,"featureCollection");
    CoreTask coreTask = mCoreRouteTask.createParametersFromFeatureCollection(featureCollection.getInternal());
    return new TaskFuture<RouteParameters>(coreTask) {
      @Override
      public RouteParameters convertResult(CoreElement coreElement) {
        return RouteParameters.createFromInternal(coreElement.getRouteParameters());
      }
    };
  }

  /**
   * Asynchronously fetches a set of default parameters from the given Portal Item.
   *
   * @param portalItem the portalItem to use as a template for creating the returned parameter object.
   * @return A ListenableFuture that can be used to monitor the progress of the operation and is notified on completion
   *     of the operation
   */
  public ListenableFuture<RouteParameters> fetchParametersFromPortalItem(
      PortalItem portalItem) {
    // Checked before getInternal is called. The portal item acts only as a template for the
    // returned parameters.
    Preconditions.checkNotNull(portalItem,"portalItem");
    CoreTask coreTask = mCoreRouteTask
        .createParametersFromPortalItem(portalItem.getInternal());
    return new TaskFuture<RouteParameters>(coreTask) {
      @Override
      public RouteParameters convertResult(CoreElement coreElement) {
        return RouteParameters.createFromInternal(coreElement.getRouteParameters());
      }
    };
  }

  /**
   * Returns the result of the routing task.
   *
   * @param routeParameters a set of parameters for the routing task
   * @return A ListenableFuture that can be used to monitor the progress of the operation and is notified on completion
   *     of the operation
   */
  public ListenableFuture<RouteResult> solve(RouteParameters routeParameters) {
    // Starts the solve on the core. The result is converted only when the core task completes.
    CoreTask coreTask = mCoreRouteTask.solveRoute(routeParameters.getInternal());

    return new TaskFuture<RouteResult>(coreTask) {
      @Override
      public RouteResult convertResult(CoreElement coreElement) {
        // a solve without a result element yields a null result
        if (coreElement == null) {
          return null;
        }
        return RouteResult.createFromInternal(coreElement.getRouteResult());
      }
    };
  }

  /**
   * Asynchronously solves a route from the given FeatureCollection.
   *
   * @param collection a featureCollection configured for routing
   * @return A ListenableFuture that can be used to monitor the progress of the operation and is notified on completion
   *     of the operation
   */
  public static ListenableFuture<RouteResult> solveFromFeatureCollection(
      FeatureCollection collection) {
    // This method is static, so no RouteTask instance is involved. This class's credential, API
    // key, request configuration and request handler do not apply to this solve.
    Preconditions.checkNotNull(collection,"featureCollection");
    CoreTask coreTask = CoreRouteTask.solveRouteFromFeatureCollection(collection.getInternal());
    return new TaskFuture<RouteResult>(coreTask) {
      @Override
      public RouteResult convertResult(CoreElement coreElement) {
        return RouteResult.createFromInternal(coreElement.getRouteResult());
      }
    };
  }

  /**
   * Asynchronously solves a route from the given PortalItem.
   *
   * @param portalItem a portal item configured for routing
   * @return A ListenableFuture that can be used to monitor the progress of the operation and is notified on completion
   *     of the operation
   */
  public static ListenableFuture<RouteResult> solveFromPortalItem(PortalItem portalItem) {
    // This method is static like solveFromFeatureCollection, so no instance settings or request
    // handler apply. The portal item is checked before getInternal is called.
    Preconditions.checkNotNull(portalItem,"portalItem");
    CoreTask coreTask = CoreRouteTask.solveRouteFromPortalItem(portalItem.getInternal());
    return new TaskFuture<RouteResult>(coreTask) {
      @Override
      public RouteResult convertResult(CoreElement coreElement) {
        return RouteResult.createFromInternal(coreElement.getRouteResult());
      }
    };
  }

  // Forwards requests raised by the core task to the request handler.
  private void onRequest(CoreRequest coreRequest) {
    handleRequest(coreRequest);
  }
}
