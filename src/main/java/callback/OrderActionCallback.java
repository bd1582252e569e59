/*
 * Handles the reply to an order change: it shows success and reloads the order list, and for a
 * cancellation it opens a chat with the other party.
 */
package callback;

import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.bean.OrderInfo;
import com.lorrivia.rentrentbike.fragment.MainOrderChildListFragment;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;

import app.util.ToastUtils;

/**
 * order/cancelOrder (action -1) or order/updateOrderStatus (action = the new status): on success
 * the list reloads; a cancel also tells the other side in the chat.
 */
public class OrderActionCallback extends ApiCallback<ApiRequest> {
    private final MainOrderChildListFragment fragment;
    private final int action;
    private final OrderInfo info;

    public OrderActionCallback(MainOrderChildListFragment fragment, BaseActivity activity, int action, OrderInfo info) {
        super(activity);
        this.fragment = fragment;
        this.action = action;
        this.info = info;
    }

    @Override
    public void onSuccess(ApiRequest request) {
        fragment.showToast(R.string.success);
        fragment.loadDataWithHeader();
        if (action == -1) {
            // orderType 1 means the list belongs to the seller, so the buyer is the other party;
            // in every other case the seller is.
            boolean isSeller = fragment.orderType == 1;
            int otherId = isSeller ? info.getBuyerId() : info.getSellerId();
            MotorItem other = new MotorItem();
            other.setUserId(otherId);
            // The chat partner is built from the id alone, with "rent" followed by the id as
            // nickname, for example "rent42" for id 42.
            other.setNickName("rent" + otherId);
            fragment.startMotorChat(other, false, isSeller, R.string.success);
        }
    }

    /**
     * Overriding this last hook of the ApiCallback chain turns every failure into a throttled
     * toast.
     */
    @Override
    public void onError(ApiException e) {
        ToastUtils.showWithThrottle(e.getErrorMsg());
    }
}
