/*
 * ButterKnife binder for the self-pickup screen. bind looks up the recycler view and the title by
 * id and stores them in the target's fields, and it sends clicks on tv_close to onViewClicked
 * through a debouncing listener. unbind clears only the two fields.
 */
package app.zalletix.view.logistics;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelfPickupActivity$$ViewBinder<T extends SelfPickupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source, and the quoted field name goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that follow too quickly, so one burst of taps calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecycleView = null;
    target.mTvTitle = null;
  }
}
