/*
 * A compound layout that shows how many coupons a refund will take back and lets the user expand
 * or collapse the list of them. The constructor inflates the layout into this view and binds the
 * child views. setCouponData fills the summary text and builds a fresh adapter from the refund
 * bean. Tapping the summary toggles the list together with its border. destroy releases the
 * bindings, so it must be the last call. The inner adapter reads the outer view's stored context
 * to colour its rows.
 */
package app.zalletix.view.order.refundAction.apply;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.RefundAccountBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.ArrayUtils;
import com.sylarix.androidframe.common.text.SpannableStringUtil;

import java.util.ArrayList;
import java.util.List;

public class RefundApplyCouponView extends LinearLayout {

    @Bind(R.id.selected_return_coupon_tv)
    TextView selectedReturnCouponTv;
    @Bind(R.id.selected_return_coupon_border_view)
    View selectedReturnCouponBorderView;
    @Bind(R.id.selected_return_coupon_rv)
    RecyclerView selectedReturnCouponRv;
    /**
     * Stored so that the layout manager and the inner adapter's colour lookups can use the
     * construction context.
     */
    private Context mContext;


    public RefundApplyCouponView(Context context) {
        this(context, null);
    }

    public RefundApplyCouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The layout is inflated with this view as its parent
     * before binding, because binding looks the ids up among this view's children.
     */
    public RefundApplyCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.view_refund_apply_coupon, this);
        ButterKnife.bind(this);
    }

    /**
     * Nulls the bound fields. setCouponData and onViewClicked read them, so neither may run after
     * this.
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }

    public void setCouponData(RefundAccountBean refundAccountBean) {
        // With no coupons, only the summary and border are hidden. The list keeps whatever
        // visibility and adapter it already had.
        if (ArrayUtils.isEmpty(refundAccountBean.getReturnCouponList())) {
            selectedReturnCouponTv.setVisibility(GONE);
            selectedReturnCouponBorderView.setVisibility(GONE);
        } else {
            selectedReturnCouponTv.setVisibility(VISIBLE);
            selectedReturnCouponBorderView.setVisibility(VISIBLE);
            // The fixed text before the count is six characters long, so the count always starts
            // at index 6.
            String text = "退货成功以后" +
                    refundAccountBean.getReturnCouponList().length + "张券将被收回";
            // Colours only the count digits. For 12 coupons the count is "12", two characters
            // long, so the coloured span runs from index 6 to 6 + 2 = 8.
            selectedReturnCouponTv.setText(SpannableStringUtil.
                    getColoredText(text, getResources().getColor(R.color.main_color), 6,
                            String.valueOf(refundAccountBean.getReturnCouponList().length).length() + 6));
            // Each call creates a new layout manager and adapter, which replace any rows from an
            // earlier call.
            selectedReturnCouponRv.setLayoutManager(new LinearLayoutManager(mContext));
            ArrayList<String> couponList = new ArrayList<>();
            // The fixed note is added first so that it becomes row 0, ahead of every coupon
            // string; the adapter colours it by that position.
            couponList.add("已使用的券则在退款时会扣除相应金额");
            for (String s : refundAccountBean.getReturnCouponList()) {
                couponList.add(s);
            }
            selectedReturnCouponRv.setAdapter(new SelectReturnCouponAdapter(couponList));
        }
    }

    @OnClick(R.id.selected_return_coupon_tv)
    public void onViewClicked() {
        // Shows or hides the list and its border together, deciding only by the list's current
        // visibility.
        if (selectedReturnCouponRv.getVisibility() == VISIBLE){
            selectedReturnCouponBorderView.setVisibility(GONE);
            selectedReturnCouponRv.setVisibility(GONE);
        }else {
            selectedReturnCouponBorderView.setVisibility(VISIBLE);
            selectedReturnCouponRv.setVisibility(VISIBLE);
        }
    }

    private class SelectReturnCouponAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SelectReturnCouponAdapter(@Nullable List<String> data) {
            super(R.layout.item_select_return_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView viewById = helper.getView(R.id.item_select_return_coupon_tv);
            // Row 0 is always the note added in setCouponData and is drawn in the main colour;
            // every coupon row uses the light text colour.
            if (helper.getAdapterPosition() == 0){
                viewById.setTextColor(ContextCompat.getColor(mContext,R.color.main_color));
            }else {
                viewById.setTextColor(ContextCompat.getColor(mContext,R.color.light_text_color));
            }
            viewById.setText(item);
        }
    }
}
