/*
 * Binds the message fragment's four views to its fields and clears them again, with no click
 * handling.
 */
package com.lorrivia.rentrentbike.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;

public class MainMsgFragment_ViewBinding implements Unbinder {
  public MainMsgFragment target;

  /**
   * Each lookup throws if the layout lacks the id or holds another view type, so binding fails
   * rather than leaving a field null.
   */
  @UiThread
  public MainMsgFragment_ViewBinding(MainMsgFragment target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
  }

  /**
   * Nulls this.target first, so a second unbind throws; afterwards the fragment's four view fields
   * are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.flContent = null;
    target.mExpressContainer = null;
  }
}
