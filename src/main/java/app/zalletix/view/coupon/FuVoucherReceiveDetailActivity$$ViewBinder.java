/*
 * View binder for the receive-detail screen: bind looks up three required views in the source and
 * assigns them to the activity's toolbar, list and refresh-layout fields, and unbind clears those
 * fields. The field-name string in each lookup names the field in the error raised when a required
 * view is missing or has the wrong type.
 */
package app.zalletix.view.coupon;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class FuVoucherReceiveDetailActivity$$ViewBinder<T extends FuVoucherReceiveDetailActivity> implements ButterKnife.ViewBinder<T> {

    @SuppressWarnings("unchecked")
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView fails if the id is absent, and castView then casts the view to the
        // field's type.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");


        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");


        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");


    }

    @Override
    public void unbind(T target) {
        // Clears the references so the views are no longer held through the target.
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }

}
