/*
 * Binds OpinionActivity's toolbar, opinion text box and submit button to their layout ids, and
 * nulls them again on unbind. Each line in bind nests the required lookup inside the cast, so a
 * missing id or a wrong widget type fails at once with the field's description.
 */
package app.zalletix.view.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.R;

import butterknife.ButterKnife;

public class OpinionActivity$$ViewBinder<T extends OpinionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.content = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_opinion_content, "field 'content'"), R.id.et_opinion_content, "field 'content'");
        target.btSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'"), R.id.bt_submit, "field 'btSubmit'");
    }

    @Override
    public void unbind(T target) {

        target.mToolbar = null;
        target.content = null;
        target.btSubmit = null;
    }
}
