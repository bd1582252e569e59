// Stand-in for the ArcGIS Runtime for Android (not served): item
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.internal.jni.CoreItem;

public class Item {
  public final CoreItem mCoreItem;

  public Item(CoreItem coreItem) {
    mCoreItem = coreItem;
  }

  public CoreItem getInternal() {
    return mCoreItem;
  }
}
