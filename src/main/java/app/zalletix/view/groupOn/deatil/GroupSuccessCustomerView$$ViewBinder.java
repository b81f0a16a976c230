/*
 * Binds headIv and contentTv of GroupSuccessCustomerView to their required views by id, casting
 * each one to its field's type; unbind sets both back to null. A missing view makes ButterKnife
 * fail with the quoted field name.
 */
package app.zalletix.view.groupOn.deatil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class GroupSuccessCustomerView$$ViewBinder<T extends GroupSuccessCustomerView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_iv, "field 'headIv'");
        target.headIv = finder.castView(view, R.id.head_iv, "field 'headIv'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    }

    @Override public void unbind(T target) {
        target.headIv = null;
        target.contentTv = null;
    }
}
