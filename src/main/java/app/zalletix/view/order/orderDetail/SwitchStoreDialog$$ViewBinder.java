/*
 * Connects SwitchStoreDialog's three view fields to the views with matching ids in its layout when
 * ButterKnife.bind runs, and clears them on unbind. It writes the fields directly, which is why
 * they are not private in the dialog.
 */
package app.zalletix.view.order.orderDetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

public class SwitchStoreDialog$$ViewBinder<T extends SwitchStoreDialog>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the field in its message; castView then
    // converts the view to the field's type.
    view = (View) finder.findRequiredView(source, R.id.store_rv, "field 'storeRv'");
    target.storeRv = (RecyclerView) finder.castView(view, R.id.store_rv, "field 'storeRv'");
    view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Drops the references so the dialog no longer holds its views after unbinding.
    target.storeRv = null;
    target.ivClose = null;
    target.llEmpty = null;
  }
}
