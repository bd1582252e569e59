/*
 * Binds the seven @BindView fields of ImChatActivity to views looked up by id under a root view,
 * and clears them again in unbind; the one-argument constructor uses the activity window's decor
 * view as that root.
 */
package com.lorrivia.rentrentbike.im;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;

public class ImChatActivity_ViewBinding implements Unbinder {
  public ImChatActivity target;

  @UiThread
  public ImChatActivity_ViewBinding(ImChatActivity target) {
    // The decor view is the window's root, so every id in the content layout is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImChatActivity_ViewBinding(ImChatActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another class, fails the binding instead
    // of leaving the field null.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
    target.imgRight_tow = Utils.findRequiredViewAsType(source, R.id.imgRight_tow, "field 'imgRight_tow'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImChatActivity target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.btnBack = null;
    target.tvTitleRight = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.imgRight_tow = null;
    target.imgRight = null;
    target.flContent = null;
  }
}
