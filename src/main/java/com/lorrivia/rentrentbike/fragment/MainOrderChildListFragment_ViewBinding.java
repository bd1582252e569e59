/*
 * Finds the four views that MainOrderChildListFragment marks with @BindView in its inflated layout
 * and assigns them to its public fields, then clears those fields again on unbind.
 */
package com.lorrivia.rentrentbike.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.widget.CustomClassicFooter;
import com.lorrivia.rentrentbike.widget.CustomClassicHeader;

public class MainOrderChildListFragment_ViewBinding implements Unbinder {
    public MainOrderChildListFragment target;

    @UiThread
    public MainOrderChildListFragment_ViewBinding(MainOrderChildListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an ID is missing from the layout or the view is of
        // another type; the quoted field description goes into that error message.
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CustomClassicHeader.class);
        target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", CustomClassicFooter.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainOrderChildListFragment target = this.target;
        // Unbinding works only once: the target reference is cleared first, so a second call
        // throws. Each view field is then nulled so the fragment no longer holds its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.canRefreshHeader = null;
        target.canRefreshFooter = null;
        target.canContentView = null;
        target.refresh = null;
    }
}
