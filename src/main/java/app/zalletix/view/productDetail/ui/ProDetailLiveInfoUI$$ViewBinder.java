/*
 * Binds the live-info content container from its layout into a ProDetailLiveInfoUI when
 * ButterKnife.bind runs, throwing if the id is missing, and nulls that field on unbind.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ProDetailLiveInfoUI$$ViewBinder<T extends ProDetailLiveInfoUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pro_detail_live_content_ll, "field 'proDetailLiveContentLl'");
        target.proDetailLiveContentLl = finder.castView(view, R.id.pro_detail_live_content_ll, "field 'proDetailLiveContentLl'");
    }

    @Override
    public void unbind(T target) {
        target.proDetailLiveContentLl = null;
    }
}
