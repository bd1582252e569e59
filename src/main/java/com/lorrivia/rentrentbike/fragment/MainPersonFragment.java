/*
 * Shows the signed-in user's profile page and routes its menu taps. initView registers on the
 * default EventBus, sets up pull-to-refresh and writes the version label, and onDestroy
 * unregisters. Profile data comes from the user cached in MyApp. onResume draws that user
 * directly, while a pull or any non-null MessageEvent calls refreshUserInfo, which fetches the
 * user, stores it in MyApp and redraws through bindUserInfo. onClick dispatches by view id to
 * other screens, web pages, confirmation dialogs, logout or account closing.
 */
package com.lorrivia.rentrentbike.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.activity.AuthActivity;
import com.lorrivia.rentrentbike.activity.WebViewActivity;
import com.lorrivia.rentrentbike.activity.mine.EmergencyContactActivity;
import com.lorrivia.rentrentbike.activity.mine.FavoritesActivity;
import com.lorrivia.rentrentbike.activity.mine.KnightCertificationActivity;
import com.lorrivia.rentrentbike.activity.mine.MyCarActivity;
import com.lorrivia.rentrentbike.activity.mine.PersonalInfoActivity;
import com.lorrivia.rentrentbike.activity.mine.VerifiedActivity;
import com.lorrivia.rentrentbike.base.BaseV4Fragment;
import com.lorrivia.rentrentbike.bean.MessageEvent;
import com.lorrivia.rentrentbike.bean.User;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.im.ImChatActivity;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpConstant;
import com.lorrivia.rentrentbike.network.HttpRequests;
import com.lorrivia.rentrentbike.utils.ColorArcProgressBar;

import app.util.AppUtils;
import app.util.ImageLoadUtils;
import app.util.ToastUtils;

import dialog.NoticeDialog;

import org.greenrobot.eventbus.ThreadMode;

import callback.ApiCallback;

/**
 * 说明：个人信息
 */
public class MainPersonFragment extends BaseV4Fragment{
    /**
     * These fields are assigned by MainPersonFragment_ViewBinding's constructor and nulled by its
     * unbind(), so they are usable only between those two calls.
     */
    @BindView(R.id.imgIcon)
    public ImageView imgIcon;
    @BindView(R.id.bar1)
    public ColorArcProgressBar bar1;
    @BindView(R.id.tvNiceName)
    public TextView tvNiceName;
    @BindView(R.id.tvMsg)
    public TextView tvMsg;

    @BindView(R.id.img1)
    public ImageView img1;
    @BindView(R.id.img2)
    public ImageView img2;
    @BindView(R.id.img3)
    public ImageView img3;
    @BindView(R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    @BindView(R.id.card_quest)
    public CardView card_quest;


    @Override
    public int getLayoutId() {
        // The binding requires every id named in @BindView and @OnClick to exist in this layout.
        return R.layout.fg_main_person;
    }

    @Override
    public void initView() {
        // Paired with the EventBus.getDefault() call in onDestroy(); keep the two in step if either moves.
        EventBus.getDefault().register(MainPersonFragment.this);
        // The arc stays at 0 until bindUserInfo sets it to 100 once a user is drawn.
        bar1.setCurrentValues(0);
        bar1.setTextSize(9);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refreshUserInfo only starts the request, so the spinner is turned off right away
                // instead of when the response arrives.
                refreshUserInfo();
                refreshLayout.setRefreshing(false);
            }
        });
        // The version text is the version name from AppUtils followed by a fixed build suffix
        // written into the string.
        tvVersion.setText("版本号："+ AppUtils.getVersionName(MyApp.getAppContext())+"  (build:45)");
    }

    /**
     * Does nothing when no user is cached. Otherwise it requests that user by id; on success it
     * pushes the nickname to the chat client, replaces the cached user in MyApp and redraws from
     * the cached copy.
     */
    public void refreshUserInfo() {
        if (MyApp.getInstance().getCurrentUser()!=null){
            HttpRequests.SingletonHolder.getHttpRequests().requestUserInfo(new ApiCallback<ApiRequest<User>>(MyApp.getInstance(), false) {
                @Override
                public void onSuccess(ApiRequest<User> request) {
                    // An exception from the chat client is only printed, so the cache update and
                    // redraw below still run. A missing or empty nickname skips the sync.
                    try {
                        if (request.getData() != null && !TextUtils.isEmpty(request.getData().getNickName())) {
                            EMClient.getInstance().updateCurrentUserNick(request.getData().getNickName());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MyApp.getInstance().updateUserInfo(request.getData());
                    bindUserInfo(MyApp.getInstance().getCurrentUser());
                }

                // A failed refresh is ignored and the current display is left as it is.
                @Override
                public void onError(ApiException e) {

                }
            }, MyApp.getInstance().getCurrentUser().getUserId());
        }
    }
    /**
     * Each of the thirteen ids listed has a case in the switch below. An id added here without a
     * case would be silently ignored.
     */
    @OnClick({R.id.lnUserInfo, R.id.lnVerified,R.id.lnCertification,R.id.lnContact,R.id.card_collection,R.id.card_about,R.id.card_agreement,R.id.card_sign_out,R.id.card_login_out,R.id.card_car,R.id.card_insurance,R.id.card_quest,R.id.card_private})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.card_quest:
                WebViewActivity.launchFromActivity(activity, HttpConstant.ANSWER, getString(R.string.mine_quest));
                break;
            case R.id.card_private:
                WebViewActivity.launchFromActivity(activity, HttpConstant.PRIVACY, getString(R.string.user_privacy_title));
                break;
            case R.id.card_insurance:
                // Confirming opens a chat with Constants.APP_SCHEME as the target; cancelling
                // closes the dialog with no action.
                new NoticeDialog(getActivity(), getString(R.string.commin_title),getString(R.string.risk_content_mine),
                        getString(R.string.commin_sure), getString(R.string.commin_cancle), false, new NoticeDialog.ConfirmListener() {
                    @Override
                    public void callback() {
                        ImChatActivity.startChat(MainPersonFragment.this.activity, Constants.APP_SCHEME);
                    }
                }, new NoticeDialog.CancelListener() {
                    @Override
                    public void callback() {
                    }
                }).show();
                break;
            case R.id.lnUserInfo:
                PersonalInfoActivity.launch(activity, getUserLevel());
                break;
            case R.id.card_car:
                intent=new Intent(getContext(), MyCarActivity.class);
                startActivity(intent);
                break;
            case R.id.lnVerified:
                intent = new Intent(getContext(), VerifiedActivity.class);
                startActivity(intent);
                break;
            case R.id.lnCertification:
                intent = new Intent(getContext(), KnightCertificationActivity.class);
                startActivity(intent);
                break;
            case R.id.lnContact:
                intent = new Intent(getContext(), EmergencyContactActivity.class);
                startActivity(intent);
                break;
            case R.id.card_collection:
                startActivity(new Intent(getContext(), FavoritesActivity.class));
                break;
            case R.id.card_about:
                WebViewActivity.launchFromActivity(activity, HttpConstant.WEB_ABOOUT, getString(R.string.title_about));
                break;
            case R.id.card_agreement:
                WebViewActivity.launchFromActivity(activity, HttpConstant.WEB_APP_RULE, getString(R.string.user_agreement_title));
                break;
            case R.id.card_login_out:
                logout();
                break;
            case R.id.card_sign_out:
                // Closing the account needs confirmation: only the confirm listener calls
                // closeAccount, and cancel does nothing.
                new NoticeDialog(activity, getString(R.string.risk_warning),getString(R.string.close_account),
                        getString(R.string.commin_sure), getString(R.string.commin_cancle), false, new NoticeDialog.ConfirmListener() {
                    @Override
                    public void callback() {
                        closeAccount();
                    }
                }, new NoticeDialog.CancelListener() {
                    @Override
                    public void callback() {
                    }
                }).show();
                break;
        }
    }

    /**
     * Sends the close-account request. A response code of "0" clears the local session through
     * MyApp.logout() and opens AuthActivity. Any other code shows the server's message, and
     * request errors show the error text.
     */
    private void closeAccount(){
        HttpRequests.SingletonHolder.getHttpRequests().requestCloseAccount(new ApiCallback<ApiRequest<String>>(getActivity()) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());
            }

            @Override
            public void onSuccess(ApiRequest<String> request) {
                if ("0".equals(request.getCode())) {
                    MyApp.getInstance().logout();
                    startActivity(new Intent(getActivity(), AuthActivity.class));
                } else {
                    ToastUtils.showWithThrottle(request.getMsg());
                }
            }
        });
    }
    /**
     * Same flow as closeAccount, except that success finishes the host activity instead of
     * starting AuthActivity.
     */
    private void logout(){
        HttpRequests.SingletonHolder.getHttpRequests().requestUserAuthLogout(new ApiCallback<ApiRequest<User>>(getActivity()) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());
            }

            @Override
            public void onSuccess(ApiRequest<User> request) {
                if ("0".equals(request.getCode())) {
                    MyApp.getInstance().logout();
                    MainPersonFragment.this.activity.finish();
                } else {
                    ToastUtils.showWithThrottle(request.getMsg());
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView() with the same EventBus.getDefault() instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the cached user on every resume without a network call, so anything stored
        // in MyApp in the meantime appears on return.
        User user = MyApp.getInstance().getCurrentUser();
        if (user != null) {
            bindUserInfo(user);
        }
    }

    private void bindUserInfo(User user) {
        if (!TextUtils.isEmpty(user.getUserPhoto())&&user.getUserPhoto().contains("https://thirdwx")){
            ImageLoadUtils.loadAvatar(getContext(), imgIcon ,user.getUserPhoto(), 15);
        }else {
            ImageLoadUtils.loadAvatar(getContext(), imgIcon ,HttpConstant.IMAGE_BASEURL + user.getUserPhoto(), 15);
        }
        bar1.setCurrentValues(100);
        tvNiceName.setText(user.getNickName());
        tvMsg.setText(user.getSelfDescr());
        // Only -1, 1 and 2 have their own icon. Any other status, such as 0, falls to the default
        // ic_verifieds.
        switch (user.getIdCertStatus()){
            case -1:
                img1.setImageResource(R.drawable.ic_verifieds3);
                break;
            case 1:
                img1.setImageResource(R.drawable.ic_verifieds2);
                break;
            case 2:
                img1.setImageResource(R.drawable.ic_verifieds4);
                break;
            default:
                img1.setImageResource(R.drawable.ic_verifieds);
                break;
        }
        // Same mapping as the ID status above, but with the knight icons and ic_knights as the
        // default.
        switch (user.getDriverCertStatus()){
            case -1:
                img2.setImageResource(R.drawable.ic_knights3);
                break;
            case 1:
                img2.setImageResource(R.drawable.ic_knights2);
                break;
            case 2:
                img2.setImageResource(R.drawable.ic_knights4);
                break;
            default:
                img2.setImageResource(R.drawable.ic_knights);
                break;
        }
        // Only a contact status of exactly 1 selects ic_contacts2; every other value uses
        // ic_contacts.
        if (user.getEmergyContactStatus()==1){
            img3.setImageResource(R.drawable.ic_contacts2);
        }else {
            img3.setImageResource(R.drawable.ic_contacts);
        }
    }

    /**
     * Events arrive on the main thread. The event's contents are never read: any non-null
     * MessageEvent simply triggers a server refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event == null) {
            return;
        }
        refreshUserInfo();
    }
}
