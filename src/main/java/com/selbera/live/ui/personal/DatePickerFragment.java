/*
 * Shows the system date picker preset to a given epoch-millisecond time and reports the chosen
 * date back as epoch milliseconds. The start time travels in the fragment arguments under "time".
 * The result goes to a listener that the caller sets with setListener.
 */
package com.selbera.live.ui.personal;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public static DatePickerFragment newInstance(long time) {

        Bundle args = new Bundle();
        args.putLong("time", time);
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The stored millis are split into year, month and day in the default time zone. Calendar
        // months count from 0, which is also what DatePickerDialog expects.
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getArguments().getLong("time"));
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    private OnDateChosenListener listener;

    public void setListener(OnDateChosenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The calendar starts from the current moment and only its date fields are replaced, so
        // the result keeps the current time of day. If no listener is set, the chosen date is
        // dropped.
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        if (listener != null) {
            listener.onDateChosen(c.getTimeInMillis());
        }
    }

    public interface OnDateChosenListener {
        void onDateChosen(long time);
    }
}
