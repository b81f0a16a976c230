/*
 * Binds the seven views of a ProDetailBrandInfoUI by resource id into its fields and clears them
 * on unbind. Every view is required, so a missing id or a wrong view type fails during bind. The
 * brand row and the supplier row each also get a DebouncingOnClickListener. Both listeners forward
 * to the target's single onClick(View), which tells the rows apart by the clicked view's id.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailBrandInfoUI$$ViewBinder<T extends app.zalletix.view.productDetail.ui.ProDetailBrandInfoUI> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_logo_iv, "field 'brandLogoIv'");
    target.brandLogoIv = finder.castView(view, R.id.brand_logo_iv, "field 'brandLogoIv'");
    view = finder.findRequiredView(source, R.id.brand_name_tv, "field 'brandNameTv'");
    target.brandNameTv = finder.castView(view, R.id.brand_name_tv, "field 'brandNameTv'");
    view = finder.findRequiredView(source, R.id.brand_pro_count_tv, "field 'brandProCountTv'");
    target.brandProCountTv = finder.castView(view, R.id.brand_pro_count_tv, "field 'brandProCountTv'");
    // The same View is both stored in the field and given the listener, so the click target is the
    // whole brand row.
    view = finder.findRequiredView(source, R.id.brand_info_rl, "field 'brandInfoRl' and method 'onClick'");
    target.brandInfoRl = finder.castView(view, R.id.brand_info_rl, "field 'brandInfoRl'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // open the brand page twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.supplier_icon, "field 'supplierIcon'");
    target.supplierIcon = finder.castView(view, R.id.supplier_icon, "field 'supplierIcon'");
    view = finder.findRequiredView(source, R.id.product_provide_tv, "field 'productProvideTv'");
    target.productProvideTv = finder.castView(view, R.id.product_provide_tv, "field 'productProvideTv'");
    // Second clickable row. Its listener calls the same onClick as the brand row, passing this row
    // as the view.
    view = finder.findRequiredView(source, R.id.product_supplier_rl, "field 'productSupplierRl' and method 'onClick'");
    target.productSupplierRl = finder.castView(view, R.id.product_supplier_rl, "field 'productSupplierRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay on the views and still
   * call through the target captured there.
   */
  @Override public void unbind(T target) {
    target.brandLogoIv = null;
    target.brandNameTv = null;
    target.brandProCountTv = null;
    target.brandInfoRl = null;
    target.supplierIcon = null;
    target.productProvideTv = null;
    target.productSupplierRl = null;
  }
}
