/*
 * ButterKnife binder for SmaillPicHorizontalViewHolder. It looks up img1 to img5 in source, stores
 * each in the target's field and sends clicks on every one of them to onViewClicked. unbind clears
 * the five fields. Because every lookup is required, a layout missing any of the five ids fails
 * inside bind instead of leaving a field null.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SmaillPicHorizontalViewHolder$$ViewBinder<T extends SmaillPicHorizontalViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = finder.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
        target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
        // ButterKnife's debouncing listener collapses rapid repeated taps, so a double tap does
        // not open the ad twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five images share one handler; the target tells them apart by the index tag
                // that setData stores on each view.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
        target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
        target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img4, "field 'img4' and method 'onViewClicked'");
        target.img4 = finder.castView(view, R.id.img4, "field 'img4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img5, "field 'img5' and method 'onViewClicked'");
        target.img5 = finder.castView(view, R.id.img5, "field 'img5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views.
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
        target.img5 = null;
    }
}
