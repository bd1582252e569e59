/*
 * Binds a PersonalInfoActivity to its layout: the constructor looks up nineteen views by id,
 * stores them in the activity's fields, and sends clicks from six views (back button and the
 * photo, name, signature, rent and alipay cards) to the activity's single onClick method. The
 * binding keeps the activity and those six clickable views as its own state so that unbind can
 * undo everything. The constructor needs the activity's layout already inflated, and unbind may
 * run only once per binding.
 */
package com.lorrivia.rentrentbike.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrivia.rentrentbike.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public PersonalInfoActivity activity;

  /**
   * Plain View references to the clickable views are kept here, apart from the activity's typed
   * fields, because unbind must remove their listeners; the alipay card has no activity field and
   * is reachable only through its reference here.
   */
  public View btnBackView;

  public View cardPhotoView;

  public View cardNameView;

  public View cardSignatureView;

  public View cardRentView;

  public View cardAlipayView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity activity) {
    // The window's decor view is used as the search root, so the lookups cover the whole window
    // content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity activity, View view) {
    this.activity = activity;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    activity.imgPhoto = Utils.findRequiredViewAsType(view, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    activity.tvNickName = Utils.findRequiredViewAsType(view, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    activity.tvAlipay = Utils.findRequiredViewAsType(view, R.id.tvAlipay, "field 'tvAlipay'", TextView.class);
    activity.tvSignature = Utils.findRequiredViewAsType(view, R.id.tvSignature, "field 'tvSignature'", TextView.class);
    activity.btnBack = Utils.findRequiredViewAsType(view, R.id.btnBack, "field 'btnBack'", Button.class);
    activity.tvTitleRight = Utils.findRequiredViewAsType(view, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    activity.btnRight = Utils.findRequiredViewAsType(view, R.id.btnRight, "field 'btnRight'", Button.class);
    activity.imgRightArrow = Utils.findRequiredViewAsType(view, R.id.imgRightArrow, "field 'imgRightArrow'", ImageView.class);
    activity.cardPhoto = Utils.findRequiredViewAsType(view, R.id.card_photo, "field 'cardPhoto'", CardView.class);
    activity.imgRightArrow1 = Utils.findRequiredViewAsType(view, R.id.imgRightArrow1, "field 'imgRightArrow1'", ImageView.class);
    activity.cardName = Utils.findRequiredViewAsType(view, R.id.card_name, "field 'cardName'", CardView.class);
    activity.imgRightArrow3 = Utils.findRequiredViewAsType(view, R.id.imgRightArrow3, "field 'imgRightArrow3'", ImageView.class);
    activity.cardSignature = Utils.findRequiredViewAsType(view, R.id.card_signature, "field 'cardSignature'", CardView.class);
    activity.lnOtherCar = Utils.findRequiredViewAsType(view, R.id.lnOtherCar, "field 'lnOtherCar'", LinearLayout.class);
    activity.canContentView = Utils.findRequiredViewAsType(view, R.id.can_content_view, "field 'canContentView'", RecyclerView.class);
    activity.tvRent = Utils.findRequiredViewAsType(view, R.id.tvRent, "field 'tvRent'", TextView.class);
    activity.cardRent = Utils.findRequiredViewAsType(view, R.id.cardRent, "field 'cardRent'", CardView.class);
    activity.mExpressContainer = Utils.findRequiredViewAsType(view, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    // The back button and four of the cards were already bound as typed fields above and are
    // looked up again as plain Views here just to attach click handling.
    btnBackView = Utils.findRequiredView(view, R.id.btnBack, "method 'onClick'");
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been dispatched, so a fast double tap reaches onClick once.
    btnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All six listeners call the same handler and pass the tapped view, which is what lets
        // that handler tell the sources apart.
        activity.onClick(view);
      }
    });
    cardPhotoView = Utils.findRequiredView(view, R.id.card_photo, "method 'onClick'");
    cardPhotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    cardNameView = Utils.findRequiredView(view, R.id.card_name, "method 'onClick'");
    cardNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    cardSignatureView = Utils.findRequiredView(view, R.id.card_signature, "method 'onClick'");
    cardSignatureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    cardRentView = Utils.findRequiredView(view, R.id.cardRent, "method 'onClick'");
    cardRentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    // Only this view gets click handling without any field on the activity.
    cardAlipayView = Utils.findRequiredView(view, R.id.card_alipay, "method 'onClick'");
    cardAlipayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this version, or the fields
   * and listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity activity = this.activity;
    // A second unbind, or one after the reference was cleared, fails here rather than touching
    // already-nulled views.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the views are released, so the guard above trips on any later call.
    this.activity = null;

    // After this point every bound field on the activity reads null, so code that runs after
    // teardown must not use them.
    activity.tvTitle = null;
    activity.imgPhoto = null;
    activity.tvNickName = null;
    activity.tvAlipay = null;
    activity.tvSignature = null;
    activity.btnBack = null;
    activity.tvTitleRight = null;
    activity.btnRight = null;
    activity.imgRightArrow = null;
    activity.cardPhoto = null;
    activity.imgRightArrow1 = null;
    activity.cardName = null;
    activity.imgRightArrow3 = null;
    activity.cardSignature = null;
    activity.lnOtherCar = null;
    activity.canContentView = null;
    activity.tvRent = null;
    activity.cardRent = null;
    activity.mExpressContainer = null;

    // Each listener is detached before its reference is dropped, because the anonymous listener
    // captures the activity and would otherwise stay reachable through the view.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    cardPhotoView.setOnClickListener(null);
    cardPhotoView = null;
    cardNameView.setOnClickListener(null);
    cardNameView = null;
    cardSignatureView.setOnClickListener(null);
    cardSignatureView = null;
    cardRentView.setOnClickListener(null);
    cardRentView = null;
    cardAlipayView.setOnClickListener(null);
    cardAlipayView = null;
  }
}
