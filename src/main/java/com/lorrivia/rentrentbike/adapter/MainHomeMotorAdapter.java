/*
 * Shows motorbike listings in a RecyclerView, where MotorHolder fills each row from a MotorItem
 * and a tap on a row opens the detail screen for that item. The adapter owns the items list:
 * replaceItems swaps its contents, addItems appends to it, and both redraw every row. The sellMode
 * flag is read both by the holder when it sets the status badge and by the click handler.
 * setSellMode does not redraw anything, so rows already on screen keep their old badge until they
 * are bound again.
 */
package com.lorrivia.rentrentbike.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.activity.home.MotorDetailActivity;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.base.CommonHolder;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.network.HttpConstant;

import app.util.NumberFormatUtils;
import app.util.StringUtils;
import app.util.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class MainHomeMotorAdapter extends RecyclerView.Adapter<MainHomeMotorAdapter.MotorHolder> {

    /**
     * Backing list for every row, changed in place and never replaced; the click handler reads it
     * again when a tap happens.
     */
    public List<MotorItem> items = new ArrayList<>();
    public BaseActivity activity;
    public boolean sellMode;

    public MainHomeMotorAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public MotorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.holder_main_home_motor, parent, false);
        return new MotorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MotorHolder holder, int position) {
        holder.bindData(items.get(position));
        // The listener captures the position passed at bind time and looks the item up again when
        // clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MotorDetailActivity.startMotorDetail(activity, items.get(position).getId());
                // The sell flag goes through a static setter instead of the start call.
                MotorDetailActivity.setPendingSellMode(sellMode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null list clears all rows, leaving a count of zero; for example, replaceItems(null) shows
     * an empty list.
     */
    public void replaceItems(List<MotorItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and triggers no redraw; any other list is appended after the current
     * rows.
     */
    public void addItems(List<MotorItem> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Only stores the flag; the caller must trigger a rebind for visible badges to change.
     */
    public void setSellMode(boolean sellMode) {
        this.sellMode = sellMode;
    }

    public class MotorHolder extends CommonHolder<MotorItem> {

        /**
         * These fields are assigned from the same ids by
         * MainHomeMotorAdapter$MotorHolder_ViewBinding.
         */
        @BindView(R.id.image_photo)
        public ImageView imagePhoto;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.image_user)
        public ImageView imageUser;
        @BindView(R.id.card_header)
        public CardView cardHeader;
        @BindView(R.id.tv_user_name)
        public TextView tvUserName;
        @BindView(R.id.tv_address)
        public TextView tvAddress;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_status)
        public TextView tvStatus;

        public MotorHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(MotorItem item) {
            // WeChat avatars are absolute URLs; other photos are relative to the image server
            if (!TextUtils.isEmpty(item.getUserPhoto()) && item.getUserPhoto().contains("https://thirdwx")) {
                ImageLoadUtils.loadAvatarActivity(activity, imageUser, item.getUserPhoto());
            } else {
                // Any photo that is not an absolute WeChat URL is treated as a path on the image
                // server and prefixed with IMAGE_BASEURL.
                ImageLoadUtils.loadAvatarActivity(activity, imageUser, HttpConstant.IMAGE_BASEURL + item.getUserPhoto());
            }

            // Only the first image of the listing is shown; a null or empty image list leaves the
            // url empty.
            String url = "";
            if (item.getImages() != null && item.getImages().size() > 0) {
                url = item.getImages().get(0);
            }
            // Without a photo, the default picture is stretched to fill the view.
            if (StringUtils.isEmpty(url)) {
                imagePhoto.setScaleType(ImageView.ScaleType.FIT_XY);
                imagePhoto.setImageDrawable(activity.getDrawable(R.drawable.icon_default_pic1));
            } else {
                // A real photo is centered and loaded with rounded corners from the image server.
                imagePhoto.setScaleType(ImageView.ScaleType.CENTER);
                ImageLoadUtils.loadRoundedUrlActivity(activity, imagePhoto, HttpConstant.IMAGE_BASEURL + url);
            }

            tvName.setText(item.getDrivingLicModel());
            tvUserName.setText(item.getNickName());
            // City and area are joined with one space, for example a city and a district shown as
            // "city district".
            tvAddress.setText(item.getCity() + " " + item.getArea());
            tvPrice.setText(NumberFormatUtils.formatDecimal(item.getRent()));
            // Statuses 3, 2 and -1 each get their own label and background with white text; any
            // other value, such as 0 or 1, falls into the last branch, which uses the review
            // background and black text.
            if (item.getStatus() == 3) {
                tvStatus.setText("已出租");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_rent));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (item.getStatus() == 2) {
                tvStatus.setText("出租");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_wait_rent));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (item.getStatus() == -1) {
                tvStatus.setText("被拒绝");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_wait_red));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                tvStatus.setText("待审核");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_wait_review));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.black));
            }
            // In sell mode the sale state overrides the rental status
            if (sellMode && item.getIsSell() == 1) {
                tvStatus.setText("出售");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_wait_rent));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (sellMode && item.getIsSell() == 4) {
                tvStatus.setText("待出售");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_wait_rent));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }
    }
}
