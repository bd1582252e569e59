package com.esri.arcgisruntime.symbology.marker;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.impl.loadable.LoadableDelegate;
import com.esri.arcgisruntime.impl.request.RequestHandler;
import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.impl.util.StringUtils;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CorePictureMarkerSymbol;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.symbology.MarkerSymbol;
import com.esri.arcgisruntime.symbology.MultilayerPointSymbol;

/**
 * Provides loadable support for picture marker symbols.
 */
public final class PictureMarkerSymbolImpl extends MarkerSymbol implements Loadable, RemoteResource {

  public final CorePictureMarkerSymbol mCorePictureMarkerSymbol;
  public Credential mCredential;
  public RequestConfiguration mRequestConfiguration;
  public ImageToByteConverter mImageToRawByteConverter;

  // loadable support
  public final LoadableDelegate mLoadableInner;
  public final RequestHandler mRequestHandler = new RequestHandler();

  /**
   * Initializes a new minimal picture marker symbol from only a URL, with Request configuration provided.
   *
   * @param url an url to the image for the point symbol
   * @param requestConfiguration the configuration to use when loading the symbol from the url
   */
  public PictureMarkerSymbolImpl(String url, RequestConfiguration requestConfiguration) {
    this(createCoreSymbol(url));
    // Set after the delegating constructor returns, because this(...) must come first. The url is
    // therefore validated and the core symbol built before the configuration is stored.
    mRequestConfiguration = requestConfiguration;
  }

  /**
   * Initializes a new minimal picture marker symbol from only a URL.
   *
   * @param url an url to the image for the point symbol
   */
  public PictureMarkerSymbolImpl(String url) {
    // A null request configuration is stored as is.
    this(url, null);
  }

  /**
   * Initializes a new picture marker symbol.
   *
   * @param coreSymbol the CorePictureMarkerSymbol represented by this PictureMarkerSymbol
   */
  public PictureMarkerSymbolImpl(CorePictureMarkerSymbol coreSymbol) {
    super(coreSymbol);

    // The delegate routes requests from the core symbol to handleRequest, so every image fetch for
    // this symbol goes through loadRequest.
    mLoadableInner = new LoadableDelegate(this, coreSymbol, this::handleRequest);
    mCorePictureMarkerSymbol = coreSymbol;
  }

  /**
   * Creates a new instance of the PictureMarkerSymbol from a raw image, using the provided imageToByteConverter.
   *
   * @param imageToRawByteConverter the converter that supplies the raw image
   */
  public PictureMarkerSymbolImpl(ImageToByteConverter imageToRawByteConverter) {
    this(createCoreSymbolFromConverter(imageToRawByteConverter));
    // Set after construction for the same reason. Symbols built from a url leave this null, so
    // their remote downloads get a null converter.
    mImageToRawByteConverter = imageToRawByteConverter;
  }

  /**
   * Accepts the closed range 0 to 1, so both 0 and 1 pass; anything below 0 or above 1 throws
   * IllegalArgumentException naming the parameter.
   */
  public static void checkRange(float value, String paramName) {
    if (value < 0 || value > 1) {
      throw new IllegalArgumentException(String.format("Parameter %s is out of range", paramName));
    }
  }

  /**
   * Handles a network access request by starting an async task to download the picture symbol
   */
  private void handleRequest(CoreRequest request) {
    loadRequest(request);
  }

  /**
   * Loads a URL request. This may involve downloading content from a server, or accessing a local resource.
   */
  private void loadRequest(CoreRequest request) {
    // Local resources go to the shared request handler, which receives this object. Anything else
    // starts a separate download task that is given the converter.
    if (StringUtils.isLocalResource(request.getUrl())) {
      mRequestHandler.processRequest(request, this);
    } else {
      new ImageDownloadTask(request, mImageToRawByteConverter).start();
    }
  }

  /**
   * Gets the url to the image used with the picture marker symbol.
   */
  @Override
  public String getUri() {
    return mCorePictureMarkerSymbol.getUri();
  }

  /**
   * Gets the height of the symbol.
   */
  public float getHeight() {
    return mCorePictureMarkerSymbol.getHeight();
  }

  /**
   * Sets the height of the symbol.
   *
   * @param height the height of the symbol.
   */
  public void setHeight(float height) {
    // Zero is allowed; only negative heights throw.
    if (height < 0) {
      throw new IllegalArgumentException("Height can't be less than 0.");
    }

    mCorePictureMarkerSymbol.setHeight(height);
  }

  /**
   * Gets the width of the symbol.
   */
  public float getWidth() {
    return mCorePictureMarkerSymbol.getWidth();
  }

  /**
   * Sets the width of the symbol.
   *
   * @param width the width of the symbol.
   */
  public void setWidth(float width) {
    // Zero is allowed; only negative widths throw.
    if (width < 0) {
      throw new IllegalArgumentException("Width can't be less than 0.");
    }

    mCorePictureMarkerSymbol.setWidth(width);
  }

  /**
   * Gets the opacity of the symbol.
   */
  public float getOpacity() {
    return mCorePictureMarkerSymbol.getOpacity();
  }

  /**
   * The opacity value of the picture marker symbol. It's a value between zero and one. A value of zero means that the symbol is fully transparent. A value of one means that
   * the symbol is fully opaque.
   */
  public void setOpacity(float opacity) {
    // Throws for values outside 0 to 1 before the core symbol is changed, so a rejected value
    // leaves the previous opacity in place.
    checkRange(opacity, "opacity");
    mCorePictureMarkerSymbol.setOpacity(opacity);
  }

  public CoreImage getImage() {
    return mCorePictureMarkerSymbol.getImage();
  }

  /**
   * Converts PictureMarkerSymbol to MultilayerPointSymbol.
   */
  public MultilayerPointSymbol toMultilayerSymbol() {
    return MultilayerPointSymbol.createFromInternal(mCorePictureMarkerSymbol.toMultilayerSymbol());
  }

  /**
   * Checks for a valid url, throws an exception if it is invalid.
   *
   * @param url the url to test for validity.
   */
  public static CorePictureMarkerSymbol createCoreSymbol(String url) {
    // Checked before the core symbol is constructed, so an invalid url throws from the constructor
    // and no object is created.
    Preconditions.checkString(url, "url");
    return new CorePictureMarkerSymbol(url);
  }

  public static CorePictureMarkerSymbol createCoreSymbolFromConverter(ImageToByteConverter imageToRawByteConverter) {
    // A null converter is rejected here, before any core symbol exists, so the delegating
    // constructor never sees null.
    if (imageToRawByteConverter == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "imageToByteConverter"));
    }
    // no URI here: a key built from the converter's hash code stands in for it
    return new CorePictureMarkerSymbol("raw" + imageToRawByteConverter.hashCode());
  }

  /**
   * Wraps an internal CorePictureMarkerSymbol; returns null for a null argument.
   */
  public static PictureMarkerSymbolImpl fromInternal(CorePictureMarkerSymbol internal) {
    // A null core symbol gives null rather than a wrapper.
    return internal != null ? new PictureMarkerSymbolImpl(internal) : null;
  }

  /**
   * All load calls and listener calls are forwarded to the shared delegate, which holds the load
   * status and error.
   */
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
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  /**
   * Only stored on this object. It is reachable through this object by the request handler for
   * local requests.
   */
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
}
