/*
 * Binds the supplier fragment's grid and empty-state view from the layout source onto the target's
 * fields; unbind sets both fields back to null.
 */
package app.zalletix.view.product.productMenu;

import android.view.View;
import android.widget.GridView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class GoodsSupplierFragment$$ViewBinder<T extends GoodsSupplierFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_goods_supplier, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_goods_supplier, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.custom_empty_view, "field 'emptyView'");
    // The empty view is kept as a plain View, so it needs no cast.
    target.emptyView = view;
  }

  @Override
  public void unbind(T target) {
    target.mGridView = null;
    target.emptyView = null;
  }
}
