/*
 * Binds MyCarActivity's seven view fields by looking up each id in a source view, using Butter
 * Knife's required lookup, which throws when a view is missing or has another type. The
 * one-argument constructor uses the window's decor view as the source. unbind clears every field
 * once; a second call throws because target is already null.
 */
package com.lorrivia.rentrentbike.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.widget.CustomClassicFooter;
import com.lorrivia.rentrentbike.widget.CustomClassicHeader;

public class MyCarActivity_ViewBinding implements Unbinder {

    @UiThread
    public MyCarActivity_ViewBinding(MyCarActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCarActivity_ViewBinding(MyCarActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception message if the view is missing
        // or of the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CustomClassicHeader.class);
        target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", CustomClassicFooter.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);

        target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tvFavorite, "field 'tvFavorite'", TextView.class);

        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    }

    /**
     * Holds the bound activity until unbind; null means the bindings have already been cleared.
     */
    public MyCarActivity target;

    @Override
    @CallSuper
    public void unbind() {
        MyCarActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so a repeated unbind hits the null check and throws
        // instead of running again.
        this.target = null;

        target.tvTitle = null;
        target.canRefreshHeader = null;
        target.canRefreshFooter = null;
        target.canContentView = null;
        target.refresh = null;

        target.tvFavorite = null;

        target.mExpressContainer = null;
    }
}
