/*
 * Connects VerifiedActivity to its layout. It looks up each annotated view by id, stores it in the
 * activity's fields, and routes taps on six views to the activity's onClick. It keeps references
 * to those clickable views so that unbind can remove their listeners and clear every field, after
 * which the binding can't be used again.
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

public class VerifiedActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public VerifiedActivity target;

  /**
   * Clickable views are held only so that unbind can detach their listeners.
   */
  public View viewBtnBack;

  public View viewCardView1;

  public View viewCardView2;

  public View viewLnEndDate;

  public View viewSubmit;

  public View viewImgTitleRight;

  @UiThread
  public VerifiedActivity_ViewBinding(VerifiedActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the message.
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
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.cardView1, "field 'cardView1'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    target.imgTitleRight = Utils.findRequiredViewAsType(source, R.id.imgTitleRight, "field 'imgTitleRight'", ImageView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // submit or a card view doesn't run onClick twice.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each remaining clickable view follows the same pattern, all passing into onClick, which
    // dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.cardView1, "method 'onClick'");
    viewCardView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardView2, "method 'onClick'");
    viewCardView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnEndDate, "method 'onClick'");
    viewLnEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTitleRight, "method 'onClick'");
    viewImgTitleRight = view;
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
    VerifiedActivity target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the rest of this body runs at most once.
    this.target = null;

    // Nulling the activity fields releases the views; any later use of them from the activity will
    // hit null.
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
    target.cardView1 = null;
    target.cardView2 = null;
    target.imgTitleRight = null;
    target.mExpressContainer = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewCardView1.setOnClickListener(null);
    viewCardView1 = null;
    viewCardView2.setOnClickListener(null);
    viewCardView2 = null;
    viewLnEndDate.setOnClickListener(null);
    viewLnEndDate = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewImgTitleRight.setOnClickListener(null);
    viewImgTitleRight = null;
  }
}
