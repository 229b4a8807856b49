package com.library.metis.ui.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Date picker dialog that takes its starting date from arguments. The chosen date goes to an
 * optional callback.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface DateCallback {
        void onDateSelected(int year, int month, int date);
    }

    DateCallback callback;

    public void setCallback(DateCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();


        Bundle args = getArguments();

        // The keys are "Year", "Month" and "Day". A missing key falls back to today's value for
        // that field.
        int year = args.getInt("Year", c.get(Calendar.YEAR));
        // Month is zero-based as in Calendar, so 0 is January. onDateSelected also receives it
        // zero-based.
        int month = args.getInt("Month", c.get(Calendar.MONTH));
        int day = args.getInt("Day", c.get(Calendar.DAY_OF_MONTH));

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Do something with the date chosen by the user
        if(callback != null)
            callback.onDateSelected(year, month, day);


    }
}
