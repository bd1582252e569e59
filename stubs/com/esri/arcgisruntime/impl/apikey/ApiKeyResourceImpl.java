// Stand-in for the ArcGIS Runtime for Android (not served): API key passed on to a native task
package com.esri.arcgisruntime.impl.apikey;

import com.esri.arcgisruntime.internal.jni.CoreClosestFacilityTask;
import com.esri.arcgisruntime.internal.jni.CoreRouteTask;
import java.util.function.Consumer;

public final class ApiKeyResourceImpl {
  public final Consumer<String> mCoreSetter;
  public String mApiKey = "";

  public ApiKeyResourceImpl(CoreRouteTask task) {
    mCoreSetter = task::setAPIKey;
  }

  public ApiKeyResourceImpl(CoreClosestFacilityTask task) {
    mCoreSetter = task::setAPIKey;
  }

  public String getApiKey() {
    return mApiKey;
  }

  public void setApiKey(String apiKey) {
    mApiKey = apiKey;
    mCoreSetter.accept(apiKey);
  }
}
