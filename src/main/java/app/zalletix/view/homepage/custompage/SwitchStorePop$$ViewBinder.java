/*
 * Looks up the store_rv list in the popup's inflated view, assigns it to SwitchStorePop.storeRv,
 * and nulls that field on unbind.
 */
package app.zalletix.view.homepage.custompage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class SwitchStorePop$$ViewBinder<T extends app.zalletix.view.homepage.custompage.SwitchStorePop> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing store_rv id makes this lookup fail rather than leave the field null.
        view = finder.findRequiredView(source, R.id.store_rv, "field 'storeRv'");
        target.storeRv = finder.castView(view, R.id.store_rv, "field 'storeRv'");
    }

    @Override
    public void unbind(T target) {
        target.storeRv = null;
    }
}
