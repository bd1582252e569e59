/*
 * Lists the user's favorite items in a two-column grid with pull-to-refresh, load-more paging and
 * an optional banner ad. loadFavorites fetches page pageIndex, 10 items at a time. Refresh resets
 * pageIndex to 1 and load-more increments it; the callback then either replaces or appends items
 * and decides whether another page may exist. An empty first page replaces the grid with an
 * empty-state text. The banner is built by initStatusBar into adContainer, sized from the screen
 * width, resized on configuration changes and destroyed with the activity.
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
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.adapter.MainHomeMotorAdapter;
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

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import callback.ApiCallback;

/**
 * Favorites
 *
 */
public class FavoritesActivity extends BaseActivity implements
    UnifiedBannerADListener {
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
    public Context mContext;
    @BindView(R.id.express_container)
    public FrameLayout mExpressContainer;
    public UnifiedBannerView bannerView;
    public ViewGroup adContainer;
    public boolean adReceived;
    public String bannerAdId;
    /**
     * Page number, starting at 1, shared between the refresh listeners and the request callback;
     * the callback rolls it back when a later page fails or comes back empty.
     */
    public int pageIndex = 1;
    public static final String TAG12 = "FavoritesActivity";
    public MainHomeMotorAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorites;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.mine_my_collection);
        adapter = new MainHomeMotorAdapter(this);
        canContentView.setAdapter(adapter);
        // Two-column grid; the decoration's spacing values are converted from dp with dpToPx.
        canContentView.setLayoutManager(new GridLayoutManager(this,2));
        canContentView.addItemDecoration(new HomeGoodDecoration(dpToPx(14.0f), dpToPx(5.5f)));

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1, and that result replaces the list.
                pageIndex = 1;
                loadFavorites();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more moves to the next page before the request is sent, so a failed or
                // empty page has to undo this increment.
                pageIndex++;
                loadFavorites();
            }
        });

        // The first page is requested once at start-up. adContainer is assigned before
        // initStatusBar because that method clears it and adds the banner.
        loadFavorites();
        adContainer = mExpressContainer;
        // The banner is built and loaded only when DateFormatUtil.isTimeExceeded returns true for
        // the stored SAVE_TIME preference against the current time in milliseconds, with 0L as the
        // last argument.
        if (DateFormatUtil.isTimeExceeded(String.valueOf(PreferenceStore.getInstance().get("SAVE_TIME",""))
                ,String.valueOf(System.currentTimeMillis()),0L)) {
            initStatusBar().loadAD();
        }

    }

    private void loadFavorites() {
        // Requests page pageIndex with 10 items per page; this 10 must match the thresholds in
        // onSuccess that decide whether load-more stays enabled.
        HttpRequests.SingletonHolder.getHttpRequests().requestFavoriteLogPage(new ApiCallback<ApiRequest<MotorItem>>(this) {
            @Override
            public void onFailure(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error, only the indicator that is running is finished; for later pages
                // pageIndex is decremented so the next load-more asks for the same page again.
                if (pageIndex == 1) {
                    refresh.finishRefresh();
                } else {
                    refresh.finishLoadMore();
                    pageIndex--;
                }
            }

            @Override
            public void onSuccess(ApiRequest<MotorItem> model) {
                List<MotorItem> MotorItemList = model.getRecords();

                // An empty first page shows the empty-state text and hides the grid.
                if (pageIndex == 1 && ListUtils.isEmpty(MotorItemList)) {
                    tvFavorite.setVisibility(View.VISIBLE);
                    canContentView.setVisibility(View.GONE);
                    refresh.finishRefresh();
                } else {
                    tvFavorite.setVisibility(View.GONE);
                    canContentView.setVisibility(View.VISIBLE);

                    // Page 1 replaces the adapter's items and scrolls back to the top. Fewer than
                    // 10 items means there is no next page: 7 items turns load-more off, while
                    // exactly 10 leaves it on.
                    if (pageIndex == 1) {
                        adapter.replaceItems(MotorItemList);
                        refresh.finishRefresh();
                        canContentView.scrollToPosition(0);
                        if (MotorItemList.size() < 10) {
                            refresh.setEnableLoadMore(false);
                        } else {
                            refresh.setEnableLoadMore(true);
                        }
                    } else {
                        // Later pages are appended. An empty page undoes the increment, and a
                        // short or empty page turns load-more off. For example, page 3 returning 4
                        // items is appended and ends paging, while page 3 returning none also
                        // resets pageIndex to 2.
                        adapter.addItems(MotorItemList);
                        refresh.finishLoadMore();
                        if (MotorItemList == null || MotorItemList.size() == 0) {
                            pageIndex--;
                        }
                        if (MotorItemList == null || MotorItemList.size() < 10) {
                            refresh.setEnableLoadMore(false);
                        } else {
                            refresh.setEnableLoadMore(true);
                        }
                    }
                }

            }
        },pageIndex,10);
    }

    /**
     * Builds the banner once and reuses it, rebuilding only when none exists or the ad id has
     * changed; the refresh interval is set to 30 on every call.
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
     * A rotation or resize changes the display width, so the banner's size is recomputed.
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
     * Full display width, with a height of width divided by 6.4 and rounded; for example, 720
     * pixels wide gives a height of 113 (112.5 rounded up).
     */
    private FrameLayout.LayoutParams buildBannerLayoutParams() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    /**
     * Releases the banner's SDK resources together with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
    /**
     * Reports the bid result, then sets a bid eCPM of 300 only when bidding is enabled.
     */
    private void configureBanner( UnifiedBannerView bannerView) {
        BidResultReporter.reportBidResult(bannerView);
        if (AdUtils.isBidEnabled()) {
            bannerView.setBidECPM(300);
        }
    }
}
