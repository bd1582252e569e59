// Stand-in for the ArcGIS Runtime for Android (not served): portal item
package com.esri.arcgisruntime.portal;

import com.esri.arcgisruntime.internal.jni.CorePortalItem;
import com.esri.arcgisruntime.mapping.Item;

public class PortalItem extends Item {
  public PortalItem(CorePortalItem corePortalItem) {
    super(corePortalItem);
  }

  @Override
  public CorePortalItem getInternal() {
    return (CorePortalItem) mCoreItem;
  }
}
