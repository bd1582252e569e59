/*
 * Wires the activity's annotated fields to views in the layout and sends clicks on six views to
 * its onClick through debounced listeners. The constructor fills the fields and listeners. unbind
 * clears them and must be called at most once per instance.
 */
package com.lorrivia.rentrentbike.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;

public class KnightCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its null state is how a second unbind is
   * detected.
   */
  private KnightCertificationActivity target;

  /**
   * The clickable views are held so unbind can detach their listeners.
   */
  private View btnBackView;

  private View imgCard1View;

  private View imgCard2View;

  private View lnEndDateView;

  private View submitView;

  private View imgTitleRightView;

  @UiThread
  public KnightCertificationActivity_ViewBinding(KnightCertificationActivity target) {
    // With no source given, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnightCertificationActivity_ViewBinding(final KnightCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent from the source or has a different type.
    // The message names the field it was binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgCard1 = Utils.findRequiredViewAsType(source, R.id.imgCard1, "field 'imgCard1'", ImageView.class);
    target.imgCard2 = Utils.findRequiredViewAsType(source, R.id.imgCard2, "field 'imgCard2'", ImageView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editSex = Utils.findRequiredViewAsType(source, R.id.editSex, "field 'editSex'", EditText.class);
    target.editAge = Utils.findRequiredViewAsType(source, R.id.editAge, "field 'editAge'", EditText.class);
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.editIdCard, "field 'editIdCard'", EditText.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.lnEndDate = Utils.findRequiredViewAsType(source, R.id.lnEndDate, "field 'lnEndDate'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", CardView.class);
    target.editDriveMode = Utils.findRequiredViewAsType(source, R.id.editDriveMode, "field 'editDriveMode'", EditText.class);
    target.imgTitleRight = Utils.findRequiredViewAsType(source, R.id.imgTitleRight, "field 'imgTitleRight'", ImageView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    // The local variable is reused for each clickable view. The view is also kept in a field so
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    // Every click goes through a debouncing listener, so a rapid repeated tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCard1, "method 'onClick'");
    imgCard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCard2, "method 'onClick'");
    imgCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnEndDate, "method 'onClick'");
    lnEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTitleRight, "method 'onClick'");
    imgTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KnightCertificationActivity target = this.target;
    // A second unbind throws instead of failing on the listener fields, which are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgCard1 = null;
    target.imgCard2 = null;
    target.editName = null;
    target.editSex = null;
    target.editAge = null;
    target.editIdCard = null;
    target.tvEndDate = null;
    target.lnEndDate = null;
    target.submit = null;
    target.editDriveMode = null;
    target.imgTitleRight = null;
    target.mExpressContainer = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imgCard1View.setOnClickListener(null);
    imgCard1View = null;
    imgCard2View.setOnClickListener(null);
    imgCard2View = null;
    lnEndDateView.setOnClickListener(null);
    lnEndDateView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    imgTitleRightView.setOnClickListener(null);
    imgTitleRightView = null;
  }
}
