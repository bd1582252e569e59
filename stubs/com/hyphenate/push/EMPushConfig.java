// Stand-in for the Hyphenate chat SDK (native, service-bound): vendor push set-up.
package com.hyphenate.push;

import android.content.Context;

public class EMPushConfig {
    // Vendor pushes deliver nothing in the stand-in; tokens reach EMPushHelper whatever is enabled.
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder enableVivoPush() {
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            return this;
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            return this;
        }

        public Builder enableHWPush() {
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig();
        }
    }
}
