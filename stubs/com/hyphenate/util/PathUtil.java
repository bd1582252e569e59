// Stand-in for the Hyphenate chat SDK (native, service-bound): local file folders.
package com.hyphenate.util;

import com.hyphenate.chat.EMClient;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        return new File(EMClient.getInstance().getContext().getFilesDir(), "image");
    }
}
