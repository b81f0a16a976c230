/*
 * ButterKnife binder for AbsOnceCardViewHolder. bind looks up the required mycard_cards_rv view in
 * the source, casts it and stores it in mRvCards, and fails if the view is missing. unbind clears
 * the field.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class AbsOnceCardViewHolder$$ViewBinder<T extends AbsOnceCardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mycard_cards_rv, "field 'mRvCards'");
    target.mRvCards = finder.castView(view, R.id.mycard_cards_rv, "field 'mRvCards'");
  }

  @Override public void unbind(T target) {
    target.mRvCards = null;
  }
}
