/*
 * Binds BargainDetailTimeCountView's hour, minute, second and ms text fields from their layout
 * ids, and clears them again on unbind.
 */
package app.zalletix.view.bargain;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class BargainDetailTimeCountView$$ViewBinder<T extends BargainDetailTimeCountView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from the source, and castView casts the
		// found view to the TextView field type.
		view = (View) finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
		target.tvHour = (TextView)finder.castView(view, R.id.tv_hour, "field 'tvHour'");
		view = (View) finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
		target.tvMinute = (TextView)finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
		view = (View) finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
		target.tvSecond = (TextView)finder.castView(view, R.id.tv_second, "field 'tvSecond'");
		view = (View) finder.findRequiredView(source, R.id.tv_ms, "field 'tvMs'");
		target.tvMs = (TextView)finder.castView(view, R.id.tv_ms, "field 'tvMs'");
	}

	@Override
	public void unbind(final T target) {
		// Clearing the fields lets the bound views be released after unbinding.
		target.tvHour = null;
		target.tvMinute = null;
		target.tvSecond = null;
		target.tvMs = null;
	}
}
