/*
 * Shows a single-choice list of refund reasons and a free-text remark box. setData creates the
 * adapter on first use, loads the reasons and checks the first one the data marks selected. A tap
 * toggles the checked row through ReasonAdapter.check, which redraws every row. getReasonId and
 * getRemark return the choice and the typed text. bind must run before setData.
 */
package app.zalletix.view.storeService.refund;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.javabean.storeService.ServiceRefundInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class RefundReasonView extends LinearLayout {
    @Bind(R.id.reason_rv)
    RecyclerView reasonRv;
    @Bind(R.id.reason_et)
    EditText reasonEt;

    private ReasonAdapter mAdapter;
    private Context mContext;

    public RefundReasonView(Context context) {
        this(context, null);
    }

    public RefundReasonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundReasonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void bind() {
        ButterKnife.bind(this);
        // Styles the remark box right after binding, because reasonEt is null before
        // ButterKnife.bind.
        ShapeUtil.getInstance().setFillStorkeColor(reasonEt, R.color.background_color, R.color.inner_border_color, 5);
    }

    public void unbind() {
        ButterKnife.unbind(this);
    }

    public void setData(ServiceRefundInfoBean bean) {
        ArrayList<ServiceRefundInfoBean.ServiceRefundReasonBean> reasonList = bean.getReasonList();
        // A null list leaves the previous reasons and check in place. An empty list clears the
        // rows but keeps mCheckedPosition.
        if (reasonList == null) {
            return;
        }
        // The adapter, layout manager and click listener are set up once and reused on later
        // calls.
        if (mAdapter == null) {
            mAdapter = new ReasonAdapter(R.layout.item_service_refund_apply_reason);
            reasonRv.setHasFixedSize(true);
            reasonRv.setLayoutManager(new LinearLayoutManager(mContext));
            reasonRv.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Tapping the already checked row unchecks it.
                mAdapter.check(position);
            });
        }
        mAdapter.setNewData(reasonList);
        // Only the first reason marked selected is applied. check is skipped when that row is
        // already checked, because it would toggle the row off. If no reason is marked, the
        // earlier checked position stays.
        for (int i = 0; i < reasonList.size(); i++) {
            ServiceRefundInfoBean.ServiceRefundReasonBean reasonBean = reasonList.get(i);
            if (reasonBean.isSelect()) {
                if (mAdapter.mCheckedPosition != i) {
                    mAdapter.check(i);
                }
                return;
            }
        }
    }

    public String getRemark() {
        return reasonEt.getText().toString();
    }

    public String getReasonId() {
        return mAdapter != null ? mAdapter.getCheckedReasonId() : "";
    }

    private class ReasonAdapter extends BaseQuickAdapter<ServiceRefundInfoBean.ServiceRefundReasonBean, BaseViewHolder> {
        /**
         * Index of the checked row in the adapter's data, or -1 for none.
         */
        private int mCheckedPosition = -1;

        public ReasonAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        /**
         * Example: check(2) with nothing checked sets 2, check(2) again sets -1, and check(3) then
         * moves it to 3. notifyDataSetChanged redraws all rows, so the old and new icons both
         * update.
         */
        public void check(int position) {
            if (mCheckedPosition == position) {
                mCheckedPosition = -1;
            } else {
                mCheckedPosition = position;
            }
            notifyDataSetChanged();
        }

        /**
         * Gives the reasonId of the checked item, or an empty string when nothing is checked or
         * getItem returns null.
         */
        public String getCheckedReasonId() {
            String s;
            if (mCheckedPosition < 0) {
                s = "";
            } else {
                ServiceRefundInfoBean.ServiceRefundReasonBean item = getItem(Math.abs(mCheckedPosition));
                s = item != null ? item.getReasonId() : "";
            }
            return s;
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceRefundInfoBean.ServiceRefundReasonBean item) {
            helper.setText(R.id.name_tv, item.getReasonName());
            ImageView checkIv = helper.getView(R.id.check_iv);
            // The icon follows the holder's adapter position, so the checked mark stays on a row
            // index, not on a particular item.
            int position = helper.getAdapterPosition();
            if (position == mCheckedPosition) {
                checkIv.setImageResource(R.drawable.ic_service_refund_checked);
            } else {
                checkIv.setImageResource(R.drawable.ic_service_refund_uncheck);
            }
        }
    }
}
