/*
 * Adds nothing to ClassicsFooter; the two-argument constructor lets layout XML inflate it by this
 * class name.
 */
package com.lorrivia.rentrentbike.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * Load-more footer of the app's lists.
 */
public class CustomClassicFooter extends ClassicsFooter {
    public CustomClassicFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
