/*
 * Collects a motorbike listing: plate, model, capacity, mileage, licence issue and register dates,
 * daily rent, deposit, description, two photo grids and an address picked on a map. It validates
 * the form on submit, uploads both photo sets, then posts the listing. The ArcGIS MapView shows a
 * tiled basemap with an annotation layer, and it supplies coordinates in two ways: a one-shot
 * device location fix, and the map centre after each touch ends. LocationHelper reverse-geocodes
 * either one into the address fields through applyAddress. Submission runs strictly in sequence:
 * onClick validates and builds params, uploadCarImages succeeds into uploadLicenseImages, which
 * succeeds into postMotorAdd, and that adds both URL lists and posts.
 */
package com.lorrivia.rentrentbike.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timepicker.TimeSetListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.activity.home.MotorDetailActivity;
import com.lorrivia.rentrentbike.adapter.GridImageAdapter;
import com.lorrivia.rentrentbike.adapter.GridImageTwoAdapter;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpRequests;
import com.lorrivia.rentrentbike.tianditu.TianDiTuLayerType;
import com.lorrivia.rentrentbike.utils.FullyGridLayoutManager;
import com.lorrivia.rentrentbike.utils.PhotoPickUtil;

import app.util.DateFormatUtil;
import app.util.DatePickerUtil;
import app.util.DensityUtils;
import app.util.ImageUploader;
import app.util.LocationHelper;
import app.util.PlateNumberValidator;
import app.util.StringUtils;
import app.util.ToastUtils;

import map.BasemapLayerFactory;

import permission.PermissionCallback;
import permission.PermissionUtil;

import callback.ApiCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Registers itself as geocodeSearch's listener in init, so reverse-geocode results from that
 * search arrive in onRegeocodeSearched.
 */
public class SubmitMotorActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    public static final String TAG = "SubmitMotorActivity";
    public GeocodeSearch geocodeSearch;

    @BindView(R.id.btn_back)
    public Button btnBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.recycler2)
    public RecyclerView recycler2;
    @BindView(R.id.edit_numberPlate)
    public EditText editNumberPlate;
    @BindView(R.id.edit_drivingLicModel)
    public EditText editDrivingLicModel;
    @BindView(R.id.edit_capacity)
    public EditText editCapacity;
    @BindView(R.id.edit_mileage)
    public EditText editMileage;

    @BindView(R.id.tv_issuingTime)
    public TextView tvIssuingTime;
    @BindView(R.id.tv_registerTime)
    public TextView tvRegisterTime;

    @BindView(R.id.edit_rent)
    public EditText editRent;
    @BindView(R.id.rent_ck)
    public CheckBox rentCk;
    @BindView(R.id.available_ck)
    public CheckBox availableCk;

    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.edit_cashPledge)
    public EditText editCashPledge;
    @BindView(R.id.edit_vehicleIntroduction)
    public EditText editVehicleIntroduction;

    /**
     * Set to true in initView and cleared by the first onResume, so the location fix started
     * during setup is not started again on that first resume; later resumes do restart it.
     */
    public boolean firstResume;

    public GridImageAdapter imageAdapter;
    public GridImageTwoAdapter licenseAdapter;

    /**
     * Used as the selection limit of both the vehicle grid and the licence grid adapters.
     */
    public int maxCount = 6;
    /**
     * Each picker result replaces this list wholesale. onClick requires at least two entries, and
     * uploadCarImages requires exactly one returned URL per entry.
     */
    public List<LocalMedia> vehicleImages = new ArrayList<>();
    public List<LocalMedia> licenseImages = new ArrayList<>();
    public List<String> tempPaths = new ArrayList<>();

    /**
     * Written both by the raw location fix and by applyAddress after reverse-geocoding; whichever
     * ran last is what onClick sends. With neither run, they stay at the Java default 0.0.
     */
    public double latitude;
    public double longitude ;
    public String address;
    public String province;//省
    public String city;//城市
    public String area;//区域

    /**
     * Built fresh on each submit that passes validation, then completed by postMotorAdd with the
     * two URL lists, so it carries the form across the asynchronous upload chain.
     */
    public Map<String, Object> params;
    /**
     * Reset to an empty list on every submit; replaced by the vehicle photo URLs once the first
     * upload succeeds.
     */
    public List<String> images;
    public List<String> carDrivingImages;
    public QMUITipDialog loadingDialog;
    /** 正在添加图片 0 代表 车辆图片；1 代表 驾驶证图片；*/
    public int pickTarget = 0;

    /**
     * Holds the millisecond values from the pickers. onClick reads the dates from the text views
     * instead, through local strings of the same names.
     */
    public long issuingTime;
    public long registerTime;

    @BindView(R.id.map_view)
    public MapView mMapView;
    @BindView(R.id.scrollView)
    public ScrollView mScrollView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_motor;
    }

    /**
     * Runs from initView. Checking the rent box by default makes an untouched form count as a rent
     * listing. It ends in setupArcGis, which leads on to the permission check and the first
     * location fix.
     */
    private void init() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        rentCk.setChecked(true);
        setupArcGis();
    }

    /**
     * Starts the map's location display and uses only the first fix. The listener records the
     * coordinates, reverse-geocodes them, stops the display and removes itself, then drops a 40×40
     * marker at that point. It is called after the permission is granted and on every resume after
     * the first.
     */
    private void initLocation() {
        final LocationDisplay locationDisplay = mMapView.getLocationDisplay();
        locationDisplay.setAutoPanMode(LocationDisplay.AutoPanMode.RECENTER);
        locationDisplay.setUseCourseSymbolOnMovement(false);
        if (!locationDisplay.isStarted()) {
            locationDisplay.startAsync();
        }
        locationDisplay.addLocationChangedListener(new LocationDisplay.LocationChangedListener() {
            @Override
            public void onLocationChanged(LocationDisplay.LocationChangedEvent locationChangedEvent) {
                // The event's X is longitude and Y is latitude, which matches the WGS84 point
                // built below from (x, y).
                double x = locationChangedEvent.getLocation().getPosition().getX();
                double y = locationChangedEvent.getLocation().getPosition().getY();
                latitude = y;
                longitude = x;

                LocationHelper.getInstance().reverseGeocode(x, y,
                        SubmitMotorActivity.this, (lng, lat, area, province, city, address) -> applyAddress(lat, lng, city, area, province, address));
                // Stopping the display and removing the listener here makes it one-shot. Otherwise
                // every location update would re-geocode, overwrite an address the user picked on
                // the map, and add another marker overlay.
                locationDisplay.stop();
                locationDisplay.removeLocationChangedListener(this);

                GraphicsOverlay overlay = new GraphicsOverlay();
                Point point = new Point(x, y, SpatialReferences.getWgs84());
                Drawable drawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.dizhi));
                // createAsync returns a Future, and get() blocks the calling thread until the
                // symbol exists, so the graphic is only built once the picture is ready.
                Future<PictureMarkerSymbol> future = PictureMarkerSymbol.createAsync(drawable);
                try {
                    PictureMarkerSymbol markerSymbol = future.get();
                    markerSymbol.setHeight(40);
                    markerSymbol.setWidth(40);
                    Graphic graphic = new Graphic(point, markerSymbol);
                    overlay.getGraphics().add(graphic);
                    mMapView.getGraphicsOverlays().add(overlay);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the Luban/images path under external storage and creates the folders if they are
     * missing. mkdirs returns false when they already exist, and the path is returned either way.
     */
    private String createCompressDir() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/images/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Hides the attribution text, then builds the map through initMap.
     */
    private void setupArcGis() {
        ArcGISRuntimeEnvironment.setLicense("");
        mMapView.setAttributionTextVisible(false);
        initMap();
    }

    /**
     * These pick the basemap and spatial reference in addBaseLayer, and the matching annotation
     * layer in updateAnnotationLayer; they must be set before initMap runs.
     */
    public TianDiTuLayerType baseLayerType = TianDiTuLayerType.VECTOR;
    public TianDiTuLayerType.SR sr = TianDiTuLayerType.SR.ID_2000;

    /**
     * The base layer must be added first, because updateAnnotationLayer adds its layer to
     * getMap().getBasemap(), which exists only after setMap.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initMap() {
        addBaseLayer(baseLayerType, sr);
        updateAnnotationLayer(annotationOn);
        DefaultMapViewOnTouchListener listener = new DefaultMapViewOnTouchListener(this, mMapView) {

            @Override
            public boolean onDown(MotionEvent e) {
                android.graphics.Point screenPoint = new android.graphics.Point(Math.round(e.getX()), Math.round(e.getY()));
                mMapView.screenToLocation(screenPoint);

                return false;
            }

            @Override
            public boolean onUp(MotionEvent e) {
                // screen centre of the map
                android.graphics.Point screenPoint = new android.graphics.Point(Math.round(mMapView.getWidth() / 2), Math.round(mMapView.getHeight() / 2));
                Point point = mMapView.screenToLocation(screenPoint);
                // screenToLocation can return null, for example before the map has a spatial
                // reference; the address is then left unchanged.
                if (point == null) return false;

                LocationHelper.getInstance().reverseGeocode(point.getX(), point.getY(),
                        SubmitMotorActivity.this, (lng, lat, area, province, city, address) -> applyAddress(lat, lng, city, area, province, address));
                return false;
            }

            @Override
            public boolean onTouch(View view, MotionEvent e) {
                // Stops the enclosing ScrollView from taking over the gesture, so vertical drags
                // pan the map instead of scrolling the form. The event then goes to the default
                // listener for normal pan and zoom.
                mScrollView.requestDisallowInterceptTouchEvent(true);
                return super.onTouch(view, e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                android.graphics.Point screenPoint = new android.graphics.Point(Math.round(e.getX()), Math.round(e.getY()));
                mMapView.screenToLocation(screenPoint);
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                android.graphics.Point screenPoint = new android.graphics.Point(Math.round(e.getX()), Math.round(e.getY()));
                mMapView.screenToLocation(screenPoint);

                return false;
            }

            @Override
            public boolean onDoubleTouchDrag(MotionEvent e) {
                // get the point that was clicked and convert it to a point in map coordinates
                android.graphics.Point screenPoint = new android.graphics.Point(Math.round(e.getX()), Math.round(e.getY()));
                mMapView.screenToLocation(screenPoint);

                return false;
            }
        };
        mMapView.setOnTouchListener(listener);


    }

    /**
     * true selects the Chinese-labelled annotation layer and false the English one; initMap reads
     * it when it calls updateAnnotationLayer.
     */
    public boolean annotationOn = true;


    /**
     * Each call replaces the whole map with a new ArcGISMap whose single base layer comes from the
     * factory, so any earlier annotation layer is dropped with it.
     */
    private void addBaseLayer(TianDiTuLayerType layerType, TianDiTuLayerType.SR sr) {
        Layer layer = BasemapLayerFactory.getInstance().createLayer(layerType, sr);
        layer.loadAsync();
        Basemap basemap = new Basemap(layer);
        mMapView.setMap(new ArcGISMap(basemap));
    }

    /**
     * Maps the base type and the flag to an annotation layer. VECTOR and IMAGE each have a CN and
     * an EN layer, but TERRAIN has only CN. So TERRAIN with the flag off leaves type null, shows a
     * toast and returns before the location step below.
     */
    private void updateAnnotationLayer(boolean on) {
        TianDiTuLayerType type = null;
        switch (baseLayerType) {
            case VECTOR:
                if (on) {
                    type = TianDiTuLayerType.VECTOR_ANNOTATION_CN;
                } else {
                    type = TianDiTuLayerType.VECTOR_ANNOTATION_EN;
                }
                break;
            case IMAGE:
                if (on) {
                    type = TianDiTuLayerType.IMAGE_ANNOTATION_CN;
                } else {
                    type = TianDiTuLayerType.IMAGE_ANNOTATION_EN;
                }
                break;
            case TERRAIN:
                if (on) {
                    type = TianDiTuLayerType.TERRAIN_ANNOTATION_CN;
                }
                break;
            default:
                break;
        }
        if (type == null) {
            Toast.makeText(this, "暂不支持此标注", Toast.LENGTH_SHORT).show();
            return;
        }
        // Added to the basemap's own base layers, so the labels draw above the tiles and stay with
        // this basemap.
        WebTiledLayer layer = BasemapLayerFactory.getInstance().createLayer(type, sr);
        mMapView.getMap().getBasemap().getBaseLayers().add(layer);

        // Location startup lives here, so it runs only when an annotation layer was found. Denying
        // the permission closes the screen.
        if (ContextCompat.checkSelfPermission(SubmitMotorActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            initLocation();
        } else {
            PermissionUtil.requestLocationPermission(this, R.string.permission_local, new PermissionCallback() {
                @Override
                public void onGranted(List<String> grantedPermissions) {
                    initLocation();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    ToastUtils.show("定位未授权暂时无法使用");
                    finish();
                }
            });
        }

    }


    @Override
    public void initData() {
        super.initData();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        int spanCount = 4;// 每行显示个数
        // true:是否包含边缘也有间距
        recycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, DensityUtils.dpToPx(this, 8), false));
        imageAdapter = new GridImageAdapter(this, addClickListener);
        imageAdapter.setOnItemRemoveListener(itemRemoveListener);
        if (savedState != null && savedState.getParcelableArrayList("selectorList") != null) {
            imageAdapter.setData(savedState.getParcelableArrayList("selectorList"));
        }
        imageAdapter.setMaxCount(maxCount);
        recycler.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = imageAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                PictureMimeType.getMimeType(pictureType);
            }
        });


        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler2.setLayoutManager(manager2);
        int spanCount2 = 4;// 每行显示个数
        // true:是否包含边缘也有间距
        recycler2.addItemDecoration(new GridSpacingItemDecoration(spanCount2, DensityUtils.dpToPx(this, 8), false));
        licenseAdapter = new GridImageTwoAdapter(this, addListener);
        licenseAdapter.setDeleteListener(deleteListener);
        if (savedState != null && savedState.getParcelableArrayList("selectorList") != null) {
            licenseAdapter.setData(savedState.getParcelableArrayList("selectorList"));
        }
        licenseAdapter.setMaxSelectNum(maxCount);
        recycler2.setAdapter(licenseAdapter);

        licenseAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = licenseAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                PictureMimeType.getMimeType(pictureType);
            }
        });

    }



    @Override
    public void initListener() {
        super.initListener();
        tvIssuingTime.setOnClickListener(v -> {
            TimeSetListener timeSetListener = (view, millseconds) -> {
                issuingTime = millseconds;
                String format = DateFormatUtil.format(millseconds, "yyyy-MM-dd");
                tvIssuingTime.setText(format);
            };
            DatePickerUtil.showDatePicker(SubmitMotorActivity.this, getSupportFragmentManager(),
                    System.currentTimeMillis(), timeSetListener);
        });

        tvRegisterTime.setOnClickListener(v -> {
            TimeSetListener timeSetListener = (view, millseconds) -> {
                registerTime = millseconds;
                String format = DateFormatUtil.format(millseconds, "yyyy-MM-dd");
                tvRegisterTime.setText(format);
            };
            DatePickerUtil.showDatePicker(SubmitMotorActivity.this, getSupportFragmentManager(),
                    System.currentTimeMillis(), timeSetListener);
        });
    }

    /** 添加车辆图片加号 */
    public GridImageAdapter.OnAddClickListener addClickListener = new GridImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            pickTarget = 0;
            // 进入相册
            PhotoPickUtil.showSelect(SubmitMotorActivity.this,
                    0, 2, 6, true, 0, 0,
                    0, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            vehicleImages = result;
                            imageAdapter.setData(vehicleImages);
                            imageAdapter.notifyDataSetChanged();
                            if (carImagePaths.size() !=0) {
                                carImagePaths.clear();
                            }
                            for (int i = 0; i < result.size(); i++) {
                                LocalMedia media = result.get(i);
                                // mediaPath prefers the compressed file, so the upload sends the
                                // smaller image when one was produced.
                                String p = mediaPath(media);
                                carImagePaths.add(p);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    };

    public List<String> carImagePaths = new ArrayList<>();
    public List<String> licenseImagePaths = new ArrayList<>();

    // 车辆图片 删除
    public GridImageAdapter.OnItemRemoveListener itemRemoveListener = new GridImageAdapter.OnItemRemoveListener() {
        @Override
        public void onItemRemove(int position) {
            carImagePaths.remove(position);
        }
    };

    /**  添加车辆证图片  图片加号 */
    public GridImageTwoAdapter.OnAddListener addListener = new GridImageTwoAdapter.OnAddListener() {
        @Override
        public void onAddClick() {
            pickTarget = 1;
            // 进入相册
            PhotoPickUtil.showSelect(SubmitMotorActivity.this, 0,
                    2, 6, true, 0, 0,
                    0, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            licenseImages = result;
                            licenseAdapter.setData(licenseImages);
                            licenseAdapter.notifyDataSetChanged();
                            if (licenseImagePaths.size() !=0) {
                                licenseImagePaths.clear();
                            }
                            for (int i = 0; i < licenseImages.size(); i++) {
                                LocalMedia media = licenseImages.get(i);
                                String path = mediaPath(media);
                                licenseImagePaths.add(path);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    };

    // 图片删除
    public GridImageTwoAdapter.OnDeleteListener deleteListener = new GridImageTwoAdapter.OnDeleteListener() {
        // Keeps licenseImagePaths aligned with the licence grid by removing the entry at the
        // adapter position.
        @Override
        public void onDelete(int adapterPosition) {
            licenseImagePaths.remove(adapterPosition);
        }
    };

    public boolean submitting = false;

    @Override
    public void initView() {
        super.initView();
        firstResume = true;
        init();
        tvTitle.setText(R.string.submit_motor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            // Multi-line input, together with setSingleLine(false) and no horizontal scrolling,
            // lets the description wrap over several lines inside the form.
            editVehicleIntroduction.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        editVehicleIntroduction.setSingleLine(false);
        editVehicleIntroduction.setHorizontallyScrolling(false);

        // loading dialog
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.loading))
                .create();
    }

    @OnClick({R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                images = new ArrayList<>();
                carDrivingImages = new ArrayList<>();
                String numberPlate = editNumberPlate.getText().toString().trim();
                String model = editDrivingLicModel.getText().toString().trim();
                String capacity = editCapacity.getText().toString().trim();
                String mileage = editMileage.getText().toString().trim();
                String issuingTime = tvIssuingTime.getText().toString().trim();
                String registerTime = tvRegisterTime.getText().toString().trim();
                String rent = editRent.getText().toString().trim();
                String cashPledge = editCashPledge.getText().toString().trim();
                String intro = editVehicleIntroduction.getText().toString().trim();


                if (StringUtils.isEmpty(numberPlate)) {
                    ToastUtils.showWithThrottle("车牌号不能为空");
                    return;
                }
                boolean matchResult = PlateNumberValidator.isValid(numberPlate);
                if (!matchResult) {
                    ToastUtils.showWithThrottle("车牌号不符合规则");
                    return;
                }
                if (StringUtils.isEmpty(model)) {
                    ToastUtils.showWithThrottle("品牌型号不能为空");
                    return;
                }
                if (StringUtils.isEmpty(capacity)) {
                    ToastUtils.showWithThrottle("排量不能为空");
                    return;
                }
                if (StringUtils.isEmpty(mileage)) {
                    ToastUtils.showWithThrottle("公里数不能为空");
                    return;
                }
                if (StringUtils.isEmpty(issuingTime)) {
                    ToastUtils.showWithThrottle("发证时间不能为空");
                    return;
                }
                // The date must be at least one hour before now (1000 × 60 × 60 = 3,600,000 ms);
                // anything later than that is treated as future and rejected.
                if (DateFormatUtil.toMillis(issuingTime) > System.currentTimeMillis() - 1000 * 60 * 60) {
                    ToastUtils.showWithThrottle("发证时间不能是未来时间");
                    return;
                }
                if (StringUtils.isEmpty(registerTime)) {
                    ToastUtils.showWithThrottle("注册时间不能为空");
                    return;
                }
                if (DateFormatUtil.toMillis(registerTime) > System.currentTimeMillis() - 1000 * 60 * 60) {
                    ToastUtils.showWithThrottle("注册时间不能是未来时间");
                    return;
                }
                // The register date may not be later than the issue date; equal dates pass this
                // check.
                if (DateFormatUtil.toMillis(registerTime) > DateFormatUtil.toMillis(issuingTime)) {
                    ToastUtils.showWithThrottle("注册时间必须早于或者等于发证时间");
                    return;
                }
                if (StringUtils.isEmpty(rent)) {
                    ToastUtils.showWithThrottle("日租金不能为空");
                    return;
                }

                if (StringUtils.isEmpty(cashPledge)) {
                    ToastUtils.showWithThrottle("押金不能为空");
                    return;
                }
                if (StringUtils.isEmpty(intro)) {
                    ToastUtils.showWithThrottle("车辆介绍不能为空");
                    return;
                }
                if (vehicleImages.size() == 0) {
                    ToastUtils.showWithThrottle("车辆图片不能为空");
                    return;
                }
                if (licenseImages.size() == 0) {
                    ToastUtils.showWithThrottle("驾驶证图片不能为空");
                    return;
                }
                // Beyond being non-empty, each grid needs at least two photos, so a single photo
                // in either grid stops submission here.
                if ((vehicleImages.size() < 2) || (licenseImages.size() < 2)) {
                    ToastUtils.showWithThrottle("");
                    return;
                }
                // At least one of the rent and sale boxes must be checked; the flag mapping below
                // depends on this.
                if (!rentCk.isChecked() && !availableCk.isChecked()) {
                    ToastUtils.showWithThrottle("");
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                // The dates go out as the displayed yyyy-MM-dd text. Location fields are whatever
                // the last fix or geocode set, or 0.0 and null if neither ran.
                params = new HashMap<>();
                params.put("drivingLicPlateNo", numberPlate);
                params.put("drivingLicModel", model);
                params.put("capacity", capacity);
                params.put("mileage", mileage);
                params.put("drivingLicIssueDate", issuingTime);
                params.put("drivingLicRegisterDate", registerTime);
                params.put("rent", rent);
                params.put("latitude", latitude);
                params.put("longitude", longitude);
                params.put("province", province);
                params.put("city", city);
                params.put("area", area);
                params.put("address", address);
                params.put("cashPledge", cashPledge);

                // Only rent gives isRent 1 and isSell 0, only sale gives 0 and 1, and the else
                // branch, reached only when both boxes are checked, gives 1 and 1.
                if (rentCk.isChecked() && !availableCk.isChecked()) {
                    params.put("isRent", "1");
                    params.put("isSell", "0");
                } else if (!rentCk.isChecked() && availableCk.isChecked()) {
                    params.put("isRent", "0");
                    params.put("isSell", "1");
                } else {
                    params.put("isRent", "1");
                    params.put("isSell", "1");
                }
                params.put("description", intro);

                // Starts the asynchronous chain; params stay without image URLs until postMotorAdd
                // adds them.
                uploadCarImages(carImagePaths);
                break;
        }
    }


    /**
     * The parameter shadows the vehicleImages field. onComplete compares against the field through
     * SubmitMotorActivity.this, requiring one URL per picked photo: for example, 3 picked and 2
     * returned shows the error toast and dismisses the dialog. An empty path list stops here
     * before any upload.
     */
    private void uploadCarImages(List<String> vehicleImages) {
        if ((vehicleImages == null) || (vehicleImages.size() == 0)) {
            ToastUtils.showWithThrottle("图片不能为空!");
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        ImageUploader.getInstance().fetchTokenThenUpload(vehicleImages,8,
                this, new ImageUploader.UploadCallback() {
                    @Override
                    public void onProgress(int uploaded, int total, int current) {
                    }
                    @Override
                    public void onComplete(boolean allSuccess, List<String> resultUrls) {
                        if (allSuccess && SubmitMotorActivity.this.vehicleImages.size() == resultUrls.size()) {
                            images = resultUrls;
                            uploadLicenseImages(licenseImagePaths);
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
     * When every upload succeeds but the URL count differs from licenseImages, the dialog is
     * dismissed and nothing is posted or shown. When an upload fails, the error toast appears
     * instead.
     */
    private void uploadLicenseImages(List<String> licensePaths) {
        ImageUploader.getInstance().fetchTokenThenUpload(licensePaths,8,
                this, new ImageUploader.UploadCallback() {
                    @Override
                    public void onProgress(int uploaded, int total, int current) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete(boolean allSuccess, List<String> resultUrls) {
                        if (allSuccess) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            if (licenseImages.size() == resultUrls.size()) {
                                carDrivingImages = resultUrls;
                                postMotorAdd();
                            }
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
     * Attaches both URL lists and posts params. A code of "0" parses the returned id with
     * Integer.valueOf, opens the detail screen when the id is non-empty, and closes this screen.
     * Any other code shows the server message and keeps the form open, so the user can submit
     * again.
     */
    private void postMotorAdd() {
        params.put("images", images);
        params.put("carDrivingImages",carDrivingImages);
        HttpRequests.SingletonHolder.getHttpRequests().requestMotorbikeAdd(
                new ApiCallback<ApiRequest<String>>(this, true) {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showWithThrottle(e.getErrorMsg());
                    }
                    @Override
                    public void onSuccess(ApiRequest<String> result) {
                        if ("0".equals(result.getCode())) {
                            ToastUtils.showWithThrottle("");
                            String id = result.getData();
                            if (!StringUtils.isEmpty(id)) {
                                MotorDetailActivity.startMotorDetail(SubmitMotorActivity.this, Integer.valueOf(id));
                            }
                            finish();
                        } else {
                            ToastUtils.showWithThrottle(result.getMsg());
                        }
                    }
                }, params);
    }


    /**
     * Returns the compressed path when it is non-empty, otherwise the real path as given, which
     * may itself be empty or null.
     */
    private String mediaPath(LocalMedia media) {
        String path = "";
        String compressPath = media.getCompressPath();
        String realPath = media.getRealPath();
        if (!StringUtils.isEmpty(compressPath)) {
            path = compressPath;
        } else {
            path = realPath;
        }
        return path;
    }


    /**
     * The reverse-geocode callbacks supply (lng, lat, area, province, city, address), and the
     * lambdas reorder them into this signature. The geocoder's coordinates replace any taken from
     * the raw fix.
     */
    private void applyAddress(double lat, double lng,
                              String cit, String area, String pro, String add) {
        address = add;
        latitude = lat;
        longitude = lng;
        tvAddress.setText(address);
        city = cit;//城市
        this.area = area;//区域
        province = pro;//省

    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        //解析result获取地址描述信息
        address = result.getRegeocodeAddress().getFormatAddress();
        if (!TextUtils.isEmpty(address)) {
            tvAddress.setText(address);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Resume the MapView
        if (mMapView != null) {
            mMapView.resume();
        }
        if (firstResume) {
            firstResume = false;
            return;
        }
        if (ContextCompat.checkSelfPermission(SubmitMotorActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (mMapView != null) {
            initLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause the MapView
        if (mMapView != null) {
            mMapView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose of the MapView
        if (mMapView != null) {
            mMapView.dispose();
        }
    }
}
