/*
 * Generated view binding for the message detail screen, assigning thirteen view fields of a
 * MyMsgDetailActivity target from a view source. Each field is looked up by its resource id and
 * then cast to the field's declared type. bind fills every field and unbind clears the same
 * fields, so the two methods must list the same fields in step.
 */
package app.zalletix.view.message;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MyMsgDetailActivity$$ViewBinder<T extends app.zalletix.view.message.MyMsgDetailActivity> implements ButterKnife.ViewBinder<T> {
      /**
       * Each pair of calls looks up one required view by id, then casts it to the target field's
       * type. A missing view or a type mismatch makes the ButterKnife finder fail, and the quoted
       * field text names the field in that error. Fields are assigned in order, so a failure part
       * way through leaves the earlier fields set and the later ones unset.
       */
      @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.textDate, "field 'textDate'");
    target.textDate = finder.castView(view, R.id.textDate, "field 'textDate'");
    view = finder.findRequiredView(source, R.id.textSource, "field 'textSource'");
    target.textSource = finder.castView(view, R.id.textSource, "field 'textSource'");
    view = finder.findRequiredView(source, R.id.textContent, "field 'textContent'");
    target.textContent = finder.castView(view, R.id.textContent, "field 'textContent'");
    view = finder.findRequiredView(source, R.id.activity_my_msg_detail_feed_back_content_tv, "field 'feedBackContentTv'");
    target.feedBackContentTv = finder.castView(view, R.id.activity_my_msg_detail_feed_back_content_tv, "field 'feedBackContentTv'");
    view = finder.findRequiredView(source, R.id.feed_back_time_tv, "field 'feedBackTimeTv'");
    target.feedBackTimeTv = finder.castView(view, R.id.feed_back_time_tv, "field 'feedBackTimeTv'");
    view = finder.findRequiredView(source, R.id.activity_my_msg_detail_feed_back_content_ll, "field 'feedBackContentLl'");
    target.feedBackContentLl = finder.castView(view, R.id.activity_my_msg_detail_feed_back_content_ll, "field 'feedBackContentLl'");
    view = finder.findRequiredView(source, R.id.tv_mymsgdetailcontent, "field 'textMsgContent'");
    target.textMsgContent = finder.castView(view, R.id.tv_mymsgdetailcontent, "field 'textMsgContent'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'textCheck'");
    target.textCheck = finder.castView(view, R.id.tv_check, "field 'textCheck'");
    view = finder.findRequiredView(source, R.id.llyt_my_msg_detail_content, "field 'llytMyMsgDetailContent'");
    target.llytMyMsgDetailContent = finder.castView(view, R.id.llyt_my_msg_detail_content, "field 'llytMyMsgDetailContent'");
    view = finder.findRequiredView(source, R.id.layout_login_info, "field 'layoutLoginInfo'");
    target.layoutLoginInfo = finder.castView(view, R.id.layout_login_info, "field 'layoutLoginInfo'");
  }

  /**
   * Sets every field that bind assigned back to null, so the target no longer references those
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.mToolbar = null;
    target.textTitle = null;
    target.textDate = null;
    target.textSource = null;
    target.textContent = null;
    target.feedBackContentTv = null;
    target.feedBackTimeTv = null;
    target.feedBackContentLl = null;
    target.textMsgContent = null;
    target.textCheck = null;
    target.llytMyMsgDetailContent = null;
    target.layoutLoginInfo = null;
  }
}
