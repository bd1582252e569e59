/*
 * Shows one rentable motorbike, fetched by the id that startMotorDetail passes in, and lets the
 * user share, favorite, block, report, chat with the owner or start an order. initData requests
 * the detail and then either renders it through renderMotorItem or closes the page. Until that
 * request succeeds, motorItem is null, and every click path checks for it. Every button except the
 * owner-profile one first requires a signed-in user. Server actions go through performAction, and
 * an order event on the EventBus closes the page between initListener and onDestroy.
 */
package com.lorrivia.rentrentbike.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import chat.ImManager;

import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.activity.AuthActivity;
import com.lorrivia.rentrentbike.activity.WebViewActivity;
import com.lorrivia.rentrentbike.activity.mine.PersonalInfoActivity;
import com.lorrivia.rentrentbike.adapter.MotorBannerAdapter;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.EventMsgToOrder;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.holder.MotorBannerHolder;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpConstant;
import com.lorrivia.rentrentbike.network.HttpRequests;
import com.lorrivia.rentrentbike.utils.ColorArcProgressBar;
import com.lorrivia.rentrentbike.widget.CustomIndicatorView;
import com.tencent.smtt.sdk.WebView;
import com.zhpan.bannerview.BannerViewPager;

import app.util.ChatGroupManager;
import app.util.ImageLoadUtils;
import app.util.NumberFormatUtils;
import app.util.ToastUtils;
import app.util.WeChatUtils;

import dialog.NoticeDialog;

import org.greenrobot.eventbus.ThreadMode;

import callback.ApiCallback;

public class MotorDetailActivity extends BaseActivity {
    public static final String TAG = MotorDetailActivity.class.getName();
    @BindView(R.id.btnBack)
    public Button btnBack;
    @BindView(R.id.tvTitleRight)
    public TextView tvTitleRight;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.btnRight)
    public Button btnRight;
    @BindView(R.id.vg_album)
    public BannerViewPager<String, MotorBannerHolder> vgAlbum;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(R.id.tv_rent)
    public TextView tvRent;
    @BindView(R.id.tv_cash)
    public TextView tvCash;
    @BindView(R.id.tv_capacity)
    public TextView tvCapacity;
    @BindView(R.id.tv_mileage)
    public TextView tvMileage;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.image_user_header)
    public ImageView imageUserHeader;
    @BindView(R.id.tv_user_nick_name)
    public TextView tvUserNickName;
    @BindView(R.id.tv_user_description)
    public TextView tvUserDescription;
    @BindView(R.id.bar1)
    public ColorArcProgressBar bar1;
    @BindView(R.id.btn_contact)
    public TextView btnContact;
    @BindView(R.id.btn_commit_order)
    public TextView btnCommitOrder;
    @BindView(R.id.space_money_ll)
    public LinearLayout spaceMoneyLl;
    @BindView(R.id.img_collect)
    public ImageView imgCollect;
    @BindView(R.id.btn_collect)
    public LinearLayout btnCollect;
    @BindView(R.id.btn_block)
    public LinearLayout btnBlock;
    @BindView(R.id.btn_report)
    public LinearLayout btnReport;
    @BindView(R.id.ic_product_demo)
    public ImageView icProductDemo;
    @BindView(R.id.indicator_view)
    public CustomIndicatorView indicatorView;
    /**
     * Static, so every instance shares it, and it is read only when renderMotorItem runs. It must
     * therefore be set before the detail request completes to have any effect.
     */
    public static boolean pendingSellMode = false;
    /**
     * Detail from the server, null until initData's request succeeds. performAction flips its
     * favorite flag locally after a collect or uncollect request succeeds.
     */
    public MotorItem motorItem;

    /**
     * Built on the first showRuleDialog call together with checkRule and ruleWebView, then reused
     * for every later order attempt.
     */
    public Dialog rulesDialog;
    public CheckBox checkRule;
    public WebView ruleWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_motor_detail;
    }

    /**
     * 设置卖家模式
     */
    public static void setPendingSellMode(boolean pendingSellMode) {
        // Each opening list hands its own mode on, so the flag follows the list that opened the page.
        MotorDetailActivity.pendingSellMode = pendingSellMode;

    }

    /**
     * Opens the page for the given id with request code 0. initData reads the same "id" extra and
     * falls back to -1 when it is missing.
     */
    public static void startMotorDetail(BaseActivity activity, int id) {
        Intent intent = new Intent(activity, MotorDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void initView() {
        super.initView();
        btnRight.setBackground(getDrawable(R.drawable.ic_share));
        btnRight.setVisibility(View.VISIBLE);

        // The share action sends icProductDemo, which renderMotorItem fills with the first album
        // image. A tap before the data arrives does nothing, because motorItem is still null.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (motorItem == null)
                    return;
                WeChatUtils.getInstance().shareViewToWeChat(motorItem.getDrivingLicModel() + MotorDetailActivity.this.getString(R.string.share_desc), icProductDemo, 0);
            }
        });
        tvTitle.setText(R.string.motory_detail);
        // renderMotorItem later replaces the value with one based on the seller's credit score.
        // The sizes set here stay.
        bar1.setDiameter(40);//直径
        bar1.setCurrentValues(70);//值
        bar1.setTextSize(7);//字体大小
        bar1.setHintSize(6);//单位字体大小
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra yields -1, which is sent to the server unchanged. The page then closes
        // or renders depending on which branch the response takes.
        int mortoId = getIntent().getIntExtra("id", -1);
        HttpRequests.SingletonHolder.getHttpRequests()
                .requestMotorDetail(mortoId, new ApiCallback<ApiRequest<MotorItem>>(activity) {
                    @Override
                    public void onSuccess(ApiRequest<MotorItem> response) {
                        motorItem = response.getData();
                        // A successful call with no data is treated as a missing bike: the user is
                        // told, and the page closes rather than showing empty fields.
                        if (motorItem == null) {
                            showToast(R.string.error_not_motor);
                            finish();
                        } else {
                            renderMotorItem(motorItem);
                        }
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        // Failures also close the page, so it never stays open with motorItem
                        // still unset.
                        ToastUtils.showWithThrottle(exception.getErrorMsg());
                        finish();
                    }
                });

    }

    @Override
    public void initListener() {
        super.initListener();
        // This registration pairs with unregisterEventBus in onDestroy. onOrderEvent receives
        // EventMsgToOrder only between the two calls.
        registerEventBus(this);

    }

    /**
     * Makes the page read-only for a bike awaiting sale. It hides favoriting and the money row,
     * and disables ordering under a fixed label.
     */
    public void showPendingSaleState() {
        btnCollect.setVisibility(View.GONE);
        btnCommitOrder.setText("待出售");
        btnCommitOrder.setEnabled(false);
        spaceMoneyLl.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_block, R.id.btn_collect, R.id.btn_commit_order, R.id.btn_contact, R.id.btn_report, R.id.btn_see_user_detail})
    public void onClick(View view) {
        // The owner-profile button is the only one open to guests. Any other tap without a user
        // shows a hint and opens AuthActivity with the login-to-main action.
        if (getCurrentUser() == null && view.getId() != R.id.btn_see_user_detail) {
            showToast(R.string.hint_login);
            openActivity(AuthActivity.class, false, Constants.LOGIN_TO_MAIN_ACTION);
            return;
        }
        switch (view.getId()) {
            case R.id.btn_block:
                performAction(Constants.MotorDetailActionType.BLOCK);
                break;
            case R.id.btn_collect:
                // The current favorite flag picks the request. With no motorItem it chooses
                // COLLECT, which performAction then rejects with an empty-data toast.
                if (motorItem != null && motorItem.isFavorite()) {
                    performAction(Constants.MotorDetailActionType.COLLECT_CANCEL);
                } else {
                    performAction(Constants.MotorDetailActionType.COLLECT);
                }
                break;
            case R.id.btn_commit_order:
                if (motorItem != null)
                    showRuleDialog();
                break;
            case R.id.btn_contact:
                if (motorItem == null)
                    break;
                // The user must confirm a risk warning first. Only then does the owner chat open,
                // and once its group is ready the bike's model text is sent to the owner.
                new NoticeDialog(this, getString(R.string.risk_warning), getString(R.string.risk_content), getString(R.string.commin_sure), getString(R.string.commin_cancle), true, new NoticeDialog.ConfirmListener() {
                    @Override
                    public void callback() {
                        ChatGroupManager.getInstance().openChatWithOwner(MotorDetailActivity.this, motorItem, false, new ChatGroupManager.ChatStartCallback() {
                            @Override
                            public void onGroupReady(String groupId, boolean fromCache) {
                                ImManager.sendTextToUser(motorItem.getUserId(),motorItem.getDrivingLicModel());

                            }
                        }, 0);

                    }
                }, new NoticeDialog.CancelListener() {
                    // Cancelling only closes the dialog.
                    @Override
                    public void callback() {
                    }
                }).show();

                break;
            case R.id.btn_report:
                performAction(Constants.MotorDetailActionType.REPORT);
                break;
            case R.id.btn_see_user_detail:
                if (motorItem != null)
                    PersonalInfoActivity.launch(activity, motorItem.getUserId());
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    /**
     * Builds the rules dialog once and reuses it. Each showing unchecks the consent box and
     * reloads the rules page, so consent from an earlier attempt never carries over.
     */
    private void showRuleDialog() {
        if (rulesDialog == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_motro_detail_rule, null);
            contentView.findViewById(R.id.btn_close).setOnClickListener(v -> rulesDialog.dismiss());
            ruleWebView = contentView.findViewById(R.id.webview);
            checkRule = contentView.findViewById(R.id.check_rule);
            contentView.findViewById(R.id.btn_buy_ins).setOnClickListener(v -> WebViewActivity.launchFromActivity(activity, HttpConstant.BUY_INS, "购买保险"));
            // Agreeing is refused until the box is checked. After that, the dialog closes and
            // SubmitOrderActivity starts with the current motorItem.
            contentView.findViewById(R.id.btn_agress).setOnClickListener(v -> {
                if (!checkRule.isChecked()) {
                    showToast(R.string.toast_access_rule_rent);
                    return;
                }
                rulesDialog.dismiss();
                SubmitOrderActivity.launchSubmitOrder(activity, motorItem);
            });
            rulesDialog = new Dialog(activity, R.style.AlertDialogStyle);
            // Not cancelable, so only the close and agree buttons dismiss it.
            rulesDialog.setCancelable(false);
            rulesDialog.setContentView(contentView);

        }
        rulesDialog.show();
        checkRule.setChecked(false);
        ruleWebView.loadUrl(HttpConstant.WEB_RENT_RULE);
    }

    private void renderMotorItem(MotorItem motorItem) {
        // The first image goes into icProductDemo, the view that the share button sends. If there
        // are no images, that view stays unloaded.
        if (motorItem.getImages() != null && motorItem.getImages().size() > 0)
            ImageLoadUtils.loadUrl(activity, icProductDemo, HttpConstant.IMAGE_BASEURL + motorItem.getImages().get(0));
        tvTitle.setText(motorItem.getDrivingLicModel());
        imgCollect.setSelected(motorItem.isFavorite());
        vgAlbum
                .setAutoPlay(true)
                .setAdapter(new MotorBannerAdapter())
                .setCanLoop(true)
                .setIndicatorView(indicatorView)
                .create(motorItem.getImages());

        // Rent and deposit go through formatDecimal. The other figures get a unit suffix appended
        // directly; for example, a capacity of 125 shows as 125CC.
        tvRent.setText(NumberFormatUtils.formatDecimal(motorItem.getRent()));
        tvCash.setText(NumberFormatUtils.formatDecimal(motorItem.getCashPledge()) + "元");
        tvCapacity.setText(motorItem.getCapacity() + "CC");
        tvMileage.setText(motorItem.getMileage() + "KM");
        tvAge.setText(motorItem.getAge() + "年");
        tvAddress.setText(motorItem.getAddress());


        // A photo string that contains the absolute address prefix checked here is loaded as it
        // is. Any other value, including an empty one, is appended to IMAGE_BASEURL.
        if (!TextUtils.isEmpty(motorItem.getUserPhoto()) && motorItem.getUserPhoto().contains("https://thirdwx")) {
            ImageLoadUtils.loadUrlAlt(activity, imageUserHeader,motorItem.getUserPhoto());

        } else
            ImageLoadUtils.loadUrlAlt(activity, imageUserHeader, HttpConstant.IMAGE_BASEURL + motorItem.getUserPhoto());
        tvUserNickName.setText(motorItem.getNickName());
        tvUserDescription.setText(motorItem.getSelfDescr());

        tvDescription.setText(motorItem.getDescription());


        // The arc shows the credit score plus one; for example, a score of 80 displays 81.
        bar1.setCurrentValues(motorItem.getCreditScore() + 1.0F);
        // Pending-sale styling applies only when the static flag is on and the bike reports isSell
        // equal to 1.
        if (pendingSellMode && motorItem.getIsSell() == 1) {
            showPendingSaleState();
        }

    }


    /**
     * Any EventMsgToOrder, delivered on the main thread, closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(EventMsgToOrder eventMsgToOrder) {
        finish();
    }

    /**
     * Sends a block, collect, uncollect or report request for the current bike. Nothing is sent
     * while motorItem is null.
     */
    public void performAction(final Constants.MotorDetailActionType action) {

        if (motorItem == null) {
            showToast(R.string.error_empty_data);
            return;
        }
        HttpRequests.SingletonHolder.getHttpRequests()
                .requestMotorAction(action, motorItem.getId(), new ApiCallback<ApiRequest>(activity) {
                    @Override
                    public void onSuccess(ApiRequest success) {
                        showToast(action.successResID);
                        // Blocking closes the page. Collect and uncollect update both the local
                        // flag and the icon, so the next tap on the favorite button sends the
                        // opposite request. Report only shows the toast.
                        if (action == Constants.MotorDetailActionType.BLOCK) {
                            finish();
                        } else if (action == Constants.MotorDetailActionType.COLLECT) {
                            motorItem.setFavorite(true);
                            imgCollect.setSelected(motorItem.isFavorite());
                        } else if (action == Constants.MotorDetailActionType.COLLECT_CANCEL) {
                            motorItem.setFavorite(false);
                            imgCollect.setSelected(motorItem.isFavorite());
                        }
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        // On failure, the local favorite state and the icon stay as they were.
                        ToastUtils.showWithThrottle(exception.getErrorMsg());
                    }
                });
    }
}
