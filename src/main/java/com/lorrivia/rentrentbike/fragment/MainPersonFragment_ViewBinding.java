/*
 * Connects MainPersonFragment to its inflated layout. The constructor assigns the fragment's ten
 * @BindView fields from the source view. It then looks up thirteen clickable views, keeps each in
 * its own field, and gives each a listener that forwards the clicked view to the fragment's
 * onClick(View), which dispatches on the id. unbind() undoes all of this in one pass: it nulls the
 * fragment's fields and detaches and drops every listener. A second unbind() call throws.
 */
package com.lorrivia.rentrentbike.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.utils.ColorArcProgressBar;

public class MainPersonFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind(); a null value marks the binding as already released.
   */
  public MainPersonFragment target;

  /**
   * Each View field below holds one clickable view only so that unbind() can remove its listener.
   * No other method of this class reads them.
   */
  public View lnUserInfoView;

  public View lnVerifiedView;

  public View lnCertificationView;

  public View lnContactView;

  public View cardCollectionView;

  public View cardAboutView;

  public View cardSignOutView;

  public View cardCarView;

  public View cardQuestView;

  public View cardAgreementView;

  public View cardLoginOutView;

  public View cardInsuranceView;

  public View cardPrivateView;

  @UiThread
  public MainPersonFragment_ViewBinding(final MainPersonFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is missing from the layout or
    // maps to another view class; imgIcon, for example, must be an ImageView.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.bar1 = Utils.findRequiredViewAsType(source, R.id.bar1, "field 'bar1'", ColorArcProgressBar.class);
    target.tvNiceName = Utils.findRequiredViewAsType(source, R.id.tvNiceName, "field 'tvNiceName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // card_quest is bound as a CardView field here and also looked up again below as a click
    // source, both times by the same id in the same source view.
    target.card_quest = Utils.findRequiredViewAsType(source, R.id.card_quest, "field 'card_quest'", CardView.class);
    view = Utils.findRequiredView(source, R.id.lnUserInfo, "method 'onClick'");
    lnUserInfoView = view;
    // The debouncing listener filters rapid repeat taps before doClick runs, so a double tap does
    // not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view along lets one onClick(View) serve all thirteen buttons by switching on
        // v.getId().
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnVerified, "method 'onClick'");
    lnVerifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnCertification, "method 'onClick'");
    lnCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnContact, "method 'onClick'");
    lnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_collection, "method 'onClick'");
    cardCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_about, "method 'onClick'");
    cardAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_sign_out, "method 'onClick'");
    cardSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_car, "method 'onClick'");
    cardCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_quest, "method 'onClick'");
    cardQuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_agreement, "method 'onClick'");
    cardAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_login_out, "method 'onClick'");
    cardLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_insurance, "method 'onClick'");
    cardInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_private, "method 'onClick'");
    cardPrivateView = view;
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
    MainPersonFragment target = this.target;
    // A second unbind() throws here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields read as null, so the fragment must not
    // use them after unbind.
    target.imgIcon = null;
    target.bar1 = null;
    target.tvNiceName = null;
    target.tvMsg = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.refreshLayout = null;
    target.tvVersion = null;
    target.card_quest = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners, which capture the fragment.
    lnUserInfoView.setOnClickListener(null);
    lnUserInfoView = null;
    lnVerifiedView.setOnClickListener(null);
    lnVerifiedView = null;
    lnCertificationView.setOnClickListener(null);
    lnCertificationView = null;
    lnContactView.setOnClickListener(null);
    lnContactView = null;
    cardCollectionView.setOnClickListener(null);
    cardCollectionView = null;
    cardAboutView.setOnClickListener(null);
    cardAboutView = null;
    cardSignOutView.setOnClickListener(null);
    cardSignOutView = null;
    cardCarView.setOnClickListener(null);
    cardCarView = null;
    cardQuestView.setOnClickListener(null);
    cardQuestView = null;
    cardAgreementView.setOnClickListener(null);
    cardAgreementView = null;
    cardLoginOutView.setOnClickListener(null);
    cardLoginOutView = null;
    cardInsuranceView.setOnClickListener(null);
    cardInsuranceView = null;
    cardPrivateView.setOnClickListener(null);
    cardPrivateView = null;
  }
}
