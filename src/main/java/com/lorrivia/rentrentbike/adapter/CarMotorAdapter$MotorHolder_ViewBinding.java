/*
 * Looks up the nine row views of a motor listing holder by their resource ids and stores each one
 * in the holder's matching field, then clears them again on unbind. The constructor must be given
 * the row's root view. Utils.findRequiredViewAsType throws if an id is missing or the view has the
 * wrong type, and its message names the field.
 */
package com.lorrivia.rentrentbike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;

public class CarMotorAdapter$MotorHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  public CarMotorAdapter.MotorHolder target;

  @UiThread
  public CarMotorAdapter$MotorHolder_ViewBinding(CarMotorAdapter.MotorHolder target, View source) {
    this.target = target;

    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'imageUser'", ImageView.class);
    target.cardHeader = Utils.findRequiredViewAsType(source, R.id.card_header, "field 'cardHeader'", CardView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMotorAdapter.MotorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a second unbind fails the check above and does not
    // touch a holder that was already released.
    this.target = null;

    target.imagePhoto = null;
    target.tvName = null;
    target.imageUser = null;
    target.cardHeader = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.tvPrice = null;
    target.tvStatus = null;
    target.imgEdit = null;
  }
}
