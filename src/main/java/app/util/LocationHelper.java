/*
 * Wraps an ArcGIS MapView together with a reverse-geocoding request. bindMapView stores the view,
 * builds a map from a base layer plus an annotation layer chosen by layerType, spatialRef and
 * showChinese, and takes the view's LocationDisplay. It must run before locate, which uses that
 * display. locate takes one position fix, or offline the last fix saved in preferences, saves it,
 * and passes it to requestGeocode. requestGeocode reports district, province, city and address
 * through the callback stored in listener. reverseGeocode skips the fix, and the resume, pause and
 * destroy methods forward lifecycle calls to the view.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;

import rx.Subscriber;

import map.BasemapLayerFactory;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.layers.WebTiledLayer;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.view.LocationDisplay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrivia.rentrentbike.bean.Geocoder;
import com.lorrivia.rentrentbike.network.TiandituRequests;
import com.lorrivia.rentrentbike.network.TianApiRequest;
import com.lorrivia.rentrentbike.tianditu.TianDiTuLayerType;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LocationHelper {
    public static final String TAG = "GPSUtils";
    public static Location lastLocation;

    public static LocationHelper instance;
    
    // 地图相关
    public LocationDisplay locationDisplay;
    public MapView mapView;
    /**
     * Selects the base layer and which annotation layer goes on top of it.
     */
    public TianDiTuLayerType layerType = TianDiTuLayerType.VECTOR;
    /**
     * Projection used for both the base layer and the annotation layer.
     */
    public TianDiTuLayerType.SR spatialRef = TianDiTuLayerType.SR.ID_2000;
    public boolean showChinese = true;
    public Location location;
    
    // 地址解析相关
    public TianApiRequest<Geocoder> geoCoderResult;
    /**
     * Single slot: each locate or reverseGeocode call replaces it, so any response still in flight
     * reports to the newest callback.
     */
    public AddressCallback listener;
    public String lastDistrictName;

    public interface AddressCallback {
        void onAddressResolved(double longitude, double latitude, String district, String province, String city, String address);
    }

    // 单例获取方法，使用双重检查锁
    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns this for chaining. Exceptions are printed, not thrown, so a failure can leave
     * locationDisplay null.
     */
    public LocationHelper bindMapView(MapView mapView) {
        try {
            this.mapView = mapView;
            initMap();
            locationDisplay = mapView.getLocationDisplay();
            // RECENTER keeps the map centred on the device position as it updates.
            locationDisplay.setAutoPanMode(LocationDisplay.AutoPanMode.RECENTER);
            locationDisplay.setUseCourseSymbolOnMovement(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    // 地理编码相关方法
    public void locate(final Context context, AddressCallback callback) {
        // listener is replaced even when callback is null, but nothing is requested in that case.
        listener = callback;
        if (callback != null) {
            String locationStr = (String) PrefsUtils.getPref(context, "Location", "");
            // Offline with a saved fix, the JSON map written below (keys "longitude" and
            // "latitude") is parsed and geocoded without starting the location display.
            if (!NetworkUtils.isAvailable(context) && !Objects.equals(locationStr, "")) {
                Map<String, Double> locationMap = new HashMap<>();
                Gson gson = new Gson();
                locationMap = gson.fromJson(locationStr, new TypeToken<Map<String, Double>>() {}.getType());
                requestGeocode(locationMap.get("longitude"), locationMap.get("latitude"), context);
                return;
            }
            // The listener handles only the first fix: it saves the fix, requests geocoding, stops
            // the display and removes itself.
            locationDisplay.startAsync();
            locationDisplay.addLocationChangedListener(new LocationDisplay.LocationChangedListener() {
                @Override
                public void onLocationChanged(LocationDisplay.LocationChangedEvent locationChangedEvent) {
                    double longitude = locationChangedEvent.getLocation().getPosition().getX();
                    double latitude = locationChangedEvent.getLocation().getPosition().getY();
                    Map<String, Double> locationMap = new HashMap<>();
                    locationMap.put("longitude", longitude);
                    locationMap.put("latitude", latitude);
                    // Saved as JSON under the "Location" key so the offline branch above can reuse
                    // it.
                    PrefsUtils.putPref(context, "Location", new Gson().toJson(locationMap));
                    requestGeocode(longitude, latitude, context);
                    locationDisplay.stop();
                    locationDisplay.removeLocationChangedListener(this);
                }
            });
        }
    }
    
    public void reverseGeocode(double longitude, double latitude, Context context, AddressCallback callback) {
        listener = callback;
        if (callback != null) {
            requestGeocode(longitude, latitude, context);
        }
    }
    
    /**
     * Builds a request map of lon, lat and fixed entries, serialises it with Gson, and passes it
     * as the body to requestGeocoder. Results go to listener.
     */
    private void requestGeocode(final double longitude, final double latitude, final Context context) {
        Map<String, Object> request = new HashMap<>();
        request.put("lon", longitude);
        request.put("lat", latitude);
        request.put("appkey", "");
        request.put("", "1");
        TiandituRequests httpRequests = TiandituRequests.SingletonHolder.getHttpRequests();
        httpRequests.requestGeocoder(new Subscriber<TianApiRequest<Geocoder>>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                // Falls back to the cached response, or to empty strings when nothing is cached.
                // Any exception here, including a null listener, is swallowed.
                try {
                    if (geoCoderResult != null) {
                        String district = geoCoderResult.getResult().getAddressComponent().getCounty();
                        // This path reports the component address, while onNext reports the
                        // formatted address.
                        String address = geoCoderResult.getResult().getAddressComponent().getAddress();
                        String city = geoCoderResult.getResult().getAddressComponent().getCity();
                        String province = geoCoderResult.getResult().getAddressComponent().getProvince();
                        listener.onAddressResolved(longitude, latitude, district, province, city, address);
                    } else {
                        listener.onAddressResolved(longitude, latitude, "", "", "", "");
                    }
                } catch (Exception e2) {}
            }

            @Override
            public void onNext(TianApiRequest<Geocoder> geocoderTianApiRequest) {
                try {
                    // The response is cached before its fields are read, so it is kept for later
                    // errors even if reading them fails below.
                    geoCoderResult = geocoderTianApiRequest;
                    String district = geocoderTianApiRequest.getResult().getAddressComponent().getCounty();
                    String address = geocoderTianApiRequest.getResult().getFormattedAddress();
                    String city = geocoderTianApiRequest.getResult().getAddressComponent().getCity();
                    String province = geocoderTianApiRequest.getResult().getAddressComponent().getProvince();
                    listener.onAddressResolved(longitude, latitude, district, province, city, address);
                } catch (Exception e) {
                    // Any failure while reading the response still reports the coordinates, with
                    // empty strings for the address parts.
                    listener.onAddressResolved(longitude, latitude, "", "", "", "");
                }
            }
        }, new Gson().toJson(request));
    }
    
    // 地图相关方法
    public void resumeMap() {
        // An exception, including one from a mapView that was never bound, is printed instead of
        // thrown.
        try {
            mapView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void pauseMap() {
        try {
            mapView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void destroyMap() {
        try {
            mapView.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Needs mapView set, as done in bindMapView, before it is called.
     */
    private void initMap() {
        // 设置 ArcGIS 运行时许可证
        ArcGISRuntimeEnvironment.setLicense("");
        // 隐藏版权文字
        mapView.setAttributionTextVisible(false);
        // 加载基础图层
        loadBaseLayers();
    }
    
    /**
     * The base layer must come first, because updateAnnotationLayer adds onto the basemap of the
     * map that addBaseLayer sets. Calling this again replaces the whole map.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void loadBaseLayers() {
        // 加载基础图
        addBaseLayer(layerType, spatialRef);
        // 加载注记图
        updateAnnotationLayer(showChinese);
    }

    private void addBaseLayer(TianDiTuLayerType type, TianDiTuLayerType.SR projection) {
        String logBase = "addBaseMapLayer: ";
        String logMsg = logBase + type.name() + "-" + projection.name();
        Layer baseLayer = BasemapLayerFactory.getInstance().createLayer(type, projection);
        baseLayer.loadAsync();
        Basemap mapBase = new Basemap(baseLayer);
        // A new ArcGISMap replaces whatever map and layers the view held before.
        ArcGISMap map = new ArcGISMap(mapBase);
        mapView.setMap(map);
    }

    private void updateAnnotationLayer(boolean showChinese) {
        String logBase = "updateAnnotationLayer: ";
        String logMsg = logBase + showChinese;
        TianDiTuLayerType annoType = null;
        // TERRAIN with showChinese false, or any type not listed, leaves annoType null, so no
        // annotation layer is added.
        switch (layerType) {
            case VECTOR:
                annoType = showChinese ? TianDiTuLayerType.VECTOR_ANNOTATION_CN : TianDiTuLayerType.VECTOR_ANNOTATION_EN;
                break;
            case IMAGE:
                annoType = showChinese ? TianDiTuLayerType.IMAGE_ANNOTATION_CN : TianDiTuLayerType.IMAGE_ANNOTATION_EN;
                break;
            case TERRAIN:
                annoType = showChinese ? TianDiTuLayerType.TERRAIN_ANNOTATION_CN : null;
        }
        if (annoType == null) {
            return;
        }
        WebTiledLayer annoLayer = BasemapLayerFactory.getInstance().createLayer(annoType, spatialRef);
        // Appended to the basemap's base layers, so it draws above the base layer.
        mapView.getMap().getBasemap().getBaseLayers().add(annoLayer);
    }

    /**
     * Asks for fine accuracy at low power, with no speed, bearing or altitude and no paid
     * providers.
     */
    public static Criteria createCriteria() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(false);
        criteria.setBearingRequired(false);
        criteria.setAltitudeRequired(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }
}
