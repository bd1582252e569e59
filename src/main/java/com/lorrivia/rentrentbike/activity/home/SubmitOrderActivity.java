/*
 * Shows a vehicle passed in through the intent, lets the user enter a number of rental days and
 * keeps a live total of days times daily rent plus deposit. On the pay button it submits the order
 * with the day count and, on success, opens PayActivity with the returned OrderInfo and closes
 * itself. initData loads the fields, installs the day watcher and then sets the default of 7 days,
 * which computes the first total.
 */
package com.lorrivia.rentrentbike.activity.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.bean.OrderInfo;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpConstant;
import com.lorrivia.rentrentbike.network.HttpRequests;

import app.util.ImageLoadUtils;
import app.util.NumberFormatUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import callback.ApiCallback;

/**
 * 提交订单界面
 */
public class SubmitOrderActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.btnBack)
    public Button btnBack;
    @BindView(R.id.tvTitleRight)
    public TextView tvTitleRight;
    @BindView(R.id.btnRight)
    public Button btnRight;
    @BindView(R.id.btn_pay)
    public Button btnPay;
    @BindView(R.id.image_motor)
    public ImageView imageMotor;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(R.id.tv_rent)
    public TextView tvRent;
    @BindView(R.id.tv_cash)
    public TextView tvCash;
    @BindView(R.id.edit_rent_day)
    public EditText editRentDay;
    @BindView(R.id.tv_rent_total_price)
    public TextView tvRentTotalPrice;

    /**
     * From the intent's "data" extra, which launchSubmitOrder supplies; initData needs it present.
     */
    public MotorItem motorItem;
    /**
     * Daily rent, replaced by the vehicle's rent in initData before the watcher is installed.
     */
    public double rent = 0.00;
    /**
     * Deposit, added once to the total whatever the number of days.
     */
    public double cashPledge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    public void initData() {
        super.initData();
        motorItem = (MotorItem) getIntent().getSerializableExtra("data");
        cashPledge = motorItem.getCashPledge();

        if (motorItem.getImages() != null) {
            if (motorItem.getImages().size() > 0) {
                ImageLoadUtils.loadRoundedUrlActivity(activity, imageMotor, HttpConstant.IMAGE_BASEURL + motorItem.getImages().get(0));
            }
        }

        tvDescription.setText(motorItem.getDescription());
        rent = motorItem.getRent();
        tvRent.setText(NumberFormatUtils.formatDecimal(rent) + "元");
        tvCash.setText(NumberFormatUtils.formatDecimal(cashPledge) + "元");
        // Temporary value: the setText("7") below replaces it with the full total.
        tvRentTotalPrice.setText(String.valueOf(rent));

        editRentDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                if (!StringUtils.isEmpty(str)) {
                    int i;
                    try {
                        i = Integer.parseInt(str);
                    } catch (NumberFormatException e) {
                        tvRentTotalPrice.setText("0");
                        return;
                    }
                    if (i < 1) {
                        i = 1;
                        // setText runs this watcher again with "1", which is not below 1, so it
                        // recurses only one level and both passes show the same total.
                        editRentDay.setText("1");
                    }
                    double v = i * rent + cashPledge;
                    tvRentTotalPrice.setText(NumberFormatUtils.formatDecimal(v));
                } else {
                    tvRentTotalPrice.setText("0");
                }
            }
        });

        // Set after the watcher is added so the default of 7 days computes the first total.
        editRentDay.setText("7");

    }


    @Override
    public void initView() {
        super.initView();

        tvTitle.setText(R.string.submit_order);

        statusBar.keyboardEnable(true).init();
    }


    /**
     * A blank or unparsable day count leaves i at 0 and stops with a toast; text below 1 cannot
     * reach here because the watcher rewrites it to 1.
     */
    @OnClick(R.id.btn_pay)
    public void onClick() {
        int i = 0;
        try {
            String str = editRentDay.getText().toString().trim();
            i = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (i == 0) {
            showToast("请输入租赁天数");
            return;
        }

        // Sends motorItem's id and userId with the day count; on success the server's OrderInfo is
        // passed straight to PayActivity.
        HttpRequests.SingletonHolder.getHttpRequests().requestSubmitOrder(motorItem.getId(), motorItem.getUserId(), i, new ApiCallback<ApiRequest<OrderInfo>>(activity) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showWithThrottle(e.getErrorMsg());
            }

            @Override
            public void onSuccess(ApiRequest<OrderInfo> request) {
                OrderInfo orderInfo = request.getData();

                PayActivity.launchPayActivity(SubmitOrderActivity.this.activity, orderInfo);
                // Finishing here means leaving PayActivity does not return to this form.
                SubmitOrderActivity.this.finish();
            }
        });
    }

    /**
     * Opens this screen with the vehicle under "data", the key initData reads.
     */
    public static void launchSubmitOrder(BaseActivity activity, MotorItem item) {
        activity.openActivity(SubmitOrderActivity.class, item, "data");
    }
}
