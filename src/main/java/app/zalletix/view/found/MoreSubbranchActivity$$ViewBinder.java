/*
 * Connects the five view fields of MoreSubbranchActivity to their layout views and later releases
 * them. bind looks up each id in the given source with findRequiredView, whose description string
 * names the field in any error, and then casts the view to the field's type. unbind sets the same
 * five fields back to null. bind must run before the activity uses those fields, and they must not
 * be used after unbind.
 */
package app.zalletix.view.found;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreSubbranchActivity$$ViewBinder<T extends MoreSubbranchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.rcv_more_subbranch, "field 'rcvMoreSubbranch'");
        target.rcvMoreSubbranch = finder.castView(view, R.id.rcv_more_subbranch, "field 'rcvMoreSubbranch'");
        view = finder.findRequiredView(source, R.id.srl_more_subbranch, "field 'srlMoreSubbranch'");
        target.srlMoreSubbranch = finder.castView(view, R.id.srl_more_subbranch, "field 'srlMoreSubbranch'");
    }

    @Override
    public void unbind(T target) {
        // Every field bound above is cleared here, so the target keeps no reference to the views
        // once unbinding is done.
        target.toolbarTitle = null;
        target.toolbarRightIv = null;
        target.toolbar = null;
        target.rcvMoreSubbranch = null;
        target.srlMoreSubbranch = null;
    }
}
