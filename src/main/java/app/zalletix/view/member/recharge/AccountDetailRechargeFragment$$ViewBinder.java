/*
 * Connects the recharge fragment's refresh layout and its list field, named mRvConsumptionMain, to
 * the views with ids account_detail_frag_srl and account_detail_frag_rv; unbind nulls both.
 */
package app.zalletix.view.member.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountDetailRechargeFragment$$ViewBinder<T extends AccountDetailRechargeFragment> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes binding fail here, so the layout and the
    // fields must keep matching.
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
