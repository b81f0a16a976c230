/*
 * Draws one month as a header reading year 年 and two-digit month 月, above a seven-column grid of
 * day cells. setData passes the padded day list from DayPickerAdapter to an inner DayAdapter. Each
 * cell is shown as a placeholder, a greyed unavailable day, or an available day, and the chosen
 * date is highlighted. Tapping a real day sends its string form to the callback. The highlight
 * needs the view to live inside a ServiceSubscribeActivity, whose getDate is read on every bind.
 */
package app.zalletix.view.storeService.daypicker;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.storeService.subscribe.ServiceSubscribeActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;

public class SingleMonthView extends LinearLayout {

    private Context mContext;

    private DayPickerAdapter.IDayPickCallBack mCallBack;

    @Bind(R.id.ym_tv)
    TextView ymTv;

    @Bind(R.id.day_rv)
    RecyclerView dayRv;
    /**
     * -1 means no cell in this month is selected by position.
     */
    private int mSelectPosition = -1;
    private DayAdapter dayAdapter;

    public SingleMonthView(Context context) {
        this(context, null);
    }

    public SingleMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.view_single_month, this);
        ButterKnife.bind(this, this);

        dayRv.setHasFixedSize(true);
        GridLayoutManager layout;
        // Seven columns, so the cell index modulo 7 gives the column. This matches the padding
        // DayPickerAdapter adds.
        layout = new GridLayoutManager(mContext, 7);
        dayRv.setLayoutManager(layout);
        dayAdapter = new DayAdapter(context);
        dayRv.setAdapter(dayAdapter);
    }

    public void setClickCallBack(DayPickerAdapter.IDayPickCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Refreshes only the given position. Passing false clears the selection, whatever position is
     * given.
     */
    public void selectItem(int position, boolean select) {
        if (!select) {
            mSelectPosition = -1;
        } else {
            mSelectPosition = position;
        }
        dayAdapter.notifyItemChanged(position);
    }

    public void setData(ArrayList<CalendarDay> calendarDayList) {
        // An empty or null month leaves the previous header and days in place.
        if (ListUtils.isEmpty(calendarDayList)) return;
        CalendarDay calendarDay = calendarDayList.get(0);
        // Pads the month to two digits, so month 3 reads 03 and month 11 reads 11.
        if (calendarDay.month < 10) {
            ymTv.setText(calendarDay.year + "年0" + calendarDay.month + "月");
        } else {
            ymTv.setText(calendarDay.year + "年" + calendarDay.month + "月");
        }
        dayAdapter.setData(calendarDayList);
    }

    private class DayAdapter extends RecyclerView.Adapter<DayAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private ArrayList<CalendarDay> calendarDayList;

        public DayAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            calendarDayList = new ArrayList<>();
        }

        /**
         * Copies the given cells into this adapter's own list, so later changes to the caller's
         * list do not affect the grid.
         */
        public void setData(ArrayList<CalendarDay> dataList) {
            calendarDayList.clear();
            calendarDayList.addAll(dataList);
            notifyDataSetChanged();
        }

        @Override
        public DayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_calendar_day, parent, false);
            return new DayAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DayAdapter.ViewHolder holder, final int position) {
            // Recycled cells may still hold another cell's colours and text, so everything is
            // reset before the cell is styled.
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.dayTv.setText("");
            holder.titleTv.setText("");
            CalendarDay calendarDay = calendarDayList.get(position);
            // Cells with day 0 are padding and stay blank and white.
            if (calendarDay.day != 0) {
                // isReservation 0 marks a day that cannot be booked and greys its number. Other
                // days are red in columns 0 and 6 and dark elsewhere.
                if (calendarDay.isReservation == 0) {
                    holder.dayTv.setTextColor(0xFFDDDDDD);
                } else {
                    if (position % 7 == 6 || position % 7 == 0) {
                        holder.dayTv.setTextColor(0xFFFF5252);
                    } else {
                        holder.dayTv.setTextColor(0xFF333333);
                    }
                }
                holder.dayTv.setText(calendarDay.day + "");
                holder.titleTv.setTextColor(0xFF666666);
                // Only the titles 今天, 明天 and 后天 are shown. Any other title leaves the line empty.
                if ("今天".equals(calendarDay.dateTitle) || "明天".equals(calendarDay.dateTitle)
                        || "后天".equals(calendarDay.dateTitle)) {
                    holder.titleTv.setText(calendarDay.dateTitle);
                } else {
                    holder.titleTv.setText("");
                }
                // A cell is highlighted if it is the selected position or if its string form
                // equals the activity's current date. The cast throws if the view is hosted by any
                // other context.
                if (position == mSelectPosition || calendarDay.toString()
                        .equals(((ServiceSubscribeActivity) mContext).getDate())) {
                    holder.dayTv.setTextColor(Color.WHITE);
                    holder.titleTv.setTextColor(Color.WHITE);
                    holder.itemView.setBackgroundColor(0xFFFF5252);
                }
            }
        }

        @Override
        public int getItemCount() {
            return calendarDayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleTv;
            TextView dayTv;
            TextView tagTv;
            View itemView;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                titleTv = (TextView) itemView.findViewById(R.id.title_tv);
                dayTv = (TextView) itemView.findViewById(R.id.day_tv);
                tagTv = (TextView) itemView.findViewById(R.id.tag_tv);
                this.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION happens while the adapter is being updated, so the tap is
                        // dropped instead of reading a wrong cell.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        CalendarDay calendarDay = calendarDayList.get(position);
                        // Taps on placeholder cells are ignored. Days with isReservation 0 are
                        // still reported, so the callback has to check availability itself.
                        if (calendarDay.day == 0) return;
                        if (mCallBack != null) {
                            mCallBack.onClick(calendarDay.toString());
                        }
                    }
                });
            }
        }
    }


}
