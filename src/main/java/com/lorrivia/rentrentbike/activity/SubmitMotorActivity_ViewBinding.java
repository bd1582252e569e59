/*
 * Binds eighteen view fields of SubmitMotorActivity by id and wires the submit button to the
 * activity's onClick. The one-argument constructor uses the window's decor view as the source.
 * unbind runs once: it nulls every bound field, removes the submit button's listener and drops
 * that reference. A second call throws IllegalStateException.
 */
package com.lorrivia.rentrentbike.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.lorrivia.rentrentbike.R;

public class SubmitMotorActivity_ViewBinding implements Unbinder {
  public SubmitMotorActivity target;

  /**
   * Held only so that unbind can remove the click listener it installed. The submit button has no
   * field of its own on the activity.
   */
  public View submitView;

  @UiThread
  public SubmitMotorActivity_ViewBinding(SubmitMotorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitMotorActivity_ViewBinding(final SubmitMotorActivity target, View source) {
    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.editNumberPlate = Utils.findRequiredViewAsType(source, R.id.editNumberPlate, "field 'editNumberPlate'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
    target.editVehicleIntroduction = Utils.findRequiredViewAsType(source, R.id.editVehicleIntroduction, "field 'editVehicleIntroduction'", EditText.class);
    target.editDrivingLicModel = Utils.findRequiredViewAsType(source, R.id.editDrivingLicModel, "field 'editDrivingLicModel'", EditText.class);
    target.editCapacity = Utils.findRequiredViewAsType(source, R.id.editCapacity, "field 'editCapacity'", EditText.class);
    target.editMileage = Utils.findRequiredViewAsType(source, R.id.editMileage, "field 'editMileage'", EditText.class);
    target.tvIssuingTime = Utils.findRequiredViewAsType(source, R.id.tvIssuingTime, "field 'tvIssuingTime'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tvRegisterTime, "field 'tvRegisterTime'", TextView.class);
    target.editRent = Utils.findRequiredViewAsType(source, R.id.editRent, "field 'editRent'", EditText.class);
    target.editCashPledge = Utils.findRequiredViewAsType(source, R.id.editCashPledge, "field 'editCashPledge'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.rentCk = Utils.findRequiredViewAsType(source, R.id.rent_ck, "field 'rentCk'", CheckBox.class);
    target.availableCk = Utils.findRequiredViewAsType(source, R.id.available_ck, "field 'availableCk'", CheckBox.class);
    // The field is named mScrollView, but it is bound to the id sumit_motor_sv; both names are
    // used as they stand.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sumit_motor_sv, "field 'mScrollView'", ScrollView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapViews, "field 'mMapView'", MapView.class);
    // The submit button is looked up as a plain View. The description string names the method, and
    // it appears in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    submitView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the main thread
    // re-enables clicks, so a quick double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitMotorActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.editNumberPlate = null;
    target.recycler = null;
    target.recycler2 = null;
    target.editVehicleIntroduction = null;
    target.editDrivingLicModel = null;
    target.editCapacity = null;
    target.editMileage = null;
    target.tvIssuingTime = null;
    target.tvRegisterTime = null;
    target.editRent = null;
    target.editCashPledge = null;
    target.tvAddress = null;
    target.rentCk = null;
    target.availableCk = null;
    target.mScrollView = null;
    target.mMapView = null;

    // Removes the listener so the button no longer holds the anonymous class, which itself holds
    // the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
