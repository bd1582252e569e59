/*
 * Binds SubmitOrderActivity's views by id and sends pay-button clicks to its onClick; unbind
 * releases them all. Each required lookup throws when an id is missing or its view has the wrong
 * type, and unbind may be called only once.
 */
package com.lorrivia.rentrentbike.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  public SubmitOrderActivity target;

  /**
   * Held so unbind can detach the click listener.
   */
  public View btnPayView;

  /**
   * Searches the whole window through its decor view.
   */
  @UiThread
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.imageMotor = Utils.findRequiredViewAsType(source, R.id.image_motor, "field 'imageMotor'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    // editRentDay must be an EditText in the layout, since initData attaches its text watcher to
    // it.
    target.editRentDay = Utils.findRequiredViewAsType(source, R.id.edit_rent_day, "field 'editRentDay'", EditText.class);
    target.tvRentTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_rent_total_price, "field 'tvRentTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    btnPayView = view;
    // The debouncing listener ignores clicks until the main thread resets it, so a quick double
    // tap submits only one order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  /**
   * Clears target first so a repeated unbind throws; nulling the view fields and removing the
   * click listener leaves no references to the activity's views here.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubmitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.tvTitleRight = null;
    target.btnRight = null;
    target.btnPay = null;
    target.imageMotor = null;
    target.tvDescription = null;
    target.tvRent = null;
    target.tvCash = null;
    target.editRentDay = null;
    target.tvRentTotalPrice = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
