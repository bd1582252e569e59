/*
 * Connects MainOrderFragment to its layout. The constructor looks up two TextView tabs, a
 * LinearLayout service button, a NoScrollViewPager and a FrameLayout in the source view and
 * assigns them to the fragment's fields. It then gives the three buttons click listeners that
 * filter out rapid repeat taps. unbind() reverses all of this and may run only once per binding.
 */
package com.lorrivia.rentrentbike.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.widget.NoScrollViewPager;

public class MainOrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind() sets it to null, and later calls treat that null as "already
   * cleared".
   */
  public MainOrderFragment target;

  /**
   * These click views are kept only so unbind() can remove their listeners.
   */
  public View leaseInView;

  public View leaseOutView;

  public View serviceView;

  @UiThread
  public MainOrderFragment_ViewBinding(final MainOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or the view is not of
    // the stated class, so a layout mismatch fails here rather than as a later null.
    target.btnLeaseIn = Utils.findRequiredViewAsType(source, R.id.btn_lease_in, "field 'btnLeaseIn'", TextView.class);
    target.btnLeaseOut = Utils.findRequiredViewAsType(source, R.id.btn_lease_out, "field 'btnLeaseOut'", TextView.class);
    target.btnService = Utils.findRequiredViewAsType(source, R.id.btn_service, "field 'btnService'", LinearLayout.class);
    target.vgContent = Utils.findRequiredViewAsType(source, R.id.vg_content, "field 'vgContent'", NoScrollViewPager.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_lease_in, "method 'onClick'");
    leaseInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both lease tabs pass the clicked view, so the fragment's onClick(View) can tell them
        // apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lease_out, "method 'onClick'");
    leaseOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service, "method 'onClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The service button calls the fragment's no-argument onClick() instead.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainOrderFragment target = this.target;
    // this.target is cleared before the fields, so any second call trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeaseIn = null;
    target.btnLeaseOut = null;
    target.btnService = null;
    target.vgContent = null;
    target.mExpressContainer = null;

    leaseInView.setOnClickListener(null);
    leaseInView = null;
    leaseOutView.setOnClickListener(null);
    leaseOutView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
