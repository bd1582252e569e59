/*
 * Lists motor items in a RecyclerView, inflating every row from one holder layout and filling it
 * in MotorHolder.bindData. bindData loads the owner avatar and first photo, sets the name, owner,
 * place and formatted rent, and picks a status badge. The adapter owns the item list, which is
 * replaced or extended through setData, resetData and addData, each of which notifies a full data
 * change. A row tap opens the detail screen for that item's id and passes along the current sell
 * mode, which also changes the badge text in bindData. getItemViewType maps the native express ad
 * attached to an item to one of the TYPE_AD constants according to its image mode.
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

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.activity.home.MotorDetailActivity;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.base.CommonHolder;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.network.HttpConstant;

import app.util.ImageLoadUtils;
import app.util.NumberFormatUtils;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class MainHomeAdapter extends RecyclerView.Adapter {
    public static final int TYPE_MOTOR = 1;
    public static final int TYPE_FOOTER = -1;
    public RequestManager requestManager;

    public static final int TYPE_AD_NONE = 0;
    public static final int TYPE_AD_SINGLE_IMAGE = 1;
    public static final int TYPE_AD_GROUP_IMAGE = 2;
    public static final int TYPE_AD_LARGE_IMAGE = 3;
    public static final int TYPE_AD_VIDEO = 4;
    public static final int TYPE_AD_MODE_16 = 5;

    public static final int TYPE_LOADING = 0;//加载中
    public static final int TYPE_ERROR = 1;//加载失败


    public BaseActivity activity;
    /**
     * This list is never replaced, only cleared and refilled, so the elements of any list passed
     * in are copied into it rather than the list itself being shared.
     */
    public List<MotorItem> motors = new ArrayList<>();
    /**
     * Switches the status badge to sale labels and is handed on to the detail screen when a row is
     * tapped.
     */
    public boolean sellMode;

    public void setData(List<MotorItem> list) {
        // The old items are cleared even when list is null.
        motors.clear();
        if (list != null) {
            motors.addAll(list);
        }
        notifyDataSetChanged();
    }

    public MainHomeAdapter(BaseActivity activity) {
        this.activity = activity;
        requestManager = Glide.with(activity);
    }

    @Override
    public int getItemCount() {
        // Counts only the items, so every position maps to an item and no footer or loading row is
        // added.
        return motors.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (motors != null) {
            //当前即将显示的位置等于服务器数据数量，加载loadmore的item布局
            if (position >= motors.size()) {
                return TYPE_FOOTER;
            } else {

                // The view type depends only on the attached ad's image mode: 2 gives group, 3
                // large, 4 single, 5 or 15 video, 16 mode-16, and no ad or any other mode gives
                // none.
                TTNativeExpressAd ad = motors.get(position).getmTTNativeExpressAd();
                if (ad == null) {
                    return TYPE_AD_NONE;
                }
                // 根据返回的素材类型返回广告类型
                if (ad.getImageMode() == 2) {
                    return TYPE_AD_GROUP_IMAGE;
                } else if (ad.getImageMode() == 3) {
                    return TYPE_AD_LARGE_IMAGE;
                } else if (ad.getImageMode() == 4) {
                    return TYPE_AD_SINGLE_IMAGE;
                } else if (ad.getImageMode() == 5 || ad.getImageMode() == 15) {
                    // 广告类型为:视频
                    return TYPE_AD_VIDEO;
                } else if (ad.getImageMode() == 16) {
                    return TYPE_AD_MODE_16;
                }
                return TYPE_AD_NONE;
            }
        }

        // Reached only when motors is null.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a MotorHolder for every view type.
        MotorHolder motorHolder = (MotorHolder) holder;
        motorHolder.bindData(motors.get(position));
        motorHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is looked up in motors when the tap happens, at the position this row had
                // when it was bound.
                MotorDetailActivity.startMotorDetail(activity, motors.get(position).getId());
                // The pending sell mode follows this adapter's mode on each opening.
                MotorDetailActivity.setPendingSellMode(sellMode);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type, the ad types included, gets the same motor layout.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.holder_main_home_motor, parent, false);
        return new MotorHolder(inflate);
    }

    /**
     * 是否是出售模式
     * @param sellMode
     */
    public void setSellMode(boolean sellMode) {
        // Affects only rows bound afterwards, because no notify is sent here, so badges already on
        // screen keep their old text until they are bound again.
        this.sellMode = sellMode;
    }

    public void addData(List<MotorItem> list) {
        // A null list is ignored without notifying, whereas setData still clears the items in that
        // case.
        if (list != null) {
            motors.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Same behaviour as setData: items are cleared first, even for a null list.
     */
    public void resetData(List<MotorItem> list) {
        motors.clear();
        if (list != null) {
            motors.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The annotated fields are filled by MainHomeAdapter$MotorHolder_ViewBinding from these ids.
     */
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

        public MotorHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(MotorItem bean) {

            if (!TextUtils.isEmpty(bean.getUserPhoto()) && bean.getUserPhoto().contains("https://thirdwx")) {
                ImageLoadUtils.loadAvatarActivity(activity, imageUser, bean.getUserPhoto());
            } else {
                ImageLoadUtils.loadAvatarActivity(activity, imageUser, HttpConstant.IMAGE_BASEURL + bean.getUserPhoto());
            }

            // Only the first image is shown. With no images or an empty first entry, the default
            // picture is stretched with FIT_XY instead.
            String path = "";
            if (bean.getImages() != null && bean.getImages().size() > 0) {
                path = bean.getImages().get(0);
            }
            if (StringUtils.isEmpty(path)) {
                imagePhoto.setScaleType(ImageView.ScaleType.FIT_XY);
                imagePhoto.setImageDrawable(activity.getDrawable(R.drawable.icon_default_pic1));
            } else {
                // Loaded photos use CENTER scaling and are fetched with rounded corners from the
                // base URL plus the relative path.
                imagePhoto.setScaleType(ImageView.ScaleType.CENTER);
                ImageLoadUtils.loadRoundedUrlActivity(activity, imagePhoto, HttpConstant.IMAGE_BASEURL + path);
            }
            tvName.setText(bean.getDrivingLicModel());
            tvUserName.setText(bean.getNickName());
            // City and area are joined with a space, and Java string concatenation turns a null
            // part into the text null.
            tvAddress.setText(bean.getCity() + " " + bean.getArea());
            tvPrice.setText(NumberFormatUtils.formatDecimal(bean.getRent()));

            // Status 3 shows the rented label, 2 the for-rent label and -1 the rejected label, all
            // with white text. Any other value shows the pending-review label with black text.
            if (bean.getStatus() == 3) {
                tvStatus.setText("已出租");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_rent));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (bean.getStatus() == 2) {
                tvStatus.setText("出租");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_wait_rent));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (bean.getStatus() == -1) {
                tvStatus.setText("被拒绝");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_wait_red));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                tvStatus.setText("待审核");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_wait_review));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.black));
            }

            // In sell mode the sale flag overrides the status badge: an isSell of 1 gives the
            // for-sale label and 4 gives the awaiting-sale label, while other values keep the
            // badge set above.
            if (sellMode && bean.getIsSell() == 1) {
                tvStatus.setText("出售");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_wait_rent));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (sellMode && bean.getIsSell() == 4) {
                tvStatus.setText("待出售");
                tvStatus.setBackground(activity.getDrawable(R.drawable.back_good_status_wait_rent));
                tvStatus.setTextColor(activity.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Every callback is empty, so video events from an ad view that uses this listener are
     * received and ignored.
     */
    public NativeExpressMediaListener videoListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
        }
    };

}
