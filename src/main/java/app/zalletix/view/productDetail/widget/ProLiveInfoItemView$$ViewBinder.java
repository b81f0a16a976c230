/*
 * Fills ProLiveInfoItemView's nine annotated view fields from the view tree, one required lookup
 * and one typed cast per field, and clears all nine in unbind. No click listeners are attached
 * here; the item view sets its own in initViewData.
 */
package app.zalletix.view.productDetail.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ProLiveInfoItemView$$ViewBinder<T extends ProLiveInfoItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that is searched; the item view passes itself as both target and source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding stops with an error naming the field if an id is absent, so every id here must exist
    // in the layout the view inflates.
    view = finder.findRequiredView(source, R.id.live_pic_iv, "field 'livePicIv'");
    // castView checks the found view against the field's type and reports the id and field on a
    // mismatch.
    target.livePicIv = finder.castView(view, R.id.live_pic_iv, "field 'livePicIv'");
    view = finder.findRequiredView(source, R.id.live_title_tv, "field 'liveTitleTv'");
    target.liveTitleTv = finder.castView(view, R.id.live_title_tv, "field 'liveTitleTv'");
    view = finder.findRequiredView(source, R.id.twinkle_view, "field 'twinkleView'");
    target.twinkleView = finder.castView(view, R.id.twinkle_view, "field 'twinkleView'");
    view = finder.findRequiredView(source, R.id.live_status_tv, "field 'liveStatusTv'");
    target.liveStatusTv = finder.castView(view, R.id.live_status_tv, "field 'liveStatusTv'");
    view = finder.findRequiredView(source, R.id.status_ll, "field 'statusLl'");
    target.statusLl = finder.castView(view, R.id.status_ll, "field 'statusLl'");
    view = finder.findRequiredView(source, R.id.to_live_iv, "field 'toLiveIv'");
    target.toLiveIv = finder.castView(view, R.id.to_live_iv, "field 'toLiveIv'");
    view = finder.findRequiredView(source, R.id.live_anchor_circle_logo_iv, "field 'liveAnchorCircleLogoIv'");
    target.liveAnchorCircleLogoIv = finder.castView(view, R.id.live_anchor_circle_logo_iv, "field 'liveAnchorCircleLogoIv'");
    view = finder.findRequiredView(source, R.id.live_anchor_name_tv, "field 'liveAnchorNameTv'");
    target.liveAnchorNameTv = finder.castView(view, R.id.live_anchor_name_tv, "field 'liveAnchorNameTv'");
    view = finder.findRequiredView(source, R.id.item_live_info_fl, "field 'itemLiveInfoFl'");
    target.itemLiveInfoFl = finder.castView(view, R.id.item_live_info_fl, "field 'itemLiveInfoFl'");
  }

  /**
   * After this the fields are null, so initViewData must not run on an unbound view.
   */
  @Override public void unbind(T target) {
    target.livePicIv = null;
    target.liveTitleTv = null;
    target.twinkleView = null;
    target.liveStatusTv = null;
    target.statusLl = null;
    target.toLiveIv = null;
    target.liveAnchorCircleLogoIv = null;
    target.liveAnchorNameTv = null;
    target.itemLiveInfoFl = null;
  }
}
