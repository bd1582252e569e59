/*
 * Binds PayActivity's views by id and wires the pay button to PayActivity.onClick, then undoes it
 * all in unbind. The constructor fills each view field from the given root; unbind nulls them
 * again and detaches the click listener, and may run only once per binding.
 */
package com.lorrivia.rentrentbike.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;

public class PayActivity_ViewBinding implements Unbinder {
  public PayActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  public View btnPayView;

  /**
   * Uses the window's decor view as root, so the ids are searched across the whole activity
   * layout.
   */
  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // type, so the layout and these field types must agree.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
    target.imgMotor = Utils.findRequiredViewAsType(source, R.id.img_motor, "field 'imgMotor'", ImageView.class);
    target.checkRule = Utils.findRequiredViewAsType(source, R.id.check_rule, "field 'checkRule'", CheckBox.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderAmountDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_amount_detail, "field 'tvOrderAmountDetail'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", TextView.class);
    target.checkAuthpay = Utils.findRequiredViewAsType(source, R.id.check_authpay, "field 'checkAuthpay'", CheckBox.class);
    target.checkWeiXinauthpay = Utils.findRequiredViewAsType(source, R.id.check_weixinauthpay, "field 'checkWeiXinauthpay'", CheckBox.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    btnPayView = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so a quick
    // double tap opens the confirm dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  /**
   * Clears target before anything else, so a second call throws "Bindings already cleared."
   * instead of touching a released activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitleRight = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.imgMotor = null;
    target.checkRule = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvOrderAmount = null;
    target.tvOrderAmountDetail = null;
    target.btnPay = null;
    target.checkAuthpay = null;
    target.checkWeiXinauthpay = null;
    target.mExpressContainer = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
