/*
 * Base fragment that inflates getLayoutId only once, binds ButterKnife to it and keeps the view in
 * rootView. Later onCreateView calls return that same view after detaching it from any earlier
 * parent. The first creation also stores the host as a BaseActivity and runs initView and then
 * initTitleBar; afterViewAttached runs on every onCreateView. The user helpers read the current
 * user from MyApp.
 */
package com.lorrivia.rentrentbike.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;

import com.lorrivia.rentrentbike.MyApp;
import com.lorrivia.rentrentbike.bean.User;

public abstract class BaseV4Fragment extends Fragment {
    /**
     * 沉浸式状态栏样式配置类.
     */
    public ImmersionBar statusBar;
    /**
     * The host cast to BaseActivity, set on the first view creation; a host of any other type
     * makes that cast fail. getDrawableWithBounds loads from it.
     */
    public BaseActivity activity;

    public View rootView;

    public abstract int getLayoutId();

    public abstract void initView();

    public void initTitleBar() {
    }

    public int getScreenWidth() {
        return getActivity().getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getActivity().getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, so initView and initTitleBar run once per fragment
        // instance, not each time the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            activity = (BaseActivity) getActivity();
            initView();
            initTitleBar();
        }
        // 缓存的rootView需要判断是否已经被加过parent
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view that still has a parent cannot be added to another container; Android throws
        // IllegalStateException when that happens.
        if (parent != null) {
            parent.removeView(rootView);
        }
        afterViewAttached();
        return rootView;
    }

    public void showToast(int resId) {
        try {
            ((BaseActivity) getActivity()).showToast(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the bounds to the drawable's minimum width and height, because setCompoundDrawables
     * draws a drawable at exactly the bounds it already has.
     */
    public Drawable getDrawableWithBounds(int resId) {
        final Drawable drawableAdded = ContextCompat.getDrawable(activity, resId);
        drawableAdded.setBounds(0, 0, drawableAdded.getMinimumWidth(), drawableAdded.getMinimumHeight());
        return drawableAdded;
    }

    public void afterViewAttached() {}

    /**
     * For example, 8 dp at density 3.0 gives 24 px. This version needs the fragment to be
     * attached, because getContext is used.
     */
    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics() );
    }

    /**
     * Returns the current user's access token, or "" when MyApp has no current user.
     */
    public String getUserId() {
        if(getUser() == null){
            return "";
        }
        return getUser().getAccessToken();
    }

    /**
     * Returns the current user's getUserId value, or 0 when MyApp has no current user.
     */
    public int getUserLevel() {
        if(getUser() == null){
            return 0;
        }
        return getUser().getUserId();
    }

    public User getUser() {
        return MyApp.getInstance().getCurrentUser();
    }
}
