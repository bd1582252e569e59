/*
 * On a refund reply it shows a success toast and reloads the order list; any failure becomes a
 * throttled toast of its message.
 */
package callback;

import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.fragment.MainOrderChildListFragment;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;

import app.util.ToastUtils;

/**
 * order/refundPledge: on success a toast and the list reloads.
 */
public class RefundPledgeCallback extends ApiCallback<ApiRequest> {
    private final MainOrderChildListFragment fragment;

    public RefundPledgeCallback(MainOrderChildListFragment fragment, BaseActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiRequest request) {
        fragment.showToast(R.string.success);
        fragment.loadDataWithHeader();
    }

    /**
     * Overrides the last hook of the ApiCallback chain, so the default onApiError and onFailure
     * both end here.
     */
    @Override
    public void onError(ApiException e) {
        ToastUtils.showWithThrottle(e.getErrorMsg());
    }
}
