/*
 * Looks up VerifyResultActivity's toolbar, recycler view, count text and result text by id and
 * assigns them to its fields. Each lookup fails, naming the quoted field, if the layout lacks that
 * id. unbind sets all four fields back to null so the views are not held after the activity is
 * done with them.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class VerifyResultActivity$$ViewBinder<T extends VerifyResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.tv_num, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'resultTv'");
    target.resultTv = finder.castView(view, R.id.tv_result, "field 'resultTv'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.numTv = null;
    target.resultTv = null;
  }
}
