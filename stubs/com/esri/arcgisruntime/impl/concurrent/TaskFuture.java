// Stand-in for the ArcGIS Runtime for Android (not served): future of a native task
package com.esri.arcgisruntime.impl.concurrent;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import java.util.concurrent.CompletableFuture;

public abstract class TaskFuture<V> extends CompletableFuture<V> implements ListenableFuture<V> {
  public final CoreTask mCoreTask;

  public TaskFuture(CoreTask coreTask) {
    mCoreTask = coreTask;
    CompletableFuture.runAsync(() -> {
      try {
        complete(convertResult(coreTask.execute()));
      } catch (RuntimeException | LinkageError e) {
        completeExceptionally(e);
      }
    });
  }

  public abstract V convertResult(CoreElement result);

  @Override
  public void addDoneListener(Runnable listener) {
    whenComplete((value, error) -> listener.run());
  }
}
