/*
 * Connects the discount-package screen's layout to its activity's fields. bind looks up each view
 * by resource id in the given source and casts it into the matching field of the target; unbind
 * sets those same thirteen fields back to null. The two methods mirror each other, so a field
 * added to one belongs in the other too. bind has to run before the activity reads any of these
 * fields, and after unbind every one of them is null.
 */
package app.zalletix.view.discountpackage;

import android.view.View;

public class DiscountPackageActivity$$ViewBinder<T extends app.zalletix.view.discountpackage.DiscountPackageActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each found view is stored in its field
        // straight away.
        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted field name
        // is what its error reports; castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, app.zalletix.R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, app.zalletix.R.id.toolbar_title, "field 'mToolbarTitle'");

        view = finder.findRequiredView(source, app.zalletix.R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
        target.mToolbarRightIv = finder.castView(view, app.zalletix.R.id.toolbar_right_iv, "field 'mToolbarRightIv'");

        view = finder.findRequiredView(source, app.zalletix.R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, app.zalletix.R.id.toolbar, "field 'mToolbar'");

        view = finder.findRequiredView(source, app.zalletix.R.id.empty_view_text_tv, "field 'mEmptyViewTextTv'");
        target.mEmptyViewTextTv = finder.castView(view, app.zalletix.R.id.empty_view_text_tv, "field 'mEmptyViewTextTv'");

        view = finder.findRequiredView(source, app.zalletix.R.id.discount_package_empty_view, "field 'mDiscountPackageEmptyView'");
        target.mDiscountPackageEmptyView = finder.castView(view, app.zalletix.R.id.discount_package_empty_view, "field 'mDiscountPackageEmptyView'");

        view = finder.findRequiredView(source, app.zalletix.R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, app.zalletix.R.id.tab_layout, "field 'mTabLayout'");

        view = finder.findRequiredView(source, app.zalletix.R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, app.zalletix.R.id.view_pager, "field 'mViewPager'");

        view = finder.findRequiredView(source, app.zalletix.R.id.total_amount_tv, "field 'mTotalAmountTv'");
        target.mTotalAmountTv = finder.castView(view, app.zalletix.R.id.total_amount_tv, "field 'mTotalAmountTv'");

        view = finder.findRequiredView(source, app.zalletix.R.id.save_amount_tv, "field 'mSaveAmountTv'");
        target.mSaveAmountTv = finder.castView(view, app.zalletix.R.id.save_amount_tv, "field 'mSaveAmountTv'");

        // The quantity field is the app's own EditNumEditText, so its cast target is that custom
        // class rather than a plain EditText.
        view = finder.findRequiredView(source, app.zalletix.R.id.goods_num_eet, "field 'mGoodsNumEet'");
        target.mGoodsNumEet = finder.castView(view, app.zalletix.R.id.goods_num_eet, "field 'mGoodsNumEet'");

        view = finder.findRequiredView(source, app.zalletix.R.id.buy_btn, "field 'mBuyBtn'");
        target.mBuyBtn = finder.castView(view, app.zalletix.R.id.buy_btn, "field 'mBuyBtn'");

        view = finder.findRequiredView(source, app.zalletix.R.id.content_layout, "field 'mContentLayout'");
        target.mContentLayout = finder.castView(view, app.zalletix.R.id.content_layout, "field 'mContentLayout'");

        view = finder.findRequiredView(source, app.zalletix.R.id.discount_bottom_ll, "field 'mDiscountBottomLl'");
        target.mDiscountBottomLl = finder.castView(view, app.zalletix.R.id.discount_bottom_ll, "field 'mDiscountBottomLl'");

    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the target stop holding its views once the screen is torn
        // down; any later read of these fields finds null.
        target.mToolbarTitle = null;
        target.mToolbarRightIv = null;
        target.mToolbar = null;
        target.mEmptyViewTextTv = null;
        target.mDiscountPackageEmptyView = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mTotalAmountTv = null;
        target.mSaveAmountTv = null;
        target.mGoodsNumEet = null;
        target.mBuyBtn = null;
        target.mContentLayout = null;
        target.mDiscountBottomLl = null;
    }
}
