/*
 * Generated ButterKnife binder. bind looks up the required view with id recy in the source and
 * stores it in the holder's recyclerView field, and unbind sets that field back to null.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class DivideImageHolder$$ViewBinder<T extends DivideImageHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recy, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recy, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
