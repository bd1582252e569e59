/*
 * Attaches BindPhoneActivity's view fields and click handling to a layout root. The constructor
 * looks up each required view by id and assigns six fields on the target. It wraps the clicks of
 * four views in debouncing listeners that all forward to target.onClick. Those four views are also
 * kept here so that unbind can detach their listeners; unbind must come after construction and may
 * run only once.
 */
package com.lorrivia.rentrentbike.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  public BindPhoneActivity target;

  public View submitView;

  public View sendCodeView;

  public View ruleView;

  public View privacyRuleView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.bindPhoneEt = Utils.findRequiredViewAsType(source, R.id.bindphone_et, "field 'bindPhoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    target.sendCodeTv = Utils.findRequiredViewAsType(source, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
    target.bindphoneSubmitTv = Utils.findRequiredViewAsType(source, R.id.bindphone_submit_tv, "field 'bindphoneSubmitTv'", TextView.class);
    target.checkRule = Utils.findRequiredViewAsType(source, R.id.check_rule, "field 'checkRule'", CheckBox.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // send_code_tv was already assigned to sendCodeTv above and is fetched again here for its
    // listener; tv_rule_pr has no field and is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "method 'onClick'");
    sendCodeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so near-simultaneous taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindphone_submit_tv, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule_pr, "method 'onClick'");
    privacyRuleView = view;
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
    BindPhoneActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindPhoneEt = null;
    target.codeEt = null;
    target.sendCodeTv = null;
    target.bindphoneSubmitTv = null;
    target.checkRule = null;
    target.tvRule = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the
    // detached views no longer keep it reachable.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    privacyRuleView.setOnClickListener(null);
    privacyRuleView = null;
  }
}
