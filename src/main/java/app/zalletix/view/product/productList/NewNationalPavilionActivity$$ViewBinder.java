/*
 * Connects the pavilion screen's view fields to the inflated layout and disconnects them again.
 * bind looks up each required view by id in the given source, casts it to the field's type and
 * stores it on the target. It also gives the share icon a debounced click handler that forwards to
 * the screen's onViewClick. unbind only clears the same seven fields, so views bound here must be
 * listed in both methods.
 */
package app.zalletix.view.product.productList;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.widgets.ShoppingCarView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewNationalPavilionActivity$$ViewBinder<T extends app.zalletix.view.product.productList.NewNationalPavilionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the layout lacks the id,
        // so a layout change that drops any of these ids breaks binding.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClick'");
        target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        // DebouncingOnClickListener ignores further clicks that arrive before the current one has
        // been handled, so a double tap does not open two share sheets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.rcv_national, "field 'rcvNational'");
        target.rcvNational = finder.castView(view, R.id.rcv_national, "field 'rcvNational'");
        view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'scrollTopIv'");
        target.scrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'scrollTopIv'");
        view = finder.findRequiredView(source, R.id.shop_cart_view, "field 'shopCartView'");
        target.shopCartView = finder.castView(view, R.id.shop_cart_view, "field 'shopCartView'");
        view = finder.findRequiredView(source, R.id.srl_national, "field 'srlNational'");
        target.srlNational = finder.castView(view, R.id.srl_national, "field 'srlNational'");
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are cleared. The click listener stays on the view itself and is
        // released along with the view.
        target.toolbarTitle = null;
        target.toolbarRightIv = null;
        target.toolbar = null;
        target.rcvNational = null;
        target.scrollTopIv = null;
        target.shopCartView = null;
        target.srlNational = null;
    }
}
