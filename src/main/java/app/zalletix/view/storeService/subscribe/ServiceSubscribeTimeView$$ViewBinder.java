/*
 * Connects a ServiceSubscribeTimeView to its layout. bind finds each required child by id in
 * source and stores it in the matching target field. It also gives the date-more text a click
 * listener that calls onViewClicked. unbind sets the same five fields back to null.
 */
package app.zalletix.view.storeService.subscribe;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceSubscribeTimeView$$ViewBinder<T extends ServiceSubscribeTimeView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from source and names the quoted field in
        // its error, so every one of these views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
        target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
        view = finder.findRequiredView(source, R.id.date_more_divide, "field 'dateMoreDivide'");
        target.dateMoreDivide = view;
        view = finder.findRequiredView(source, R.id.date_more_tv, "field 'dateMoreTv' and method 'onViewClicked'");
        target.dateMoreTv = finder.castView(view, R.id.date_more_tv, "field 'dateMoreTv'");
        // The listener is attached to the same view that was just stored in dateMoreTv, so a click
        // on that text reaches the target's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.time_rv, "field 'timeRv'");
        target.timeRv = finder.castView(view, R.id.time_rv, "field 'timeRv'");
        view = finder.findRequiredView(source, R.id.nodata_tv, "field 'nodataTv'");
        target.nodataTv = finder.castView(view, R.id.nodata_tv, "field 'nodataTv'");
    }

    @Override
    public void unbind(T target) {
        target.slidingTabs = null;
        target.dateMoreDivide = null;
        target.dateMoreTv = null;
        target.timeRv = null;
        target.nodataTv = null;
    }
}
