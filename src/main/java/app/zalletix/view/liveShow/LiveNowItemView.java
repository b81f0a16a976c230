/*
 * Shows one currently live room in a list. Construction inflates layout_live_liveroom into this
 * frame and binds its children. setData loads the cover and circular anchor logo, starts the
 * twinkle animation on the mask image, and fills the viewer count, title and nickname. It then
 * shows or hides the header and footer from the bean's flags and dims the anchor info background.
 * A tap on the content area sends the live id to LiveShowPlayPresenter.getRTMPPlayURL, which
 * differs from the replay row's VOD request.
 */
package app.zalletix.view.liveShow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.anim.AnimUtil;
import com.sylarix.androidframe.common.text.StringUtils;

public class LiveNowItemView extends FrameLayout {

    @Bind(R.id.v_live_room_type_devices)
    View vLiveRoomTypeDevices;
    @Bind(R.id.iv_live_room_live)
    ImageView ivLiveRoomLive;
    @Bind(R.id.llyt_live_room_head)
    RelativeLayout llytLiveRoomHead;
    @Bind(R.id.item_live_room_live_pic)
    ImageView itemLiveRoomLivePic;
    @Bind(R.id.item_live_room_mask_iv)
    ImageView itemLiveRoomMaskIv;
    @Bind(R.id.tv_live_looking_num)
    TextView tvLiveLookingNum;
    @Bind(R.id.iv_live_room_anchor_logo)
    ImageView ivLiveRoomAnchorLogo;
    @Bind(R.id.tv_live_room_title)
    TextView tvLiveRoomTitle;
    @Bind(R.id.tv_live_room_anchor_nick)
    TextView tvLiveRoomAnchorNick;
    @Bind(R.id.anchor_info_rl)
    RelativeLayout anchorInfoRl;
    @Bind(R.id.llyt_live_room_content)
    RelativeLayout llytLiveRoomContent;
    @Bind(R.id.latest_footer)
    View latestFooter;

    public LiveNowItemView(Context context) {
        this(context, null);
    }

    public LiveNowItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor reaches this one, so inflation and binding happen exactly once per
     * instance, in that order.
     */
    public LiveNowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_live_liveroom, this);
        ButterKnife.bind(this, this);
    }

    public void setData(final LiveBean liveBean, int position, final LiveShowPlayPresenter liveShowPlayPresenter) {

        WelreVioImageLoader.getInstance().loadImage(liveBean.getLivePicUrl(), R.drawable.ic_img_default, itemLiveRoomLivePic);

        WelreVioImageLoader.getInstance().loadCircleImage(liveBean.getAnchorLogoUrl(), R.drawable.img_default_guider, ivLiveRoomAnchorLogo);

        // Called on every setData, so a reused row restarts the twinkle on its mask image each
        // time it is bound to a bean.
        AnimUtil.twinkle(itemLiveRoomMaskIv);


        // Appending an empty string converts the numeric viewer count to text; a count of 128
        // displays as "128".
        StringUtils.setText(tvLiveLookingNum, liveBean.getNum() + "");

        StringUtils.setText(tvLiveRoomTitle, liveBean.getLiveTitle());

        StringUtils.setText(tvLiveRoomAnchorNick, liveBean.getAnchorNick());

        // Header and footer are toggled independently. A single bean can show either, both or
        // neither, and GONE removes the hidden one's space.
        llytLiveRoomHead.setVisibility(liveBean.isShowHead() ? VISIBLE : GONE);
        latestFooter.setVisibility(liveBean.isShowFoot() ? VISIBLE : GONE);

        // Alpha runs 0 to 255, so 90 makes the anchor info background about 35% opaque over the
        // cover image.
        anchorInfoRl.getBackground().setAlpha(90);

        // The listener is replaced on each bind, so the captured bean is always the one most
        // recently passed in.
        llytLiveRoomContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                liveShowPlayPresenter.getRTMPPlayURL(liveBean.getLiveId());
            }
        });
    }

}
