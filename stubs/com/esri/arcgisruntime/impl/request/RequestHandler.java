// Stand-in for the ArcGIS Runtime for Android (not served): answers native requests: remote ones over HTTP, local ones from files
package com.esri.arcgisruntime.impl.request;

import com.esri.arcgisruntime.http.request.HttpResponse;
import com.esri.arcgisruntime.http.request.SimpleRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.support.error.ErrorMapper;
import com.esri.arcgisruntime.symbology.marker.PictureMarkerSymbolImpl;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

public final class RequestHandler {
  public void handle(CoreRequest request, Object owner) {
    RemoteResource resource = owner instanceof RemoteResource ? (RemoteResource) owner : null;
    CompletableFuture.runAsync(() -> {
      try {
        HttpResponse response = new SimpleRequest(request, resource, request.getUrl(), null, false).fetchResult();
        request.respond(response.getContent(), response.getETag(), response.getStatusCode(), null);
      } catch (Exception e) {
        request.respond(null, "", ErrorMapper.toCoreErrorCode(e), e);
      }
    });
  }

  public void handleRequest(CoreRequest request, Object owner) {
    handle(request, owner);
  }

  public void processRequest(CoreRequest request, Object owner) {
    try {
      String url = request.getUrl();
      byte[] data = owner instanceof PictureMarkerSymbolImpl && ((PictureMarkerSymbolImpl) owner).mImageToRawByteConverter != null
          ? ((PictureMarkerSymbolImpl) owner).mImageToRawByteConverter.toByteArray()
          : Files.readAllBytes(new File(url.startsWith("file:") ? URI.create(url).getPath() : url).toPath());
      request.respond(data, "", 200, null);
    } catch (Exception e) {
      request.respond(null, "", ErrorMapper.toCoreErrorCode(e), e);
    }
  }
}
