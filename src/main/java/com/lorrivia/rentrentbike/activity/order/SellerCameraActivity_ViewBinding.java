/*
 * Connects SellerCameraActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by ID, throwing if one is missing, stores it in the target's
 * fields, and gives each of the four cards and the submit view a debouncing listener that calls
 * the activity's onClick. unbind reverses this: it nulls the target's view fields, removes the
 * listeners and drops its own references, and it can run only once.
 */
package com.lorrivia.rentrentbike.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;

public class SellerCameraActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings have already been released.
   */
  public SellerCameraActivity target;

  /**
   * The click-bound views are kept so unbind can remove their listeners later.
   */
  public View cardView1ClickView;

  public View cardView2ClickView;

  public View cardView3ClickView;

  public View cardView4ClickView;

  public View submitClickView;

  @UiThread
  public SellerCameraActivity_ViewBinding(SellerCameraActivity target) {
    // Uses the window's decor view as the root to search, so every ID in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerCameraActivity_ViewBinding(final SellerCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view has another type; the quoted
    // string names the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
    target.imgCard1 = Utils.findRequiredViewAsType(source, R.id.imgCard1, "field 'imgCard1'", ImageView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.cardView1, "field 'cardView1'", CardView.class);
    target.imgCard2 = Utils.findRequiredViewAsType(source, R.id.imgCard2, "field 'imgCard2'", ImageView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    target.imgCard3 = Utils.findRequiredViewAsType(source, R.id.imgCard3, "field 'imgCard3'", ImageView.class);
    target.cardView3 = Utils.findRequiredViewAsType(source, R.id.cardView3, "field 'cardView3'", CardView.class);
    target.imgCard4 = Utils.findRequiredViewAsType(source, R.id.imgCard4, "field 'imgCard4'", ImageView.class);
    target.cardView4 = Utils.findRequiredViewAsType(source, R.id.cardView4, "field 'cardView4'", CardView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", CardView.class);
    view = Utils.findRequiredView(source, R.id.cardView1, "method 'onClick'");
    cardView1ClickView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on a card or on submit
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardView2, "method 'onClick'");
    cardView2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardView3, "method 'onClick'");
    cardView3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardView4, "method 'onClick'");
    cardView4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerCameraActivity target = this.target;
    // A second call is rejected rather than allowed to clear fields that have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitleRight = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.imgCard1 = null;
    target.tvIdCard = null;
    target.cardView1 = null;
    target.imgCard2 = null;
    target.cardView2 = null;
    target.imgCard3 = null;
    target.cardView3 = null;
    target.imgCard4 = null;
    target.cardView4 = null;
    target.submit = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // activity through the click callbacks.
    cardView1ClickView.setOnClickListener(null);
    cardView1ClickView = null;
    cardView2ClickView.setOnClickListener(null);
    cardView2ClickView = null;
    cardView3ClickView.setOnClickListener(null);
    cardView3ClickView = null;
    cardView4ClickView.setOnClickListener(null);
    cardView4ClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
