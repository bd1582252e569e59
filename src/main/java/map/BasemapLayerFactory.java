/*
 * Singleton that builds Tianditu WMTS tile layers for ArcGIS maps. init stores the service key.
 * createLayer splices that key into a GetTile URL template, together with the layer name and the
 * tile matrix set, and leaves {subDomain}, {level}, {row} and {col} for WebTiledLayer to fill per
 * tile. The key is copied into the template when a layer is created, so init must come first, and
 * a later init does not change layers that already exist.
 */
package map;

import android.content.Context;

import com.esri.arcgisruntime.layers.WebTiledLayer;
import com.lorrivia.rentrentbike.tianditu.TianDiTuLayerType;

import java.util.Arrays;
import java.util.List;

public class BasemapLayerFactory {
    /**
     * The {subDomain} placeholder spreads tile requests over these eight host prefixes.
     */
    private static final List<String> SUB_DOMAINS = Arrays.asList("t0", "t1", "t2", "t3", "t4", "t5", "t6", "t7");
    private static final BasemapLayerFactory INSTANCE = new BasemapLayerFactory();

    private String key = "";

    public static BasemapLayerFactory getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String key) {
        this.key = key;
    }

    public WebTiledLayer createLayer(TianDiTuLayerType type, TianDiTuLayerType.SR sr) {
        // For a layer L and matrix set M the path is L_M/wmts, and L and M also appear as the
        // LAYER and TILEMATRIXSET query values.
        String template = "http://{subDomain}.tianditu.gov.cn/" + type.layer + "_" + sr.matrixSet
                + "/wmts?SERVICE=WMTS&REQUEST=GetTile&VERSION=1.0.0&LAYER=" + type.layer
                + "&STYLE=default&TILEMATRIXSET=" + sr.matrixSet
                + "&FORMAT=tiles&TILEMATRIX={level}&TILEROW={row}&TILECOL={col}&tk=" + key;
        return new WebTiledLayer(template, SUB_DOMAINS);
    }
}
