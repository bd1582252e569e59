/*
 * Lets the user edit an existing motorbike listing, fetched by id, and either save the changes or
 * delete the listing. Fields, vehicle photos, licence photos and a map location are gathered on
 * screen. On submit the form is validated and new local photos are uploaded. The flow is onClick,
 * then uploadVehicleImages if there are new vehicle photos, then uploadDrivingLicImages, then
 * uploadDrivingImages if there are new licence photos, and finally submitMotorUpdate. The two
 * displayed image lists, the two upload queues, the two uploaded-path lists and the location
 * fields are shared activity state written by the detail load, the pickers, the map and these
 * steps.
 */
package com.lorrivia.rentrentbike.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import timepicker.TimeSetListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.layers.WebTiledLayer;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.LocationDisplay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.adapter.GridChangeInfoAdapter;
import com.lorrivia.rentrentbike.adapter.GridChangeLicenseAdapter;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.ImageEvent;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpConstant;
import com.lorrivia.rentrentbike.network.HttpRequests;
import com.lorrivia.rentrentbike.network.RetrofitUtil;
import com.lorrivia.rentrentbike.tianditu.TianDiTuLayerType;
import com.lorrivia.rentrentbike.utils.PhotoPickUtil;
import com.lorrivia.rentrentbike.utils.XGridLayoutManager;

import app.util.PlateNumberValidator;
import app.util.ImageUploader;
import app.util.StringUtils;
import app.util.DensityUtils;
import app.util.DatePickerUtil;
import app.util.DateFormatUtil;
import app.util.ToastUtils;
import app.util.LocationHelper;

import map.BasemapLayerFactory;

import dialog.NoticeDialog;

import permission.PermissionUtil;
import permission.PermissionCallback;

import callback.ApiCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also listens for AMap reverse-geocode results, although the location flow shown here goes
 * through LocationHelper and the map listeners instead.
 */
public class ChangeMotorInfoActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_title_right)
    public TextView tvTitleRight;
    @BindView(R.id.btnBack)
    public Button btnBack;
    /**
     * Read from the intent in initData, where -1 means no extra was given; it is also sent in the
     * update request and used by the delete action.
     */
    public int motorId;
    @BindView(R.id.edit_number_plate)
    public EditText editNumberPlate;
    @BindView(R.id.edit_driving_lic_model)
    public EditText editDrivingLicModel;
    @BindView(R.id.edit_capacity)
    public EditText editCapacity;
    @BindView(R.id.edit_mileage)
    public EditText editMileage;
    @BindView(R.id.tv_registerTime)
    public TextView tvRegisterTime;
    @BindView(R.id.tv_issuingTime)
    public TextView tvIssuingTime;
    @BindView(R.id.edit_rent)
    public EditText editRent;
    @BindView(R.id.edit_cash_pledge)
    public EditText editCashPledge;
    @BindView(R.id.edit_vehicle_introduction)
    public EditText editVehicleIntroduction;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.rentCk)
    public CheckBox rentCk;
    @BindView(R.id.availableCk)
    public CheckBox availableCk;
    @BindView(R.id.mMapView)
    public MapView mMapView;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.recycler2)
    public RecyclerView recycler2;
    @BindView(R.id.mScrollView)
    public ScrollView mScrollView;

    /**
     * Passed as the maximum item count to both grid adapters; the picker callbacks enforce their
     * own limit of 6 separately.
     */
    public int maxImageCount = 6;
    /**
     * Holds the last raw picker result for vehicle photos; the callback reverses this same list
     * object in place.
     */
    public List<LocalMedia> vehicleMedia = new ArrayList<>();
    public List<LocalMedia> drivingLicMedia = new ArrayList<>();
    /**
     * Set to 0 before the vehicle picker opens and to 1 before the licence picker opens.
     */
    public int uploadType = 0;//0vehicle 1other

    /**
     * Everything shown in the vehicle grid: server paths from the detail load plus compressed
     * local paths added by the picker. loadMotorDetail replaces this reference with the server's
     * list, so later picks append to that list.
     */
    public List<String> vehicleImages;
    public List<String> drivingLicImages;

    public boolean dirty = false;

    /**
     * Built in initView and shown once validation passes; every failure branch of the upload chain
     * and the final response dismiss it.
     */
    public QMUITipDialog loadingDialog;
    public static final String TAG10 = "ChangeMotorInfoActivity";
    /**
     * Filled by the detail load, by the current-location fix and by panning the map; submit sends
     * whatever value was written last.
     */
    public double latitude;
    public double longitude;
    /**
     * Rebuilt on each submit in onClick; submitMotorUpdate adds the two image lists to it just
     * before sending.
     */
    public Map<String, Object> requestParams;
    /**
     * Server-side paths to send. Cleared at the start of each submit, then refilled with existing
     * "/rentrent/" paths plus the URLs returned by a successful upload.
     */
    public List<String> uploadedVehicleImages = new ArrayList<>();
    public List<String> uploadedDrivingImages = new ArrayList<>();
    /**
     * Local paths still waiting to be uploaded. They are added by the vehicle picker and by
     * ImageEvent, and deleting a grid item removes its path from here.
     */
    public List<String> newVehiclePaths = new ArrayList<>();
    public List<String> newDrivingPaths = new ArrayList<>();

    /**
     * Scratch list holding only the current picker batch, cleared before each batch is copied in.
     */
    public List<String> selectedVehiclePaths = new ArrayList<>();
    public GeocodeSearch geocodeSearch;
    public String address;
    public String province;
    public String city;
    public String district;
    /**
     * Set in onCreate so that the first onResume does not start a second location fix right after
     * addAnnotationLayer has started one; later resumes do refresh the location.
     */
    public boolean skipNextResume;
    public List<String> vehicleList;
    public List<String> drivingList;
    /**
     * The map type, spatial reference and annotation flag are read by addBasemap and
     * addAnnotationLayer during initStatusBar; showAnnotation true selects the CN annotation
     * layers.
     */
    public TianDiTuLayerType mapType=TianDiTuLayerType.VECTOR;
    public TianDiTuLayerType.SR spatialReference= TianDiTuLayerType.SR.ID_2000;
    public boolean showAnnotation=true;
    public GridChangeInfoAdapter vehicleAdapter;
    /**
     * Opens the photo picker for vehicle photos and merges the picked batch into both the grid and
     * the upload queue.
     */
    public GridChangeInfoAdapter.OnAddClickListener vehiclePickListener=new GridChangeInfoAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            uploadType = 0;
            PhotoPickUtil.showSelect(
                    ChangeMotorInfoActivity.this,
                    0,
                    2,
                    6,
                    true,
                    0,
                    0,
                    0,
                    new OnResultCallbackListener<LocalMedia>() {

                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            vehicleMedia = result;
                            // Reverses the picker list in place, so vehicleMedia, which is the
                            // same object, is reversed as well.
                            Collections.reverse(result);
                            // The whole batch is rejected if it would push the total past 6. For
                            // example, 4 photos already shown plus 3 picked gives 7, so a toast
                            // appears and nothing is added.
                            if (result != null && result.size() > 0 && result.size() + vehicleImages.size() > 6) {
                                ToastUtils.show("目前最多只能上传6张");
                                return;
                            }
                            // Clearing first ensures that only this batch is appended to
                            // newVehiclePaths below, not paths from earlier picks.
                            if (selectedVehiclePaths != null && selectedVehiclePaths.size() > 0) {
                                selectedVehiclePaths.clear();
                            }
                            for (int i = 0; i < result.size(); i++) {
                                // The compressed path is what goes into both the grid and the
                                // upload queue, so the picker result is expected to carry one.
                                String compressPath = result.get(i).getCompressPath();
                                vehicleImages.add(compressPath);
                                selectedVehiclePaths.add(compressPath);
                            }
                            if (vehicleImages != null && vehicleImages.size() > 0) {
                                vehicleAdapter.setData(vehicleImages);
                                vehicleAdapter.notifyDataSetChanged();
                            }
                            // The queue keeps growing across several picks until a submit uploads
                            // it.
                            if (selectedVehiclePaths.size() > 0) {
                                for (int i = 0; i < selectedVehiclePaths.size(); i++) {
                                    String s = selectedVehiclePaths.get(i);
                                    newVehiclePaths.add(s);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    };

    /**
     * Removes the tapped photo from the vehicle grid and, if it was a local path, from the upload
     * queue too.
     */
    public GridChangeInfoAdapter.OnDeleteListener vehicleDeleteListener=new GridChangeInfoAdapter.OnDeleteListener() {
        @Override
        public void onDelete(int position) {
            try {

                if (vehicleImages!=null){
                    // remove(int) returns the removed path, and remove(Object) then drops the
                    // first equal entry from the queue. For a server path the queue holds no match
                    // and nothing changes there. An out-of-range position throws and is silently
                    // swallowed.
                    newVehiclePaths.remove(vehicleImages.remove(position));
                    vehicleAdapter.notifyDataSetChanged();
                }
            }catch (Exception e){

            }
        }
    };

    public GridChangeLicenseAdapter drivingAdapter;

    /**
     * Same flow as the vehicle picker, but it fills drivingLicImages, selectedDrivingPaths and
     * newDrivingPaths for the licence grid.
     */
    public GridChangeLicenseAdapter.OnAddClickListener drivingPickListener=new GridChangeLicenseAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            uploadType = 1;
            PhotoPickUtil.showSelect(
                    ChangeMotorInfoActivity.this,
                    0,
                    2,
                    6,
                    true,
                    0,
                    0,
                    0,
                    new OnResultCallbackListener<LocalMedia>() {

                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            drivingLicMedia = result;
                            Collections.reverse(drivingLicMedia);
                            // Uses the same cap of 6 combined photos; an oversized batch is
                            // dropped whole.
                            if (drivingLicMedia != null && drivingLicMedia.size() > 0 && drivingLicMedia.size() + drivingLicImages.size() > 6) {
                                ToastUtils.show("目前最多只能上传6张");
                                return;
                            }
                            if (selectedDrivingPaths != null && selectedDrivingPaths.size() > 0) {
                                selectedDrivingPaths.clear();
                            }
                            for (int i = 0; i < drivingLicMedia.size(); i++) {
                                String compressPath = drivingLicMedia.get(i).getCompressPath();
                                drivingLicImages.add(compressPath);
                                selectedDrivingPaths.add(compressPath);
                            }
                            if (drivingLicImages != null && drivingLicImages.size() > 0) {
                                drivingAdapter.setData(drivingLicImages);
                                drivingAdapter.notifyDataSetChanged();
                            }
                            // The picked licence paths are appended to the queue that
                            // uploadDrivingLicImages later uploads.
                            if (selectedDrivingPaths.size() > 0) {
                                for (int i = 0; i < selectedDrivingPaths.size(); i++) {
                                    String s = selectedDrivingPaths.get(i);
                                    newDrivingPaths.add(s);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    };

    /**
     * Mirrors the vehicle delete: removes the item at position from the grid and the same string
     * from newDrivingPaths, and swallows any exception.
     */
    public GridChangeLicenseAdapter.OnDeleteListener drivingDeleteListener=new GridChangeLicenseAdapter.OnDeleteListener() {
        @Override
        public void onDelete(int position) {
            try {
                if(drivingLicImages!=null){
                    newDrivingPaths.remove(drivingLicImages.remove(position));
                    drivingAdapter.notifyDataSetChanged();
                }
            }catch (Exception e){

            }
        }
    };
    public List<String> selectedDrivingPaths=new ArrayList<>();

    /**
     * Reads the listing id, sets up two 3-column photo grids with their pick and delete listeners,
     * and then requests the listing details when an id is present.
     */
    @Override
    public void initData() {
        super.initData();
        // Defaults to -1 when the extra is missing, which skips the detail request below and
        // leaves the form empty.
        motorId = getIntent().getIntExtra("", -1);

        XGridLayoutManager layoutManager = new XGridLayoutManager(this, 3);
        //设置布局管理器
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // The 8dp item spacing is converted to pixels for the current screen density.
        recycler.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dpToPx(this, 8.0F), false));//每个Item的间隔
        vehicleAdapter = new GridChangeInfoAdapter(this,vehiclePickListener);
        vehicleAdapter.setOnDeleteListener(vehicleDeleteListener);
        vehicleAdapter.setMaxCount(maxImageCount);
        // The adapter receives the list created in initView; loadMotorDetail later swaps in the
        // server list and calls setData again.
        vehicleAdapter.setData(vehicleImages);
        recycler.setAdapter(vehicleAdapter);

        XGridLayoutManager layoutManager2 = new XGridLayoutManager(this, 3);
        //设置布局管理器
        layoutManager.setOrientation(OrientationHelper.VERTICAL);

        recycler2.setLayoutManager(layoutManager2);
        recycler2.addItemDecoration(new GridSpacingItemDecoration(4,DensityUtils.dpToPx(this,8.0F),false));//每个Item的间隔
        drivingAdapter = new GridChangeLicenseAdapter(this,drivingPickListener);
        drivingAdapter.setOnDeleteListener(drivingDeleteListener);
        drivingAdapter.setMaxCount(maxImageCount);
        drivingAdapter.setData(drivingLicImages);
        recycler2.setAdapter(drivingAdapter);

        // Without a valid id, nothing loads, but submit and delete still use -1 as the id.
        if (motorId != -1) {
            loadMotorDetail(motorId);
        }

    }

    /**
     * Wires both date fields to a date picker and the right title button to a delete confirmation.
     */
    @Override
    public void initListener() {
        super.initListener();
        tvIssuingTime.setOnClickListener(v -> {
            TimeSetListener listener = (timePickerView, millSeconds) -> {
                // Dates are written as yyyy-MM-dd, and onClick parses the same text back with
                // DateFormatUtil.toMillis to compare the two dates.
                String text = DateFormatUtil.format(millSeconds, "yyyy-MM-dd");

                tvIssuingTime.setText(text);
            };
            // The picker opens at the current time, not at the date already shown in the field.
            DatePickerUtil.showDatePicker(this, getSupportFragmentManager(), System.currentTimeMillis(), listener);
        });

        tvRegisterTime.setOnClickListener(view -> {
            TimeSetListener listener = (timePickerView, millSeconds) -> {
                String text = DateFormatUtil.format(millSeconds, "yyyy-MM-dd");
                tvRegisterTime.setText(text);
            };
            DatePickerUtil.showDatePicker(this, getSupportFragmentManager(), System.currentTimeMillis(), listener);
        });


        tvTitleRight.setOnClickListener(view -> {
            // Only the confirm callback deletes the listing; cancel just closes the dialog.
            new NoticeDialog(this, this.getString(R.string.commin_title),
                    getString(R.string.delete_content),
                    getString(R.string.commin_sure),
                    getString(R.string.commin_cancle),
                    false,
                    new NoticeDialog.ConfirmListener() {
                        @Override
                        public void callback() {
                            deleteMotor(motorId+"");
                        }
                    }, new NoticeDialog.CancelListener() {
                @Override
                public void callback() {

                }
            })
                    .show();

        });
    }

    /**
     * Builds the map, sets the title texts, makes the introduction box multi-line, creates both
     * image lists, locks the plate field and prepares the loading dialog.
     */
    @Override
    public void initView() {
        super.initView();
        // The map setup here also triggers the first location-permission check and location fix,
        // through initStatusBar and then addAnnotationLayer.
        initMapView();
        tvTitle.setText(R.string.change_motor);
        tvTitleRight.setText("");
        tvTitleRight.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            editVehicleIntroduction.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        // Turning off single-line mode and horizontal scrolling lets long introductions wrap
        // inside the box.
        editVehicleIntroduction.setSingleLine(false);
        editVehicleIntroduction.setHorizontallyScrolling(false);
        // Without these lists, the size checks in the pick callbacks and in onClick would have no
        // list to work on until a detail load supplies one.
        vehicleImages = new ArrayList<>();
        drivingLicImages = new ArrayList<>();

        // The plate is shown but cannot be edited; it still goes through validation and is sent on
        // submit.
        editNumberPlate.setEnabled(false);
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);

        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.loading));

        loadingDialog = builder.create();
    }

    /**
     * 创建地图
     */
    private void initMapView() {
        // The license must be set before the map is used; the attribution text is hidden, and then
        // initStatusBar builds the basemap and touch handling.
        ArcGISRuntimeEnvironment.setLicense("");
        mMapView.setAttributionTextVisible(false);
        initStatusBar();
    }

    /**
     * Builds a Luban/images/ path under external storage and creates the folders if they are
     * missing. The mkdirs result only feeds an empty branch, and the path is returned with a
     * trailing slash.
     */
    private String getLubanCacheDir() {
        String dir = Environment.getExternalStorageDirectory() + "/Luban/images/";
        File file = new File(dir);
        if (file.mkdirs()) {
        }
        return dir;
    }


    /**
     * 提交
     *
     * @param view
     */

    @OnClick({
            R.id.btnSubmit
    })
    public void onClick(View view) {
        int i = view.getId();
        if(i!=R.id.btnSubmit){
            return;
        }
        String numberPlate = editNumberPlate.getText().toString().trim(); //车牌号
        String drivingLicModel = editDrivingLicModel.getText().toString().trim(); //品牌型号
        String capacity = editCapacity.getText().toString().trim(); //排量
        String mileage = editMileage.getText().toString().trim(); //公里数
        String issuingTime = tvIssuingTime.getText().toString().trim(); //发证时间

        String registerTime = tvRegisterTime.getText().toString().trim(); //注册时间
        String rent = editRent.getText().toString().trim(); //日租金
        String cashPledge = editCashPledge.getText().toString().trim(); //押金
        String vehicleIntroduction = editVehicleIntroduction.getText().toString().trim(); //车辆介绍


        // Clearing these lists stops paths from a previous, failed submit from being sent twice.
        if (uploadedVehicleImages.size()!=0){
            uploadedVehicleImages.clear();
        }
        if(uploadedDrivingImages.size()!=0){
            uploadedDrivingImages.clear();
        }
        if (StringUtils.isEmpty(numberPlate)) {
            ToastUtils.showWithThrottle("车牌号不能为空");
            return;
        } else if (!PlateNumberValidator.isValid(numberPlate)) {
            ToastUtils.showWithThrottle("车牌号不符合规则");
            return;
        } else if (StringUtils.isEmpty(drivingLicModel)) {
            ToastUtils.showWithThrottle("品牌型号不能为空");
            return;
        } else if (StringUtils.isEmpty(capacity)) {
            ToastUtils.showWithThrottle("排量不能为空");
            return;
        } else if (StringUtils.isEmpty(mileage)) {
            ToastUtils.showWithThrottle("公里数不能为空");
            return;
        } else if (StringUtils.isEmpty(issuingTime)) {
            ToastUtils.showWithThrottle("发证时间不能为空");
            return;
        } else if (StringUtils.isEmpty(registerTime)) {
            ToastUtils.showWithThrottle("注册时间不能为空");
            return;
        } else if (DateFormatUtil.toMillis(registerTime) > DateFormatUtil.toMillis(issuingTime)) {
            ToastUtils.showWithThrottle("注册时间必须早于或者等于发证时间");
            return;
        } else if (StringUtils.isEmpty(rent)) {
            ToastUtils.showWithThrottle("日租金不能为空");
            return;
        } else if (StringUtils.isEmpty(cashPledge)) {
            ToastUtils.showWithThrottle("押金不能为空");
            return;
        } else if (StringUtils.isEmpty(vehicleIntroduction)) {
            ToastUtils.showWithThrottle("车辆介绍不能为空");
            return;
        } else if (vehicleImages.size() == 0) {
            ToastUtils.showWithThrottle("车辆图片不能为空");
            return;
        } else if (drivingLicImages.size() == 0) {
            ToastUtils.showWithThrottle("行驶证图片不能为空");
            return;
        } else if (vehicleImages.size() < 2 || drivingLicImages.size() < 2) {
            ToastUtils.showWithThrottle("");
            return;
        } else if (!rentCk.isChecked() && !availableCk.isChecked()) {
            ToastUtils.showWithThrottle("");
            return;
        }

        if (loadingDialog!=null){
            loadingDialog.show();
        }

        requestParams = new HashMap<>();
        requestParams.put("", motorId);
        requestParams.put("drivingLicPlateNo", numberPlate);
        requestParams.put("drivingLicModel", drivingLicModel);
        requestParams.put("capacity", capacity);
        requestParams.put("mileage", mileage);
        requestParams.put("drivingLicIssueDate", issuingTime);
        requestParams.put("drivingLicRegisterDate", registerTime);
        requestParams.put("rent", rent);
        requestParams.put("latitude", latitude);
        requestParams.put("longitude", longitude);
        requestParams.put("province", province);
        requestParams.put("city", city);
        requestParams.put("area", district);
        requestParams.put("address", address);
        requestParams.put("cashPledge", cashPledge);
        requestParams.put("description", vehicleIntroduction);
        // Rent only sends isRent 1 and isSell 0, and sell only sends 0 and 1. The else branch
        // covers both boxes ticked and sends 1 and 1, because the case where neither is ticked was
        // already rejected.
        if(rentCk.isChecked() && !availableCk.isChecked()) {
            requestParams.put("isRent", "1");
            requestParams.put("isSell", "0");
        }else if(!rentCk.isChecked() && availableCk.isChecked()){
            requestParams.put("isRent", "0");
            requestParams.put("isSell", "1");
        }else {
            requestParams.put("isRent", "1");
            requestParams.put("isSell", "1");
        }

        //先将已上传的图片过滤清除再上传
        for (int i1 = 0; i1 < vehicleImages.size(); i1++) {
            String path = vehicleImages.get(i1);
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            if (path.contains("/rentrent/")) {
                //已上传的图片
                uploadedVehicleImages.add(path);
            }
        }

        // With no new vehicle photos, the vehicle upload step is skipped and the chain goes
        // straight to the licence step.
        if(newVehiclePaths.size()==0){
            uploadDrivingLicImages();
        }else {
            uploadVehicleImages(newVehiclePaths);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_motor;
    }

    /**
     * Registers for ImageEvent so that onImageEvent can feed the upload queues while this screen
     * is alive.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        skipNextResume = true;
    }

    @Override
    public void onDestroy() {
        // The map view is disposed of and the EventBus registration is removed, checking it first
        // so a missing registration does not throw.
        super.onDestroy();
        if (mMapView != null) {
            mMapView.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            // The map is paused and resumed along with the activity lifecycle.
            mMapView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.resume();
        }
        // The first resume after creation only clears the flag. Later resumes, such as coming back
        // from the picker, refresh the location if fine-location permission has been granted.
        if (skipNextResume) {

            skipNextResume = false;
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (mMapView!= null) {
                    showCurrentLocation();
                }
            }
        }
    }

    /**
     * 执行完成上传车辆之后开始上传行驶证照片
     */
    private void uploadDrivingLicImages() {

        //先将已上传的图片过滤清除再上传
        for (int i = 0; i < drivingLicImages.size(); i++) {
            // Second stage of the chain: keeps licence paths that are already on the server, and
            // then either uploads the queued new ones or submits directly.
            String path = drivingLicImages.get(i);
            if (path.contains("/rentrent/")) {
                //已上传的图片
                uploadedDrivingImages.add(path);
            }
        }

        // An empty licence queue means all licence images are already on the server, so the update
        // is sent straight away.
        if(newDrivingPaths.size()==0){
            submitMotorUpdate();
        }else {
            uploadDrivingImages(newDrivingPaths);
        }
    }

    // 开始更新车辆信息
    private void submitMotorUpdate() {
        // Each list is the existing "/rentrent/" paths followed by any URLs uploaded in this
        // submit.
        requestParams.put("images", uploadedVehicleImages);
        requestParams.put("carDrivingImages", uploadedDrivingImages);

        HttpRequests.SingletonHolder.getHttpRequests().requestMotorbikeUpdate(new ApiCallback<ApiRequest<String>>(this, true) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(ApiRequest<String> request) {

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // A code of "0" means success and closes the screen. Any other code shows the
                // server message and leaves the form open for another attempt, with the dialog
                // already dismissed.
                if (!"0".equals(request.getCode())) {
                    ToastUtils.showWithThrottle(request.getMsg());
                } else {
                    ToastUtils.showWithThrottle("");

                    finish();
                }
            }
        }, requestParams);
    }

    /**
     * AMap reverse-geocode result: only the formatted address is taken, and the label changes only
     * when the address is non-empty. The coordinates and region fields are left untouched.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        address = regeocodeAddress.getFormatAddress();

        if (!TextUtils.isEmpty(address)){
            tvAddress.setText(address);
        }
    }

    /**
     * Forward geocoding results are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Launches this screen for a result with request code 0, putting the id under the same extra
     * key that initData reads.
     */
    public static void start(BaseActivity activity, int motorId) {
        Intent intent = new Intent(activity, ChangeMotorInfoActivity.class);
        intent.putExtra("", motorId);
        activity.startActivityForResult(intent, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageEvent(ImageEvent event) {
        if (event == null){
            return;
        }
        if(event.getType().equals("1")){  //1 为车辆图片
            if(newVehiclePaths !=null){
                newVehiclePaths.addAll(event.getMlist());
            }
        }else { //其他都为行驶证图片
            if(newDrivingPaths !=null){
                newDrivingPaths.addAll(event.getMlist());
            }
        }
    }

    /**
     * First upload stage: sends the queued vehicle photos through ImageUploader, and on success
     * continues to uploadDrivingLicImages.
     */
    private void uploadVehicleImages(List<String> imagePaths) {
        if (imagePaths != null && imagePaths.size() != 0) {
            ImageUploader.getInstance().fetchTokenThenUpload(
                    imagePaths,
                    8,
                    this,
                    new ImageUploader.UploadCallback() {

                        @Override
                        public void onProgress(int completedCount, int totalCount, int failedCount) {
                            // The loading dialog is dismissed at the first progress report, so it
                            // does not show for the rest of this submit.
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onComplete(boolean success, List<String> uploadedUrls) {
                            // Success needs both the success flag and one URL for every path sent.
                            // For example, 3 paths with only 2 URLs counts as an error and stops
                            // the chain.
                            if (success && imagePaths.size() == uploadedUrls.size()) {
                                uploadedVehicleImages.addAll(uploadedUrls);
                                uploadDrivingLicImages();
                            } else {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                ToastUtils.showWithThrottle("图片上传出现错误");
                            }
                        }
                    });
            return;
        }
        // Reached only with an empty or null list, which onClick avoids by checking the queue size
        // before calling.
        ToastUtils.showWithThrottle("图片不能为空!");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Licence counterpart of uploadVehicleImages, without progress handling; a complete upload
     * leads straight to submitMotorUpdate.
     */
    private void uploadDrivingImages(List<String> imagePaths) {
        ImageUploader.getInstance().fetchTokenThenUpload(
                imagePaths,
                8,
                this,
                new ImageUploader.UploadCallback() {

                    @Override
                    public void onProgress(int completedCount, int totalCount, int failedCount) {
                    }

                    @Override
                    public void onComplete(boolean success, List<String> uploadedUrls) {
                        // Uses the same all-or-nothing rule as the vehicle upload: a URL count
                        // that does not match the path count aborts the update.
                        if (success && imagePaths.size() == uploadedUrls.size()) {

                            uploadedDrivingImages.addAll(uploadedUrls);
                            submitMotorUpdate();
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            ToastUtils.showWithThrottle("图片上传出现错误");
                        }
                    }
                });
    }

    /**
     * Fills the form from the server. A request error shows a toast and closes the screen, because
     * the form depends on this data.
     */
    private void loadMotorDetail(int motorId) {
        HttpRequests.SingletonHolder.getHttpRequests().requestMotorDetail(motorId, new ApiCallback<ApiRequest<MotorItem>>(activity) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());
                finish();
            }

            @Override
            public void onSuccess(ApiRequest<MotorItem> request) {
                MotorItem motorItem = request.getData();
                // A response with no data leaves the form blank while the screen stays open.
                if (motorItem == null) {
                    return;
                }
                if (!StringUtils.isEmpty(motorItem.getDrivingLicPlateNo())) {
                    editNumberPlate.setText(motorItem.getDrivingLicPlateNo());
                }
                if (!StringUtils.isEmpty(motorItem.getDrivingLicModel())){
                    editDrivingLicModel.setText(motorItem.getDrivingLicModel());
                }
                // Numeric values of 0 are treated as missing, so their boxes stay empty and show
                // the hint.
                if (motorItem.getCapacity() != 0){
                    editCapacity.setText(motorItem.getCapacity()+"");
                }
                if (motorItem.getMileage() != 0){
                    editMileage.setText(motorItem.getMileage()+"");
                }
                if (!StringUtils.isEmpty(motorItem.getDrivingLicIssueDate())){
                    tvIssuingTime.setText(motorItem.getDrivingLicIssueDate());
                }
                if (!StringUtils.isEmpty(motorItem.getDrivingLicRegisterDate())){
                    tvRegisterTime.setText(motorItem.getDrivingLicRegisterDate());
                }
                if (motorItem.getRent() != 0){
                    editRent.setText(motorItem.getRent()+"");
                }
                if (motorItem.getCashPledge() != 0){
                    editCashPledge.setText(motorItem.getCashPledge()+"");
                }
                if (!StringUtils.isEmpty(motorItem.getDescription())){
                    editVehicleIntroduction.setText(motorItem.getDescription());
                }
                // Only a value of exactly 1 ticks a box; any other value leaves it unticked.
                if(motorItem.getIsRent()==1){
                    rentCk.setChecked(true);
                }else {
                    rentCk.setChecked(false);
                }
                if(motorItem.getIsSell()==1){
                    availableCk.setChecked(true);
                }else {
                    availableCk.setChecked(false);
                }
                if (vehicleImages.size()!= 0){
                    vehicleImages.clear();
                }
                if (drivingLicImages.size()!= 0){
                    drivingLicImages.clear();
                }
                // Location fields come from the stored listing, but a location fix or map pan that
                // arrives later overwrites them.
                address = motorItem.getAddress();
                province = motorItem.getProvince();
                city = motorItem.getCity();
                district = motorItem.getArea();
                latitude = motorItem.getLatitude();
                longitude = motorItem.getLongitude();
                tvAddress.setText(address);
                // The server lists replace the local ones, so anything picked before the load
                // finishes is dropped from the grids, although it stays in the upload queues.
                vehicleImages = motorItem.getImages();
                drivingLicImages = motorItem.getCarDrivingImages();
                for (String string : vehicleImages) {
                    String s = string+"";
                }
                for (String string : drivingLicImages) {
                    String s = string+"";
                }
                vehicleAdapter.setData(vehicleImages);
                drivingAdapter.setData(drivingLicImages);

                vehicleAdapter.notifyDataSetChanged();
                drivingAdapter.notifyDataSetChanged();

            }

        });
    }

    /**
     * Deletes the listing through Retrofit. Success is detected by the body's string form
     * containing "code=0", and a successful delete closes the screen.
     */
    private void deleteMotor(String motorId) {

        if (TextUtils.isEmpty(motorId)){
            ToastUtils.show("当前车辆为空");
            return;
        }

        Call<Object> call = RetrofitUtil.createService2(HttpConstant.BASEURL).deleteMobile(motorId);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
               // A network failure only shows the exception message, and the screen stays open.
               ToastUtils.show(""+t.getMessage());
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // A null response or body produces no toast and no change.
                if(response!=null && response.body()!=null){
                    String s = response.body().toString();
                    if (s.contains("code=0")) {
                        ToastUtils.show("");
                        finish();
                    } else {
                        ToastUtils.show("");
                    }
                }
            }
        });
    }

    /**
     * Starts the ArcGIS location display, centred on the device, and handles a single fix: it
     * reverse-geocodes the fix into the location fields, stops the display, and drops a marker at
     * that point.
     */
    private void showCurrentLocation() {
        LocationDisplay mLocationDisplay = mMapView.getLocationDisplay();
        mLocationDisplay.setAutoPanMode(LocationDisplay.AutoPanMode.RECENTER);
        mLocationDisplay.setUseCourseSymbolOnMovement(false);
        if (!mLocationDisplay.isStarted()) {
            mLocationDisplay.startAsync();
        }
        final LocationDisplay.LocationChangedListener listener = new LocationDisplay.LocationChangedListener() {
            @Override
            public void onLocationChanged(LocationDisplay.LocationChangedEvent location) {
                // The position's X and Y are passed in that order to reverseGeocode and to the
                // marker point below.
                double mLatitude = location.getLocation().getPosition().getX();
                double mLongitude = location.getLocation().getPosition().getY();

                LocationHelper.getInstance().reverseGeocode(mLatitude, mLongitude, ChangeMotorInfoActivity.this, (longitude1, latitude1, area, province, city, address) -> {
                    // The position is set with its address and parts, so a stored bike loaded in between stays whole.
                    latitude = latitude1;
                    longitude = longitude1;
                    ChangeMotorInfoActivity.this.address = address;
                    tvAddress.setText(address);
                    ChangeMotorInfoActivity.this.city = city;
                    ChangeMotorInfoActivity.this.district = area;
                    ChangeMotorInfoActivity.this.province = province;

                });
                // Stopping the display and removing the listener after the first fix keeps this a
                // one-shot update; each later call adds its own new listener.
                mLocationDisplay.stop();
                mLocationDisplay.removeLocationChangedListener(this);

                // A new overlay is added on every fix, so markers from earlier calls stay on the
                // map.
                GraphicsOverlay graphicsOverlay = new GraphicsOverlay();
                Point point = new Point(mLatitude, mLongitude, SpatialReferences.getWgs84());
                Future<PictureMarkerSymbol> future = PictureMarkerSymbol.createAsync(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.dizhi)));
                try {
                    // get() waits until the symbol is built. If it fails or is interrupted, the
                    // stack trace is printed and no marker is added.
                    PictureMarkerSymbol symbol = future.get();
                    // The marker is 40 by 40, in the symbol's own size units.
                    symbol.setHeight(40);
                    symbol.setWidth(40);
                    Graphic pointGraphic = new Graphic(point, symbol);
                    graphicsOverlay.getGraphics().add(pointGraphic);
                    mMapView.getGraphicsOverlays().add(graphicsOverlay);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        // listen to changes in the location
        mLocationDisplay.addLocationChangedListener(listener);
    }

    /**
     * Builds the basemap and annotation layer, then lets the map take touch gestures inside the
     * ScrollView and reverse-geocodes the map centre whenever a gesture ends.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initStatusBar() {
        addBasemap(mapType, spatialReference);
        addAnnotationLayer(showAnnotation);
        //开始屏蔽地图手势告诉ScrollView View不拦截事件交由自己处理
        mMapView.setOnTouchListener(new DefaultMapViewOnTouchListener(this, mMapView) {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // This stops the ScrollView from taking over drags, so the map pans instead of the
                // page scrolling.
                mScrollView.requestDisallowInterceptTouchEvent(true);
                return super.onTouch(view, event);
            }

            @Override
            public boolean onUp(MotionEvent point) {
                android.graphics.Point screenPoint = new android.graphics.Point(
                        Math.round(mMapView.getWidth() / 2), Math.round(mMapView.getHeight() / 2));
                Point p = mMapView.screenToLocation(screenPoint);
                // screenToLocation returns null when the map cannot resolve the point yet, and the
                // gesture is then ignored.
                if (p == null) return false;
                LocationHelper.getInstance().reverseGeocode(p.getX(), p.getY(),
                        ChangeMotorInfoActivity.this, (longitude1, latitude1, area, province, city, address) -> {
                            ChangeMotorInfoActivity.this.address = address;
                            tvAddress.setText(address);
                            latitude = latitude1;
                            longitude = longitude1;
                            ChangeMotorInfoActivity.this.city = city;
                            ChangeMotorInfoActivity.this.district = area;
                            ChangeMotorInfoActivity.this.province = province;

                        });

                // Returning false leaves the release for other handlers as well.
                return false;
            }
        });
    }

    /**
     * add basemap
     *
     * @param layerType       地图类型
     * @param sr              坐标系
     */
    private void addBasemap(TianDiTuLayerType layerType, TianDiTuLayerType.SR sr) {
        Layer baseLayer = BasemapLayerFactory.getInstance().createLayer(layerType, sr);
        baseLayer.loadAsync();
        Basemap basemap = new Basemap(baseLayer);
        mMapView.setMap(new ArcGISMap(basemap));

    }

    /**
     * add annotation layer
     */
    private void addAnnotationLayer(boolean showAnnotation) {
        TianDiTuLayerType type = null;
        switch (mapType) {
            case VECTOR:
                // true selects the CN annotation layer and false selects the EN one; TERRAIN has
                // no EN layer, so type stays null in that case.
                type = showAnnotation ?
                        TianDiTuLayerType.VECTOR_ANNOTATION_CN : TianDiTuLayerType.VECTOR_ANNOTATION_EN;
                break;
            case IMAGE:
                type = showAnnotation ?
                        TianDiTuLayerType.IMAGE_ANNOTATION_CN : TianDiTuLayerType.IMAGE_ANNOTATION_EN;
                break;
            case TERRAIN:
                type = showAnnotation ?
                        TianDiTuLayerType.TERRAIN_ANNOTATION_CN : null;
                break;
        }

        // A null type returns early here, which also skips the permission request and the location
        // fix below.
        if (type == null) {
            Toast.makeText(this, "暂不支持此标注", Toast.LENGTH_SHORT).show();
            return;
        }

        //  将注记层添加到基础地图
        WebTiledLayer layer = BasemapLayerFactory.getInstance().createLayer(type, spatialReference);
        // This depends on addBasemap having already set a map, since getMap() must return it.
        mMapView.getMap().getBasemap().getBaseLayers().add(layer);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // If the user grants permission, the first location fix starts. If the user denies it,
            // the screen shows a toast and closes, so it cannot be used without location access.
            PermissionUtil.requestLocationPermission(this, R.string.permission_local, new PermissionCallback() {
                @Override
                public void onGranted(List<String> permissionList) {
                    showCurrentLocation();
                }

                @Override
                public void onDenied(List<String> denyList) {
                    ToastUtils.show("定位未授权暂时无法使用");
                    finish();
                }
            });
        }else {
            showCurrentLocation();
        }


    }

}
