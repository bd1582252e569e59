// Stand-in for the Pangle (CSJ) ad SDK (not served): SDK settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String data;

    public static class Builder {
        private final TTAdConfig c = new TTAdConfig();

        public Builder data(String data) {
            c.data = data;
            return this;
        }

        public TTAdConfig build() {
            return c;
        }
    }
}
