// Stand-in for the ArcGIS Runtime for Android (not served): future of a native task
package com.esri.arcgisruntime.impl.wrapper;

import com.esri.arcgisruntime.impl.concurrent.TaskFuture;
import com.esri.arcgisruntime.internal.jni.CoreTask;

public abstract class ConvertingFuture<V> extends TaskFuture<V> {
  public ConvertingFuture(CoreTask coreTask) {
    super(coreTask);
  }
}
