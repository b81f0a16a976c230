/*
 * Shows a scrollable row of date tabs and a four-column grid of time slots for booking a service,
 * and reports the user's choices to the hosting ServiceSubscribeActivity. The activity passes
 * dates in through setDate and slots through setTime. Selecting a tab stores that tab's date and
 * asks the activity to reload slots. Tapping or auto-selecting a slot stores its time, sends its
 * price to the activity and asks it to reload the staff list. With more than seven dates, a "more"
 * control opens a DayPickerDialog; a pick there selects the matching tab and re-enters the same
 * tab path, while getDate and getTime expose the current choices.
 */
package app.zalletix.view.storeService.subscribe;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.utils.GridDividerItemDecoration;
import app.zalletix.view.storeService.daypicker.DayPickerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceSubscribeTimeView extends RelativeLayout {

    @Bind(R.id.sliding_tabs)
    TabLayout      slidingTabs;
    @Bind(R.id.date_more_divide)
    View           dateMoreDivide;
    @Bind(R.id.date_more_tv)
    TextView       dateMoreTv;
    @Bind(R.id.time_rv)
    RecyclerView   timeRv;
    @Bind(R.id.nodata_tv)
    TextView       nodataTv;
    /**
     * Checked first on every slot tap; when it reports a fast click, the tap is dropped before any
     * state changes.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    /**
     * Cast from the constructor's context, so this view can only be built with a
     * ServiceSubscribeActivity; any other context throws ClassCastException.
     */
    private ServiceSubscribeActivity                       mActivity;
    /**
     * Date of the selected tab, looked up in mDataList by tab position; "" when the position has
     * no entry.
     */
    private String                                         mDate;
    /**
     * Time of the chosen slot. It is written both by taps and by TimeAdapter.setData, and is ""
     * whenever no slot could be chosen.
     */
    private String                                         mTime;
    private DayPickerDialog                                mDayPickerDialog;
    /**
     * Dates from the last non-empty setDate, in tab order. A tab's position is its index here,
     * which both position lookups rely on.
     */
    private ArrayList<ReservationDateListBean.ReservationDateBean> mDataList;
    private TimeAdapter                                           mAdapter;

    public ServiceSubscribeTimeView(Context context) {
        this(context, null);
    }

    public ServiceSubscribeTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceSubscribeTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (ServiceSubscribeActivity) context;
        inflate(context, R.layout.view_service_subscribe_time, this);
        // Binding must come after inflate so the annotated ids exist among this view's children,
        // and initViews needs timeRv already bound.
        ButterKnife.bind(this);
        initViews();
        // Clearing first leaves this listener as the only one on the tabs.
        slidingTabs.clearOnTabSelectedListeners();
        slidingTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // mDate is updated before the reload request, so the new date is already in place
                // when getServiceReservationTimeList runs.
                mDate = getDateFromPosition(tab.getPosition());
                mActivity.getServiceReservationTimeList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initViews() {
        timeRv.setLayoutManager(new GridLayoutManager(mActivity, 4));
        timeRv.addItemDecoration(new GridDividerItemDecoration(mActivity, 1, R.color.line_DDDDDD));
        timeRv.setHasFixedSize(true);
        // Starts with no data; slots arrive later through setData.
        mAdapter = new TimeAdapter(null);
        timeRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // -1 equals RecyclerView.NO_POSITION, meaning the tapped row has no current
                // adapter position.
                if (mFastClickAvoider.isFastClick() || position == -1) return;
                ReservationTimeListBean.ReservationTimeBean item = mAdapter.getItem(position);
                // isReservation 0 makes a tap do nothing. A bookable slot with a non-empty reason
                // shows that reason as a toast and is not selected.
                if(item.getIsReservation() == 0) return;
                if(!StringUtils.isEmpty(item.getReason())){
                    ToastUtil.showToast(mActivity, item.getReason());
                    return;
                }
                // Only a bookable slot with no reason gets here. It is highlighted, its time is
                // stored, its price goes to the activity, and staff are reloaded for the new time.
                mAdapter.setSelectPosition(position);
                mTime = item.getTime();
                mActivity.setPrice(item);
                mActivity.getServicePersonList();
            }
        });
    }

    /**
     * The dialog is dismissed if showing, then dropped, so a later showDatePickerDialog would
     * build a new one. Tab listeners are removed before unbinding because slidingTabs is null
     * afterwards.
     */
    public void destroy() {
        if (mDayPickerDialog != null) {
            if (mDayPickerDialog.isShowing()) {
                mDayPickerDialog.dismiss();
            }
            mDayPickerDialog.clear();
            mDayPickerDialog = null;
        }
        slidingTabs.clearOnTabSelectedListeners();
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.date_more_tv)
    public void onViewClicked() {
        showDatePickerDialog();
    }

    public String getDate() {
        return mDate;
    }

    public String getTime() {
        return mTime;
    }

    /**
     * A null or empty list changes nothing. Otherwise tabs are appended to any already present.
     * Example: 10 dates show the divider and the "more" text, while 7 hide both.
     */
    public void setDate(ArrayList<ReservationDateListBean.ReservationDateBean> dateList) {
        if (ListUtils.isEmpty(dateList)) return;
        mDataList = dateList;
        slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (dateList.size() > 7) {
            dateMoreDivide.setVisibility(VISIBLE);
            dateMoreTv.setVisibility(VISIBLE);
        } else {
            dateMoreDivide.setVisibility(GONE);
            dateMoreTv.setVisibility(GONE);
        }
        for (int i = 0; i < dateList.size(); i++) {
            DateTabView dateTabView = new DateTabView(mActivity);
            ReservationDateListBean.ReservationDateBean bean = dateList.get(i);
            dateTabView.setData(bean.getDateTitle(), bean.getShortDate());
            TabLayout.Tab tab = slidingTabs.newTab();
            tab.setCustomView(dateTabView);
            // Adding the first tab to an empty TabLayout selects it, which runs the tab listener
            // and so loads that date's slots.
            slidingTabs.addTab(tab);
        }
    }

    /**
     * A null bean and an empty slot list are handled the same way: mTime becomes empty, the price
     * is cleared and the staff list is still reloaded.
     */
    public void setTime(ReservationTimeListBean listBean) {
        if (listBean == null) {
            nodataTv.setVisibility(VISIBLE);
            timeRv.setVisibility(GONE);
            mTime = "";
            mActivity.setPrice(null);
            mActivity.getServicePersonList();
            return;
        }
        ArrayList<ReservationTimeListBean.ReservationTimeBean> reservationTimeList = listBean.getReservationTimeList();
        if(ListUtils.isEmpty(reservationTimeList)){
            nodataTv.setVisibility(VISIBLE);
            timeRv.setVisibility(GONE);
            mTime = "";
            mActivity.setPrice(null);
            mActivity.getServicePersonList();
        }else {
            nodataTv.setVisibility(GONE);
            timeRv.setVisibility(VISIBLE);
            // Clearing the old highlight first keeps the previous day's selected index from
            // carrying over into the new list.
            mAdapter.reset();
            mAdapter.setData(reservationTimeList);
            // Runs after setData, so the staff request sees the mTime that setData just chose or
            // cleared.
            mActivity.getServicePersonList();
        }
    }

    private void showDatePickerDialog() {
        // The dialog is built once with the mDataList present at that moment and is reused
        // afterwards. Each show first marks the current mDate in it.
        if (mDayPickerDialog == null) {
            mDayPickerDialog = new DayPickerDialog(mActivity);
            mDayPickerDialog.setData(mDataList, new DayPickerAdapter.IDayPickCallBack() {
                @Override
                public void onClick(String date) {
                    int position = getPositionFromDate(date);
                    // Dates not found (-1) are ignored. Selecting the tab fires the tab listener,
                    // which sets mDate and loads that day's slots.
                    if (position >= 0) {
                        TabLayout.Tab tab = slidingTabs.getTabAt(position);
                        if (tab != null) tab.select();
                    }
                }
            });
        }
        mDayPickerDialog.selectItem(mDate);
        mDayPickerDialog.show();
    }

    /**
     * Linear search returning the index of the first entry whose date equals the argument, or -1
     * when none does. Needs mDataList already set by setDate.
     */
    private int getPositionFromDate(String date) {
        int position = -1;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getDate().equals(date)) {
                position = i;
                break;
            }
        }
        return position;
    }

    private String getDateFromPosition(int position) {
        // Example: with three dates, positions 0 to 2 return their date, while 3 or -1 return "".
        return ListUtils.isEmpty(mDataList) || position < 0 || position > mDataList.size() - 1 ? "" : mDataList.get(position).getDate();
    }

    /**
     * Renders time slots and tracks one highlighted row in mSelectPosition, where -1 means none.
     */
    private class TimeAdapter extends BaseQuickAdapter<ReservationTimeListBean.ReservationTimeBean, BaseViewHolder> {

        private int mSelectPosition = -1;

        public TimeAdapter(@Nullable List<ReservationTimeListBean.ReservationTimeBean> data) {
            super(R.layout.item_service_subscribe_time, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReservationTimeListBean.ReservationTimeBean item) {
            View totalRL = helper.getView(R.id.total_rlyt);
            TextView timeTV = helper.getView(R.id.time_tv);
            TextView priceTV = helper.getView(R.id.price_tv);
            TextView reasonTV = helper.getView(R.id.reason_tv);
            TextView morrowRemarkTV = helper.getView(R.id.morrow_remark_tv);
            timeTV.setText(item.getTime());
            priceTV.setText("¥" + item.getMemberPrice());
            reasonTV.setText(item.getReason());
            // timeType 0 hides the remark; any other value shows it.
            morrowRemarkTV.setVisibility(item.getTimeType() == 0 ? View.GONE : View.VISIBLE);
            // The selected style is checked before the non-bookable style, so a highlighted row
            // always uses the red colours.
            if(helper.getAdapterPosition() == mSelectPosition){
                totalRL.setBackgroundResource(R.drawable.shape_rectangle_red_2dp);
                timeTV.setTextColor(0xFFFF5252);
                priceTV.setTextColor(0xFFFF5252);
                reasonTV.setTextColor(0xFF999999);
            }else if(item.getIsReservation() == 0){
                totalRL.setBackgroundResource(R.color.background_color);
                timeTV.setTextColor(0xFF666666);
                priceTV.setTextColor(0xFF999999);
                reasonTV.setTextColor(0xFF999999);
            }else {
                totalRL.setBackgroundResource(R.color.white);
                timeTV.setTextColor(0xFF333333);
                priceTV.setTextColor(0xFF999999);
                reasonTV.setTextColor(0xFF999999);
            }
        }

        private void reset() {
            mSelectPosition = -1;
        }

        /**
         * Refreshes only the new row and the old one instead of the whole grid. The old row is
         * skipped when nothing was selected before.
         */
        private void setSelectPosition(int position) {
            int oldSelectPosition = mSelectPosition;
            mSelectPosition = position;
            notifyItemChanged(position);
            if(oldSelectPosition >= 0){
                notifyItemChanged(oldSelectPosition);
            }
        }

        /**
         * Auto-selects the first slot with isReservation 1 and no reason, updating the outer mTime
         * and price as a tap would. Example: flags [0, 1 with reason, 1 without reason] select
         * index 2. If no slot qualifies, time becomes "" and price null, and mSelectPosition keeps
         * its -1 from reset.
         */
        private void setData(ArrayList<ReservationTimeListBean.ReservationTimeBean> dataList) {
            boolean hasCheck = false;
            for (int i = 0; i < dataList.size(); i++) {
                ReservationTimeListBean.ReservationTimeBean bean = dataList.get(i);
                if(bean.getIsReservation() != 1) continue;
                if(StringUtils.isEmpty(bean.getReason())){
                    hasCheck = true;
                    mSelectPosition = i;
                    mTime = bean.getTime();
                    mActivity.setPrice(bean);
                    break;
                }
            }
            if(!hasCheck){
                mTime = "";
                mActivity.setPrice(null);
            }
            // The data is handed over only after mSelectPosition is set, so the first render
            // already draws the highlight.
            setNewData(dataList);
        }

    }
}
