/*
 * Holds the user's personalized-ad choice, 0 or 1, and passes it to the ad SDKs: applyGdtPersonal
 * and applyMobadsPersonal take the number directly, while the Ks and Tt paths first derive
 * personalAdsFlag or personalAdsValue and then hand that on. applyAllPersonalSettings updates two
 * SDKs and only stores the flag and value, so applyKsPersonal or applyTtPersonal still has to be
 * called for those SDKs to receive the choice.
 */
package app.util;

import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.setting.GlobalSetting;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个性化广告配置
 * 0：个性化广告   1：非个性化广告
 */
public class PersonalAdsConfig {
    public static String personalAdsValue = "";
    public static Boolean personalAdsFlag;
    public static final String PERSONAL_ADS_TYPE_KEY = "personal_ads_type";

    /**
     * 百度联盟设置个性化广告
     *
     * @param personalConfig 配置类型 取值：0/1
     */
    public static void applyMobadsPersonal(int personalConfig) {
        // Only 1 limits personal ads; any other value, 0 included, leaves them allowed.
        MobadsPermissionSettings.setLimitPersonalAds(personalConfig == 1);
    }

    /**
     * 腾讯联盟设置个性化广告
     *
     * @param personalConfig 配置类型 取值：0/1
     */
    public static void applyGdtPersonal(int personalConfig) {
        GlobalSetting.setPersonalizedState(personalConfig);
    }

    public static void setPersonalFlag(int personalConfig) {
        personalAdsFlag = null;
        // Any value other than 0 or 1 leaves the flag null.
        if (personalConfig == 1) {
            personalAdsFlag = false;
        } else if (personalConfig == 0) {
            personalAdsFlag = true;
        }
    }

    /**
     * 快手联盟设置个性化广告
     *
     * @param personalConfig 配置类型 取值：0/1
     */
    public static void applyKsPersonal(int personalConfig) {
        setPersonalFlag(personalConfig);
        KsAdSDK.setPersonalRecommend(personalAdsFlag);
    }

    /**
     * 修改个性化广告设置
     */
    public static void applyAllPersonalSettings(int personalConfig) {
        applyGdtPersonal(personalConfig);
        applyMobadsPersonal(personalConfig);
        setPersonalValue(personalConfig);
        setPersonalFlag(personalConfig);
    }

    public static void setPersonalValue(int personalConfig) {
        // Config 1 becomes "0" and config 0 becomes "1"; any other value gives "".
        personalAdsValue = "";
        if (personalConfig == 1) {
            personalAdsValue = "0";
        } else if (personalConfig == 0) {
            personalAdsValue = "1";
        }
    }

    /**
     * 字节联盟设置个性化广告
     *
     * @param personalConfig 配置类型 取值：0/1
     */
    public static void applyTtPersonal(int personalConfig) {
        setPersonalValue(personalConfig);
        updateTtConfig();
    }

    public static String buildPersonalConfigJson() {
        JSONArray array = null;
        try {
            JSONObject object = new JSONObject();
            object.put("name", PERSONAL_ADS_TYPE_KEY);
            // E.g. config 1 produces [{"name":"personal_ads_type","value":"0"}]; a JSON error
            // makes the method return "".
            object.put("value", personalAdsValue);

            array = new JSONArray();
            array.put(object);

            return array.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void updateTtConfig() {
        // The new config carries only the data field before it is passed to
        // TTAdSdk.updateAdConfig.
        TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                .data(buildPersonalConfigJson())
                .build();
        TTAdSdk.updateAdConfig(ttAdConfig);
    }
}
