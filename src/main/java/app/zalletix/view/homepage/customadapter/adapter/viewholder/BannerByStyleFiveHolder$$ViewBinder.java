/*
 * Binds and unbinds a BannerByStyleFiveHolder's bannerGridView through ButterKnife, looking up the
 * view with id gridview in the given source.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyGridView;

public class BannerByStyleFiveHolder$$ViewBinder<T extends BannerByStyleFiveHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when no view with that id exists, and the quoted field
        // description goes into that error message.
        view = finder.findRequiredView(source, R.id.gridview, "field 'bannerGridView'");
        target.bannerGridView = finder.castView(view, R.id.gridview, "field 'bannerGridView'");
    }

    @Override
    public void unbind(T target) {
        target.bannerGridView = null;
    }
}
