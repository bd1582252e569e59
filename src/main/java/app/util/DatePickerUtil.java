/*
 * Opens a date picker dialog through the given fragment manager, starting at currentMillis and
 * handing the chosen time to the listener.
 */
package app.util;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.jzxiang.pickerview.TimePickerDialog;

import timepicker.TimeSetListener;

/**
 * Year-month-day picker; the picked day's millis go to the listener.
 */
public class DatePickerUtil {

    public static void showDatePicker(Activity activity, FragmentManager fm, long currentMillis, TimeSetListener listener) {
        // The listener's onTimeSet is bound as the dialog callback, and "date" is the fragment tag
        // the dialog is shown under.
        new TimePickerDialog.Builder()
                .setCallBack(listener::onTimeSet)
                .setCurrentMillseconds(currentMillis)
                .build()
                .show(fm, "date");
    }
}
