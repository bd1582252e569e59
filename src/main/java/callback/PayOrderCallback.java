/*
 * Passes the order string from a successful reply (code "0") to PayActivity.requestAlipay, and
 * otherwise shows the server's message.
 */
package callback;

import com.lorrivia.rentrentbike.activity.home.PayActivity;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;

import app.util.ToastUtils;

/**
 * order/toPay for Alipay: the signed order string goes on to PayActivity.requestAlipay.
 */
public class PayOrderCallback extends ApiCallback<ApiRequest<String>> {
    private final PayActivity payActivity;

    public PayOrderCallback(PayActivity payActivity, BaseActivity activity) {
        super(activity);
        this.payActivity = payActivity;
    }

    @Override
    public void onSuccess(ApiRequest<String> request) {
        // A reply can arrive normally yet carry a code other than "0"; that case never reaches
        // onError, so it is toasted here.
        if ("0".equals(request.getCode())) {
            PayActivity.requestAlipay(payActivity, request.getData());
        } else {
            ToastUtils.showWithThrottle(request.getMsg());
        }
    }

    /**
     * Transport and conversion failures end here as a throttled toast of the error message.
     */
    @Override
    public void onError(ApiException e) {
        ToastUtils.showWithThrottle(e.getErrorMsg());
    }
}
