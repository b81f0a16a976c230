/*
 * A bottom dialog that lists reservation dates month by month in a vertical list; picking a day
 * closes it and reports the date. Only the single-argument constructor runs init, which sizes the
 * window, inflates the layout and attaches a DayPickerAdapter. setData installs the caller's
 * callback and the dates. selectItem moves the highlight from the last chosen day to a new one,
 * using a row position and an in-month position that the adapter works out.
 */
package app.zalletix.view.storeService.subscribe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.view.storeService.daypicker.DayPickerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.ArrayList;

/**
 * 日期选择对话框
 */
public class DayPickerDialog extends Dialog {

    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.calendar_rv)
    RecyclerView calendarRv;

    private Context mContext;
    private View view;
    private DayPickerAdapter mAdapter;
    /**
     * Index [0] is the list row and index [1] is the position inside that month's view for the
     * last date passed to selectItem. It is null before the first call.
     */
    private int[] oldDatePosition;
    private DayPickerAdapter.IDayPickCallBack mCallBack;

    public DayPickerDialog(@NonNull Context context) {
        this(context, android.R.style.Theme_Dialog);
        // mContext is set after the chained constructor and before init, because init reads it for
        // the screen height and the adapter.
        this.mContext = context;
        init();
    }

    public DayPickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected DayPickerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_day_picker, null);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Three quarters of the display height, computed with integers. For example, a 1920px
        // display gives 1920 * 3 / 4 = 1440px.
        params.height = DimensUtil.getDisplayHeight(mContext) * 3 / 4;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(false);
        // Binding against the inflated view means the ids are looked up in this content view.
        ButterKnife.bind(this, view);
        calendarRv.setLayoutManager(new LinearLayoutManager(mContext));
        calendarRv.setHasFixedSize(true);
        mAdapter = new DayPickerAdapter(mContext);
        calendarRv.setAdapter(mAdapter);
    }

    public void clear() {
        mAdapter.clear();
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<ReservationDateListBean.ReservationDateBean> dateList, final DayPickerAdapter.IDayPickCallBack callBack) {
        this.mCallBack = callBack;
        // The adapter click is wrapped so the dialog dismisses before forwarding the date. The
        // wrapper reads mCallBack at click time, so a later setData also replaces the callback
        // that clicks reach.
        mAdapter.setClickCallBack(new DayPickerAdapter.IDayPickCallBack() {
            @Override
            public void onClick(String date) {
                dismiss();
                if (mCallBack != null)
                    mCallBack.onClick(date);
            }
        });
        mAdapter.setData(dateList);
    }

    /**
     * 选中一天
     */
    public void selectItem(String date) {
        // mAdapter stays null when the dialog was built by a constructor that skips init.
        if (mAdapter == null)
            return;
        if (oldDatePosition != null) {
            // findViewHolderForLayoutPosition returns a holder only for rows currently laid out.
            // An unlaid previous row is skipped and its highlight is not cleared here.
            DayPickerAdapter.ViewHolder viewHolder = (DayPickerAdapter.ViewHolder) calendarRv.findViewHolderForLayoutPosition(oldDatePosition[0]);
            if (viewHolder != null) {
                viewHolder.singleMonthView.selectItem(oldDatePosition[1], false);
            }
        }

        int[] datePosition = mAdapter.findDatePosition(date);
        // Stored even when no holder is found, so the next call still tries to clear this
        // position.
        oldDatePosition = datePosition;
        DayPickerAdapter.ViewHolder viewHolder = (DayPickerAdapter.ViewHolder) calendarRv.findViewHolderForLayoutPosition(datePosition[0]);
        if (viewHolder != null) {
            viewHolder.singleMonthView.selectItem(datePosition[1], true);
        }
    }

    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        dismiss();
    }

}
