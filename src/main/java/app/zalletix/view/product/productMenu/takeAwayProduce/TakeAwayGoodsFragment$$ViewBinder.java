/*
 * Connects the take-away goods fragment's annotated fields to the views in its inflated layout and
 * routes taps on four of those views to the fragment's single onClick handler. bind runs once per
 * view creation: it looks up each view by resource id, casts it to the field's type and stores it
 * on the target. unbind clears the same eleven fields so the fragment holds no view references
 * after its view is gone. Both methods touch the same field set, so a field added to one needs the
 * matching entry in the other.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.productList.DrawableCenterTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TakeAwayGoodsFragment$$ViewBinder<T extends app.zalletix.view.product.productMenu.takeAwayProduce.TakeAwayGoodsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, then castView. The quoted description only feeds
   * the error ButterKnife raises when the id is absent from the layout or the view has the wrong
   * type, so a missing view fails here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_take_away_goods_class_elv, "field 'goodsClassElv'");
    target.goodsClassElv = finder.castView(view, R.id.activity_take_away_goods_class_elv, "field 'goodsClassElv'");
    view = finder.findRequiredView(source, R.id.fragment_take_away_tab_ll, "field 'tabLl'");
    target.tabLl = finder.castView(view, R.id.fragment_take_away_tab_ll, "field 'tabLl'");
    view = finder.findRequiredView(source, R.id.fragment_take_away_third_class_egv, "field 'thirdClassEgv'");
    target.thirdClassEgv = finder.castView(view, R.id.fragment_take_away_third_class_egv, "field 'thirdClassEgv'");
    view = finder.findRequiredView(source, R.id.fragment_take_away_third_class_ll, "field 'thirdClassLl'");
    target.thirdClassLl = finder.castView(view, R.id.fragment_take_away_third_class_ll, "field 'thirdClassLl'");
    view = finder.findRequiredView(source, R.id.fragment_take_away_order_by_price_tv, "field 'orderByPriceTv' and method 'onClick'");
    target.orderByPriceTv = finder.castView(view, R.id.fragment_take_away_order_by_price_tv, "field 'orderByPriceTv'");
    // The price, default, sales and search views share one listener shape:
    // DebouncingOnClickListener filters rapid repeated clicks and forwards the rest to
    // target.onClick. The fragment then tells the four apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_take_away_order_by_default_tv, "field 'fragmentTakeAwayOrderByDefaultTv' and method 'onClick'");
    target.fragmentTakeAwayOrderByDefaultTv = finder.castView(view, R.id.fragment_take_away_order_by_default_tv, "field 'fragmentTakeAwayOrderByDefaultTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_take_away_order_by_sales_tv, "field 'fragmentTakeAwayOrderBySalesTv' and method 'onClick'");
    target.fragmentTakeAwayOrderBySalesTv = finder.castView(view, R.id.fragment_take_away_order_by_sales_tv, "field 'fragmentTakeAwayOrderBySalesTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_check_level_tv, "field 'currentCheckLevelTv'");
    target.currentCheckLevelTv = finder.castView(view, R.id.current_check_level_tv, "field 'currentCheckLevelTv'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.title_search_btn, "field 'mBtnSearch' and method 'onClick'");
    target.mBtnSearch = finder.castView(view, R.id.title_search_btn, "field 'mBtnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.take_away_top_search_ll, "field 'mLlTopSearch'");
    target.mLlTopSearch = finder.castView(view, R.id.take_away_top_search_ll, "field 'mLlTopSearch'");
  }

  /**
   * Only the fields are nulled. Click listeners stay attached to the views, which are released
   * together with the view hierarchy.
   */
  @Override public void unbind(T target) {
    target.goodsClassElv = null;
    target.tabLl = null;
    target.thirdClassEgv = null;
    target.thirdClassLl = null;
    target.orderByPriceTv = null;
    target.fragmentTakeAwayOrderByDefaultTv = null;
    target.fragmentTakeAwayOrderBySalesTv = null;
    target.currentCheckLevelTv = null;
    target.collapsingToolbarLayout = null;
    target.mBtnSearch = null;
    target.mLlTopSearch = null;
  }
}
