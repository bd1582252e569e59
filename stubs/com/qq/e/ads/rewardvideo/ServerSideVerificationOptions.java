// Stand-in for the Tencent GDT ad SDK (not served): reward verification data sent with a reward video.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    private String customData;
    private String userId;

    public static class Builder {
        private final ServerSideVerificationOptions o = new ServerSideVerificationOptions();

        public Builder setCustomData(String data) {
            o.customData = data;
            return this;
        }

        public Builder setUserId(String id) {
            o.userId = id;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return o;
        }
    }
}
