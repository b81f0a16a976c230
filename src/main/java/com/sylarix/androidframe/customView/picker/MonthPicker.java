/*
 * Offers a bottom-aligned dialog with a year wheel and a month wheel for picking a month, with a
 * cap on the months of the current year. The dialog and both lists are built on the first show()
 * and reused afterwards. updateMonth swaps the month list when the year wheel moves, and the OK
 * button hands the selected year and month labels to the listener before dismissing.
 */
package com.sylarix.androidframe.customView.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.sylarix.androidframe.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthPicker {
    private Dialog monthPickerDialog;
    private Context context;
    private PickerView monthView, yearsView;
    private List<String> monthList = new ArrayList<>();
    private List<String> yearList = new ArrayList<>();
    private OnMonthSeletedListener onSelectedListener;
    private int currentYear;
    /**
     * Number of months offered for the current year; the previous year gets all 12 through
     * updateMonth.
     */
    private int maxMonth;

    public MonthPicker(Context context,  int maxMonth) {
        this.context = context;
        this.maxMonth = maxMonth;
    }


    public void setOnSelectedListener(OnMonthSeletedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void show() {
        // When maxMonth is 0 or less, show() does nothing at all.
        if (maxMonth > 0) {
            if (monthPickerDialog == null) {
                monthPickerDialog = new Dialog(context, R.style.dialog_full_bottom);
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_month_picker, null);
                monthPickerDialog.setContentView(view);
                //点击可取消弹窗
                monthPickerDialog.setCanceledOnTouchOutside(true);
                monthPickerDialog.setCancelable(true);
                Window window = monthPickerDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                monthView = (PickerView) view.findViewById(R.id.month_picker_view);
                yearsView = (PickerView) view.findViewById(R.id.years_picker_view);
                yearsView.setVisibility(View.VISIBLE);

                Calendar calendar = Calendar.getInstance();
                currentYear = calendar.get(Calendar.YEAR);
                // current year and the year before
                for (int i = 0; i < 2; i++) {
                    yearList.add(currentYear - i + "年");
                }
                // Labels carry the 年 suffix, so with current year Y the list is Y年 then (Y-1)年,
                // and index 0, the current year, is preselected.
                yearsView.setData(yearList);
                yearsView.setSelected(0);
                yearsView.setOnSelectListener(new PickerView.onSelectListener() {
                    @Override
                    public void onSelect(String text) {

                        // The label is passed as shown, suffix included, and updateMonth matches
                        // it against currentYear by substring.
                        updateMonth(text.trim());
                    }
                });

                // Months start at 1, so maxMonth 5 gives 1月 to 5月, and the last one is preselected
                // below.
                for (int i = 0; i < maxMonth; i++) {
                    monthList.add(i + 1 + "月");
                }
                monthView.setData(monthList);
                monthView.setSelected(monthList.size() - 1);

                Button okButton = (Button) view.findViewById(R.id.month_dialog_OK_btn);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives the labels themselves, with their 年 and 月
                        // suffixes, not numbers.
                        if (onSelectedListener != null)
                            onSelectedListener.onMonthSelected(yearList.get(yearsView.getCurrentSelected()),   monthList.get(monthView.getCurrentSelected()));
                        monthPickerDialog.dismiss();
                    }
                });
            }
            monthPickerDialog.show();
        }
    }

    /**
     * For the current year, the months are cut back to 1 through maxMonth and the last one is
     * selected; any other year gets all twelve. With maxMonth 3, the current year offers 3 months
     * and the year before offers 12.
     */
    public void updateMonth(String year) {
        monthList.clear();
        if (year.contains(currentYear + "")) {
            monthView.setSelected(maxMonth - 1);
            monthList.clear();
            for (int i = 0; i < maxMonth; i++) {
                monthList.add(i + 1 + "月");
            }
            monthView.setData(monthList);
            monthView.setSelected(maxMonth -1);
        } else {
            for (int i = 0; i < 12; i++) {
                monthList.add(i + 1 + "月");
            }
            monthView.setData(monthList);
        }
    }

    public interface OnMonthSeletedListener {
        void onMonthSelected(String year, String month);
    }
}
