/*
 * Refreshes the logged-in user's profile from the server and pushes it into the chat client's
 * nickname, the push alias and the app's cached user. The singleton is created lazily with
 * double-checked locking. refreshUserInfo returns at once when no user is cached; otherwise it
 * sends an asynchronous request and does all updates in the success callback.
 */
package app.util;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.bean.User;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpRequests;

import callback.ApiCallback;

public class UserInfoManager {

    public static UserInfoManager instance;
    public static UserInfoManager getInstance(){
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the first one from creating two instances.
        if(instance==null){
            synchronized (UserInfoManager.class){
                if(instance==null){
                    instance=new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing without a logged-in user. The cached user's id is sent with the request.
     */
    public void refreshUserInfo() {
        if (MyApp.getInstance().getCurrentUser() == null) {
            return;
        }
        HttpRequests.SingletonHolder.getHttpRequests().requestUserInfo(new ApiCallback<ApiRequest<User>>(MyApp.getInstance(), false) {
            @Override
            public void onSuccess(ApiRequest<User> userInfoApiRequest) {
                // A response without data ends the callback and leaves all cached state unchanged.
                if (userInfoApiRequest.getData() == null) {
                    return;
                }
                // Catching here keeps a chat-client failure from skipping the alias and cache
                // updates below.
                try {
                    if (!TextUtils.isEmpty(userInfoApiRequest.getData().getNickName())) {
                        EMClient.getInstance().updateCurrentUserNick(userInfoApiRequest.getData().getNickName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The 0 is the sequence number passed with this alias request.
                JPushInterface.setAlias(MyApp.getInstance(), 0, userInfoApiRequest.getData().getAlias());
                MyApp.getInstance().updateUserInfo(userInfoApiRequest.getData());
            }

            // Errors are ignored, so the cached user stays as it was before the refresh.
            @Override
            public void onError(ApiException apiException) {

            }
        }, MyApp.getInstance().getCurrentUser().getUserId());
    }
}
