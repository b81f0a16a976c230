/*
 * Turns a list of reservation dates into a list of months, each shown by one SingleMonthView in a
 * RecyclerView row. analyzeData parses "year-month-day" strings, groups consecutive dates by
 * month, and pads the front of each month with placeholder days (day 0) so the first date lands in
 * its weekday column. The click callback passed in is handed to each month view as it is created.
 * findDatePosition finds a date's month row and cell index using the same padded lists.
 */
package app.zalletix.view.storeService.daypicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import app.zalletix.model.javabean.storeService.ReservationDateListBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

public class DayPickerAdapter extends RecyclerView.Adapter<DayPickerAdapter.ViewHolder> {

    private Context mContext;
    /**
     * One inner list per month row, in input order. Cells with day 0 are placeholders.
     */
    private ArrayList<ArrayList<CalendarDay>> mDataList = new ArrayList<>();
    private IDayPickCallBack mCallBack;

    public DayPickerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null or empty input is ignored, and the months already shown stay. Otherwise the old months
     * are replaced.
     */
    public void setData(ArrayList<ReservationDateListBean.ReservationDateBean> dateList) {
        if (dateList == null || dateList.size() == 0) {
            return;
        }
        mDataList.clear();
        analyzeData(dateList);
    }

    /**
     * Only month views created after this call get the callback, so set it before the list is laid
     * out.
     */
    public void setClickCallBack(IDayPickCallBack callBack) {
        mCallBack = callBack;
    }

    public void clear() {
        mDataList.clear();
        mDataList = null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a SingleMonthView created in code, with no layout inflated here.
        SingleMonthView singleMonthView = new SingleMonthView(mContext);
        singleMonthView.setClickCallBack(mCallBack);
        return new ViewHolder(singleMonthView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArrayList<CalendarDay> calendarDays = mDataList.get(position);
        holder.singleMonthView.setData(calendarDays);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public SingleMonthView singleMonthView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.singleMonthView = (SingleMonthView) itemView;
            // The -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so a month fills the
            // row width and grows with its weeks.
            this.singleMonthView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        }
    }

    /**
     * Starts a new month list whenever the month differs from the previous date's, so the input
     * must be in date order. For example, dates with months 3, 3, 4 make two rows. Months 3, 4, 3
     * make three rows. Empty dates and dates without exactly three parts are skipped.
     */
    private void analyzeData(ArrayList<ReservationDateListBean.ReservationDateBean> dateList) {
        int oldMonth = 0;
        ArrayList<CalendarDay> daylist = null;
        for (ReservationDateListBean.ReservationDateBean dateBean : dateList) {
            String date = dateBean.getDate();
            if (!StringUtils.isEmpty(date)) {
                String[] split = date.split("-");
                if (split != null && split.length == 3) {
                    int year = BaseParser.parseInt(split[0]);
                    int month = BaseParser.parseInt(split[1]);
                    int day = BaseParser.parseInt(split[2]);
                    // The comparison uses the month alone. oldMonth starts at 0, so the first
                    // valid date always opens a list.
                    if (month != oldMonth) {
                        oldMonth = month;
                        if (daylist != null) {
                            completionData(daylist);
                            mDataList.add(daylist);
                        }
                        daylist = new ArrayList<>();
                    }
                    CalendarDay calendarDay = new CalendarDay(year, month, day);
                    calendarDay.setIsReservation(dateBean.getIsReservation());
                    calendarDay.setTitle(dateBean.getDateTitle());
                    daylist.add(calendarDay);
                }
            }
        }
        // The last month is still open after the loop and has to be padded and added here.
        if (daylist != null) {
            completionData(daylist);
            mDataList.add(daylist);
        }
        notifyDataSetChanged();
    }

    /**
     * Pads only when the first cell is a real day, and a list that was already padded is left as
     * it is. If startDay.dayOfWeek() returns 4, three day-0 cells are put in front. With 1, none
     * are added.
     */
    private void completionData(ArrayList<CalendarDay> calendarDayList) {
        boolean isFirst = false;
        CalendarDay startDay = null;
        for (int i = 0; i < calendarDayList.size(); i++) {
            CalendarDay day = calendarDayList.get(i);
            if (day.day > 0) {
                startDay = day;
                if (i == 0) {
                    isFirst = true;
                }
                break;
            }
        }
        if (startDay != null && isFirst) {
            int dayOfWeek = startDay.dayOfWeek();
            for (int i = 1; i < dayOfWeek; i++) {
                // Each placeholder goes in at index 0, so the real days move right. The
                // placeholders keep the month and year so the row's title still reads correctly.
                calendarDayList.add(0, new CalendarDay(startDay.year, startDay.month, 0));
            }
        }
    }

    /**
     * Returns {month row, cell index}, where the cell index counts the padding. When nothing
     * matches, or the list has been cleared to null, it returns {0, 0}, which looks the same as a
     * match in the first cell. Matching compares CalendarDay.toString() with the given string.
     */
    public int[] findDatePosition(String date) {
        int[] position = new int[2];
        if (mDataList != null) {
            boolean finish = false;
            for (int i = 0; i < mDataList.size(); i++) {
                ArrayList<CalendarDay> calendarDays = mDataList.get(i);
                for (int j = 0; j < calendarDays.size(); j++) {
                    CalendarDay calendarDay = calendarDays.get(j);
                    if (calendarDay.toString().equals(date)) {
                        position[0] = i;
                        position[1] = j;
                        finish = true;
                        break;
                    }
                }
                if (finish) {
                    return position;
                }
            }
        }
        return position;
    }

    public interface IDayPickCallBack {

        void onClick(String date);
    }
}
