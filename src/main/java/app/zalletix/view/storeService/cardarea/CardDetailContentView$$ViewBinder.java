/*
 * Connects a CardDetailContentView to the views it inflated: bind looks up the list and the
 * content row by id, stores them in the target's fields and sends debounced clicks on the row to
 * target.onViewClicked, while unbind sets both fields back to null.
 */
package app.zalletix.view.storeService.cardarea;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CardDetailContentView$$ViewBinder<T extends app.zalletix.view.storeService.cardarea.CardDetailContentView>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
		// One lookup serves both the field and the click listener, so the description names both
		// for ButterKnife's missing-view error.
		view = finder.findRequiredView(source, R.id.ll_card_content, "field 'llCardContent' and method 'onViewClicked'");
		target.llCardContent = finder.castView(view, R.id.ll_card_content, "field 'llCardContent'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(
							android.view.View p0
					) {
						target.onViewClicked();
					}
				});
	}

	@Override
	public void unbind(T target) {
		target.recyclerView = null;
		target.llCardContent = null;
	}
}
