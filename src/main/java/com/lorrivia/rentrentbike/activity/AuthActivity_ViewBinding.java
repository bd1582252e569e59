/*
 * Connects AuthActivity to its layout: the constructor finds the four annotated views by id and
 * stores them on the activity, then attaches a click listener to each of the five clickable ids
 * that forwards to AuthActivity.onClick, which tells them apart by view id. Every lookup uses the
 * required variants, which fail when an id is absent from the layout. unbind reverses all of this
 * once, detaching the listeners and clearing the references.
 */
package com.lorrivia.rentrentbike.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;

public class AuthActivity_ViewBinding implements Unbinder {
  public AuthActivity target;

  public View btnWeixinView;

  public View btnLoginView;

  public View tvRuleView;

  public View phoneLoginTvView;

  public View tvRulePrView;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target, View source) {
    this.target = target;

    target.btnWeiXin = Utils.findRequiredViewAsType(source, R.id.btn_weixin, "field 'btnWeiXin'", RelativeLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", RelativeLayout.class);
    target.checkRule = Utils.findRequiredViewAsType(source, R.id.check_rule, "field 'checkRule'", CheckBox.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    btnWeixinView = Utils.findRequiredView(source, R.id.btn_weixin, "method 'onClick'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start two
    // screens.
    btnWeixinView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnLoginView = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    tvRuleView = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    tvRuleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // phone_login_tv and tv_rule_pr are kept only here for their listeners; AuthActivity has no
    // fields for them.
    phoneLoginTvView = Utils.findRequiredView(source, R.id.phone_login_tv, "method 'onClick'");
    phoneLoginTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    tvRulePrView = Utils.findRequiredView(source, R.id.tv_rule_pr, "method 'onClick'");
    tvRulePrView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    if (target == null) {
      // A second unbind throws because target was already cleared by the first.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnWeiXin = null;
    target.btnLogin = null;
    target.checkRule = null;
    target.tvRule = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    btnWeixinView.setOnClickListener(null);
    btnWeixinView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    phoneLoginTvView.setOnClickListener(null);
    phoneLoginTvView = null;
    tvRulePrView.setOnClickListener(null);
    tvRulePrView = null;
  }
}
