// Stand-in for the ArcGIS Runtime for Android (not served): download of a picture marker's image
package com.esri.arcgisruntime.symbology.marker;

import com.esri.arcgisruntime.impl.request.RequestHandler;
import com.esri.arcgisruntime.internal.jni.CoreRequest;

public final class ImageDownloadTask {
  public final CoreRequest mRequest;

  public ImageDownloadTask(CoreRequest request, ImageToByteConverter converter) {
    mRequest = request;
  }

  public void start() {
    new RequestHandler().handle(mRequest, null);
  }
}
