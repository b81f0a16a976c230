/*
 * Binds the views of the dynamic detail layout into the activity's fields, and clears them again.
 * bind looks up ten view ids in the source through the ButterKnife finder, casts each view to its
 * field's type and assigns it to the target. unbind sets the same ten fields back to null, so the
 * activity stops holding the views. bind has to run after the layout is inflated and before any of
 * these fields is read.
 */
package app.zalletix.view.guiderTalking;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.emojimaster.EmojiconEditText;

/**
 * Binder that ButterKnife picks for DynamicDetailActivity and its subclasses through the type
 * parameter T.
 */
public class DynamicDetailActivity$$ViewBinder<T extends app.zalletix.view.guiderTalking.DynamicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable reused by every lookup; each lookup result is cast and stored before the
    // next lookup overwrites it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    // castView fails with the same field name in its message if the view found is not a TextView.
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = (ImageView) finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv_dynamic_detail, "field 'rcvDynamicDetail'");
    target.rcvDynamicDetail = (RecyclerView) finder.castView(view, R.id.rcv_dynamic_detail, "field 'rcvDynamicDetail'");
    view = finder.findRequiredView(source, R.id.emoji_iv, "field 'emojiIv'");
    target.emojiIv = (ImageView) finder.castView(view, R.id.emoji_iv, "field 'emojiIv'");
    view = finder.findRequiredView(source, R.id.dynamic_comment_content_et, "field 'dynamicCommentContentEt'");
    target.dynamicCommentContentEt = (EmojiconEditText) finder.castView(view, R.id.dynamic_comment_content_et, "field 'dynamicCommentContentEt'");
    view = finder.findRequiredView(source, R.id.send_comment_tv, "field 'sendCommentTv'");
    target.sendCommentTv = (TextView) finder.castView(view, R.id.send_comment_tv, "field 'sendCommentTv'");
    view = finder.findRequiredView(source, R.id.emoji_fl, "field 'emojiFl'");
    target.emojiFl = (FrameLayout) finder.castView(view, R.id.emoji_fl, "field 'emojiFl'");
    view = finder.findRequiredView(source, R.id.dynamic_publish_comment_ll, "field 'dynamicPublishCommentLl'");
    target.dynamicPublishCommentLl = (LinearLayout) finder.castView(view, R.id.dynamic_publish_comment_ll, "field 'dynamicPublishCommentLl'");
    view = finder.findRequiredView(source, R.id.activity_product_detail_ll, "field 'activityProductDetailLl'");
    target.activityProductDetailLl = (LinearLayout) finder.castView(view, R.id.activity_product_detail_ll, "field 'activityProductDetailLl'");
  }

  /**
   * Counterpart of bind, reached when the activity calls ButterKnife.unbind in onDestroy.
   */
  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to views of a destroyed layout.
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbar = null;
    target.rcvDynamicDetail = null;
    target.emojiIv = null;
    target.dynamicCommentContentEt = null;
    target.sendCommentTv = null;
    target.emojiFl = null;
    target.dynamicPublishCommentLl = null;
    target.activityProductDetailLl = null;
  }
}
