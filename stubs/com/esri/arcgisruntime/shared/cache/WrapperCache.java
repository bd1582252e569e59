// Stand-in for the ArcGIS Runtime for Android (not served): cache of public wrappers by native object
package com.esri.arcgisruntime.shared.cache;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public final class WrapperCache<C, W> {
  public interface Factory<C, W> {
    W create(C core);
  }

  public interface WrapperCallback<C, W> extends Factory<C, W> {
  }

  public interface Callback<C, W> extends Factory<C, W> {
  }

  public final Factory<C, W> mFactory;
  public final Map<C, WeakReference<W>> mWrappers = new WeakHashMap<>();

  public WrapperCache(Factory<C, W> factory) {
    mFactory = factory;
  }

  public synchronized void put(W wrapper, C core) {
    mWrappers.put(core, new WeakReference<>(wrapper));
  }

  public synchronized W get(C core) {
    WeakReference<W> ref = mWrappers.get(core);
    W wrapper = ref == null ? null : ref.get();
    if (wrapper == null) {
      wrapper = mFactory.create(core);
      put(wrapper, core);
    }
    return wrapper;
  }

  public void addWrapper(W wrapper, C core) {
    put(wrapper, core);
  }

  public W getWrapper(C core) {
    return get(core);
  }

  public W getOrCreate(C core) {
    return get(core);
  }
}
