/*
 * Looks up each child view of a live-room row by resource id and assigns it to the matching field
 * of a LiveNowItemView. unbind sets the same twelve fields back to null. LiveNowItemView runs this
 * through ButterKnife.bind(this, this) right after inflating layout_live_liveroom, so all twelve
 * ids must exist in that layout.
 */
package app.zalletix.view.liveShow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class LiveNowItemView$$ViewBinder<T extends LiveNowItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field description if the id is missing, so a
        // mismatched layout fails here at construction.
        view = (View) finder.findRequiredView(source, R.id.v_live_room_type_devices, "field 'vLiveRoomTypeDevices'");
        // vLiveRoomTypeDevices and latestFooter are plain View fields and are assigned without a
        // castView check.
        target.vLiveRoomTypeDevices = view;
        view = (View) finder.findRequiredView(source, R.id.iv_live_room_live, "field 'ivLiveRoomLive'");
        // castView verifies the found view matches the field's declared type and reports the id
        // and field name when it does not.
        target.ivLiveRoomLive = (ImageView) finder.castView(view, R.id.iv_live_room_live, "field 'ivLiveRoomLive'");
        view = (View) finder.findRequiredView(source, R.id.llyt_live_room_head, "field 'llytLiveRoomHead'");
        target.llytLiveRoomHead = (RelativeLayout) finder.castView(view, R.id.llyt_live_room_head, "field 'llytLiveRoomHead'");
        view = (View) finder.findRequiredView(source, R.id.item_live_room_live_pic, "field 'itemLiveRoomLivePic'");
        target.itemLiveRoomLivePic = (ImageView) finder.castView(view, R.id.item_live_room_live_pic, "field 'itemLiveRoomLivePic'");
        view = (View) finder.findRequiredView(source, R.id.item_live_room_mask_iv, "field 'itemLiveRoomMaskIv'");
        target.itemLiveRoomMaskIv = (ImageView) finder.castView(view, R.id.item_live_room_mask_iv, "field 'itemLiveRoomMaskIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_live_looking_num, "field 'tvLiveLookingNum'");
        target.tvLiveLookingNum = (TextView) finder.castView(view, R.id.tv_live_looking_num, "field 'tvLiveLookingNum'");
        view = (View) finder.findRequiredView(source, R.id.iv_live_room_anchor_logo, "field 'ivLiveRoomAnchorLogo'");
        target.ivLiveRoomAnchorLogo = (ImageView) finder.castView(view, R.id.iv_live_room_anchor_logo, "field 'ivLiveRoomAnchorLogo'");
        view = (View) finder.findRequiredView(source, R.id.tv_live_room_title, "field 'tvLiveRoomTitle'");
        target.tvLiveRoomTitle = (TextView) finder.castView(view, R.id.tv_live_room_title, "field 'tvLiveRoomTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_live_room_anchor_nick, "field 'tvLiveRoomAnchorNick'");
        target.tvLiveRoomAnchorNick = (TextView) finder.castView(view, R.id.tv_live_room_anchor_nick, "field 'tvLiveRoomAnchorNick'");
        view = (View) finder.findRequiredView(source, R.id.anchor_info_rl, "field 'anchorInfoRl'");
        target.anchorInfoRl = (RelativeLayout) finder.castView(view, R.id.anchor_info_rl, "field 'anchorInfoRl'");
        view = (View) finder.findRequiredView(source, R.id.llyt_live_room_content, "field 'llytLiveRoomContent'");
        target.llytLiveRoomContent = (RelativeLayout) finder.castView(view, R.id.llyt_live_room_content, "field 'llytLiveRoomContent'");
        // latestFooter is looked up last. Its visibility is later driven by isShowFoot in setData.
        view = (View) finder.findRequiredView(source, R.id.latest_footer, "field 'latestFooter'");
        target.latestFooter = view;
    }

    /**
     * Must stay in step with bind: any field assigned there needs clearing here, or the row holds
     * on to its child views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.vLiveRoomTypeDevices = null;
        target.ivLiveRoomLive = null;
        target.llytLiveRoomHead = null;
        target.itemLiveRoomLivePic = null;
        target.itemLiveRoomMaskIv = null;
        target.tvLiveLookingNum = null;
        target.ivLiveRoomAnchorLogo = null;
        target.tvLiveRoomTitle = null;
        target.tvLiveRoomAnchorNick = null;
        target.anchorInfoRl = null;
        target.llytLiveRoomContent = null;
        target.latestFooter = null;
    }
}
