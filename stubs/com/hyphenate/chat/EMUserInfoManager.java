// Stand-in for the Hyphenate chat SDK (native, service-bound): looks up the accounts' attributes.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMUserInfoManager {
    // The nickname is the only attribute the service keeps.
    public void fetchUserInfoByAttribute(String[] userIds, EMUserInfo.EMUserInfoType[] attributes, EMValueCallBack<Map<String, EMUserInfo>> callback) {
        if (EMClient.getInstance().getCurrentUser() == null) {
            EMClient.onMain(() -> callback.onError(EMError.USER_NOT_LOGIN, "not logged in"));
            return;
        }
        Map<String, EMUserInfo> found = new HashMap<>();
        synchronized (EMClient.PASSWORDS) {
            for (String id : userIds) {
                if (EMClient.PASSWORDS.containsKey(id)) {
                    found.put(id, new EMUserInfo(EMClient.NICKS.get(id)));
                }
            }
        }
        EMClient.onMain(() -> callback.onSuccess(found));
    }
}
