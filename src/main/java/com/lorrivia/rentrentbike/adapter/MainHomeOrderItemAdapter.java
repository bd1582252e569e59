/*
 * Shows rental orders as RecyclerView rows, in a renting or a lending view fixed when the adapter
 * is built. Callers supply OrderInfo lists through setOrders or addOrders, and onBindViewHolder
 * passes each order to its holder's bindData. bindData resets the row, fills the shared fields,
 * and then branches on the order status and pay status to show only the buttons and hints for that
 * stage. Taps go to the two listener interfaces registered with setListeners. Some stages run a
 * one-second CountDownTimer stored on the holder; bindData replaces it, and the attach and detach
 * callbacks restart or stop it.
 */
package com.lorrivia.rentrentbike.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.activity.home.MotorDetailActivity;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.base.CommonHolder;
import com.lorrivia.rentrentbike.bean.OrderInfo;
import com.lorrivia.rentrentbike.network.HttpConstant;

import app.util.DateFormatUtil;
import app.util.ImageLoadUtils;
import app.util.NumberFormatUtils;
import app.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class MainHomeOrderItemAdapter extends RecyclerView.Adapter<MainHomeOrderItemAdapter.OrderHolder> {

    /**
     * Owned by the adapter. addAll copies the caller's elements in, so later changes to the
     * caller's list show only after it is passed in again.
     */
    public List<OrderInfo> orders = new ArrayList<>();
    /**
     * Only 0 selects the rent-in layout; any other value renders the rent-out layout.
     */
    public int mode;//0 rentIn 1 rentOut
    /**
     * Used as the inflation context, the image-loading and navigation context, and the source of
     * colors while timers tick.
     */
    public BaseActivity activity;
    /**
     * Either listener may be null until setListeners runs; most click handlers check for null and
     * then do nothing.
     */
    public RentInListener rentInListener;
    public RentOutListener rentOutListener;

    public MainHomeOrderItemAdapter(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // attachToRoot is false because RecyclerView adds the row view itself.
        View orderComponent = layoutInflater.inflate(R.layout.holder_main_home_order, parent, false);
        return new OrderHolder(orderComponent);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        OrderInfo order = orders.get(position);
        holder.bindData(order);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull OrderHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A row coming back on screen restarts its timer. Each tick builds its text from the wall
        // clock and the stored deadline, so the time shown after a gap is current from the first
        // tick.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer.start();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull OrderHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops ticking for rows scrolled off screen; the timer object is kept so that attach can
        // start it again.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Appends a page of orders. A null argument is ignored and triggers no refresh; otherwise
     * every visible row is rebound, which also rebuilds its timer.
     */
    public void addOrders(List<OrderInfo> orders) {
        if (orders != null) {
            this.orders.addAll(orders);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents. A null argument leaves the list empty and still refreshes the view.
     */
    public void setOrders(List<OrderInfo> orders) {
        this.orders.clear();
        if (orders != null) {
            this.orders.addAll(orders);
        }
        notifyDataSetChanged();
    }

    public void setListeners(RentInListener rentInListener, RentOutListener rentOutListener) {
        this.rentInListener = rentInListener;
        this.rentOutListener = rentOutListener;
    }

    /**
     * Renter-side actions. bindRentIn passes false for isCarOwner and the rent-out restore button
     * passes true.
     */
    public interface RentInListener {
        void pickupMotor(OrderInfo order);

        void contactRenter(OrderInfo order);

        void returnMotor(OrderInfo order);

        void refundDeposit(OrderInfo order);

        void cancelOrder(OrderInfo order);

        void payOrder(OrderInfo order);

        void restoreOrder(OrderInfo order,boolean isCarOwner);
    }

    public interface RentOutListener {
        void contactRentee(OrderInfo order);

        void openCamera(OrderInfo order);

        void reportError(OrderInfo order);

        void confirmReceive(OrderInfo order);

        void cancelOrder(OrderInfo order);

    }

    /**
     * An inner class, so bindings read the adapter's activity, mode and listeners directly.
     */
    public class OrderHolder extends CommonHolder<OrderInfo> {

        @BindView(R.id.tv_order_no)
        public TextView tvOrderNo;
        @BindView(R.id.tv_order_status)
        public TextView tvOrderStatus;
        @BindView(R.id.tv_order_wait_time)
        public TextView tvOrderWaitTime;
        @BindView(R.id.img_motor)
        public ImageView imgMotor;
        @BindView(R.id.tv_car_name)
        public TextView tvCarName;
        @BindView(R.id.tv_order_amount)
        public TextView tvOrderAmount;
        @BindView(R.id.tv_order_amount_detail)
        public TextView tvOrderAmountDetail;
        @BindView(R.id.tv_order_time)
        public TextView tvOrderTime;
        @BindView(R.id.btn_rent_in_contact)
        public TextView btnRentInContact;
        @BindView(R.id.btn_rent_in_cancel)
        public TextView btnRentInCancel;
        @BindView(R.id.btn_rent_in_return)
        public TextView btnRentInReturn;
        @BindView(R.id.btn_rent_in_deposit)
        public TextView btnRentInDeposit;
        @BindView(R.id.btn_rent_in_get)
        public TextView btnRentInGet;
        @BindView(R.id.btn_rent_in_pay)
        public TextView btnRentInPay;
        @BindView(R.id.ll_rent_in)
        public LinearLayout llRentIn;
        @BindView(R.id.btn_rent_out_contact)
        public TextView btnRentOutContact;
        @BindView(R.id.btn_rent_out_camera)
        public TextView btnRentOutCamera;
        @BindView(R.id.btn_rent_out_receive)
        public TextView btnRentOutReceive;
        @BindView(R.id.btn_rent_out_cancel)
        public TextView btnRentOutCancel;
        @BindView(R.id.btn_rent_out_error)
        public TextView btnRentOutError;
        @BindView(R.id.ll_rent_out)
        public LinearLayout llRentOut;
        @BindView(R.id.tv_error_hint)
        public TextView tvErrorHint;
        @BindView(R.id.tv_finish_time)
        public TextView tvFinishTime;
        @BindView(R.id.btn_restore_tv)
        public TextView btnRestoreTv;
        @BindView(R.id.btn_restore_tvs)
        public TextView btnRestoreTvs;

        /**
         * Indexed by orderStatus 0 to 6. Status -1 is handled separately, and any other value
         * indexes out of range and throws during binding.
         */
        public String[] statusTexts = {"待支付", "待车主确认", "待租客确认",
                "待租客还车", "待车主确认还车", "已结束",
                "收车异常"};
        /**
         * At most one live timer per holder: set by one of the start methods during binding, and
         * cancelled on rebind or detach.
         */
        public CountDownTimer countDownTimer = null;
        /**
         * Each deadline is epoch milliseconds, stored when its countdown starts and read again on
         * every tick.
         */
        public long returnDeadline = 0;// wait for rentee to return bike
        public long payDeadline = 0;
        public long waitBackDeadline = 0;// rentee return rent bike.

        /**
         * The order last bound; the countdown starters read its creation time and wait-back time.
         */
        public OrderInfo order;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(OrderInfo info) {
            // A recycled holder may still run the previous order's timer; cancelling it first
            // keeps that timer from writing another order's time into this row.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            // A new listener replaces the old one on each bind, so the tap opens the car of the
            // order bound now.
            imgMotor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MotorDetailActivity.startMotorDetail(activity, info.getCarId());
                }
            });

            this.order = info;
            tvCarName.setText(info.getDrivingLicModel());
            if (info.getImages() != null && info.getImages().size() > 0) {
                ImageLoadUtils.loadRoundedUrlActivity(activity, imgMotor, HttpConstant.IMAGE_BASEURL + info.getImages().get(0));
            }
            tvOrderNo.setText("订单号: " + info.getOrderNo());
            tvOrderTime.setText("订单时间: " + info.getGmtCreate());

            String amount = String.valueOf(info.getOrderAmount());

            String total = "合计: " + amount + "元";
            // Only the number is colored red. For example, amount "120.0" gives total "合计:
            // 120.0元"; indexOf finds it at 4, so characters 4 to 9 are red.
            SpanUtils.setColor(tvOrderAmount, total, Color.RED, total.indexOf(amount), total.indexOf(amount) + amount.length());
            // Text shape is rent*days+pledge, each money value passed through formatDecimal.
            tvOrderAmountDetail.setText(NumberFormatUtils.formatDecimal(info.getRealRent()) + "*" + info.getRealDayNum() + "+" + NumberFormatUtils.formatDecimal(info.getRealCashPledge()));

            // Every optional view is hidden first, because a recycled row keeps the visibility
            // from its last order; the mode branch then reveals only what applies.
            hideChildTexts(llRentIn);
            hideChildTexts(llRentOut);
            tvOrderWaitTime.setVisibility(View.GONE);
            tvErrorHint.setVisibility(View.GONE);
            tvFinishTime.setVisibility(View.GONE);

            if (mode == 0) {
                bindRentIn(info);
            } else {
                bindRentOut(info);
            }

        }

        private void hideChildTexts(LinearLayout linearLayout) {
            linearLayout.setVisibility(View.GONE);
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View view = linearLayout.getChildAt(i);
                if (view instanceof TextView) {
                    view.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Renter side. The contact button shows at every status, and the status decides which
         * other buttons and hints appear.
         */
        private void bindRentIn(OrderInfo info) {
            llRentIn.setVisibility(View.VISIBLE);
            int status = info.getOrderStatus();

            btnRentInContact.setVisibility(View.VISIBLE);

            // Status -1 is shown by pay status: 0 gives the expired text, and -1 gives the
            // cancelled text plus the refund-timing hint.
            if (status == -1) {
                int pay = info.getPayStatus();
                if (pay == 0) {
                    tvOrderStatus.setText("已失效");
                } else if (pay == -1) {
                    tvOrderStatus.setText("已取消");
                    tvErrorHint.setVisibility(View.VISIBLE);
                    tvErrorHint.setText("取消后1小时-2天到账");
                }
            } else {
                tvOrderStatus.setText(statusTexts[status]);
            }

            btnRentInContact.setOnClickListener(v -> {
                if (rentInListener != null) rentInListener.contactRenter(info);
            });

            // Each case reveals its own buttons and starts at most one countdown: 0 the payment
            // deadline, 3 the return deadline, and 4 and 6 the wait-back deadline.
            switch (status) {
                case -1:
                    if (info.getPayStatus() == -1) {
                        btnRestoreTv.setVisibility(View.VISIBLE);
                        btnRestoreTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (rentInListener != null) rentInListener.restoreOrder(info,false);
                            }
                        });
                    }
                    break;
                case 0:
                    startPayCountdown();
                    btnRentInPay.setVisibility(View.VISIBLE);
                    btnRentInPay.setOnClickListener(v -> {
                        if (rentInListener != null) rentInListener.payOrder(info);
                    });
                    break;
                case 1:
                    btnRentInCancel.setVisibility(View.VISIBLE);
                    btnRentInCancel.setOnClickListener(v -> {
                        if (rentInListener != null) rentInListener.cancelOrder(info);
                    });
                    break;
                case 2:
                    btnRentInCancel.setVisibility(View.VISIBLE);
                    btnRentInCancel.setOnClickListener(v -> {
                        if (rentInListener != null) rentInListener.cancelOrder(info);
                    });
                    btnRentInGet.setVisibility(View.VISIBLE);
                    btnRentInGet.setOnClickListener(v -> {
                        if (rentInListener != null) rentInListener.pickupMotor(info);
                    });
                    break;
                case 3:
                    startReturnCountdown();
                    btnRentInReturn.setVisibility(View.VISIBLE);
                    btnRentInReturn.setOnClickListener(v -> {
                        if (rentInListener != null) rentInListener.returnMotor(info);
                    });
                    break;
                case 4:
                    startWaitCountdown();
                    break;
                case 5:
                    tvErrorHint.setVisibility(View.VISIBLE);
                    tvErrorHint.setText("押金(若有)还车七天后，自动原路退");
                    tvFinishTime.setText("还车时间: " + info.getRentBackTime());
                    tvFinishTime.setVisibility(View.VISIBLE);

                    // TextUtils.isEmpty checks for null before equals is called; the refund button
                    // shows only when the flag is exactly "1".
                    if (!TextUtils.isEmpty(info.getCanReturnPledge()) && info.getCanReturnPledge().equals("1")) {
                        btnRentInDeposit.setVisibility(View.VISIBLE);
                        btnRentInDeposit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rentInListener.refundDeposit(info);
                            }
                        });
                    }


                    tvErrorHint.setText("押金还车后七天整，自动原路退");
                    break;
                case 6:
                    tvErrorHint.setVisibility(View.VISIBLE);
                    tvErrorHint.setText("请私下公平解决，也可向平台申诉");
                    startWaitCountdown();
                    break;
            }
        }

        /**
         * The lending-side mirror of bindRentIn: the status text logic is the same but the buttons
         * differ, with contact always shown.
         */
        private void bindRentOut(OrderInfo info) {
            llRentOut.setVisibility(View.VISIBLE);
            int status = info.getOrderStatus();
            btnRentOutContact.setVisibility(View.VISIBLE);
            if (status == -1) {
                int pay = info.getPayStatus();
                if (pay == 0) {
                    tvOrderStatus.setText("已失效");
                } else if (pay == -1) {
                    tvOrderStatus.setText("已取消");
                    tvErrorHint.setVisibility(View.VISIBLE);
                    tvErrorHint.setText("取消后1小时-2天到账");
                }
            } else {
                tvOrderStatus.setText(statusTexts[status]);
            }

            btnRentOutContact.setOnClickListener(v -> {
                if (rentOutListener != null) rentOutListener.contactRentee(info);
            });

            // Status 0 and 3 show only a countdown. Status 4 offers error reporting and receipt
            // confirmation next to the wait-back countdown, and 6 offers confirmation alone.
            switch (status) {
                case -1:
                    if (info.getPayStatus() == -1) {
                        btnRestoreTvs.setVisibility(View.VISIBLE);
                        btnRestoreTvs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (rentInListener != null) rentInListener.restoreOrder(info,true);
                            }
                        });
                    }
                    break;
                case 0:
                    startPayCountdown();
                    break;
                case 1:
                    btnRentOutCamera.setVisibility(View.VISIBLE);
                    btnRentOutCancel.setVisibility(View.VISIBLE);
                    btnRentOutCamera.setOnClickListener(v -> {
                        if (rentOutListener != null) rentOutListener.openCamera(info);
                    });
                    btnRentOutCancel.setOnClickListener(v -> {
                        if (rentOutListener != null) rentOutListener.cancelOrder(info);
                    });
                    break;
                case 2:
                    btnRentOutCancel.setVisibility(View.VISIBLE);
                    btnRentOutCancel.setOnClickListener(v -> {
                        if (rentOutListener != null) rentOutListener.cancelOrder(info);
                    });
                    break;
                case 3:
                    startReturnCountdown();

                    break;
                case 4:
                    btnRentOutError.setVisibility(View.VISIBLE);
                    btnRentOutError.setOnClickListener(v -> {
                        if (rentOutListener != null)
                            rentOutListener.reportError(info);
                    });
                    btnRentOutReceive.setVisibility(View.VISIBLE);
                    btnRentOutReceive.setOnClickListener(v -> {
                        if (rentOutListener != null) rentOutListener.confirmReceive(info);
                    });
                    startWaitCountdown();
                    break;
                case 5:
                    tvFinishTime.setText("还车时间: " + info.getRentBackTime());
                    tvFinishTime.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    tvErrorHint.setVisibility(View.VISIBLE);
                    tvErrorHint.setText("请私下公平解决，也可向平台申诉");
                    btnRentOutReceive.setVisibility(View.VISIBLE);
                    btnRentOutReceive.setOnClickListener(v -> {
                        if (rentOutListener != null) rentOutListener.confirmReceive(info);
                    });
                    break;
            }
        }

        /**
         * The timer's duration is the current epoch time in milliseconds, so it keeps ticking long
         * past any deadline, and onFinish does nothing. Each tick reads payDeadline, not
         * millisUntilFinished.
         */
        private void startPayCountdown() {
            // payment deadline: three days after the order was created
            payDeadline = DateFormatUtil.toMillis(order.getGmtCreate()) + 259200000L;
            tvOrderWaitTime.setVisibility(View.VISIBLE);

            countDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: with one hour left, the text is "剩余" followed by
                    // formatDuration(3600000).
                    tvOrderWaitTime.setText("剩余" + DateFormatUtil.formatDuration(payDeadline - System.currentTimeMillis()));
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
        }

        /**
         * Shows the time left until the return deadline, or the overtime once it has passed.
         */
        private void startWaitCountdown() {
            // Parses the order's wait-back time. Unlike the payment countdown, it keeps running
            // past the deadline and counts up from then.
            waitBackDeadline = DateFormatUtil.toMillis(order.getWaitBackTime());
            tvOrderWaitTime.setVisibility(View.VISIBLE);
            countDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: deadline 10:00 and now 10:05 gives "超时" with
                    // formatDuration(300000); before 10:00 it shows the remaining time instead.
                    if (System.currentTimeMillis() > waitBackDeadline) {
                        tvOrderWaitTime.setText("超时" + DateFormatUtil.formatDuration((System.currentTimeMillis() - waitBackDeadline)));
                    } else {
                        tvOrderWaitTime.setText("剩余" + DateFormatUtil.formatDuration(waitBackDeadline - System.currentTimeMillis()));
                    }

                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
        }

        /**
         * Uses the same wait-back time as startWaitCountdown. It also recolors the text on every
         * tick, red once overdue and black_2_4 before, so the color changes as the deadline
         * passes.
         */
        private void startReturnCountdown() {
            returnDeadline = DateFormatUtil.toMillis(order.getWaitBackTime());
            tvOrderWaitTime.setVisibility(View.VISIBLE);
            countDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (System.currentTimeMillis() > returnDeadline) {
                        tvOrderWaitTime.setText("超时" + DateFormatUtil.formatDuration(System.currentTimeMillis() - returnDeadline));
                        tvOrderWaitTime.setTextColor(activity.getColor(R.color.red));
                    } else {
                        tvOrderWaitTime.setText("剩余" + DateFormatUtil.formatDuration(returnDeadline - System.currentTimeMillis()));
                        tvOrderWaitTime.setTextColor(activity.getColor(R.color.black_2_4));
                    }

                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
        }
    }
}
