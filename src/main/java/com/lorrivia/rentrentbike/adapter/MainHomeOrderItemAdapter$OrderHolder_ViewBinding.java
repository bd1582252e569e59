/*
 * Populates each view field of an order-row holder from the row's inflated view, and later
 * releases those fields, following Butter Knife's Unbinder contract. The constructor looks up
 * every view by resource id in one pass, so the holder's fields are usable only after this object
 * has been built over the row's root view. unbind() clears the same fields and its own holder
 * reference, and may run only once per binding.
 */
package com.lorrivia.rentrentbike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;

public class MainHomeOrderItemAdapter$OrderHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields the constructor fills; unbind() sets this to null, and that null is
   * what marks the binding as released.
   */
  public MainHomeOrderItemAdapter.OrderHolder holder;

  /**
   * Runs on the UI thread. findRequiredViewAsType throws if an id is missing under source or the
   * view is not the requested class, so a layout that no longer matches these lines fails here
   * instead of leaving a null field; the quoted field names only feed that error message.
   */
  @UiThread
  public MainHomeOrderItemAdapter$OrderHolder_ViewBinding(
    MainHomeOrderItemAdapter.OrderHolder holder,
    View source) {
    this.holder = holder;
    holder.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    holder.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    holder.tvOrderWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_time, "field 'tvOrderWaitTime'", TextView.class);
    holder.imgMotor = Utils.findRequiredViewAsType(source, R.id.img_motor, "field 'imgMotor'", ImageView.class);
    holder.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    holder.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    holder.tvOrderAmountDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_amount_detail, "field 'tvOrderAmountDetail'", TextView.class);
    holder.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    holder.btnRentInContact = Utils.findRequiredViewAsType(source, R.id.btn_rent_in_contact, "field 'btnRentInContact'", TextView.class);
    holder.btnRentInCancel = Utils.findRequiredViewAsType(source, R.id.btn_rent_in_cancel, "field 'btnRentInCancel'", TextView.class);
    holder.btnRentInReturn = Utils.findRequiredViewAsType(source, R.id.btn_rent_in_return, "field 'btnRentInReturn'", TextView.class);
    holder.btnRentInDeposit = Utils.findRequiredViewAsType(source, R.id.btn_rent_in_deposit, "field 'btnRentInDeposit'", TextView.class);
    holder.btnRentInGet = Utils.findRequiredViewAsType(source, R.id.btn_rent_in_get, "field 'btnRentInGet'", TextView.class);
    holder.btnRentInPay = Utils.findRequiredViewAsType(source, R.id.btn_rent_in_pay, "field 'btnRentInPay'", TextView.class);
    // The two LinearLayouts hold the rent-in and rent-out buttons as direct children; the adapter
    // hides their TextView children by walking one level down, so the buttons must stay directly
    // inside these layouts.
    holder.llRentIn = Utils.findRequiredViewAsType(source, R.id.ll_rent_in, "field 'llRentIn'", LinearLayout.class);
    holder.btnRentOutContact = Utils.findRequiredViewAsType(source, R.id.btn_rent_out_contact, "field 'btnRentOutContact'", TextView.class);
    holder.btnRentOutCamera = Utils.findRequiredViewAsType(source, R.id.btn_rent_out_camera, "field 'btnRentOutCamera'", TextView.class);
    holder.btnRentOutReceive = Utils.findRequiredViewAsType(source, R.id.btn_rent_out_receive, "field 'btnRentOutReceive'", TextView.class);
    holder.btnRentOutCancel = Utils.findRequiredViewAsType(source, R.id.btn_rent_out_cancel, "field 'btnRentOutCancel'", TextView.class);
    holder.btnRentOutError = Utils.findRequiredViewAsType(source, R.id.btn_rent_out_error, "field 'btnRentOutError'", TextView.class);
    holder.llRentOut = Utils.findRequiredViewAsType(source, R.id.ll_rent_out, "field 'llRentOut'", LinearLayout.class);
    holder.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
    holder.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    holder.btnRestoreTv = Utils.findRequiredViewAsType(source, R.id.btn_restore_tv, "field 'btnRestoreTv'", TextView.class);
    holder.btnRestoreTvs = Utils.findRequiredViewAsType(source, R.id.btn_restore_tvs, "field 'btnRestoreTvs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeOrderItemAdapter.OrderHolder holder = this.holder;
    // A null holder means unbind() already ran, and a repeated call is treated as an error rather
    // than ignored.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so any later call fails the check
    // above.
    this.holder = null;

    // After this point the holder must not touch its view fields, since each one is null.
    holder.tvOrderNo = null;
    holder.tvOrderStatus = null;
    holder.tvOrderWaitTime = null;
    holder.imgMotor = null;
    holder.tvCarName = null;
    holder.tvOrderAmount = null;
    holder.tvOrderAmountDetail = null;
    holder.tvOrderTime = null;
    holder.btnRentInContact = null;
    holder.btnRentInCancel = null;
    holder.btnRentInReturn = null;
    holder.btnRentInDeposit = null;
    holder.btnRentInGet = null;
    holder.btnRentInPay = null;
    holder.llRentIn = null;
    holder.btnRentOutContact = null;
    holder.btnRentOutCamera = null;
    holder.btnRentOutReceive = null;
    holder.btnRentOutCancel = null;
    holder.btnRentOutError = null;
    holder.llRentOut = null;
    holder.tvErrorHint = null;
    holder.tvFinishTime = null;
    holder.btnRestoreTv = null;
    holder.btnRestoreTvs = null;
  }
}
