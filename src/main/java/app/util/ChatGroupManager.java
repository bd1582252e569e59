/*
 * Keeps a cached list of the chat groups the current user has joined, fetched through the
 * Hyphenate client, and uses it to open a chat between the current user and a vehicle's owner.
 * startGroupChat takes the cached list, or loads it with loadJoinedGroups when the list is empty.
 * It then looks for a group that contains the owner's id and either opens that group or creates
 * one on an IO thread before starting ImChatActivity. openChatWithOwner and fetchNickAndChat skip
 * groups and open a one-to-one chat keyed by the owner's user id; fetchNickAndChat first fetches
 * the owner's nickname. The groups list and the static subscription are shared state, and Rx
 * results are handled on the Android main thread.
 */
package app.util;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.exceptions.HyphenateException;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.bean.User;
import com.lorrivia.rentrentbike.im.ImChatActivity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import chat.ImManager;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public class ChatGroupManager {
    public static ChatGroupManager instance;
    /**
     * Cache of joined groups. An empty list makes startGroupChat fetch from the server.
     * loadJoinedGroups replaces the list, and startGroupChat appends each group it creates.
     */
    public List<EMGroup> groups = new ArrayList<>();
    public static final String TAG = "";
    /**
     * Handle of the pending joined-groups fetch. A new fetch cancels it, and it is set back to
     * null once results arrive.
     */
    public static Subscription subscription;
    /**
     * Created and shown by the timer in startGroupChat, and dismissed when the group lookup
     * finishes.
     */
    public QMUITipDialog loadingDialog;
    public boolean isInitialized = false;

    public interface GroupsCallback {
        void call(List<EMGroup> groups);
    }

    /**
     * The flag is not uniform across callers: openChatWithOwner passes the owner's user id with
     * true, and startGroupChat passes true for a group it found and false for a group it just
     * created.
     */
    public interface ChatStartCallback {
        void onGroupReady(String groupId, boolean isNewGroup);
    }

    public static ChatGroupManager getInstance() {
        if (instance == null) {
            instance = new ChatGroupManager();
        }
        return instance;
    }

    /**
     * Unsubscribing stops the main-thread handler of an earlier fetch, so that fetch can no longer
     * overwrite groups or call its callback.
     */
    public void cancelSubscription() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Runs getJoinedGroupsFromServer on the IO scheduler and handles the list on the main thread.
     * If the server call throws HyphenateException, the trace is printed and nothing is emitted,
     * so neither the cache nor the callback is touched.
     */
    public void loadJoinedGroups(final GroupsCallback callback) {
        // Cancelling first means that when two loads overlap, only the newer one replaces the
        // cache.
        cancelSubscription();
        subscription = Observable.create(new Observable.OnSubscribe<List<EMGroup>>() {
            @Override
            public void call(Subscriber<? super List<EMGroup>> subscriber) {
                try {
                    List<EMGroup> groupList = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    subscriber.onNext(groupList);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<EMGroup>>() {
            @Override
            public void call(List<EMGroup> loadedGroups) {
                subscription = null;
                // Clearing before addAll replaces the cache instead of merging, so groups no
                // longer returned by the server drop out.
                ChatGroupManager.this.groups.clear();
                ChatGroupManager.this.groups.addAll(loadedGroups);
                if (callback != null) {
                    callback.call(loadedGroups);
                }
            }
        });
    }

    public List<EMGroup> getGroups() {
        return groups;
    }

    /**
     * toastResId is not read here. The self-contact check only applies when isOwner is false: with
     * current user id 7 and motor user id 7, a toast is shown and no chat starts. With isOwner
     * true, the chat opens regardless.
     */
    public void openChatWithOwner(BaseActivity activity, MotorItem motor, boolean isOwner, ChatStartCallback callback, int toastResId) {
        MyApp app = MyApp.getInstance();
        User currentUser = app.getCurrentUser();
        if (!isOwner && currentUser.getUserId() == motor.getUserId()) {
            ToastUtils.show("\u62b1\u6b49!\u4f60\u4e3a\u8f66\u4e3b\u672c\u8eab\uff0c\u4e0d\u53ef\u8054\u7cfb");
        } else {
            if (callback != null) {
                callback.onGroupReady(String.valueOf(motor.getUserId()), true);
            }
            ImChatActivity.startChat(activity, String.valueOf(motor.getUserId()), motor.getNickName(), motor.getUserPhoto(), motor.getMobile());
        }
    }

    /**
     * Same self-contact guard as openChatWithOwner. Past it, a loading dialog is scheduled, the
     * group list is resolved, an existing group for the owner is searched for, and the group chat
     * opens, after creating the group on the IO thread when none exists.
     */
    public void startGroupChat(BaseActivity activity, MotorItem motor, boolean isOwner, ChatStartCallback callback, int toastResId) {
        MyApp app = MyApp.getInstance();
        User currentUser = app.getCurrentUser();
        if (!isOwner && currentUser.getUserId() == motor.getUserId()) {
            ToastUtils.show("\u62b1\u6b49!\u4f60\u4e3a\u8f66\u4e3b\u672c\u8eab\uff0c\u4e0d\u53ef\u8054\u7cfb");
            return;
        }
        // The 1 ms timer shows a non-cancelable loading dialog on the main thread. Unsubscribing
        // it when the lookup ends keeps a dialog that has not appeared yet from being shown.
        final Subscription dialogTimer = Observable.timer(1L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                loadingDialog = new QMUITipDialog.Builder(activity).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(activity.getString(R.string.loading)).create();
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        });
        // Emits the cached list when it is non-empty. Otherwise it emits whatever loadJoinedGroups
        // later delivers, so a failed server load emits nothing and the dialog is never dismissed
        // by this chain.
        Observable.create(new Observable.OnSubscribe<List<EMGroup>>() {
            @Override
            public void call(Subscriber<? super List<EMGroup>> subscriber) {
                if (ChatGroupManager.getInstance().getGroups().size() > 0) {
                    subscriber.onNext(ChatGroupManager.this.groups);
                } else {
                    ChatGroupManager.getInstance().loadJoinedGroups(new GroupsCallback() {
                        @Override
                        public void call(List<EMGroup> groups) {
                            subscriber.onNext(groups);
                        }
                    });
                }
            }
        }).flatMap(new Func1<List<EMGroup>, Observable<String>>() {
            @Override
            public Observable<String> call(List<EMGroup> loadedGroups) {
                // The owner's id is passed as a string. A null or empty result counts as "no
                // group", as tested with TextUtils.isEmpty below.
                String tempGroupId = ImManager.findGroupIdWithMember(loadedGroups, motor.getUserId()+"");
                return Observable.just(tempGroupId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String existingGroupId) {
                dialogTimer.unsubscribe();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A toastResId of 0 means no toast. Any exception from resolving or showing the
                // string is printed and does not stop the chat from opening.
                if (toastResId != 0) {
                    try {
                        activity.showToast(activity.getString(toastResId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                User loginUser = MyApp.getInstance().getCurrentUser();
                // Without a logged-in user, an error toast is shown and no group is created or
                // opened.
                if (loginUser == null) {
                    ToastUtils.show("\u8fdb\u7fa4\u5931\u8d25!\u7a0d\u540e\u518d\u8bd5");
                    return;
                }
                // Four fields joined with '|', ordered by isOwner. With motor nick A, login nick
                // B, motor id 5 and login id 9, isOwner true gives "A|B|5|9" and isOwner false
                // gives "B|A|9|5".
                String groupName = isOwner ? motor.getNickName() + "|" + loginUser.getNickName()
                                + "|" + motor.getUserId() + "|" + loginUser.getUserId()
                        : loginUser.getNickName() + "|" + motor.getNickName()
                                + "|" + loginUser.getUserId() + "|" + motor.getUserId();
                if (TextUtils.isEmpty(existingGroupId)) {
                    // createGroup2 runs on the IO scheduler, and the created group is handled on
                    // the main thread.
                    Observable.create(new Observable.OnSubscribe<EMGroup>() {
                        @Override
                        public void call(Subscriber<? super EMGroup> subscriber) {
                            EMGroup newGroup = ImManager.createGroup2(motor.getUserId(), loginUser.getUserId()
                                    + "", motor.getNickName(), loginUser.getNickName(), groupName);
                            subscriber.onNext(newGroup);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EMGroup>() {
                        @Override
                        public void call(EMGroup createdGroup) {
                            // A null group or an empty group id shows a toast and opens nothing.
                            if (createdGroup == null || TextUtils.isEmpty(createdGroup.getGroupId())) {
                                ToastUtils.show("");
                                return;
                            }
                            // Adding the new group to the cache lets the next startGroupChat find
                            // it without a server fetch.
                            ChatGroupManager.this.groups.add(createdGroup);
                            if (callback != null) {
                                callback.onGroupReady(createdGroup.getGroupId(), false);
                            }
                            ImChatActivity.startGroupChat(activity, createdGroup.getGroupId(), motor.getUserId() + "", groupName, motor.getUserPhoto(), motor.getMobile(), 0);
                        }
                    });
                } else {
                    // Found group: the callback gets true and the same chat screen opens with the
                    // found id.
                    if (callback != null) {
                        callback.onGroupReady(existingGroupId, true);
                    }
                    ImChatActivity.startGroupChat(activity, existingGroupId, motor.getUserId() + "", groupName, motor.getUserPhoto(), motor.getMobile(), 0);
                }
            }
        });
    }

    // 依次解散列表中从 index 开始的群组
    public void destroyGroupsFrom(final List<EMGroup> groups, final int index) {
        // Destroys groups one at a time. Each destroy callback, whether success or error, recurses
        // with index + 1, and the chain ends when index equals size. For example, 3 groups from
        // index 0 destroys 0, 1 and 2, then the call with 3 stops. Each step first sleeps 100 ms
        // on whatever thread calls it. index must be between 0 and size.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (groups.size() != index) {
            EMClient.getInstance().groupManager().asyncDestroyGroup(groups.get(index).getGroupId(), new EMCallBack() {
                @Override
                public void onError(int code, String error) {
                    destroyGroupsFrom(groups, index + 1);
                }

                @Override
                public void onSuccess() {
                    destroyGroupsFrom(groups, index + 1);
                }
            });
        }
    }

    /**
     * Fetches user info for userIds and copies the nickname of userIds[0] into motor, or a fixed
     * fallback when that entry or its nickname is missing or the fetch fails. Either way, it then
     * calls openChatWithOwner.
     */
    public void fetchNickAndChat(final BaseActivity activity, final int toastResId, final MotorItem motor, final boolean isOwner, final String[] userIds, final EMUserInfo.EMUserInfoType[] userInfoTypes, final ChatStartCallback callback) {
        EMClient.getInstance().userInfoManager().fetchUserInfoByAttribute(userIds, userInfoTypes, new EMValueCallBack<Map<String, EMUserInfo>>() {
            @Override
            public void onSuccess(Map<String, EMUserInfo> value) {
                EMUserInfo eMUserInfo = value.get(userIds[0]);
                if (eMUserInfo == null || TextUtils.isEmpty(eMUserInfo.getNickname())) {
                    motor.setNickName(isOwner ? "" : "");
                } else {
                    motor.setNickName(eMUserInfo.getNickname());
                }
                ChatGroupManager.this.openChatWithOwner(activity, motor, isOwner, callback, toastResId);
            }

            @Override
            public void onError(int error, String errorMsg) {
                motor.setNickName(isOwner ? "" : "");
                ChatGroupManager.this.openChatWithOwner(activity, motor, isOwner, callback, toastResId);
            }
        });
    }
}
