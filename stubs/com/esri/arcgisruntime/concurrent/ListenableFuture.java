// Stand-in for the ArcGIS Runtime for Android (not served): future with done listeners
package com.esri.arcgisruntime.concurrent;

import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
  void addDoneListener(Runnable listener);
}
