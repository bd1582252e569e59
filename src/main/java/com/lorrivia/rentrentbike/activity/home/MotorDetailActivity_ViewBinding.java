/*
 * Connects MotorDetailActivity's annotated fields to its layout views and routes six buttons'
 * clicks to the activity's single onClick handler. The constructor resolves each field by id and
 * fails with an exception naming the field when a view is absent or has another type. It then
 * attaches a debouncing listener to each click view and keeps that view so that unbind can detach
 * it. unbind clears the target first, then every field, then each listener, and calling it a
 * second time throws.
 */
package com.lorrivia.rentrentbike.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.utils.ColorArcProgressBar;
import com.lorrivia.rentrentbike.widget.CustomIndicatorView;
import com.zhpan.bannerview.BannerViewPager;

public class MotorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on the null state to reject repeated
   * calls.
   */
  public MotorDetailActivity target;

  /**
   * Click views are kept apart from the activity's fields. btn_see_user_detail has no field on the
   * activity, yet unbind must still reach its listener.
   */
  public View btnBlockView;

  public View btnReportView;

  public View btnCollectView;

  public View btnContactView;

  public View btnCommitOrderView;

  public View btnSeeUserDetailView;

  @UiThread
  public MotorDetailActivity_ViewBinding(MotorDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotorDetailActivity_ViewBinding(final MotorDetailActivity target, View source) {
    this.target = target;

    // Reused for each click view in turn. Its value is copied into the matching field before the
    // next lookup.
    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
    // BannerViewPager is looked up by its raw class, so its type arguments are not checked here.
    target.vgAlbum = Utils.findRequiredViewAsType(source, R.id.vg_album, "field 'vgAlbum'", BannerViewPager.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tvCapacity'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imageUserHeader = Utils.findRequiredViewAsType(source, R.id.image_user_header, "field 'imageUserHeader'", ImageView.class);
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tvUserNickName'", TextView.class);
    target.tvUserDescription = Utils.findRequiredViewAsType(source, R.id.tv_user_description, "field 'tvUserDescription'", TextView.class);
    target.bar1 = Utils.findRequiredViewAsType(source, R.id.bar1, "field 'bar1'", ColorArcProgressBar.class);
    target.btnContact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btnContact'", TextView.class);
    target.btnCommitOrder = Utils.findRequiredViewAsType(source, R.id.btn_commit_order, "field 'btnCommitOrder'", TextView.class);
    target.spaceMoneyLl = Utils.findRequiredViewAsType(source, R.id.space_money_ll, "field 'spaceMoneyLl'", LinearLayout.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", LinearLayout.class);
    target.btnBlock = Utils.findRequiredViewAsType(source, R.id.btn_block, "field 'btnBlock'", LinearLayout.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", LinearLayout.class);
    target.icProductDemo = Utils.findRequiredViewAsType(source, R.id.ic_product_demo, "field 'icProductDemo'", ImageView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", CustomIndicatorView.class);
    // Several ids from the field lookups above are looked up again as plain views for click
    // handling. As a result, btn_block, btn_report, btn_collect, btn_contact and btn_commit_order
    // each have both a field and a listener.
    view = Utils.findRequiredView(source, R.id.btn_block, "method 'onClick'");
    btnBlockView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps do
    // not start the same action twice. Every listener forwards the clicked view, and onClick tells
    // the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'onClick'");
    btnReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "method 'onClick'");
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact, "method 'onClick'");
    btnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit_order, "method 'onClick'");
    btnCommitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The owner-profile button is bound only for clicks. It is the one button that onClick lets
    // through without a signed-in user.
    view = Utils.findRequiredView(source, R.id.btn_see_user_detail, "method 'onClick'");
    btnSeeUserDetailView = view;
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
    MotorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw at the check above instead of running
    // twice.
    this.target = null;

    // After this the activity's view fields read as null, so the activity must not touch them once
    // unbound.
    target.btnBack = null;
    target.tvTitleRight = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.vgAlbum = null;
    target.tvDescription = null;
    target.tvRent = null;
    target.tvCash = null;
    target.tvCapacity = null;
    target.tvMileage = null;
    target.tvAge = null;
    target.tvAddress = null;
    target.imageUserHeader = null;
    target.tvUserNickName = null;
    target.tvUserDescription = null;
    target.bar1 = null;
    target.btnContact = null;
    target.btnCommitOrder = null;
    target.spaceMoneyLl = null;
    target.imgCollect = null;
    target.btnCollect = null;
    target.btnBlock = null;
    target.btnReport = null;
    target.icProductDemo = null;
    target.indicatorView = null;

    // Each listener captures the activity, so detaching it stops the views from reaching the
    // activity after unbinding.
    btnBlockView.setOnClickListener(null);
    btnBlockView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
    btnCommitOrderView.setOnClickListener(null);
    btnCommitOrderView = null;
    btnSeeUserDetailView.setOnClickListener(null);
    btnSeeUserDetailView = null;
  }
}
