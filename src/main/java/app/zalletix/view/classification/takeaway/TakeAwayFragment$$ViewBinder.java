/*
 * Binds the take-away fragment's view fields to views looked up by resource id, and clears them
 * again. bind runs against a source view or activity. For each field it finds the required view,
 * casts it to the field's type where that type is narrower than View, and stores it on the target.
 * unbind sets the same twelve fields back to null. bind must run before the fragment touches any
 * of these fields, and after unbind they must not be used until the next bind.
 */
package app.zalletix.view.classification.takeaway;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.productList.DrawableCenterTextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound lets one binder serve TakeAwayFragment and any subclass, because it writes only
 * fields declared on TakeAwayFragment.
 */
public class TakeAwayFragment$$ViewBinder<T extends TakeAwayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each result is stored on the target before the
        // next lookup overwrites it.
        View view;
        // The quoted text names the field in the error ButterKnife raises when the id is missing
        // from the layout. This field and mViewSpiltLine are plain View, so they need no castView
        // step.
        view = (View) finder.findRequiredView(source, R.id.take_away_stub_view, "field 'mViewStub'");
        target.mViewStub = view;
        view = (View) finder.findRequiredView(source, R.id.take_away_top_search_rl, "field 'mRlTopSearch'");
        // castView checks the found view against the field type and reports the same field name on
        // a mismatch, instead of failing with a bare ClassCastException.
        target.mRlTopSearch = (TextView) finder.castView(view, R.id.take_away_top_search_rl, "field 'mRlTopSearch'");
        view = (View) finder.findRequiredView(source, R.id.take_away_left_rv, "field 'mRvLeft'");
        target.mRvLeft = (RecyclerView) finder.castView(view, R.id.take_away_left_rv, "field 'mRvLeft'");
        view = (View) finder.findRequiredView(source, R.id.take_away_right_abl, "field 'mAppBarLayout'");
        target.mAppBarLayout = (AppBarLayout) finder.castView(view, R.id.take_away_right_abl, "field 'mAppBarLayout'");
        view = (View) finder.findRequiredView(source, R.id.take_away_right_current_check_level_tv, "field 'mTvCurFilter'");
        target.mTvCurFilter = (DrawableCenterTextView) finder.castView(view, R.id.take_away_right_current_check_level_tv, "field 'mTvCurFilter'");
        view = (View) finder.findRequiredView(source, R.id.take_away_split_line_2, "field 'mViewSpiltLine'");
        target.mViewSpiltLine = view;
        view = (View) finder.findRequiredView(source, R.id.take_away_right_3rd_level_title_rv, "field 'mRvRight3rdLevelLabels'");
        target.mRvRight3rdLevelLabels = (RecyclerView) finder.castView(view, R.id.take_away_right_3rd_level_title_rv, "field 'mRvRight3rdLevelLabels'");
        view = (View) finder.findRequiredView(source, R.id.take_away_right_srl, "field 'mRightSrl'");
        target.mRightSrl = (SmartRefreshLayout) finder.castView(view, R.id.take_away_right_srl, "field 'mRightSrl'");
        view = (View) finder.findRequiredView(source, R.id.take_away_right_rv, "field 'mRvRight'");
        target.mRvRight = (RecyclerView) finder.castView(view, R.id.take_away_right_rv, "field 'mRvRight'");
        view = (View) finder.findRequiredView(source, R.id.take_away_comprehensive_sort_tv, "field 'mTvSortByComprehension'");
        target.mTvSortByComprehension = (DrawableCenterTextView) finder.castView(view, R.id.take_away_comprehensive_sort_tv, "field 'mTvSortByComprehension'");
        view = (View) finder.findRequiredView(source, R.id.take_away_sale_sort_tv, "field 'mTvSortBySale'");
        target.mTvSortBySale = (DrawableCenterTextView) finder.castView(view, R.id.take_away_sale_sort_tv, "field 'mTvSortBySale'");
        view = (View) finder.findRequiredView(source, R.id.take_away_price_sort, "field 'mTvSortByPrice'");
        target.mTvSortByPrice = (DrawableCenterTextView) finder.castView(view, R.id.take_away_price_sort, "field 'mTvSortByPrice'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the fragment's references to the old view tree so it can
        // be collected, and the fields must be bound again before reuse.
        target.mViewStub = null;
        target.mRlTopSearch = null;
        target.mRvLeft = null;
        target.mAppBarLayout = null;
        target.mTvCurFilter = null;
        target.mViewSpiltLine = null;
        target.mRvRight3rdLevelLabels = null;
        target.mRightSrl = null;
        target.mRvRight = null;
        target.mTvSortByComprehension = null;
        target.mTvSortBySale = null;
        target.mTvSortByPrice = null;
    }
}
