/*
 * Shows the about screen: a fixed title, a back button that closes the activity, and a banner ad
 * placed in the express container. initData reads the saved SAVE_TIME value and asks
 * DateFormatUtil.isTimeExceeded whether an ad may load. When it may, initData builds the banner
 * through initStatusBar and loads it, and the ad SDK then calls back into onADReceive, which
 * reports the bid result. The banner field is shared by loading, rotation resizing and onDestroy,
 * and each checks it for null because it stays unset when loading is skipped.
 */
package com.lorrivia.rentrentbike.activity.mine;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.constant.Constants;

import app.util.AdConfig;
import app.util.AdUtils;
import app.util.BidResultReporter;
import app.util.DateFormatUtil;
import app.util.PreferenceStore;

/**
 * @Description: 关于app页面
 */
public class AboutActivity extends BaseActivity implements UnifiedBannerADListener {

    public static final String TAG8 = "AboutActivity";

    /**
     * Holds the one banner this screen creates; it stays null until initStatusBar runs.
     */
    public UnifiedBannerView bannerView;
    public ViewGroup adContainer;
    public boolean adReceived;
    /**
     * Position id the current banner was built for, compared in initStatusBar to decide whether
     * the banner can be reused.
     */
    public String bannerPosId;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.express_container)
    public FrameLayout mExpressContainer;
    public Context context;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_about;    // 布局
    }

    @Override
    public void initData()
    {
        super.initData();
        // Must be assigned before initStatusBar runs, because that method adds the banner to this
        // container.
        adContainer = mExpressContainer;

        // 根据保存的时间判断是否加载广告
        Boolean flags= DateFormatUtil.isTimeExceeded(String.valueOf(PreferenceStore.getInstance().get("SAVE_TIME", "")),
                String.valueOf(System.currentTimeMillis()), 0);
        // The banner is created and loaded only when isTimeExceeded returns true. Otherwise the
        // container stays empty and no ad callbacks arrive.
        if(flags)
        {
            UnifiedBannerView banner = this.initStatusBar();
            banner.loadAD();
        }
    }

    @Override
    public void initView()
    {
        super.initView();
        tvTitle.setText(R.string.mine_about);
    }

    public UnifiedBannerView initStatusBar() {
        String id = Constants.AD_ID_ONE;
        // A banner is rebuilt only when none exists or the existing one belongs to another
        // position id. Since id is always Constants.AD_ID_ONE here, the first call creates the
        // banner and later calls reuse it.
        if (null == bannerView || !id.equals(bannerPosId)) {
            if (null != bannerView) {
                // The old banner is destroyed before its reference is overwritten, so its
                // resources are released rather than lost.
                bannerView.destroy();
            }
            bannerView = new UnifiedBannerView(this, id, this);
            bannerView.setLoadAdParams(AdUtils.getLoadAdParams("banner"));
            bannerPosId = id;
            // Clearing the container first keeps exactly one banner view inside it.
            adContainer.removeAllViews();
            adContainer.addView(bannerView, buildBannerLayoutParams());
        }
        // Refresh is set on every call, for a new banner and a reused one alike.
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
                // The download confirmation listener is attached only when the global AdConfig
                // flag is on.
                bannerView.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
            }
            configureBanner(bannerView);
        }

    }

    private void configureBanner(UnifiedBannerView bv) {
        // The bid result is reported for every received banner; the custom ECPM of 300 is set
        // afterwards and only when AdUtils reports bidding as enabled.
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
        // Width is the current display width and height is that width divided by 6.4, rounded: a
        // display 1080 pixels wide gives 1080 / 6.4 = 168.75, so the banner is 169 pixels tall.
        getWindowManager().getDefaultDisplay().getSize(outSize);
        return new FrameLayout.LayoutParams(outSize.x, Math.round(outSize.x / 6.4f));
    }

    @OnClick({R.id.btnBack})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) { // 横竖屏切换的时候也需要改变广告位
        super.onConfigurationChanged(newConfig);
        if(bannerView != null){
            // Display width changes with orientation, so the banner's size is recomputed from the
            // new width; this is skipped when no banner was created.
            bannerView.setLayoutParams(buildBannerLayoutParams());
        }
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
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when isTimeExceeded blocked loading, so nothing was created.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

}
