/*
 * Connects EmergencyContactActivity's annotated fields and its click handler to views in the
 * layout. The constructor looks up each required view, casts it to the field's type and stores it
 * in the activity. The back button, the submit card and the edit icon each get a debouncing click
 * listener that forwards to the activity's onClick. unbind clears those fields and listeners and
 * may be called only once.
 */
package com.lorrivia.rentrentbike.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;

public class EmergencyContactActivity_ViewBinding implements Unbinder {
  public EmergencyContactActivity target;

  /**
   * The three click-target views are kept here so that unbind can remove their listeners.
   */
  public View btnBackView;

  public View submitView;

  public View imgTitleRightView;

  @UiThread
  public EmergencyContactActivity_ViewBinding(EmergencyContactActivity target) {
    // With no explicit source, views are searched from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyContactActivity_ViewBinding(EmergencyContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if an id is missing or the view has a different
    // type, instead of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.editName1 = Utils.findRequiredViewAsType(source, R.id.editName1, "field 'editName1'", EditText.class);
    target.editRelation1 = Utils.findRequiredViewAsType(source, R.id.editRelation1, "field 'editRelation1'", EditText.class);
    target.editPhone1 = Utils.findRequiredViewAsType(source, R.id.editPhone1, "field 'editPhone1'", EditText.class);
    target.editName2 = Utils.findRequiredViewAsType(source, R.id.editName2, "field 'editName2'", EditText.class);
    target.editRelation2 = Utils.findRequiredViewAsType(source, R.id.editRelation2, "field 'editRelation2'", EditText.class);
    target.editPhone2 = Utils.findRequiredViewAsType(source, R.id.editPhone2, "field 'editPhone2'", EditText.class);
    target.imgTitleRight = Utils.findRequiredViewAsType(source, R.id.imgTitleRight, "field 'imgTitleRight'", ImageView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", CardView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The submit card is looked up a second time here, as a click target rather than as a field.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTitleRight, "method 'onClick'");
    imgTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyContactActivity target = this.target;
    // A second call throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.editName1 = null;
    target.editRelation1 = null;
    target.editPhone1 = null;
    target.editName2 = null;
    target.editRelation2 = null;
    target.editPhone2 = null;
    target.imgTitleRight = null;
    target.submit = null;
    target.mExpressContainer = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    imgTitleRightView.setOnClickListener(null);
    imgTitleRightView = null;
  }
}
