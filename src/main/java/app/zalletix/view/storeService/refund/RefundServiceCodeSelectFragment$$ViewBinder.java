/*
 * Binds the six widgets of the refund service-code layout into the fragment's package-visible
 * fields, and clears them again. bind must run on the inflated view before the fragment touches
 * any of those fields. unbind drops the references so the views can be released once the
 * fragment's view is gone.
 */
package app.zalletix.view.storeService.refund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefundServiceCodeSelectFragment$$ViewBinder<T extends RefundServiceCodeSelectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup pairs findRequiredView with castView. findRequiredView fails, naming the
        // quoted field, when the id is missing from the layout. castView converts the found view
        // to the field's declared type, such as CheckBox or RecyclerView.
        view = finder.findRequiredView(source, R.id.tv_code_select_hint, "field 'mTvCodeHint'");
        target.mTvCodeHint = finder.castView(view, R.id.tv_code_select_hint, "field 'mTvCodeHint'");
        view = finder.findRequiredView(source, R.id.cb_code_select, "field 'mCbSelectAll'");
        target.mCbSelectAll = finder.castView(view, R.id.cb_code_select, "field 'mCbSelectAll'");
        view = finder.findRequiredView(source, R.id.tv_code_select, "field 'mTvSelectAll'");
        target.mTvSelectAll = finder.castView(view, R.id.tv_code_select, "field 'mTvSelectAll'");
        view = finder.findRequiredView(source, R.id.bt_code_select, "field 'mBtCodeSelect'");
        target.mBtCodeSelect = finder.castView(view, R.id.bt_code_select, "field 'mBtCodeSelect'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mTvCodeHint = null;
        target.mCbSelectAll = null;
        target.mTvSelectAll = null;
        target.mBtCodeSelect = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
