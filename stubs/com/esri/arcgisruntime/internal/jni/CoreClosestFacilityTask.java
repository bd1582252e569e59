// Stand-in for the ArcGIS Runtime for Android (not served): native closest facility task core
package com.esri.arcgisruntime.internal.jni;

public class CoreClosestFacilityTask implements ImageFrame {
  public long handle;

  public static native long nativeCreate(String url);
  public static native long nativeCreate(String databasePath, String networkName);
  public static native long nativeCreate(CoreTransportationNetworkDataset dataset);

  public CoreClosestFacilityTask(String url) {
    handle = nativeCreate(url);
  }

  public CoreClosestFacilityTask(String databasePath, String networkName) {
    handle = nativeCreate(databasePath, networkName);
  }

  public CoreClosestFacilityTask(CoreTransportationNetworkDataset dataset) {
    handle = nativeCreate(dataset);
  }

  public native CoreClosestFacilityTaskInfo getClosestFacilityTaskInfo();
  public native CoreTransportationNetworkDataset getTransportationNetworkDataset();
  public native void setResourceProvider(CoreResourceProvider resourceProvider);
  public native void setAPIKey(String apiKey);
  public native CoreTask createDefaultParameters();
  public native CoreTask solveClosestFacility(CoreClosestFacilityParameters parameters);
  @Override public native void load();
  @Override public native void retryLoad();
  @Override public native void cancelLoad();
  @Override public native LoadStatus2 getLoadStatus();
  @Override public native CoreError getLoadError();
  @Override public native void setDoneLoadingListener(DoneLoadingListener listener);
  @Override public native void setLoadStatusChangedListener(LoadStatusChangedListener2 listener);
  @Override public native void setRequestRequiredListener(RequestRequiredListener listener);
}
