/*
 * Searches motor listings by keyword and shows them in a two-column grid with pull-to-refresh,
 * load-more and a banner ad. The SearchView submit listener, the refresh listener and the
 * load-more listener all call loadMotorList. That method uses the shared page field to choose
 * between replacing and appending the results. The filters come from the SearchVo read in
 * initExtra and are sent with every request. In onCreate the status bar is tinted and the banner
 * is created and loaded only when the stored SAVE_TIME check passes; onDestroy releases the
 * banner.
 */
package com.lorrivia.rentrentbike.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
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
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.adapter.MainHomeMotorAdapter;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.bean.SearchVo;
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
import app.util.PreferenceStore;
import util.StatusBarHelper;
import app.util.ToastUtils;

import permission.PermissionCallback;
import permission.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;

public class SearchActivity extends BaseActivity implements UnifiedBannerADListener {

    public static final String TAG = "SearchActivity";
    @BindView(R.id.name_search_sv)
    public SearchView nameSearchSv;
    @BindView(R.id.can_refresh_header)
    public CustomClassicHeader canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    public CustomClassicFooter canRefreshFooter;
    @BindView(R.id.can_content_view)
    public RecyclerView canContentView;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.express_container)
    public FrameLayout mExpressContainer;
    public Context context;
    public String keyword;
    /**
     * 1-based page number shared by all three load paths. Page 1 replaces the grid and any higher
     * page appends to it. After a failed or empty load-more the value is stepped back so the next
     * attempt asks for the same page again.
     */
    public int page = 1;
    public MainHomeMotorAdapter adapter;
    public String defaultCity = "杭州市";
    public String defaultArea = "余杭区";
    public double latitude;
    public double longitude;
    public int selectedPosition = -1;
    /**
     * Filters sent with every search request: bike type, area, city, latitude, longitude, sort
     * type and status. The value is only set from the "SEARCHVO" intent extra.
     */
    public SearchVo searchVo;
    public String closeAction = "close";

    @Override
    public void initExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            searchVo = (SearchVo) intent.getSerializableExtra("SEARCHVO");
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Looks up the SearchView's inner text field and close button by their appcompat ids,
        // because SearchView does not expose them directly. This is how the query text size can be
        // set from a dimension resource.
        SearchView.SearchAutoComplete searchEditText = nameSearchSv.findViewById(R.id.search_src_text);
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_text_size05));
        closeButton = nameSearchSv.findViewById(R.id.search_close_btn);

        adapter = new MainHomeMotorAdapter(this);
        canContentView.setAdapter(adapter);

        canContentView.setLayoutManager(new GridLayoutManager(this, 2));
        int space = 14;
        int padding = 11;
        // Items get 14dp spacing, and the padding is 11 / 2f = 5.5dp. Both are converted to pixels
        // by dpToPx before being given to the decoration.
        HomeGoodDecoration decoration = new HomeGoodDecoration(dpToPx(space), dpToPx(padding / 2f));
        canContentView.addItemDecoration(decoration);

        // Both permission callbacks are empty, so granting or denying location has no effect on
        // searching here.
        requestLocationPermission();
    }

    @Override
    public void initListener() {
        super.initListener();

        nameSearchSv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Stores the submitted query so that later refresh and load-more calls reuse it,
                // and restarts at page 1. Returning false leaves SearchView's default submit
                // handling in place.
                keyword = query;
                page = 1;
                loadMotorList(keyword);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text only empties the grid. The keyword field keeps the last
                // submitted query, so a pull-to-refresh afterwards runs that search again.
                if (TextUtils.isEmpty(newText)) {
                    List<MotorItem> motorItems = new ArrayList<>();
                    adapter.replaceItems(motorItems);
                }
                return false;
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadMotorList(keyword);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request. loadMotorList decrements it again
                // when the keyword is empty, the request fails or the page comes back empty.
                page++;
                loadMotorList(keyword);
            }
        });
    }

    private void loadMotorList(String keyword) {
        // With no keyword, no request is sent and only the active animation is stopped. For a
        // load-more, the increment is undone: for example, page 3 becomes 2 again, so the page
        // stays on the last page actually loaded.
        if (TextUtils.isEmpty(keyword)) {
            if (page == 1) {
                refresh.finishRefresh();
            } else {
                refresh.finishLoadMore();
                page--;
            }
            return;
        }

        // Requests one page of 10 results for the keyword. The boolean false is passed to
        // ApiCallback's constructor.
        HttpRequests.SingletonHolder.getHttpRequests()
                .requestSearchMotorList(searchVo.getBikeType(), searchVo.getLocationAreaId(), searchVo.getLocationCityId(), searchVo.getLocationLat(),
                        searchVo.getLocationLon(), page, searchVo.getSortType(), searchVo.getStatus(), 10, keyword, new ApiCallback<ApiRequest<MotorItem>>(
                                this, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (page == 1) {
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadMore();
                            page--;
                        }
                    }

                    @Override
                    public void onApiError(ApiException exception) {
                        ToastUtils.showWithThrottle(exception.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(ApiRequest<MotorItem> apiRequest) {
                        List<MotorItem> api = apiRequest.getRecords();

                        // A first page replaces everything and scrolls back to the top, so a new
                        // search never starts scrolled partway down the old results.
                        if (page == 1) {
                            adapter.replaceItems(api);
                            refresh.finishRefresh();
                            canContentView.scrollToPosition(0);
                        } else {
                            // Later pages are appended. For example, if page 2 returns no records,
                            // the page goes back to 1, so the next load-more asks for page 2
                            // again.
                            adapter.addItems(api);
                            refresh.finishLoadMore();
                            // 没有更多数据时回退页码
                            if (api == null || api.size() == 0) {
                                page--;
                            }
                        }

                        // Sell mode is switched on when the bike type equals "sell". This callback
                        // never switches it back off.
                        if (!TextUtils.isEmpty(searchVo.getBikeType()) && searchVo.getBikeType().equals("sell")) {
                            adapter.setSellMode(true);
                        }
                    }
                }
                );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    private void requestLocationPermission() {
        PermissionUtil.requestLocationPermission(this, R.string.permission_denied_location, new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
            }

            @Override
            public void onDenied(List<String> permissions) {
            }
        });
    }

    public UnifiedBannerView bannerView;
    public ViewGroup adContainer;
    public String adPositionId;

    /**
     * Builds the banner for AD_ID_ONE, or reuses the existing one when the position id is
     * unchanged. When a new banner is needed, the old one is destroyed first, then a new one is
     * created with this activity as its listener and "banner" load params, and it replaces
     * anything in adContainer. The 30-second refresh is applied on every call. Callers must still
     * call loadAD themselves.
     */
    public UnifiedBannerView initStatusBar() {
        String posId = Constants.AD_ID_ONE;
        if (this.bannerView == null || !posId.equals(adPositionId)) {
            if (this.bannerView != null) {
                this.bannerView.destroy();
            }
            this.bannerView = new UnifiedBannerView(this, posId, this);
            this.bannerView.setLoadAdParams(AdUtils.getLoadAdParams("banner"));
            adPositionId = posId;
            // When adContainer is null the banner is created but not attached, which is why
            // onCreate assigns adContainer before calling this.
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.addView(this.bannerView, createBannerLayoutParams());
            }
        }

        this.bannerView.setRefresh(30);
        return this.bannerView;
    }

    /**
     * Set to true on the first received ad and never reset in this class.
     */
    public boolean adReceived;

    @Override
    public void onADReceive() {
        // Ignores callbacks that arrive when no banner exists.
        if (bannerView == null) {
            return;
        }
        adReceived = true;
        String str = "onADReceive, ECPM: " + bannerView.getECPM() + ", ECPMLevel: " + bannerView.getECPMLevel() + ", adNetWorkName: " + bannerView.getAdNetWorkName() + ", testExtraInfo:" + bannerView.getExtraInfo().get("mp") + ", request_id:" + bannerView.getExtraInfo().get("request_id");
        if (AdConfig.downloadConfirmEnabled) {
            bannerView.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
        }
        // Reports the bid result first, then sets the bid ECPM only when bidding is enabled.
        configureBanner(bannerView);
    }

    private void configureBanner(UnifiedBannerView banner) {
        reportBiddingResult(banner);
        enableBiddingIfConfigured(banner);
    }

    private void reportBiddingResult(UnifiedBannerView banner) {
        BidResultReporter.reportBidResult(banner);
    }

    private void enableBiddingIfConfigured(UnifiedBannerView banner) {
        if (AdUtils.isBidEnabled()) {
            banner.setBidECPM(300);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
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

    /**
     * Runs only on API 19 (KITKAT) and above. It makes the status bar translucent, switches to
     * light status-bar mode and tints it with main_theme.
     */
    private void setStatusBarFullTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            StatusBarHelper tintManager = new StatusBarHelper(this);
            // 使用颜色资源
            tintManager.setLightStatusBar(true);
            tintManager.setStatusBarColor(R.color.main_theme);
        }
    }

    /**
     * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and keeps the other window flags. The
     * attributes must be written back with setAttributes to take effect.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (bannerView != null) {
            bannerView.setLayoutParams(createBannerLayoutParams());
        }
    }

    /**
     * 创建一个banner广告的LayoutParams
     */
    private FrameLayout.LayoutParams createBannerLayoutParams() {
        // Takes the full screen width from the default display. For example, a width of 1080px
        // gives a height of round(1080 / 6.4) = round(168.75) = 169px.
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(
                screenSize.x,
                //banner设置为32:5的大小，此处按照屏幕宽度来设置banner的宽高比
                Math.round(screenSize.x / 6.4f));
    }

    public ImageView closeButton;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarFullTransparent();
        // The container must be assigned before initStatusBar runs, or the new banner would not be
        // added to the layout.
        adContainer = mExpressContainer;

        // An absent SAVE_TIME is read as an empty string. The ad loads only when isTimeExceeded
        // accepts the stored time against the current time.
        String time = String.valueOf(PreferenceStore.getInstance().get("SAVE_TIME", ""));
        if (DateFormatUtil.isTimeExceeded(time, String.valueOf(System.currentTimeMillis()), 0L)) {
            initStatusBar().loadAD();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the banner when the activity ends, releasing it and stopping its 30-second
        // refresh.
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
    }
}
