/*
 * Looks the channel up through AppUtils on every call and keeps no copy.
 */
package channel;

import android.content.Context;

import app.util.AppUtils;

/**
 * The distribution channel, from the manifest's UMENG_CHANNEL meta-data.
 */
public class ChannelUtil {
    public static String getChannel(Context context) {
        return AppUtils.getMetaDataString("UMENG_CHANNEL");
    }
}
