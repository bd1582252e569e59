// Stand-in for the Tencent GDT ad SDK (not served): a banner ad view that stays empty; every load answers "no ad".
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private LoadAdParams params;
    private int refreshSeconds;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setLoadAdParams(LoadAdParams params) {
        this.params = params;
    }

    /**
     * The seconds are only stored; the GDT SDK reloads the banner on this period, while nothing
     * reloads here.
     */
    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        AdError.post(() -> {
            if (!destroyed) listener.onNoAD(new AdError(5004, "no ad for " + posId));
        });
    }

    public String getAdNetWorkName() {
        return "";
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
