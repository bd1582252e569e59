/*
 * Hosts the two order lists in a ViewPager switched by two tab buttons, with a banner ad in a
 * container below. initView creates MainOrderChildListFragment instances for types 0 and 1, shows
 * the first one, registers with EventBus and loads the banner only when the stored-time check
 * passes. An EventMsgToOrder event reloads both lists from page 1, and onDestroy unregisters from
 * EventBus and destroys the banner. The service button opens a chat with Constants.APP_SCHEME.
 */
package com.lorrivia.rentrentbike.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.adapter.MainOrderViewPagerAdapter;
import com.lorrivia.rentrentbike.base.BaseV4Fragment;
import com.lorrivia.rentrentbike.bean.EventMsgToOrder;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.im.ImChatActivity;
import com.lorrivia.rentrentbike.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.util.AdConfig;
import app.util.AdUtils;
import app.util.BidResultReporter;
import app.util.DateFormatUtil;
import app.util.PreferenceStore;

/**
 * 首页 租入界面，租出界面切换
 */
public class MainOrderFragment extends BaseV4Fragment implements UnifiedBannerADListener {
    /**
     * log标签
     */
    public static final String TAG = MainOrderFragment.class.getName(); //log tag

    @BindView(R.id.btn_lease_in)
    public TextView btnLeaseIn;
    @BindView(R.id.btn_lease_out)
    public TextView btnLeaseOut;
    @BindView(R.id.btn_service)
    public LinearLayout btnService;
    @BindView(R.id.vg_content)
    public NoScrollViewPager vgContent;
    @BindView(R.id.express_container)
    public FrameLayout mExpressContainer;
    public Context context;
    /**
     * Index 0 holds the type-0 list and index 1 the type-1 list; selectTab and onOrderEvent depend
     * on that order.
     */
    public List<MainOrderChildListFragment> childFragments;

    public UnifiedBannerView bannerView;
    public ViewGroup expressContainer;
    public boolean adReceived;
    /**
     * Preference key whose stored value initView compares with the current time to decide whether
     * the banner is loaded.
     */
    private static final String SAVE_TIME = "SAVE_TIME";
    public String bannerPlacementId;

    // 设置 banner 的参数
    private void configureBanner(UnifiedBannerView banner) {
        // Reports the bid result for the banner and, only when bidding is enabled, sets its bid
        // ECPM.
        BidResultReporter.reportBidResult(banner);
        if (AdUtils.isBidEnabled()) {
            //设置bid水位
            banner.setBidECPM(300);
        }
    }

    /**
     * Switches pages without animation and keeps exactly one button selected. Example:
     * selectTab(1) deselects btnLeaseIn and selects btnLeaseOut.
     */
    private void selectTab(int index) {
        vgContent.setCurrentItem(index, false);
        btnLeaseIn.setSelected(index == 0);
        btnLeaseOut.setSelected(index == 1);
    }

    @Override
    public void initView() {
        childFragments = new ArrayList<>();
        childFragments.add(MainOrderChildListFragment.newInstance(0));
        childFragments.add(MainOrderChildListFragment.newInstance(1));
        MainOrderViewPagerAdapter adapter = new MainOrderViewPagerAdapter(getChildFragmentManager(), childFragments);
        vgContent.setAdapter(adapter);
        selectTab(0);

        EventBus.getDefault().register(this);

        //广告模块的初始化
        expressContainer = mExpressContainer;

        // The stored value and the current milliseconds are both passed as strings with a
        // threshold of 0L; the banner is loaded only when isTimeExceeded returns true.
        boolean hHis = DateFormatUtil.isTimeExceeded(String.valueOf(PreferenceStore.getInstance().<String>get(SAVE_TIME, "")), String.valueOf(System.currentTimeMillis()), 0L);

        if (hHis) {
            getBannerView().loadAD();
        }
    }

    /**
     * 获取 banner 广告视图
     *
     */
    public UnifiedBannerView getBannerView() {
        // Reuses the current banner when it was built for the same placement ID, only resetting
        // its refresh interval. Otherwise it destroys any old banner, creates a new one with this
        // fragment as listener, and replaces the container's contents with it. Loading the ad is
        // left to the caller, as initView does.
        String uniBannerPlacementId = Constants.AD_ID_ONE;
        if (this.bannerView != null && uniBannerPlacementId.equals(this.bannerPlacementId)) {
            this.bannerView.setRefresh(30);
            return this.bannerView;
        }
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
        this.bannerView = new UnifiedBannerView(getActivity(), uniBannerPlacementId, this);
        this.bannerView.setLoadAdParams(AdUtils.getLoadAdParams("banner"));
        this.bannerPlacementId = uniBannerPlacementId;
        this.expressContainer.removeAllViews();
        this.expressContainer.addView(this.bannerView, getUniBannerContainerParams());
        this.bannerView.setRefresh(30);
        return this.bannerView;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fg_main_order;
    }

    @OnClick({R.id.btn_lease_out, R.id.btn_lease_in})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_lease_in:
                selectTab(0);
                break;
            case R.id.btn_lease_out:
                selectTab(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The banner size depends on the screen width, so it is recalculated after a configuration
        // change such as rotation.
        if (this.bannerView != null) {
            this.bannerView.setLayoutParams(getUniBannerContainerParams());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the destroyed fragment no longer receives
        // events; the banner is released as well.
        EventBus.getDefault().unregister(this);
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(EventMsgToOrder eventMsgToOrder) {
        // Delivered on the main thread. The event's contents are ignored, and both lists reload
        // from page 1.
        childFragments.get(0).loadDataWithHeader();
        childFragments.get(1).loadDataWithHeader();
    }

    /**
     * 设置Banner 尺寸
     */
    private FrameLayout.LayoutParams getUniBannerContainerParams() {
        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The banner fills the screen width, and its height is the width divided by 6.4, rounded.
        // Example: a 1080 px wide screen gives 168.75, so the banner is 169 px high.
        float realHeight = screenSize.x / 6.4f;
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(realHeight));
    }

    /**********************************广告平台的SDK*****************************************************************/

    @Override
    public void onADReceive() {
        // Runs only while a banner exists: it marks the ad as received, installs the
        // download-confirm listener when AdConfig enables it, and applies bid reporting through
        // configureBanner.
        if (this.bannerView != null) {
            adReceived = true;
            StringBuilder sb = new StringBuilder();

            sb.append("onADReceive, ECPM: " + this.bannerView.getECPM()
                + ", ECPMLevel: " + this.bannerView.getECPMLevel()
                + ", adNetWorkName: " + this.bannerView.getAdNetWorkName()
                + ", testExtraInfo:" + this.bannerView.getExtraInfo().get("mp")
                + ", request_id:" + this.bannerView.getExtraInfo().get("request_id"));
            if (AdConfig.downloadConfirmEnabled) {
                this.bannerView.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
            }

            configureBanner(this.bannerView);
        }
    }

    @Override
    public void onADLeftApplication() {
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
    public void onNoAD(AdError adError) {
    }

    @OnClick(R.id.btn_service)
    public void onClick() {
        // Opens the chat screen with Constants.APP_SCHEME as the chat target.
        ImChatActivity.startChat(activity, Constants.APP_SCHEME);
    }
}
