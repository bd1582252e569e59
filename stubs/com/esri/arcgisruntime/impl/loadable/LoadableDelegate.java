// Stand-in for the ArcGIS Runtime for Android (not served): load state kept by the native loadable
package com.esri.arcgisruntime.impl.loadable;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.ImageFrame;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class LoadableDelegate {
  public final Loadable mLoadable;
  public final ImageFrame mCoreLoadable;
  public final List<Runnable> mDoneListeners = new CopyOnWriteArrayList<>();
  public final List<LoadStatusChangedListener> mStatusListeners = new CopyOnWriteArrayList<>();

  public LoadableDelegate(Loadable loadable, ImageFrame coreLoadable, Consumer<CoreRequest> requestHandler) {
    mLoadable = loadable;
    mCoreLoadable = coreLoadable;
    coreLoadable.setRequestRequiredListener(requestHandler::accept);
    coreLoadable.setDoneLoadingListener(error -> {
      for (Runnable listener : mDoneListeners) {
        listener.run();
      }
    });
    coreLoadable.setLoadStatusChangedListener(status -> {
      for (LoadStatusChangedListener listener : mStatusListeners) {
        listener.loadStatusChanged(LoadStatus.valueOf(status.name()));
      }
    });
  }

  public void loadAsync() {
    mCoreLoadable.load();
  }

  public void retryLoadAsync() {
    mCoreLoadable.retryLoad();
  }

  public void cancelLoad() {
    mCoreLoadable.cancelLoad();
  }

  public LoadStatus getLoadStatus() {
    return LoadStatus.valueOf(mCoreLoadable.getLoadStatus().name());
  }

  public ArcGISRuntimeException getLoadError() {
    return ArcGISRuntimeException.createFromInternal(mCoreLoadable.getLoadError());
  }

  public void addDoneLoadingListener(Runnable listener) {
    LoadStatus status = getLoadStatus();
    if (status == LoadStatus.LOADED || status == LoadStatus.FAILED_TO_LOAD) {
      listener.run();
    } else {
      mDoneListeners.add(listener);
    }
  }

  public boolean removeDoneLoadingListener(Runnable listener) {
    return mDoneListeners.remove(listener);
  }

  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mStatusListeners.add(listener);
  }

  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mStatusListeners.remove(listener);
  }
}
