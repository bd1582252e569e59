package com.lorrivia.rentrentbike.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps around the cells of a grid: half the horizontal gap on each side, the vertical gap
 * above and below.
 */
public class HomeGoodDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public HomeGoodDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(horizontal / 2, vertical, horizontal / 2, vertical);
    }
}
