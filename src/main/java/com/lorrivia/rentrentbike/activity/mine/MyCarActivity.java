/*
 * Shows the signed-in user's motorbikes in a two-column grid, fetched 10 records per page.
 * Pull-to-refresh resets the shared `page` counter to 1, and load-more advances it before each
 * request. Every request goes through loadMotorList, whose callback reads `page` to choose between
 * replacing and appending items, to pick which refresh animation to end, and to roll the counter
 * back after a failed or empty load. onResume reloads page 1 whenever the screen returns. A banner
 * ad is placed in the express container when the stored timestamp check passes, is resized on
 * configuration changes and is destroyed with the activity.
 */
package com.lorrivia.rentrentbike.activity.mine;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.adapter.CarMotorAdapter;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.decoration.HomeGoodDecoration;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpRequests;
import com.lorrivia.rentrentbike.widget.CustomClassicFooter;
import com.lorrivia.rentrentbike.widget.CustomClassicHeader;

import app.util.AdConfig;
import app.util.AdUtils;
import app.util.BidResultReporter;
import app.util.DateFormatUtil;
import app.util.ListUtils;
import app.util.PreferenceStore;
import app.util.ToastUtils;

import java.util.List;

import callback.ApiCallback;

/**
 * Description：我的车辆页面
 */
public class MyCarActivity extends BaseActivity implements UnifiedBannerADListener {

    public final static String TAG14 = "MyCarActivity";
    public ViewGroup adContainer;
    public UnifiedBannerView bannerView;
    /**
     * Position id that the current bannerView was built with; getBannerView compares it against
     * the wanted id to decide whether the existing banner can be reused.
     */
    public String bannerAdId;
    public Context context;
    /**
     * Set to true once onADReceive runs while a banner exists.
     */
    public boolean adReceived;
    /**
     * 标题
     */
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.can_refresh_header)
    public CustomClassicHeader canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    public CustomClassicFooter canRefreshFooter;
    @BindView(R.id.can_content_view)
    public RecyclerView canContentView;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.tvFavorite)
    public TextView tvFavorite;
    @BindView(R.id.express_container)
    public FrameLayout mExpressContainer;
    public CarMotorAdapter adapter;
    /**
     * 1-based page number sent with each request. The listeners change it before the request is
     * sent, and the callback rolls it back when a later page fails or comes back empty.
     */
    public int page = 1;

    /**
     * 获取数据
     */
    private void loadMotorList() {
        // Asks for page `page` with a page size of 10 for the current user's id. The callback
        // methods read the `page` field when they run, not the value it had when the request was
        // sent.
        HttpRequests.SingletonHolder.getHttpRequests().requestMotorBikeMyBikeList(
                new ApiCallback<ApiRequest<MotorItem>>(this) {
                    @Override
                    public void onError(Throwable ex) {
                        // A failure on page 1 only ends the refresh animation. On a later page it
                        // ends load-more and decrements the counter, so the next load-more asks
                        // for the same page again.
                        super.onError(ex);
                        // 加载数据失败
                        if (page == 1) {
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadMore();
                            page--;
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        // API errors only show a throttled toast; this override doesn't call super
                        // and doesn't end either animation or restore `page`.
                        ToastUtils.showWithThrottle(e.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(ApiRequest<MotorItem> request) {

                        List<MotorItem> lists = request.getRecords();
                        // An empty first page shows the empty-state text and hides the list.
                        if (ListUtils.isEmpty(lists) && page == 1) {
                            tvFavorite.setVisibility(View.VISIBLE);
                            canContentView.setVisibility(View.GONE);
                            if (page == 1) {
                                refresh.finishRefresh();
                            } else {
                                refresh.finishLoadMore();
                                page--;
                            }
                            return;
                        }
                        tvFavorite.setVisibility(View.GONE);
                        canContentView.setVisibility(View.VISIBLE);

                        // For the first page, the adapter contents are replaced and the list
                        // scrolls to the top. Load-more stays enabled only when a full page came
                        // back: 7 records disables it, 10 enables it.
                        if (page == 1) {
                            adapter.replaceItems(lists);
                            refresh.finishRefresh();
                            canContentView.scrollToPosition(0);
                            if (lists.size() < 10) {
                                refresh.setEnableLoadMore(false);
                            } else {
                                refresh.setEnableLoadMore(true);
                            }
                        } else {
                            // For a later page, the records are appended. An empty result
                            // decrements `page` so it again points at the last page that had data,
                            // and any result with fewer than 10 records turns load-more off.
                            adapter.appendItems(lists);
                            refresh.finishLoadMore();
                            if (lists == null || lists.size() == 0) {
                                page--;
                            }
                            if (lists == null || lists.size() < 10) {
                                refresh.setEnableLoadMore(false);
                            } else {
                                refresh.setEnableLoadMore(true);
                            }
                        }

                    }
                }, page, 10, MyApp.getInstance().getCurrentUser().getUserId());
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.mine_my_car);
        adapter = new CarMotorAdapter(this);
        canContentView.setAdapter(adapter);
        // 设置网格
        canContentView.setLayoutManager(new GridLayoutManager(this, 2));
        // Spacing given in dp is converted to pixels before it is passed to the grid decoration.
        int horizontalSpacing = dpToPx(14.0f);
        int verticalSpacing = dpToPx(5.5f);
        canContentView.addItemDecoration(new HomeGoodDecoration(horizontalSpacing, verticalSpacing));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the callback replace the list instead of appending to
                // it.
                page = 1;
                loadMotorList();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; the callback undoes this if the page fails or
                // comes back empty.
                page++;
                loadMotorList();
            }
        });
        adContainer = mExpressContainer;
        // The saved timestamp is read as text, with a default when nothing is stored, and compared
        // with the current time in milliseconds, also as text.
        String lastTimestamp = String.valueOf((String) PreferenceStore.getInstance().get("SAVE_TIME", ""));
        long currentTimeMillis = System.currentTimeMillis();
        // The banner is loaded only when `isTimeExceeded` accepts the stored "SAVE_TIME" against
        // the current time, with an interval argument of 0.
        if (DateFormatUtil.isTimeExceeded(lastTimestamp, String.valueOf(currentTimeMillis), 0L)) {
            // 广告
            getBannerView().loadAD();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 数据
        page = 1;
        // Reloads from the first page on every resume, so the list is refreshed each time the user
        // comes back to this screen.
        loadMotorList();
    }

    /**
     * Reuses the existing banner when it was built for the same position id. Otherwise it destroys
     * the old banner, builds a new one with "banner" load params, and makes it the container's
     * only child at full display width. The refresh interval is set again on every call.
     */
    public UnifiedBannerView getBannerView() {
        String posId = Constants.AD_ID_ONE;
        if (bannerView == null || !posId.equals(bannerAdId)) {
            if (bannerView != null) {
                bannerView.destroy();
            }
            bannerView = new UnifiedBannerView(this, posId, this);
            bannerView.setLoadAdParams(AdUtils.getLoadAdParams("banner"));
            bannerAdId = posId;
            adContainer.removeAllViews();
            adContainer.addView(bannerView, createBannerParams());
        }

        bannerView.setRefresh(30);
        return bannerView;
    }

    @Override
    public void onADReceive() {
        if (bannerView != null) {
            adReceived = true;
            // Collects bidding and network details from the loaded banner, including two entries
            // from its extra info map.
            String msg = "onADReceive, ECPM: " + bannerView.getECPM() + ", ECPMLevel: " + bannerView.getECPMLevel() + ", adNetWorkName: " + bannerView.getAdNetWorkName()
                    + ", testExtraInfo:" + bannerView.getExtraInfo().get("mp") + ", request_id:" + bannerView.getExtraInfo().get("request_id");
            // A download confirmation listener is attached only when the shared ad config enables
            // it.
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

    private FrameLayout.LayoutParams createBannerParams() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        // Height keeps a 6.4:1 ratio to the display width in pixels; for example, 1080 px wide
        // gives 168.75, rounded to 169.
        int height = Math.round(width / 6.4f);
        return new FrameLayout.LayoutParams(width, height);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (bannerView != null) {
            // Recomputes the size after rotation so the banner matches the new display width.
            bannerView.setLayoutParams(createBannerParams());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            // Releases the banner's resources when the activity is destroyed.
            bannerView.destroy();
        }
    }

    private void configureBanner(UnifiedBannerView adBanner) {
        // Reports the bid result for this banner first, then sets a bid ECPM of 300 when bidding
        // is enabled.
        BidResultReporter.reportBidResult(adBanner);
        if (AdUtils.isBidEnabled()) {
            adBanner.setBidECPM(300);
        }
    }
}
