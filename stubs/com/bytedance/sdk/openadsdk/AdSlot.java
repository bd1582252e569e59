// Stand-in for the Pangle (CSJ) ad SDK (not served): an ad request.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private boolean deepLink;
    private int width, height;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot s = new AdSlot();

        public Builder setCodeId(String id) {
            s.codeId = id;
            return this;
        }

        public Builder setSupportDeepLink(boolean b) {
            s.deepLink = b;
            return this;
        }

        public Builder setImageAcceptedSize(int w, int h) {
            s.width = w;
            s.height = h;
            return this;
        }

        public AdSlot build() {
            return s;
        }
    }
}
