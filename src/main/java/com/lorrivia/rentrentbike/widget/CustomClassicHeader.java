/*
 * Adds nothing to ClassicsHeader; the two-argument constructor lets layout XML inflate it by this
 * class name.
 */
package com.lorrivia.rentrentbike.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * Pull-to-refresh header of the app's lists.
 */
public class CustomClassicHeader extends ClassicsHeader {
    public CustomClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
