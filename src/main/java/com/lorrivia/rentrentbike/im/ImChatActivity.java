/*
 * Hosts a one-to-one or group chat screen. initView reads the launch Intent built by the static
 * startChat and startGroupChat helpers, picks the chat type and adds a chat fragment to the
 * content frame. initData fetches the peer's profile, and refreshTitle stores the peer's phone and
 * sets the title. The phone icon either dials that number directly or, in group mode, opens a
 * dialog offering a privacy-number call or a paid call, whose Alipay payment runs on a worker
 * thread and reports back through payHandler. A rewarded-video ad is built and cached by
 * getRewardVideoAd, and this activity receives its callbacks.
 */
package com.lorrivia.rentrentbike.im;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import chat.ImManager;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.ImInfo;
import com.lorrivia.rentrentbike.bean.PayResult;
import com.lorrivia.rentrentbike.bean.PrivacyPhoneVo;
import com.lorrivia.rentrentbike.bean.ToPayPhoneVo;
import com.lorrivia.rentrentbike.bean.User;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpRequests;

import callback.ApiCallback;

import app.util.AdConfig;
import app.util.AdUtils;
import app.util.BidResultReporter;
import app.util.PreferenceStore;
import app.util.StringUtils;
import app.util.ToastUtils;

import permission.PermissionCallback;
import permission.PermissionUtil;

import dialog.DialogHelper;
import dialog.LoadingDialog;
import dialog.PhoneDialog;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ImChatActivity extends BaseActivity implements RewardVideoADListener {

    /**
     * Chat type passed to the fragment for one-to-one chats; group chats use 2 in initView.
     */
    public static final int TYPE_SINGLE = 1;
    public static final String TAG16 = ImChatActivity.class.getName();


    @BindView(R.id.btnBack)
    public Button btnBack;
    @BindView(R.id.tvTitleRight)
    public TextView tvTitleRight;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.btnRight)
    public Button btnRight;
    @BindView(R.id.imgRight_tow)
    public ImageView imgRight_tow;
    @BindView(R.id.imgRight)
    public ImageView imgRight;
    @BindView(R.id.fl_content)
    public FrameLayout flContent;

    public EditText inputEditText;
    public String nickName;
    public String userId;
    /**
     * Peer's mobile number. It is assigned only in refreshTitle from the fetched profile, and it
     * is dialed by the single-chat call path and after a successful payment.
     */
    public String phone;
    public RewardVideoAD rewardVideoAd;
    public DialogHelper dialogHelper;
    /**
     * Position id that the cached rewardVideoAd was built for; getRewardVideoAd reuses the cached
     * ad only when the id matches.
     */
    public String lastAdPosId;
    public boolean isAdRequested;
    public boolean isAdReady;
    public boolean isPaying = false;
    public boolean isAdLoaded = false;
    public boolean isVideoPlayed = false;
    public LoadingDialog loadingDialog;
    /**
     * Set in initView to TYPE_SINGLE or 2 and passed to the fragment as "chatType".
     */
    public int chatType = -1;
    /**
     * Holds the IS_NO_GROUP extra after initView; only the exact value "YES" selects group mode,
     * and a missing extra leaves it null.
     */
    public String isNoGroup = "NO";
    public String groupId = null;
    /**
     * USER_TYPE extra in group mode, -1 if absent. The value 0 or 1 chooses which side the call
     * notice to the group names; any other value sends no notice.
     */
    public int userType = -1;

    /**
     * Created on the thread that constructs the activity, so messages sent from payByAlipay's
     * worker thread are handled there rather than on the worker.
     */
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the result map returned by PayTask.payV2.
            PayResult payResult = new PayResult((Map) msg.obj);
            String result = payResult.getResult();
            showToast(result);
            // Only this status dials the peer and posts a notice. Any other status shows just the
            // result toast. The notice goes to the group only when a group id exists.
            if ("9000".equals(payResult.getResultStatus())) {
                //点击用户手机号码
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                ImChatActivity.this.startActivity(intent);
                if (!TextUtils.isEmpty(groupId)) {
                    if (userType == 0) {
                        //租客
                        ImManager.sendGroupText(groupId, "租客尝试向车主拨打DH，请车主注意接听!");
                    } else if (userType == 1) {
                        //车主
                        ImManager.sendGroupText(groupId, "车主尝试向租客拨打DH，请租客注意接听");
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData() {
        super.initData();
        tvTitleRight.setVisibility(View.GONE);
        imgRight.setVisibility(View.VISIBLE);
        imgRight_tow.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.ic_phone);
        imgRight_tow.setImageResource(R.mipmap.ic_report);
        //请求用户信息
        if (!TextUtils.isEmpty(userId)) {
            int sizeID;
            // Strips the "rent" prefix that startChat adds, e.g. "rent123" becomes 123; a
            // remainder that is not a number falls back to id 1.
            String userID = userId.replace("rent", "");
            try {
                sizeID = Integer.parseInt(userID);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                sizeID = 1;
            }
            // On success the profile refreshes the IM cache under the chat userId, then updates
            // the title and the phone field through refreshTitle.
            HttpRequests.SingletonHolder.getHttpRequests().requestSimpleUserInfo(new ApiCallback<ApiRequest<User>>(MyApp.getInstance(), false) {

                @Override
                public void onError(ApiException exception) {
                    ToastUtils.showError(exception.getErrorMsg());
                }

                @Override
                public void onSuccess(ApiRequest<User> response) {
                    User user = response.getData();
                    if (user != null) {
                        ImManager.getInstance().updateImInfo(getUserId(ImChatActivity.this), user.getNickName(),user.getUserPhoto(),user.getMobile());
                        updateTitle(ImChatActivity.this, user);
                    }
                }
            }, sizeID);
        }
    }

    @Override
    public void initListener() {
        //举报
        imgRight_tow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting needs a known peer id; with none, an empty-data message is shown
                // instead.
                if (getUserId(ImChatActivity.this) == null) {
                    showMessage(ImChatActivity.this, R.string.error_empty_data);
                    return;
                }
                showToast("举报成功");
            }
        });
        //拨打电话
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Group mode needs IS_NO_GROUP "YES" and a non-empty group id; otherwise the
                // button falls through to the plain dial branch below.
                if (!TextUtils.isEmpty(getIsNoGroup(ImChatActivity.this)) && getIsNoGroup(ImChatActivity.this).equals("YES") && !TextUtils.isEmpty(getGroupId(ImChatActivity.this))) {
                    // phone stays null until refreshTitle has run, so before the profile arrives
                    // this shows the not-bound tip.
                    if (!TextUtils.isEmpty(getPhone(ImChatActivity.this))){
                        PermissionUtil.requestCallPermission(ImChatActivity.this, new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> perms) {
                                // The dialog offers three choices: privacy-number call, paid call,
                                // or cancel, which does nothing.
                                PhoneDialog dialog = new PhoneDialog(ImChatActivity.this, new PhoneDialog.PrivacyListener() {
                                    @Override
                                    public void callback() {
                                        // The current user's own mobile is sent together with the
                                        // peer's phone and the group id to obtain a relay number.
                                        User user = getChatUser(ImChatActivity.this);
                                        String userMobilePhone = user.getMobile();
                                        if (!TextUtils.isEmpty(userMobilePhone)){
                                            HttpRequests.SingletonHolder.getHttpRequests().requestPriceyPhone(new ApiCallback<ApiRequest<PrivacyPhoneVo>>(ImChatActivity.this) {
                                                @Override
                                                public void onError(ApiException exception) {
                                                    ToastUtils.showError(exception.getErrorMsg());
                                                }

                                                @Override
                                                public void onSuccess(ApiRequest<PrivacyPhoneVo> response) {
                                                    // Any code other than "0" is treated as failure, and
                                                    // its message is shown.
                                                    if (!"0".equals(response.getCode())) {
                                                        ToastUtils.showError(response.getMsg());
                                                        return;
                                                    }
                                                    try {
                                                        PrivacyPhoneVo privacyPhoneVo = response.getData();
                                                        String secretNo = privacyPhoneVo.getSecretNo();
                                                        // An empty relay number shows a
                                                        // retry-in-three-minutes tip instead of dialing.
                                                        if (!TextUtils.isEmpty(secretNo)) {
                                                            //点击用户手机号码
                                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                                            intent.setData(Uri.parse("tel:" + secretNo));
                                                            ImChatActivity.this.startActivity(intent);
                                                            // After the dialer opens, the group is told which
                                                            // side is calling, based on userType: 0 names the
                                                            // tenant calling the owner, and 1 the reverse.
                                                            if (!TextUtils.isEmpty(getGroupId(ImChatActivity.this))) {
                                                                if (getUserType(ImChatActivity.this) == 0) {
                                                                    //租客
                                                                    ImManager.sendGroupText(getGroupId(ImChatActivity.this), "租客尝试向车主拨打隐私DH，通话有录音，请车主注意接听!");
                                                                } else if (getUserType(ImChatActivity.this) == 1) {
                                                                    //车主
                                                                    ImManager.sendGroupText(getGroupId(ImChatActivity.this), "车主尝试向租客拨打隐私DH，通话有录音，请租客注意接听");
                                                                }
                                                            }
                                                        } else ToastUtils.showTip("请三分钟后再试!");
                                                    } catch (Exception ignored) {
                                                    }
                                                }
                                            }, userMobilePhone, getPhone(ImChatActivity.this), getGroupId(ImChatActivity.this));
                                        }else {
                                            ToastUtils.showTip("获取本机手机号码失败,本手机不存在SIM卡");
                                        }
                                    }
                                }, new PhoneDialog.PayListener() {
                                    @Override
                                    public void callback() {
                                        // The paid call is a three-step chain: create an order,
                                        // request an Alipay order string for its number, then hand
                                        // that string to payByAlipay. A failing code at any step
                                        // stops the chain with a toast.
                                        HttpRequests.SingletonHolder.getHttpRequests().requestToPayPhoneOrder(new ApiCallback<ApiRequest<ToPayPhoneVo>>(ImChatActivity.this) {
                                            @Override
                                            public void onError(ApiException exception) {
                                                ToastUtils.showError(exception.getErrorMsg());
                                            }
                                            @Override
                                            public void onSuccess(ApiRequest<ToPayPhoneVo> response) {
                                                if (!"0".equals(response.getCode())) {
                                                    ToastUtils.showError(response.getMsg());
                                                    return;
                                                }

                                                try {
                                                    ToPayPhoneVo mToPayPhoneVo = response.getData();
                                                    // A missing order or order number ends the chain
                                                    // without a message.
                                                    if (mToPayPhoneVo != null && !TextUtils.isEmpty(mToPayPhoneVo.getOrderNo())) {
                                                        HttpRequests.SingletonHolder.getHttpRequests().requestToPayPhone(new ApiCallback<ApiRequest<String>>(ImChatActivity.this) {
                                                            @Override
                                                            public void onError(ApiException exception) {
                                                                ToastUtils.showError(exception.getErrorMsg());
                                                            }

                                                            @Override
                                                            public void onSuccess(ApiRequest<String> response) {
                                                                if (!"0".equals(response.getCode())) {
                                                                    ToastUtils.showError(response.getMsg());
                                                                    return;
                                                                }
                                                                try {
                                                                    String topay = response.getData();
                                                                    // An empty order string means placing the payment
                                                                    // failed, so a tip is shown instead of opening
                                                                    // Alipay.
                                                                    if (!TextUtils.isEmpty(topay)) {
                                                                        startPay(ImChatActivity.this, topay);
                                                                    } else {
                                                                        ToastUtils.showTip("支付订单下单失败，稍后再试!");
                                                                    }
                                                                } catch (Exception ignored) {
                                                                }
                                                            }
                                                        }, mToPayPhoneVo.getOrderNo(), "alipay");
                                                    }
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }, "10");
                                    }
                                }, new PhoneDialog.CancelListener() {
                                    @Override
                                    public void callback() {
                                    }
                                });
                                dialog.show();
                            }
                            @Override
                            public void onDenied(List<String> perms) {
                            }
                        });
                    }else {
                        ToastUtils.showTip("对方未绑定手机号!");
                    }
                } else {
                    // Outside group mode, the dialer opens with phone directly once call
                    // permission is granted.
                    PermissionUtil.requestCallPermission(ImChatActivity.this, new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> perms) {
                            //点击用户手机号码
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + phone));
                            ImChatActivity.this.startActivity(intent);
                        }
                        @Override
                        public void onDenied(List<String> perms) {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        //Intent表明会话的类型
        Fragment fragment = new CustomEaseChatFragment();
        //聊天的参数：
        Bundle args = new Bundle();
        // A missing extra gives null, which selects the single-chat branch; startGroupChat is the
        // launcher here that sets "YES".
        isNoGroup = getIntent().getStringExtra("IS_NO_GROUP");
        if (!TextUtils.isEmpty(isNoGroup) && isNoGroup.equals("YES")) {
            // Group conversations are keyed by groupId, single ones by the peer's userId.
            chatType = 2;
            groupId = getIntent().getStringExtra("groupId");
            userId = getIntent().getStringExtra("userId");
            nickName = getIntent().getStringExtra("nickName");
            userType = getIntent().getIntExtra("USER_TYPE", -1);
            // An empty group id shows an error and closes the screen.
            if (StringUtils.isEmpty(groupId)) {
                showToast(R.string.error_empty_group_id);
                finish();
            }
            args.putString("conversationId", groupId);
        } else {
            chatType = TYPE_SINGLE;
            //聊天的环信userID
            userId = getIntent().getStringExtra("userId");

            if (StringUtils.isEmpty(userId)) {
                showToast(R.string.error_empty_user_id);
                finish();
            }
            //数据传给fragment;
            args.putString("conversationId", userId);
        }
        args.putInt("chatType", chatType);
        args.putBoolean("isRoaming", true); // 开启漫游
        fragment.setArguments(args);
        // The chat fragment reads conversationId and chatType from these arguments.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        LoadingDialog.setup(true).apply();
        // randomIndex(3) is drawn twice, so the dialog shows unless both draws are 2: a
        // probability of 1 - (1/3 × 1/3) = 8/9.
        if (randomIndex(3) == 0 || randomIndex(3) == 1) {
            if (loadingDialog == null) {
                // Created once and reused; its dismiss listener closes the dialog if it is still
                // showing.
                loadingDialog = new LoadingDialog(this, new LoadingDialog.DismissListener() {
                    @Override
                    public void callback() {
                        if (getLoadingDialog(ImChatActivity.this) != null && getLoadingDialog(ImChatActivity.this).isShowing()) {
                            getLoadingDialog(ImChatActivity.this).dismiss();
                        }
                    }
                });
            }
            loadingDialog.show();
        }
    }

    /**
     * 配置RewardVideoAD相关参数
     */
    public RewardVideoAD getRewardVideoAd() {
        // Ensures a USER_UUID is stored in preferences, generated once and kept. It then returns
        // the cached ad when that ad was built for the same position id. Otherwise it builds a new
        // one, sets its server-side verification options and load params, and caches it with its
        // position id.
        RewardVideoAD rewardVideoAd;
        String userUUID = (String) PreferenceStore.getInstance().get("USER_UUID", "");
        if (TextUtils.isEmpty(userUUID)) {
            //BigInteger生成UUID
            userUUID = generateRandomHex();
            PreferenceStore.getInstance().put("USER_UUID", userUUID);
        }
        String posID = Constants.AD_ID_TWO;
        // 如果复用缓存中的广告对象
        if (this.rewardVideoAd != null && posID.equals(lastAdPosId)) {
            rewardVideoAd = this.rewardVideoAd;
        } else { // 如果有新建广告对象
            // This activity is passed as the listener, so load and playback events arrive in
            // onADLoad and the other callbacks below.
            rewardVideoAd = new RewardVideoAD(this, posID, this, true);
            this.rewardVideoAd = rewardVideoAd;
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                    .setCustomData("APP's custom data") //设置广告激励服务端验证的自定义数据
                    .setUserId("APP's user id for server verify")
                    .build();
            rewardVideoAd.setServerSideVerificationOptions(options);
            rewardVideoAd.setLoadAdParams(AdUtils.getLoadAdParams("reward_video"));
            lastAdPosId = posID;
            isAdRequested = true;
        }
        return rewardVideoAd;
    }

    /**
     * Builds a hex id from 64 random bits. The value lies in 0..2^64-1, so toString(16) yields 1
     * to 16 lowercase digits, and shorter results are left-padded with uppercase 'F' to 13
     * characters. Example: the value 0x3fa gives "3fa", whose 3 characters are padded to
     * "FFFFFFFFFF3fa". Results of 13 to 16 digits are returned unchanged.
     */
    public static String generateRandomHex() {
        String uuid = new BigInteger(64, new SecureRandom()).toString(16);
        if (uuid.charAt(0) == '-') {
            uuid = uuid.substring(1);
        }
        int length = 13 - uuid.length();
        if (length > 0) {
            StringBuilder sb = new StringBuilder();
            while (length > 0) {
                sb.append('F');
                length--;
            }
            uuid = sb.append(uuid).toString();
        }
        return uuid;
    }

    // 广告加载成功
    @Override
    public void onADLoad() {
        if (rewardVideoAd.getRewardAdType() == 0) {
            String date = "eCPMLevel = " + rewardVideoAd.getECPMLevel() + ", ECPM: " + rewardVideoAd.getECPM() + " ,video duration = "
                    + rewardVideoAd.getVideoDuration() + ", testExtraInfo:" + rewardVideoAd.getExtraInfo().get("mp") + ", request_id:"
                    + rewardVideoAd.getExtraInfo().get("request_id");
        } else if (rewardVideoAd.getRewardAdType() == 1) {
            String date = "eCPMLevel = " + rewardVideoAd.getECPMLevel() + ", ECPM: " + rewardVideoAd.getECPM()
                    + ", testExtraInfo:" + rewardVideoAd.getExtraInfo().get("mp") + ", request_id:"
                    + rewardVideoAd.getExtraInfo().get("request_id");

        }

        // Download confirmation is attached only when the ad config enables it.
        if (AdConfig.downloadConfirmEnabled) {
            rewardVideoAd.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
        }

        // isAdReady becomes true only after the bid report and the optional bid price have been
        // applied to the loaded ad.
        initRewardAd(rewardVideoAd);

        isAdReady = true;
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward(Map<String, Object> map) {
        String date = "onReward " + map.get("transId");
    }

    @Override
    public void onADClick() {
    }

    @Override
    public void onError(AdError adError) {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onADClose() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // IS_ENABLED is true while this screen is paused and false while it is resumed.
        Constants.IS_ENABLED = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Constants.IS_ENABLED = false;
    }

    /**
     * Reports the ad's bid result, then sets a bid eCPM of 300 only when bidding is enabled.
     */
    private void initRewardAd(final RewardVideoAD rewardVideoAd) {
        BidResultReporter.reportBidResult(rewardVideoAd);
        if (AdUtils.isBidEnabled()) {
            rewardVideoAd.setBidECPM(300);
        }
    }

    /**
     * Returns a value in 0..max-1, or 0 when max is not positive.
     */
    private int randomIndex(int max) {
        try {
            if (max > 0) {
                return new Random().nextInt(max);
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Static accessors like this one let the anonymous callbacks read the activity's fields
     * through an explicit instance.
     */
    public static LoadingDialog getLoadingDialog(ImChatActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Single-chat launch with empty nickname, header and phone, so the IM cache is left untouched.
     */
    public static void startChat(BaseActivity activity, String userId) {
        startChat(activity, userId, "", "", "");
    }

    /**
     * Converts a numeric id to text; e.g. 42 becomes "42", and then "rent42" in the full overload.
     */
    public static void startChat(BaseActivity activity, int userId) {
        startChat(activity, String.valueOf(userId), "", "", "");
    }

    /**
     * Group launch without header or phone; delegates to startGroupChat.
     */
    public static void startChat(BaseActivity activity, String groupId, String userId, String NickName, int userType) {
        startGroupChat(activity, groupId, userId, NickName, "", "", userType);
    }

    public static void startChat(BaseActivity activity, String userId, String userNick, String userHeader, String mobilephone) {
        // Ensures the IM id carries the "rent" prefix that initData later strips, e.g. "42"
        // becomes "rent42".
        if (!userId.startsWith("rent")) {
            userId = "rent" + userId;
        }

        // 更新IM缓存
        if (!StringUtils.isEmpty(userNick) || !StringUtils.isEmpty(userHeader) || !StringUtils.isEmpty(mobilephone)) {
            // Runs only if at least one of nickname, header or phone is non-empty, keyed by the
            // prefixed userId.
            ImManager.getInstance().updateImInfo(userId, userNick,userHeader,mobilephone);
        }

        // No IS_NO_GROUP extra is set, so initView opens this as a single chat.
        Intent intent = new Intent(activity, ImChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("nickName", userNick);
        intent.putExtra("userHeader", userHeader);
        intent.putExtra("mobilephone", mobilephone);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Stores the group's cache entry under groupId, not userId, and marks the Intent with
     * IS_NO_GROUP "YES" so initView takes the group branch.
     */
    public static void startGroupChat(BaseActivity activity, String groupId, String userId, String nickName, String userHeader, String mobilephone, int userType) {
        // 更新IM缓存
        if (!StringUtils.isEmpty(nickName) || !StringUtils.isEmpty(userHeader) || !StringUtils.isEmpty(mobilephone)) {
            ImManager.getInstance().updateImInfo(groupId, nickName, userHeader, mobilephone);
        }

        Intent intent = new Intent(activity, ImChatActivity.class);
        // userId is kept so initData can still fetch the peer profile in group mode.
        intent.putExtra("userId", userId);

        intent.putExtra("groupId", groupId);//群ID
        intent.putExtra("nickName", nickName);//群名
        intent.putExtra("userHeader", userHeader);
        intent.putExtra("mobilephone", mobilephone);
        intent.putExtra("IS_NO_GROUP", "YES");
        intent.putExtra("USER_TYPE", userType);//用户类型【车主】还是【租客】
        activity.startActivityForResult(intent, 0);
    }

    public static User getChatUser(ImChatActivity activity) {
        // getCurrentUser comes from BaseActivity; the privacy call reads the caller's mobile from
        // it.
        return activity.getCurrentUser();
    }

    public static String getLogTag() {
        return TAG16;
    }

    public static int getUserType(ImChatActivity activity) {
        return activity.userType;
    }

    public static String getIsNoGroup(ImChatActivity activity) {
        return activity.isNoGroup;
    }

    public static String getUserId(ImChatActivity activity) {
        return activity.userId;
    }

    public static String getGroupId(ImChatActivity activity) {
        return activity.groupId;
    }

    public static String getPhone(ImChatActivity activity) {
        return activity.phone;
    }

    public static Handler getPayHandler(ImChatActivity activity) {
        return activity.payHandler;
    }

    public static void updateTitle(ImChatActivity activity, User serviceUser) {
        activity.refreshTitle(serviceUser);
    }

    /**
     * Entry point used by the paid-call chain to start the Alipay payment.
     */
    public static void startPay(ImChatActivity activity, String topay) {
        activity.payByAlipay(topay);
    }

    public static void showMessage(ImChatActivity activity, int id) {
        activity.showToast(id);
    }

    /**
     * Runs PayTask.payV2 on a new thread and posts its result map to payHandler with what = 1, so
     * the toast and dialing happen on the handler's thread.
     */
    private void payByAlipay(final String orderInfo) {
        // 支付宝支付在子线程中执行，结果通过payHandler回到主线程
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ImChatActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                getPayHandler(ImChatActivity.this).sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Stores the peer's mobile in phone, then builds the title from the fetched profile, falling
     * back to the cached IM nickname when the profile has none.
     */
    private void refreshTitle(User serviceUser) {
        if (serviceUser == null) {
            return;
        }
        phone = serviceUser.getMobile();
        StringBuffer buffer = new StringBuffer();
        // Group mode: the title is the peer's nickname, the current user's nickname and "客服1",
        // joined by "|", e.g. "A|B|客服1".
        if (!TextUtils.isEmpty(isNoGroup) && isNoGroup.equals("YES")) {
            User user = MyApp.getInstance().getCurrentUser();
            if (user != null) {
                if (!StringUtils.isEmpty(serviceUser.getNickName())) {
                    buffer.append(serviceUser.getNickName() + "|" + user.getNickName() + "|客服1");
                } else {
                    ImInfo imInfo = ImManager.getInstance().getImInfo(userId);
                    if (imInfo != null) {
                        buffer.append(imInfo.getNickName() + "|" + user.getNickName() + "|客服1");
                    }
                }
            }
            // A nickName extra that already contains "|" is used as the title directly; otherwise
            // the text built above is shown.
            if (nickName.contains("|")) {
                this.tvTitle.setText("" + nickName);
            } else {
                this.tvTitle.setText("" + buffer.toString());
            }
        } else {
            // Single chat: the nickname followed by StringUtils.getLastFourDigits(phone); without
            // a nickname, the cached IM nickname is used alone.
            if (!StringUtils.isEmpty(serviceUser.getNickName())) {
                buffer.append(serviceUser.getNickName());
                buffer.append(StringUtils.getLastFourDigits(phone));
            } else {
                ImInfo imInfo = ImManager.getInstance().getImInfo(userId);
                if (imInfo != null) {
                    buffer.append(imInfo.getNickName());
                }
            }
            this.tvTitle.setText("" + buffer.toString());
        }

        // Without a phone number the call icon is hidden, so neither call path can start from it.
        if (TextUtils.isEmpty(phone)){
            imgRight.setVisibility(View.GONE);
        }
    }
}
