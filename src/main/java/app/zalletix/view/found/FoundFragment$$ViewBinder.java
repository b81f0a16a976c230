/*
 * Looks up the fragment's two required views in the inflated layout, casts them to the field types
 * and stores them on the fragment, then clears both fields again on unbind.
 */
package app.zalletix.view.found;

import android.view.View;

import app.zalletix.R;
import app.zalletix.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

public class FoundFragment$$ViewBinder<T extends FoundFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so a layout
    // without this view stops binding here.
    view = finder.findRequiredView(source, R.id.main_ex, "field 'mainEx'");
    target.mainEx = finder.castView(view, R.id.main_ex, "field 'mainEx'");
    view = finder.findRequiredView(source, R.id.fragment_found_update_customer_ll, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_found_update_customer_ll, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields keeps the fragment from holding views after its view hierarchy is gone,
    // which is why later callbacks check mainEx for null.
    target.mainEx = null;
    target.refreshLayout = null;
  }
}
