// Stand-in for the Pangle (CSJ) ad SDK (not served): a native express ad (none is ever loaded).
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
    int getImageMode();
}
