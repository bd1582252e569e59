// Stand-in for the Tencent GDT ad SDK (not served): a splash ad; every fetch answers "no ad" so the caller goes on.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

public class SplashAD implements IBidding {
    private final String posId;
    private final SplashADListener listener;
    private LoadAdParams params;
    private int developerLogo;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    public void setLoadAdParams(LoadAdParams params) {
        this.params = params;
    }

    public void setDeveloperLogo(int resId) {
        developerLogo = resId;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
    }

    /**
     * The GDT SDK waits up to the constructor's fetchDelay for an ad; here fetchDelay is ignored
     * and onNoAD is posted to the main looper at once.
     */
    public void fetchAdOnly() {
        AdError.post(() -> listener.onNoAD(new AdError(5004, "no ad for " + posId)));
    }

    public void fetchFullScreenAdOnly() {
        fetchAdOnly();
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetchAdOnly();
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) {
        fetchAdOnly();
    }
}
