/*
 * Looks up the banner root, the pager and the page indicator of a ViewPageBannerHolder by id,
 * casts each to its field's type and stores it; unbind nulls all three fields. Each lookup is
 * required, so a missing id or a view of the wrong type makes bind fail with the quoted field
 * description.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class ViewPageBannerHolder$$ViewBinder<T extends ViewPageBannerHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ad_banner_pager_rl, "field 'mRlRoot'");
        target.mRlRoot = (RelativeLayout) finder.castView(view, R.id.ad_banner_pager_rl, "field 'mRlRoot'");
        view = (View) finder.findRequiredView(source, R.id.ad_head_home_banner_bvp, "field 'mViewPage'");
        target.mViewPage = (BannerViewPager) finder.castView(view, R.id.ad_head_home_banner_bvp, "field 'mViewPage'");
        view = (View) finder.findRequiredView(source, R.id.ad_head_home_fragment_indicator, "field 'mIndicator'");
        target.mIndicator = (CirclePageIndicator) finder.castView(view, R.id.ad_head_home_fragment_indicator, "field 'mIndicator'");
    }

    public void unbind(T target) {
        target.mRlRoot = null;
        target.mViewPage = null;
        target.mIndicator = null;
    }
}
