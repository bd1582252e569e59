/*
 * Wraps a native picture marker symbol layer and adds loading support to it. Instances come from a
 * URL, which createCoreLayer validates, or from an existing core layer through fromInternal. The
 * constructor gives the core layer and handleRequest to a LoadableDelegate, and every Loadable
 * method forwards to that delegate. Requests that reach handleRequest go to the shared
 * RequestHandler when local, or to a new ImageDownloadTask otherwise. Image, URI and color are
 * read and written straight on the native layer, while credential and request configuration are
 * kept only in Java fields.
 */
package com.esri.arcgisruntime.symbology.marker;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.impl.loadable.LoadableDelegate;
import com.esri.arcgisruntime.impl.request.RequestHandler;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.impl.util.StringUtils;
import com.esri.arcgisruntime.internal.jni.CoreColor;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CorePictureMarkerSymbolLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

/**
 * Provides implementation to wrap a CorePictureMarkerSymbolLayer
 */
public final class PictureMarkerSymbolLayerImpl implements Loadable, RemoteResource {

  /**
   * The native layer being wrapped; getImage, getUri, getColor and setColor all act on it
   * directly, so the symbol state lives on the native side.
   */
  public final CorePictureMarkerSymbolLayer mCorePictureMarkerSymbolLayer;

  //loadable Support
  public final LoadableDelegate mLoadableInner;
  /**
   * A single handler per instance, reused for every local-resource request this layer makes.
   */
  public final RequestHandler mRequestHandler = new RequestHandler();
  public Credential mCredential;
  public RequestConfiguration mRequestConfiguration;

  /**
   * The URL is checked before any native layer or delegate exists, so a rejected URL throws here
   * and no half-built object is left.
   */
  public PictureMarkerSymbolLayerImpl(String url) {
    this(createCoreLayer(url));
  }

  public PictureMarkerSymbolLayerImpl(CorePictureMarkerSymbolLayer coreSymbolLayer) {
    // Passing this::handleRequest ties resource requests raised while loading back to this
    // wrapper, which routes them in loadRequest.
    mLoadableInner = new LoadableDelegate(this, coreSymbolLayer, this::handleRequest);
    mCorePictureMarkerSymbolLayer = coreSymbolLayer;
  }

  /**
   * Handles a network access request by starting an async task to download the picture symbol
   */
  private void handleRequest(CoreRequest coreRequest) {
    loadRequest(coreRequest);
  }

  /**
   * Loads a URL request. This may involve downloading content from a server, or accessing a local resource.
   */
  private void loadRequest(CoreRequest request) {
    // Only the request URL decides the route: a local resource is served in place by the
    // RequestHandler, anything else starts a separate download task.
    if (StringUtils.isLocalResource(request.getUrl())) {
      mRequestHandler.processRequest(request, this);
    } else {
      // Create an image download task with the URL set from the request.
      new ImageDownloadTask(request, null).start();
    }
  }

  public CoreImage getImage() {
    return mCorePictureMarkerSymbolLayer.getImage();
  }

  @Override
  public String getUri() {
    return mCorePictureMarkerSymbolLayer.getUri();
  }

  public CoreColor getColor() {
    return mCorePictureMarkerSymbolLayer.getColor();
  }

  /**
   * The color goes to the native layer unchanged, with no check on this side.
   */
  public void setColor(CoreColor color) {
    mCorePictureMarkerSymbolLayer.setColor(color);
  }

  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  @Override
  public void addDoneLoadingListener(Runnable runnable) {
    mLoadableInner.addDoneLoadingListener(runnable);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
    mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
  }

  @Override
  public boolean removeDoneLoadingListener(Runnable runnable) {
    return mLoadableInner.removeDoneLoadingListener(runnable);
  }

  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
    return mLoadableInner.removeLoadStatusChangedListener(loadStatusChangedListener);
  }

  @Override
  public void setCredential(Credential credential) {
    mCredential = credential;
  }

  @Override
  public Credential getCredential() {
    return mCredential;
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }

  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * Checks for a valid url, throws an exception if it is invalid.
   *
   * @param url the url to test for validity.
   */
  public static CorePictureMarkerSymbolLayer createCoreLayer(String url) {
    // Rejects an unusable URL before the native constructor is called.
    Preconditions.checkString(url, "uri");
    return new CorePictureMarkerSymbolLayer(url);
  }

  public static PictureMarkerSymbolLayerImpl fromInternal(CorePictureMarkerSymbolLayer coreSymbolLayer) {
    // Null in, null out; otherwise each call makes a new wrapper with its own delegate, credential
    // and listeners, even for the same core layer.
    return coreSymbolLayer != null ? new PictureMarkerSymbolLayerImpl(coreSymbolLayer) : null;
  }

  public CorePictureMarkerSymbolLayer getInternal() {
    // Returns the wrapped native object itself, so changes through it show up in this wrapper.
    return mCorePictureMarkerSymbolLayer;
  }
}
