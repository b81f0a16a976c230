/*
 * Builds on the base player screen for a live stream. initView attaches the live controls and
 * goods list, reads the heart-beat interval, asks the presenter for show info and goods, and
 * starts the heart beat. The presenter's callbacks then fill the anchor name, viewer count and
 * goods list. Buttons close the screen, cover the controls with the goods list, or move the video
 * into the floating window. onDestroy stops the heart beat and reports leaving before the base
 * releases the player.
 */
package app.zalletix.view.liveShow;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveShowGoodsBean;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

/**
 * Watching a live show: the stream with the anchor, viewer count and the show's goods. While
 * open it reports a heart beat every EXTRA_REAL_TIME_HEART_BEAT_INTERVALS seconds; leaving tells
 * the server and refreshes the channel list.
 */
public class LiveShowRealTimeActivity extends LiveShowBaseActivity implements LiveShowPlayPresenter.ILiveShowPlayPresenter {

    private static final int DEFAULT_HEART_BEAT_SECONDS = 30;

    private LiveShowPlayPresenter mPresenter;
    private final Handler mHandler = new Handler();
    private long mHeartBeatMillis;

    /**
     * Sends one heart beat, ignoring its result and any error, then reschedules itself. It repeats
     * every mHeartBeatMillis until onDestroy removes it, and a failed request does not stop the
     * loop.
     */
    private final Runnable mHeartBeatTask = new Runnable() {
        @Override
        public void run() {
            RequestApi.getInstance().sendHeartBeatMessage(String.valueOf(Constants.getCustomerId()), liveId,
                    new StandardCallback(LiveShowRealTimeActivity.this, false, false) {
                        @Override
                        public void onResult(BaseAnalysis analysis) {
                        }

                        @Override
                        public void onError(int type) {
                        }
                    });
            mHandler.postDelayed(this, mHeartBeatMillis);
        }
    };

    @Override
    public void initView() {
        attackView(R.layout.layout_live_show_real_time);
        attackViewInSurfaceLayout(R.layout.layout_live_show_goods);
        findViewById(R.id.live_real_time_close_tv).setOnClickListener(this);
        findViewById(R.id.live_real_time_goods_tv).setOnClickListener(this);
        findViewById(R.id.live_real_time_window_tv).setOnClickListener(this);
        int seconds = getIntent().getIntExtra("EXTRA_REAL_TIME_HEART_BEAT_INTERVALS", DEFAULT_HEART_BEAT_SECONDS);
        // A zero or negative extra falls back to 30 seconds: an extra of 15 gives 15000 ms, and 0
        // gives 30000 ms. The 1000L keeps the multiplication in long.
        mHeartBeatMillis = (seconds > 0 ? seconds : DEFAULT_HEART_BEAT_SECONDS) * 1000L;
        mPresenter = new LiveShowPlayPresenter(this, this);
        mPresenter.getLiveInfo(liveId);
        mPresenter.getLiveItemList(liveId);
        // post, not postDelayed, so the first beat is sent right away.
        mHandler.post(mHeartBeatTask);
    }

    @Override
    protected void showNormal() {
        showNormalLayout(R.id.live_real_time_rl);
    }

    @Override
    public void onClick(View v) {
        // super handles the goods close button; this switch then handles the others.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.live_real_time_close_tv:
                finish();
                break;
            case R.id.live_real_time_goods_tv:
                showGoodsList(R.id.live_real_time_rl);
                break;
            case R.id.live_real_time_window_tv:
                showWindow(null);
                break;
            case R.id.layout_live_show_real_time_goods_list_add_btn:
                // The show keeps playing in the small window over the cart.
                showWindow(new LiveShowManager.OnShowWindowListener() {
                    @Override
                    public void onShow(boolean isShow) {
                        // The cart opens only when the window was shown. Without the overlay
                        // permission, the user is left on the settings page and this screen stays
                        // open.
                        if (isShow) {
                            UIHelper.startShoppingCart(LiveShowRealTimeActivity.this, Constants.cust.getBusinessId(), getStoreId());
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void updateLiveInfo(LiveBean liveBean) {
        // Hands the show to the base first, so its header and goods-item clicks use this show's
        // live type.
        updateLiveShowInfo(liveBean);
        ((TextView) findViewById(R.id.live_real_time_name_tv)).setText(liveBean.getAnchorNick());
        ((TextView) findViewById(R.id.live_real_time_look_num_tv)).setText(liveBean.getNum() + "人观看");
    }

    @Override
    public void updateLiveShowGoodsList(List<LiveShowGoodsBean> liveShowGoodsBeen) {
        updateGoodsList(liveShowGoodsBeen);
    }

    @Override
    public void updateRecommondGoods(List<LiveShowGoodsBean> goodsBean) {
    }

    @Override
    protected void onDestroy() {
        // Removes the heart beat before super runs, so no beat is sent once the screen is gone.
        mHandler.removeCallbacks(mHeartBeatTask);
        mPresenter.submitCustomerLeaveLiveChannel(liveId);
        super.onDestroy();
    }
}
