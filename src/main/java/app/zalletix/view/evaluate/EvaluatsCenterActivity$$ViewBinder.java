package app.zalletix.view.evaluate;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.PagerSlidingTabStrip;

/**
 * UI控件初始化
 */
public class EvaluatsCenterActivity$$ViewBinder<T extends EvaluatsCenterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Binds five fields. findRequiredView throws when an id is missing from the layout, and
     * castView throws when the view type does not match.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_evaluate_tabstrip, "field 'pagerSlidingTabStrip'");
        target.pagerSlidingTabStrip = finder.castView(view, R.id.activity_evaluate_tabstrip, "field 'pagerSlidingTabStrip'");
        view = finder.findRequiredView(source, R.id.activity_evaluate_viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.activity_evaluate_viewpager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // initTitle later looks these two views up again by the same ids, which gives the same
        // instances.
        view = finder.findRequiredView(source, R.id.activity_to_evaluate_tv, "field 'noEvaluateTv'");
        target.noEvaluateTv = finder.castView(view, R.id.activity_to_evaluate_tv, "field 'noEvaluateTv'");
        view = finder.findRequiredView(source, R.id.activity_evaluated_tv, "field 'evaluatedTv'");
        target.evaluatedTv = finder.castView(view, R.id.activity_evaluated_tv, "field 'evaluatedTv'");
    }

    /**
     * Clears all five bound fields so the activity no longer holds its views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.pagerSlidingTabStrip = null;
        target.viewPager = null;
        target.toolbar = null;
        target.noEvaluateTv = null;
        target.evaluatedTv = null;
    }
}
