/*
 * Binds the activity's toolbar and unopenTv fields to the layout views with ids toolbar and
 * unopen_tv; the finder is asked for required views, so either id missing makes binding fail.
 */
package app.zalletix.view.homepage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class CateringEntranceActivity$$ViewBinder<T extends CateringEntranceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.unopen_tv, "field 'unopenTv'");
    target.unopenTv = finder.castView(view, R.id.unopen_tv, "field 'unopenTv'");
  }

  @Override public void unbind(T target) {
    // Clears both fields so the activity stops holding the views; ButterKnife.unbind in onDestroy
    // leads here.
    target.toolbar = null;
    target.unopenTv = null;
  }
}
