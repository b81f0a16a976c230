/*
 * Connects AddressDialog's three annotated fields to views in its layout and routes back-button
 * clicks to viewClick. unbind clears the same three fields so the dialog no longer holds those
 * views.
 */
package app.zalletix.view.productDetail.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.addressselector.AddressSelector;

public class AddressDialog$$ViewBinder<T extends AddressDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error if the id is missing, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.address, "field 'addressSelector'");
    target.addressSelector = finder.castView(view, R.id.address, "field 'addressSelector'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibt_back' and method 'viewClick'");
    target.ibt_back = finder.castView(view, R.id.ibt_back, "field 'ibt_back'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap on back calls viewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.viewClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.addressSelector = null;
    target.tv_title = null;
    target.ibt_back = null;
  }
}
