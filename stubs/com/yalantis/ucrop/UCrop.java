// Stand-in for uCrop's (lucksiege) UCrop (not served): crops to the options' ratio, centred, with no crop screen.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;

import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops the picked image to the options' aspect ratio (centred) into the destination uri and hands
 * the result to the fragment as the crop screen's result would arrive.
 */
public class UCrop {
    private static final int MAX_SIZE = 2048;
    private final Uri source;
    private final Uri destination;
    private UCropImageEngine engine;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public void setImageEngine(UCropImageEngine engine) {
        this.engine = engine;
    }

    public void withOptions(Options options) {
        this.options = options;
    }

    /**
     * Unlike uCrop, which opens its crop activity for the fragment's result, this asks the engine
     * for a bitmap of at most 2048 by 2048 and calls the fragment's onActivityResult itself; a
     * null bitmap or a detached fragment gets no result.
     */
    public void start(Context context, Fragment fragment, int requestCode) {
        engine.loadImage(context, source, MAX_SIZE, MAX_SIZE, bitmap -> {
            if (bitmap == null || !fragment.isAdded()) {
                return;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (options.ratioX > 0 && options.ratioY > 0) {
                w = Math.min(w, Math.round(h * options.ratioX / options.ratioY));
                h = Math.min(h, Math.round(w * options.ratioY / options.ratioX));
            }
            int x = (bitmap.getWidth() - w) / 2;
            int y = (bitmap.getHeight() - h) / 2;
            Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, w, h);
            Intent data = new Intent();
            try (OutputStream out = context.getContentResolver().openOutputStream(destination)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, data.putExtra(Crop.EXTRA_ERROR, e));
                return;
            }
            data.putExtra(MediaStore.EXTRA_OUTPUT, destination)
                    .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, w)
                    .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, h)
                    .putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, x)
                    .putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, y)
                    .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) w / h);
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        });
    }

    public static class Options {
        private float ratioX;
        private float ratioY;
        private boolean freeStyle;
        private int statusBarColor;
        private int toolbarColor;
        private int toolbarWidgetColor;

        public void withAspectRatio(float x, float y) {
            ratioX = x;
            ratioY = y;
        }

        /**
         * Free-style cropping and the three colours are only stored: with no crop screen here they
         * change nothing.
         */
        public void setFreeStyleCropEnabled(boolean enabled) {
            freeStyle = enabled;
        }

        public void setStatusBarColor(int color) {
            statusBarColor = color;
        }

        public void setToolbarColor(int color) {
            toolbarColor = color;
        }

        public void setToolbarWidgetColor(int color) {
            toolbarWidgetColor = color;
        }
    }
}
