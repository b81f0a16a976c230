/*
 * Shows one upcoming live show taken from the intent. onCreate sets up the toolbar and points the
 * more link at the trailer list. It then fills the cover picture, round anchor avatar, title,
 * anchor name and start time from the LiveBean.
 */
package app.zalletix.view.liveShow;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.liveShow.LiveBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * A live show that is not on air now: its picture, title, anchor and start time, with a link to
 * all trailers. Expects the show as extra "LiveBean".
 */
public class LiveTrailerActivity extends LdyBaseActivity {

    private Toolbar mToolbar;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_live_trailer;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreate() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // setImmersion uses mToolbar, so it must run after the toolbar is found.
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "直播预告");
        findViewById(R.id.live_trailer_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, LiveShowTrailerActivity.class));
            }
        });
        LiveBean liveBean = (LiveBean) getIntent().getSerializableExtra("LiveBean");
        // Without the extra, the views keep their layout defaults; the more link still works
        // because it is wired before this check.
        if (liveBean == null) {
            return;
        }
        // While the image loads, a placeholder drawable is shown, and the anchor avatar is drawn
        // as a circle.
        WelreVioImageLoader.getInstance().loadImage(liveBean.getLivePicUrl(), R.drawable.list_loading_goods2,
                (ImageView) findViewById(R.id.live_trailer_pic_iv));
        WelreVioImageLoader.getInstance().loadCircleImage(liveBean.getAnchorLogoUrl(), R.drawable.img_default_guider,
                (ImageView) findViewById(R.id.live_trailer_anchor_iv));
        ((TextView) findViewById(R.id.live_trailer_title_tv)).setText(liveBean.getLiveTitle());
        ((TextView) findViewById(R.id.live_trailer_anchor_tv)).setText(liveBean.getAnchorNick());
        ((TextView) findViewById(R.id.live_trailer_time_tv)).setText(StringUtils.isEmpty(liveBean.getStartTime())
                ? "直播暂未开始，敬请期待" : "开播时间：" + liveBean.getStartTime());
    }
}
