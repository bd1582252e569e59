// Stand-in for the Tencent GDT ad SDK (not served): bidding members of an ad; with no ad there is no bid.
package com.qq.e.comm.pi;

import java.util.HashMap;
import java.util.Map;

public interface IBidding {
    default int getECPM() {
        return -1;
    }

    default String getECPMLevel() {
        return "";
    }

    default Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    default void setBidECPM(int price) {
    }

    default void sendWinNotification(int price) {
    }

    default void sendLossNotification(int price, int reason, String winAdnId) {
    }
}
