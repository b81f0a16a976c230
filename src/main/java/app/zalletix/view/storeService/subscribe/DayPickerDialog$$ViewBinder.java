/*
 * Binds the day picker dialog's close icon and calendar list into its fields, and makes a tap on
 * the close icon call onViewClicked. The dialog passes its inflated content view as the source, so
 * the lookups search that view. unbind clears both fields.
 */
package app.zalletix.view.storeService.subscribe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DayPickerDialog$$ViewBinder<T extends DayPickerDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
        target.closeIv = (ImageView) finder.castView(view, R.id.close_iv, "field 'closeIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Debounced, so a rapid double tap on the close icon calls onViewClicked once.
                target.onViewClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.calendar_rv, "field 'calendarRv'");
        target.calendarRv = (RecyclerView) finder.castView(view, R.id.calendar_rv, "field 'calendarRv'");
    }

    @Override
    public void unbind(T target) {
        target.closeIv = null;
        target.calendarRv = null;
    }
}
