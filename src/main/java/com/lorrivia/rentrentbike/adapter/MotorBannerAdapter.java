/*
 * Connects string items to pages of the banner view. Every page uses the holder_banner_img layout,
 * createViewHolder wraps each inflated page view in a MotorBannerHolder, and bindData passes that
 * holder the string, its position and the page count.
 */
package com.lorrivia.rentrentbike.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.holder.MotorBannerHolder;
import com.zhpan.bannerview.BaseBannerAdapter;

public class MotorBannerAdapter extends BaseBannerAdapter<String, MotorBannerHolder> {

    @Override
    public void bindData(MotorBannerHolder holder, String data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public MotorBannerHolder createViewHolder(@NonNull ViewGroup layout, View view, int viewType) {
        return new MotorBannerHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        // The viewType is ignored, so every banner page shares this one layout.
        return R.layout.holder_banner_img;
    }
}
