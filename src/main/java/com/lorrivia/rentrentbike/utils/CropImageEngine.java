/*
 * Implements uCrop's image engine with Glide. A URL string loads straight into an ImageView at 180
 * by 180 pixels. A Uri is decoded as a Bitmap within the given bounds and handed to
 * CropBitmapTarget with the caller's callback.
 */
package com.lorrivia.rentrentbike.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCropImageEngine;

/**
 * Loads the crop screen's images with Glide.
 */
public class CropImageEngine implements UCropImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(180, 180).into(imageView);
    }

    @Override
    public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
        Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(new CropBitmapTarget(call));
    }
}
