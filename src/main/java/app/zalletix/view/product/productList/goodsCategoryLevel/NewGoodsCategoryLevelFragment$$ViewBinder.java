/*
 * Finds the six views that NewGoodsCategoryLevelFragment declares by resource id in a source
 * object, assigns them to its fields, and clears those fields again on unbind. Each field is first
 * looked up and then cast to its declared type through ButterKnife's Finder. The binder writes the
 * fields directly, so they must stay non-private on the fragment.
 */
package app.zalletix.view.product.productList.goodsCategoryLevel;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewGoodsCategoryLevelFragment$$ViewBinder<T extends app.zalletix.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent from the
        // source, so every id here must exist in the layout; castView then converts the found view
        // to the field's declared type.
        view = finder.findRequiredView(source, R.id.fragment_new_goods_category_level_fragment_root_dl, "field 'mDlRoot'");
        target.mDlRoot = finder.castView(view, R.id.fragment_new_goods_category_level_fragment_root_dl, "field 'mDlRoot'");
        view = finder.findRequiredView(source, R.id.new_goods_category_level_fragment_sort_tl, "field 'mTlSort'");
        target.mTlSort = finder.castView(view, R.id.new_goods_category_level_fragment_sort_tl, "field 'mTlSort'");
        view = finder.findRequiredView(source, R.id.new_goods_category_level_fragment_refresh_srl, "field 'mSrlRefresh'");
        target.mSrlRefresh = finder.castView(view, R.id.new_goods_category_level_fragment_refresh_srl, "field 'mSrlRefresh'");
        view = finder.findRequiredView(source, R.id.new_goods_category_level_fragment_main_show_rv, "field 'mRvGoodsShow'");
        target.mRvGoodsShow = finder.castView(view, R.id.new_goods_category_level_fragment_main_show_rv, "field 'mRvGoodsShow'");
        view = finder.findRequiredView(source, R.id.new_goods_category_level_fragment_scroll_top_iv, "field 'mIvScrollTop'");
        target.mIvScrollTop = finder.castView(view, R.id.new_goods_category_level_fragment_scroll_top_iv, "field 'mIvScrollTop'");
        view = finder.findRequiredView(source, R.id.new_goods_category_level_fragment_right_drawer_rl, "field 'mRlRightDrawerContainer'");
        target.mRlRightDrawerContainer = finder.castView(view, R.id.new_goods_category_level_fragment_right_drawer_rl, "field 'mRlRightDrawerContainer'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field releases the fragment's view references after unbinding; any
        // field added to bind needs a matching line here.
        target.mDlRoot = null;
        target.mTlSort = null;
        target.mSrlRefresh = null;
        target.mRvGoodsShow = null;
        target.mIvScrollTop = null;
        target.mRlRightDrawerContainer = null;
    }
}
