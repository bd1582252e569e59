// Stand-in for the ArcGIS Runtime for Android (not served): picture marker symbol made from a drawable
package com.esri.arcgisruntime.symbology;

import android.graphics.drawable.Drawable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class PictureMarkerSymbol extends MarkerSymbol {
  public final Drawable mImage;
  public float mWidth;
  public float mHeight;

  public PictureMarkerSymbol(Drawable image) {
    super(null);
    mImage = image;
    mWidth = image.getIntrinsicWidth();
    mHeight = image.getIntrinsicHeight();
  }

  public static Future<PictureMarkerSymbol> createAsync(Drawable image) {
    return CompletableFuture.completedFuture(new PictureMarkerSymbol(image));
  }

  public void setWidth(float width) {
    mWidth = width;
  }

  public void setHeight(float height) {
    mHeight = height;
  }
}
