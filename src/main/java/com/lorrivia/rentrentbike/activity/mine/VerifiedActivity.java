/*
 * Shows and edits the user's real-name identity record. On start it fetches the stored record and
 * fills the form, locking the form when a real name already exists, and it may load an
 * auto-refreshing banner ad. Tapping either card view picks and crops a front or back ID photo
 * into a local path, while the server-side paths of photos already uploaded are kept separately.
 * On submit, onClick compares the two sets to decide what to upload. uploadImages merges new paths
 * with kept ones into front-then-back order, and submitVerifiedInfo validates the form, posts it,
 * broadcasts a user update and closes the screen.
 */
package com.lorrivia.rentrentbike.activity.mine;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import timepicker.TimeSetListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.MessageEvent;
import com.lorrivia.rentrentbike.bean.RealNameInfo;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpConstant;
import com.lorrivia.rentrentbike.network.HttpRequests;
import com.lorrivia.rentrentbike.utils.PhotoPickUtil;

import app.util.AdConfig;
import app.util.AdUtils;
import app.util.BidResultReporter;
import app.util.DateFormatUtil;
import app.util.DatePickerUtil;
import app.util.ImageLoadUtils;
import app.util.ImageUploader;
import app.util.PlateNumberValidator;
import app.util.PreferenceStore;
import app.util.StringUtils;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ApiCallback;

/**
 * Implements UnifiedBannerADListener so the banner created in loadBanner reports its load events
 * back to this activity.
 */
public class VerifiedActivity extends BaseActivity implements UnifiedBannerADListener {

    public static final String TAG = "VerifiedActivity";

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.imgCard1)
    public ImageView imgCard1;
    @BindView(R.id.imgCard2)
    public ImageView imgCard2;
    @BindView(R.id.editName)
    public EditText editName;
    @BindView(R.id.editSex)
    public EditText editSex;
    @BindView(R.id.editAge)
    public EditText editAge;
    @BindView(R.id.editIdCard)
    public EditText editIdCard;
    @BindView(R.id.tvEndDate)
    public TextView tvEndDate;
    @BindView(R.id.lnEndDate)
    public LinearLayout lnEndDate;
    @BindView(R.id.submit)
    public CardView submit;
    @BindView(R.id.cardView1)
    public CardView cardView1;
    @BindView(R.id.cardView2)
    public CardView cardView2;
    @BindView(R.id.imgTitleRight)
    public ImageView imgTitleRight;
    @BindView(R.id.express_container)
    public FrameLayout mExpressContainer;

    /**
     * Records which side was last chosen for picking, either PICK_FRONT or PICK_BACK.
     */
    public int pickTarget = 0;
    public Context context;
    public static int PICK_FRONT = 0; //选择身份证的正面
    public static int PICK_BACK = 1; //选择身份证的反面
    /**
     * Millisecond value from the date picker; submitVerifiedInfo instead re-parses the yyyy-MM-dd
     * text shown in tvEndDate.
     */
    public long endDateMillis;
    public QMUITipDialog loadingDialog;
    /**
     * Local file path of a newly picked front image, cropped when available; a non-empty value
     * means the front is uploaded on submit.
     */
    public String cardFrontPath;
    public String cardBackPath;
    public int uploadMode;//1:上传正面 2:上传反面
    /**
     * Server-relative path of the stored front image, filled by loadRealNameInfo; it is prefixed
     * with HttpConstant.IMAGE_BASEURL only for display and is sent unchanged on submit.
     */
    public String frontImgUrl;
    public String backImgUrl;
    /**
     * Set to true once a banner ad has been received.
     */
    public boolean adReceived;

    /**
     * Current banner; loadBanner recreates it when the ad unit changes, and onDestroy destroys it.
     */
    public UnifiedBannerView bv;

    /**
     * Parent view that holds the banner; loadBanner adds into it, so it must be assigned before
     * loadBanner runs.
     */
    public ViewGroup container;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verified;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.mine_verified);
        imgTitleRight.setImageResource(R.drawable.ic_edit);
        // Built once here and shown while uploads run; every later dismiss call is null-guarded.
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.loading))
                .create();
    }

    @Override
    public void initData() {
        super.initData();
        loadRealNameInfo();

        // Assigned before the loadBanner call below because loadBanner adds the banner view into
        // this container.
        container = mExpressContainer;

        String saveTime = (String) PreferenceStore.getInstance().get("SAVE_TIME", "");
        String noShowTime = String.valueOf(System.currentTimeMillis());
        // The banner is requested only when isTimeExceeded reports true for the stored SAVE_TIME
        // against the current time.
        boolean set = DateFormatUtil.isTimeExceeded(String.valueOf(saveTime), noShowTime, 0L);

        if (set) {
            // loadAD runs on the banner returned by loadBanner, so the view is already attached to
            // the container when the request starts.
            loadBanner().loadAD();
        }
    }

    /**
     * 获取 Banner 视图，广告位变化时销毁旧的并重新创建。
     */
    public UnifiedBannerView loadBanner() {
        String posId = Constants.AD_ID_ONE;
        // A new banner is built only when none exists or the stored unit id differs; repeated
        // calls reuse the same view and only reset its refresh interval.
        if (bv == null || !posId.equals(bannerAdUnitId)) {
            if (bv != null) {
                bv.destroy(); // 销毁老的 Banner
            }
            bv = new UnifiedBannerView(this, posId, this); // 初始化 BannerView
            bv.setLoadAdParams(AdUtils.getLoadAdParams("banner")); // 广告透传参数
            bannerAdUnitId = posId;
            // Clearing the container first keeps exactly one banner view attached.
            container.removeAllViews();
            container.addView(bv, createBannerLayoutParams()); //设置 BannerView 的窗体尺寸
        }
        bv.setRefresh(30); // 每 30s 自动刷新
        return bv;
    }


    /**
     * Ad unit id that the current bv was created with; loadBanner compares against it to decide
     * whether to rebuild.
     */
    public String bannerAdUnitId;

    /**
     * Sizes the banner to the full display width at a 6.4:1 ratio; for a display 1080 px wide the
     * height is Math.round(1080 / 6.4) = Math.round(168.75) = 169 px.
     */
    private FrameLayout.LayoutParams createBannerLayoutParams() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        return new FrameLayout.LayoutParams(outSize.x, Math.round(outSize.x / 6.4f));
    }

    /**
     * Builds a Luban/images/ path under external storage, creating the directory and any missing
     * parents before returning the path with its trailing slash.
     */
    private String getImageCacheDir() {
        String path = Environment.getExternalStorageDirectory()
                + "/Luban/images/";
        File f = new File(path);
        f.mkdirs();
        return path;
    }

    private void loadRealNameInfo() {
        // Requests the current user's stored record by user id; each form field is filled only
        // when its server value is non-empty (or, for age, non-zero), so blank values leave the
        // field as it was.
        HttpRequests requests = HttpRequests.SingletonHolder.getHttpRequests();
        requests.requestRealNameInfo(new ApiCallback<ApiRequest<RealNameInfo>>(this, false) {
            @Override
            public void onSuccess(ApiRequest<RealNameInfo> response) {
                // Any code other than "0" counts as failure; its message is toasted and the form
                // is not touched.
                if (!"0".equals((response.getCode()))) {
                    ToastUtils.showWithThrottle(response.getMsg());
                    return;
                }
                RealNameInfo data = response.getData();
                if (data == null) {
                    return;
                }
                if (!StringUtils.isEmpty(data.getRealName())) {
                    editName.setText(data.getRealName());
                    // A non-empty real name marks the record as already submitted, so the form is
                    // locked and submit is greyed until the edit icon is tapped.
                    setFieldsEnabled(false); // 数据已存在，禁止所有组件
                    // setFieldsEnabled does not cover editIdCard, so the ID number stays disabled
                    // even after editing is re-enabled.
                    editIdCard.setEnabled(false); //禁用身份证组件
                    submit.setCardBackgroundColor(getResources().getColor(R.color.gray_ba));
                }
                if (!StringUtils.isEmpty(data.getSex())) {
                    editSex.setText(data.getSex());
                }
                if (data.getAge() != 0) {
                    editAge.setText(data.getAge() + "");
                }
                if (!StringUtils.isEmpty(data.getIdcardNo())) {
                    editIdCard.setText(data.getIdcardNo());
                }
                if (!StringUtils.isEmpty(data.getIdEndDate())) {
                    tvEndDate.setText(data.getIdEndDate());
                }
                List<String> url = data.getIdImages();
                if (url == null) {
                    return;
                }
                // Only lists of exactly one or two entries are handled: one entry is taken as the
                // front image, two as front then back; any other size leaves the URL fields
                // unchanged.
                if (data.getIdImages().size() > 0 && data.getIdImages().size() == 1) {
                    frontImgUrl = data.getIdImages().get(0);
                    if (TextUtils.isEmpty(frontImgUrl)) {
                        return;
                    }
                    ImageLoadUtils.loadRoundedUrl(VerifiedActivity.this, imgCard1, HttpConstant.IMAGE_BASEURL + frontImgUrl, 6);
                } else if (data.getIdImages().size() > 0 && data.getIdImages().size() == 2) {
                    frontImgUrl = data.getIdImages().get(0);
                    backImgUrl = data.getIdImages().get(1);
                    // If either path is empty, neither image is drawn, but both fields keep the
                    // values just read.
                    if (TextUtils.isEmpty(frontImgUrl) || TextUtils.isEmpty(backImgUrl)) {
                        return;
                    }
                    ImageLoadUtils.loadRoundedUrl(VerifiedActivity.this, imgCard1, HttpConstant.IMAGE_BASEURL + frontImgUrl, 6);
                    ImageLoadUtils.loadRoundedUrl(VerifiedActivity.this, imgCard2, HttpConstant.IMAGE_BASEURL + backImgUrl, 6);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());
            }
        }, MyApp.getInstance().getCurrentUser().getUserId());
    }

    /**
     * 设置组件是否可用
     *
     * @param enabled 是否可用
     */
    private void setFieldsEnabled(boolean enabled) {
        editName.setEnabled(enabled);
        editSex.setEnabled(enabled);
        editAge.setEnabled(enabled);
        lnEndDate.setEnabled(enabled);
        cardView1.setEnabled(enabled);
        cardView2.setEnabled(enabled);
        submit.setEnabled(enabled);
    }

    /**
     * Single handler for all bound taps, dispatching on the view id.
     */
    @OnClick({R.id.btnBack, R.id.cardView1, R.id.cardView2, R.id.lnEndDate, R.id.submit, R.id.imgTitleRight})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.cardView1) {
            pickTarget = PICK_FRONT;//choose front of ID card
            // Opens the crop picker. The result prefers the cropped path and falls back to the
            // original, and only the first selected item is read, so the list must hold at least
            // one entry.
            PhotoPickUtil.INSTANCE.cropImage(VerifiedActivity.this, 2, 1, 1, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> selectList) {
                    if (!StringUtils.isEmpty(selectList.get(0).getCutPath())) {
                        cardFrontPath = selectList.get(0).getCutPath();
                    } else {
                        cardFrontPath = selectList.get(0).getPath();
                    }
                    ImageLoadUtils.loadRoundedUrl(VerifiedActivity.this, imgCard1, cardFrontPath, 6);
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (id == R.id.cardView2) {
            pickTarget = PICK_BACK;//choose back of ID card
            // Same flow as the front picker, but it writes cardBackPath and draws into imgCard2.
            PhotoPickUtil.INSTANCE.cropImage(VerifiedActivity.this, 2, 1, 1, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> selectList) {
                    if (!StringUtils.isEmpty(selectList.get(0).getCutPath())) {
                        cardBackPath = selectList.get(0).getCutPath();
                    } else {
                        cardBackPath = selectList.get(0).getPath();
                    }
                    ImageLoadUtils.loadRoundedUrl(VerifiedActivity.this, imgCard2, cardBackPath, 6);
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (id == R.id.imgTitleRight) {//编辑
            // Unlocks every field except editIdCard, restores the theme colour on submit, and
            // hides the icon so the edit action can't be triggered again on this screen.
            setFieldsEnabled(true);
            submit.setCardBackgroundColor(getResources().getColor(R.color.main_theme));
            imgTitleRight.setVisibility(View.GONE);
        } else if (id == R.id.lnEndDate) {
            // Stores the chosen time and shows it as yyyy-MM-dd; that text, not endDateMillis, is
            // what submitVerifiedInfo validates and sends.
            TimeSetListener listener = (timePickerView, millisSeconds) -> {
                endDateMillis = millisSeconds;
                String endDate = DateFormatUtil.format(millisSeconds, "yyyy-MM-dd");
                tvEndDate.setText(endDate);
            };
            // The picker opens at the current time.
            DatePickerUtil.showDatePicker(this, getSupportFragmentManager(), System.currentTimeMillis(), listener);
        } else if (id == R.id.submit) {
            // Submit first picks one of three cases by which server-side images exist, then checks
            // which new local images were picked; a side with a new local image is uploaded, and a
            // side without one reuses its server path.
            if (!StringUtils.isEmpty(frontImgUrl) && !StringUtils.isEmpty(backImgUrl)) {
                //已经上传两张图
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                List<String> imgPathList = new ArrayList<>();
                // When both sides are replaced, uploadMode is left as it is, because a two-item
                // upload result is submitted without reading it.
                if (!TextUtils.isEmpty(cardFrontPath) && !TextUtils.isEmpty(cardBackPath)) {
                    //表示选了新的正反面，重新上传
                    imgPathList.add(cardFrontPath);
                    imgPathList.add(cardBackPath);
                    uploadImages(imgPathList);
                } else if (!TextUtils.isEmpty(cardFrontPath) && TextUtils.isEmpty(cardBackPath)) {
                    //表示选择了新的正面图片
                    uploadMode = 1;
                    imgPathList.add(cardFrontPath);
                    uploadImages(imgPathList);
                } else if (TextUtils.isEmpty(cardFrontPath) && !TextUtils.isEmpty(cardBackPath)) {
                    //表示选择了新的反面图片
                    uploadMode = 2;
                    imgPathList.add(cardBackPath);
                    uploadImages(imgPathList);
                } else {
                    //没有选择新图片，直接提交已上传的地址
                    imgPathList.add(frontImgUrl);
                    imgPathList.add(backImgUrl);
                    submitVerifiedInfo(imgPathList);
                }
            } else if (StringUtils.isEmpty(frontImgUrl) && StringUtils.isEmpty(backImgUrl)) {
                //没有任意一张图片
                if (!StringUtils.isEmpty(cardFrontPath) && !StringUtils.isEmpty(cardBackPath)) {
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    //选择了正反面图片
                    List<String> imgPathList = new ArrayList<>();
                    imgPathList.add(cardFrontPath);
                    imgPathList.add(cardBackPath);
                    uploadImages(imgPathList);
                } else {
                    ToastUtils.showWithThrottle("图片不能为空");
                }
            } else {
                //只有一张已上传的图片
                List<String> imgPathList = new ArrayList<>();
                if (!TextUtils.isEmpty(cardFrontPath) && !TextUtils.isEmpty(cardBackPath)) {
                    //表示选了新的正反面，重新上传
                    imgPathList.add(cardFrontPath);
                    imgPathList.add(cardBackPath);
                    uploadImages(imgPathList);
                } else if (!TextUtils.isEmpty(cardFrontPath) && TextUtils.isEmpty(cardBackPath) && !TextUtils.isEmpty(backImgUrl)) {
                    //表示选择了新的正面图片
                    uploadMode = 1;
                    imgPathList.add(cardFrontPath);
                    uploadImages(imgPathList);
                } else if (TextUtils.isEmpty(cardFrontPath) && !TextUtils.isEmpty(cardBackPath) && !TextUtils.isEmpty(frontImgUrl)) {
                    //表示选择了新的反面图片
                    uploadMode = 2;
                    imgPathList.add(cardBackPath);
                    uploadImages(imgPathList);
                } else {
                    ToastUtils.showWithThrottle("图片不能为空");
                }
            }
        }
    }

    /**
     * Uploads local paths and turns the result into a front-then-back list for submitVerifiedInfo,
     * using uploadMode to place a single uploaded path.
     */
    private void uploadImages(List<String> imgPaths) {
        ImageUploader imageUploader = ImageUploader.getInstance();
        // The uploader receives the paths in front-then-back order. When success is false, the
        // dialog is dismissed and a toast is shown.
        imageUploader.fetchTokenThenUpload(imgPaths, 8, this, new ImageUploader.UploadCallback() {
            @Override
            public void onProgress(int completed, int total, int failed) {
                // The dialog is dismissed on the first progress report, so it is hidden for the
                // rest of the upload.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onComplete(boolean success, List<String> urlList) {
                if (success) {
                    //统一返回一个list，图片的上传地址
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Two returned paths are already in front-then-back order; a result of any
                    // size other than one or two is dropped without submitting.
                    if (urlList.size() == 2) {
                        submitVerifiedInfo(urlList);
                    } else if (urlList.size() == 1) {
                        // uploadMode 1 means the new path is the front, so appending the stored
                        // back path gives [newFront, storedBack].
                        if (uploadMode == 1) {
                            urlList.add(backImgUrl);
                            submitVerifiedInfo(urlList);
                        } else {
                            // Otherwise the new path is the back: appending the stored front gives
                            // [newBack, storedFront], and reversing yields [storedFront, newBack].
                            // This relies on urlList being mutable.
                            urlList.add(frontImgUrl);
                            Collections.reverse(urlList);
                            submitVerifiedInfo(urlList);
                        }
                    }
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showWithThrottle("图片上传失败");
                }
            }
        });
    }

    /**
     * 上传身份证信息
     *
     * @param imgUrl 身份证图片地址
     */
    private void submitVerifiedInfo(List<String> imgUrl) {
        // Dismissing first means a failed validation below returns without leaving a spinner on
        // screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        String name = editName.getText().toString().trim();
        String sex = editSex.getText().toString().trim();
        String age = editAge.getText().toString().trim();
        String idCard = editIdCard.getText().toString().trim();
        String endDate = tvEndDate.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure, each with its own toast;
        // nothing is sent unless all of them pass.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showResource(R.string.toast_name_null);
            return;
        }
        if (StringUtils.isEmpty(sex)) {
            ToastUtils.showResource(R.string.toast_sex_null);
            return;
        }
        // After trimming, sex must be exactly 男 or 女.
        if (!sex.equals("男") && !sex.equals("女")) {
            ToastUtils.show("性别填写错误");
            return;
        }
        if (StringUtils.isEmpty(age)) {
            ToastUtils.showResource(R.string.toast_age_null);
            return;
        }
        if (StringUtils.isEmpty(idCard)) {
            ToastUtils.showResource(R.string.toast_idCard_null);
            return;
        }
        if (!PlateNumberValidator.isValidIdCard(idCard)) {
            ToastUtils.show("身份证号格式不正确");
            return;
        }

        if (StringUtils.isEmpty(endDate)) {
            ToastUtils.showResource(R.string.toast_endDate_null);
            return;
        }
        // The expiry date text is parsed back to milliseconds and rejected if it is earlier than
        // the current moment.
        long idEndData = DateFormatUtil.toMillis(endDate);
        if (idEndData < System.currentTimeMillis()) {
            ToastUtils.show("不能选择过去的时间");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // age must be a decimal int string; Integer.valueOf throws NumberFormatException
        // otherwise, since no numeric check runs earlier.
        params.put("age", Integer.valueOf(age));
        params.put("realName", name);
        params.put("sex", sex);
        params.put("idcardNo", idCard);
        params.put("idEndDate", endDate);
        // idImages carries the image path list in front-then-back order.
        params.put("idImages", imgUrl);

        HttpRequests requests = HttpRequests.SingletonHolder.getHttpRequests();
        requests.requestUpdateIdCard(new ApiCallback<ApiRequest>(this) {
            @Override
            public void onSuccess(ApiRequest response) {
                if (!"0".equals((response.getCode()))) {
                    ToastUtils.showWithThrottle(response.getMsg());
                    return;
                }
                ToastUtils.showResource(R.string.save_success);
                // The update_user event lets EventBus subscribers refresh user data before this
                // screen closes.
                EventBus.getDefault().post(new MessageEvent("update_user"));
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());
            }
        }, params);
    }

    /**
     * Reports the bid result for the banner and, when AdUtils reports bidding as enabled, sets the
     * banner's bid ECPM to 300.
     */
    private void configureBanner(UnifiedBannerView bv) {
        BidResultReporter.reportBidResult(bv);
        // 根据开关判断是否开启竞价功能
        if (AdUtils.isBidEnabled()) {
            bv.setBidECPM(300);
        }
    }

    @Override
    public void onADReceive() {
        // Acts only while a banner exists: it marks the ad as received, attaches the download
        // confirmation listener when AdConfig enables it, then applies the bid settings.
        if (bv != null) {
            adReceived = true;
            String msg = "onADReceive, ECPM: " + bv.getECPM() + ", ECPMLevel: " + bv.getECPMLevel() + ", adNetWorkName: "
                    + bv.getAdNetWorkName() + ", testExtraInfo:" + bv.getExtraInfo().get("mp") +
                    ", request_id:" + bv.getExtraInfo().get("request_id");

            // 开启下载确认时设置下载确认监听
            if (AdConfig.downloadConfirmEnabled) {
                bv.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
            }

            configureBanner(bv);
        }
    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the banner size after rotation or another configuration change so the banner
        // keeps spanning the new display width.
        if (bv != null) {
            bv.setLayoutParams(createBannerLayoutParams());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner's resources when the activity is destroyed.
        if (bv != null) {
            bv.destroy();
        }
    }
}
