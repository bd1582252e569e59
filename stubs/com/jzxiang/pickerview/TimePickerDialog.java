// Stand-in for jzxiang TimePickerDialog (not served): a year-month-day picker dialog fragment; "OK" hands the date's millis to the callback.
package com.jzxiang.pickerview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private OnDateSetListener callBack;
    private long currentMillis = System.currentTimeMillis();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentMillis);
        return new DatePickerDialog(requireContext(), (view, y, m, d) -> {
            // Only the year, month and day are picked, and the clock time of the starting millis
            // carries into the result, whereas the library's own wheels can also set the hour and
            // minute.
            c.set(y, m, d);
            if (callBack != null) callBack.onDateSet(this, c.getTimeInMillis());
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            dialog.currentMillis = millis;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
