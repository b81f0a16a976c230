/*
 * ButterKnife binder for GridViewHolder. bind looks up four required views (the more link, the
 * goods grid, the module title row and the title text) and casts each one into its matching holder
 * field. unbind sets all four fields back to null, so any use of the holder's views after unbind
 * will find nulls.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class GridViewHolder$$ViewBinder<T extends GridViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent and names the quoted field in its message,
        // so each of these ids must exist in the bound item layout.
        view = finder.findRequiredView(source, R.id.goods_more, "field 'goodsMoreTv'");
        target.goodsMoreTv = finder.castView(view, R.id.goods_more, "field 'goodsMoreTv'");
        view = finder.findRequiredView(source, R.id.multitude_goods_grid_view, "field 'multitudeGoodsGv'");
        target.multitudeGoodsGv = finder.castView(view, R.id.multitude_goods_grid_view, "field 'multitudeGoodsGv'");
        view = finder.findRequiredView(source, R.id.modular_title_ll, "field 'modularTitleLL'");
        target.modularTitleLL = finder.castView(view, R.id.modular_title_ll, "field 'modularTitleLL'");
        view = finder.findRequiredView(source, R.id.modular_title, "field 'modularTitle'");
        target.modularTitle = finder.castView(view, R.id.modular_title, "field 'modularTitle'");
    }

    @Override
    public void unbind(T target) {
        target.goodsMoreTv = null;
        target.multitudeGoodsGv = null;
        target.modularTitleLL = null;
        target.modularTitle = null;
    }
}
