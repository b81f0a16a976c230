/*
 * Plays a recorded live show on top of LiveShowBaseActivity. initView attaches the VOD and goods
 * layouts, then asks LiveShowPlayPresenter for the show info and goods list, which come back
 * through the update callbacks. initProgress hands the pause button, the large play overlay, the
 * seek bar and the time labels to the app-wide LiveShowManager, which drives them from then on.
 * onClick handles taps on the surface, the window button, the goods list and the play overlay.
 * Surface taps are turned off while the show is playing and turned back on once it completes.
 */
package app.zalletix.view.liveShow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveShowGoodsBean;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.module.common.Debug;

import java.util.List;

public class VODPlayActivity extends LiveShowBaseActivity implements LiveShowPlayPresenter.ILiveShowPlayPresenter {
    private static final String TAG = "VODPlayActivity";
    private LiveShowPlayPresenter liveShowPlayPresenter;
    private boolean isStop = false;
    /**
     * Filters out rapid repeat taps on the pause button.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    public void initView() {
        attackView(R.layout.layout_live_show_vod);
        attackViewInSurfaceLayout(R.layout.layout_live_show_goods);
        getData();
    }

    @Override
    public void onShowOneViewOrAll(boolean all) {
        super.onShowOneViewOrAll(all);
        // The large play overlay shows only when playback has stopped and every view is shown.
        if (App.getContext().getLiveShowManager().isPlaying() || !all) {
            findViewById(R.id.layout_live_show_vod_play_iv).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_live_show_vod_play_iv).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Surface taps start disabled; onLiveShowComplete enables them and onLiveShowProgress
        // disables them again.
        findViewById(R.id.surface_view_ll).setClickable(false);
    }


    @Override
    public void initHeadView() {
        super.initHeadView();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.layout_live_show_head_name_tv).getLayoutParams();
        // Moves the show-name label 31dp from the top, converted to pixels for this screen.
        layoutParams.topMargin = DimensUtil.dpToPixels(VODPlayActivity.this, 31);
    }

    @Override
    public void initAfterBind() {
        super.initAfterBind();
        // Controls are wired up after the base bind step.
        initProgress();
    }


    @Override
    public void onVodPlayComplete() {
        super.onVodPlayComplete();
    }

    @Override
    public void onLiveShowComplete() {
        super.onLiveShowComplete();
        // At the end of playback the VOD layout is shown and the surface again accepts taps that
        // pause and resume.
        findViewById(R.id.layout_live_show_vod_rl).setVisibility(View.VISIBLE);
        findViewById(R.id.surface_view_ll).setClickable(true);
    }

    @Override
    public void onLiveShowProgress() {
        super.onLiveShowProgress();
        findViewById(R.id.surface_view_ll).setClickable(false);
    }

    private void initProgress() {
        // The emoji button is hidden and the pause button shown in its place, starting with the
        // pause icon.
        findViewById(R.id.layout_live_show_real_time_emoji_iv).setVisibility(View.GONE);
        ImageView imageButton = (ImageView) findViewById(R.id.layout_live_show_real_time_pause_iv);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setImageResource(R.drawable.ic_pause);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fastClickAvoider.isFastClick()) {
                    App.getContext().getLiveShowManager().onPauseAndResume();
                }
            }
        });

        //progress
        SeekBar proBar = (SeekBar)findViewById(R.id.layout_live_show_real_time_seeker_sb);
        proBar.setVisibility(View.VISIBLE);
        // Gives the seek bar 5dp of horizontal padding, converted to pixels.
        int px = DimensUtil.dpToPixels(VODPlayActivity.this, 5);
        proBar.setPadding(px, 0, px, 0);

        TextView currentTv = (TextView) findViewById(R.id.layout_live_show_hour_current_tv);
        TextView allTv = (TextView) findViewById(R.id.layout_live_show_hour_time_tv);

        // Both the small pause button and the large play overlay are registered, each with its own
        // drawables, so the manager can update them as playback changes.
        App.getContext().getLiveShowManager().addPauseButton(imageButton, R.drawable.ic_pause, R.drawable.ic_player);
        App.getContext().getLiveShowManager().addPauseButton((ImageView) findViewById(R.id.layout_live_show_vod_play_iv), -1, R.drawable.img_vod_play_btn, false);
        // Overlay taps go to onClick, which starts playback through the manager.
        findViewById(R.id.layout_live_show_vod_play_iv).setOnClickListener(this);
        // The manager updates the seek bar, the elapsed-time label and the total-time label.
        App.getContext().getLiveShowManager().setProBar(proBar);
        App.getContext().getLiveShowManager().setLiveProgress(currentTv);
        App.getContext().getLiveShowManager().setLiveAllTotal(allTv);

        ImageView showWindowIv = (ImageView)findViewById(R.id.layout_live_show_real_time_show_window_iv);
        showWindowIv.setOnClickListener(this);

        ImageView goodsCollectionIv = (ImageView)findViewById(R.id.layout_live_show_real_time_goods_collection_iv);
        goodsCollectionIv.setOnClickListener(this);
    }

    @Override
    protected void showNormal() {
        showNormalLayout(R.id.layout_live_show_vod_rl);
    }

    public void getData() {

        // The activity is both the presenter's context and its callback; both requests use the
        // liveId field from the base class.
        liveShowPlayPresenter = new LiveShowPlayPresenter(VODPlayActivity.this, this);
        liveShowPlayPresenter.getLiveInfo(liveId);
        liveShowPlayPresenter.getLiveItemList(liveId);
    }

    @Override
    public void updateLiveInfo(LiveBean liveBean) {
        updateLiveShowInfo(liveBean);
    }

    @Override
    public void updateLiveShowGoodsList(List<LiveShowGoodsBean> goodsBeen) {

        updateGoodsList(goodsBeen);
    }

    @Override
    public void updateRecommondGoods(List<LiveShowGoodsBean> goodsBean) {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.surface_view_ll:
                Debug.d("liveshow layout_live_show_vod_rl click");
                // If the goods panel is open, a surface tap only clears the flag; the next tap
                // pauses or resumes.
                if (showGoods)
                    showGoods = false;
                else {
                    Debug.d("liveshow layout_live_show_vod_rl action");
                    App.getContext().getLiveShowManager().onPauseAndResume();
                }
                break;
            case R.id.layout_live_show_real_time_goods_list_add_btn:
                // The shopping cart opens only when the callback reports the window as shown.
                showWindow(new LiveShowManager.OnShowWindowListener() {
                    @Override
                    public void onShow(boolean isShow) {
                        //跳转购物车
                        if (isShow) {
                            UIHelper.startShoppingCart(VODPlayActivity.this, Constants.cust.getBusinessId(), getStoreId());
                        }
                    }
                });
                break;
            case R.id.layout_live_show_real_time_show_window_iv:
                // If playback has finished, it is restarted before the window is shown.
                if (App.getContext().getLiveShowManager().isVodComplete()) {
                    App.getContext().getLiveShowManager().onVideoPlay();
                }
                showWindow(null);
                break;
            case R.id.layout_live_show_real_time_goods_collection_iv:
                showGoodsList(R.id.layout_live_show_vod_rl);
                break;
            case R.id.layout_live_show_vod_play_iv:
                App.getContext().getLiveShowManager().onVideoPlay();
                break;
        }
    }
}
