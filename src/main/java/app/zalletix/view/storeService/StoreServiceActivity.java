/*
 * Shows a store's service zone: a banner, a horizontal strip of recommended cards, category tabs
 * and a paged list of services, with pull-to-refresh and an error frame. On creation it binds
 * views, registers for EventBus events and wires each part, then asks the presenter for categories
 * and starts a refresh. The presenter answers through getServiceCategoryList, getServiceZoneList
 * or onError; the category answer rebuilds the tabs and requests the first page, and later pages
 * come from the adapter's load-more callback. The selected tab index in position is shared by
 * every list request and by the empty-view text.
 */
package app.zalletix.view.storeService;

import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.customizedView.OnceCardBean;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.storeService.AdvertisementBean;
import app.zalletix.model.javabean.storeService.RecommCardBean;
import app.zalletix.model.javabean.storeService.StoreServiceBean;
import app.zalletix.model.javabean.storeService.StoreServiceListBean;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.homepage.customadapter.adapter.viewholder.MyCardAdapter;
import app.zalletix.view.shopcart.event.MainFragmentEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View of the presenter contract; the presenter made in createPresenter calls back
 * into the public getServiceCategoryList, getServiceZoneList and onError methods.
 */
public class StoreServiceActivity extends LdyBaseMvpActivity<StoreServiceContract.View, StoreServicePresenter> implements StoreServiceContract.View {

    @Bind(R.id.bvp_banner_store_service)
    BannerViewPager bvpBannerStoreService;
    @Bind(R.id.indicator_store_service)
    CirclePageIndicator indicatorStoreService;
    @Bind(R.id.rl_banner_store_service)
    RelativeLayout rlBannerStoreService;
    @Bind(R.id.mycard_small_pic_with_slip_title_tv)
    TextView mycardSmallPicWithSlipTitleTv;
    @Bind(R.id.rcy_card)
    RecyclerView rcyCard;
    @Bind(R.id.ll_card)
    LinearLayout llCard;
    /**
     * Adapter for the recommended-card strip; its rows are only ever set from setCardData.
     */
    private MyCardAdapter cardAdapter;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_layout_store_service)
    CollapsingToolbarLayout toolbarLayoutStoreService;
    @Bind(R.id.tl_store_service)
    TabLayout tlStoreService;
    @Bind(R.id.appBar_store_service)
    AppBarLayout appBarStoreService;
    @Bind(R.id.rcv_store_service)
    RecyclerView rcvStoreService;
    @Bind(R.id.srl_store_service)
    SmartRefreshLayout srlStoreService;
    @Bind(R.id.cl_store_service)
    CoordinatorLayout clStoreService;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.fl_store_service_empty)
    FrameLayout flStoreServiceEmpty;

    /**
     * Adapter for the paged service list; its loading state also tells onError whether a failure
     * belongs to a next-page request.
     */
    private StoreServiceAdapter mAdapter;
    private BannerAdapter bannerAdapter;
    /**
     * Category tree from the last category answer, with the 全部 entry already inserted at index 0;
     * null until that answer arrives.
     */
    private GoodsClassBean mGoodsClassBean;
    private List<String> categoryIdList = new ArrayList<>();
    /**
     * Index of the selected tab, used as the index into mGoodsClassBean's first-level list for
     * every list request; 0 is the inserted 全部 entry.
     */
    private int position;
    /**
     * Inflated on first need and reused by every later showEmptyView call.
     */
    private View emptyView;

    @Override
    protected void onCreateMvp() {
        // Binding comes first because setImmersion and initView read the bound toolbar and lists.
        ButterKnife.bind(this);

        // Registration lets onEvent close the activity; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        setImmersion();

        initView();
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_store_service;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @NonNull
    @Override
    public StoreServicePresenter createPresenter() {
        return new StoreServicePresenter(this);
    }


    /**
     * Sets up the title, the banner and card strip, the list with its refresh and paging, then the
     * tabs; initRcyView also sends the first category and list requests.
     */
    public void initView() {
        initTitle();
        initHeadView();
        initRcyView();
        initTab();
    }

    private void initTitle() {
        toolbarTitle.setText("服务专区");
        // The navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initHeadView() {
        //banner
        bannerAdapter = new BannerAdapter(this, DimensUtil.dpToPixels(this, 173), bvpBannerStoreService);
        bvpBannerStoreService.setAdapter(bannerAdapter);
        // Page dots follow the banner pager; getServiceZoneList only shows them when there are two
        // or more pictures.
        indicatorStoreService.setViewPager(bvpBannerStoreService);

        //会员卡
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcyCard.setLayoutManager(linearLayoutManager);

        cardAdapter = new MyCardAdapter(R.layout.item_mycard_small_pic_with_slip);
        rcyCard.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The card list only ever holds ModularDataListBean items built in setCardData.
                OnceCardBean.ModularDataListBean item = cardAdapter.getData().get(position);
                UIHelper.goCardDetail(StoreServiceActivity.this,item.getCardId());
            }
        });
    }

    private void initTab() {
        tlStoreService.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Stored so that refresh, load-more and the empty-view text all use the category
                // of this tab.
                position = tab.getPosition();
                // A tab switch reloads that category from its first page, replacing the rows of
                // the previous tab.
                getPresenter().getServiceZoneList(true, mGoodsClassBean.getFirstLevelList().get(position).getFirstLevelId());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initRcyView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvStoreService.setLayoutManager(layoutManager);
        mAdapter = new StoreServiceAdapter(this);
        rcvStoreService.setAdapter(mAdapter);

        // The refresh header moves without pushing the list, and the list ignores touches while a
        // refresh runs.
        srlStoreService.setEnableHeaderTranslationContent(false);
        srlStoreService.setDisableContentWhenRefresh(true);
        srlStoreService.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh before categories arrive does nothing here; the category answer itself
                // requests the first page.
                if (mGoodsClassBean == null || ListUtils.isEmpty(mGoodsClassBean.getFirstLevelList()))
                    return;
                getPresenter().getServiceZoneList(true, mGoodsClassBean.getFirstLevelList().get(position).getFirstLevelId());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page of the same category; false makes getServiceZoneList
                // append rows instead of replacing them.
                getPresenter().getServiceZoneList(false, mGoodsClassBean.getFirstLevelList().get(position).getFirstLevelId());
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This position is the adapter row, which shadows the tab index field of the same
                // name.
                StoreServiceBean storeServiceBean = mAdapter.getData().get(position);
                UIHelper.goServiceDetail(StoreServiceActivity.this, storeServiceBean.getServiceId());
            }
        });

        // Categories are requested before the refresh starts; the list request for the first tab
        // is sent once they arrive.
        getPresenter().getServiceCategoryList();
        srlStoreService.autoRefresh();
    }


    @Override
    public void getServiceCategoryList(GoodsClassBean goodsClassBean) {
        if (goodsClassBean != null) {
            // A first entry with an empty id is inserted at index 0, so a server list of three
            // categories becomes four tabs with 全部 at index 0 and every server category shifted up
            // by one.
            GoodsClassBean.FirstLevelList firstLevelList = new GoodsClassBean.FirstLevelList();
            firstLevelList.setFirstLevelName("全部");
            firstLevelList.setFirstLevelId("");
            goodsClassBean.getFirstLevelList().add(0, firstLevelList);

            mGoodsClassBean = goodsClassBean;
            // Old tabs are removed first so a repeated category answer does not duplicate them.
            tlStoreService.removeAllTabs();
            for (GoodsClassBean.FirstLevelList list : goodsClassBean.getFirstLevelList()) {
                tlStoreService.addTab(tlStoreService.newTab().setText(list.getFirstLevelName()));
                categoryIdList.add(list.getFirstLevelId());
            }

            //categoryId 默认请求第一个的
            getPresenter().getServiceZoneList(true, mGoodsClassBean.getFirstLevelList().get(position).getFirstLevelId());
        }
        // The tab bar is hidden for a null answer; a non-null one holds at least the inserted
        // entry, so the bar is shown.
        tlStoreService.setVisibility(goodsClassBean == null || ListUtils.isEmpty(goodsClassBean.getFirstLevelList()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getServiceZoneList(boolean isRefresh, StoreServiceListBean storeServiceListBean) {
        // The refresh indicator is stopped for every answer, including a null one.
        srlStoreService.finishRefresh();
        if (storeServiceListBean != null) {
            clStoreService.setVisibility(View.VISIBLE);
            flStoreServiceEmpty.setVisibility(View.GONE);

            // An empty title from the server falls back to the fixed 服务专区 title also set in
            // initTitle.
            toolbarTitle.setText(StringUtils.isEmpty(storeServiceListBean.getTitle()) ? "服务专区" : storeServiceListBean.getTitle());

            // Banner and cards are only rebuilt on a first-page answer; later pages only append
            // service rows.
            if (isRefresh) {
                List<AdvertisementBean> picList = storeServiceListBean.getPicUrlList();
                if (!ListUtils.isEmpty(picList)) {
                    List<BaseModel> bannerList = new ArrayList<>();
                    rlBannerStoreService.setVisibility(View.VISIBLE);
                    for (AdvertisementBean adbertisementBean : picList) {
                        BaseModel baseModel = new BaseModel();
                        // Each advertisement becomes the BaseModel the banner adapter takes, with
                        // its type parsed to an int.
                        baseModel.setType(BaseParser.parseInt(adbertisementBean.getAdvertisementType()));
                        baseModel.setPicUrl(adbertisementBean.getPicUrl());
                        baseModel.setLinkId(adbertisementBean.getLinkId());
                        baseModel.setLinkValue(adbertisementBean.getLinkValue());
                        bannerList.add(baseModel);
                    }
                    // Dots show only for two or more pictures; a single picture hides them.
                    indicatorStoreService.setVisibility(storeServiceListBean.getPicUrlList().size()>1?View.VISIBLE:View.GONE);
                    bannerAdapter.setBanners(bannerList);
                } else {
                    rlBannerStoreService.setVisibility(View.GONE);
                }

                if (!ListUtils.isEmpty(storeServiceListBean.getRecommCardList())) {
                    llCard.setVisibility(View.VISIBLE);
                    setCardData(storeServiceListBean);
                } else {
                    llCard.setVisibility(View.GONE);
                }
                mAdapter.setNewData(storeServiceListBean.getServiceList());
            } else {
                mAdapter.addData(storeServiceListBean.getServiceList());
            }
            // Hands the adapter, the refresh flag, the total parsed from the response and a page
            // size of 10 to checkLoadMore from the base class.
            checkLoadMore(isRefresh, mAdapter, BaseParser.parseInt(storeServiceListBean.getTotal()), 10);

            // The empty view is only set when no rows remain after this answer, for example a
            // first page with no services.
            if (ListUtils.isEmpty(mAdapter.getData())) {
                showEmptyView();
            }
        }
    }

    private void showEmptyView() {
        // The view is inflated without a parent because the adapter attaches it; image and text
        // are reset on each call since the text depends on the current tab.
        mAdapter.isUseEmpty(true);
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.empty_view_dynamic, null);
        }
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        iv_empty.setImageResource(R.drawable.ic_wodfuwu);

        TextView tv_empty = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        // Tab 0 is the inserted 全部 entry, so it gets the store-wide message and every other tab
        // the per-category message.
        tv_empty.setText(position == 0 ? "该门店下暂无服务" : "该分类下暂无服务");
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onError() {
        // When the adapter is not loading a next page, the failure is shown page-wide: the error
        // frame replaces the whole coordinator.
        srlStoreService.finishRefresh();
        // A next page that fails keeps the rows loaded and offers a retry at the list's end.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
            return;
        }
        flStoreServiceEmpty.setVisibility(View.VISIBLE);
        clStoreService.setVisibility(View.GONE);
    }

    /**
     * 设置cardview所需要数据
     *
     * @param storeServiceListBean
     */
    private void setCardData(StoreServiceListBean storeServiceListBean) {
        List<OnceCardBean.ModularDataListBean> modularDataListBeanList = new ArrayList<>();
        for (RecommCardBean bean : storeServiceListBean.getRecommCardList()) {
            // Copies cards in order until one's first position in the list exceeds 7; with ten
            // distinct cards, indices 0 to 7 are copied and the loop stops at index 8.
            if (storeServiceListBean.getRecommCardList().indexOf(bean) > 7) { //最多八个卡
                break;
            }
            OnceCardBean.ModularDataListBean modularDataBean = new OnceCardBean.ModularDataListBean();
            modularDataBean.setPicUrl(bean.getPicUrl());
            modularDataBean.setMemberPrice(bean.getMemberPrice());
            modularDataBean.setCardId(bean.getCardId());
            modularDataBean.setStatus(bean.getItemStatus());
            modularDataBean.setTitle(bean.getTitle());
            modularDataBean.setPrice(bean.getPrice());
            modularDataListBeanList.add(modularDataBean);
        }
        OnceCardBean onceCardBean = new OnceCardBean();
        // The flag is set when the server sent more than eight cards; ten distinct cards give "1"
        // and an item total of "8" from the copied list.
        onceCardBean.setIsShowMore(storeServiceListBean.getRecommCardList().size() > 8 ? "1" : "0");
        onceCardBean.setItemTotal("" + modularDataListBeanList.size());
        cardAdapter.setOnceCardBean(onceCardBean);
        // Existing footers are cleared before the show-more view is added, so repeated refreshes
        // keep a single footer.
        if (onceCardBean.getIsShowMore() == 1) {
            cardAdapter.removeAllFooterView();
            addShowMoreView();
        }
        // The adapter is told separately whether show-more is active.
        cardAdapter.setShowMore(onceCardBean.getIsShowMore() == 1);

            cardAdapter.setNewData(modularDataListBeanList);
    }

    /**
     * 查看更多卡
     */
    private void addShowMoreView() {
        // Inflated against the card list for its layout params but not attached; the adapter adds
        // it as the footer at index 0, laid out horizontally to match the strip.
        View root = LayoutInflater.from(this).inflate(R.layout.mycard_promotion_more, rcyCard, false);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the footer opens the card area page.
                UIHelper.goCardArea(StoreServiceActivity.this);
            }
        });
        cardAdapter.addFooterView(root, 0, LinearLayout.HORIZONTAL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainFragmentEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After super.onDestroy the bound fields are nulled, EventBus delivery stops and requests
        // registered under this activity are cancelled through RequestApi.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        RequestApi.getInstance().cancleAll(this);
    }
}
