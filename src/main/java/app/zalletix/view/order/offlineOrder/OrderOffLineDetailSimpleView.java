/*
 * A compound LinearLayout that inflates the simple offline order detail layout, binds its child
 * views through ButterKnife, and fills them from an order bean in setData. setData runs three
 * steps in turn: the header with price, store and time, then the used coupon line, then the gain
 * section with points and a list of received coupons. Finally it shows the main container and
 * scrolls to the top. The used coupon and gain parts are only ever switched to VISIBLE here, so
 * whether they start hidden depends on the layout.
 */
package app.zalletix.view.order.offlineOrder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderOffLineBean;
import app.zalletix.model.javabean.order.OrderOffLineCouponBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.ArrayUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderOffLineDetailSimpleView extends LinearLayout {
    /**
     * These fields are package-private and unassigned because the generated ViewBinder writes them
     * directly from the target during ButterKnife.bind.
     */
    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.used_coupon_description_tv)
    TextView usedCouponDescriptionTv;
    @Bind(R.id.used_coupon_tv)
    TextView usedCouponTv;
    @Bind(R.id.consume_time_tv)
    TextView consumeTimeTv;
    @Bind(R.id.consume_store_tv)
    TextView consumeStoreTv;
    @Bind(R.id.get_integration_description_tv)
    TextView getIntegrationDescriptionTv;
    @Bind(R.id.get_integration_tv)
    TextView getIntegrationTv;
    @Bind(R.id.get_coupon_description_tv)
    TextView getCouponDescriptionTv;
    @Bind(R.id.get_coupon_rv)
    RecyclerView getCouponRv;
    @Bind(R.id.gain_rl)
    RelativeLayout gainRl;
    @Bind(R.id.bottom_border_view)
    View bottomBorderView;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.main_sv)
    NestedScrollView mainSv;
    /**
     * Kept so setGain can build the LinearLayoutManager for the coupon list.
     */
    private Context mContext;

    /**
     * Both shorter constructors chain to the three-argument one, so the inflate and bind steps run
     * however the view is created.
     */
    public OrderOffLineDetailSimpleView(Context context) {
        this(context, null);
    }

    public OrderOffLineDetailSimpleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderOffLineDetailSimpleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Passing this as the root attaches the layout's children to this view, and it must come
        // before ButterKnife.bind so the ids can be found.
        inflate(context, R.layout.view_order_offline_simple_detail, this);
        ButterKnife.bind(this);
    }

    /**
     * A null bean leaves the view untouched; mainLl keeps whatever visibility the layout gave it.
     */
    public void setData(OrderOffLineBean bean){
        if(bean != null){
            setOrderHead(bean);
            setUsedCoupon(bean);
            setGain(bean);

            mainLl.setVisibility(VISIBLE);

            // Resets the scroll position so the new order is shown from its top.
            mainSv.scrollTo(0, 0);
        }
    }

    private void setOrderHead(OrderOffLineBean orderOffLineBean) {
        // Prefixes the yuan sign to the bean's ready-made money text, so "12.50" is shown as
        // "¥12.50".
        priceTv.setText("¥" + orderOffLineBean.getConsumpMoneyText());
        // Joins the two names with " - ", giving "ShopName - StoreName".
        consumeStoreTv.setText(orderOffLineBean.getTmallShopName() + " - " + orderOffLineBean.getStoreName());
        StringUtils.setText(consumeTimeTv, orderOffLineBean.getTimeLong());
    }

    private void setUsedCoupon(OrderOffLineBean orderOffLineBean) {
        // The used coupon label and value are shown only when the coupon info is non-empty;
        // otherwise both keep their layout visibility.
        if (!StringUtils.isEmpty(orderOffLineBean.getUseCouponInfo())) {
            usedCouponDescriptionTv.setVisibility(VISIBLE);
            usedCouponTv.setVisibility(VISIBLE);

            usedCouponTv.setText(orderOffLineBean.getUseCouponInfo());
        }
    }

    private void setGain(OrderOffLineBean orderOffLineBean) {
        OrderOffLineCouponBean[] couponList = orderOffLineBean.getCouponList();
        // Only a strictly positive point count counts as a gain, so zero points does not reveal
        // the points row.
        boolean shouldShowIntegration = orderOffLineBean.getIntegralNum() > 0;
        boolean shouldShowGainCoupon = !ArrayUtils.isEmpty(couponList);

        // The gain container and its bottom border appear if there are points, coupons or both.
        if(shouldShowGainCoupon || shouldShowIntegration){
            gainRl.setVisibility(VISIBLE);
            bottomBorderView.setVisibility(VISIBLE);
        }
        if(shouldShowIntegration){
            // Shows the count followed by the points word, so 30 becomes "30积分".
            getIntegrationTv.setText(orderOffLineBean.getIntegralNum()+"积分");
            getIntegrationDescriptionTv.setVisibility(VISIBLE);
            getIntegrationTv.setVisibility(VISIBLE);
        }
        if(shouldShowGainCoupon) {
            getCouponDescriptionTv.setVisibility(VISIBLE);
            getCouponRv.setVisibility(VISIBLE);
            // A LinearLayoutManager built with only a context lays the coupons out vertically.
            getCouponRv.setLayoutManager(new LinearLayoutManager(mContext));
            getCouponRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Every coupon except the last gets 20dp below it. With three coupons,
                    // positions 0 and 1 get 20dp and position 2 gets 0.
                    if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = 0;
                    } else {
                        outRect.bottom = DimensUtil.dpToPixels(view.getContext(), 20);
                    }
                }
            });
            // The adapter takes a List, so the coupon array is copied element by element into a
            // new ArrayList.
            List<OrderOffLineCouponBean> dataList = new ArrayList<>();
            for (int i = 0; i < couponList.length; i++) {
                dataList.add(couponList[i]);
            }
            app.zalletix.view.order.offlineOrder.OrderOffLineDetailSimpleView.CouponAdapter adapter = new app.zalletix.view.order.offlineOrder.OrderOffLineDetailSimpleView.CouponAdapter(dataList);
            getCouponRv.setAdapter(adapter);
        }
    }

    /**
     * Each coupon inflates item_consume_store_coupon, and convert writes that coupon's info text
     * into the item's TextView.
     */
    private class CouponAdapter extends BaseQuickAdapter<OrderOffLineCouponBean, BaseViewHolder>{

        public CouponAdapter(@Nullable List<OrderOffLineCouponBean> data) {
            super(R.layout.item_consume_store_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderOffLineCouponBean item) {
            TextView couponTv = helper.getView(R.id.item_store_coupon_tv);

            StringUtils.setText(couponTv, item.getCouponInfo());
        }
    }
}
