/*
 * Connects ChangeMotorInfoActivity to its vehicle-editing layout. Nineteen views are looked up by
 * id and stored in the activity's fields: buttons and texts, several EditText inputs, two
 * RecyclerViews, two CheckBoxes, a ScrollView and an ArcGIS MapView. Only the submit button gets a
 * click listener, which forwards to the activity's onClick; the back button is bound here as a
 * field only. unbind nulls all nineteen fields, removes the submit listener, and may run only
 * once.
 */
package com.lorrivia.rentrentbike.activity.mine;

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

public class ChangeMotorInfoActivity_ViewBinding implements Unbinder {
  public ChangeMotorInfoActivity target;

  /**
   * Kept only so unbind can remove the submit button's listener.
   */
  public View btnSubmitView;

  @UiThread
  public ChangeMotorInfoActivity_ViewBinding(ChangeMotorInfoActivity target) {
    // Searches ids from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMotorInfoActivity_ViewBinding(final ChangeMotorInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or the view has a different class, so
    // the layout must contain each of these views with the listed type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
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
    // Field names don't always follow the ids: rentCk comes from rent_ck, availableCk from
    // available_ck, mScrollView from sumit_motor_sv and mMapView from mapViews. The quoted text
    // names the field in error messages.
    target.rentCk = Utils.findRequiredViewAsType(source, R.id.rent_ck, "field 'rentCk'", CheckBox.class);
    target.availableCk = Utils.findRequiredViewAsType(source, R.id.available_ck, "field 'availableCk'", CheckBox.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sumit_motor_sv, "field 'mScrollView'", ScrollView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapViews, "field 'mMapView'", MapView.class);
    // btnSubmit has no activity field of its own; its view is held only in btnSubmitView.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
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
    ChangeMotorInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw at the check above.
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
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
    // Only the activity's reference to the map view is dropped here.
    target.mMapView = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
