/*
 * ButterKnife view binder for ServiceGridViewHolder: bind finds four required views by id, casts
 * each one and stores it in the matching field, and unbind sets those four fields back to null.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ServiceGridViewHolder$$ViewBinder<T extends ServiceGridViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The goods_more id is stored as goodsMoreTv and cast to TextView, so the goods_more view
        // in this layout must be a TextView.
        view = finder.findRequiredView(source, R.id.goods_more, "field 'goodsMoreTv'");
        target.goodsMoreTv = finder.castView(view, R.id.goods_more, "field 'goodsMoreTv'");
        view = finder.findRequiredView(source, R.id.multitude_goods_grid_view, "field 'multitudeGoodsRv'");
        target.multitudeGoodsRv = finder.castView(view, R.id.multitude_goods_grid_view, "field 'multitudeGoodsRv'");
        view = finder.findRequiredView(source, R.id.modular_title_ll, "field 'modularTitleLL'");
        target.modularTitleLL = finder.castView(view, R.id.modular_title_ll, "field 'modularTitleLL'");
        view = finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'");
        target.modularTitle = finder.castView(view, R.id.modular_title, "field 'modularTitle'");
    }

    @Override
    public void unbind(T target) {
        target.goodsMoreTv = null;
        target.multitudeGoodsRv = null;
        target.modularTitleLL = null;
        target.modularTitle = null;
    }
}
