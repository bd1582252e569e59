/*
 * Shows one paged list of rental orders for a single order type, loaded from the server ten at a
 * time into a RecyclerView inside a SmartRefreshLayout. initView reads the type from the arguments
 * bundle, builds the adapter and connects pull-to-refresh to loadDataWithHeader and load-more to
 * loadOrderList. Both share the page field: page 1 replaces the list and later pages append to it.
 * Item buttons in the adapter either open a confirmation dialog whose OK sends a request to the
 * server, or open the chat, camera or payment screen. The list reloads from page 1 on each resume,
 * after the camera screen returns the matching result code, and after an order is restored.
 */
package com.lorrivia.rentrentbike.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ApiCallback;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

import callback.OrderActionCallback;
import callback.RefundPledgeCallback;

import chat.ImManager;

import com.hyphenate.chat.EMUserInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.activity.home.PayActivity;
import com.lorrivia.rentrentbike.activity.order.SellerCameraActivity;
import com.lorrivia.rentrentbike.adapter.MainHomeOrderItemAdapter;
import com.lorrivia.rentrentbike.base.BaseV4Fragment;
import com.lorrivia.rentrentbike.bean.EventMsgToOrder;
import com.lorrivia.rentrentbike.bean.MotorItem;
import com.lorrivia.rentrentbike.bean.OrderInfo;
import com.lorrivia.rentrentbike.im.ImChatActivity;
import com.lorrivia.rentrentbike.network.ApiException;
import com.lorrivia.rentrentbike.network.ApiRequest;
import com.lorrivia.rentrentbike.network.HttpRequests;
import com.lorrivia.rentrentbike.widget.CustomClassicFooter;
import com.lorrivia.rentrentbike.widget.CustomClassicHeader;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.util.ChatGroupManager;
import app.util.DialogUtils;
import app.util.ToastUtils;

/**
 * 首页订单列表切换界面
 */
public class MainOrderChildListFragment extends BaseV4Fragment {
    /**
     * log标签
     */
    public static final String TAG = MainOrderChildListFragment.class.getName(); //log tag
    @BindView(R.id.can_refresh_header)
    public CustomClassicHeader canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    public CustomClassicFooter canRefreshFooter;
    @BindView(R.id.can_content_view)
    public RecyclerView canContentView;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    /**
     * Read from the "type" argument in initView and used both to build the adapter and in every
     * list request; MainOrderFragment creates one instance with 0 and one with 1.
     */
    public int orderType;
    public MainHomeOrderItemAdapter adapter;
    /**
     * One-based number of the last requested page. loadDataWithHeader resets it to 1, load-more
     * increments it before the request, and a failed or empty later page steps it back by one.
     */
    public int page = 1;

    @Override
    public void initView() {
        // Relies on the arguments bundle set in newInstance; if the fragment was created without
        // it, getArguments() returns null and this line throws.
        orderType = getArguments().getInt("type");
        adapter = new MainHomeOrderItemAdapter(activity, orderType);
        bindAdapterListener();
        canContentView.setAdapter(adapter);
        canContentView.setLayoutManager(new LinearLayoutManager(activity));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadDataWithHeader();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request, and the callbacks in loadOrderList
                // undo that increment when needed. Example: with page 1 shown, a swipe up requests
                // page 2; if page 2 comes back empty, page returns to 1.
                page++;
                loadOrderList();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the camera screen finishes with this result code, autoRefresh plays the header
        // animation and fires the refresh listener, which reloads from page 1.
        if (resultCode == SellerCameraActivity.requestCode) {
            //SellerCameraActivity 返回后自动刷新列表
            refresh.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, so the list shows the server's current
        // orders whenever the user comes back.
        loadDataWithHeader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_main_order_child_list;
    }

    /**
     * Factory that stores the order type under the "type" key; initView reads it back under the
     * same key, so the two keys must match.
     */
    public static MainOrderChildListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MainOrderChildListFragment fragment = new MainOrderChildListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers OrderItemListener as the RentInListener and an anonymous RentOutListener. The
     * action integers passed to showOrderActionDialog here (5, 6 and -1) are forwarded unchanged
     * to requestOrderAction and to OrderActionCallback.
     */
    private void bindAdapterListener() {
        adapter.setListeners(new OrderItemListener(this), new MainHomeOrderItemAdapter.RentOutListener() {
            @Override
            public void confirmReceive(OrderInfo info) {
                showOrderActionDialog(R.string.order_dialog_receive_out, 5, info.getOrderNo(), info);
            }

            @Override
            public void openCamera(OrderInfo info) {
                // The camera only opens when getIdCertStatus() returns 2. For any other value a
                // toast and a confirm dialog appear, and confirming posts EventMsgToOrder(false),
                // which MainOrderFragment handles by reloading both lists.
                if (getUser().getIdCertStatus() != 2) {
                    showToast(R.string.str_hint_not_cert);
                    DialogUtils.showConfirm(activity, getString(R.string.str_hint_not_cert), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new EventMsgToOrder(false));
                        }
                    });
                } else {
                    SellerCameraActivity.start(MainOrderChildListFragment.this, info.getOrderNo());
                }
            }

            @Override
            public void reportError(OrderInfo orderInfo) {
                showOrderActionDialog(R.string.order_dialog_error_out, 6, orderInfo.getOrderNo(), orderInfo);
            }

            @Override
            public void contactRentee(OrderInfo orderInfo) {
                if (getUser().getIdCertStatus() != 2) {
                    showToast(R.string.str_hint_not_cert);
                }
                MotorItem thisMotor = new MotorItem();
                thisMotor.setUserId(orderInfo.getBuyerId());
                thisMotor.setNickName("rent" + orderInfo.getBuyerId());
                thisMotor.setNickName(orderInfo.getEasemobUserName());
                // The prefilled text, built around the order number, is sent to the buyer's user
                // ID before the chat screen opens with that same buyer ID.
                String motorMessage = "我是租客，关于订单：" + orderInfo.getOrderNo() + "，我想说：";
                ImManager.sendTextToUser(thisMotor.getUserId(), motorMessage);
                ImChatActivity.startChat(activity, orderInfo.getBuyerId());
            }

            @Override
            public void cancelOrder(OrderInfo orderInfo) {
                if (getUser().getIdCertStatus() != 2) {
                    showToast(R.string.str_hint_not_cert);
                }
                // Cancel uses action -1, the same code the RentInListener cancel path in
                // OrderItemListener sends.
                showOrderActionDialog(R.string.order_dialog_cancel_out, -1, orderInfo.getOrderNo(), orderInfo);
            }
        });
    }

    /**
     * Asks for page `page` of orderType with a page size of 10. The callbacks read the page field
     * when the response arrives, and that value decides whether the list is replaced or appended
     * and which spinner, header or footer, is stopped.
     */
    public void loadOrderList() {
        HttpRequests.SingletonHolder.getHttpRequests().requestOrderList(orderType, page, 10,
                new ApiCallback<ApiRequest<OrderInfo>>(activity, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure, page 1 only stops the refresh header. A later page stops the
                        // footer and steps page back, so the next load-more retries the same page.
                        // Example: if page 3 fails, page goes back to 2.
                        if (page == 1) { //下拉刷新，失败后停止刷新
                            refresh.finishRefresh();
                        } else { //上拉加载，失败后回退一页
                            refresh.finishLoadMore();
                            page--;
                        }
                    }

                    @Override
                    public void onApiError(ApiException apiException) {
                        // Server-reported errors are shown as the ApiException message text;
                        // unlike onError, this override leaves page unchanged.
                        String err = apiException.getErrorMsg();
                        ToastUtils.showWithThrottle(err);
                    }

                    @Override
                    public void onSuccess(ApiRequest<OrderInfo> response) {
                        List<OrderInfo> list = response.getRecords();
                        // Page 1 replaces the adapter's orders and later pages append. A null or
                        // empty later page steps page back, so load-more does not keep moving past
                        // the end. Example: if page 4 returns zero records, page becomes 3.
                        if (page == 1) {
                            adapter.setOrders(list);
                            refresh.finishRefresh();
                        } else {
                            adapter.addOrders(list);
                            refresh.finishLoadMore();
                            if (list == null || list.size() == 0) { //没有更多数据，回退一页
                                page--;
                            }
                        }
                    }
                });
    }

    /**
     * Full reload from page 1, used by pull-to-refresh, onResume and MainOrderFragment's
     * EventMsgToOrder handler.
     */
    public void loadDataWithHeader() {
        page = 1;
        loadOrderList();
    }

    /**
     * Wraps the item's nickname and the NICKNAME info type in one-element arrays for
     * ChatGroupManager.fetchNickAndChat. Once a group is ready, an order-status message is sent to
     * that group using the isSysMsg and isSeller captured from this call, not the callback's own
     * seller argument.
     */
    public void startMotorChat(MotorItem motorItem, boolean isSysMsg, boolean isSeller, int tips) {
        String[] nickNames = {motorItem.getNickName()};
        EMUserInfo.EMUserInfoType[] userInfoTypes = {EMUserInfo.EMUserInfoType.NICKNAME};
        ChatGroupManager.getInstance().fetchNickAndChat(activity, tips, motorItem, isSeller, nickNames, userInfoTypes,
                new ChatGroupManager.ChatStartCallback() {
                    @Override
                    public void onGroupReady(String groupId, boolean seller) {
                        ImManager.sendOrderStatusMessage(groupId, isSysMsg, isSeller);
                    }
                });
    }

    private void showRefundPledgeDialog(@StringRes int content, String orderNo) {
        DialogUtils.showConfirm(activity, getString(content), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On OK, sends the deposit-refund request for this order number;
                // RefundPledgeCallback receives this fragment and the activity.
                HttpRequests.SingletonHolder.getHttpRequests().requestRefundPledge(orderNo, new RefundPledgeCallback(MainOrderChildListFragment.this, activity));
            }
        });
    }

    /**
     * Shared confirm-then-request path for order actions. On OK, requestOrderAction gets the order
     * number and action code, and OrderActionCallback gets the fragment, the same action and the
     * full OrderInfo. This file uses the codes 3, 4, 5, 6 and -1.
     */
    private void showOrderActionDialog(@StringRes int content, int action, String orderNo, OrderInfo orderInfo) {
        DialogUtils.showConfirm(activity, getString(content), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpRequests.SingletonHolder.getHttpRequests().requestOrderAction(orderNo, action,
                        new OrderActionCallback(MainOrderChildListFragment.this, activity, action, orderInfo));
            }
        });
    }

    /**
     * A static nested class with an explicit fragment field rather than an inner class.
     * RestoreOrderClickListener and RestoreOrderCallback reach the fragment's activity, refresh
     * layout and chat helper through this field.
     */
    static class OrderItemListener implements MainHomeOrderItemAdapter.RentInListener {
        final MainOrderChildListFragment fragment;

        OrderItemListener(MainOrderChildListFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * 联系车主
         */
        @Override
        public void contactRenter(OrderInfo info) {

            //根据ID是否一致
            if (MyApp.getInstance().getCurrentUser().getUserId() == info.getSellerId()) {
                // When the current user's ID equals the order's seller ID, a toast is shown and
                // the method returns before any message is sent or any chat opens.
                ToastUtils.show("抱歉!你为车主本身，不可联系");
                return;
            }

            checkUserQualifications();
            MotorItem thisMotor = new MotorItem();
            thisMotor.setUserId(info.getSellerId());
            thisMotor.setNickName("rent" + info.getSellerId());
            thisMotor.setNickName(info.getEasemobUserName());
            String motorMessage = "我是租客，关于订单：" + info.getOrderNo() + "，我想说：";
            // The prefilled order message is sent to the seller's ID, and the chat screen is then
            // opened with the same seller ID.
            ImManager.sendTextToUser(thisMotor.getUserId(), motorMessage);

            ImChatActivity.startChat(fragment.activity, info.getSellerId());
        }

        /**
         * Shows at most one hint toast, checking the ID, driver and emergency-contact statuses in
         * that order. It returns nothing, so each caller's code after the call runs whatever the
         * statuses are.
         */
        private void checkUserQualifications() {
            if (fragment.getUser().getIdCertStatus() != 2) {
                fragment.showToast(R.string.str_hint_not_cert);
            } else if (fragment.getUser().getDriverCertStatus() != 2) {
                fragment.showToast(R.string.str_hint_not_driver);
            } else if (fragment.getUser().getEmergyContactStatus() != 1) {
                fragment.showToast(R.string.str_hint_not_contacts);
            }
        }

        /**
         * 去取车
         */
        @Override
        public void pickupMotor(final OrderInfo orderInfo) {
            // Runs the same three checks as checkUserQualifications, but here the first failing
            // check blocks the action and chooses the hint for a confirm dialog. Only when every
            // check passes is the action-3 confirmation shown. Example: ID status 2 and driver
            // status 1 show the driver hint dialog and send no pickup request.
            int statusCode = fragment.getUser().getIdCertStatus();
            int msgCode;
            boolean toMessage = false;
            if (statusCode != 2) {
                msgCode = R.string.str_hint_not_cert;
                toMessage = true;
            } else {
                if (fragment.getUser().getDriverCertStatus() != 2) {
                    toMessage = true;
                    msgCode = R.string.str_hint_not_driver;
                } else if (fragment.getUser().getEmergyContactStatus() != 1) {
                    toMessage = true;
                    msgCode = R.string.str_hint_not_contacts;
                } else {
                    msgCode = 0;
                }
            }
            if (toMessage) {
                // Confirming the hint posts EventMsgToOrder(false), which makes MainOrderFragment
                // reload both order lists.
                DialogUtils.showConfirm(fragment.activity, fragment.getString(msgCode), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventMsgToOrder(false));
                    }
                });
            } else {
                fragment.showOrderActionDialog(R.string.order_dialog_receive_in, 3, orderInfo.getOrderNo(), orderInfo);
            }
        }

        /**
         * 去还车
         */
        @Override
        public void returnMotor(final OrderInfo orderInfo) {
            // Return goes through the same confirmation path with action code 4.
            fragment.showOrderActionDialog(R.string.order_dialog_return_in, 4, orderInfo.getOrderNo(), orderInfo);
        }

        /**
         * 申请退押金
         */
        @Override
        public void refundDeposit(OrderInfo orderInfo) {
            // Deposit refund has its own dialog and request and does not use an action code.
            fragment.showRefundPledgeDialog(R.string.order_dialog_canReturnPledge, orderInfo.getOrderNo());
        }

        /**
         * 付款
         */
        @Override
        public void payOrder(final OrderInfo orderInfo) {
            checkUserQualifications();
            // PayActivity receives the whole OrderInfo; this call runs after the qualification
            // toast, whatever its outcome.
            PayActivity.launchPayActivity(fragment.activity, orderInfo);
        }

        /**
         * 取消订单
         */
        @Override
        public void cancelOrder(OrderInfo orderInfo) {
            checkUserQualifications();
            // Like the RentOutListener cancel, this sends action -1 after confirmation.
            fragment.showOrderActionDialog(R.string.order_dialog_cancel_in, -1, orderInfo.getOrderNo(), orderInfo);
        }

        @Override
        public void restoreOrder(OrderInfo orderInfo, boolean isBuyer) {
            // isBuyer chooses between the two title strings. It is also carried through
            // RestoreOrderClickListener to RestoreOrderCallback, where it decides whose ID the
            // follow-up chat uses.
            DialogUtils.showConfirm(fragment.activity,
                    fragment.getString(isBuyer ? R.string.restore_order_dialog_titles : R.string.restore_order_dialog_title),
                    new RestoreOrderClickListener(this, orderInfo, isBuyer));
        }
    }

    /**
     * Keeps the order and the isBuyer flag across the dialog. On click it sends the restore
     * request and passes itself to RestoreOrderCallback, so the callback can reach the order, the
     * flag and the fragment.
     */
    static class RestoreOrderClickListener implements View.OnClickListener {
        final OrderItemListener orderItemListener;
        final OrderInfo info;
        final boolean isBuyer;

        RestoreOrderClickListener(OrderItemListener listener, OrderInfo info, boolean isBuyer) {
            this.orderItemListener = listener;
            this.info = info;
            this.isBuyer = isBuyer;
        }

        @Override
        public void onClick(View v) {
            HttpRequests.SingletonHolder.getHttpRequests().requestRestoreOrder(info.getOrderNo(),
                    new RestoreOrderCallback(this, orderItemListener.fragment.activity));
        }
    }

    static class RestoreOrderCallback extends ApiCallback<ApiRequest> {
        private final RestoreOrderClickListener clickListener;

        /**
         * Uses the single-argument ApiCallback constructor, unlike the two-argument form in
         * loadOrderList.
         */
        RestoreOrderCallback(RestoreOrderClickListener clickListener, Context context) {
            super(context);
            this.clickListener = clickListener;
        }

        @Override
        public void onApiError(ApiException apiException) {
            // Failures only show the server's message; the list is not refreshed and no chat
            // starts.
            String err = apiException.getErrorMsg();
            ToastUtils.showWithThrottle(err);
        }

        @Override
        public void onSuccess(ApiRequest apiRequest) {
            // On success the list reloads through autoRefresh, then a chat starts with the buyer
            // when isBuyer is true and otherwise with the seller, flagged as a system message and
            // using R.string.success as the tips value.
            clickListener.orderItemListener.fragment.refresh.autoRefresh();
            MotorItem item = new MotorItem();
            if (clickListener.isBuyer) {
                item.setUserId(clickListener.info.getBuyerId());
                item.setNickName("rent" + clickListener.info.getBuyerId());
            } else {
                item.setUserId(clickListener.info.getSellerId());
                item.setNickName("rent" + clickListener.info.getSellerId());
            }
            clickListener.orderItemListener.fragment.startMotorChat(item, true, clickListener.isBuyer, R.string.success);
        }
    }
}
