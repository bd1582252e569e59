/*
 * Reports that it cannot scroll vertically, so the RecyclerView leaves vertical drags to the
 * enclosing scroll view. Horizontal scrolling and the grid layout itself stay as GridLayoutManager
 * has them.
 */
package com.lorrivia.rentrentbike.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that does not scroll on its own, for photo grids inside a scrolling form.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
