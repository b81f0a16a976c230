/*
 * Binds the single image field of UnknowTypeHolder from the view with id un_know_type_iv, failing
 * if the view is absent, and unbind clears that field again.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class UnknowTypeHolder$$ViewBinder<T extends app.zalletix.view.homepage.customadapter.adapter.viewholder.UnknowTypeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.un_know_type_iv, "field 'unKnowView'");
        target.unKnowView = finder.castView(view, R.id.un_know_type_iv, "field 'unKnowView'");
    }

    @Override
    public void unbind(T target) {
        target.unKnowView = null;
    }
}
