/*
 * Connects ChangeInfoActivity to its layout. Six views are looked up by id and stored in the
 * activity's fields. Four views get click listeners that all forward to the activity's single
 * onClick, which tells them apart by id. unbind clears those fields, removes the four listeners
 * and drops the target, and it throws if run a second time.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;

public class ChangeInfoActivity_ViewBinding implements Unbinder {
  public ChangeInfoActivity target;

  /**
   * References to the clickable views are kept only so unbind can remove their listeners.
   */
  public View btnBackView;

  public View imgPhotoView;

  public View photoSubmitView;

  public View editSaveSubmitView;

  @UiThread
  public ChangeInfoActivity_ViewBinding(ChangeInfoActivity target) {
    // Searches ids from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeInfoActivity_ViewBinding(final ChangeInfoActivity target, View source) {
    this.target = target;

    View view;
    target.lnUploadPhoto = Utils.findRequiredViewAsType(source, R.id.lnUploadPhoto, "field 'lnUploadPhoto'", LinearLayout.class);
    target.lnEdit = Utils.findRequiredViewAsType(source, R.id.lnEdit, "field 'lnEdit'", LinearLayout.class);
    // imgPhoto is both a field and a click source, so the same id is looked up here and again
    // below for its listener.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'editTitle'", EditText.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    // Each listener wraps target.onClick in a DebouncingOnClickListener, which drops rapidly
    // repeated clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPhoto, "method 'onClick'");
    imgPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photoSubmit, "method 'onClick'");
    photoSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.editSaveSubmit, "method 'onClick'");
    editSaveSubmitView = view;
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
    ChangeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later call hits the check above instead of
    // touching the activity again.
    this.target = null;

    target.lnUploadPhoto = null;
    target.lnEdit = null;
    target.imgPhoto = null;
    target.tvTitle = null;
    target.editTitle = null;
    target.mExpressContainer = null;

    // Removing each listener drops the anonymous class's reference to the activity along with it.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
    photoSubmitView.setOnClickListener(null);
    photoSubmitView = null;
    editSaveSubmitView.setOnClickListener(null);
    editSaveSubmitView = null;
  }
}
