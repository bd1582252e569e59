/*
 * Lets the user edit one profile field, chosen by the change_type intent extra: avatar, nickname,
 * signature or Alipay account. initView reads that type and the current value, shows either the
 * photo panel or the text-edit panel, and starts a banner ad when isTimeExceeded allows it. Text
 * edits go from the save button straight to submitChange. An avatar is picked and cropped, kept as
 * a local path in photoUrl, and uploaded through ImageUploader, and the first returned URL is then
 * passed to submitChange. submitChange maps changeType to one request field; on success it
 * refreshes the stored user info, posts an update_user event and closes the screen.
 */
package com.lorrivia.rentrentbike.activity.mine;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.MessageEvent;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpRequests;
import com.lorrivia.rentrentbike.utils.PhotoPickUtil;

import app.util.AdConfig;
import app.util.AdUtils;
import app.util.BidResultReporter;
import app.util.ImageLoadUtils;
import app.util.ImageUploader;
import app.util.PreferenceStore;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserInfoManager;
import app.util.DateFormatUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ApiCallback;

/**
 * @Description: 用户信息修改页面
 */
public class ChangeInfoActivity extends BaseActivity implements UnifiedBannerADListener {

    /**
     * Intent extra holding one of the TYPE_ constants; any other value, or none at all, is handled
     * as a signature edit.
     */
    public static final String EXTRA_CHANGE_TYPE = "change_type";

    public static final String TAG9 = "ChangeInfoActivity";

    //修改类型
    public final static String TYPE_PHOTO = "photo"; // 头像
    public final static String TYPE_NAME = "name"; // 昵称
    public final static String TYPE_SIGNATURE = "signature"; // 签名
    public final static String TYPE_ALIPAY = "alipay"; // 支付宝

    /**
     * Set once in initView and read again in onClick and submitChange, so all three agree on which
     * field is being edited.
     */
    public String changeType; // 类型
    public String value; // 修改的内容

    /**
     * Local path of the picked avatar, preferring the cropped file. It stays null until a picture
     * is chosen, and while it is null the photo submit is refused.
     */
    public String photoUrl; // 图片地址

    @BindView(R.id.lnUploadPhoto)
    public LinearLayout lnUploadPhoto; // 修改头像父布局
    @BindView(R.id.lnEdit)
    public LinearLayout lnEdit; // 修改编辑父布局(其他)

    @BindView(R.id.imgPhoto)
    public ImageView imgPhoto; // 头像
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.editTitle)
    public EditText editTitle; // 编辑框

    @BindView(R.id.express_container)
    public FrameLayout mExpressContainer;
    public Context context;

    public UnifiedBannerView bannerView;
    public ViewGroup adContainer;
    public boolean adReceived;
    public String bannerPosId;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_change_info;
    }

    @Override
    public void initView()
    {
        super.initView();
        // Both extras may be absent; getStringExtra then returns null, which falls through to the
        // signature branch below and leaves the edit box empty.
        changeType  = getIntent().getStringExtra(EXTRA_CHANGE_TYPE);
        value  = getIntent().getStringExtra("value");
        if(!StringUtils.isEmpty(value))
        {
            editTitle.setText(value);
            // Moves the cursor to the end of the pre-filled text. This runs for every type,
            // including photo, where the edit box is hidden.
            editTitle.setSelection(value.length());
        }
        // Only the photo type shows the upload panel; every other value shows the text panel and
        // picks its title by type. For example, change_type "alipay" shows the edit panel titled
        // with update_alipay.
        if(TYPE_PHOTO.equals(changeType))
        {
            tvTitle.setText(R.string.update_avatar);
            lnUploadPhoto.setVisibility(View.VISIBLE);
            lnEdit.setVisibility(View.GONE);
        }
        else
        {
            lnEdit.setVisibility(View.VISIBLE);
            lnUploadPhoto.setVisibility(View.GONE);

            if(TYPE_NAME.equals(changeType))
            {
                tvTitle.setText(R.string.update_nickName);
            }
            else if(TYPE_ALIPAY.equals(changeType))
            {
                tvTitle.setText(R.string.update_alipay);
            }
            else
            {
                tvTitle.setText(R.string.update_signature);
            }
        }

        // Assigned before initStatusBar runs, because that method adds the banner to this
        // container.
        adContainer = mExpressContainer;

        // 根据保存的时间判断是否加载广告
        Boolean flags= DateFormatUtil.isTimeExceeded(String.valueOf(PreferenceStore.getInstance().get("SAVE_TIME", "")),
                String.valueOf(System.currentTimeMillis()), 0);
        // The banner is created and loaded only when isTimeExceeded returns true.
        if(flags)
        {
            UnifiedBannerView banner = this.initStatusBar();
            banner.loadAD();
        }
    }

    public UnifiedBannerView initStatusBar() {
        String id = Constants.AD_ID_ONE;
        // Rebuilds the banner only when none exists or it was made for another position id.
        // Because the id is constant, later calls reuse the first banner. A replaced banner is
        // destroyed, and the container is cleared so it holds a single banner sized by
        // buildBannerLayoutParams.
        if (null == bannerView || !id.equals(bannerPosId)) {
            if (null != bannerView) {
                bannerView.destroy();
            }
            bannerView = new UnifiedBannerView(this, id, this);
            bannerView.setLoadAdParams(AdUtils.getLoadAdParams("banner"));
            bannerPosId = id;
            adContainer.removeAllViews();
            adContainer.addView(bannerView, buildBannerLayoutParams());
        }
        bannerView.setRefresh(30);
        return bannerView;
    }

    @Override
    public void onADReceive() {
        if (bannerView != null) {
            adReceived = true;
            StringBuilder info = new StringBuilder();
            info.append("onADReceive, ")
                    .append("ECPM: ").append(bannerView.getECPM()).append(", ")
                    .append("ECPMLevel: ").append(bannerView.getECPMLevel()).append(", ")
                    .append("adNetWorkName: ").append(bannerView.getAdNetWorkName()).append(", ")
                    .append("testExtraInfo:").append(bannerView.getExtraInfo().get("mp")).append(", ")
                    .append("request_id:").append(bannerView.getExtraInfo().get("request_id"));

            // 下载二次确认弹窗
            if (AdConfig.downloadConfirmEnabled) {
                bannerView.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
            }
            configureBanner(bannerView);
        }
    }

    private void configureBanner(UnifiedBannerView bv) {
        // The bid result is reported for every received banner; the custom ECPM of 300 is set only
        // when AdUtils reports bidding as enabled.
        BidResultReporter.reportBidResult(bv);

        if (AdUtils.isBidEnabled()) {
            bv.setBidECPM(300); // 上报自定义的 ecpm
        }
    }

    /**
     * @return 构造广告位
     */
    private FrameLayout.LayoutParams buildBannerLayoutParams() {
        Point outSize = new Point();
        // Width equals the display width and height is width / 6.4 rounded; for example, 720
        // pixels wide gives 112.5, which rounds to 113.
        getWindowManager().getDefaultDisplay().getSize(outSize);
        return new FrameLayout.LayoutParams(outSize.x, Math.round(outSize.x / 6.4f));
    }

    @OnClick({R.id.btnBack, R.id.imgPhoto, R.id.photoSubmit, R.id.editSaveSubmit})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.imgPhoto: // 头像
                // Opens the picker with cropping. An empty result list leaves photoUrl and the
                // preview unchanged.
                PhotoPickUtil.cropImage(this, 2, 1, 1, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result.size() > 0) {
                            // The cropped file's path is used when cropping produced one;
                            // otherwise the original file's path is kept.
                            if (!StringUtils.isEmpty(result.get(0).getCutPath())) {
                                photoUrl = result.get(0).getCutPath();
                            } else {
                                photoUrl = result.get(0).getPath();
                            }
                            // 加载圆角图片
                            ImageLoadUtils.loadRoundedUrl(ChangeInfoActivity.this, imgPhoto, photoUrl, 6);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.photoSubmit: // 点击提交上传图片
                // Without a picked picture nothing is uploaded and a toast is shown instead.
                if(StringUtils.isEmpty(photoUrl))
                {
                    ToastUtils.showWithThrottle(getString(R.string.toast_url_null));
                    return;
                }
                // The uploader takes a list, so the single path is wrapped in one; the upload
                // callback later submits the returned URL.
                List<String> urlList = new ArrayList<>();
                urlList.add(photoUrl);
                uploadPhotos(urlList);
                break;
            case R.id.btnBack: // 返回
                finish();
                break;
            case R.id.editSaveSubmit: // 提交输入内容
                // The text is trimmed, so input made only of spaces counts as empty and is
                // rejected with a message matching the field type. Any type other than name or
                // alipay, photo included, gets the signature message.
                String val = editTitle.getText().toString().trim();
                if(StringUtils.isEmpty(val))
                {
                    if(TYPE_NAME.equals(changeType))
                    {
                        ToastUtils.showWithThrottle(getString(R.string.toast_nickName_null));
                    }
                    else if(TYPE_ALIPAY.equals(changeType))
                    {
                        ToastUtils.showWithThrottle(getString(R.string.toast_alipay_null));
                    }
                    else
                    {
                        ToastUtils.showWithThrottle(getString(R.string.toast_signature_null));
                    }

                    return;
                }

                // A value such as "  Tom " reaches submitChange as "Tom".
                submitChange(val);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) { // 横竖屏切换的时候也需要改变广告位
        super.onConfigurationChanged(newConfig);
        if(bannerView != null){
            // An orientation change alters the display width, so the banner is resized; this is
            // skipped when no banner was created.
            bannerView.setLayoutParams(buildBannerLayoutParams());
        }
    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            // Null when isTimeExceeded blocked loading.
            bannerView.destroy();
        }
    }

    /**
     * 提交修改的信息
     * @param val 修改后的内容
     */
    private void submitChange(String val)
    {
        Map<String,Object> map = new HashMap<>();
        // Chooses the single request key from changeType: photo maps to userPhoto, name to
        // nickName, alipay to alipayAccount, and everything else to selfDescr. Saving the nickname
        // Tom therefore sends {nickName=Tom}.
        if(TYPE_PHOTO.equals(changeType))
        {
            map.put("userPhoto", val);
        }
        else if(TYPE_NAME.equals(changeType))
        {
            map.put("nickName", val);
        }
        else if(TYPE_ALIPAY.equals(changeType))
        {
            map.put("alipayAccount", val);
        }
        else
        {
            map.put("selfDescr", val);
        }
        // Results arrive through the callback below. An error only shows its message and leaves
        // the screen open for another try.
        HttpRequests.SingletonHolder.getHttpRequests().requestUpdateUserInfo(new ApiCallback<ApiRequest>(this, false) {
            @Override
            public void onError(ApiException error)
            {
                ToastUtils.showWithThrottle(error.getErrorMsg());
            }

            @Override
            public void onSuccess(ApiRequest result)
            {
                // A reply counts as saved only when its code is the string "0"; any other code
                // shows the server's message and keeps the screen open.
                if(!"0".equals(result.getCode()))
                {
                    ToastUtils.showWithThrottle(result.getMsg());
                }
                else
                {
                    ToastUtils.showWithThrottle(ChangeInfoActivity.this.getString(R.string.save_success));
                    // User info is refreshed and the update_user event is posted before finish, so
                    // screens listening on EventBus can redraw with the new value.
                    UserInfoManager.getInstance().refreshUserInfo();
                    EventBus.getDefault().post(new MessageEvent("update_user"));
                    ChangeInfoActivity.this.finish();
                }
            }
        }, map);
    }

    /**
     * 上传图片获取到图片服务器的地址
     * @param mData 图片本地地址
     */
    private void uploadPhotos(List<String> mData)
    {
        // Uploads the listed local files and reports once through onComplete; progress updates are
        // ignored.
        ImageUploader.getInstance().fetchTokenThenUpload(mData, 6, ChangeInfoActivity.this, new ImageUploader.UploadCallback() {
            @Override
            public void onProgress(int total, int progressValue, int index) {
            }

            @Override
            public void onComplete(boolean success, List<String> urls) {
                // A failed upload or an empty URL list ends here with a toast instead of a submit.
                // Only the first URL is saved, as userPhoto.
                if (success && urls != null && urls.size() > 0) {
                    submitChange(urls.get(0));
                } else {
                    ToastUtils.showResource(R.string.hint_error_up_img);
                }
            }
        });
    }
}
