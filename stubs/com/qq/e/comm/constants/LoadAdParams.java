// Stand-in for the Tencent GDT ad SDK (not served): pass-through parameters of an ad request.
package com.qq.e.comm.constants;

import java.util.Map;

public class LoadAdParams {
    private Map<String, String> passThroughInfo;

    public void setPassThroughInfo(Map<String, String> info) {
        passThroughInfo = info;
    }

    public Map<String, String> getPassThroughInfo() {
        return passThroughInfo;
    }
}
