/*
 * Draws a gauge of fixed size. The setters turn dp or sp into pixels, then ask for a new layout or
 * a redraw. onMeasure asks for a square one diameter wide, and onDraw paints the track, the value
 * arc and two lines of centred text from those fields.
 */
package com.lorrivia.rentrentbike.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Arc gauge of a score out of 100: a grey track, a coloured arc up to the value, the value and
 * its unit in the middle. Sizes are given in dp (diameter) and sp (texts).
 */
public class ColorArcProgressBar extends View {
    /**
     * Angles are degrees clockwise from three o'clock. The arc starts at the lower left and runs
     * 270 degrees to the lower right, leaving a 90-degree gap at the bottom.
     */
    private static final float START = 135, SWEEP = 270, MAX = 100;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float diameter;
    private float currentValues;
    private float textSize;
    private float hintSize;

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setDiameter(60);
        setTextSize(12);
        setHintSize(8);
    }

    public void setDiameter(int dp) {
        diameter = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        // Only the diameter changes the view's size, so only this setter asks for a new layout;
        // the others just redraw.
        requestLayout();
    }

    public void setCurrentValues(float value) {
        // Clamps the value into 0..100: 150 draws as 100 and -5 as 0. onDraw sweeps 270 × value /
        // 100, so 50 gives 135 degrees, and the centre number is truncated, so 72.9 shows 72.
        currentValues = Math.max(0, Math.min(MAX, value));
        invalidate();
    }

    public void setTextSize(int sp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        invalidate();
    }

    public void setHintSize(int sp) {
        hintSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) diameter;
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 120 px diameter gives a 10 px stroke and an oval from 10 to 110. The 5 px of
        // stroke outside the oval then still lies inside the view.
        float stroke = diameter / 12;
        arcPaint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, diameter - stroke, diameter - stroke);
        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, START, SWEEP, false, arcPaint);
        arcPaint.setColor(Color.rgb(0xFF, 0x98, 0x00));
        canvas.drawArc(oval, START, SWEEP * currentValues / MAX, false, arcPaint);
        float cx = diameter / 2;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
        canvas.drawText(String.valueOf((int) currentValues), cx, cx + textSize / 3, textPaint);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(hintSize);
        canvas.drawText("信用分", cx, cx + textSize / 3 + hintSize * 1.3f, textPaint);
    }
}
