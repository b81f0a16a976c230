/*
 * Binds BargainSkuChangeDialog's close icon, title text and bargain button from their layout ids,
 * and clears them on unbind.
 */
package app.zalletix.view.bargain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class BargainSkuChangeDialog$$ViewBinder<T extends BargainSkuChangeDialog> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup is required, so a layout missing one of these ids fails at bind time.
		view = (View) finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
		target.closeIv = (ImageView)finder.castView(view, R.id.close_iv, "field 'closeIv'");
		view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
		target.titleTv = (TextView)finder.castView(view, R.id.title_tv, "field 'titleTv'");
		view = (View) finder.findRequiredView(source, R.id.bargain_tv, "field 'bargainTv'");
		target.bargainTv = (TextView)finder.castView(view, R.id.bargain_tv, "field 'bargainTv'");
	}

	@Override
	public void unbind(final T target) {
		// Clearing the references lets the dialog's views be released after unbinding.
		target.closeIv = null;
		target.titleTv = null;
		target.bargainTv = null;
	}
}
