// Stand-in for chaychan SlidingLayout (not served): swipe right from the left edge to close the activity.
package com.chaychan.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingLayout extends FrameLayout {
    private final float edge;
    private final int touchSlop;
    private Activity activity;
    private View content;
    private float downX;

    public SlidingLayout(Context context) {
        super(context);
        edge = 30 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downX = e.getX();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && downX < edge && e.getX() - downX > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (downX >= edge) return false;
        float dx = Math.max(0, e.getX() - downX);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dx > getWidth() / 3f) activity.finish();
                else content.setTranslationX(0);
        }
        return true;
    }
}
