package timepicker;

import com.jzxiang.pickerview.TimePickerDialog;

/**
 * Interface for a callback to be invoked when a date has been set.
 */
public interface TimeSetListener {
    /**
     * @param view      the view associated with this listener
     * @param millseconds the date that was set
     */
    void onTimeSet(TimePickerDialog view, long millseconds);
}
