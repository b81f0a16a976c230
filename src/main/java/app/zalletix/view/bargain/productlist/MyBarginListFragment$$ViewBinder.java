/*
 * Binds the fragment's refresh layout and recycler view to their ids, and clears both on unbind.
 * Each lookup fails with the quoted field description when the id is missing from the inflated
 * layout or the view has the wrong type, so both views must exist in the fragment's layout.
 */
package app.zalletix.view.bargain.productlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBarginListFragment$$ViewBinder<T extends app.zalletix.view.bargain.productlist.MyBarginListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.my_bargin_list_refresh_srl, "field 'mSrlRefresh'");
        target.mSrlRefresh = (SmartRefreshLayout) finder.castView(view, R.id.my_bargin_list_refresh_srl, "field 'mSrlRefresh'");
        view = (View) finder.findRequiredView(source, R.id.my_bargin_list_container_rv, "field 'mRvContainer'");
        target.mRvContainer = (RecyclerView) finder.castView(view, R.id.my_bargin_list_container_rv, "field 'mRvContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mSrlRefresh = null;
        target.mRvContainer = null;
    }
}
