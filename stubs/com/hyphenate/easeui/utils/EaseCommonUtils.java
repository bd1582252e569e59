// Stand-in for EaseIMKit (on the Hyphenate SDK): sizes and message digests.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.net.Uri;

import com.hyphenate.chat.EMMessage;

public class EaseCommonUtils {
    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * Labels here are fixed English text; EaseIMKit's version takes a Context and reads them from
     * string resources.
     */
    public static String getMessageDigest(EMMessage message) {
        switch (message.getType()) {
            case IMAGE:
                return "[Image]";
            case LOCATION:
                return "[Location] " + message.getText();
            case FILE:
                return "[File] " + Uri.parse(message.getLocalUri()).getLastPathSegment();
            default:
                return message.getText();
        }
    }
}
