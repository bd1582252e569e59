/*
 * Binds SearchActivity's six view fields by id from a view tree and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the source. findRequiredViewAsType
 * fails when an id is missing from the tree or is bound to a view of a different type.
 */
package com.lorrivia.rentrentbike.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.widget.CustomClassicFooter;
import com.lorrivia.rentrentbike.widget.CustomClassicHeader;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Delegates with the activity window's decor view as the root, so the layout must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.nameSearchSv = Utils.findRequiredViewAsType(source, R.id.name_search_sv, "field 'nameSearchSv'", SearchView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CustomClassicHeader.class);
    target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", CustomClassicFooter.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameSearchSv = null;
    target.canRefreshHeader = null;
    target.canRefreshFooter = null;
    target.canContentView = null;
    target.refresh = null;
    target.mExpressContainer = null;
  }
}
