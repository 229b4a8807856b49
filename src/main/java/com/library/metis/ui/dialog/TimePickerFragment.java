/*
 * Shows a system time picker whose starting time comes from the fragment arguments, and forwards
 * the chosen hour and minute to the callback given to setCallback.
 */
package com.library.metis.ui.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    public interface TimePickerCallback {
        void onTimeSetSelected(int hourOfDay, int minute);
    }

    TimePickerCallback callback;

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // With no callback set, the chosen time is dropped.
        if(callback != null)
            callback.onTimeSetSelected(hourOfDay, minute);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing keys default to 10:00. getArguments must return non-null here.
        int minute = args.getInt("minutes", 0);
        int hour = args.getInt("hourOfDay", 10);


        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getContext()));
    }

    public void setCallback(TimePickerCallback callback) {
        this.callback = callback;
    }
}
