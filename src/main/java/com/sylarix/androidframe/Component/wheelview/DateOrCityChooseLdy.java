/*
 * Date-picking dialog built entirely in code: a button bar above a row of NumberPickers. The
 * constructor always creates all three pickers but adds only the columns asked for. The year and
 * month pickers share one listener that calls updateDayRange, so the day wheel always matches the
 * chosen month. Confirm passes the text from getDate to the listener. Call setYear and setMonth
 * before setDay, because they can lower the day maximum and pull a larger day down.
 */
package com.sylarix.androidframe.Component.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 滚轮选择日期（本实现只选日期，不选城市）：年（1900 至今年），可选月、日列。确定时回调 "yyyy-MM-dd"
 * （无日列为 "yyyy-MM"，无月列为 "yyyy"）。须在 show 之前设置初始日期
 */
public class DateOrCityChooseLdy extends Dialog {

    private final boolean showMonth;
    private final boolean showDay;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private DateOrCityChooseListener listener;

    public DateOrCityChooseLdy(Context context, int theme, boolean showMonth, boolean showDay) {
        super(context, theme);
        this.showMonth = showMonth;
        // A day column needs a month column: showDay true with showMonth false shows only the
        // year.
        this.showDay = showMonth && showDay;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, cancel dismisses the dialog; with a listener, dismissing is
                // left to the listener.
                if (listener != null) {
                    listener.onCancel(DateOrCityChooseLdy.this);
                } else {
                    dismiss();
                }
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(context, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm never dismisses the dialog itself, and does nothing when no listener is
                // set.
                if (listener != null) {
                    listener.onConfirm(getDate(), DateOrCityChooseLdy.this);
                }
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        // The upper bound is the year when the dialog is built. Each picker starts at its minimum,
        // so the default date is 1900-01-01.
        yearPicker = picker(context, 1900, Calendar.getInstance().get(Calendar.YEAR));
        monthPicker = picker(context, 1, 12);
        // 31 is only the starting maximum; the updateDayRange call at the end of the constructor
        // narrows it.
        dayPicker = picker(context, 1, 31);
        wheels.addView(yearPicker);
        // Hidden pickers still exist and keep their values. A hidden month stays 1, so the day
        // range is then January's.
        if (this.showMonth) {
            wheels.addView(monthPicker);
        }
        if (this.showDay) {
            wheels.addView(dayPicker);
        }
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(fixDays);
        // The day picker gets no listener because changing the day never changes the range.
        monthPicker.setOnValueChangedListener(fixDays);
        root.addView(wheels);
        setContentView(root);
        // The first run sets the day maximum for January 1900, which is 31.
        updateDayRange();
    }

    public void setDateOrCityChooseListener(DateOrCityChooseListener listener) {
        this.listener = listener;
    }

    public void setYear(int year) {
        yearPicker.setValue(year);
        // NumberPicker.setValue does not fire the change listener, so the day range is updated
        // here explicitly.
        updateDayRange();
    }

    /**
     * month is 1 to 12.
     */
    public void setMonth(int month) {
        monthPicker.setValue(month);
        updateDayRange();
    }

    public void setDay(int day) {
        // Call this after setYear and setMonth, because those can lower the day maximum.
        dayPicker.setValue(day);
    }

    private String getDate() {
        if (!showMonth) {
            return String.valueOf(yearPicker.getValue());
        }
        if (!showDay) {
            // Locale.CHINA gives plain ASCII digits; for example, year 2000 and month 2 give
            // "2000-02".
            return String.format(Locale.CHINA, "%04d-%02d", yearPicker.getValue(), monthPicker.getValue());
        }
        return String.format(Locale.CHINA, "%04d-%02d-%02d", yearPicker.getValue(), monthPicker.getValue(),
                dayPicker.getValue());
    }

    /**
     * Limits the day wheel to the days of the chosen month, e.g. 29 for February 2000.
     */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear resets every field so that only the year, month and day are set. Calendar months
        // count from 0, hence the minus one: February 2000 gives a maximum of 29, and February
        // 1900 gives 28.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // If the current day is larger than the new maximum, setMaxValue pulls it down, so 31
        // becomes 29 in February 2000.
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static NumberPicker picker(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Blocking descendants keeps the picker's inner text field from taking focus, so values
        // change only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static TextView button(Context context, String text, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // The padding is in pixels, not dp.
        view.setPadding(0, 30, 0, 30);
        view.setOnClickListener(listener);
        return view;
    }

    public interface DateOrCityChooseListener {
        void onCancel(DateOrCityChooseLdy dialog);

        void onConfirm(String date, DateOrCityChooseLdy dialog);
    }
}
