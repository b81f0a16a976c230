/*
 * Extends the base card binder for the ad-plus-cards holder. bind lets the parent bind its shared
 * views, then casts the ad container RelativeLayout and the ad ImageView. unbind clears the
 * parent's fields and then these two.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MyCardAdAndCardViewHolder$$ViewBinder<T extends MyCardAdAndCardViewHolder> extends AbsOnceCardViewHolder$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds first so the inherited fields are ready alongside the ones below.
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.mycard_ad_and_mycard_ad_container_rl, "field 'mRlAdContainer'");
        target.mRlAdContainer = (RelativeLayout) finder.castView(view,R.id.mycard_ad_and_mycard_ad_container_rl, "field 'mRlAdContainer'");
        view = (View) finder.findRequiredView(source, R.id.mycard_ad_and_mycard_ad_iv, "field 'mIvAd'");
        target.mIvAd = (ImageView) finder.castView(view, R.id.mycard_ad_and_mycard_ad_iv, "field 'mIvAd'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRlAdContainer = null;
        target.mIvAd = null;
    }
}
