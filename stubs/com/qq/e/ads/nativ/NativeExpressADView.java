// Stand-in for the Tencent GDT ad SDK (not served): a native express ad view (none is ever made: no ad).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }
}
