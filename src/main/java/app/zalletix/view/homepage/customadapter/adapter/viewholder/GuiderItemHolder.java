/*
 * Shows the store name from the global customer record, the distance passed in by the caller, and
 * coupon and sign-in counts from the module's data. The coupon and sign-in labels start their
 * screens when tapped; their listeners are set once in the constructor.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.integral.SignInActivity;

import com.sylarix.androidframe.common.text.StringUtils;

/**
 * Store welcome module: the current store and its distance, with shortcuts to the customer's
 * coupons and to the daily sign-in.
 */
public class GuiderItemHolder {

    private final TextView mStoreTv;
    private final TextView mDistanceTv;
    private final TextView mCouponTv;
    private final TextView mSignTv;

    public GuiderItemHolder(View itemView) {
        // Held final so the click listeners below can start activities from the item's context.
        final Context context = itemView.getContext();
        // attachToRoot true makes inflate return itemView itself, which must therefore be a
        // ViewGroup.
        View content = LayoutInflater.from(context).inflate(R.layout.holder_guider_item, (ViewGroup) itemView, true);
        mStoreTv = (TextView) content.findViewById(R.id.guider_item_store_tv);
        mDistanceTv = (TextView) content.findViewById(R.id.guider_item_distance_tv);
        mCouponTv = (TextView) content.findViewById(R.id.guider_item_coupon_tv);
        mSignTv = (TextView) content.findViewById(R.id.guider_item_sign_tv);
        mCouponTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, NewCouponActivity.class));
            }
        });
        mSignTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SignInActivity.class));
            }
        });
    }

    /**
     * dataBean itself must not be null, because getData is called on it directly; only its data
     * may be missing.
     */
    public void setData(BaseDataBean<HomeHeadBean> dataBean, String distance) {
        mStoreTv.setText(Constants.cust.getStoreName());
        // An empty distance clears the label instead of showing "距您" alone; "1.2km" is shown as
        // "距您1.2km".
        mDistanceTv.setText(StringUtils.isEmpty(distance) ? "" : "距您" + distance);
        HomeHeadBean bean = dataBean.getData();
        // Without module data both counts read 0, for example "我的优惠券 0张".
        mCouponTv.setText("我的优惠券 " + (bean == null ? 0 : bean.getCouponNum()) + "张");
        mSignTv.setText("签到领 " + (bean == null ? 0 : bean.getSignPointNum()) + " 积分");
    }
}
