/*
 * Fixes the orientation to vertical and the order to unreversed, so callers give only the span
 * count; vertical scrolling stays off.
 */
package com.lorrivia.rentrentbike.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Vertical grid that leaves scrolling to the enclosing scroll view.
 */
public class XGridLayoutManager extends FullyGridLayoutManager {
    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount, GridLayoutManager.VERTICAL, false);
    }
}
