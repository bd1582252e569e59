// Stand-in for Bigkoo Android-PickerView (not served): a dialog with three linked wheels
// (level 2 follows level 1, level 3 follows level 2), a cancel and a confirm button.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> items1 = Collections.emptyList();
    private List<? extends List<T>> items2 = Collections.emptyList();
    private List<? extends List<? extends List<T>>> items3 = Collections.emptyList();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int submitColor, int cancelColor, int titleBgColor) {
        // The picker is always a Dialog here; the real picker attaches to the activity's decor
        // view unless its dialog mode is turned on.
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout title = new LinearLayout(context);
        title.setBackgroundColor(titleBgColor);
        title.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setTextColor(cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button submit = new Button(context);
        submit.setText(android.R.string.ok);
        submit.setTextColor(submitColor);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
        });
        title.addView(cancel);
        title.addView(submit);
        root.addView(title);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener((p, o, n) -> fillLevel2());
        wheels[1].setOnValueChangedListener((p, o, n) -> fillLevel3());
        root.addView(row);
        dialog.setContentView(root);
    }

    public void setPicker(List<T> options1, List<? extends List<T>> options2, List<? extends List<? extends List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        fill(wheels[0], items1);
        fillLevel2();
    }

    public void show() {
        dialog.show();
    }

    private void fillLevel2() {
        int i = wheels[0].getValue();
        fill(wheels[1], i < items2.size() ? items2.get(i) : Collections.<T>emptyList());
        fillLevel3();
    }

    private void fillLevel3() {
        int i = wheels[0].getValue(), j = wheels[1].getValue();
        List<? extends List<T>> level = i < items3.size() ? items3.get(i) : Collections.<List<T>>emptyList();
        fill(wheels[2], j < level.size() ? level.get(j) : Collections.<T>emptyList());
    }

    private static <T> void fill(NumberPicker wheel, List<T> items) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int k = 0; k < items.size(); k++) names[k] = String.valueOf(items.get(k));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }
}
