/*
 * Shows an AlertDialog with three NumberPicker wheels for year, month and day, and records the
 * choice in static strings that getDate() later reads as yyyy-MM-dd. onCreate loads the layout,
 * starts every wheel at today and wires listeners. Each year or month change resets the day
 * wheel's range for that month, using the Gregorian leap-year rule for February. Both buttons
 * dismiss the dialog and then pass the clicked view to the optional listener; the date itself is
 * read through the static getDate(), not through the callback.
 */
package com.sylarix.androidframe.customView.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.sylarix.androidframe.R;

import java.util.Calendar;

public class DatePickerDialog extends AlertDialog implements View.OnClickListener {

    private NumberPicker npYear;
    private NumberPicker npMonth;
    private NumberPicker npDay;
    private Context context;
    private DatePickerDialogClickListener listener;
    /**
     * These are static, so every instance shares them and they keep their values after dismiss.
     * They hold the chosen year, month and day, all unpadded until getDate() runs.
     */
    private static String selectedYear = "";
    private static String selectedMonth = "";
    private static String selectedDay = "";

    /**
     * Without a listener, the buttons only dismiss the dialog.
     */
    public DatePickerDialog(Context context) {
        super(context);
        this.context = context;
    }

    public DatePickerDialog(Context context, DatePickerDialogClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);
        npYear = (NumberPicker) findViewById(R.id.np_year);
        npMonth = (NumberPicker) findViewById(R.id.np_month);
        npDay = (NumberPicker) findViewById(R.id.np_day);

        //禁止选择行
        npYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        // Each onCreate overwrites the shared selection with today's date, so a value left by an
        // earlier dialog is lost once a new one is created. Calendar.MONTH counts from 0, hence
        // the +1 below.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day_of_month = cal.get(Calendar.DAY_OF_MONTH);
        selectedYear = String.valueOf(year);
        selectedMonth = String.valueOf(month);
        selectedDay = String.valueOf(day_of_month);

        npYear.setMaxValue(2299);
        npYear.setMinValue(1900);
        npYear.setValue(year);
        // A year change recomputes the day range, taking the month from selectedMonth.
        npYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedYear = npYear.getValue() + "";
                // A year is leap when it divides by 4 but not by 100, or divides by 400: 2000 is
                // leap and 1900 is not. Only February's range depends on this.
                if ((Integer.parseInt(selectedYear) % 4 == 0 && Integer.parseInt(selectedYear) % 100 != 0) || (Integer.parseInt(selectedYear) % 400 == 0)) {
                    if (selectedMonth.equals("1") || selectedMonth.equals("3") || selectedMonth.equals("5") || selectedMonth.equals("7") || selectedMonth.equals("8") || selectedMonth.equals("10") || selectedMonth.equals("12")) {
                        npDay.setMaxValue(31);
                        npDay.setMinValue(1);
                    } else if (selectedMonth.equals("4") || selectedMonth.equals("6") || selectedMonth.equals("9") || selectedMonth.equals("11")) {
                        npDay.setMaxValue(30);
                        npDay.setMinValue(1);
                    } else {
                        npDay.setMaxValue(29);
                        npDay.setMinValue(1);
                    }
                } else {
                    if (selectedMonth.equals("1") || selectedMonth.equals("3") || selectedMonth.equals("5") || selectedMonth.equals("7") || selectedMonth.equals("8") || selectedMonth.equals("10") || selectedMonth.equals("12")) {
                        npDay.setMaxValue(31);
                        npDay.setMinValue(1);
                    } else if (selectedMonth.equals("4") || selectedMonth.equals("6") || selectedMonth.equals("9") || selectedMonth.equals("11")) {
                        npDay.setMaxValue(30);
                        npDay.setMinValue(1);
                    } else {
                        npDay.setMaxValue(28);
                        npDay.setMinValue(1);
                    }
                }
                // NumberPicker clamps its current value into a new range, so the day is read back
                // after the range change; a selected 29 with February and the year moved to a
                // non-leap year becomes 28.
                selectedDay = npDay.getValue() + "";
            }
        });

        npMonth.setMaxValue(12);
        npMonth.setMinValue(1);
        npMonth.setValue(month);
        // A month change sets the day range for that month. For February, the year in selectedYear
        // decides between 28 and 29.
        npMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // npMonth runs from 1 to 12, so selectedMonth holds "1" to "12" with no leading
                // zero, which the string comparisons below rely on.
                selectedMonth = npMonth.getValue() + "";
                if (selectedMonth.equals("1") || selectedMonth.equals("3") || selectedMonth.equals("5") || selectedMonth.equals("7") || selectedMonth.equals("8") || selectedMonth.equals("10") || selectedMonth.equals("12")) {
                    npDay.setMaxValue(31);
                    npDay.setMinValue(1);
                } else if (selectedMonth.equals("4") || selectedMonth.equals("6") || selectedMonth.equals("9") || selectedMonth.equals("11")) {
                    npDay.setMaxValue(30);
                    npDay.setMinValue(1);
                } else {
                    if ((Integer.parseInt(selectedYear) % 4 == 0 && Integer.parseInt(selectedYear) % 100 != 0) || (Integer.parseInt(selectedYear) % 400 == 0)) {
                        npDay.setMaxValue(29);
                        npDay.setMinValue(1);
                    } else {
                        npDay.setMaxValue(28);
                        npDay.setMinValue(1);
                    }
                }
                // Read after the range change so a clamped day is kept; day 31 with the month
                // moved to 4 becomes 30.
                selectedDay = npDay.getValue() + "";
            }
        });

        // The day wheel starts with 1 to the length of the current month. The range is changed
        // again when the year or month wheel changes.
        npDay.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        npDay.setMinValue(1);
        npDay.setValue(day_of_month);
        // This listener updates selectedDay; the year and month listeners also do when they narrow the
        // day range.
        npDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedDay = npDay.getValue() + "";
            }
        });

        // Cancel and OK share this class's onClick, so a listener tells them apart by the clicked
        // view's id.
        Button cancelBtn = (Button) findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(this);
        Button okBtn = (Button) findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(this);
    }

    /**
     * Static, so it can be called after the dialog is gone, and it returns the last choice made in
     * any instance. It pads month and day to two digits by writing the padded form back into the
     * static fields, so a later call sees length 2 and adds nothing; year 1999, month 3 and day 7
     * give 1999-03-07.
     */
    public static String getDate() {
        if (selectedMonth.length() != 2) {
            selectedMonth = "0" + selectedMonth;
        }
        if (selectedDay.length() != 2) {
            selectedDay = "0" + selectedDay;
        }
        return selectedYear + "-" + selectedMonth + "-" + selectedDay;
    }

    @Override
    public void onClick(View v) {
        // dismiss() runs before the listener is called, for either button.
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public interface DatePickerDialogClickListener {
        void onClick(View v);
    }
}
