/*
 * Connects the activity's six view fields to views in its layout and later lets go of them. bind
 * looks up each required view by id in source, casts it to the field's declared type and stores it
 * on the target. unbind sets the same six fields back to null. The two methods must list the same
 * fields, so a view field added to one needs adding to the other.
 */
package app.zalletix.view.product.productList;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TicketToGoodsListActivity$$ViewBinder<T extends TicketToGoodsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the description used in the error raised when the layout lacks
        // this id.
        view = finder.findRequiredView(source, R.id.head_goods_secondary_title_tv, "field 'secondTv'");
        target.secondTv = finder.castView(view, R.id.head_goods_secondary_title_tv, "field 'secondTv'");
        view = finder.findRequiredView(source, R.id.activity_goods_three_level_tabs, "field 'goodsTab'");
        target.goodsTab = finder.castView(view, R.id.activity_goods_three_level_tabs, "field 'goodsTab'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'scrollTopIv'");
        target.scrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'scrollTopIv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views.
        target.secondTv = null;
        target.goodsTab = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.scrollTopIv = null;
    }
}
