/*
 * Extends the base card binder for the two-column card holder. bind first lets the parent bind its
 * shared views, then finds and casts the title TextView and the title row LinearLayout.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MyCard2SmallPicsViewHolder$$ViewBinder<T extends MyCard2SmallPicsViewHolder> extends AbsOnceCardViewHolder$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.mycard_small_pic_with_slip_title_tv, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.mycard_small_pic_with_slip_title_tv, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.mycard_small_pic_title_ll, "field 'mLlTitle'");
        target.mLlTitle = (LinearLayout) finder.castView(view, R.id.mycard_small_pic_title_ll, "field 'mLlTitle'");
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind: the parent's fields are released first, then this holder's two title
        // fields.
        super.unbind(target);
        target.mTvTitle = null;
        target.mLlTitle = null;
    }
}
