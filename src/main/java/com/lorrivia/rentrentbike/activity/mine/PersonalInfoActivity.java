/*
 * Shows a profile screen for either the signed-in user or another user, chosen by the "userId"
 * extra, and optionally shows a banner ad above it. initData loads the profile over HTTP. Your own
 * profile uses the full user request, which also fills rent income and keeps the result in user
 * for withdrawals. Another user's profile uses the simple request, locks the edit cards and lists
 * that user's bikes through loadMyBikeList. Card taps open ChangeInfoActivity or start a
 * withdrawal that reports into chat. A MessageEvent on EventBus, registered in initView and
 * released in onDestroy, reloads your own data through refreshUserInfo.
 */
package com.lorrivia.rentrentbike.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import chat.ImManager;

import com.hyphenate.chat.EMClient;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.adapter.MainHomeMotorAdapter;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.MessageEvent;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.bean.User;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.decoration.HomeGoodDecoration;
import com.lorrivia.rentrentbike.im.ImChatActivity;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpConstant;
import com.lorrivia.rentrentbike.network.HttpRequests;

import app.util.AdConfig;
import app.util.AdUtils;
import app.util.BidResultReporter;
import app.util.DateFormatUtil;
import app.util.ImageLoadUtils;
import app.util.ListUtils;
import app.util.PreferenceStore;
import app.util.StringUtils;
import app.util.ToastUtils;

import callback.ApiCallback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity extends BaseActivity implements UnifiedBannerADListener {
    /*******gdt********/
    private FrameLayout.LayoutParams buildBannerLayoutParams() {
        // The banner is as wide as the screen and has a 6.4:1 aspect ratio, so a 1080-pixel-wide
        // display gives a height of round(1080 / 6.4) = round(168.75) = 169.
        Point point = new Point();
        PersonalInfoActivity.this.getWindowManager().getDefaultDisplay().getSize(point);
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    /**
     * The ad position id the current bannerView was built for; loadBanner compares against it to
     * decide whether to rebuild.
     */
    public String adPosId;
    /**
     * Set to true in onADReceive once a banner has arrived.
     */
    public boolean adReceived;
    public UnifiedBannerView bannerView;
    public Context context;
    public ViewGroup adContainer;


    public static final String CLASS_NAME = PersonalInfoActivity.class.getName();
    public MainHomeMotorAdapter motorAdapter;
    public User user;
    /**
     * The profile being shown. It is read from the intent in initData and reused by loadMyBikeList
     * as the owner of the bike list.
     */
    public int userId;
    /**
     * Page number sent to the bike list request, with 10 items per page; page 1 replaces the
     * adapter contents.
     */
    public int pageIndex = 1;

    /**
     * Returns 0 when no user is signed in, so 0 stands for "nobody" throughout the id comparisons
     * below.
     */
    private int getCurrentUserId() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getUserId();
        }
        return 0;
    }

    @BindView(R.id.btnBack)
    public Button btnBack;
    @BindView(R.id.explain)
    public FrameLayout mExpressContainer;
    @BindView(4349)
    public Button btnRight;
    @BindView(4437)
    public CardView cardName;
    @BindView(4438)
    public CardView cardPhoto;
    @BindView(4424)
    public CardView cardRent;
    @BindView(4442)
    public CardView cardSignature;
    @BindView(4681)
    public ImageView imgPhoto;
    @BindView(4684)
    public ImageView imgRightArrow;
    @BindView(4685)
    public ImageView imgRightArrow1;
    @BindView(4686)
    public ImageView imgRightArrow3;
    @BindView(5756)
    public TextView tvAlipay;
    @BindView(5766)
    public TextView tvNickName;
    @BindView(5768)
    public TextView tvRent;
    @BindView(5772)
    public TextView tvSignature;
    @BindView(5773)
    public TextView tvTitle;
    @BindView(5774)
    public TextView tvTitleRight;

    @Override
    public void initData() {
        super.initData();

        // loadBanner adds the banner view to adContainer, so it must be set before the banner is
        // requested just below.
        adContainer = this.mExpressContainer;

        Intent intent = getIntent();

        // The stored "SAVE_TIME" preference, defaulting to an empty string, is passed as a string
        // along with the current time in milliseconds.
        String smart = String.valueOf((String) PreferenceStore.getInstance().get("SAVE_TIME", ""));
        String now = String.valueOf(System.currentTimeMillis());

        boolean isWithin = DateFormatUtil.isTimeExceeded(smart, now, 0L);
        // The banner is created and requested only when DateFormatUtil.isTimeExceeded returns true
        // for these values with a zero third argument.
        if (isWithin) {
            {
                loadBanner().loadAD();
            }
        }


        //这里判断 传递的用户id是否为本人 ，如果是他人则 进行不同赋值
        userId = intent.getIntExtra("userId", getCurrentUserId());

        //主信息
        if (userId != getCurrentUserId() || userId == 0) {

            HttpRequests.SingletonHolder.getHttpRequests().requestSimpleUserInfo(new ApiCallback<ApiRequest<User>>(MyApp.getInstance(), false) {
                @Override
                public void onFailure(ApiException e) {
                    ToastUtils.showWithThrottle(e.getErrorMsg());
                }

                @Override
                public void onSuccess(ApiRequest<User> response) {
                    User simpleUser = response.getData();
                    // A null payload leaves every view unchanged.
                    if (simpleUser == null) return;
                    if (simpleUser != null) {

                        if (!TextUtils.isEmpty(simpleUser.getUserPhoto()) && simpleUser.getUserPhoto().contains("https://thirdwx")) {
                            ImageLoadUtils.loadAvatar(PersonalInfoActivity.this.activity, imgPhoto, simpleUser.getUserPhoto(), 15);
                        } else {
                            ImageLoadUtils.loadAvatar(PersonalInfoActivity.this.activity, imgPhoto, HttpConstant.IMAGE_BASEURL + simpleUser.getUserPhoto(), 15);
                        }

                        tvNickName.setText(simpleUser.getNickName());
                        tvSignature.setText(simpleUser.getSelfDescr());
                        tvAlipay.setText(simpleUser.getAlipayAccount());
                        // Viewing someone else disables every edit card, including the alipay card
                        // found by id, hides the rent-income card and shows their bike list
                        // instead.
                        if (getCurrentUserId() != userId) {
                            cardName.setClickable(false);
                            cardPhoto.setClickable(false);
                            cardSignature.setClickable(false);
                            findViewById(R.id.card_alipay).setClickable(false);
                            cardRent.setVisibility(View.GONE);
                            lnOtherCar.setVisibility(View.VISIBLE);
                            loadMyBikeList();
                        }
                    }
                }
            }, userId);

        } else {
            // Your own profile uses the full request, which carries rent income. The result is
            // stored in user because the withdrawal in onClick needs it.
            HttpRequests.SingletonHolder.getHttpRequests().requestUserInfo(new ApiCallback<ApiRequest<User>>(MyApp.getInstance(), false) {
                @Override
                public void onFailure(ApiException e) {
                    ToastUtils.showWithThrottle(e.getErrorMsg());
                }

                @Override
                public void onSuccess(ApiRequest<User> response) {
                    User requestUser = response.getData();
                    if (requestUser == null) return;
                    if (requestUser != null) {
                        user = requestUser;
                        if (!TextUtils.isEmpty(requestUser.getUserPhoto()) && requestUser.getUserPhoto().contains("https://thirdwx")) {
                            ImageLoadUtils.loadAvatar(PersonalInfoActivity.this.activity, imgPhoto, requestUser.getUserPhoto(), 15);
                        } else {
                            ImageLoadUtils.loadAvatar(PersonalInfoActivity.this.activity, imgPhoto, HttpConstant.IMAGE_BASEURL + requestUser.getUserPhoto(), 15);
                        }

                        tvNickName.setText(requestUser.getNickName());
                        tvSignature.setText(requestUser.getSelfDescr());
                        tvAlipay.setText(requestUser.getAlipayAccount());
                        // The income is converted to BigDecimal and formatted with 2 decimal
                        // places before being shown.
                        tvRent.setText(StringUtils.formatDecimal(new BigDecimal(requestUser.getRentIncome()), 2) + "");
                        if (getCurrentUser().getUserId() != userId) {
                            cardName.setClickable(false);
                            cardPhoto.setClickable(false);
                            cardSignature.setClickable(false);
                            cardRent.setVisibility(View.GONE);
                            lnOtherCar.setVisibility(View.VISIBLE);

                            loadMyBikeList();
                        }
                    }
                }
            }, userId);
        }
    }

    @Override
    public void initView() {
        super.initView();

        tvTitle.setText(R.string.mine_personal_info);
        motorAdapter = new MainHomeMotorAdapter(this);
        // A two-column grid of bikes, used only when another user's profile is shown.
        canContentView.setAdapter(motorAdapter);
        canContentView.setLayoutManager(new GridLayoutManager(this, 2));
        canContentView.addItemDecoration(new HomeGoodDecoration(dpToPx(14.0f), dpToPx(5.5f)));

        // Registers for MessageEvent so that edits made elsewhere refresh this screen; onDestroy
        // releases it.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }


    /**
     * Passes userId under the "userId" key, which is the key initData reads.
     */
    public static void launch(BaseActivity activity, int userId) {
        activity.openActivity(PersonalInfoActivity.class, userId, "userId");
    }

    @OnClick({R.id.btnBack, R.id.card_name, R.id.card_alipay, R.id.card_signature, R.id.cardRent, R.id.card_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.card_name: {
                // The current text on screen is passed as "value" only when it is not empty, so
                // the edit screen opens blank otherwise. The alipay and signature cards follow the
                // same pattern with their own change_type.
                String content = tvNickName.getText().toString();
                {
                    Intent intent = new Intent(activity, ChangeInfoActivity.class);
                    intent.putExtra("change_type", "name");
                    if (!StringUtils.isEmpty(content)) {
                        intent.putExtra("value", content);
                    }
                    startActivity(intent);
                }
            }
            break;
            case R.id.card_alipay:
            {
                String content = tvAlipay.getText().toString();
                {
                    Intent intent = new Intent(activity, ChangeInfoActivity.class);
                    intent.putExtra("change_type", "alipay");
                    if (!StringUtils.isEmpty(content)) {
                        intent.putExtra("value", content);
                    }
                    startActivity(intent);
                }
            }
            break;
            case R.id.card_signature:
            {
                String content = tvSignature.getText().toString();
                {
                    Intent intent = new Intent(activity, ChangeInfoActivity.class);
                    intent.putExtra("change_type", "signature");
                    if (!StringUtils.isEmpty(content)) {
                        intent.putExtra("value", content);
                    }
                    startActivity(intent);
                }
            }
            break;
            case R.id.card_photo:
            {
                // The photo change sends only the type, with no current value.
                Intent intent = new Intent(activity, ChangeInfoActivity.class);
                intent.putExtra("change_type", "photo");
                startActivity(intent);
            }
            break;
            case R.id.cardRent: {
                // The displayed income text is captured before the request so both callbacks can
                // quote it in the chat message.
                String content = tvRent.getText().toString();
                //验证 是否有收入
                if (user != null && user.getRentIncome() > 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("withdrawAmt", user.getRentIncome());
                    HttpRequests.SingletonHolder.getHttpRequests().requestWithDraw(new ApiCallback<ApiRequest<String>>(this, false) {
                        @Override
                        public void onFailure(ApiException e) {
                            // On failure, the server error, the displayed income and a fixed note
                            // are sent as chat text to Constants.APP_SCHEME, and that chat is
                            // opened.
                            String txt = "";

                            txt += e.getErrorMsg() + "" + content + ",这是我的支付宝账号和姓名:";
                            ImManager.sendTextToChat(Constants.APP_SCHEME, txt);

                            //=====================Im相关=========================================
                            ImChatActivity.startChat(PersonalInfoActivity.this, Constants.APP_SCHEME);
                            //=====================Im相关=========================================
                        }

                        @Override
                        public void onSuccess(ApiRequest<String> response) {
                            String txt = "";
                            // A successful response adds a fixed confirmation note after the
                            // income; otherwise only the income is sent. Either way the same chat
                            // is messaged and opened.
                            if (response.isSuccess()) {
                                txt += content + "发起成功!一般次日早上八点到账!";
                            } else {
                                txt += content;
                            }
                            ImManager.sendTextToChat(Constants.APP_SCHEME, txt);

                            //=====================Im相关=========================================
                            ImChatActivity.startChat(PersonalInfoActivity.this, Constants.APP_SCHEME);
                            //=====================Im相关=========================================
                        }
                    }, params);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 我的车辆 列表
     */
    @BindView(R.id.lnOtherCar)
    public LinearLayout lnOtherCar;
    @BindView(R.id.rvCarContent)
    public RecyclerView canContentView;

    private void loadMyBikeList() {
        HttpRequests.SingletonHolder.getHttpRequests().requestMotorBikeMyBikeList(new ApiCallback<ApiRequest<MotorItem>>(this) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onFailure(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());
            }

            @Override
            public void onSuccess(ApiRequest<MotorItem> response) {
                List<MotorItem> list = response.getRecords();
                // Because && binds tighter than ||, this reads as isEmpty(list) || (size 0 on page
                // 1). An empty result hides the list and leaves the adapter untouched.
                if (ListUtils.isEmpty(list) || list.size() == 0 && pageIndex == 1) {
                    canContentView.setVisibility(View.GONE);
                } else {
                    canContentView.setVisibility(View.VISIBLE);

                    // Page 1 replaces the items and scrolls to the top. Later pages append, and an
                    // empty later page moves pageIndex back by one so the same page can be asked
                    // for again.
                    if (pageIndex == 1) {
                        motorAdapter.replaceItems(list);
                        canContentView.scrollToPosition(0);
                    } else {
                        motorAdapter.addItems(list);
                        if (list == null || list.size() == 0) {
                            pageIndex--;
                        }
                    }
                }
            }
        }, pageIndex, 10, userId);
    }

    /*********** gdt *****************/
    public UnifiedBannerView loadBanner() {
        String posId = Constants.AD_ID_ONE;

        // A new banner is built only when there is none or the position id changed. The old one is
        // destroyed first, and the container is cleared so that only one banner view is ever
        // attached.
        if (bannerView == null || !posId.equals(adPosId)) {
            if (bannerView != null) {
                bannerView.destroy();
            }
            bannerView = new UnifiedBannerView(this, posId, this);
            bannerView.setLoadAdParams(AdUtils.getLoadAdParams("banner"));
            adPosId = posId;
            adContainer.removeAllViews();
            adContainer.addView(bannerView, buildBannerLayoutParams());
        }
        // The refresh interval is reapplied on every call, even when the existing banner is
        // reused.
        bannerView.setRefresh(30);
        return bannerView;
    }

    @Override
    public void onADReceive() {
        // Callbacks after onDestroy has run, or before a banner exists, are ignored.
        if (this.bannerView != null) {
            adReceived = true;
            String message = "" + bannerView.getECPM() + "" + bannerView.getECPMLevel() + ", adNetWorkName: " + bannerView.getAdNetWorkName() + ", testExtraInfo:" + bannerView.getExtraInfo().get("") + ", request_id:" + bannerView.getExtraInfo().get("request_id");
            // The download confirmation listener is attached only when AdConfig enables it.
            if (AdConfig.downloadConfirmEnabled) {
                bannerView.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
            }
            configureBanner(bannerView);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen width changes on rotation, so the banner's width and height are recomputed from
        // the new display size.
        if (this.bannerView != null) {
            this.bannerView.setLayoutParams(buildBannerLayoutParams());
        }
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClosed() {
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onNoAD(AdError error) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids an EventBus error if initView never registered this
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // Any non-null MessageEvent triggers a reload, whatever its contents.
        if (message == null) return;

        refreshUserInfo();
    }

    public void refreshUserInfo() {
        // Signed out means nothing happens. The request always targets the signed-in user, not
        // userId, and the result is not stored in user, so a withdrawal keeps using the income
        // loaded by initData.
        if (MyApp.getInstance().getCurrentUser() != null) {

            HttpRequests.SingletonHolder.getHttpRequests().requestUserInfo(new ApiCallback<ApiRequest<User>>(MyApp.getInstance(), false) {
                @Override
                public void onSuccess(ApiRequest<User> response) {
                    if (response.getData() == null) return;
                    tvNickName.setText(response.getData().getNickName());
                    tvSignature.setText(response.getData().getSelfDescr());
                    tvAlipay.setText(response.getData().getAlipayAccount());
                    tvRent.setText(StringUtils.formatDecimal(new BigDecimal(response.getData().getRentIncome()), 2) + "");
                    // The chat-nickname update is wrapped so that an exception there still lets
                    // the app-wide user record and the avatar update below go ahead.
                    try {
                        //环信
                        EMClient.getInstance().updateCurrentUserNick(response.getData().getNickName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Pushes the fresh profile into the app-wide user held by MyApp.
                    MyApp.getInstance().updateUserInfo(response.getData());
                    if (response.getData() == null) return;
                    if (!TextUtils.isEmpty(response.getData().getUserPhoto()) && response.getData().getUserPhoto().contains("https://thirdwx")) {
                        ImageLoadUtils.loadAvatar(PersonalInfoActivity.this.activity, imgPhoto, response.getData().getUserPhoto(), 15);
                    } else {
                        ImageLoadUtils.loadAvatar(PersonalInfoActivity.this.activity, imgPhoto, HttpConstant.IMAGE_BASEURL + response.getData().getUserPhoto(), 15);
                    }
                }

                @Override
                public void onFailure(ApiException e) {
                }
            }, MyApp.getInstance().getCurrentUser().getUserId());
        }
    }


    private void configureBanner(UnifiedBannerView bv) {
        // Reports the bid result for every banner that is received. The bid value 300 is set only
        // when AdUtils says bidding is enabled.
        BidResultReporter.reportBidResult(bv);
        if (AdUtils.isBidEnabled()) {
            bv.setBidECPM(300);
        }
    }
    /****************gdt *********************/


}
