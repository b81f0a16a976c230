/*
 * Connects a SingleGoodCarouseHolder to its item view. bind finds six views by id in the source,
 * casts them into the holder's fields, and sends debounced taps on goods_more to onViewClicked.
 * unbind sets the same six fields back to null. A missing id or a view of another type makes
 * findRequiredView or castView fail with a message naming the field.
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

public class SingleGoodCarouseHolder$$ViewBinder<T extends SingleGoodCarouseHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.modular_icon, "field 'modularIcon'");
        target.modularIcon = (ImageView) finder.castView(view, R.id.modular_icon, "field 'modularIcon'");
        View view2 = (View) finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'");
        target.modularTitle = (TextView) finder.castView(view2, R.id.modular_title, "field 'modularTitle'");
        View view3 = (View) finder.findRequiredView(source, R.id.more_btn, "field 'moreBtn'");
        target.moreBtn = (TextView) finder.castView(view3, R.id.more_btn, "field 'moreBtn'");
        // goods_more becomes the RelativeLayout field and is also the click target, hence a
        // description naming both the field and the method.
        View view4 = (View) finder.findRequiredView(source, R.id.goods_more, "field 'goodsMore' and method 'onViewClicked'");
        target.goodsMore = (RelativeLayout) finder.castView(view4, R.id.goods_more, "field 'goodsMore'");
        // The debouncing listener ignores a second tap until the main thread resets it, so a quick
        // double tap calls onViewClicked once.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");

        target.viewPager = (ViewPager) finder.castView(view5, R.id.view_pager, "field 'viewPager'");
        View view6 = (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        // The line indicator is cast here; the holder later attaches it to viewPager.
        target.indicator = (LinePageIndicator) finder.castView(view6, R.id.indicator, "field 'indicator'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the holder's references to the views.
        target.modularIcon = null;
        target.modularTitle = null;
        target.moreBtn = null;
        target.goodsMore = null;
        target.viewPager = null;
        target.indicator = null;
    }
}
