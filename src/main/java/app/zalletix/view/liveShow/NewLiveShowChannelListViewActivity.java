/*
 * Shows the live channel screen: a pull-to-refresh list of live and playback rooms, topped by an
 * optional header with a banner and a rolling carousel of upcoming-broadcast notices. onCreateMvp
 * registers for events, binds views, styles the toolbar and builds the list, and autoRefresh then
 * sends the first presenter request. The presenter answers through getLiveShowChannelInfo. On a
 * refresh that method marks section heads and feet, rebuilds the header and replaces the data; on
 * load-more it appends. A sticky LiveChannelRefreshEvent also forces a refresh, and onDestroy
 * undoes both the view binding and the event registration.
 */
package app.zalletix.view.liveShow;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.customizedView.CustomModularBean;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveChannelResponse;
import app.zalletix.presenter.customizedView.CustomViewFactory;
import app.zalletix.view.customizedView.RollingCarouselView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：直播频道页
 */
public class NewLiveShowChannelListViewActivity extends LdyBaseMvpActivity<LiveShowChannelContract.View, LiveShowChannelPresenter> implements LiveShowChannelContract.View {
    @Bind(R.id.rcv_more_subbranch)
    RecyclerView rcvLive;
    @Bind(R.id.srl_more_subbranch)
    SmartRefreshLayout srlLive;
    @Bind(R.id.ll_more_subbranch)
    LinearLayout llMoreSubbranch;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title_icon)
    ImageView toolbarTitleIcon;

    private NewLiveShowListAdapter mAdapter;
    /**
     * One vertical container reused across refreshes; its children are rebuilt on every refresh,
     * and it is attached to the adapter only while it has children.
     */
    private LinearLayout headView;
    @Override
    protected void onCreateMvp() {
        // Registering before anything else lets onEvent receive a sticky refresh event posted
        // earlier; initTitle and initRecycleView must follow ButterKnife.bind because they use the
        // bound views.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setImmersion();
        initTitle();
        initRecycleView();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_more_subbranch;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @NonNull
    @Override
    public LiveShowChannelPresenter createPresenter() {
        return new LiveShowChannelPresenter(this);
    }

    private void initTitle(){
        llMoreSubbranch.setBackgroundResource(R.drawable.img_beijing);
        toolbarTitle.setText("直播");
        toolbarTitleIcon.setVisibility(View.VISIBLE);
        toolbarTitleIcon.setImageResource(R.drawable.ic_live_channel_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewLiveShowChannelListViewActivity.this.onBackPressed();
            }
        });
    }

    private void initRecycleView(){
        headView = new LinearLayout(NewLiveShowChannelListViewActivity.this);
        // Full width and content height, so the header grows with whatever banner and carousel are
        // added later.
        headView.setLayoutParams(new RecyclerView.LayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )));
        headView.setOrientation(LinearLayout.VERTICAL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvLive.setLayoutManager(layoutManager);
        mAdapter = new NewLiveShowListAdapter(this);

        rcvLive.setAdapter(mAdapter);

        // Keeps the list still while the header is pulled and blocks touches on content during a
        // refresh, so taps cannot act on rows about to be replaced.
        srlLive.setEnableHeaderTranslationContent(false);
        srlLive.setDisableContentWhenRefresh(true);

        // Allows the header to stay visible together with the empty view when the list has no
        // items.
        mAdapter.setHeaderAndEmpty(true);
        srlLive.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // true means a refresh: the presenter result replaces the data and rebuilds the
                // header; load-more below passes false so results are appended.
                getPresenter().getLiveShowChannelList(true);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().getLiveShowChannelList(false);
            }
        });
        // Fires onRefresh, so the first page arrives through the same path as a manual pull.
        srlLive.autoRefresh();
    }

    @Override
    public void getLiveShowChannelInfo(boolean isRefresh, String liveBannerList, LiveChannelResponse liveChannelResponse) {
        srlLive.finishRefresh();
        List<LiveBean> liveBeanList = liveChannelResponse.getLiveList();
        if (isRefresh) {
            // Flags must be set before setNewData so the rows bind with their head and foot
            // markers already in place.
            getfirstPostionFromData(liveBeanList);
            // Removes the old header before the rebuild so it is never added twice; skipped when
            // no header is attached yet.
            if(mAdapter.getHeaderLayoutCount() > 0) {
                mAdapter.removeHeaderView(headView);
            }
            addViewToHead(liveBannerList,liveChannelResponse.getLiveAdvanceNoticeList());
            // A refresh with no banner and no notices leaves the header detached.
            if(headView.getChildCount() > 0) {
                mAdapter.addHeaderView(headView);
            }
            mAdapter.setNewData(liveBeanList);
        } else {
            mAdapter.addData(liveBeanList);
        }
        checkLoadMore(isRefresh, mAdapter, liveChannelResponse.getTotal(), 20);
        // Checked after both refresh and append; the empty view is configured only when the
        // adapter ends up with no items.
        if (ListUtils.isEmpty(mAdapter.getData())) {
            showEmptyView();
        }
    }

    private View emptyView;
    /**
     * The empty view is inflated once and reused; its image and text are set again on each call.
     */
    private void showEmptyView(){
        mAdapter.isUseEmpty(true);
        if(emptyView == null){
            emptyView = getLayoutInflater().inflate(R.layout.empty_view_custom_default, null);
        }
        ((ImageView)emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_live_show);
        ((TextView)emptyView.findViewById(R.id.empty_view_tv)).setText("暂时没有直播");
        mAdapter.setEmptyView(emptyView);
    }
    /**
     * 获取所有直播回放位置的第一个
     *
     * @param liveList
     */
    private void getfirstPostionFromData(List<LiveBean> liveList) {
        boolean isShowLiveNowHead = true;
        boolean isShowLiveBackHead = true;
        int liveNowLastPosition = -1;
        for (LiveBean liveBean : liveList) {
            switch (liveBean.getLiveType()) {
                case 1:
                    if (isShowLiveNowHead) {
                        liveBean.setShowHead(isShowLiveNowHead);
                        isShowLiveNowHead = false;
                    }
                    break;
                case 2:
                    if (isShowLiveBackHead) {
                        liveNowLastPosition = liveList.indexOf(liveBean) - 1;
                        liveBean.setShowHead(isShowLiveBackHead);
                        isShowLiveBackHead = false;
                    }
                    break;
            }
        }
        if(liveNowLastPosition != -1){
            liveList.get(liveNowLastPosition).setShowFoot(true);
        }
    }
    private void addViewToHead(String liveBannerList,List<LiveBean> liveAdvanceNoticeList){
        View view = null;
        // Clearing first keeps repeated refreshes from stacking banners and carousels.
        headView.removeAllViews();
        // A banner is built only for a non-empty banner string, with style "1" and height "60"; a
        // null result from the factory adds nothing.
        if(!StringUtils.isEmpty(liveBannerList)){
            CustomModularBean modularModel = new CustomModularBean();
            modularModel.setModularStyle("1");
            modularModel.setModularHeight("60");
            modularModel.setModularDataList(liveBannerList);
            view =  CustomViewFactory.createBannerView(this,modularModel);
        }
        if(view != null){
            headView.addView(view);
        }
        // The carousel is added only when there is at least one notice; a tap on any item opens
        // LiveShowTrailerActivity whatever the position.
        if(liveAdvanceNoticeList != null && liveAdvanceNoticeList.size() > 0) {
            View v = getLayoutInflater().inflate(R.layout.item_live_notice_frame, null);
            RollingCarouselView carouselView = v.findViewById(R.id.live_rv);
            carouselView.setViews(addAdvanceNoticeViews(liveAdvanceNoticeList));
            carouselView.setOnItemClickListener(new RollingCarouselView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    Intent intent = new Intent(NewLiveShowChannelListViewActivity.this,LiveShowTrailerActivity.class);
                    startActivity(intent,false);
                }
            });
            headView.addView(v);
        }
    }

    /**
     * 添加直播预告
     */
    private List<View> addAdvanceNoticeViews(List<LiveBean> list) {
        List<View> views = new ArrayList<>();
        int size = list.size();
        // Builds at most three views, stopping at the list size: with 5 notices indexes 0 to 2 are
        // used, with 2 notices only 0 and 1.
        for (int i = 0; i < 3 && i + 1 <= size; i++) {
            RelativeLayout moreView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_live_notece, null);
            ImageView logo = moreView.findViewById(R.id.live_notice_anchor_logo);
            TextView title = moreView.findViewById(R.id.live_notice_title);
            TextView nick = moreView.findViewById(R.id.live_notice_anchor_nick);
            TextView startTime = moreView.findViewById(R.id.live_notice_start_time);
            // Start time is read as "yyyy-MM-dd HH:mm:ss" and shown as "MM-dd HH:mm", dropping the
            // year and the seconds; on a ParseException the time text keeps its inflated value
            // while the other fields are still filled.
            DateFormat formatString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd HH:mm");
            try {
                Date date = formatString.parse(list.get(i).getStartTime());
                String time = dayFormat.format(date);
                StringUtils.setText(startTime, time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            WelreVioImageLoader.getInstance().loadCircleImage(list.get(i).getAnchorLogoUrl(), logo);
            StringUtils.setText(title, list.get(i).getLiveTitle());
            StringUtils.setText(nick, list.get(i).getAnchorNick());
            views.add(moreView);
        }
        return views;
    }

    @Override
    public void onError() {
        // Only stops the refresh animation; the list and the header keep their current content.
        srlLive.finishRefresh();
    }

    /**
     * 接收直播频道刷新消息
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LiveChannelRefreshEvent event) {
        // Refreshes on every event, including a sticky one delivered at registration.
        getPresenter().getLiveShowChannelList(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and unregistering stops further events from reaching
        // this destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
