/*
 * ButterKnife view binder for ServiceFoldingCarouselViewHolder: bind looks up six required views
 * by id, casts each to its field type and stores it, and unbind nulls all six fields.
 * findRequiredView fails with an error that names the description string if an id is missing from
 * the layout, and castView fails if the view has a different type.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.LinePageIndicator;

public class ServiceFoldingCarouselViewHolder$$ViewBinder<T extends ServiceFoldingCarouselViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.modular_icon, "field 'modularIcon'");
        target.modularIcon = finder.castView(view, R.id.modular_icon, "field 'modularIcon'");
        view = finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'");
        target.modularTitle = finder.castView(view, R.id.modular_title, "field 'modularTitle'");
        view = finder.findRequiredView(source, R.id.more_btn, "field 'moreBtn'");
        target.moreBtn = finder.castView(view, R.id.more_btn, "field 'moreBtn'");
        // goods_more is both a field and a click target. Its view gets a DebouncingOnClickListener
        // that forwards to onViewClicked, and ButterKnife uses that listener to drop a second tap
        // that arrives before the first one is handled.
        view = finder.findRequiredView(source, R.id.goods_more, "field 'goodsMore' and method 'onViewClicked'");
        target.goodsMore = finder.castView(view, R.id.goods_more, "field 'goodsMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    }

    /**
     * Only the field references are cleared; the click listener set in bind stays on the
     * goods_more view itself.
     */
    @Override
    public void unbind(T target) {
        target.modularIcon = null;
        target.modularTitle = null;
        target.moreBtn = null;
        target.goodsMore = null;
        target.viewPager = null;
        target.indicator = null;
    }
}
