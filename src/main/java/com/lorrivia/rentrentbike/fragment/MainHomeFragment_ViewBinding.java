/*
 * Looks up the home screen's views in an inflated layout, assigns them to the fragment's fields,
 * and routes taps on seven views to the fragment's single onClick method. The constructor must run
 * on the UI thread with the fragment's root view; unbind later clears every field it set and
 * detaches each listener, and it may run only once. Three ids (btn_choice_filter,
 * btn_choice_location, btn_choice_status) are looked up twice, once as a typed field and once as a
 * click source, and both lookups give the same view.
 */
package com.lorrivia.rentrentbike.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.widget.CustomClassicFooter;
import com.lorrivia.rentrentbike.widget.CustomClassicHeader;
import com.lorrivia.rentrentbike.widget.DragView;

public class MainHomeFragment_ViewBinding implements Unbinder {
  public MainHomeFragment target;

  /**
   * Each view field here keeps a view whose listener the constructor set, so unbind can remove
   * that listener; they stay non-null until unbind.
   */
  public View viewBtnChoiceFilter;

  public View viewBtnChoiceLocation;

  public View viewBtnChoiceStatus;

  public View viewSearchLl;

  public View viewFab;

  public View viewHomeFlowTitle;

  public View viewHomeClose;

  @UiThread
  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the layout has no view with the id or the view
    // has another type, and the quoted field name appears in that error, so a missing view fails
    // the whole binding instead of leaving a null field.
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CustomClassicHeader.class);
    target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", CustomClassicFooter.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.btnChoiceFilter = Utils.findRequiredViewAsType(source, R.id.btn_choice_filter, "field 'btnChoiceFilter'", LinearLayout.class);
    target.btnChoiceLocation = Utils.findRequiredViewAsType(source, R.id.btn_choice_location, "field 'btnChoiceLocation'", LinearLayout.class);
    target.btnChoiceStatus = Utils.findRequiredViewAsType(source, R.id.btn_choice_status, "field 'btnChoiceStatus'", LinearLayout.class);
    target.tvFilterType = Utils.findRequiredViewAsType(source, R.id.tv_filter_type, "field 'tvFilterType'", TextView.class);
    target.tvStatusType = Utils.findRequiredViewAsType(source, R.id.tv_status_type, "field 'tvStatusType'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.searchll = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchll'", LinearLayout.class);
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.floatingbutton_dv, "field 'mDragView'", DragView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapViews, "field 'mMapView'", MapView.class);
    // The local view is reused for each click source in turn, and each is copied into its own
    // field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_choice_filter, "method 'onClick'");
    viewBtnChoiceFilter = view;
    // DebouncingOnClickListener forwards to doClick only when no other debounced click has just
    // fired, so a burst of taps reaches onClick once; the fragment tells the sources apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choice_location, "method 'onClick'");
    viewBtnChoiceLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choice_status, "method 'onClick'");
    viewBtnChoiceStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'onClick'");
    viewSearchLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // fab, home_flow_title and home_close have only click bindings, so the fragment gets no field
    // for them, yet onClick still receives them.
    view = Utils.findRequiredView(source, R.id.fab, "method 'onClick'");
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_flow_title, "method 'onClick'");
    viewHomeFlowTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_close, "method 'onClick'");
    viewHomeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field before clearing, so a second call finds null and
   * throws instead of touching the fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view hierarchy, so it must not
    // use them after this point.
    target.canRefreshHeader = null;
    target.canRefreshFooter = null;
    target.canContentView = null;
    target.refresh = null;
    target.btnChoiceFilter = null;
    target.btnChoiceLocation = null;
    target.btnChoiceStatus = null;
    target.tvFilterType = null;
    target.tvStatusType = null;
    target.tvLocation = null;
    target.searchll = null;
    target.mDragView = null;
    target.mMapView = null;

    // Removing each listener breaks the link from the views back to the fragment, since every
    // listener closes over target.
    viewBtnChoiceFilter.setOnClickListener(null);
    viewBtnChoiceFilter = null;
    viewBtnChoiceLocation.setOnClickListener(null);
    viewBtnChoiceLocation = null;
    viewBtnChoiceStatus.setOnClickListener(null);
    viewBtnChoiceStatus = null;
    viewSearchLl.setOnClickListener(null);
    viewSearchLl = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewHomeFlowTitle.setOnClickListener(null);
    viewHomeFlowTitle = null;
    viewHomeClose.setOnClickListener(null);
    viewHomeClose = null;
  }
}
