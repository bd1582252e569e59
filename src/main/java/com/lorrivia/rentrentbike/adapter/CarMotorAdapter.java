/*
 * Shows motor listings in a RecyclerView, one holder_car_motor row per MotorItem. Callers fill the
 * list through replaceItems or appendItems, and both redraw the whole list. onBindViewHolder fills
 * each row through MotorHolder.bindData and wires two clicks: the row opens the detail screen for
 * that item's id, and the edit icon opens the edit screen. The edit icon is shown only on listings
 * whose user id matches the current user's. The activity passed to the constructor is used for
 * inflating rows, loading images, reading resources and starting screens.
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

import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.activity.home.MotorDetailActivity;
import com.lorrivia.rentrentbike.activity.mine.ChangeMotorInfoActivity;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.base.CommonHolder;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.network.HttpConstant;

import app.util.ImageLoadUtils;
import app.util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CarMotorAdapter extends RecyclerView.Adapter<CarMotorAdapter.MotorHolder> {
    public BaseActivity activity;
    /**
     * Backing list owned by the adapter. Its size is the row count.
     */
    public List<MotorItem> items = new ArrayList<>();

    public CarMotorAdapter(BaseActivity activity) {
        this.activity = activity;
    }


    /**
     * Replaces the whole list and redraws every row. The entries are copied into this adapter's
     * own list, so later changes to the caller's list do not show here. A null argument empties
     * the list.
     */
    public void replaceItems(List<MotorItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MotorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches rows itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.holder_car_motor, parent, false);
        return new MotorHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MotorHolder holder, int position) {
        holder.bindData(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到详情
                MotorDetailActivity.startMotorDetail(activity, items.get(position).getId());
            }
        });

        // Visibility is set on every bind because a recycled holder keeps the visibility of the
        // row it showed before.
        if (items.get(position).getUserId() == MyApp.getInstance().getCurrentUser().getUserId()){
            holder.imgEdit.setVisibility(View.VISIBLE);
        }else {
            holder.imgEdit.setVisibility(View.GONE);
        }
        holder.imgEdit.setOnClickListener(v -> {
            ChangeMotorInfoActivity.start(activity, items.get(position).getId());
        });
    }

    /**
     * Adds the items to the end of the current list. A null argument changes nothing and skips the
     * redraw. The whole data set is notified even though only the tail changed.
     */
    public void appendItems(List<MotorItem> items) {
        if (items != null) {
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    public class MotorHolder extends CommonHolder<MotorItem> {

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
        @BindView(R.id.imgEdit)
        public ImageView imgEdit;


        public MotorHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(MotorItem data) {
            // A photo value containing the fixed host marker is used unchanged. Any other value,
            // even an empty one, is treated as a relative path and prefixed with
            // HttpConstant.IMAGE_BASEURL.
            if (!TextUtils.isEmpty(data.getUserPhoto()) && data.getUserPhoto().contains("https://thirdwx")){
                ImageLoadUtils.loadAvatarActivity(activity, imageUser, data.getUserPhoto());
            }else {
                ImageLoadUtils.loadAvatarActivity(activity, imageUser, HttpConstant.IMAGE_BASEURL + data.getUserPhoto());
            }
            // Only the first image is shown. With a null or empty image list, the request goes to
            // the base URL alone.
            String photo = "";
            if (data.getImages() != null && data.getImages().size() > 0) {
                photo = data.getImages().get(0);
            }
            ImageLoadUtils.loadUrl(activity, imagePhoto, HttpConstant.IMAGE_BASEURL + photo);
            tvName.setText(data.getDrivingLicModel());
            tvUserName.setText(data.getNickName());
            // City and area are joined with one space, so "A" and "B" give "A B".
            tvAddress.setText(data.getCity() + " " + data.getArea());
            tvPrice.setText(NumberFormatUtils.formatDecimal(data.getRent()));

            // Status 3 shows 已出租 (rented out), 2 shows 待出租 (awaiting rental) and -1 shows 被拒绝
            // (rejected). Any other value, for example 0 or 1, shows 待审核 (pending review) with
            // black text instead of white.
            if (data.getStatus() == 3) {
                tvStatus.setText("已出租");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_rent));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (data.getStatus() == 2) {
                tvStatus.setText("待出租");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_wait_rent));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));
            }else if (data.getStatus() == -1) {
                tvStatus.setText("被拒绝");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_wait_red));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                tvStatus.setText("待审核");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_wait_review));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.black));
            }
        }
    }
}
