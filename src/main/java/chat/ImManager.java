/*
 * Connects the app to the EMClient chat SDK and keeps the app's users and the chat accounts in
 * step. initIm sets up the SDK and vendor push, and registers the connection and message
 * listeners, but only in the main process. fetchThirdInfoIfNeeded asks the business server for
 * chat credentials; the reply goes to loginWithThirdInfo, which loads local groups and
 * conversations and uploads a push token. The profile provider and getImInfo turn chat ids into
 * nicknames and avatars, using the signed-in user or a local DAO table that updateImInfo
 * maintains. App users have chat ids of the form "rent" plus their numeric id, and group lookups
 * cache member lists in groupMembersCache.
 */
package chat;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.push.EMPushConfig;
import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.bean.ImInfo;
import com.lorrivia.rentrentbike.bean.ThirdInfo;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.network.HttpConstant;
import com.lorrivia.rentrentbike.network.HttpRequests;

import push.PushTokenManager;
import app.util.AppUtils;
import app.util.ChatGroupManager;
import app.util.PrefsUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.schedulers.Schedulers;

public class ImManager {

    public static String currentAccount = "";
    /**
     * Called only by ConnectionListener, when the account has been logged in on another device.
     */
    public DisconnectCallback connectionCallback;
    public static ImManager instance;
    public static final String fetchGroupMembersTag = "fetchGroupMembers";
    /**
     * Set to true before a credential request starts, so repeat calls to fetchThirdInfoIfNeeded
     * return early. It is cleared on request failure, login error and logout2, and stays true
     * after a successful login.
     */
    public boolean thirdInfoRequested;
    /**
     * Maps a group id to the chat ids fetched for it. searchGroupMember fills it, and
     * findGroupIdWithMember saves it to prefs as JSON.
     */
    public static Map<String, List<String>> groupMembersCache = new HashMap<>();


    /**
     * Creates the shared instance lazily and checks again inside the class lock, so two first
     * calls racing each other build only one instance.
     */
    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    /**
     * Installs the profile provider the chat UI uses to show names and avatars; each new instance
     * replaces the provider set by the last one.
     */
    public ImManager() {
        EaseIM.getInstance().setUserProvider(new EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                EaseUser easeUser = new EaseUser(username);
                ImInfo imInfo = getImInfo(username);
                if (imInfo != null) {
                    // For ids with the "rent" marker, the last four digits of the stored mobile
                    // are added to the nickname; an empty nickname gives an empty display name in
                    // both branches.
                    if (username.contains("rent")) {
                        easeUser.setNickname(!StringUtils.isEmpty(imInfo.getNickName()) ? imInfo.getNickName() + StringUtils.getLastFourDigits(imInfo.getMobile()) : "");
                    } else {
                        easeUser.setNickname(!StringUtils.isEmpty(imInfo.getNickName()) ? imInfo.getNickName() : "");
                    }
                    if (!TextUtils.isEmpty(imInfo.getAvatar()) && imInfo.getAvatar().contains("https://thirdwx")) {
                        easeUser.setAvatar(imInfo.getAvatar());
                    } else {
                        easeUser.setAvatar(com.lorrivia.rentrentbike.network.HttpConstant.IMAGE_BASEURL + imInfo.getAvatar());
                    }
                } else {
                    // For an unknown or unparsable id the nickname is left empty and no avatar is
                    // set.
                    easeUser.setNickname("");
                }
                return easeUser;
            }
        });
    }

    /**
     * Returns without doing anything if the username or password is missing, so the login
     * callbacks below never run.
     */
    private void loginWithThirdInfo(ThirdInfo info) {
        if (info == null || TextUtils.isEmpty(info.getUsername()) || TextUtils.isEmpty(info.getPasswd())) {
            return;
        }

        try {
            EMClient.getInstance().login(info.getUsername(), info.getPasswd(), new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    // Loads the groups and conversations stored on the device, so lists can be
                    // shown before any server sync.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    ChatGroupManager.getInstance().loadJoinedGroups(new ChatGroupManager.GroupsCallback() {
                        @Override
                        public void call(List<EMGroup> result) {
                            Observable.create(new Observable.OnSubscribe<List<EMGroup>>() {
                                @Override
                                public void call(Subscriber<? super List<EMGroup>> subscriber) {
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();

                        }
                    });

                    String pushId = AppUtils.getMetaDataInt("") + "";
                    // The token starts as the one PushTokenManager holds; the HMS lookup below
                    // replaces it, and if that lookup throws ApiException the earlier value is
                    // kept.
                    String deviceToken = PushTokenManager.getInstance().getToken();

                    try {
                        deviceToken = HmsInstanceId.getInstance(MyApp.getInstance()).getToken("", "");
                    } catch (ApiException e) {
                        e.printStackTrace();
                    }
                    // Push is turned on and the token sent to the chat server only when some token
                    // was found.
                    if (!TextUtils.isEmpty(deviceToken)) {
                        HmsMessaging.getInstance(MyApp.getInstance()).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {

                            }
                        });
                        EMClient.getInstance().sendHMSPushTokenToServer(deviceToken);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // Clears the flag so the next fetchThirdInfoIfNeeded call asks for credentials
                    // again.
                    thirdInfoRequested = false;
                }

                @Override
                public void onProgress(int progress, String status) {

                }

            });
        } catch (Exception e) {
        }

    }


    private void registerMessageListener() {
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * One shared listener, so lastNotifyTime is a single throttle for all incoming messages.
     */
    public EMMessageListener messageListener = new EMMessageListener() {

        private long lastNotifyTime = 0;

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Drops notifications when no user is signed in, the token has expired or
            // Constants.IS_ENABLED is off.
            if (MyApp.getInstance().getCurrentUser() == null || !MyApp.getInstance().isTokenValid() || !Constants.IS_ENABLED) {
                return;
            }
            // Vibrates at most once every ten seconds. With a message at 0 s, it vibrates; at 5 s,
            // it stays silent; at 12 s, it vibrates again. The first message always vibrates
            // because lastNotifyTime starts at 0.
            if (System.currentTimeMillis() - lastNotifyTime > 10 * 1000) {
                AppUtils.vibrate2();
                lastNotifyTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }
    };

    public void setConnectionCallback(DisconnectCallback callback) {
        connectionCallback = callback;
    }

    /**
     * Any process whose name differs from the package name is skipped, so the SDK is set up only
     * in the app's main process.
     */
    public void initIm() {
        MyApp itemMangaApp = MyApp.getInstance();
        int pid = android.os.Process.myPid();
        String processAppName = AppUtils.getProcessName(pid, itemMangaApp);
        if (processAppName != null && processAppName.equalsIgnoreCase(itemMangaApp.getPackageName())) {
            EMOptions options = new EMOptions();
            options.setAcceptInvitationAlways(false);
            // 设置是否自动下载附件
            options.setAutoTransferMessageAttachments(true);
            // 设置是否自动下载缩略图
            options.setAutoDownloadThumbnail(true);
            // Automatic login is off, so the client logs in only after fetchThirdInfo has returned
            // credentials.
            options.setAutoLogin(false);
            // 配置各厂商推送
            try {
                EMPushConfig.Builder builder = new EMPushConfig.Builder(MyApp.getInstance());
                builder.enableVivoPush();
                builder.enableMiPush("", "");
                builder.enableMeiZuPush("", "");
                builder.enableOppoPush("", "");
                builder.enableHWPush();
                options.setPushConfig(builder.build());
                // The listeners are added only if init succeeds; an exception anywhere in this
                // block is swallowed and leaves chat uninitialized.
                if (EaseIM.getInstance().init(itemMangaApp, options)) {
                    EMClient.getInstance().setDebugMode(false);
                    EMClient.getInstance().addConnectionListener(new ConnectionListener());
                    registerMessageListener();
                }
            } catch (Exception e) {
            }

        }

    }


    /**
     * Strips every "rent" from the id and parses what is left, so "rent42" looks up 42. The
     * signed-in user is built fresh from MyApp's profile; anyone else is loaded from the DAO by
     * primary key. Any exception, such as a non-numeric id or no signed-in user, returns null.
     */
    public ImInfo getImInfo(String userId) {
        try {
            String originId = userId.replace("rent", "");
            long id = Long.parseLong(originId);
            if (id == MyApp.getInstance().getCurrentUser().getUserId() && MyApp.getInstance().isTokenValid()) {
                ImInfo imInfo = new ImInfo();
                imInfo.setUserId(id);
                imInfo.setNickName(MyApp.getInstance().getCurrentUser().getNickName());
                imInfo.setAvatar(MyApp.getInstance().getCurrentUser().getUserPhoto());
                imInfo.setMobile(MyApp.getInstance().getCurrentUser().getMobile());
                return imInfo;
            }
            return MyApp.getInstance().getDaoSession().getImInfoDao().load(id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Merges new values with the stored row before replacing it. If the row is (42, "Li", "a.png",
     * m) and the call passes only the nickname "Wang", the result is (42, "Wang", "a.png", m).
     * With no stored row, empty values are saved as they are.
     */
    public void updateImInfo(String userId, String nickName, String avatar, String mobile) {
        try {
            if (userId.contains("rent")) {
                userId = userId.replace("rent", "");
            }

            ImInfo before = MyApp.getInstance().getDaoSession().getImInfoDao().load(Long.parseLong(userId));
            if (before != null) {
                if (StringUtils.isEmpty(nickName)) {
                    nickName = before.getNickName();
                }
                if (StringUtils.isEmpty(avatar)) {
                    avatar = before.getAvatar();
                }

                if (StringUtils.isEmpty(mobile)) {
                    mobile = before.getMobile();
                }
            }
            ImInfo imInfo = new ImInfo(Long.parseLong(userId), nickName, avatar, mobile);
            MyApp.getInstance().getDaoSession().getImInfoDao().insertOrReplace(imInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a one-to-one text to the chat id "rent" plus userId; sendMessage queues it and returns
     * without waiting for delivery.
     */
    public static void sendTextToUser(int userId, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, "rent" + userId);
        message.setChatType(EMMessage.ChatType.Chat);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public static void sendStringToUser(int userId, String text) {
        // String concatenation turns a null text into the word null instead of failing.
        EMMessage message = EMMessage.createTxtSendMessage("" + text + "", "rent" + userId);
        message.setChatType(EMMessage.ChatType.Chat);
        EMClient.getInstance().chatManager().sendMessage(message);
    }


    /**
     * The id is used exactly as given, with no "rent" prefix.
     */
    public static void sendTextToChat(String userId, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, userId);
        message.setChatType(EMMessage.ChatType.Chat);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * isOwner picks the pair of resumed-order texts and false picks the cancelled-order pair;
     * isContinue then picks which party the text names. The text goes to "rent" plus usId.
     */
    public static void sendOrderStatusMessage(String usId, boolean isOwner, boolean isContinue) {
        String text;
        if (isOwner) {
            text = isContinue ? "车主已恢复订单" : "租客已恢复订单";
        } else {
            text = isContinue ? "车主已取消订单！到账前可恢复订单。" : "租客已取消订单！到账前可恢复订单。";
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, "rent" + usId);
        message.setChatType(EMMessage.ChatType.Chat);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Group texts take the raw group id as the recipient and need the GroupChat type, so they are
     * routed to the group.
     */
    public static void sendGroupText(String groupId, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, groupId);
        message.setChatType(EMMessage.ChatType.GroupChat); // 设置消息类型为群聊类型，单聊为 EMMessage.ChatType.Chat
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public static void sendStringToGroup(String groupId, String text) {
        EMMessage message = EMMessage.createTxtSendMessage("" + text + "", groupId);
        message.setChatType(EMMessage.ChatType.GroupChat); // 设置消息类型为群聊类型，单聊为 EMMessage.ChatType.Chat
        EMClient.getInstance().chatManager().sendMessage(message);
    }


    /**
     * Returns "" for a null or empty list or on any exception, null when no group contains the
     * member, and the group id otherwise. It blocks while pages of members are fetched. Afterwards
     * the whole cache is saved under fetchGroupMembersTag plus the current user id.
     */
    public static String findGroupIdWithMember(List<EMGroup> groups, String member) {
        try {
            if (groups == null || groups.size() == 0) {
                return "";
            }
            String groupId = findGroupIdFrom(groups, member, 0);
            PrefsUtils.putPref(MyApp.getInstance(), fetchGroupMembersTag + MyApp.getInstance().getCurrentUser().getUserId(), new Gson().toJson(groupMembersCache));
            return groupId;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Creates a private group synchronously with room for five users, members who may invite, and
     * no invite confirmation. It starts with the "rent" plus userId account and the account named
     * by Constants.APP_SCHEME, and returns null if the SDK throws.
     */
    public static EMGroup createGroup2(int userId, String ownerId, String adminId, String bikeId, String title) {

        EMGroupOptions options = new EMGroupOptions();
        options.maxUsers = 5;
        options.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
        options.inviteNeedConfirm = false;

        String[] allMembers = new String[]{"rent" + userId, com.lorrivia.rentrentbike.constant.Constants.APP_SCHEME};
        EMGroup emGroup;
        try {
            emGroup = EMClient.getInstance().groupManager().createGroup(title, "", allMembers, "", options);
        } catch (HyphenateException e) {
            e.printStackTrace();
            return null;
        }

        return emGroup != null ? emGroup : null;
    }


    public static void noop() {

    }

    /**
     * Clears the flag at once and again when logout succeeds, so the next fetchThirdInfoIfNeeded
     * can request new credentials.
     */
    public void logout2() {
        thirdInfoRequested = false;
        EMClient.getInstance().logout(true, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                thirdInfoRequested = false;
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }

        });
    }

    /**
     * 主动拉取一次第三方登陆信息
     */
    public void fetchThirdInfoIfNeeded() {
        // The flag is set before the request so that calls made while it is in flight are skipped;
        // an exception thrown while starting the request clears it again.
        if (MyApp.getInstance().getCurrentUser() == null || thirdInfoRequested || !MyApp.getInstance().isTokenValid()) {
            return;
        }
        thirdInfoRequested = true;

        try {
            fetchThirdInfo();
        } catch (Exception e) {
            e.printStackTrace();
            thirdInfoRequested = false;
        }

    }

    /**
     * 向业务服务器拉取第三方令牌信息并进行IM登陆
     */
    private void fetchThirdInfo() {
        // The request is asynchronous: fetchThirdInfo returns at once, and the callbacks below run
        // on an OkHttp background thread. HttpRequests.addHeadres adds the request headers before
        // the build.
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder().get().url(HttpConstant.BASEURL + "ocrhistoryinfo/thirdInfo?type=easemob");
        HttpRequests.addHeadres(builder);
        Request request = builder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure clears the flag so the fetch can be retried.
                thirdInfoRequested = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {

                    // The body is parsed without checking the HTTP status; any exception in
                    // parsing or login is swallowed here.
                    String string = response.body().string();
                    if (!TextUtils.isEmpty(string)) {
                        ThirdInfo info = new Gson().fromJson(string, ThirdInfo.class);
                        if (info != null) {
                            loginWithThirdInfo(info);
                        }
                    } else {
                        ToastUtils.show("");
                    }
                } catch (Exception e) {
                }

            }
        });
    }


    /**
     * Walks the list recursively from index and needs index to be less than groups.size(). Each
     * group is checked against its cached members or, if it has none, fetched. With groups [A, B],
     * A cached without the member, and B uncached and holding it, the walk checks A, fetches B and
     * returns B's id. It returns null after the last group.
     */
    public static String findGroupIdFrom(List<EMGroup> groups, String member, int index) {
        EMGroup group = groups.get(index);
        List<String> cache = groupMembersCache.get(group.getGroupId());
        boolean contained = false;
        if (cache != null) {
            contained = containsMember(cache, member);
        } else {
            contained = searchGroupMember(group.getGroupId(), null, new ArrayList<>(), member);
        }
        if (contained) {
            return group.getGroupId();
        }
        if ((groups.size() - 1) == index) {
            return null;
        }
        index++;
        return findGroupIdFrom(groups, member, index);
    }


    /**
     * name is the bare id; entries carry the "rent" prefix, so "7" matches "rent7".
     */
    public static boolean containsMember(List<String> members, String name) {
        for (String member : members) {
            if (member.equals("rent" + name)) {
                return true;
            }
        }
        return false;
    }

    // 拉取群成员并查找指定成员，结果缓存到 groupMembersCache
    public static boolean searchGroupMember(String groupId, String cursor, List<String> list, String name) {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            EMCursorResult<String> members = EMClient.getInstance().groupManager().fetchGroupMembers(groupId, cursor, 100);
            list.addAll(members.getData());
            for (String s : list) {
                if (s.equals("rent" + name)) {
                    groupMembersCache.put(groupId, list);
                    return true;
                }
            }
            // A non-empty cursor means more pages, so the next page is fetched into the same list.
            if (!TextUtils.isEmpty(members.getCursor())) {
                try {
                    String mMember = "mMember-------------------->" + (Integer.parseInt(members.getCursor()) + 1);
                    return searchGroupMember(groupId, members.getCursor(), list, name);
                } catch (Exception e) {
                }
            }
        } catch (HyphenateException e) {
            // A fetch error returns false without caching, so the group is fetched again on the
            // next lookup.
            return false;
        }
        // The full member list is cached only after every page has been read without a match.
        groupMembersCache.put(groupId, list);
        return false;
    }

    /**
     * Lets a screen react when the session is lost because the account logged in on another
     * device.
     */
    public interface DisconnectCallback {
        void onDisconnect();
    }

    /**
     * An inner class, so it can reach the outer instance's connectionCallback.
     */
    public class ConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {

            // A removed account and every other error code are ignored; only a login on another
            // device reaches the callback.
            if (error == EMError.USER_REMOVED) {
                // 账号被移除：不处理
            } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                if (connectionCallback != null) {
                    connectionCallback.onDisconnect();
                }
            }
        }
    }

}
