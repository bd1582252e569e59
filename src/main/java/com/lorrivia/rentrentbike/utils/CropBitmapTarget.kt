package com.lorrivia.rentrentbike.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.yalantis.ucrop.UCropImageEngine
import e2.e
import f2.f_2

/**
 * Forwards the bitmap from a, or null from c, to an optional uCrop listener.
 */
class CropBitmapTarget(private val listener: UCropImageEngine.OnCallbackListener<Bitmap>?) : e<Bitmap>() {

    override fun c(placeholder: Drawable?) {
        listener?.onCall(null)
    }

    override fun a(resource: Bitmap, transition: f_2<in Bitmap>?) {
        listener?.onCall(resource)
    }
}
