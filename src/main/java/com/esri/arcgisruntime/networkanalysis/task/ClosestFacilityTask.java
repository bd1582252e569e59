package com.esri.arcgisruntime.networkanalysis.task;

import com.esri.arcgisruntime.ApiKeyResource;
import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.TransportationNetworkDataset;
import com.esri.arcgisruntime.impl.apikey.ApiKeyResourceImpl;
import com.esri.arcgisruntime.impl.concurrent.TaskFuture;
import com.esri.arcgisruntime.impl.loadable.LoadableDelegate;
import com.esri.arcgisruntime.impl.request.RequestHandler;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.internal.jni.CoreClosestFacilityTask;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreResourceProvider;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.tasks.networkanalysis.ClosestFacilityParameters;
import com.esri.arcgisruntime.tasks.networkanalysis.ClosestFacilityResult;
import com.esri.arcgisruntime.tasks.networkanalysis.ClosestFacilityTaskInfo;

/**
 * Used to find the nearest facility (or facilities) on a transportation network, either through a service URL, a
 * local geodatabase network or a transportation network dataset.
 */
public final class ClosestFacilityTask implements Loadable, RemoteResource, ApiKeyResource {

  public final CoreClosestFacilityTask mCoreClosestFacilityTask;
  public final RequestHandler mRequestHandler = new RequestHandler();
  public final LoadableDelegate mLoadableInner;
  public final ApiKeyResourceImpl mAPIKeyResourceImpl;

  public String mUrl;
  public Credential mCredentials;
  public ClosestFacilityTaskInfo mClosestFacilityTaskInfo;
  public RequestConfiguration mRequestConfiguration;
  public TransportationNetworkDataset mTransportationNetworkDataset;

  /**
   * Constructs a ClosestFacilityTask with a URL.
   *
   * @param url the URL of the service
   */
  public ClosestFacilityTask(String url) {
    // The argument is validated in a static helper because this() must be the first statement.
    // mUrl can only be set once the delegating constructor has returned.
    this(createCoreTask(url));
    mUrl = url;
  }

  /**
   * Fails on a null or empty URL before any core task is built, so an invalid URL never creates a
   * native object.
   */
  public static CoreClosestFacilityTask createCoreTask(String url){
    Preconditions.checkNotEmpty(url,"url");
    return new CoreClosestFacilityTask(url);
  }

  /**
   * Reads mCoreClosestFacilityTask, so it must only be called after that field is assigned in the
   * constructor. Requests raised by the core task while loading are routed to onRequest.
   */
  private LoadableDelegate createLoadableInner() {
    return new LoadableDelegate(this, mCoreClosestFacilityTask, this::onRequest);
  }

  @Override
  public void addDoneLoadingListener(Runnable runnable) {
    mLoadableInner.addDoneLoadingListener(runnable);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
    mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
  }

  /**
   * Gets the task information of the closest facility task.
   *
   * @return the closest facility's task information
   */
  public ClosestFacilityTaskInfo getClosestFacilityTaskInfo() {
    // Wraps the core task info on the first call and returns that same wrapper afterwards. A null
    // result is not cached, so the next call asks the core again.
    if (mClosestFacilityTaskInfo == null) {
      mClosestFacilityTaskInfo = ClosestFacilityTaskInfo
          .createFromInternal(mCoreClosestFacilityTask.getClosestFacilityTaskInfo());
    }
    return mClosestFacilityTaskInfo;
  }

  /**
   * Gets the transportation network dataset of the task.
   *
   * @return the transportation network dataset
   */
  public TransportationNetworkDataset getTransportationNetworkDataset() {
    // The dataset constructor fills this field in advance, so that caller's own instance is
    // returned. Otherwise the core dataset is wrapped on the first non-null result and reused.
    if (mTransportationNetworkDataset == null) {
      mTransportationNetworkDataset = TransportationNetworkDataset
          .createFromInternal(mCoreClosestFacilityTask.getTransportationNetworkDataset());
    }
    return mTransportationNetworkDataset;
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  @Override
  public String getApiKey() {
    return mAPIKeyResourceImpl.getApiKey();
  }

  /**
   * Gets the credentials property associated with the ClosestFacilityTask.
   *
   * @return the returned credentials
   */
  @Override
  public Credential getCredential() {
    // The credential and request configuration live only in these fields. The core request handler
    // receives this task as an argument when it handles a request.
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

  /**
   * Gets the URL the ClosestFacilityTask was created with, or null if it was not created from a URL.
   *
   * @return the returned URI
   */
  @Override
  public String getUri() {
    // Null when the task was built from a geodatabase path or from a dataset, because only the URL
    // constructor sets mUrl.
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

  @Override
  public void setApiKey(String apiKey) {
    mAPIKeyResourceImpl.setApiKey(apiKey);
  }

  /**
   * Sets the credentials property associated with the ClosestFacilityTask.
   *
   * @param credential specifies the credentials attributes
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
   * Constructs a ClosestFacilityTask based on a local transportation network.
   *
   * @param geodatabasePath the path of the local geodatabase
   * @param networkName     the name of the network dataset
   */
  public ClosestFacilityTask(String geodatabasePath, String networkName) {
    // Leaves mUrl null, so getUri returns null for a task built from a local network.
    this(createCoreTaskFromPath(geodatabasePath, networkName));
  }

  /**
   * Both the path and the network name must be non-empty. Each check names its own parameter, so
   * the error shows which one failed.
   */
  public static CoreClosestFacilityTask createCoreTaskFromPath(String path, String name){
    Preconditions.checkNotEmpty(path,"geodatabasePath");
    Preconditions.checkNotEmpty(name,"networkName");
    return new CoreClosestFacilityTask(path, name);
  }

  /**
   * Constructs a ClosestFacilityTask based on a transportation network dataset.
   *
   * @param dataset the transportation network dataset
   */
  public ClosestFacilityTask(TransportationNetworkDataset dataset) {
    this(createCoreTaskFromDataset(dataset));
    // Seeded here so that getTransportationNetworkDataset returns the dataset passed in instead of
    // a new wrapper.
    mTransportationNetworkDataset = dataset;
  }

  private void handleRequest(CoreRequest coreRequest) {
    mRequestHandler.handleRequest(coreRequest, this);
  }

  /**
   * The core task must be assigned first, because both the API key holder and the load delegate
   * are built from it.
   */
  public ClosestFacilityTask(CoreClosestFacilityTask coreClosestFacilityTask){
    mCoreClosestFacilityTask = coreClosestFacilityTask;
    mAPIKeyResourceImpl = new ApiKeyResourceImpl(coreClosestFacilityTask);
    mLoadableInner = createLoadableInner();
  }

  public static CoreClosestFacilityTask createCoreTaskFromDataset(TransportationNetworkDataset dataset){
    // Checked before getInternal is called, so a null dataset fails with a named parameter rather
    // than a bare NullPointerException.
    Preconditions.checkNotNull(dataset,"dataset");
    return new CoreClosestFacilityTask(dataset.getInternal());
  }

  /**
   * Set the resource provider used to retrieve resources.
   *
   * @param resourceProvider the provider used to retrieve resources
   */
  public void setResourceProvider(CoreResourceProvider resourceProvider) {
    mCoreClosestFacilityTask.setResourceProvider(resourceProvider);
  }

  /**
   * Fetches a set of default parameters.
   *
   * @return A ListenableFuture that can be used to monitor the progress of the operation and is notified on completion
   *     of the operation
   */
  public ListenableFuture<ClosestFacilityParameters> fetchDefaultParameters() {
    // The core work starts here. convertResult runs only when the core task completes, and it
    // turns the core element into public parameters.
    CoreTask coreTask = mCoreClosestFacilityTask.createDefaultParameters();

    return new TaskFuture<ClosestFacilityParameters>(coreTask) {
      @Override
      public ClosestFacilityParameters convertResult(CoreElement coreElement) {
        return ClosestFacilityParameters.createFromInternal(coreElement.getClosestFacilityParameters());
      }
    };
  }

  /**
   * Returns the result of the closest facility task.
   *
   * @param closestFacilityParameters the closest facility parameters
   * @return A ListenableFuture that can be used to monitor the progress of the operation and is notified on completion
   *     of the operation
   */
  public ListenableFuture<ClosestFacilityResult> solve(
      ClosestFacilityParameters closestFacilityParameters) {
    // Checked before getInternal is called on the parameters, so a null argument is reported by
    // name.
    Preconditions.checkNotNull(closestFacilityParameters,"closestFacilityParameters");
    CoreTask coreTask = mCoreClosestFacilityTask.solveClosestFacility(closestFacilityParameters.getInternal());

    return new TaskFuture<ClosestFacilityResult>(coreTask) {
      @Override
      public ClosestFacilityResult convertResult(CoreElement coreElement) {
        return ClosestFacilityResult.createFromInternal(coreElement.getClosestFacilityResult());
      }
    };
  }

  // Forwards requests raised by the core task to the request handler.
  private void onRequest(CoreRequest coreRequest) {
    handleRequest(coreRequest);
  }
}
