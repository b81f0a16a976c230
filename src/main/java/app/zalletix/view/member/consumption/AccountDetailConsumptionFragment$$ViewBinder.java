/*
 * Wires the fragment's refresh layout and list fields to the views with ids
 * account_detail_frag_srl and account_detail_frag_rv found in source, and unbind sets both fields
 * back to null.
 */
package app.zalletix.view.member.consumption;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountDetailConsumptionFragment$$ViewBinder<T extends AccountDetailConsumptionFragment> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails if the id is absent from source or the view has another type, so a layout
    // mismatch shows up at bind time rather than later.
    view = (View) finder.findRequiredView(source, R.id.account_detail_frag_srl, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.account_detail_frag_srl, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'");
    target.mRvConsumptionMain = (RecyclerView) finder.castView(view, R.id.account_detail_frag_rv, "field 'mRvConsumptionMain'");
  }

  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRvConsumptionMain = null;
  }
}
