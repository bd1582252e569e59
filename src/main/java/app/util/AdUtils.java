/*
 * Builds per-request load parameters tagged with a scene, and keeps one static bid flag that init
 * resets to false.
 */
package app.util;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared ad request settings: the scene of each request and whether bids are reported.
 */
public class AdUtils {
    private static boolean bidEnabled;

    /**
     * Called once the ad SDK is started; bid reporting stays off until a bidding placement is set up.
     */
    public static void init() {
        bidEnabled = false;
    }

    /**
     * Each call makes a fresh LoadAdParams whose pass-through map holds only the "scene" key, so
     * requests never share or pile up entries.
     */
    public static LoadAdParams getLoadAdParams(String scene) {
        LoadAdParams params = new LoadAdParams();
        Map<String, String> info = new HashMap<>();
        info.put("scene", scene);
        params.setPassThroughInfo(info);
        return params;
    }

    public static boolean isBidEnabled() {
        return bidEnabled;
    }
}
