/*
 * Computes per-card offsets in a grid so that cards sit space apart and edge away from the list's
 * sides.
 */
package com.lorrivia.rentrentbike.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a two-column card grid: space between cards, edge at the list's sides.
 */
public class HomeGoodDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int edge;

    public HomeGoodDecoration(int space, int edge) {
        this.space = space;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With 2 columns, space 14 and edge 5, column 0 gets left 5 and right 7 and column 1 gets
        // left 7 and right 5, so neighbours are 14 apart; outside a grid the span is 1 and each
        // item gets edge on both sides.
        outRect.left = column == 0 ? edge : space / 2;
        outRect.right = column == spanCount - 1 ? edge : space / 2;
        // Only the first row gets half a space on top; every card gets a full space below, which
        // separates the rows.
        outRect.top = position < spanCount ? space / 2 : 0;
        outRect.bottom = space;
    }
}
