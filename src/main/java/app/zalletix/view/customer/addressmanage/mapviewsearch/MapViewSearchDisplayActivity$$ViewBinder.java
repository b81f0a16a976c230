/*
 * Fills the activity's view fields from its layout and clears them again, as a Butter Knife binder
 * for MapViewSearchDisplayActivity. bind looks up each of twelve ids in the source through the
 * Finder, casts the found view to the field's type and stores it on the target. unbind sets the
 * same twelve fields back to null. bind has to run after the layout is in place and before any
 * field is read, and after unbind every one of these fields is null again.
 */
package app.zalletix.view.customer.addressmanage.mapviewsearch;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;

/**
 * The bound on T lets this binder serve the activity or a subclass of it, since every field it
 * writes is declared on the activity.
 */
public class MapViewSearchDisplayActivity$$ViewBinder<T extends MapViewSearchDisplayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView to castView.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the source, so binding stops at the first missing id rather than leaving a null field
        // behind.
        view = finder.findRequiredView(source, R.id.mapview_search_display_layout, "field 'mLlTopSearchBar'");
        // castView checks the found view against the field's declared type; the same id and field
        // text are passed again so a type mismatch is reported against this field.
        target.mLlTopSearchBar = finder.castView(view, R.id.mapview_search_display_layout, "field 'mLlTopSearchBar'");
        view = finder.findRequiredView(source, R.id.map_address_search_bar_back_iv, "field 'mIvTopSearchBarLeftBackArrow'");
        target.mIvTopSearchBarLeftBackArrow = finder.castView(view, R.id.map_address_search_bar_back_iv, "field 'mIvTopSearchBarLeftBackArrow'");
        view = finder.findRequiredView(source, R.id.map_address_search_bar_input_et, "field 'mEtInput'");
        target.mEtInput = finder.castView(view, R.id.map_address_search_bar_input_et, "field 'mEtInput'");
        view = finder.findRequiredView(source, R.id.map_address_search_bar_cancel_tv, "field 'mTvCancel'");
        target.mTvCancel = finder.castView(view, R.id.map_address_search_bar_cancel_tv, "field 'mTvCancel'");
        view = finder.findRequiredView(source, R.id.mapview_search_tip_animation_tv, "field 'mTvTipAnimation'");
        target.mTvTipAnimation = finder.castView(view, R.id.mapview_search_tip_animation_tv, "field 'mTvTipAnimation'");
        view = finder.findRequiredView(source, R.id.mapview_search_flag_tv, "field 'mTvSearchCenterFlag'");
        target.mTvSearchCenterFlag = finder.castView(view, R.id.mapview_search_flag_tv, "field 'mTvSearchCenterFlag'");
        view = finder.findRequiredView(source, R.id.mapview_search_relocation_iv, "field 'mIvRelocate'");
        target.mIvRelocate = finder.castView(view, R.id.mapview_search_relocation_iv, "field 'mIvRelocate'");
        view = finder.findRequiredView(source, R.id.mapview_search_range_tip_tv, "field 'mTvRangeTip'");
        target.mTvRangeTip = finder.castView(view, R.id.mapview_search_range_tip_tv, "field 'mTvRangeTip'");
        view = finder.findRequiredView(source, R.id.mapview_search_display_mv, "field 'mMvSearchDisplay'");
        target.mMvSearchDisplay = finder.castView(view, R.id.mapview_search_display_mv, "field 'mMvSearchDisplay'");
        view = finder.findRequiredView(source, R.id.mapview_search_bottom_tab_tl, "field 'mTlBottom'");
        target.mTlBottom = finder.castView(view, R.id.mapview_search_bottom_tab_tl, "field 'mTlBottom'");
        view = finder.findRequiredView(source, R.id.mapview_search_display_vp, "field 'mVpTabDisplay'");
        target.mVpTabDisplay = finder.castView(view, R.id.mapview_search_display_vp, "field 'mVpTabDisplay'");
        view = finder.findRequiredView(source, R.id.mapview_searchbar_search_rv, "field 'mRvSearchBarResult'");
        target.mRvSearchBarResult = finder.castView(view, R.id.mapview_searchbar_search_rv, "field 'mRvSearchBarResult'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the activity's references to the views, so any use of
        // them after unbind meets null.
        target.mLlTopSearchBar = null;
        target.mIvTopSearchBarLeftBackArrow = null;
        target.mEtInput = null;
        target.mTvCancel = null;
        target.mTvTipAnimation = null;
        target.mTvSearchCenterFlag = null;
        target.mIvRelocate = null;
        target.mTvRangeTip = null;
        target.mMvSearchDisplay = null;
        target.mTlBottom = null;
        target.mVpTabDisplay = null;
        target.mRvSearchBarResult = null;
    }
}
