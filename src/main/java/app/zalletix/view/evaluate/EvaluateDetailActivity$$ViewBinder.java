/*
 * Binds the evaluate screen's views into the fields of an EvaluateDetailActivity and wires three
 * of them to its onViewClick method. bind looks up each view by id in the source, casts it into
 * the matching field, and attaches a DebouncingOnClickListener where a click handler is declared.
 * unbind clears those fields to null.
 */
package app.zalletix.view.evaluate;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the same binder fill fields on EvaluateDetailActivity or any subclass of
 * it.
 */
public class EvaluateDetailActivity$$ViewBinder<T extends app.zalletix.view.evaluate.EvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // This view fills a field and also gets a click listener, so the description string names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv' and method 'onViewClick'");
    target.mToolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tv_point, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.et_inputTitle, "field 'inputTitleEt'");
    target.inputTitleEt = finder.castView(view, R.id.et_inputTitle, "field 'inputTitleEt'");
    view = finder.findRequiredView(source, R.id.iv_showicon, "field 'showiconIv' and method 'onViewClick'");
    target.showiconIv = finder.castView(view, R.id.iv_showicon, "field 'showiconIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycleview_pic, "field 'mPicRecyclerView'");
    target.mPicRecyclerView = finder.castView(view, R.id.recycleview_pic, "field 'mPicRecyclerView'");
    // The left toolbar icon has no field and only gets a click listener, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.toolbar_iv_left, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears only the six fields that bind set; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mToolbarRightTv = null;
    target.tvPoint = null;
    target.inputTitleEt = null;
    target.showiconIv = null;
    target.mPicRecyclerView = null;
  }
}
