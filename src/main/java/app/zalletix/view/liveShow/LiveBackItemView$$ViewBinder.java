/*
 * Finds each child view of a replay row by resource id in the given source and stores it in the
 * matching field of a LiveBackItemView. On unbind it clears those fields again. LiveBackItemView
 * calls ButterKnife.bind(this, this) only after inflating its layout, which is what lets every
 * lookup here succeed.
 */
package app.zalletix.view.liveShow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class LiveBackItemView$$ViewBinder<T extends LiveBackItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, quoting the field description, when the id is absent. A layout
        // that lacks one of these ids therefore fails at bind time rather than leaving a null
        // field behind.
        view = (View) finder.findRequiredView(source, R.id.v_live_play_back_devices, "field 'vLivePlayBackDevices'");
        // This field is declared as a plain View, so the found view is stored directly with no
        // castView type check.
        target.vLivePlayBackDevices = view;
        view = (View) finder.findRequiredView(source, R.id.iv_play_back_live, "field 'ivPlayBackLive'");
        // castView checks the found view against the field's declared type and reports the id and
        // field name if the layout uses a different widget class there.
        target.ivPlayBackLive = (ImageView) finder.castView(view, R.id.iv_play_back_live, "field 'ivPlayBackLive'");
        view = (View) finder.findRequiredView(source, R.id.llyt_play_back_head, "field 'llytPlayBackHead'");
        target.llytPlayBackHead = (RelativeLayout) finder.castView(view, R.id.llyt_play_back_head, "field 'llytPlayBackHead'");
        view = (View) finder.findRequiredView(source, R.id.iv_live_play_back_live_pic, "field 'ivLivePlayBackLivePic'");
        target.ivLivePlayBackLivePic = (ImageView) finder.castView(view, R.id.iv_live_play_back_live_pic, "field 'ivLivePlayBackLivePic'");
        view = (View) finder.findRequiredView(source, R.id.tv_play_back_title, "field 'tvPlayBackTitle'");
        target.tvPlayBackTitle = (TextView) finder.castView(view, R.id.tv_play_back_title, "field 'tvPlayBackTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_play_back_anchor_logo, "field 'ivPlayBackAnchorLogo'");
        target.ivPlayBackAnchorLogo = (ImageView) finder.castView(view, R.id.iv_play_back_anchor_logo, "field 'ivPlayBackAnchorLogo'");
        view = (View) finder.findRequiredView(source, R.id.tv_play_back_nick, "field 'tvPlayBackNick'");
        target.tvPlayBackNick = (TextView) finder.castView(view, R.id.tv_play_back_nick, "field 'tvPlayBackNick'");
        view = (View) finder.findRequiredView(source, R.id.tv_play_back_live_hour, "field 'tvPlayBackLiveHour'");
        target.tvPlayBackLiveHour = (TextView) finder.castView(view, R.id.tv_play_back_live_hour, "field 'tvPlayBackLiveHour'");
        view = (View) finder.findRequiredView(source, R.id.rlyt_live_play_back_content, "field 'rlytLivePlayBackContent'");
        target.rlytLivePlayBackContent = (RelativeLayout) finder.castView(view, R.id.rlyt_live_play_back_content, "field 'rlytLivePlayBackContent'");
    }

    /**
     * Nulls the same nine fields that bind assigns. A field added to bind must also be cleared
     * here, or the row keeps references to its child views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.vLivePlayBackDevices = null;
        target.ivPlayBackLive = null;
        target.llytPlayBackHead = null;
        target.ivLivePlayBackLivePic = null;
        target.tvPlayBackTitle = null;
        target.ivPlayBackAnchorLogo = null;
        target.tvPlayBackNick = null;
        target.tvPlayBackLiveHour = null;
        target.rlytLivePlayBackContent = null;
    }
}
