/*
 * Draws its own dots from BaseIndicatorView's pageSize and currentPosition, and draws nothing for
 * one page or none. The dot radius is half the view height, and the row is centred across the
 * width.
 */
package com.lorrivia.rentrentbike.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.zhpan.indicator.base.BaseIndicatorView;

/**
 * Banner indicator: one dot a page, the current one white and wider.
 */
public class CustomIndicatorView extends BaseIndicatorView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) return;
        float r = getHeight() / 2f, gap = r * 2;
        // The wide dot adds one more 2r. For height 10, three pages and width 100, the row is 60
        // wide and starts at x = 20.
        float x = (getWidth() - pageSize * 2 * r - (pageSize - 1) * gap - 2 * r) / 2f;
        for (int i = 0; i < pageSize; i++) {
            float w = i == currentPosition ? 4 * r : 2 * r;
            paint.setColor(i == currentPosition ? Color.WHITE : 0x88FFFFFF);
            canvas.drawRoundRect(x, 0, x + w, 2 * r, r, r, paint);
            x += w + gap;
        }
    }
}
