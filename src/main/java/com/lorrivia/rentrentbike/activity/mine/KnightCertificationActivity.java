/*
 * Shows a form of personal fields, a validity date and front and back card photos, fills it from
 * requestDriverLienceInfo, and on submit checks the fields, uploads any newly picked local photos
 * through ImageUploader, then sends the fields plus a front-then-back image list through
 * requestDriverlienceAdd. Photos are tracked in two pairs of fields: local paths set by the picker
 * and server URLs set by the load. uploadSide tells the upload callback which side a single upload
 * was, so the other side can be filled from its stored URL. A banner ad loads into the express
 * container only when the SAVE_TIME check in initData passes; it is sized to the screen width and
 * destroyed with the activity.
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
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.DriveInfoBean;
import com.lorrivia.rentrentbike.bean.MessageEvent;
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
 * KnightCertification
 * Knight certification page
 */
public class KnightCertificationActivity extends BaseActivity implements UnifiedBannerADListener {

    public static final String TAG = "KnightCertificationActivity";
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgCard1)
    ImageView imgCard1;
    @BindView(R.id.imgCard2)
    ImageView imgCard2;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editSex)
    EditText editSex;
    @BindView(R.id.editAge)
    EditText editAge;
    @BindView(R.id.editIdCard)
    EditText editIdCard;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.lnEndDate)
    LinearLayout lnEndDate;
    @BindView(R.id.submit)
    CardView submit;
    @BindView(R.id.editDriveMode)
    EditText editDriveMode;
    @BindView(R.id.imgTitleRight)
    ImageView imgTitleRight;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    /**
     * Never assigned or read in the code shown.
     */
    private Context context;
    /**
     * Local file paths chosen by the picker for each side. They are empty until a photo is picked,
     * and only non-empty paths are uploaded on submit.
     */
    private String frontImagePath;
    private String backImagePath;
    private QMUITipDialog loadingDialog;
    private long endDateMillis;

    /**
     * Server-side image paths from the loaded record. They are shown with
     * HttpConstant.IMAGE_BASEURL as a prefix but stored without it, and sent back as they are when
     * no new photo replaces them.
     */
    private String frontImageUrl;
    private String backImageUrl;
    /**
     * Set to 1 when only the front path is uploaded and to 2 when only the back is uploaded. It is
     * read in onComplete to decide which stored URL fills the gap. It is never reset, so it
     * matters only for single-image results.
     */
    private int uploadSide;
    /**
     * Rebuilt on each submit click before any upload starts. submitDriverLicense adds
     * "driveImages" to it, so that method must run only after a submit click has built this map.
     */
    private Map<String, Object> requestParams;

    private int clickCount = 0;

    private ViewGroup adContainer;
    private UnifiedBannerView bannerView;
    /**
     * Position id the current bannerView was built for. getBannerView compares against it to
     * decide whether to rebuild the view.
     */
    private String adPosId;
    private boolean adReceived;

    public static int sCount = 0;

    public static int sStep = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_knight_certification;
    }

    @Override
    public void initData() {
        super.initData();
        loadDriverLicense();
        // getBannerView adds the banner to adContainer, so the container must be assigned before
        // the banner is requested below.
        adContainer = mExpressContainer;

        // The banner loads only when DateFormatUtil.isTimeExceeded passes for the stored SAVE_TIME
        // against the current time with a zero interval. Otherwise no ad view is created at all.
        String mm = String.valueOf(PreferenceStore.getInstance().get("SAVE_TIME", ""));
        boolean runBanner = DateFormatUtil.isTimeExceeded(mm, String.valueOf(System.currentTimeMillis()), 0L);

        if (runBanner) {
            UnifiedBannerView banner = getBannerView();
            banner.loadAD();
        }
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.mine_knight_certification);
        imgTitleRight.setImageResource(R.drawable.ic_edit);
        // Shared by the submit and upload paths. Every later use is null-checked before show or
        // dismiss.
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.loading))
                .create();
    }

    private String getImageCacheDir() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/images/";
        new File(path).mkdirs();
        return path;
    }

    public UnifiedBannerView getBannerView() {
        String posId = Constants.AD_ID_ONE;
        // Reuses the existing banner when the position id is unchanged. Otherwise it destroys the
        // old view first and swaps the container's only child for the new one.
        if (bannerView == null || !posId.equals(adPosId)) {
            if (bannerView != null) {
                bannerView.destroy();
            }
            // 广告位宽高比固定为1:6.4
            bannerView = new UnifiedBannerView(this, posId, this);
            bannerView.setLoadAdParams(AdUtils.getLoadAdParams("banner"));
            adPosId = posId;
            adContainer.removeAllViews();
            adContainer.addView(bannerView, createBannerLayoutParams());
        }
        // Applied on every call, including when an existing view is returned.
        bannerView.setRefresh(30);
        return bannerView;
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADReceive() {
        // Marks the ad as received, attaches the download confirmation listener when AdConfig
        // enables it, then reports the bid result. The StringBuilder text is built but not passed
        // anywhere.
        if (bannerView != null) {
            adReceived = true;
            StringBuilder sb = new StringBuilder();
            sb.append("onADReceive, ECPM: " + bannerView.getECPM() + ", ");
            sb.append("ECPMLevel: " + bannerView.getECPMLevel() + ", ");
            sb.append("adNetWorkName: " + bannerView.getAdNetWorkName() + ", ");
            sb.append("testExtraInfo:" + bannerView.getExtraInfo().get("mp") + ", ");
            sb.append("request_id:" + bannerView.getExtraInfo().get("request_id"));
            if (AdConfig.downloadConfirmEnabled) {
                bannerView.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
            }
            configureBanner(bannerView);

        }
    }

    private void configureBanner(UnifiedBannerView bannerView) {
        // Reports the bid result on every received ad. The bid ECPM of 300 is set only when
        // AdUtils says bidding is on.
        BidResultReporter.reportBidResult(bannerView);
        if (AdUtils.isBidEnabled()) {
            bannerView.setBidECPM(300);
        }
    }

    @Override
    public void onNoAD(AdError adError) {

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


    @OnClick({R.id.submit, R.id.btnBack, R.id.imgCard1, R.id.imgCard2, R.id.lnEndDate, R.id.imgTitleRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.imgCard1:
                // Only the first picked item is used. A cropped path wins over the original, and
                // the preview is drawn with rounded corners of 6.
                PhotoPickUtil.INSTANCE.cropImage(this, 2, 1, 1, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 优先使用裁剪后的图片路径
                        if (!StringUtils.isEmpty(result.get(0).getCutPath())) {
                            frontImagePath = result.get(0).getCutPath();
                        } else {
                            frontImagePath = result.get(0).getPath();
                        }
                        ImageLoadUtils.loadRoundedUrl(KnightCertificationActivity.this, imgCard1, frontImagePath, 6);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.imgCard2:
                // Same flow as the front card, but it fills backImagePath and imgCard2.
                PhotoPickUtil.INSTANCE.cropImage(this, 2, 1, 1, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 优先使用裁剪后的图片路径
                        if (!StringUtils.isEmpty(result.get(0).getCutPath())) {
                            backImagePath = result.get(0).getCutPath();
                        } else {
                            backImagePath = result.get(0).getPath();
                        }
                        ImageLoadUtils.loadRoundedUrl(KnightCertificationActivity.this, imgCard2, backImagePath, 6);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.lnEndDate:
                // The picker opens at the current time. The chosen millis are kept in
                // endDateMillis, but submit validates the yyyy-MM-dd text in tvEndDate instead.
                TimeSetListener endDateCallback = (timePickerView, timeMillis) -> {
                    endDateMillis = timeMillis;
                    String text = DateFormatUtil.format(timeMillis, "yyyy-MM-dd");
                    tvEndDate.setText(text);
                };
                DatePickerUtil.showDatePicker(this, getSupportFragmentManager(),
                        System.currentTimeMillis(), endDateCallback);
                break;
            case R.id.imgTitleRight:
                // Unlocks the form for editing after a load locked it, restores the theme colour
                // on the submit card, and hides the edit icon. editIdCard is not touched by
                // setFormEnabled, so it stays disabled if the load turned it off.
                setFormEnabled(true);
                submit.setCardBackgroundColor(getResources().getColor(R.color.main_theme));
                imgTitleRight.setVisibility(View.GONE);
                break;
            case R.id.submit:
                requestParams = new HashMap<>();
                String name = editName.getText().toString().trim();
                String sex = editSex.getText().toString().trim();
                String age = editAge.getText().toString().trim();
                String driveMode = editDriveMode.getText().toString().trim();
                String idCard = editIdCard.getText().toString().trim();
                String endDate = tvEndDate.getText().toString().trim();
                // Checks run in order: name, sex, age, ID number, ID format, end date, expiry. The
                // first failure shows a toast and aborts. editDriveMode is not checked and may be
                // sent empty.
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showResource(R.string.toast_name_null);
                    return;
                }
                if (StringUtils.isEmpty(sex)) {
                    ToastUtils.showResource(R.string.toast_sex_null);
                    return;
                }
                // Only these two exact strings pass, after trim.
                if (sex.equals("男") || sex.equals("女")) {
                    //            性别填写正确
                } else {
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
                    ToastUtils.show("驾驶证号码不正确");
                    return;
                }
                if (StringUtils.isEmpty(endDate)) {
                    ToastUtils.showResource(R.string.toast_endDate_null);
                    return;
                }
                // The date is rejected when it is before the current instant. Any date already
                // past, or today if toMillis maps it to an earlier time of day, fails here.
                if (DateFormatUtil.toMillis(endDate) < System.currentTimeMillis()) {
                    ToastUtils.show("驾驶证已过期，请检查填写时间");
                    return;
                }
                // Integer.valueOf throws NumberFormatException if the age text is not a whole
                // number, since only emptiness was checked above.
                requestParams.put("age", Integer.valueOf(age));
                requestParams.put("realName", name);
                requestParams.put("sex", sex);
                requestParams.put("driverLicClass", driveMode);
                requestParams.put("driverLicFileNo", idCard);
                requestParams.put("driverValidPeriod", endDate);
                //                图片，根据情况判断
                if (!StringUtils.isEmpty(frontImageUrl) && !StringUtils.isEmpty(backImageUrl)) {
//                两张都是网络图片时，先上传新选择的本地图片
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    List<String> businessLicenseImgList = new ArrayList<>();

                    if (!TextUtils.isEmpty(frontImagePath) && !TextUtils.isEmpty(backImagePath)) {
                        businessLicenseImgList.add(frontImagePath);
                        businessLicenseImgList.add(backImagePath);
                        uploadImages(businessLicenseImgList);
                    } else if (!TextUtils.isEmpty(frontImagePath) && TextUtils.isEmpty(backImagePath)) {
                        // Example: front re-picked, back unchanged gives the upload list
                        // [frontPath]. onComplete then appends backImageUrl, producing
                        // [newFrontUrl, backImageUrl].
                        uploadSide = 1;
                        businessLicenseImgList.add(frontImagePath);
                        uploadImages(businessLicenseImgList);
                    } else if (TextUtils.isEmpty(frontImagePath) && !TextUtils.isEmpty(backImagePath)) {
                        // Example: only the back is re-picked. The upload returns [newBackUrl].
                        // onComplete appends frontImageUrl and reverses the list, giving
                        // [frontImageUrl, newBackUrl].
                        uploadSide = 2;
                        businessLicenseImgList.add(backImagePath);
                        uploadImages(businessLicenseImgList);
                    } else {
                        businessLicenseImgList.add(frontImageUrl);
                        businessLicenseImgList.add(backImageUrl);
                        submitDriverLicense(businessLicenseImgList);
                    }

                } else if (StringUtils.isEmpty(frontImageUrl) && StringUtils.isEmpty(backImageUrl)) {
//                    两张都是空的时候，需要上传本地图片
                    if (StringUtils.isEmpty(frontImagePath) || StringUtils.isEmpty(backImagePath)) {
                        ToastUtils.showWithThrottle("图片不能为空");
                        return;
                    }

                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    List<String> businessLicenseImgList = new ArrayList<>();
                    businessLicenseImgList.add(frontImagePath);
                    businessLicenseImgList.add(backImagePath);
                    uploadImages(businessLicenseImgList);

                } else {
                    // No loading dialog is shown in this branch, unlike the other two.
                    List<String> businessLicenseImgList = new ArrayList<>();

                    if (!TextUtils.isEmpty(frontImagePath) && !TextUtils.isEmpty(backImagePath)) {
                        businessLicenseImgList.add(frontImagePath);
                        businessLicenseImgList.add(backImagePath);
                        uploadImages(businessLicenseImgList);
                    } else if (!TextUtils.isEmpty(frontImagePath) && TextUtils.isEmpty(backImagePath) && !TextUtils.isEmpty(backImageUrl)) {
                        uploadSide = 1;
                        businessLicenseImgList.add(frontImagePath);
                        uploadImages(businessLicenseImgList);
                    } else if (TextUtils.isEmpty(frontImagePath) && !TextUtils.isEmpty(backImagePath) && !TextUtils.isEmpty(frontImageUrl)) {
                        uploadSide = 2;
                        businessLicenseImgList.add(backImagePath);
                        uploadImages(businessLicenseImgList);
                    } else {
                        ToastUtils.showWithThrottle("图片不能为空");
                    }
                }

                break;
        }
    }

    private void uploadImages(List<String> imageslist) {
        // Uploads the given paths in order. The 8 is passed through to ImageUploader unchanged.
        // Both callbacks dismiss the loading dialog, so it closes on the first progress report.
        ImageUploader.getInstance().fetchTokenThenUpload(imageslist, 8, KnightCertificationActivity.this, new ImageUploader.UploadCallback() {
            @Override
            public void onProgress(int percent, int completed, int total) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onComplete(boolean completed, List<String> imageqiniuUrlList) {
                // Nothing is submitted when completed is false; the dialog is dismissed and a toast
                // is shown. Only results holding one or two URLs lead to a submit.
                if (completed) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // The returned list must keep upload order. Two URLs are already front then
                    // back. A single URL is combined with the stored URL of the side that was not
                    // uploaded. Any other size is dropped without submitting.
                    if (imageqiniuUrlList.size() == 2) {
                        submitDriverLicense(imageqiniuUrlList);
                    } else if (imageqiniuUrlList.size() == 1) {
                        if (uploadSide == 1) {
                            imageqiniuUrlList.add(backImageUrl);
                            submitDriverLicense(imageqiniuUrlList);
                        } else {
                            imageqiniuUrlList.add(frontImageUrl);
//                        需要用集合的方法对反面的地址和正面的地址排序
                            Collections.reverse(imageqiniuUrlList);
                            submitDriverLicense(imageqiniuUrlList);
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
     * 加载驾驶证信息
     */
    private void loadDriverLicense() {
        // A "0" code means success; any other code shows the server message. Errors are ignored
        // here.
        HttpRequests.SingletonHolder.getHttpRequests().requestDriverLienceInfo(new ApiCallback<ApiRequest<DriveInfoBean>>(this) {
            @Override
            public void onSuccess(ApiRequest<DriveInfoBean> request) {
                if ("0".equals(request.getCode())) {
                    DriveInfoBean data = request.getData();
                    if (data != null) {
                        editName.setText(data.getRealName());
                        editAge.setText(data.getAge());
                        editSex.setText(data.getSex());
                        editDriveMode.setText(data.getDriverLicClass());
                        editIdCard.setText(data.getDriverLicFileNo());
                        tvEndDate.setText(data.getDriverValidPeriod());
                        // With one image only the front is filled. With two, both previews load,
                        // the ID field is disabled and the submit card turns grey. An empty URL
                        // returns early and leaves the form editable. Any other non-null list,
                        // including an empty one, still reaches setFormEnabled(false).
                        if (data.getDriveImages() != null) {
                            if (data.getDriveImages().size() > 0 && data.getDriveImages().size() == 1) {
                                frontImageUrl = data.getDriveImages().get(0);
                                if (TextUtils.isEmpty(frontImageUrl)) {
                                    return;
                                }
                                ImageLoadUtils.loadRoundedUrl(KnightCertificationActivity.this, imgCard1, HttpConstant.IMAGE_BASEURL + frontImageUrl, 6);
                            } else if (data.getDriveImages().size() > 0 && data.getDriveImages().size() == 2) {
                                frontImageUrl = data.getDriveImages().get(0);
                                backImageUrl = data.getDriveImages().get(1);
                                if (TextUtils.isEmpty(frontImageUrl) || TextUtils.isEmpty(backImageUrl)) {
                                    return;
                                }
                                ImageLoadUtils.loadRoundedUrl(KnightCertificationActivity.this, imgCard1, HttpConstant.IMAGE_BASEURL + frontImageUrl, 6);
                                ImageLoadUtils.loadRoundedUrl(KnightCertificationActivity.this, imgCard2, HttpConstant.IMAGE_BASEURL + backImageUrl, 6);
                                editIdCard.setEnabled(false);
                                submit.setCardBackgroundColor(getResources().getColor(R.color.gray_ba));
                            }
                            setFormEnabled(false);
                        }
                    }
                } else {
                    ToastUtils.showWithThrottle(request.getMsg());
                }
            }

            @Override
            public void onError(ApiException exception) {

            }
        });
    }


    /**
     * 提交骑士信息
     */
    private void submitDriverLicense(List<String> businessLicenseImgList) {
        // The dialog is dismissed here too, because the no-upload path calls this method straight
        // from onClick.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The list is expected in front, back order.
        requestParams.put("driveImages", businessLicenseImgList);
        HttpRequests.SingletonHolder.getHttpRequests().requestDriverlienceAdd(new ApiCallback<ApiRequest<String>>(this) {
            @Override
            public void onError(ApiException exception) {
                ToastUtils.show(exception.getErrorMsg());

            }

            @Override
            public void onSuccess(ApiRequest<String> request) {
                // On success it posts the "update_user" event so listeners can refresh, then
                // closes the page.
                if ("0".equals(request.getCode())) {
                    ToastUtils.showResource(R.string.save_success);
                    EventBus.getDefault().post(new MessageEvent("update_user"));
                    finish();
                } else {
                    ToastUtils.showWithThrottle(request.getMsg());
                }
            }
        }, requestParams);
    }

    /**
     * Toggles every input except editIdCard, which only loadDriverLicense disables. Enabling also
     * puts the cursor at the end of a non-empty name.
     */
    private void setFormEnabled(boolean enabled) {
        imgCard1.setEnabled(enabled);
        imgCard2.setEnabled(enabled);
        editName.setEnabled(enabled);
        editSex.setEnabled(enabled);
        editAge.setEnabled(enabled);
        editDriveMode.setEnabled(enabled);
        lnEndDate.setEnabled(enabled);
        submit.setEnabled(enabled);

        if (enabled && !StringUtils.isEmpty(editName.getText().toString())) {
            editName.setFocusable(true);
//            把光标移到末尾
            editName.setSelection(editName.getText().toString().length());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (bannerView != null) {
            // The screen width changes on rotation, so the banner size is recomputed from the new
            // width.
            bannerView.setLayoutParams(createBannerLayoutParams());
        }
    }

    private FrameLayout.LayoutParams createBannerLayoutParams() {
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The height is width divided by 6.4 and rounded. Example: a 1080 px wide display gives
        // 1080 / 6.4 = 168.75, so the banner is 169 px high.
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            // Releases the banner created by getBannerView. There is nothing to release if the
            // SAVE_TIME check stopped the load.
            bannerView.destroy();
        }
    }

}
