/*
 * Finds the dialog's four views by id in the given source, casts each one into the matching field,
 * and clears those fields again on unbind.
 */
package app.zalletix.view.bargain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class KeepBargainDialog$$ViewBinder<T extends KeepBargainDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so the layout must contain all
    // four views.
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.dao_iv, "field 'daoIv'");
    target.daoIv = finder.castView(view, R.id.dao_iv, "field 'daoIv'");
    view = finder.findRequiredView(source, R.id.bargain_tv, "field 'bargainTv'");
    target.bargainTv = finder.castView(view, R.id.bargain_tv, "field 'bargainTv'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the dialog's references to its views.
    target.closeIv = null;
    target.titleTv = null;
    target.daoIv = null;
    target.bargainTv = null;
  }
}
