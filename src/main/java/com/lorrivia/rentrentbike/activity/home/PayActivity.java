/*
 * Shows an order passed in through the intent, lets the user pick one of three payment methods
 * and, after a confirmation dialog, asks the server to create the payment before handing it to the
 * Alipay or WeChat SDK. initData fills the order views and may load a banner ad into the express
 * container. initListener keeps the three method checkboxes exclusive, and onClick maps the
 * checked box to payType. Alipay runs on a worker thread and returns its result through
 * payHandler, which posts EventMsgToOrder and finishes on success; WeChat payment needs wxApi,
 * which only onClick creates.
 */
package com.lorrivia.rentrentbike.activity.home;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.EventMsgToOrder;
import com.lorrivia.rentrentbike.bean.OrderInfo;
import com.lorrivia.rentrentbike.bean.PayResult;
import com.lorrivia.rentrentbike.bean.WeiXinPayResultVo;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.network.HttpConstant;
import com.lorrivia.rentrentbike.network.HttpRequests;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AdConfig;
import app.util.AdUtils;
import app.util.BidResultReporter;
import app.util.DateFormatUtil;
import app.util.DialogUtils;
import app.util.ImageLoadUtils;
import app.util.NumberFormatUtils;
import app.util.PreferenceStore;
import app.util.SpanUtils;
import app.util.ToastUtils;

import java.util.Map;

import callback.PayOrderCallback;
import callback.WeiXinPayOrderCallback;

/**
 * 支付界面
 */
public class PayActivity extends BaseActivity  implements UnifiedBannerADListener {

    public static final String TAG7 = "PayActivity";


    @BindView(R.id.btnBack)
    public Button btnBack;
    @BindView(R.id.tvTitleRight)
    public TextView tvTitleRight;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.btnRight)
    public Button btnRight;
    @BindView(R.id.img_motor)
    public ImageView imgMotor;
    @BindView(R.id.check_rule)
    public CheckBox checkRule;
    @BindView(R.id.tv_order_no)
    public TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.tv_order_amount)
    public TextView tvOrderAmount;
    @BindView(R.id.tv_order_amount_detail)
    public TextView tvOrderAmountDetail;
    @BindView(R.id.btn_pay)
    public TextView btnPay;
    @BindView(R.id.check_authpay)
    public CheckBox checkAuthpay;
    @BindView(R.id.check_weixinauthpay)
    public CheckBox checkWeiXinauthpay;
    @BindView(R.id.express_container)
    public FrameLayout mExpressContainer;
    /**
     * Points at mExpressContainer once initData runs; loadBanner clears it and adds the banner
     * view.
     */
    public ViewGroup adContainer;

    public UnifiedBannerView bannerView;
    /**
     * Position id the current bannerView was built for, letting loadBanner reuse the banner while
     * the id is unchanged.
     */
    public String adPosId;
    public boolean adReceived;
    public OrderInfo orderInfo;
    /**
     * Set on every pay click from the checkbox state; being static, its last value is shared by
     * all PayActivity instances.
     */
    public static String payType;
    /**
     * Created and registered in onClick's WeChat branch; until then sendWxPayRequest shows a
     * failure toast instead of paying.
     */
    public IWXAPI wxApi;

    /**
     * Tag for the Alipay result message; payHandler does not check it, so any message it receives
     * is read as a result map.
     */
    public static final int SDK_PAY_FLAG = 1;
    public Context context;

    /**
     * Created while the activity is constructed, so it handles messages on the main thread;
     * startAlipay's worker thread uses it to bring the SDK result back to where toasts and
     * finish() can run.
     */
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map payV2 returned; the memo is shown for every outcome, but the
            // screen stays open unless the status matches.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            showToast(payResult.getMemo());

            // 返回的resultStatus为“9000”则代表支付成功
            if ("9000".equals(payResult.getResultStatus())) {
                // 支付成功逻辑
                EventBus.getDefault().post(new EventMsgToOrder());
                finish();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initData() {
        super.initData();

        // Precondition: the intent must carry a Serializable OrderInfo under "data", which
        // launchPayActivity supplies.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("data");

        // Images are optional and only the first is shown, so a null or empty list leaves imgMotor
        // unchanged.
        if (orderInfo.getImages() != null) {
            if (orderInfo.getImages().size() > 0){
                ImageLoadUtils.loadRoundedUrlActivity(activity, imgMotor, HttpConstant.IMAGE_BASEURL + orderInfo.getImages().get(0));
            }
        }

        tvOrderNo.setText("订单号: " + orderInfo.getOrderNo());
        tvOrderTime.setText("订单时间: " + orderInfo.getGmtCreate());

        String strAmount = String.valueOf(orderInfo.getOrderAmount());
        String str = "合计: " + strAmount + "元";
        // Only the amount is coloured red: if getOrderAmount() gives 120.0, the text "合计: 120.0元"
        // is red from index 4 to 9, found with indexOf so the prefix length is not hard-coded.
        SpanUtils.setColor(tvOrderAmount, str, Color.RED, str.indexOf(strAmount), str.indexOf(strAmount) + strAmount.length());

        // Shows how the total is formed as daily rent, "*", day count, "+", deposit, the same
        // formula SubmitOrderActivity uses for its total.
        tvOrderAmountDetail.setText(NumberFormatUtils.formatDecimal(orderInfo.getRealRent()) + "*" + orderInfo.getRealDayNum() + "+" + NumberFormatUtils.formatDecimal(orderInfo.getRealCashPledge()));

        adContainer = mExpressContainer;

        String startTime = (String)PreferenceStore.getInstance().get("SAVE_TIME","");
        String endTime =  String.valueOf(System.currentTimeMillis());
        // The banner is loaded only when isTimeExceeded reports true for the stored SAVE_TIME
        // against the current epoch milliseconds.
        Boolean aBoolean = DateFormatUtil.isTimeExceeded(String.valueOf(startTime), String.valueOf(endTime), 0L);
        if (aBoolean){
            loadBanner().loadAD();
        }
    }

    /**
     * Each listener acts only when its box becomes checked and then clears the other two, so at
     * most one method is checked; unchecking leaves all three clear, which onClick treats as
     * alipayFreezePay.
     */
    @Override
    public void initListener() {
        super.initListener();

        /**
         * 支付宝授权支付
         */
        checkAuthpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkRule.setChecked(false);
                    checkWeiXinauthpay.setChecked(false);
                }
            }
        });

        /**
         * 支付宝支付
         */
        checkRule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkAuthpay.setChecked(false);
                    checkWeiXinauthpay.setChecked(false);
                }
            }
        });

        /**
         * 微信支付
         */
        checkWeiXinauthpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkRule.setChecked(false);
                    checkAuthpay.setChecked(false);
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        tvTitle.setText(R.string.pay_title);
    }

    /**
     * Returns the banner for Constants.AD_ID_ONE, building a new one only when none exists or the
     * position id changed; the old one is destroyed and the container emptied first so only one
     * banner is attached. The refresh interval of 30 is reapplied on every call, and the caller
     * must still call loadAD().
     */
    public UnifiedBannerView loadBanner() {
        String posId = Constants.AD_ID_ONE;
        if (bannerView == null || !posId.equals(adPosId)) {
            if (this.bannerView != null) {
                this.bannerView.destroy();
            }
            bannerView = new UnifiedBannerView(this, posId, this);
            bannerView.setLoadAdParams(AdUtils.getLoadAdParams("banner"));
            adPosId = posId;

            adContainer.removeAllViews();
            adContainer.addView(bannerView, createBannerParams());
        }
        bannerView.setRefresh(30);
        return bannerView;
    }

    /**
     * Sizes the banner to the full screen width at a 6.4:1 ratio, e.g. a width of 1080 gives
     * height round(168.75) = 169 pixels.
     */
    private FrameLayout.LayoutParams createBannerParams() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        int screenWidth = size.x;
        int height = Math.round(screenWidth / 6.4f);
        return new FrameLayout.LayoutParams(screenWidth, height);
    }

    /**
     * Acts only while bannerView exists: it adds the download confirmation listener when AdConfig
     * enables it, then reports bidding through setupBanner.
     */
    @Override
    public void onADReceive() {
        if (bannerView != null) {
            adReceived = true;
            if (AdConfig.downloadConfirmEnabled) {
                bannerView.setDownloadConfirmListener(AdConfig.downloadConfirmListener);
            }
            setupBanner(bannerView);
        }
    }


    /**
     * This and the ad callbacks below do nothing, so a failed load, exposure or click leaves the
     * screen as it is.
     */
    @Override
    public void onNoAD(AdError error) {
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


    /**
     * Reports the bid result for each received banner; the fixed eCPM of 300 is set only when
     * AdUtils says bidding is enabled.
     */
    private void setupBanner(UnifiedBannerView bannerView) {
        BidResultReporter.reportBidResult(bannerView);

        if (AdUtils.isBidEnabled()) {
            bannerView.setBidECPM(300);
        }
    }


    /**
     * payType rule: "tenPay" if the WeChat box is checked, otherwise "alipay" when checkRule is
     * checked and "alipayFreezePay" in every other case, including when no box is checked. The
     * request is sent only after the user confirms the pay_warning dialog.
     */
    @OnClick(R.id.btn_pay)
    public void onClick() {
        if (checkRule.isChecked()) {
            payType = "alipay";
        } else {
            payType = "alipayFreezePay"; //授权付款
        }

        if (checkWeiXinauthpay.isChecked()) {//微信支付
            payType = "tenPay";
        }

        String text = getString(R.string.pay_warning);
        DialogUtils.showConfirm(activity, text, v -> {
            // Reads the checkbox again at confirmation time to choose the request; wxApi is
            // rebuilt and registered on each confirmed WeChat payment.
            if (checkWeiXinauthpay.isChecked()) {
                wxApi = WXAPIFactory.createWXAPI(this, null);
                wxApi.registerApp("YOUR_WX_APP_ID");
                // Returns before any server order is requested when WeChat is not installed.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.show("您的设备未安装微信客户端");
                    return;
                }
                HttpRequests.SingletonHolder.getHttpRequests().requestWeiXinPayOrder(orderInfo.getOrderNo(), payType, new WeiXinPayOrderCallback(this, activity));
            } else {
                HttpRequests.SingletonHolder.getHttpRequests().requestPayOrder(orderInfo.getOrderNo(), payType, new PayOrderCallback(this, activity));
            }
        });
    }


    /**
     * Recomputes the banner size after a rotation, since createBannerParams depends on the current
     * screen width.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (bannerView != null) {
            bannerView.setLayoutParams(createBannerParams());
        }
    }

    /**
     * Destroys the banner together with the screen so the ad view is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    /**
     * Static entry point that forwards a server-built WeChat payment to the given instance's
     * private sendWxPayRequest.
     */
    public static void requestWxPay(PayActivity activity, WeiXinPayResultVo resultVo) {
        activity.sendWxPayRequest(resultVo);
    }

    /**
     * Static entry point that starts Alipay on the given instance with the order string from the
     * server.
     */
    public static void requestAlipay(PayActivity activity, String orderParams) {
        activity.startAlipay(orderParams);
    }

    /**
     * Opens PayActivity with the order under "data", the key initData reads back.
     */
    public static void launchPayActivity(BaseActivity activity, OrderInfo orderInfo) {
        activity.openActivity(PayActivity.class, orderInfo, "data");
    }

    /**
     * 在子线程中调起支付宝支付，结果交给 payHandler 处理
     */
    private void startAlipay(final String orderParams) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread and only posts the
        // result map to payHandler instead of touching views.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(PayActivity.this).payV2(orderParams, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * Builds a WeChat PayReq from the server response; packageValue is the fixed "Sign=WXPay" that
     * WeChat app payment expects, and the other fields must match what the server signed into
     * paySign.
     */
    private void sendWxPayRequest(WeiXinPayResultVo resultVo) {
        if (resultVo != null && wxApi != null) {
            PayReq request = new PayReq();
            request.appId = resultVo.getAppId();
            request.partnerId = resultVo.getMechId();
            request.prepayId = resultVo.getPrepayId();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = resultVo.getNonceStr();
            request.timeStamp = resultVo.getTimeStamp();
            request.sign = resultVo.getPaySign();
            wxApi.sendReq(request);
        } else {
            ToastUtils.show("创建订单失败!");
        }
    }
}
