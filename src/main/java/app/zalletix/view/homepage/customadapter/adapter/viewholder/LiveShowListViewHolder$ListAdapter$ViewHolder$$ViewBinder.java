/*
 * Fills the ten view fields of one list row holder from the row layout, and clears them again.
 * Each findRequiredView call looks up an id in source and, per ButterKnife's contract, throws with
 * the quoted field name if the id is missing. The row layout must therefore contain every one of
 * these ids. castView then casts the found view to the declared field type. unbind sets the same
 * ten fields to null in the same order.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class LiveShowListViewHolder$ListAdapter$ViewHolder$$ViewBinder<T extends LiveShowListViewHolder.ListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The holder's constructor calls this through ButterKnife.bind with the inflated row view as
   * source, so every lookup searches that row only.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_show_pic_iv, "field 'liveShowPicIv'");
    target.liveShowPicIv = finder.castView(view, R.id.live_show_pic_iv, "field 'liveShowPicIv'");
    view = finder.findRequiredView(source, R.id.live_show_status_iv, "field 'liveShowStatusIv'");
    target.liveShowStatusIv = finder.castView(view, R.id.live_show_status_iv, "field 'liveShowStatusIv'");
    view = finder.findRequiredView(source, R.id.live_show_status_text_tv, "field 'liveShowStatusTextTv'");
    target.liveShowStatusTextTv = finder.castView(view, R.id.live_show_status_text_tv, "field 'liveShowStatusTextTv'");
    view = finder.findRequiredView(source, R.id.look_num_tv, "field 'lookNumTv'");
    target.lookNumTv = finder.castView(view, R.id.look_num_tv, "field 'lookNumTv'");
    view = finder.findRequiredView(source, R.id.live_show_title_tv, "field 'liveShowTitleTv'");
    target.liveShowTitleTv = finder.castView(view, R.id.live_show_title_tv, "field 'liveShowTitleTv'");
    view = finder.findRequiredView(source, R.id.anchor_iv, "field 'anchorIv'");
    target.anchorIv = finder.castView(view, R.id.anchor_iv, "field 'anchorIv'");
    view = finder.findRequiredView(source, R.id.live_show_nick_name_tv, "field 'liveShowNickNameTv'");
    target.liveShowNickNameTv = finder.castView(view, R.id.live_show_nick_name_tv, "field 'liveShowNickNameTv'");
    view = finder.findRequiredView(source, R.id.play_time_tv, "field 'playTimeTv'");
    target.playTimeTv = finder.castView(view, R.id.play_time_tv, "field 'playTimeTv'");
    // Both LinearLayout fields get rounded backgrounds, and the item layout also gets a click
    // handler in the adapter. A layout whose view at one of these ids is not a LinearLayout
    // therefore fails here at bind time.
    view = finder.findRequiredView(source, R.id.play_status_ll, "field 'playStatusLl'");
    target.playStatusLl = finder.castView(view, R.id.play_status_ll, "field 'playStatusLl'");
    view = finder.findRequiredView(source, R.id.live_show_item_ll, "field 'liveShowItemLl'");
    target.liveShowItemLl = finder.castView(view, R.id.live_show_item_ll, "field 'liveShowItemLl'");
  }

  /**
   * After this call every view field of the holder is null, so the holder must be bound again
   * before its views are used.
   */
  @Override public void unbind(T target) {
    target.liveShowPicIv = null;
    target.liveShowStatusIv = null;
    target.liveShowStatusTextTv = null;
    target.lookNumTv = null;
    target.liveShowTitleTv = null;
    target.anchorIv = null;
    target.liveShowNickNameTv = null;
    target.playTimeTv = null;
    target.playStatusLl = null;
    target.liveShowItemLl = null;
  }
}
