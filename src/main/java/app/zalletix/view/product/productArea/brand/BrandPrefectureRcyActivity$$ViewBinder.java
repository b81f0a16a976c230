/*
 * Copies the activity's views from its inflated layout into the activity's fields and wires its
 * clickable views to the activity's single onClick method. bind looks up each id, casts the view
 * to the field's declared type, and assigns it to the field. Seven views get a click listener that
 * forwards the tapped view to target.onClick, which then tells the buttons apart by id. unbind
 * later sets every assigned field back to null, so bind has to run before any activity code reads
 * these fields.
 */
package app.zalletix.view.product.productArea.brand;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.widgets.ShoppingCarView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound lets this binder fill the fields of the activity or of any subclass of it.
 */
public class BrandPrefectureRcyActivity$$ViewBinder<T extends BrandPrefectureRcyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error that quotes the description string when the id is absent,
    // so every id listed here must exist in the layout the activity inflates.
    view = (View) finder.findRequiredView(source, R.id.rcv_brand, "field 'rcvBrand'");
    // castView checks that the found view has the field's type, such as RecyclerView here, and
    // reports a mismatch using the same description.
    target.rcvBrand = (RecyclerView) finder.castView(view, R.id.rcv_brand, "field 'rcvBrand'");
    view = (View) finder.findRequiredView(source, R.id.srl_brand, "field 'srlBrand'");
    target.srlBrand = (SmartRefreshLayout) finder.castView(view, R.id.srl_brand, "field 'srlBrand'");
    view = (View) finder.findRequiredView(source, R.id.iv_brand_ad, "field 'ivBrandAd'");
    target.ivBrandAd = (ImageView) finder.castView(view, R.id.iv_brand_ad, "field 'ivBrandAd'");
    view = (View) finder.findRequiredView(source, R.id.iv_brand_bg, "field 'ivBrandBg'");
    target.ivBrandBg = (ImageView) finder.castView(view, R.id.iv_brand_bg, "field 'ivBrandBg'");
    view = (View) finder.findRequiredView(source, R.id.iv_brand_pic, "field 'ivBrandPic'");
    target.ivBrandPic = (ImageView) finder.castView(view, R.id.iv_brand_pic, "field 'ivBrandPic'");
    view = (View) finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName'");
    target.tvBrandName = (TextView) finder.castView(view, R.id.tv_brand_name, "field 'tvBrandName'");
    view = (View) finder.findRequiredView(source, R.id.tv_goods_total, "field 'tvGoodsTotal'");
    target.tvGoodsTotal = (TextView) finder.castView(view, R.id.tv_goods_total, "field 'tvGoodsTotal'");
    view = (View) finder.findRequiredView(source, R.id.tv_brand_intro, "field 'tvBrandIntro'");
    target.tvBrandIntro = (TextView) finder.castView(view, R.id.tv_brand_intro, "field 'tvBrandIntro'");
    // The like text is both stored in a field and made clickable, so the description names both
    // uses.
    view = (View) finder.findRequiredView(source, R.id.tv_bran_like, "field 'tvBranLike' and method 'onClick'");
    target.tvBranLike = (TextView) finder.castView(view, R.id.tv_bran_like, "field 'tvBranLike'");
    // Every listener in this method forwards the tapped view unchanged. The activity's onClick
    // switches on that view's id, and that id is the only way it knows which button was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_arrow_down, "field 'ivArrowDown' and method 'onClick'");
    target.ivArrowDown = (ImageView) finder.castView(view, R.id.iv_arrow_down, "field 'ivArrowDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_brand, "field 'toolbarBrand'");
    target.toolbarBrand = (Toolbar) finder.castView(view, R.id.toolbar_brand, "field 'toolbarBrand'");
    view = (View) finder.findRequiredView(source, R.id.ll_brand_details_top, "field 'llBranDetailsTop'");
    target.llBranDetailsTop = (LinearLayout) finder.castView(view, R.id.ll_brand_details_top, "field 'llBranDetailsTop'");
    view = (View) finder.findRequiredView(source, R.id.ivBrandPriceSort, "field 'ivBrandPriceSort'");
    target.ivBrandPriceSort = (ImageView) finder.castView(view, R.id.ivBrandPriceSort, "field 'ivBrandPriceSort'");
    view = (View) finder.findRequiredView(source, R.id.head_search_category_sort_btn, "field 'headSearchCategorySortBtn' and method 'onClick'");
    target.headSearchCategorySortBtn = (TextView) finder.castView(view, R.id.head_search_category_sort_btn, "field 'headSearchCategorySortBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = (RelativeLayout) finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    view = (View) finder.findRequiredView(source, R.id.dl_brand, "field 'dlBrand'");
    target.dlBrand = (DrawerLayout) finder.castView(view, R.id.dl_brand, "field 'dlBrand'");
    view = (View) finder.findRequiredView(source, R.id.shop_cart_view, "field 'shopCartView'");
    target.shopCartView = (ShoppingCarView) finder.castView(view, R.id.shop_cart_view, "field 'shopCartView'");
    view = (View) finder.findRequiredView(source, R.id.scroll_top_iv, "field 'ivSrollTop'");
    target.ivSrollTop = (ImageView) finder.castView(view, R.id.scroll_top_iv, "field 'ivSrollTop'");
    // view2 is stored as a plain View without castView, because its field is declared as View.
    view = (View) finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    // These four sort buttons are wired for clicks only and get no field. The activity reaches
    // them through findViewById with its sortBtnIds array.
    view = (View) finder.findRequiredView(source, R.id.head_search_ordinary_sort_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.head_search_like_sort_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.head_search_saling_sort_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.head_search_price_sort_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rcvBrand = null;
    target.srlBrand = null;
    target.ivBrandAd = null;
    target.ivBrandBg = null;
    target.ivBrandPic = null;
    target.tvBrandName = null;
    target.tvGoodsTotal = null;
    target.tvBrandIntro = null;
    target.tvBranLike = null;
    target.ivArrowDown = null;
    target.tvTitle = null;
    target.toolbarBrand = null;
    target.llBranDetailsTop = null;
    target.ivBrandPriceSort = null;
    target.headSearchCategorySortBtn = null;
    target.rlContainer = null;
    target.dlBrand = null;
    target.shopCartView = null;
    target.ivSrollTop = null;
    target.view2 = null;
  }
}
