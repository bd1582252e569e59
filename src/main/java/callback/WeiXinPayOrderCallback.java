/*
 * Forwards the prepay data of a successful reply (code "0") to PayActivity.requestWxPay, otherwise
 * toasts the server's message; failures are toasted too.
 */
package callback;

import com.lorrivia.rentrentbike.activity.home.PayActivity;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.WeiXinPayResultVo;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;

import app.util.ToastUtils;

/**
 * order/toPay for WeChat pay: the prepay data goes on to PayActivity.requestWxPay.
 */
public class WeiXinPayOrderCallback extends ApiCallback<ApiRequest<WeiXinPayResultVo>> {
    private final PayActivity payActivity;

    public WeiXinPayOrderCallback(PayActivity payActivity, BaseActivity activity) {
        super(activity);
        this.payActivity = payActivity;
    }

    @Override
    public void onSuccess(ApiRequest<WeiXinPayResultVo> request) {
        // Replies with any other code arrive as normal data rather than as errors, so their
        // message is shown here and no payment is started.
        if ("0".equals(request.getCode())) {
            PayActivity.requestWxPay(payActivity, request.getData());
        } else {
            ToastUtils.showWithThrottle(request.getMsg());
        }
    }

    /**
     * Every ApiException reaches this method through the default chain of onApiError and
     * onFailure.
     */
    @Override
    public void onError(ApiException e) {
        ToastUtils.showWithThrottle(e.getErrorMsg());
    }
}
