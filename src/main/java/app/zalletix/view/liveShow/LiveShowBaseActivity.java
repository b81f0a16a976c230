package app.zalletix.view.liveShow;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveShowGoodsBean;
import app.zalletix.utils.SysHelper;

import com.dalrovex.pldroidplayer.PLMediaPlayerManager;

import java.util.List;

/**
 * Base of the live and replay player screens. The video plays full screen through App's
 * LiveShowManager; a subclass attaches its own controls in initView and fills the header, the
 * goods list and the show info. Extras: EXTRA_MEDIA_URL, EXTRA_PLAY_TYPE (1 live, 0 replay) and
 * EXTRA_LIVE_ID.
 */
public abstract class LiveShowBaseActivity extends LdyBaseActivity implements View.OnClickListener, PLMediaPlayerManager.PlayListener {

    protected String liveId;
    /**
     * True while the goods list shows below the video.
     */
    protected boolean showGoods;

    private int mPlayType;
    private String mMediaUrl;
    private ViewGroup mContentFl;
    private ViewGroup mSurfaceLl;
    private View mLoadingView;
    private View mGoodsPanel;
    private LiveShowGoodsAdapter mGoodsAdapter;
    private LiveBean mLiveBean;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_live_show_base;
    }

    @Override
    public boolean openImmersion() {
        return false;
    }

    @Override
    protected void onCreate() {
        mMediaUrl = getIntent().getStringExtra("EXTRA_MEDIA_URL");
        mPlayType = getIntent().getIntExtra("EXTRA_PLAY_TYPE", PLMediaPlayerManager.TYPE_VIDEO_PLAY);
        liveId = getIntent().getStringExtra("EXTRA_LIVE_ID");
        mContentFl = (ViewGroup) findViewById(R.id.live_show_content_fl);
        mSurfaceLl = (ViewGroup) findViewById(R.id.live_show_surface_ll);
        mLoadingView = findViewById(R.id.live_show_loading_pb);
        initView();
        mGoodsPanel = findViewById(R.id.live_show_goods_panel_ll);
        findViewById(R.id.live_show_goods_close_tv).setOnClickListener(this);
        findViewById(R.id.layout_live_show_real_time_goods_list_add_btn).setOnClickListener(this);
        mGoodsAdapter = new LiveShowGoodsAdapter(this);
        ListView goodsLv = (ListView) findViewById(R.id.live_show_goods_lv);
        goodsLv.setAdapter(mGoodsAdapter);
        goodsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveShowGoodsBean goods = mGoodsAdapter.getModels().get(position);
                UIHelper.startGoodsDetail(LiveShowBaseActivity.this, liveId,
                        mLiveBean == null ? "" : String.valueOf(mLiveBean.getLiveType()), goods.getLocalItemId(), getStoreId());
            }
        });
        View surfaceClickView = findViewById(R.id.surface_view_ll);
        if (surfaceClickView != null) {
            surfaceClickView.setOnClickListener(this);
        }
        initHeadView();
        initAfterBind();
        App.getContext().getLiveShowManager().play(mMediaUrl, mPlayType,
                (SurfaceView) findViewById(R.id.live_show_surface_view), mLoadingView, this);
    }

    /**
     * Attaches the subclass's controls with attackView, and the goods list
     * (R.layout.layout_live_show_goods) below the video with attackViewInSurfaceLayout.
     */
    public abstract void initView();

    /**
     * Fills the header from the show info once it is known.
     */
    public void initHeadView() {
        View nameView = findViewById(R.id.layout_live_show_head_name_tv);
        if (nameView instanceof TextView && mLiveBean != null) {
            ((TextView) nameView).setText(mLiveBean.getAnchorNick());
        }
    }

    /**
     * Runs once the controls are attached, before playing starts.
     */
    public void initAfterBind() {
    }

    /**
     * Shows the subclass's normal controls again after the goods list closes.
     */
    protected abstract void showNormal();

    protected void attackView(int layoutId) {
        LayoutInflater.from(this).inflate(layoutId, mContentFl, true);
    }

    protected void attackViewInSurfaceLayout(int layoutId) {
        LayoutInflater.from(this).inflate(layoutId, mSurfaceLl, true);
    }

    protected void updateLiveShowInfo(LiveBean liveBean) {
        mLiveBean = liveBean;
        initHeadView();
    }

    protected void updateGoodsList(List<LiveShowGoodsBean> goodsList) {
        mGoodsAdapter.setModels(goodsList);
    }

    /**
     * Covers the controls in normalLayoutId with the goods list.
     */
    protected void showGoodsList(int normalLayoutId) {
        findViewById(normalLayoutId).setVisibility(View.GONE);
        mGoodsPanel.setVisibility(View.VISIBLE);
        showGoods = true;
        onShowOneViewOrAll(false);
    }

    protected void showNormalLayout(int normalLayoutId) {
        mGoodsPanel.setVisibility(View.GONE);
        findViewById(normalLayoutId).setVisibility(View.VISIBLE);
        showGoods = false;
        onShowOneViewOrAll(true);
    }

    /**
     * all is false while only one panel (the goods list) is over the video.
     */
    public void onShowOneViewOrAll(boolean all) {
    }

    /**
     * Moves the video into the floating window and leaves this screen; the listener hears whether
     * the window could be shown.
     */
    protected void showWindow(final LiveShowManager.OnShowWindowListener listener) {
        App.getContext().getLiveShowManager().showWindow(this, new LiveShowManager.OnShowWindowListener() {
            @Override
            public void onShow(boolean isShow) {
                if (listener != null) {
                    listener.onShow(isShow);
                }
                if (isShow) {
                    finish();
                }
            }
        });
    }

    protected String getStoreId() {
        return SysHelper.getCurrentStoreId(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_show_goods_close_tv) {
            showNormal();
        }
    }

    @Override
    public void onLiveShowStart() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVodPlayComplete() {
        onShowOneViewOrAll(!showGoods);
    }

    @Override
    public void onLiveShowProgress() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLiveShowComplete() {
        mLoadingView.setVisibility(View.GONE);
        onShowOneViewOrAll(!showGoods);
    }

    @Override
    public void onLiveShowError(int errorCode) {
        mLoadingView.setVisibility(View.GONE);
        showToast("播放失败，请稍后再试");
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.getContext().getLiveShowManager().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.getContext().getLiveShowManager().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getContext().getLiveShowManager().release();
    }
}
