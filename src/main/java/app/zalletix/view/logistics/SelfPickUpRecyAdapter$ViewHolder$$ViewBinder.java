/*
 * Binds one self pick-up list row through ButterKnife. bind finds each required view in source,
 * casts it to its field type and stores it on the holder. Debounced clicks on the phone, distance
 * and whole-row views all go to the same onViewClicked(View), which can tell them apart by the
 * view passed in. unbind clears all nine fields, so the holder lets go of its views.
 */
package app.zalletix.view.logistics;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelfPickUpRecyAdapter$ViewHolder$$ViewBinder<T extends SelfPickUpRecyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.self_title, "field 'tvSelfTitle'");
    target.tvSelfTitle = finder.castView(view, R.id.self_title, "field 'tvSelfTitle'");
    // The two divider lines are stored as plain Views, so they need no cast.
    view = finder.findRequiredView(source, R.id.line_top, "field 'vLineTop'");
    target.vLineTop = view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_jian, "field 'tvJian'");
    target.tvJian = finder.castView(view, R.id.tv_jian, "field 'tvJian'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    // If the id is missing from the row, findRequiredView fails with this description, naming both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.tv_shop_tel, "field 'tvShopTel' and method 'onViewClicked'");
    target.tvShopTel = finder.castView(view, R.id.tv_shop_tel, "field 'tvShopTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_distance, "field 'tvShopDistance' and method 'onViewClicked'");
    target.tvShopDistance = finder.castView(view, R.id.tv_shop_distance, "field 'tvShopDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'vLineBottom'");
    target.vLineBottom = view;
    // layout_main is the whole row; its tap shares onViewClicked with the phone and distance taps.
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layout' and method 'onViewClicked'");
    target.layout = finder.castView(view, R.id.layout_main, "field 'layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvSelfTitle = null;
    target.vLineTop = null;
    target.tvShopName = null;
    target.tvJian = null;
    target.tvShopAddress = null;
    target.tvShopTel = null;
    target.tvShopDistance = null;
    target.vLineBottom = null;
    target.layout = null;
  }
}
