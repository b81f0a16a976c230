/*
 * Binds the three views from CardApplyStoreActivity's layout into the activity's fields, and
 * clears them again on unbind.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardApplyStoreActivity$$ViewBinder<T extends CardApplyStoreActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup uses findRequiredView, so a layout that lacks any of these ids fails at bind
        // time, with the quoted field name in the message, instead of leaving a field null.
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");


    }

    @Override
    public void unbind(T target) {

        // Nulling the fields drops the activity's references to the views once they are unbound.
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

    }
}
