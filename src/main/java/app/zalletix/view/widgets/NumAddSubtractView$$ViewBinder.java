/*
 * Binds NumAddSubtractView's subtract button, number field and add button from its inflated layout
 * through ButterKnife, and sends clicks on both buttons to the view's onViewClicked. unbind drops
 * the three view references.
 */
package app.zalletix.view.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NumAddSubtractView$$ViewBinder<T extends app.zalletix.view.widgets.NumAddSubtractView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method in that failure.
    view = finder.findRequiredView(source, R.id.subtract_tv, "field 'subtractTv' and method 'onViewClicked'");
    target.subtractTv = finder.castView(view, R.id.subtract_tv, "field 'subtractTv'");
    // Both buttons share one handler, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num_et, "field 'numEt'");
    target.numEt = finder.castView(view, R.id.num_et, "field 'numEt'");
    view = finder.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = finder.castView(view, R.id.add_tv, "field 'addTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.subtractTv = null;
    target.numEt = null;
    target.addTv = null;
  }
}
