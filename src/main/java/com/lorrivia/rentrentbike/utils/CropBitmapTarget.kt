package com.lorrivia.rentrentbike.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.yalantis.ucrop.UCropImageEngine
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Forwards the loaded bitmap, or null when cleared, to an optional uCrop listener.
 */
class CropBitmapTarget(private val listener: UCropImageEngine.OnCallbackListener<Bitmap>?) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        listener?.onCall(null)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        listener?.onCall(resource)
    }
}
