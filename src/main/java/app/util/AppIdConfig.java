/*
 * Holds the application id as one public static string constant.
 */
package app.util;

public class AppIdConfig {
    //app_id
    public static final String APP_ID = "YOUR_APP_ID";
}
