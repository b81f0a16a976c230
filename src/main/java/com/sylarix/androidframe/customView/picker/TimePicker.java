/*
 * Offers a bottom-aligned dialog with two wheels over the same 48 half-hour times, 00:00 to 23:30,
 * for a start time and an end time. init records the start and end text and a caller-supplied
 * type, and setData rebuilds the list and finds each text's index. show() builds the dialog once,
 * moves both wheels to those indices and refreshes the title. Moving a wheel updates the matching
 * time and the title, and OK returns both times and the type to the listener.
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
import android.widget.TextView;

import com.sylarix.androidframe.R;

import java.util.ArrayList;
import java.util.List;

public class TimePicker {
    private Dialog monthPickerDialog;
    private PickerView monthView, yearsView;
    private TextView tvTitle;
    private List<String> monthList = new ArrayList<>();
    private List<String> yearList = new ArrayList<>();
    private List<String> timesList = new ArrayList<>();
    private List<String> timesList2 = new ArrayList<>();
    private Context context;
    /**
     * Kept as HH:mm text; updateTitle parses the part before the colon as an integer hour.
     */
    public String currentStartTime = "";
    public String currentEndTime = "";
    /**
     * Passed back unchanged to the listener on OK, and not read anywhere else in this class.
     */
    public int type = 0;
    private OnTimeSeletedListener onSelectedListener;

    /**
     * Wheel indices into timesList for the start (1) and end (2) times; an index is the hour times
     * 2, plus 1 for :30.
     */
    public int selectIndex1 = 0;
    public int selectIndex2 = 0;

    public TimePicker(Context context, String selectStartTime, String selectEndTime, int type) {
        this.context = context;
        init(selectStartTime, selectEndTime, type);
    }

    public void setDefault(String selectStartTime, String selectEndTime, int type) {
        init(selectStartTime, selectEndTime, type);
    }

    public void init(String selectStartTime, String selectEndTime, int type) {
        currentStartTime = selectStartTime;
        currentEndTime = selectEndTime;
        this.type = type;
        setData();
    }

    public void setOnSelectedListener(OnTimeSeletedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void show() {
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
            tvTitle = (TextView) view.findViewById(R.id.tv_select_title);
            yearsView = (PickerView) view.findViewById(R.id.years_picker_view);
            yearsView.setVisibility(View.VISIBLE);
            yearsView.setData(timesList);
            // The first wheel (yearsView) holds the start time and the second (monthView) the end
            // time; both are backed by timesList.
            yearsView.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectIndex1 = timesList.indexOf(text.trim());
                    updateTitle(text.trim(), 0);
                }
            });
            monthView = (PickerView) view.findViewById(R.id.month_picker_view);
            monthView.setData(timesList);
            monthView.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectIndex2 = timesList.indexOf(text.trim());
                    updateTitle(text.trim(), 1);
                }
            });
            Button okButton = (Button) view.findViewById(R.id.month_dialog_OK_btn);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectedListener != null)
                        onSelectedListener.onSelected(currentStartTime, currentEndTime, type);
                    monthPickerDialog.dismiss();
                }
            });
        }
        // Runs on every show, not just the first, so a setDefault between shows moves the wheels
        // to the new times.
        yearsView.setSelected(selectIndex1);
        monthView.setSelected(selectIndex2);
        // Type -1 changes neither time and only rebuilds the title from the current ones.
        updateTitle("", -1);
        monthPickerDialog.show();
    }

    public void setData() {
        timesList.clear();
        String time1, time2;
        for (int i = 0; i < 24; i++) {
            String h0 = "";
            // Hours are zero-padded so the labels match HH:mm input; hour 9 gives 09:00 at index
            // 18 and 09:30 at index 19.
            if (i < 10) {
                h0 = "0" + i;
            } else {
                h0 = i + "";
            }
            time1 = h0 + ":00";
            time2 = h0 + ":30";
            // If a time matches no label, its index keeps the value it had before, so the wheel
            // stays where it was.
            if (currentStartTime.equals(time1)) {
                selectIndex1 = i * 2;
            } else {
                if (currentStartTime.equals(time2)) {
                    selectIndex1 = i * 2 + 1;
                }
            }
            if (currentEndTime.equals(time1)) {
                selectIndex2 = i * 2;
            } else {
                if (currentEndTime.equals(time2)) {
                    selectIndex2 = i * 2 + 1;
                }
            }
            timesList.add(time1);
            timesList.add(time2);

        }
    }

    /**
     * The type parameter hides the field: 0 sets the start time, 1 sets the end time, and any
     * other value only refreshes the title. The title reads 每日, the start time, a dash, then
     * endText and the end time, so 09:00 and 18:00 give 每日09:00-每日18:00.
     */
    public void updateTitle(String time, int type) {
        if (type == 0) {
            currentStartTime = time;
        } else {
            if (type == 1) {
                currentEndTime = time;
            }
        }
        String[] strStart = currentStartTime.split(":");
        String[] strEnd = currentEndTime.split(":");
        int timeStart = Integer.parseInt(strStart[0]);
        int timeEnd = Integer.parseInt(strEnd[0]);
        String endText = "每日";
        // Hours are compared first, then minutes when the hours match. 22:00 to 06:00 and 08:30 to
        // 08:00 both show the end as 次日.
        if (timeStart > timeEnd || (timeStart == timeEnd && currentStartTime.compareTo(currentEndTime) > 0)){
            endText = "次日";
        }
        String selectText = "每日" + currentStartTime + "-" + endText + currentEndTime;
        tvTitle.setText(selectText);
    }

    public interface OnTimeSeletedListener {
        void onSelected(String startTime, String endTime, int type);
    }
}
