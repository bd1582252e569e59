/*
 * Requests bikes ten per page using the filters held in searchVo; page 1 replaces the grid and
 * later pages are appended to it. A filter choice, a location fix or a pull-to-refresh calls
 * reload, which starts again at page 1. Load-more raises page, and page drops back when the new
 * page comes back empty or fails. The map's resume, pause and destroy calls are passed to the
 * shared LocationHelper.
 */
package com.lorrivia.rentrentbike.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.activity.AuthActivity;
import com.lorrivia.rentrentbike.activity.SearchActivity;
import com.lorrivia.rentrentbike.activity.SubmitMotorActivity;
import com.lorrivia.rentrentbike.activity.WebViewActivity;
import com.lorrivia.rentrentbike.adapter.MainHomeAdapter;
import com.lorrivia.rentrentbike.base.BaseV4Fragment;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.bean.SearchVo;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.decoration.HomeGoodDecoration;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpConstant;
import com.lorrivia.rentrentbike.network.HttpRequests;
import com.lorrivia.rentrentbike.widget.CustomClassicFooter;
import com.lorrivia.rentrentbike.widget.CustomClassicHeader;
import com.lorrivia.rentrentbike.widget.DragView;

import app.util.LocationDataManager;
import app.util.LocationHelper;
import app.util.PopupUtils;
import app.util.ToastUtils;

import java.util.List;

import callback.ApiCallback;
import permission.PermissionCallback;
import permission.PermissionUtil;

/**
 * Home tab: the map with the user's position, and the bikes of motorbike/list in a two-column grid
 * with refresh and paging. The filters (bike type, status, city and area) are kept in searchVo,
 * which the search bar hands on to SearchActivity.
 */
public class MainHomeFragment extends BaseV4Fragment {
    /**
     * Index-aligned with the home_bike_types labels: the tapped label's index picks the value that
     * is sent, so both must keep the same order.
     */
    private static final String[] BIKE_TYPES = {"rent", "sell"};
    /**
     * Uses the same index pairing with the home_statuses labels; the chosen int is sent as the
     * status filter.
     */
    private static final int[] STATUSES = {-1, 2, 3};

    @BindView(R.id.can_refresh_header)
    public CustomClassicHeader canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    public CustomClassicFooter canRefreshFooter;
    @BindView(R.id.can_content_view)
    public RecyclerView canContentView;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.btn_choice_filter)
    public LinearLayout btnChoiceFilter;
    @BindView(R.id.btn_choice_location)
    public LinearLayout btnChoiceLocation;
    @BindView(R.id.btn_choice_status)
    public LinearLayout btnChoiceStatus;
    @BindView(R.id.tv_filter_type)
    public TextView tvFilterType;
    @BindView(R.id.tv_status_type)
    public TextView tvStatusType;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    @BindView(R.id.search_ll)
    public LinearLayout searchll;
    @BindView(R.id.floatingbutton_dv)
    public DragView mDragView;
    @BindView(R.id.mapViews)
    public MapView mMapView;

    public MainHomeAdapter adapter;
    public SearchVo searchVo = new SearchVo();
    /**
     * The 1-based page of the last request; reload sets it to 1 and load-more raises it before
     * asking.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fg_main_home;
    }

    @Override
    public void initView() {
        // The adapter must exist before showBikeType, which sets its sell mode.
        adapter = new MainHomeAdapter(activity);
        canContentView.setLayoutManager(new GridLayoutManager(activity, 2));
        // Cards are 14 dp apart and 5.5 dp from the list's sides.
        canContentView.addItemDecoration(new HomeGoodDecoration(dpToPx(14), dpToPx(5.5f)));
        canContentView.setAdapter(adapter);
        showBikeType();
        refresh.setOnRefreshListener(layout -> reload());
        refresh.setOnLoadMoreListener(layout -> {
            page++;
            loadMotorList();
        });
        // Province data is loaded once in the background so that the location picker has data to
        // show.
        if (LocationDataManager.getInstance().provinces.isEmpty()) {
            LocationDataManager.getInstance().loadLocationAsync();
        }
        // The map is bound before the permission request, so it is ready before any fix can
        // arrive.
        LocationHelper.getInstance().bindMapView(mMapView);
        PermissionUtil.requestLocationPermission(activity, R.string.permission_denied_location, new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                locate();
            }

            @Override
            public void onDenied(List<String> permissions) {
            }
        });
        // The first list loads at once without waiting for a fix; if permission is denied, only
        // this list without a position is shown.
        loadMotorList();
    }

    /**
     * The fix only sets the position the list is sorted by; the city and area filters stay the
     * user's choice.
     */
    private void locate() {
        LocationHelper.getInstance().locate(activity, (longitude, latitude, district, province, city, address) -> {
            // The fix can arrive after the fragment is detached, when touching views or resources
            // would fail, so the result is dropped.
            if (!isAdded()) return;
            searchVo.setLocationLon(longitude);
            searchVo.setLocationLat(latitude);
            // The located city is shown only while the user has not picked a city.
            if (searchVo.getLocationCityId() == null && !TextUtils.isEmpty(city)) tvLocation.setText(city);
            reload();
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_choice_filter:
                showChoices(view, R.array.home_bike_types, index -> {
                    // Choosing a type updates the label and the adapter's sell mode before the
                    // reload.
                    searchVo.setBikeType(BIKE_TYPES[index]);
                    showBikeType();
                    reload();
                });
                break;
            case R.id.btn_choice_status:
                showChoices(view, R.array.home_statuses, index -> {
                    searchVo.setStatus(STATUSES[index]);
                    tvStatusType.setText(getResources().getStringArray(R.array.home_statuses)[index]);
                    reload();
                });
                break;
            case R.id.btn_choice_location:
                LocationDataManager.getInstance().showPicker(activity, (city, district) -> {
                    searchVo.setLocationCityId(city);
                    searchVo.setLocationAreaId(district);
                    // An empty district means only a city was picked, so the city name is shown;
                    // district must not be null.
                    tvLocation.setText(district.isEmpty() ? city : district);
                    reload();
                });
                break;
            case R.id.search_ll:
                // The current searchVo is passed to SearchActivity under the "SEARCHVO" key.
                activity.openActivity(SearchActivity.class, searchVo, "SEARCHVO");
                break;
            case R.id.fab:
                if (getUser() == null) {
                    showToast(R.string.hint_login);
                    // Passing false under LOGIN_TO_MAIN_ACTION makes LoginActivity finish without
                    // opening MainActivity, so the user comes back here after signing in.
                    activity.openActivity(AuthActivity.class, false, Constants.LOGIN_TO_MAIN_ACTION);
                } else {
                    activity.openActivity(SubmitMotorActivity.class);
                }
                break;
            case R.id.home_flow_title:
                WebViewActivity.launchFromActivity(activity, HttpConstant.BUY_INS, getString(R.string.home_flow_title));
                break;
            case R.id.home_close:
                // Hides the floating view for the rest of this view's life; nothing here shows it
                // again.
                mDragView.setVisibility(View.GONE);
                break;
        }
    }

    private void showBikeType() {
        // Any value other than "sell", including an unset type, counts as index 0, so the first
        // label and rent mode are shown at start.
        int index = "sell".equals(searchVo.getBikeType()) ? 1 : 0;
        tvFilterType.setText(getResources().getStringArray(R.array.home_bike_types)[index]);
        adapter.setSellMode(index == 1);
    }

    /**
     * Drops a list of choices under the anchor; a tap closes it and hands on the index.
     */
    private void showChoices(View anchor, int labelsRes, OnChoice onChoice) {
        LinearLayout content = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_home_choice, null);
        // A one-slot array lets the item lambdas reach the popup, which is created only after all
        // the items are built.
        PopupWindow[] popup = new PopupWindow[1];
        String[] labels = getResources().getStringArray(labelsRes);
        for (int i = 0; i < labels.length; i++) {
            TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_home_choice, content, false);
            item.setText(labels[i]);
            // A copy of i is needed because a lambda can capture only an effectively final value.
            int index = i;
            item.setOnClickListener(v -> {
                popup[0].dismiss();
                onChoice.chosen(index);
            });
            content.addView(item);
        }
        popup[0] = PopupUtils.showDimPopup(activity, content, anchor, 0);
    }

    interface OnChoice {
        void chosen(int index);
    }

    private void reload() {
        // Resetting page makes the reply replace the grid instead of being appended to it.
        page = 1;
        loadMotorList();
    }

    private void loadMotorList() {
        // false turns off the progress dialog, since the refresh layout shows its own indicator;
        // each page holds ten bikes.
        HttpRequests.SingletonHolder.getHttpRequests().requestMotorList(searchVo.getBikeType(), searchVo.getLocationAreaId(),
                searchVo.getLocationCityId(), searchVo.getLocationLat(), searchVo.getLocationLon(), page, searchVo.getSortType(),
                searchVo.getStatus(), 10, new ApiCallback<ApiRequest<MotorItem>>(activity, false) {
                    @Override
                    public void onSuccess(ApiRequest<MotorItem> apiRequest) {
                        List<MotorItem> records = apiRequest.getRecords();
                        if (page == 1) {
                            adapter.resetData(records);
                            refresh.finishRefresh();
                        } else {
                            adapter.addData(records);
                            refresh.finishLoadMore();
                            // An empty later page rolls page back, so the next load-more asks for
                            // the same page again; for example, an empty page 3 leaves page at 2.
                            if (records == null || records.isEmpty()) page--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super closes the dialog and routes the wrapped error to onApiError, the
                        // toast below; after that the indicator stops and a failed load-more page
                        // is given back.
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
                        // Overriding onApiError ends the default chain, so onFailure and
                        // onError(ApiException) are never reached.
                        ToastUtils.showWithThrottle(exception.getErrorMsg());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Map lifecycle calls go to the shared LocationHelper, which holds the bound map view.
        LocationHelper.getInstance().resumeMap();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocationHelper.getInstance().pauseMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationHelper.getInstance().destroyMap();
    }
}
