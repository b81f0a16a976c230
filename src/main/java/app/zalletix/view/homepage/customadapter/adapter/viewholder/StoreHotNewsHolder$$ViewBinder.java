/*
 * ButterKnife binder for StoreHotNewsHolder. bind finds the icon, the rolling carousel and the
 * clickable container in source and stores them in the target's fields, and unbind sets all three
 * back to null. No listeners are set here.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.view.customizedView.RollingCarouselView;

import butterknife.ButterKnife;

public class StoreHotNewsHolder$$ViewBinder<T extends StoreHotNewsHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup, so a layout without this id throws inside bind.
        view = finder.findRequiredView(source, R.id.hot_news_iv, "field 'mIvHotNews'");
        target.mIvHotNews = finder.castView(view, R.id.hot_news_iv, "field 'mIvHotNews'");
        view = finder.findRequiredView(source, R.id.rolling_carousel_news_view, "field 'mRollingNewsView'");
        target.mRollingNewsView = finder.castView(view, R.id.rolling_carousel_news_view, "field 'mRollingNewsView'");
        view = finder.findRequiredView(source, R.id.hot_news_cl, "field 'mClHotNews'");
        target.mClHotNews = finder.castView(view, R.id.hot_news_cl, "field 'mClHotNews'");
    }

    @Override
    public void unbind(T target) {
        target.mIvHotNews = null;
        target.mRollingNewsView = null;
        target.mClHotNews = null;
    }
}
