// Stand-in for Bigkoo Android-PickerView (not served): called when the user confirms a choice.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
