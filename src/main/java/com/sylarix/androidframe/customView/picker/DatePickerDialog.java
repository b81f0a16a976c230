package com.sylarix.androidframe.customView.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.sylarix.androidframe.R;

import java.util.Calendar;

/**
 * Year, month and day picker dialog. The chosen date is kept in static strings and read with
 * getDate() after a button is clicked.
 */
public class DatePickerDialog extends AlertDialog implements View.OnClickListener {

    private NumberPicker npYear;
    private NumberPicker npMonth;
    private NumberPicker npDay;
    private Context context;
    private DatePickerDialogClickListener listener;
    /**
     * These are static, so every instance shares them and they keep their values after dismiss.
     * str1 is the year, str2 the month and str3 the day, all unpadded until getDate() runs.
     */
    private static String str1 = "";
    private static String str2 = "";
    private static String str3 = "";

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


        // Every wheel starts at today, and the strings are reset to today, so getDate() returns
        // today if nothing is moved. Month adds 1 because Calendar.MONTH counts January as 0.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day_of_month = cal.get(Calendar.DAY_OF_MONTH);
        str1 = String.valueOf(year);
        str2 = String.valueOf(month);
        str3 = String.valueOf(day_of_month);

        // Only years 1900 to 2299 can be selected.
        npYear.setMaxValue(2299);
        npYear.setMinValue(1900);
        npYear.setValue(year);
        // A year change recomputes the day range, taking the month from str2.
        npYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                str1 = npYear.getValue() + "";
                // Leap-year rule: divisible by 4 but not by 100, or divisible by 400. So 2000 gets
                // a 29-day February and 1900 gets 28.
                if ((Integer.parseInt(str1) % 4 == 0 && Integer.parseInt(str1) % 100 != 0) || (Integer.parseInt(str1) % 400 == 0)) {
                    if (str2.equals("1") || str2.equals("3") || str2.equals("5") || str2.equals("7") || str2.equals("8") || str2.equals("10") || str2.equals("12")) {
                        npDay.setMaxValue(31);
                        npDay.setMinValue(1);
                    } else if (str2.equals("4") || str2.equals("6") || str2.equals("9") || str2.equals("11")) {
                        npDay.setMaxValue(30);
                        npDay.setMinValue(1);
                    } else {
                        npDay.setMaxValue(29);
                        npDay.setMinValue(1);
                    }
                } else {
                    if (str2.equals("1") || str2.equals("3") || str2.equals("5") || str2.equals("7") || str2.equals("8") || str2.equals("10") || str2.equals("12")) {
                        npDay.setMaxValue(31);
                        npDay.setMinValue(1);
                    } else if (str2.equals("4") || str2.equals("6") || str2.equals("9") || str2.equals("11")) {
                        npDay.setMaxValue(30);
                        npDay.setMinValue(1);
                    } else {
                        npDay.setMaxValue(28);
                        npDay.setMinValue(1);
                    }
                }
                str3 = npDay.getValue() + "";
            }
        });

        npMonth.setMaxValue(12);
        npMonth.setMinValue(1);
        npMonth.setValue(month);
        // A month change sets the day range for that month. For February, the year in str1 decides
        // between 28 and 29.
        npMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                str2 = npMonth.getValue() + "";
                if (str2.equals("1") || str2.equals("3") || str2.equals("5") || str2.equals("7") || str2.equals("8") || str2.equals("10") || str2.equals("12")) {
                    npDay.setMaxValue(31);
                    npDay.setMinValue(1);
                } else if (str2.equals("4") || str2.equals("6") || str2.equals("9") || str2.equals("11")) {
                    npDay.setMaxValue(30);
                    npDay.setMinValue(1);
                } else {
                    if ((Integer.parseInt(str1) % 4 == 0 && Integer.parseInt(str1) % 100 != 0) || (Integer.parseInt(str1) % 400 == 0)) {
                        npDay.setMaxValue(29);
                        npDay.setMinValue(1);
                    } else {
                        npDay.setMaxValue(28);
                        npDay.setMinValue(1);
                    }
                }
                str3 = npDay.getValue() + "";
            }
        });

        // The day wheel starts with 1 to the length of the current month. The range is changed
        // again when the year or month wheel changes.
        npDay.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        npDay.setMinValue(1);
        npDay.setValue(day_of_month);
        // This listener updates str3; the year and month listeners also do when they narrow the day
        // range.
        npDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                str3 = npDay.getValue() + "";
            }
        });

        Button cancelBtn = (Button) findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(this);
        Button okBtn = (Button) findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(this);
    }

    /**
     * Pads month and day to two digits, e.g. year 2024, month 3, day 7 gives "2024-03-07". The
     * padded values are written back to the fields, so a second call returns the same text.
     */
    public static String getDate() {
        if (str2.length() != 2) {
            str2 = "0" + str2;
        }
        if (str3.length() != 2) {
            str3 = "0" + str3;
        }
        return str1 + "-" + str2 + "-" + str3;
    }

    /**
     * Both buttons dismiss first, then pass the clicked view on, so the listener can tell OK from
     * cancel by its id.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public interface DatePickerDialogClickListener {
        void onClick(View v);
    }
}
