/*
 * Shows a refund summary: the total refund amount and a collapsible list of service codes, each
 * with its expected refund. The fields are filled only by ButterKnife, so a caller must call bind
 * once the child views exist and before setData, and call unbind when done. setData builds the
 * list adapter on the first non-null code list and reuses it afterwards. Tapping the title row
 * toggles the list and swaps the arrow icon.
 */
package app.zalletix.view.storeService.refund;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ServiceRefundInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class RefundCodeView extends LinearLayout {
    @Bind(R.id.refund_total_amount_tv)
    TextView refundTotalAmountTv;
    @Bind(R.id.arrow_iv)
    ImageView arrowIv;
    @Bind(R.id.code_rv)
    RecyclerView codeRv;

    /**
     * Kept for the LinearLayoutManager created in setData.
     */
    private Context mContext;

    private CodeAdapter mAdapter;

    public RefundCodeView(Context context) {
        this(context, null);
    }

    public RefundCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
    }

    public void bind() {
        ButterKnife.bind(this);
    }

    public void unbind() {
        ButterKnife.unbind(this);
    }

    public void setData(ServiceRefundInfoBean bean) {

        // The total is shown as given after a ¥ sign, with no number formatting.
        refundTotalAmountTv.setText("¥" + bean.getTotalRefundAmount());

        ArrayList<ServiceRefundInfoBean.ServiceRefundCodeBean> serviceCodeList = bean.getServiceCodeList();
        // A null code list leaves the previously shown codes untouched. The adapter and layout
        // manager are set up only once, on the first non-null list.
        if (serviceCodeList != null) {
            if (mAdapter == null) {
                mAdapter = new CodeAdapter(R.layout.item_service_refund_apply_code);
                codeRv.setHasFixedSize(true);
                codeRv.setLayoutManager(new LinearLayoutManager(mContext));
                codeRv.setAdapter(mAdapter);
            }
            mAdapter.setNewData(bean.getServiceCodeList());
        }
    }

    @OnClick(R.id.code_title_llyt)
    public void onViewClicked() {
        // isShown is also false when an ancestor is hidden, in which case a tap makes the list
        // visible and points the arrow up.
        if (codeRv.isShown()) {
            arrowIv.setImageResource(R.drawable.ic_arrow_down);
            codeRv.setVisibility(GONE);
        } else {
            arrowIv.setImageResource(R.drawable.ic_arrow_up);
            codeRv.setVisibility(VISIBLE);
        }
    }

    private class CodeAdapter extends BaseQuickAdapter<ServiceRefundInfoBean.ServiceRefundCodeBean, BaseViewHolder> {

        public CodeAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceRefundInfoBean.ServiceRefundCodeBean item) {
            helper.setText(R.id.code_num_tv, item.getServiceCode());
            helper.setText(R.id.amount_tv, "预计退款 ¥" + item.getRefundAmount());

            // The last row hides its divider. For example, with 3 codes, positions 0 and 1 show it
            // and position 2 does not.
            if (helper.getAdapterPosition() == getItemCount() - 1 ) {
                helper.setGone(R.id.divide_v, false);
            } else {
                helper.setGone(R.id.divide_v, true);
            }

        }
    }
}
