/*
 * Connects the views of a NewDynamicAllCommentActivity layout to that activity's fields, and
 * routes two of the views' clicks back into it. bind looks up each id in source through the
 * Finder, casts the view to the field's type and stores it on target. The emoji button and the
 * send text each get a click listener, and both listeners call the same onViewClick, which tells
 * them apart by view id. unbind sets the same ten fields back to null, so the activity stops
 * referring to the views.
 */
package app.zalletix.view.comment;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewDynamicAllCommentActivity$$ViewBinder<T extends app.zalletix.view.comment.NewDynamicAllCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that failure. So every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv_dynamic, "field 'rcvDynamic'");
    target.rcvDynamic = finder.castView(view, R.id.rcv_dynamic, "field 'rcvDynamic'");
    view = finder.findRequiredView(source, R.id.srl_dynamic, "field 'srlDynamic'");
    target.srlDynamic = finder.castView(view, R.id.srl_dynamic, "field 'srlDynamic'");
    // This view feeds both a field and a click handler, which the description string records for
    // the error message.
    view = finder.findRequiredView(source, R.id.emoji_iv, "field 'emojiIv' and method 'onViewClick'");
    target.emojiIv = finder.castView(view, R.id.emoji_iv, "field 'emojiIv'");
    // DebouncingOnClickListener drops rapid repeat clicks, so doClick runs at most once for a
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_comment_tv, "field 'sendCommentTv' and method 'onViewClick'");
    target.sendCommentTv = finder.castView(view, R.id.send_comment_tv, "field 'sendCommentTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emoji_fl, "field 'emojiFl'");
    target.emojiFl = finder.castView(view, R.id.emoji_fl, "field 'emojiFl'");
    view = finder.findRequiredView(source, R.id.dynamic_publish_comment_ll, "field 'dynamicPublishCommentLl'");
    target.dynamicPublishCommentLl = finder.castView(view, R.id.dynamic_publish_comment_ll, "field 'dynamicPublishCommentLl'");
    view = finder.findRequiredView(source, R.id.activity_product_detail_ll, "field 'activityProductDetailLl'");
    target.activityProductDetailLl = finder.castView(view, R.id.activity_product_detail_ll, "field 'activityProductDetailLl'");
    view = finder.findRequiredView(source, R.id.dynamic_comment_content_et, "field 'dynamicCommentContentEt'");
    target.dynamicCommentContentEt = finder.castView(view, R.id.dynamic_comment_content_et, "field 'dynamicCommentContentEt'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared here. The listeners set in bind stay attached to the views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rcvDynamic = null;
    target.srlDynamic = null;
    target.emojiIv = null;
    target.sendCommentTv = null;
    target.emojiFl = null;
    target.dynamicPublishCommentLl = null;
    target.activityProductDetailLl = null;
    target.dynamicCommentContentEt = null;
  }
}
