/*
 * Shows a two-column, pull-to-refresh, load-more product grid in one of two modes chosen by the
 * launching intent. With no storeId it loads a module's item list and may show an ad banner
 * header. With a storeId it loads a country's item list and titles the screen after the country.
 * The presenter calls back into getModularItemList, getCountryItemList or onError, which fill the
 * adapter, set the title and cart visibility, and show an empty view. Cart-count events arrive
 * over EventBus, and the toolbar icon shares a link to the country list.
 */
package app.zalletix.view.product.productList;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productList.NationalPavilionCountryListBean;
import app.zalletix.model.javabean.productList.NationalPavilionModularListBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.utils.ViewHelper;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.product.productArea.brand.BrandAreaAdapter;
import app.zalletix.view.shopcart.event.ShopCartOtherEvent;
import app.zalletix.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class NewNationalPavilionActivity extends LdyBaseMvpActivity<NationalPavilionContract.View, NationalPavilionPresenter> implements NationalPavilionContract.View {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_national)
    RecyclerView rcvNational;
    @Bind(R.id.scroll_top_iv)
    ImageView scrollTopIv;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shopCartView;
    @Bind(R.id.srl_national)
    SmartRefreshLayout srlNational;
    /**
     * Inflated lazily on the first empty result and then reused for every later empty result.
     */
    private View emptyView;
    /**
     * An empty or missing storeId selects module mode. Any other value selects country mode for
     * refresh, load more, the error title and child-click navigation.
     */
    private String storeId;
    private String countryId;
    private String countryTitle;
    /**
     * Both module values fall back to -1 when the intent lacks them, and -1 is then sent to the
     * presenter as is.
     */
    private int modularId;
    private int modularType;
    private BrandAreaAdapter mAdapter;
    /**
     * Created only in module mode. setBanner, the only user, runs only from the module callback,
     * so it never sees a null header.
     */
    private View headView;
    private ImageView ivAd;

    @Override
    protected void onCreateMvp() {
        // ButterKnife.bind must run before setImmersion and initView because both use bound views.
        // initData must run before initView because initRecycleView reads storeId and starts the
        // first refresh.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setImmersion();
        initData();
        initView();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_national_pavilion;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @NonNull
    @Override
    public NationalPavilionPresenter createPresenter() {
        return new NationalPavilionPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each page-start call here has a matching page-end call in onPause, so the two names must
        // stay identical in both places.
        StatService.onPageStart(this, "国家馆");
        StatService.onPageStart(this, "商品列表");
        MobclickAgent.onResume(this);
        // Reloads the shared customer when it is missing, since startShare reads Constants.cust
        // for the business name.
        if (Constants.cust == null) {
            Constants.getCustomer();
        }
    }

    //<editor-fold desc="init">
    private void initView() {
        initTitle();
        initRecycleView();

    }

    private void initTitle() {
        // The icon stays visible until a country result with total 0 hides it. Module results
        // never change its visibility.
        toolbarRightIv.setImageResource(R.drawable.ic_black_share_it);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // The keys are case-sensitive and mix styles, so callers must use exactly these keys.
        modularId = intent.getIntExtra("ModularId", -1);
        countryId = intent.getStringExtra("CountryId");
        storeId = intent.getStringExtra("storeId");
        modularType = intent.getIntExtra("modularType", -1);

    }

    private void initRecycleView() {
        // Declared final so the scroll-to-top subscription below can capture it.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rcvNational.setLayoutManager(gridLayoutManager);
        mAdapter = new BrandAreaAdapter(this);
        mAdapter.setIsBrandPrefecture(true);
        rcvNational.setAdapter(mAdapter);
        ViewHelper.showScrollTopRec(rcvNational, scrollTopIv, gridLayoutManager);
        // throttleFirst keeps only the first tap in each one-second window. The tap jumps to row 0
        // and hides the button, and ViewHelper presumably shows it again on later scrolling.
        RxView.clicks(scrollTopIv).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                gridLayoutManager.scrollToPosition(0);
                scrollTopIv.setVisibility(View.GONE);
            }
        });
        // Only module mode can have a banner, so the header is built only when there is no
        // storeId.
        if (StringUtils.isEmpty(storeId)){
            initHeadView();
        }
        srlNational.setEnableHeaderTranslationContent(false);
        srlNational.setDisableContentWhenRefresh(true);
        srlNational.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // When logged out the spinner is simply stopped, so the list stays empty and no
                // empty view is set. Login is checked only on refresh, not on load more.
                if (Constants.hasLogined()) {
                    if (StringUtils.isEmpty(storeId)) {
                        // The module id is sent as a string. For example, a missing extra becomes
                        // "-1".
                        getPresenter().getModularItemList(true, modularType, "" + modularId);
                    } else {
                        getPresenter().getCountryItemList(true, countryId);
                    }
                } else {
                    refreshlayout.finishRefresh();
                }
            }
        });
        // Load more picks the branch by the same storeId test as refresh, with isRefresh false so
        // the callbacks append instead of replace.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (StringUtils.isEmpty(storeId)) {
                    getPresenter().getModularItemList(false, modularType, "" + modularId);
                } else {
                    getPresenter().getCountryItemList(false, countryId);
                }
            }
        });
        // A whole-row tap opens the detail page with the item's own store when its storeId is
        // non-zero, and without a store when it is 0.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //商品详情
                if (mAdapter.getData().get(position).getStoreId() == 0) {
                    UIHelper.startGoodsDetail(NewNationalPavilionActivity.this, mAdapter.getData().get(position).getLocalItemId());
                } else {
                    UIHelper.startGoodsDetail(NewNationalPavilionActivity.this, mAdapter.getData().get(position).getLocalItemId(), String.valueOf(mAdapter.getData().get(position).getStoreId()));
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Button taps inside a row are dispatched by view id. Any id other than the
                // add-to-cart button falls through to navigation.
                GoodsBean goodsModel = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.llyt_add_car:
                        // Items with a member price label ignore the add-to-cart tap entirely.
                        if (!StringUtils.isEmpty(mAdapter.getData().get(position).getMemberPriceLabel())) {
                            break;
                        }
                        // Only items with both presale flag and item status 0 open SKU selection.
                        // A non-zero status shows the stock toast even for presale items. The
                        // presale toast therefore covers status 0 with a non-zero presale flag.
                        if (goodsModel.getIsPreSale() == 0 &&
                                goodsModel.getItemStatus() == 0) {
                            //商品加号
                            mAdapter.getProductListAddCarView().requestItemSkuInfo(mContext, view, "" + goodsModel.getLocalItemId());
                        } else if (goodsModel.getItemStatus() != 0) {
                            ToastUtil.showToast(NewNationalPavilionActivity.this, "商品库存不足");
                        } else {
                            ToastUtil.showToast(NewNationalPavilionActivity.this, "预售商品暂无法加入购物车");
                        }
                        break;
                    default:
                        // Navigation is skipped for a null item or one without a local item id.
                        if (goodsModel != null && !StringUtils.isEmpty(goodsModel.getLocalItemId())) {
                            // In store mode this path uses the screen's storeId, not the item's own.
                            if (!StringUtils.isEmpty(storeId)) {
                                UIHelper.startGoodsDetail(NewNationalPavilionActivity.this, goodsModel.getLocalItemId(), String.valueOf(storeId));
                            } else if (goodsModel.getStoreId() == 0) {
                                UIHelper.startGoodsDetail(NewNationalPavilionActivity.this, goodsModel.getLocalItemId());
                            } else {
                                UIHelper.startGoodsDetail(NewNationalPavilionActivity.this, goodsModel.getLocalItemId(), String.valueOf(goodsModel.getStoreId()));
                            }
                        }
                        break;
                }
            }
        });
        // Starts the first load by running the refresh listener above, so the login and mode
        // checks also apply to it.
        srlNational.autoRefresh();
    }

    private void initHeadView() {
        // Inflated with no parent because the adapter attaches it later as a header in setBanner.
        headView = LayoutInflater.from(this).inflate(R.layout.header_national, null);
        ivAd = (ImageView) headView.findViewById(R.id.header_top_iv);
    }
    //</editor-fold>

    //<editor-fold desc="获取数据">
    @Override
    public void getModularItemList(boolean isRefresh, NationalPavilionModularListBean nationalPavilionModularListBean) {
        // The spinner is stopped first so it stops for both refresh and load-more results. The
        // cart flag is parsed once for the widget and again for the adapter, and only a value of 1
        // shows the cart.
        srlNational.finishRefresh();
        StringUtils.setText(toolbarTitle, StringUtils.isEmpty(nationalPavilionModularListBean.getModularTitle()) ? "商品列表" : nationalPavilionModularListBean.getModularTitle());
        shopCartView.setVisibility(BaseParser.parseInt(nationalPavilionModularListBean.getIsShowShoppingCart()) == 1 ? View.VISIBLE : View.GONE);
        mAdapter.setShowShoppingCart(BaseParser.parseInt(nationalPavilionModularListBean.getIsShowShoppingCart()) == 1);
        // A refresh rebuilds the banner and replaces the data. Load more appends and leaves the
        // header untouched.
        if (isRefresh) {
            setBanner(BaseParser.parseInt(nationalPavilionModularListBean.getAdvertisementHeight()), nationalPavilionModularListBean.getModularBannerUrl());
            mAdapter.setNewData(nationalPavilionModularListBean.getModularItemList());
        } else {
            mAdapter.addData(nationalPavilionModularListBean.getModularItemList());
        }
        checkLoadMore(isRefresh,mAdapter, BaseParser.parseInt(nationalPavilionModularListBean.getTotal()),10);
        showEmptyView();
    }

    @Override
    public void getCountryItemList(boolean isRefresh, NationalPavilionCountryListBean nationalPavilionCountryListBean) {
        srlNational.finishRefresh();
        // Saved for startShare, which builds the share title and text from it.
        countryTitle = nationalPavilionCountryListBean.getCountryTitle();
        // An empty country title falls back to the default title. A title that already contains
        // the suffix character is shown as is, and any other title gets that character appended.
        StringUtils.setText(toolbarTitle, StringUtils.isEmpty(nationalPavilionCountryListBean.getCountryTitle()) ? "国家馆" : nationalPavilionCountryListBean.getCountryTitle().contains("馆") ? nationalPavilionCountryListBean.getCountryTitle() : nationalPavilionCountryListBean.getCountryTitle() + "馆");
        mAdapter.setShowShoppingCart(BaseParser.parseInt(nationalPavilionCountryListBean.getIsShowShoppingCart()) == 1);
        shopCartView.setVisibility(BaseParser.parseInt(nationalPavilionCountryListBean.getIsShowShoppingCart()) == 1 ? View.VISIBLE : View.GONE);
        // The share icon appears only when the country list reports a positive total.
        toolbarRightIv.setVisibility(BaseParser.parseInt(nationalPavilionCountryListBean.getTotal()) > 0 ? View.VISIBLE : View.GONE);
        if (isRefresh) {
            mAdapter.setNewData(nationalPavilionCountryListBean.getCountryItemList());
        } else {
            mAdapter.addData(nationalPavilionCountryListBean.getCountryItemList());
        }
        checkLoadMore(isRefresh,mAdapter, BaseParser.parseInt(nationalPavilionCountryListBean.getTotal()),10);
        showEmptyView();
    }

    @Override
    public void onError() {
        srlNational.finishRefresh();
        // An error clears the list, so the empty view appears, and resets the title to the default
        // for the current mode.
        mAdapter.setNewData(new ArrayList<GoodsBean>());
        showEmptyView();
        StringUtils.setText(toolbarTitle, StringUtils.isEmpty(storeId) ? "商品列表" : "国家馆");

    }

    //</editor-fold>

    /**
     * 设置头部的广告图
     *
     * @param modularBannerHeight 高  px
     * @param modularBannerUrl    链接
     */
    private void setBanner(int modularBannerHeight, String modularBannerUrl) {
        int actualHeight;
        // The height scales with the screen width minus 20dp. For example, with 1080px width at
        // density 3 the width is 1020, and a height of 375 gives 1020 × 375 / 750 = 510px, in
        // integer arithmetic.
        int displayWidth = DimensUtil.getDisplayWidth(this) - DimensUtil.dpToPixels(this, 20);
        actualHeight = displayWidth * modularBannerHeight / 750;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, actualHeight);
        // The old header is removed first so repeated refreshes never stack duplicate banners.
        if (mAdapter.getHeaderLayoutCount() > 0) {
            mAdapter.removeHeaderView(headView);
        }
        // The banner is shown only when the scaled height is positive and a URL exists. Otherwise
        // the header stays removed.
        if (actualHeight > 0 && !StringUtils.isEmpty(modularBannerUrl)) {
            ivAd.setLayoutParams(lp);
            mAdapter.addHeaderView(headView);
            WelreVioImageLoader.getInstance().loadImage(modularBannerUrl, R.drawable.list_loading_goods2, ivAd);
        } else {
            mAdapter.removeHeaderView(headView);
        }
    }

    private void showEmptyView() {
        // The empty view is attached only when the data is empty. A later non-empty result does
        // not detach it here.
        if (ListUtils.isEmpty(mAdapter.getData())) {
            if (emptyView == null) {
                emptyView = this.getLayoutInflater().inflate(R.layout.list_none, null);
                ImageView imageView = (ImageView) emptyView.findViewById(R.id.image_nogoods);
                imageView.setImageResource(R.drawable.empty_image_product_list);
                ((TextView) emptyView.findViewById(R.id.textNoneData)).setText("暂无相关商品，先去其他地方逛逛吧~");

            }
            mAdapter.isUseEmpty(true);
            mAdapter.setEmptyView(emptyView);
        }
    }


    private void startShare(View v) {
        // Does nothing when logged out. The title and text join the business name with the country
        // title stored by getCountryItemList.
        if (Constants.hasLogined()) {
            ShareBean shareData = new ShareBean();
            shareData.setTitle(Constants.cust.getBusinessName()+countryTitle);

            String businessLogo = Constants.getDefaultImageUrl();
            if (!com.blankj.utilcode.util.StringUtils.isEmpty(businessLogo))
                shareData.setImageDesc(businessLogo);

            // The link carries the customer id, storeId, countryId and an empty location. The
            // common share parameters are then added to it before sharing.
            String targetUrl = Constants.getLdyH5Url() + "/nationalPavilionList?shareAgentId=" + Constants.getCustomerId() + "&storeId=" + storeId
                    + "&countryId="+countryId
                    + "&location=";
            shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targetUrl));

            shareData.setContent(Constants.cust.getBusinessName() +countryTitle+ "，更多好货等你来抢~");
            Platform[] platform = SharePlatformCenter.getSharePlatform(shareData);
            ShareUtil.share(this, shareData, platform, null, null);
        }
    }

    @OnClick({R.id.toolbar_right_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
                startShare(view);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartOtherEvent shopCartOtherEvent) {
        if (shopCartOtherEvent != null) {
            int type = shopCartOtherEvent.getType();
            switch (type) {
                case ShopCartOtherEvent.REFRESH_SHOP_CART_VIEW_NUM://购物车总数量改变
                    // Guards against the field cleared by ButterKnife.unbind in onDestroy, which
                    // runs before EventBus unregistration.
                    if (shopCartView != null) {
                        shopCartView.setCarNumText(shopCartOtherEvent.getNum());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "国家馆");
        StatService.onPageEnd(this, "商品列表");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released and the subscription removed, then all requests tagged with this
        // screen are cancelled so no callback reaches the released views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        RequestApi.getInstance().cancleAll(this);
    }
}
