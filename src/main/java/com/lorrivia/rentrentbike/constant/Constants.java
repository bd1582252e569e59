/*
 * Gathers app-wide IDs, key names and an enum of detail-screen actions, in which each action pairs
 * an int code with a string resource.
 */
package com.lorrivia.rentrentbike.constant;

import com.lorrivia.rentrentbike.R;

public class Constants {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    public static final String AD_ID_ONE = "YOUR_GDT_BANNER_POS_ID";
    public static final String AD_ID_TWO = "YOUR_GDT_REWARD_POS_ID";
    //客服的聊天账号
    public static final String APP_SCHEME = "rent1";
    public static boolean IS_ENABLED = true;

    /**
     * These key names are shared by the code that writes and the code that reads stored or passed
     * values, so both sides must use the same text; for example, the starter of AuthActivity and
     * LoginActivity both use LOGIN_TO_MAIN_ACTION.
     */
    public static final String WX_CODE_KEY = "wx_code";
    public static final String ACCESS_TOKEN_KEY = "wx_access_token";
    public static final String OPEN_ID_KEY = "wx_open_id";
    public static final String HEAD_URL_KEY = "wx_head_url";
    public static final String NICK_KEY = "wx_nick";
    public static final String USER_INFO_KEY = "wx_user_info";
    public static final String KEY_AGREED_PRIVACY = "agreed_privacy";
    public static final String WEB_URL_KEY = "web_url";
    public static final String WEB_SHOW_TITLE_KEY = "web_show_title";
    public static final String LOGIN_TO_MAIN_ACTION = "login_to_main";

    public enum MotorDetailActionType {
        COLLECT(1, R.string.collect_success),
        COLLECT_CANCEL(2, R.string.collect_cancel_success),
        BLOCK(3, R.string.block_success),
        REPORT(4, R.string.report_success);

        /**
         * The action's int code, 1 to 4 in declaration order, and the string resource id paired
         * with it.
         */
        public final int type;
        public final int successResID;

        MotorDetailActionType(int type, int successResID) {
            this.type = type;
            this.successResID = successResID;
        }
    }
}
