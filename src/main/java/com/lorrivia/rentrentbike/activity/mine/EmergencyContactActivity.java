/*
 * Shows and edits two emergency contacts, with an optional banner ad at the bottom. initData
 * fetches the saved contacts; when records come back, it fills the two rows of fields and locks
 * the form, and the title-bar edit icon unlocks it again. The submit card validates all six fields
 * and sends both contacts in one request under the key emergyContacts, then posts an update_user
 * event and closes the activity. The banner is built by initStatusBar into adContainer, sized from
 * the screen width, resized on configuration changes and destroyed with the activity.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.EmergyContacts;
import com.lorrivia.rentrentbike.bean.MessageEvent;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.ApiPageRequest;
import com.lorrivia.rentrentbike.network.HttpRequests;

import app.util.AdConfig;
import app.util.AdUtils;
import app.util.BidResultReporter;
import app.util.DateFormatUtil;
import app.util.ListUtils;
import app.util.PlateNumberValidator;
import app.util.PreferenceStore;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ApiCallback;

/**
 * Emergency contact information
 *
 */
public class EmergencyContactActivity extends BaseActivity implements UnifiedBannerADListener {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.editName1)
    public EditText editName1;
    @BindView(R.id.editRelation1)
    public EditText editRelation1;
    @BindView(R.id.editPhone1)
    public EditText editPhone1;
    @BindView(R.id.editName2)
    public EditText editName2;
    @BindView(R.id.editRelation2)
    public EditText editRelation2;
    @BindView(R.id.editPhone2)
    public EditText editPhone2;
    @BindView(R.id.imgTitleRight)
    public ImageView imgTitleRight;
    @BindView(R.id.submit)
    public CardView submit;
    public Context mContext;
    public static final String TAG11 = "EmergencyContactActivity";
    @BindView(R.id.express_container)
    public FrameLayout mExpressContainer;
    /**
     * Banner built by initStatusBar; it stays null unless the ad gate in initData passes, so each
     * later use checks for null first.
     */
    public UnifiedBannerView bannerView;
    public ViewGroup adContainer;
    public boolean adReceived;
    /**
     * Ad id the current bannerView was built with; initStatusBar compares it against the wanted id
     * to decide whether to rebuild the view.
     */
    public String bannerAdId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergency_contact;
    }

    @Override
    public void initData() {
        super.initData();
        // The contact request is started whether or not the ad gate below passes.
        loadEmergencyContacts();
        // adContainer must be assigned before initStatusBar runs, because that method clears it
        // and adds the banner to it.
        adContainer = mExpressContainer;
        // The banner is built and loaded only when DateFormatUtil.isTimeExceeded returns true for
        // the stored SAVE_TIME preference (an empty string if unset) against the current time in
        // milliseconds, with 0L as the last argument.
        if (DateFormatUtil.isTimeExceeded(String.valueOf(PreferenceStore.getInstance().get("SAVE_TIME",""))
                ,String.valueOf(System.currentTimeMillis()),0L)) {
            initStatusBar().loadAD();
        }
    }

    private void loadEmergencyContacts() {
        HttpRequests.SingletonHolder.getHttpRequests().requestEmergyContactPage(new ApiCallback<ApiPageRequest<EmergyContacts>>(this) {
            @Override
            public void onFailure(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());
            }

            @Override
            public void onSuccess(ApiPageRequest<EmergyContacts> model) {
                List<EmergyContacts> emergyContactsList = model.getRecords();
                // With no records, the method returns before setEditable(false), so the fields
                // keep their initial enabled state and the submit card keeps its initial color.
                if (ListUtils.isEmpty(emergyContactsList)) {
                    return;
                }
                // The first record fills row 1 and a second record, if present, fills row 2; any
                // records beyond two are ignored.
                EmergyContacts ec1 = emergyContactsList.get(0);
                EmergyContacts ec2 = emergyContactsList.size() > 1 ? emergyContactsList.get(1) : null;
                editName1.setText(ec1.getContactName());
                editRelation1.setText(ec1.getKinship());
                editPhone1.setText(ec1.getPhone());

                if (ec2 != null) {
                    editName2.setText(ec2.getContactName());
                    editRelation2.setText(ec2.getKinship());
                    editPhone2.setText(ec2.getPhone());
                }

                // Once existing contacts are shown, the submit card is grayed and the form is
                // locked; editing resumes only through the edit icon.
                submit.setCardBackgroundColor(getResources().getColor(R.color.gray_ba));
                setEditable(false);

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.mine_emergency_contact);

        imgTitleRight.setImageResource(R.drawable.ic_edit);


    }

    /**
     * Only the three bound ids reach this handler, so the default branch never does anything.
     */
    @OnClick({R.id.btnBack, R.id.submit,R.id.imgTitleRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // The edit icon unlocks the fields and the submit card and restores the theme color,
            // then hides itself so edit mode cannot be entered again.
            case R.id.imgTitleRight:
                setEditable(true);
                submit.setCardBackgroundColor(getResources().getColor(R.color.main_theme));
                imgTitleRight.setVisibility(View.GONE);

                break;
            case R.id.submit:
                submitContacts();
                break;
            default:break;
        }
    }

    /**
     * The checks run in a fixed order: names, relations, phones, then mobile-number format. The
     * first failure shows its toast and returns without sending anything. Both contacts are
     * required, so a filled name1 with a blank name2 stops at the name check.
     */
    private void submitContacts() {
        Map<String, Object> map = new HashMap<>();

        String name1 = editName1.getText().toString().trim();
        String name2 = editName2.getText().toString().trim();

        String ship1 = editRelation1.getText().toString().trim();
        String ship2 = editRelation2.getText().toString().trim();

        String phone1 = editPhone1.getText().toString().trim();
        String phone2 = editPhone2.getText().toString().trim();

        if (StringUtils.isEmpty(name1) || StringUtils.isEmpty(name2)) {
            ToastUtils.showResource(R.string.toast_name_null);
            return;
        }

        if (StringUtils.isEmpty(ship1) || StringUtils.isEmpty(ship2)) {
            ToastUtils.showResource(R.string.toast_relation_null);
            return;
        }

        if (StringUtils.isEmpty(phone1) || StringUtils.isEmpty(phone2)) {
            ToastUtils.showResource(R.string.toast_phone2_null);
            return;
        }

        // Both trimmed numbers must pass PlateNumberValidator.isMobileNumber; one bad number
        // rejects the whole submission.
        if (!PlateNumberValidator.isMobileNumber(phone1) ||!PlateNumberValidator.isMobileNumber(phone2)) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        List<EmergyContacts> list = new ArrayList<>();
        EmergyContacts emergyContacts1 = new EmergyContacts();

        emergyContacts1.setContactName(name1);
        emergyContacts1.setKinship(ship1);
        emergyContacts1.setPhone(phone1);

        EmergyContacts emergyContacts2 = new EmergyContacts();

        emergyContacts2.setContactName(name2);
        emergyContacts2.setKinship(ship2);
        emergyContacts2.setPhone(phone2);

        list.add(emergyContacts1);
        list.add(emergyContacts2);
        // The request body carries both contacts as one list under the key emergyContacts, with
        // row 1 first.
        map.put("emergyContacts", list);

        HttpRequests.SingletonHolder.getHttpRequests().requestEmergyContactAdd(new ApiCallback<ApiRequest>(this) {
            @Override
            public void onFailure(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());
            }

            @Override
            public void onSuccess(ApiRequest apiRequest) {
                ToastUtils.showResource(R.string.save_success);
                // The update_user event is posted on the default EventBus before the activity
                // finishes, so subscribers elsewhere can reload user data.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("update_user"));

                EmergencyContactActivity.this.finish();
            }
        },map);

    }

    /**
     * Enables or disables all six fields together with the submit card, so a tap on submit does
     * nothing in read-only mode. When enabling, if the first name is not empty, the cursor moves
     * to the end of that text.
     */
    private void setEditable(boolean isEdit) {
        editName1.setEnabled(isEdit);
        editRelation1.setEnabled(isEdit);
        editPhone1.setEnabled(isEdit);
        editName2.setEnabled(isEdit);
        editRelation2.setEnabled(isEdit);
        editPhone2.setEnabled(isEdit);

        submit.setEnabled(isEdit);

        if (isEdit) {
            if (!StringUtils.isEmpty(editName1.getText().toString())){
                editName1.setFocusable(true);
                editName1.setSelection(editName1.getText().toString().length());
            }


        }

    }


    /**
     * Builds the banner once and then reuses it. A new view is made only when none exists or the
     * ad id differs from bannerAdId; in that case the old view is destroyed and the container
     * emptied before the new view is added. The refresh interval is set to 30 on every call, and
     * the caller starts loading with loadAD.
     */
    public UnifiedBannerView initStatusBar() {
        String adId = Constants.AD_ID_ONE;
        if (bannerView == null || !adId.equals(bannerAdId)) {
            if (bannerView != null) {
                bannerView.destroy();
            }
            bannerView = new UnifiedBannerView(this, adId, this);
            bannerView.setLoadAdParams(AdUtils.getLoadAdParams("banner"));
            bannerAdId = adId;
            adContainer.removeAllViews();
            FrameLayout.LayoutParams layoutParams = buildBannerLayoutParams();
            adContainer.addView(bannerView, layoutParams);
        }
        bannerView.setRefresh(30);
        return bannerView;
    }

    /**
     * When an ad arrives, the download-confirm listener is attached if AdConfig enables it, and
     * the bid result is handled through configureBanner.
     */
    @Override
    public void onADReceive() {
        if (bannerView != null) {
            adReceived = true;
            StringBuilder info = new StringBuilder();
            info.append("onADReceive, ECPM: " + bannerView.getECPM() + ", ECPMLevel: " + bannerView.getECPMLevel() + ", adNetWorkName: "
                    + bannerView.getAdNetWorkName() + ", testExtraInfo:" + bannerView.getExtraInfo().get("mp") + ", request_id:"
                    + bannerView.getExtraInfo().get("request_id"));
            if (AdConfig.downloadConfirmEnabled) {
                bannerView.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
            }
            configureBanner(bannerView);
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
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    /**
     * A rotation or resize changes the screen width, so the banner's size is recomputed to keep
     * the same aspect.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (bannerView != null) {
            FrameLayout.LayoutParams layoutParams = buildBannerLayoutParams();
            bannerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The width is the full display width and the height is that width divided by 6.4, rounded; a
     * 1080-pixel-wide screen gives 1080 by 169 (168.75 rounded).
     */
    private FrameLayout.LayoutParams buildBannerLayoutParams() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    /**
     * Releases the banner's SDK resources when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
    /**
     * Reports the bid result for this banner, then sets a bid eCPM of 300 only when
     * AdUtils.isBidEnabled returns true.
     */
    private void configureBanner( UnifiedBannerView bannerView) {
        BidResultReporter.reportBidResult(bannerView);
        if (AdUtils.isBidEnabled()) {
            bannerView.setBidECPM(300);
        }
    }
}
