/*
 * Binds CustomPageActivity's annotated views. Each id is looked up in source and cast into the
 * matching activity field, and the share and back buttons are wired to onViewClicked through
 * debouncing listeners. unbind nulls the five view fields but leaves the click listeners on the
 * views.
 */
package app.zalletix.view.homepage.custompage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomPageActivity$$ViewBinder<T extends CustomPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. findRequiredView fails when an id is absent, and
        // the description string names the field or method in that failure.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        // The debouncing listener ignores clicks that follow one another too closely, so a quick
        // double tap shares only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
        target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        // mHead stays a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.headlayout, "field 'mHead'");
        target.mHead = view;
        // The back button has no field; only its click handler is bound.
        view = finder.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivShare = null;
        target.slidingTabs = null;
        target.viewpager = null;
        target.mHead = null;
    }
}
