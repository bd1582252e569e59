/*
 * Moves the whole frame by changing its translation. onInterceptTouchEvent records the start and
 * watches for the slop, then takes the gesture from the children. onTouchEvent applies the
 * finger's travel, clamped so the frame stays inside its parent.
 */
package com.lorrivia.rentrentbike.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Floating box the user can drag within its parent. A touch that moves less than the touch slop
 * stays a tap for the children.
 */
public class DragView extends FrameLayout {
    private final int touchSlop;
    private float downX, downY, startTx, startTy;
    private boolean dragging;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the frame moves under the finger, which
                // would shift its local coordinates.
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTx = getTranslationX();
                startTy = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once this is true, the rest of the gesture is taken from the children and sent
                // to onTouchEvent.
                dragging = Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
                break;
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(ev);
            // Claiming the down keeps the gesture coming here when no child takes it.
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View parent = (View) getParent();
            float tx = startTx + ev.getRawX() - downX;
            float ty = startTy + ev.getRawY() - downY;
            // Example: a frame laid out from 900 to 1000 in a 1080-wide parent may shift between
            // -900 and 80.
            setTranslationX(Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), tx)));
            setTranslationY(Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), ty)));
        }
        return true;
    }
}
