/*
 * Shows the message tab: a conversation list child fragment in fl_content, a chat listener that
 * refreshes that list when messages arrive, and an optional banner ad in express_container.
 * initView builds the list, registers the listener, sets container and, when the stored-time check
 * passes, builds and loads the banner; ensureBannerView needs container, so the banner can't be
 * built before initView. onResume refreshes the list again, onConfigurationChanged resizes the
 * banner, and onDestroy unregisters the listener and destroys the banner.
 */
package com.lorrivia.rentrentbike.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseV4Fragment;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.im.CustomConversationListFragment;

import app.util.AdConfig;
import app.util.AdUtils;
import app.util.BidResultReporter;
import app.util.ChatGroupManager;
import app.util.DateFormatUtil;
import app.util.PreferenceStore;

import java.util.List;

public class MainMsgFragment extends BaseV4Fragment implements UnifiedBannerADListener {
    @BindView(R.id.btnBack)
    public Button btnBack;
    @BindView(R.id.fl_content)
    public FrameLayout flContent;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    public static final String FRAGMENT_TAG = MainMsgFragment.class.getName();
    public Context context;
    public CustomConversationListFragment conversationFragment;

    /**
     * 声明一个banner广告
     */
    public UnifiedBannerView bv;
    /**
     * Placement id the current bv was created with; ensureBannerView rebuilds the banner when it
     * differs.
     */
    public String posId;
    /**
     * Set only in onADReceive and never reset in this class.
     */
    public boolean adShowed = false; //广告是否显示了

    @BindView(R.id.express_container)
    public FrameLayout mExpressContainer;
    /**
     * Same view as mExpressContainer, assigned in initView; ensureBannerView places the banner
     * here.
     */
    public ViewGroup container;
    /**
     * Only onMessageReceived acts: it reloads joined groups and refreshes the list, and does
     * nothing before initView has created conversationFragment.
     */
    public EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            if (conversationFragment != null) {
                ChatGroupManager.getInstance().loadJoinedGroups(null);
                conversationFragment.onRefresh();
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageRead(List<EMMessage> list) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fg_main_msg;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.title_msg);
        btnBack.setVisibility(View.GONE);
        conversationFragment = new CustomConversationListFragment();
        container = mExpressContainer;
        // commit schedules the transaction, so the child fragment may not be attached yet when
        // initView returns.
        getChildFragmentManager().beginTransaction().add(R.id.fl_content, conversationFragment).commit();

        // Registered here and removed in onDestroy, so the listener lives for the fragment's whole
        // lifetime, not just while it is visible.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);

        String saveTime = String.valueOf((String) PreferenceStore.getInstance().get("SAVE_TIME", ""));
        // Current time as a decimal millisecond string, passed to isTimeExceeded alongside the
        // saved value.
        String currentDateTime = String.valueOf(System.currentTimeMillis());
        // The banner is loaded only when isTimeExceeded reports true for the stored SAVE_TIME and the
        // current time.
        boolean isSameDay = DateFormatUtil.isTimeExceeded(saveTime, currentDateTime, 0L);
        if(isSameDay){
            ensureBannerView().loadAD();
        }
    }

    /**
     * The banner matches the screen width with height width/6.4 rounded; on a 1080-pixel-wide
     * screen 1080 / 6.4 = 168.75, giving 169 pixels.
     */
    private FrameLayout.LayoutParams buildBannerLayoutParams() {
        Point screenSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    /**
     * Reuses bv while the placement id is unchanged; otherwise destroys the old banner, creates
     * one for Constants.AD_ID_ONE with this fragment as listener, and replaces whatever container
     * held, leaving at most one banner there. The refresh setting is applied on every call, and
     * the caller starts loading.
     */
    public UnifiedBannerView ensureBannerView() {
        String posId = Constants.AD_ID_ONE;
        if (bv == null || !posId.equals(this.posId)) {
            if (bv != null) {
                bv.destroy();
            }
            bv = new UnifiedBannerView(getActivity(), posId, this);
            bv.setLoadAdParams(AdUtils.getLoadAdParams("banner"));
            this.posId = posId;
            container.removeAllViews();

            container.addView(bv, buildBannerLayoutParams());
        }
        bv.setRefresh(30);
        return bv;
    }

    @Override
    public void onNoAD(AdError adError) {
    }

    /**
     * Runs when an ad arrives: marks adShowed, attaches the shared download-confirm listener if
     * that is enabled, then reports the bid result.
     */
    @Override
    public void onADReceive() {
        if (bv != null) {
            adShowed = true;
            String msg = "onADReceive, ECPM: " + bv.getECPM() + ", ECPMLevel: " + bv.getECPMLevel()
                    + ", adNetWorkName: " + bv.getAdNetWorkName() + ", testExtraInfo:" + bv.getExtraInfo().get("mp")
                    + ", request_id:" + bv.getExtraInfo().get("request_id");
            if(AdConfig.downloadConfirmEnabled){
                bv.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
            }
            setupBannerBidding(bv);
        }
    }

    /**
     * Re-applies the size so the banner follows the new screen width after a rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (bv != null) {
            bv.setLayoutParams(buildBannerLayoutParams());
        }
    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Refreshes the list each time the fragment resumes, in addition to the listener-driven
     * refreshes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (conversationFragment != null) {
            conversationFragment.onRefresh();
        }
    }

    /**
     * Unregisters the chat listener so it no longer refreshes this destroyed fragment's list, and
     * releases the banner.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        if (bv != null) {
            bv.destroy();
        }
    }

    /**
     * Reports the bid result for every received ad, and sets a fixed bid ECPM only when
     * AdUtils.isBidEnabled returns true.
     */
    private void setupBannerBidding(UnifiedBannerView ad) {
        BidResultReporter.reportBidResult(ad);
        boolean biddingDemoEnabled = AdUtils.isBidEnabled();
        if (biddingDemoEnabled) {
            ad.setBidECPM(300);
        }
    }

}
