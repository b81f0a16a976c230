/*
 * ButterKnife view binder for QuickItemHolder: bind finds the required R.id.recy view in the
 * source, casts it and stores it in recy, and unbind clears that reference again.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class QuickItemHolder$$ViewBinder<T extends QuickItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
        target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    }

    @Override
    public void unbind(T target) {
        target.recy = null;
    }
}
