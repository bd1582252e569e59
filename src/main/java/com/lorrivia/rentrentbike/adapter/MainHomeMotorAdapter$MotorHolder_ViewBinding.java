/*
 * Looks up each of the holder's eight views by id in an inflated row and stores them in the
 * holder's public fields, then clears them again on unbind. The constructor needs a source view
 * that contains all eight ids, because findRequiredViewAsType fails if an id is missing or its
 * view has another type. unbind may run only once: a second call finds the target already null and
 * throws IllegalStateException.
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

public class MainHomeMotorAdapter$MotorHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    public MainHomeMotorAdapter.MotorHolder target;

    @UiThread
    public MainHomeMotorAdapter$MotorHolder_ViewBinding(MainHomeMotorAdapter.MotorHolder target, View source) {
        this.target = target;

        // Each string names the field for the error message that findRequiredViewAsType reports
        // when this id is absent or of the wrong class.
        target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.imageUser = Utils.findRequiredViewAsType(source, R.id.image_user, "field 'imageUser'", ImageView.class);
        target.cardHeader = Utils.findRequiredViewAsType(source, R.id.card_header, "field 'cardHeader'", CardView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainHomeMotorAdapter.MotorHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the holder no longer holds references to the row's views
        // once unbinding starts.
        this.target = null;

        target.imagePhoto = null;
        target.tvName = null;
        target.imageUser = null;
        target.cardHeader = null;
        target.tvUserName = null;
        target.tvAddress = null;
        target.tvPrice = null;
        target.tvStatus = null;
    }
}
