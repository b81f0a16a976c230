/*
 * Binds the date tab's title text, short date text and container layout into the DateTabView
 * fields, and nulls them on unbind. Each lookup uses findRequiredView, so a layout missing any of
 * the three ids fails during bind instead of leaving a null field for setData or setSelected to
 * trip over.
 */
package app.zalletix.view.storeService.subscribe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class DateTabView$$ViewBinder<T extends DateTabView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.date_title_tv, "field 'dateTitleTv'");
        target.dateTitleTv = (TextView) finder.castView(view, R.id.date_title_tv, "field 'dateTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.short_date_tv, "field 'shortDateTv'");
        target.shortDateTv = (TextView) finder.castView(view, R.id.short_date_tv, "field 'shortDateTv'");
        view = (View) finder.findRequiredView(source, R.id.date_llyt, "field 'dateLlyt'");
        target.dateLlyt = (LinearLayout) finder.castView(view, R.id.date_llyt, "field 'dateLlyt'");
    }

    @Override
    public void unbind(T target) {
        target.dateTitleTv = null;
        target.shortDateTv = null;
        target.dateLlyt = null;
    }
}
