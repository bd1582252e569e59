// Stand-in for the ArcGIS Runtime for Android (not served): coded value
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreCodedValue;

public final class CodedValue {
  public final CoreCodedValue mCoreCodedValue;

  public CodedValue(CoreCodedValue coreCodedValue) {
    mCoreCodedValue = coreCodedValue;
  }

  public static CodedValue createFromInternal(CoreCodedValue coreCodedValue) {
    return coreCodedValue == null ? null : new CodedValue(coreCodedValue);
  }
}
