/*
 * Shows one banner page whose data is an image path; the path is appended to the image base URL
 * and loaded into the page's image view.
 */
package com.lorrivia.rentrentbike.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.network.HttpConstant;
import com.zhpan.bannerview.BaseViewHolder;

import app.util.ImageLoadUtils;

public class MotorBannerHolder extends BaseViewHolder<String> {
    /**
     * Constructor
     *
     * @param itemView view
     */
    public MotorBannerHolder(@NonNull View itemView) {
        super(itemView);
    }

    // Binds the banner image for the given path
    @Override
    public void bindData(String data, int position, int pageSize) {
        ImageView bannerIv = itemView.findViewById(R.id.image);
        // The path is joined to the base URL with no separator added, so any slash between them
        // must already be in one of the two strings.
        ImageLoadUtils.loadUrl(bannerIv.getContext(), bannerIv, HttpConstant.IMAGE_BASEURL + data);
    }
}
