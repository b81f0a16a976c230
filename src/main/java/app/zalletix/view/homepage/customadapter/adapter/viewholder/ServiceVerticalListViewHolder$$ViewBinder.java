/*
 * Wires a ServiceVerticalListViewHolder to its item layout. bind looks up four views by id in the
 * source and casts each into the holder's matching field. It also routes debounced taps on
 * goods_more to the holder's click method, and unbind clears the same four fields.
 * findRequiredView and castView get a description naming the field, used in the error when an id
 * is missing or a view has another type, so binding fails rather than leaving a field null.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceVerticalListViewHolder$$ViewBinder<T extends ServiceVerticalListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // goods_more both fills goodsMoreTv and receives the listener, which is why its
        // description names the field and the method.
        View view2 = (View) finder.findRequiredView(source, R.id.goods_more, "field 'goodsMoreTv' and method 'click'");
        target.goodsMoreTv = (TextView) finder.castView(view2, R.id.goods_more, "field 'goodsMoreTv'");
        // DebouncingOnClickListener ignores a repeat tap until the main thread resets it, so a
        // quick double tap calls click once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.multitude_goods_grid_view, "field 'multitudeGoodsRv'");
        target.multitudeGoodsRv = (RecyclerView) finder.castView(view3, R.id.multitude_goods_grid_view, "field 'multitudeGoodsRv'");
        View modularTitleLLView = (View) finder.findRequiredView(source, R.id.modular_title_ll, "field 'modularTitleLL'");
        target.modularTitleLL = (LinearLayout) finder.castView(modularTitleLLView, R.id.modular_title_ll, "field 'modularTitleLL'");
        View modularTitleView = (View) finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'");
        target.modularTitle = (TextView) finder.castView(modularTitleView, R.id.modular_title, "field 'modularTitle'");

    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the views once the binding is
        // released.
        target.goodsMoreTv = null;
        target.multitudeGoodsRv = null;
        target.modularTitleLL = null;
        target.modularTitle = null;
    }
}
