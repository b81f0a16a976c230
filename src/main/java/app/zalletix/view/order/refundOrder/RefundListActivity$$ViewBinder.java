/*
 * Binds the toolbar, tab strip, view pager and two count-badge TextViews of a RefundListActivity
 * by resource id, and clears them on unbind. Each lookup uses findRequiredView, which throws if
 * the layout lacks the id, and then casts the view into the activity's package-visible field.
 * unbind nulls the same five fields.
 */
package app.zalletix.view.order.refundOrder;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.PagerSlidingTabStrip;

public class RefundListActivity$$ViewBinder<T extends app.zalletix.view.order.refundOrder.RefundListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        // The tab strip and the pager are bound separately. RefundListActivity links them only
        // after both fields are set.
        view = finder.findRequiredView(source, R.id.activity_refund_list_tabstrip, "field 'mPagerSlidingTabStrip'");
        target.mPagerSlidingTabStrip = finder.castView(view, R.id.activity_refund_list_tabstrip, "field 'mPagerSlidingTabStrip'");
        view = finder.findRequiredView(source, R.id.activity_refund_list_viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.activity_refund_list_viewpager, "field 'mViewPager'");
        // These two badge fields are the views whose left margins RefundListActivity computes and
        // whose text it sets to the counts.
        view = finder.findRequiredView(source, R.id.activity_refund_list_return_goods_tv, "field 'mReturnGoodsTv'");
        target.mReturnGoodsTv = finder.castView(view, R.id.activity_refund_list_return_goods_tv, "field 'mReturnGoodsTv'");
        view = finder.findRequiredView(source, R.id.activity_refund_list_refund_tv, "field 'refundTv'");
        target.refundTv = finder.castView(view, R.id.activity_refund_list_refund_tv, "field 'refundTv'");
    }

    @Override
    public void unbind(T target) {
        // After unbinding, any later access to these fields by the activity would hit null.
        target.mToolbar = null;
        target.mPagerSlidingTabStrip = null;
        target.mViewPager = null;
        target.mReturnGoodsTv = null;
        target.refundTv = null;
    }
}
