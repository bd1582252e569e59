// Stand-in for the Tencent GDT ad SDK (not served): an ad error.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }

    // Posts r on the main looper, where the stand-in ads answer "no ad".
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
