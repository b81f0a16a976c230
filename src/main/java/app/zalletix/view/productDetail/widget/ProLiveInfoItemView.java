/*
 * Card for a live stream entry on the product page: cover picture, title, host name, round host
 * avatar and a status badge. initViewData fills these from a LiveInfoBean and sets the card in one
 * of two modes. Status 3 shows a blinking indicator, the live label, and asks for live playback on
 * click. Any other status shows the bean's hour text and a play icon, and asks for on-demand
 * playback on click. Views are bound in the constructor, so initViewData can run right after
 * creation.
 */
package app.zalletix.view.productDetail.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.anim.AnimUtil;

public class ProLiveInfoItemView extends RelativeLayout {
    private Context context;
    @Bind(R.id.live_pic_iv)
    ImageView livePicIv;
    @Bind(R.id.live_title_tv)
    TextView liveTitleTv;
    @Bind(R.id.twinkle_view)
    ImageView twinkleView;
    @Bind(R.id.live_status_tv)
    TextView liveStatusTv;
    @Bind(R.id.status_ll)
    LinearLayout statusLl;
    @Bind(R.id.to_live_iv)
    ImageView toLiveIv;
    @Bind(R.id.live_anchor_circle_logo_iv)
    ImageView liveAnchorCircleLogoIv;
    @Bind(R.id.live_anchor_name_tv)
    TextView liveAnchorNameTv;
    @Bind(R.id.item_live_info_fl)
    FrameLayout itemLiveInfoFl;

    public ProLiveInfoItemView(Context context) {
        this(context,null);
    }

    public ProLiveInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public ProLiveInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflation has to come before ButterKnife.bind, because binding looks up children of the
        // inflated layout.
        super(context, attrs, defStyleAttr);

        this.context = context;
        inflate(context, R.layout.item_live_info_pro, this);
        ButterKnife.bind(this, this);
    }

    /**
     * The bean is final so both click listeners can read its live id when tapped.
     */
    public void initViewData(final LiveInfoBean liveInfoBean){
        WelreVioImageLoader.getInstance().loadImage(liveInfoBean.getLivePicUrl(), R.drawable.list_loading_banner, livePicIv);
        liveTitleTv.setText(liveInfoBean.getLiveTitle());
        liveAnchorNameTv.setText(liveInfoBean.getAnchorNick());
        WelreVioImageLoader.getInstance().loadCircleImage(liveInfoBean.getAnchorLogoUrl(),liveAnchorCircleLogoIv);
        // Alpha 70 on the 0 to 255 scale leaves the badge background about 27 percent opaque.
        statusLl.getBackground().setAlpha(70);

        // Each branch sets both twinkleView and toLiveIv visibility, so rebinding with a different
        // status switches modes.
        if (liveInfoBean.getLiveStatus() == 3) {
            liveStatusTv.setText("直播中");
            toLiveIv.setVisibility(GONE);
            twinkleView.setVisibility(VISIBLE);
            AnimUtil.twinkle(twinkleView);
            itemLiveInfoFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // context is cast to Activity, so this view needs an Activity context or the
                    // tap throws ClassCastException. A new presenter is made on each tap.
                    LiveShowPlayPresenter liveShowPlayModelWork = new LiveShowPlayPresenter((Activity) context);
                    liveShowPlayModelWork.getRTMPPlayURL(liveInfoBean.getLiveId());
                }
            });
        } else {
            twinkleView.setVisibility(GONE);
            liveStatusTv.setText(liveInfoBean.getLiveHour());
            toLiveIv.setVisibility(VISIBLE);
            // Compound drawables on the status text are cleared in this mode, leaving only the
            // hour text.
            liveStatusTv.setCompoundDrawables(null, null, null, null);

            itemLiveInfoFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveShowPlayPresenter liveShowPlayModelWork = new LiveShowPlayPresenter((Activity) context);
                    // Same live id as the live branch, but the request is for the on-demand URL.
                    liveShowPlayModelWork.getVODPlayURL(liveInfoBean.getLiveId());
                }
            });
        }
    }

}
