/*
 * Shows one replay entry in a live-show list. Each constructor path ends in the three-argument
 * one, which inflates the playback layout into this frame and binds its children. setData then
 * fills the title, nickname, hour text and two images from a LiveBean and toggles the header. A
 * tap on the content area passes the live id to LiveShowPlayPresenter.getVODPlayURL, so the
 * presenter, not this view, takes over playback.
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
import com.sylarix.androidframe.common.text.StringUtils;

public class LiveBackItemView extends FrameLayout {


    @Bind(R.id.v_live_play_back_devices)
    View vLivePlayBackDevices;
    @Bind(R.id.iv_play_back_live)
    ImageView ivPlayBackLive;
    @Bind(R.id.llyt_play_back_head)
    RelativeLayout llytPlayBackHead;
    @Bind(R.id.iv_live_play_back_live_pic)
    ImageView ivLivePlayBackLivePic;
    @Bind(R.id.tv_play_back_title)
    TextView tvPlayBackTitle;
    @Bind(R.id.iv_play_back_anchor_logo)
    ImageView ivPlayBackAnchorLogo;
    @Bind(R.id.tv_play_back_nick)
    TextView tvPlayBackNick;
    @Bind(R.id.tv_play_back_live_hour)
    TextView tvPlayBackLiveHour;
    @Bind(R.id.rlyt_live_play_back_content)
    RelativeLayout rlytLivePlayBackContent;


    /**
     * Passes null attributes, so a view built from code gets the same inflation and binding as one
     * built from XML.
     */
    public LiveBackItemView(Context context) {
        this(context, null);
    }

    public LiveBackItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBackItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated straight into this FrameLayout, so its children become this
        // view's own children for the bind below to find.
        inflate(context, R.layout.layout_live_playback, this);
        // Must run after inflate: the binder looks each id up among the children just added and
        // throws if one is missing.
        ButterKnife.bind(this, this);
    }


    public void setData(final LiveBean liveBean, int position, final LiveShowPlayPresenter liveShowPlayPresenter) {

        WelreVioImageLoader.getInstance().loadImage(liveBean.getLivePicUrl(), R.drawable.ic_img_default, ivLivePlayBackLivePic);
        StringUtils.setText(tvPlayBackTitle, liveBean.getLiveTitle());
        StringUtils.setText(tvPlayBackNick, liveBean.getAnchorNick());
        StringUtils.setText(tvPlayBackLiveHour, liveBean.getLiveHour());
        WelreVioImageLoader.getInstance().loadRoundImage(liveBean.getAnchorLogoUrl(), R.drawable.img_default_customer, ivPlayBackAnchorLogo, 13);
        // GONE rather than INVISIBLE, so a row whose bean has no header takes up no space for it.
        llytPlayBackHead.setVisibility(liveBean.isShowHead() ? VISIBLE : GONE);

        // A fresh listener is attached on each setData call. When the view is reused for another
        // bean, the tap then uses that bean's id, captured through the final parameters.
        rlytLivePlayBackContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                liveShowPlayPresenter.getVODPlayURL(liveBean.getLiveId());
            }
        });
    }

}
