// Stand-in for the ArcGIS Runtime for Android (not served): native route task core
package com.esri.arcgisruntime.internal.jni;

public class CoreRouteTask implements ImageFrame {
  public long handle;

  public static native long nativeCreate(String url);
  public static native long nativeCreate(String databasePath, String networkName);
  public static native long nativeCreate(CoreTransportationNetworkDataset dataset);

  public CoreRouteTask(String url) {
    handle = nativeCreate(url);
  }

  public CoreRouteTask(String databasePath, String networkName) {
    handle = nativeCreate(databasePath, networkName);
  }

  public CoreRouteTask(CoreTransportationNetworkDataset dataset) {
    handle = nativeCreate(dataset);
  }

  public long getHandle() {
    return handle;
  }

  public native CoreRouteTaskInfo getRouteTaskInfo();
  public native CoreTransportationNetworkDataset getTransportationNetworkDataset();
  public native void setResourceProvider(CoreResourceProvider resourceProvider);
  public native void setAPIKey(String apiKey);
  public native CoreTask createDefaultParameters();
  public native CoreTask createParametersFromFeatureCollection(CoreFeatureCollection featureCollection);
  public native CoreTask createParametersFromPortalItem(CorePortalItem portalItem);
  public native CoreTask solveRoute(CoreRouteParameters parameters);
  public static native CoreTask solveRouteFromFeatureCollection(CoreFeatureCollection featureCollection);
  public static native CoreTask solveRouteFromPortalItem(CorePortalItem portalItem);
  @Override public native void load();
  @Override public native void retryLoad();
  @Override public native void cancelLoad();
  @Override public native LoadStatus2 getLoadStatus();
  @Override public native CoreError getLoadError();
  @Override public native void setDoneLoadingListener(DoneLoadingListener listener);
  @Override public native void setLoadStatusChangedListener(LoadStatusChangedListener2 listener);
  @Override public native void setRequestRequiredListener(RequestRequiredListener listener);
}
