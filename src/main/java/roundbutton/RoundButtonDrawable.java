/*
 * Draws a GradientDrawable button background whose fill and border colors can change with the
 * view's state. On Lollipop and later, ColorStateLists are passed to GradientDrawable itself; on
 * older versions the color for the current state is picked here and picked again in onStateChange.
 * fromAttributes builds the drawable from styled attributes, with per-corner radii taking priority
 * over one uniform radius. When radiusAdjustBounds is on, each bounds change sets the corner
 * radius to half the shorter side.
 */
package roundbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.R;

/**
 * 圆角按钮背景色，支持纯色、透明色、并且支持对四个角分别设置圆角。
 */
public class RoundButtonDrawable extends GradientDrawable {
    /**
     * Set only on the pre-Lollipop path; while it is non-null, onStateChange recolors the fill
     * itself.
     */
    public ColorStateList backgroundColor;
    /**
     * setBorder always stores it, and a non-null value makes onStateChange reapply the stroke on
     * every version.
     */
    public ColorStateList borderColor;
    public int borderWidth = 0;
    public boolean radiusAdjustBounds = true;


    /**
     * On old versions a null list gives color 0, a transparent fill.
     */
    public void setBackgroundColor(@Nullable ColorStateList color) {
        if (isLollipopOrLater()) {
            super.setColor(color);
        } else {
            backgroundColor = color;
            setColor(color != null ? backgroundColor.getColorForState(getState(), 0) : 0);
        }
    }

    public void setBorderColor(@Nullable ColorStateList color) {
        setBorder(borderWidth, color);
    }

    /**
     * Reports true if either color list varies by state, so the view sends state changes that
     * onStateChange can act on.
     */
    @Override
    public boolean isStateful() {
        return (backgroundColor != null && backgroundColor.isStateful()) || (borderColor != null && borderColor.isStateful())
                || super.isStateful();
    }

    /**
     * Bounds of 200 by 61 give a radius of 61 / 2 = 30 (integer division), so the short ends
     * become half-circles.
     */
    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (radiusAdjustBounds) {
            setCornerRadius(Math.min(bounds.width(), bounds.height()) / 2);
        }
    }

    /**
     * getColorForState falls back to 0, which is transparent, when no state matches. Returning
     * true makes the view redraw with the new colors.
     */
    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean result = super.onStateChange(stateSet);
        if (backgroundColor != null) {
            setColor(backgroundColor.getColorForState(stateSet, 0));
            result = true;
        }
        if (borderColor != null) {
            int color = borderColor.getColorForState(stateSet, 0);
            setStroke(borderWidth, color);
            result = true;
        }
        return result;
    }

    private boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * The width is stored so that setBorderColor can change only the color and keep the current
     * width.
     */
    public void setBorder(int width, @Nullable ColorStateList colorList) {
        borderWidth = width;
        borderColor = colorList;
        if (isLollipopOrLater()) {
            super.setStroke(borderWidth, borderColor);
        } else {
            setStroke(width, colorList != null ? borderColor.getColorForState(getState(), 0) : 0);
        }
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setRadiusAdjustBounds(boolean radiusAdjustBounds) {
        this.radiusAdjustBounds = radiusAdjustBounds;
    }


    /**
     * Missing attributes give no fill, no border, a radius of 0, and auto-adjust off.
     */
    public static RoundButtonDrawable fromAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QMUIRoundButton, defStyle, 0);
        ColorStateList backgroundColor = ta.getColorStateList(R.styleable.QMUIRoundButton_qmui_backgroundColor);
        ColorStateList borderColor = ta.getColorStateList(R.styleable.QMUIRoundButton_qmui_borderColor);
        int borderWidth = ta.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_borderWidth, 0);

        boolean radiusAdjustFlag = ta.getBoolean(R.styleable.QMUIRoundButton_qmui_isRadiusAdjustBounds, false);

        int radius = ta.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radius, 0);
        int radiusTopLeft = ta.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusTopLeft, 0);
        int radiusTopRight = ta.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusTopRight, 0);
        int radiusBottomLeft = ta.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusBottomLeft, 0);
        int radiusBottomRight = ta.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radiusBottomRight, 0);
        ta.recycle();

        RoundButtonDrawable drawable = new RoundButtonDrawable();
        drawable.setBackgroundColor(backgroundColor);
        drawable.setBorder(borderWidth, borderColor);
        // Any non-zero corner switches to per-corner mode, and unset corners get 0. The array is
        // x,y pairs going clockwise from top-left, so topLeft 8 alone gives [8,8,0,0,0,0,0,0].
        if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
            // 只要有其中一个角有设置圆角, 就都使用设置的值
            drawable.setCornerRadii(new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft});
            radiusAdjustFlag = false;
        } else {
            drawable.setCornerRadius(radius);
            // An explicit radius switches auto-adjust off; with a radius of 0 the attribute
            // decides whether bounds set the radius.
            if (radius > 0) {
                radiusAdjustFlag = false;
            }
        }
        // Only the flag is stored here; it takes effect at the next bounds change.
        drawable.setRadiusAdjustBounds(radiusAdjustFlag);
        return drawable;
    }
}
