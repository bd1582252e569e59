// Stand-in for the Tencent GDT ad SDK (not served): a reward video ad that never has a video.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.pi.IBidding;

public class RewardVideoAD implements IBidding {
    private ServerSideVerificationOptions options;
    private LoadAdParams params;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void setLoadAdParams(LoadAdParams params) {
        this.params = params;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener l) {
    }

    public int getRewardAdType() {
        return 0;
    }

    public int getVideoDuration() {
        return 0;
    }
}
