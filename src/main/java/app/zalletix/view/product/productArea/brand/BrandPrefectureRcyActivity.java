/*
 * Shows one brand's product area: a header with the brand banner, logo, intro and favourite
 * toggle, a two-column product grid with pull-to-refresh and paging, sort buttons, and a category
 * drawer. The brand id and store id come from the launching Intent. Each sort button, refresh,
 * load-more and category pick goes through requestData or getPresenter().getBrandAreaData with the
 * current orderType, price direction and category filter. The presenter reports back through
 * getBranAreaData or error. On a refresh, the header is rebuilt from the response and the list is
 * replaced. On a load-more, the new items are appended to the list. The like toggle is sent
 * through RequestApi, and its label and icon change only after the callback succeeds.
 */
package app.zalletix.view.product.productArea.brand;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.customer.EventRefreshBean;
import app.zalletix.model.javabean.productDetail.BrandAreaBean;
import app.zalletix.model.modelWork.productList.produceArea.category.BrandCategoryModelWork;
import app.zalletix.presenter.productList.brand.CategoryPresenter;
import app.zalletix.presenter.productList.brand.CategoryPresenterImpl;
import app.zalletix.utils.ViewHelper;
import app.zalletix.view.productList.brand.CategoryViewImpl;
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
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 品牌专区
 */
public class BrandPrefectureRcyActivity extends LdyBaseMvpActivity<BrandAreaContract.View,BrandAreaPresenter> implements BrandAreaContract.View {

    /**
     * These view fields are filled by the ButterKnife binder in onCreateMvp and set back to null
     * in onDestroy.
     */
    @Bind(R.id.rcv_brand)
    RecyclerView rcvBrand;
    @Bind(R.id.srl_brand)
    SmartRefreshLayout srlBrand;
    @Bind(R.id.iv_brand_ad)
    ImageView ivBrandAd;
    @Bind(R.id.iv_brand_bg)
    ImageView ivBrandBg;
    @Bind(R.id.iv_brand_pic)
    ImageView ivBrandPic;
    @Bind(R.id.tv_brand_name)
    TextView tvBrandName;
    @Bind(R.id.tv_goods_total)
    TextView tvGoodsTotal;
    @Bind(R.id.tv_brand_intro)
    TextView tvBrandIntro;
    @Bind(R.id.tv_bran_like)
    TextView tvBranLike;
    @Bind(R.id.iv_arrow_down)
    ImageView ivArrowDown;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar_brand)
    Toolbar toolbarBrand;
    @Bind(R.id.ll_brand_details_top)
    LinearLayout llBranDetailsTop;
    @Bind(R.id.ivBrandPriceSort)
    ImageView ivBrandPriceSort;
    @Bind(R.id.head_search_category_sort_btn)
    TextView headSearchCategorySortBtn;
    @Bind(R.id.rl_container)
    RelativeLayout rlContainer;
    @Bind(R.id.dl_brand)
    DrawerLayout dlBrand;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shopCartView;
    @Bind(R.id.scroll_top_iv)
    ImageView ivSrollTop;
    @Bind(R.id.view2)
    View view2;
    private BrandAreaAdapter mAdapter;
    private int brandId;
    private String mBrandName;
    private int storeId;
    /**
     * orderTypes and sortBtnIds are parallel arrays. The button at sortBtnIds[i] selects
     * orderTypes[i], so the price button at index 3 gives orderType 3, and the category button at
     * index 4 gives orderType 4.
     */
    private int[] orderTypes = new int[]{0, 1, 2, 3, 4};
    private int[] sortBtnIds = new int[]{R.id.head_search_ordinary_sort_btn,
            R.id.head_search_saling_sort_btn,
            R.id.head_search_like_sort_btn,
            R.id.head_search_price_sort_btn,
            R.id.head_search_category_sort_btn};
    private CategoryPresenterImpl mCategoryPresenter;
    private CategoryViewImpl mCategoryView;
    /**
     * orderTypeIndex is the price direction. It is 0 for falling and 1 for ascending, and it is
     * sent only while orderType is 3.
     */
    private int orderType = 0;
    private int orderTypeIndex = 0;
    private View emptyView;
    /**
     * Holds the favourite flag returned by the server. "0" shows the unfavourited label, and any
     * other value, null included, shows the favourited one.
     */
    private String isFavorBrand;
    private String introduce;
    /**
     * isDown is true while the intro is collapsed to two lines. isFirstIn stays true until the
     * intro's line count has been measured once.
     */
    private boolean isDown = true;
    private boolean isFirstIn = true;
    /**
     * Stays null until a category is picked. After a pick it holds the picked value, or "" when
     * the pick is empty.
     */
    private String jsonItemCategoryId;
    /**
     * Holds the brand id from the server response, filled on each refresh. The like toggle sends
     * this value, while the list requests send the brandId taken from the Intent.
     */
    private String brandIds;

    @Override
    protected void onCreateMvp() {
        // The views are bound before initData, because initData writes tvTitle. initData runs
        // before initView, because the grid needs storeId and the category drawer needs brandId.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "品牌专区");
        MobclickAgent.onResume(this);
        // Restores the shared customer when it is missing, for example after the app process was
        // recreated.
        if (Constants.cust == null) {
            Constants.getCustomer();
        }
    }

    @NonNull
    @Override
    public BrandAreaPresenter createPresenter() {
        return new BrandAreaPresenter(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_brand_prefecture_rcy;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbarBrand,true);
    }

    private void initView() {
        setImmersion();
        initTitle();
        initRecycView();
        initDrawerLayout();
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra leaves the id at 0, and 0 is sent as-is in every request.
        brandId = intent.getIntExtra("CURRENT_BRAND_ID", 0);
        storeId = intent.getIntExtra("CURRENT_BRAND_STOREID", 0);
        mBrandName = intent.getStringExtra("CURRENT_BRAND_NAME");
        StringUtils.setText(tvTitle, mBrandName);
    }


    /**
     * Does nothing when no one is logged in, so the pull-to-refresh spinner started by autoRefresh
     * is never finished in that case.
     */
    private void requestData(boolean isRefresh) {
        if(Constants.hasLogined()) {
            int finalOrderTypeIndex=0;
            // The price direction is sent only for the price sort. For example, after pressing the
            // price button (orderTypeIndex 1) and then the sales button, orderType is 1 and 0 is
            // sent, while orderTypeIndex keeps its 1.
            if(orderType == orderTypes[3]) {
                finalOrderTypeIndex = orderTypeIndex;
            }
            getPresenter().getBrandAreaData(isRefresh, "" + brandId, orderType, finalOrderTypeIndex, jsonItemCategoryId);
        }
    }

    private void initTitle() {
        toolbarBrand.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initRecycView() {
        shopCartView.getShopingCar(this);
        llBranDetailsTop.setVisibility(View.VISIBLE);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rcvBrand.setLayoutManager(layoutManager);
        mAdapter = new BrandAreaAdapter(this);
        mAdapter.setStoreId(storeId);
        mAdapter.setIsBrandPrefecture(true);
        rcvBrand.setAdapter(mAdapter);

        // Links ivSrollTop's visibility to the grid's scroll position through the layoutManager
        // passed in.
        ViewHelper.showScrollTopRec(rcvBrand,ivSrollTop,layoutManager);
        // throttleFirst acts on the first tap and ignores further taps for one second.
        RxView.clicks(ivSrollTop)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        layoutManager.scrollToPosition(0);
                        ivSrollTop.setVisibility(View.GONE);
                    }
                });

        srlBrand.setEnableHeaderTranslationContent(false);
        // The grid cannot be touched while a refresh is running, so items cannot be tapped while
        // the list is being replaced.
        srlBrand.setDisableContentWhenRefresh(true);
        srlBrand.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData(true);
            }
        });
        // The adapter calls this when the grid nears its end. requestData(false) makes
        // getBranAreaData append the results instead of replacing the list.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter, so it indexes straight into the adapter's
                // current data list.
                GoodsBean goodsModel = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.llyt_add_car:
                        // Add-to-cart acts only on items without a member price label. Otherwise
                        // the tap does nothing.
                        if(StringUtils.isEmpty(mAdapter.getData().get(position).getMemberPriceLabel())) {
                            // The status checks run in order. An unsold-out item that is not on
                            // presale (both 0) opens SKU selection. Any nonzero itemStatus shows
                            // the out-of-stock toast, even for a presale item. Only a presale item
                            // whose status is 0 gets the presale toast.
                            if (goodsModel.getIsPreSale() == 0 && goodsModel.getItemStatus() == 0 ) {
                                mAdapter.getProductListAddCarView().requestItemSkuInfo(mContext, view, "" + goodsModel.getLocalItemId());
                            } else if(goodsModel.getItemStatus() != 0){
                                ToastUtil.showToast(BrandPrefectureRcyActivity.this, "商品库存不足");
                            } else {
                                ToastUtil.showToast(BrandPrefectureRcyActivity.this, "预售商品暂无法加入购物车");
                            }
                        }
                        break;
                    default:
                        // Any other child view opens the goods detail page, but only when the item
                        // has a local item id. The store id is passed as a string.
                        if (goodsModel != null && !StringUtils.isEmpty(goodsModel.getLocalItemId())) {
                            UIHelper.startGoodsDetail(BrandPrefectureRcyActivity.this, goodsModel.getLocalItemId(), String.valueOf
                                    (storeId));
                        }
                        break;
                }
            }
        });
        // Starts the first load through the refresh listener set above, which is why this call
        // comes after that listener.
        srlBrand.autoRefresh();
    }

    private void initDrawerLayout() {
        // The drawer cannot be swiped open. The category sort button unlocks it, and the other
        // sort buttons lock it closed again.
        dlBrand.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mCategoryPresenter = new CategoryPresenterImpl(new BrandCategoryModelWork());
        // Category list for this brand, requested with the brand id from the Intent.
        mCategoryPresenter.requestCategoryList(this, brandId, "", 0);
        mCategoryView = new CategoryViewImpl();
        // The category view and presenter each get a reference to the other, and the view draws
        // its content into rlContainer, the drawer's panel.
        mCategoryView.setCategoryPresenter(mCategoryPresenter);
        mCategoryView.onCreateView(this, rlContainer);
        mCategoryPresenter.setCategoryView(mCategoryView);
        mCategoryPresenter.setOnCategorySelectListener(new CategoryPresenter.OnCategorySelectListener() {
            @Override
            public void onSelect(String value) {
                getSelectValue(value);
            }

            @Override
            public void onTabChange(String firstLevelID, String SecondLevelName, String ThirdLevelName) {

            }
        });
    }

    /**
     * The drawer is open when a pick arrives, so toggling it here closes it. The pick then reloads
     * page one at once, with no login check.
     */
    private void getSelectValue(String value) {
        showDrawerLayout(); //关闭抽屉
        if (!StringUtils.isEmpty(value)) {
            jsonItemCategoryId = value;
        } else {
            jsonItemCategoryId = "";
        }
        // orderType here is still 4 when the category button was the last sort button pressed,
        // because changeTextViewState does not send a request for that button.
        getPresenter().getBrandAreaData(true,"" + brandId, orderType, orderType == orderTypes[3] ? orderTypeIndex : 0, jsonItemCategoryId);
    }

    /**
     * state is the value to store on the server. For example, "1" relabels the button to the
     * favourited text, and "0" relabels it back.
     */
    private void setLikeSetting(String brandId, final String state) {
        StandardCallback callback = new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) {
                // The button and isFavorBrand change only on success. An error leaves both
                // unchanged, so the next tap sends the same state again.
                if ("0".equals(state)) {
                    setLikeTvDrawable(tvBranLike, "收藏", R.drawable.productlist_brand_collection_unselected_ic);
                } else {
                    setLikeTvDrawable(tvBranLike, "已收藏", R.drawable.productlist_brand_collection_selected_ic);
                }
                isFavorBrand = state;

                // Other screens listening on EventBus are told that the brand collection changed.
                EventRefreshBean eventRefreshBean = new EventRefreshBean();
                eventRefreshBean.setRefreshBrandCollection(true);
                EventBus.getDefault().post(eventRefreshBean);
            }

            @Override
            public void onError(int i) {
            }
        };

        RequestApi.getInstance().submitBrandFavor(Constants.getCustomerId() + "", brandId, state, callback);
    }

    private void setLikeTvDrawable(TextView tv, String value, int drawable) {
        // setCompoundDrawables draws the drawable at its bounds, so without setBounds the icon
        // would be drawn at zero size.
        Drawable img = getApplicationContext().getResources().getDrawable(drawable);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        tv.setCompoundDrawables(img, null, null, null);
        tv.setCompoundDrawablePadding(5);
        // Chooses the outline style from the label text. Only the unfavourited label gets the main
        // colour and main-colour stroke, and any other label gets the light style.
        if ("收藏".equals(value)) {
            tv.setTextColor(getResources().getColor(R.color.main_color));
            tv.setPadding(10, 3, 10, 3);
            ShapeUtil.getInstance().setMainColorStroke(tv);
        } else {
            tv.setTextColor(getResources().getColor(R.color.light_text_color));
            tv.setPadding(10, 3, 10, 3);
            ShapeUtil.getInstance().setLightTextColorStroke(tv);
        }
        tv.setText(value);
    }


    /**
     * 切换drawerLayout的开关状态
     */
    private void showDrawerLayout() {
        // Toggles the drawer. Callers rely on its current state: the category button opens it, and
        // a category pick closes it.
        if (dlBrand.isDrawerOpen(rlContainer)) {
            dlBrand.closeDrawer(rlContainer);
        } else {
            dlBrand.openDrawer(rlContainer);
        }
    }

    //*************************************MVP
    @Override
    public void getBranAreaData(boolean isRefresh, BrandAreaBean brandAreaBean) {
        // Only a refresh finishes the spinner, rebuilds the header and replaces the list. A
        // load-more appends the new items and leaves the header as it was.
        if (isRefresh) {
            srlBrand.finishRefresh(true);
            setBrandInfoData(brandAreaBean);
            mAdapter.setNewData(brandAreaBean.getItemList());
        } else {
            mAdapter.addData(brandAreaBean.getItemList());
        }
        // Gets the total count parsed from the response string, together with the refresh flag and
        // the adapter.
        checkLoadMore(isRefresh,mAdapter, BaseParser.parseInt(brandAreaBean.getTotal()),10);
        // view2 and the adapter's empty view show only when the list is empty after the refresh or
        // append.
        view2.setVisibility(ListUtils.isEmpty(mAdapter.getData()) ? View.VISIBLE : View.GONE);
        if(ListUtils.isEmpty(mAdapter.getData())) {
            showEmptyView();
        }
    }

    /**
     * Ends a failed refresh, and marks a running load-more as failed so the adapter stops waiting
     * on it.
     */
    @Override
    public void error(String msg) {
        srlBrand.finishRefresh(false);
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    private void setBrandInfoData(BrandAreaBean brandAreaBean) {
        isFavorBrand = brandAreaBean.getIsFavorBrand();
        introduce = brandAreaBean.getBrandIntroduce();
        brandIds = brandAreaBean.getBrandId();
        if(mAdapter != null) {
            // The same flag decides whether the adapter shows its cart control and whether the
            // floating cart view is visible.
            mAdapter.setShowShoppingCart("1".equals(brandAreaBean.getIsShowShoppingCart()));
        }
        if("1".equals(brandAreaBean.getIsShowShoppingCart())) {
            shopCartView.setVisibility(View.VISIBLE);
        } else {
            shopCartView.setVisibility(View.GONE);
        }
        tvTitle.setText(brandAreaBean.getBrandName() + "专区");
        if ("0".equals(isFavorBrand)) {
            setLikeTvDrawable(tvBranLike, "收藏", R.drawable.productlist_brand_collection_unselected_ic);
        } else {
            setLikeTvDrawable(tvBranLike, "已收藏", R.drawable.productlist_brand_collection_selected_ic);
        }
        if (!StringUtils.isEmpty(brandAreaBean.getTotalItemNum())) {
            // For a total of 25 the text is "共25件商品". The colour span starts at 1 and ends at
            // indexOf("件商品"), which is 3, so the span covers the digits.
            String totalItemNum = "共" + brandAreaBean.getTotalItemNum() + "件商品";
            tvGoodsTotal.setText(SpannableStringUtil.getColoredText(totalItemNum, getResources().getColor(R
                            .color.main_color), 1,
                    totalItemNum.indexOf("件商品")));
        }

        // Without a banner URL, the bundled background image replaces the banner.
        if (StringUtils.isEmpty(brandAreaBean.getBrandBannerUrl())) {
            ivBrandAd.setVisibility(View.GONE);
            ivBrandBg.setVisibility(View.VISIBLE);
            ivBrandBg.setImageResource(R.drawable.ic_brand_bg);
        } else {
            ivBrandAd.setVisibility(View.VISIBLE);
            ivBrandBg.setVisibility(View.GONE);
            WelreVioImageLoader.getInstance().loadImage(brandAreaBean.getBrandBannerUrl(), R.drawable
                    .ic_img_default, ivBrandAd);
        }
        WelreVioImageLoader.getInstance().loadImage(brandAreaBean.getBrandLogo(), R.drawable
                .ic_img_default, ivBrandPic);
        tvBrandName.setText(brandAreaBean.getBrandName());

        // Every refresh collapses the intro again. After the first measurement the collapse is
        // done directly, because the layout listener is added only while isFirstIn is true.
        isDown = true;
        if(!isFirstIn) {
            ivArrowDown.setImageResource(R.drawable.ic_arrow_down);
            tvBrandIntro.setMaxLines(2);
        }
        if(!StringUtils.isEmpty(introduce)) {
            tvBrandIntro.setVisibility(View.VISIBLE);
            tvBrandIntro.setText(introduce);
            final ViewTreeObserver vto = tvBrandIntro.getViewTreeObserver();
            // getLineCount is only known after layout, so the check waits for the next global
            // layout. It removes itself on that first call so that it runs once.
            if(isFirstIn) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        isFirstIn = false;
                        ViewTreeObserver obs = tvBrandIntro.getViewTreeObserver();
                        obs.removeGlobalOnLayoutListener(this);
                        // For example, a five-line intro is clamped to two lines with an ellipsis,
                        // and the arrow appears. An intro of two lines or fewer hides the arrow.
                        if (tvBrandIntro.getLineCount() > 2) {
                            ivArrowDown.setVisibility(View.VISIBLE);
                            tvBrandIntro.setMaxLines(2);
                            tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);
                        }else{
                            ivArrowDown.setVisibility(View.GONE);
                        }
                    }
                });
            }

        }else{
            // With no intro, isFirstIn stays true, so the first non-empty intro in a later refresh
            // is still measured.
            ivArrowDown.setVisibility(View.GONE);
            tvBrandIntro.setText(introduce);
        }

    }

    private void showEmptyView() {
        // The empty layout is inflated once and reused on later empty results.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.brand_all_layout, null);
        }
        ((ImageView)emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_product_list);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        emptyTv.setText("暂无相关商品,先去别的地方逛逛吧~");
        emptyTv.setTextSize(12);
        emptyTv.setTextColor(getResources().getColor(R.color.light_text_color));
        mAdapter.setEmptyView(emptyView);
    }
    //*************************************MVP-end


    //点击事件====================================
    @OnClick({R.id.head_search_ordinary_sort_btn,
            R.id.head_search_saling_sort_btn,
            R.id.head_search_price_sort_btn,
            R.id.head_search_like_sort_btn,
            R.id.head_search_category_sort_btn,
            R.id.tv_bran_like,
            R.id.iv_arrow_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_search_ordinary_sort_btn:
                changeTextViewState(view);
                break;
            case R.id.head_search_saling_sort_btn:
                changeTextViewState(view);
                break;
            case R.id.head_search_price_sort_btn:
                // Each press of the price button flips the direction. The first press sets 1
                // (ascending), and the next sets 0 (falling).
                if (orderTypeIndex == 0) {
                    orderTypeIndex = 1;
                    ivBrandPriceSort.setImageResource(R.drawable.btn_ascending);
                } else {
                    orderTypeIndex = 0;
                    ivBrandPriceSort.setImageResource(R.drawable.btn_falling);
                }
                changeTextViewState(view);
                break;
            case R.id.head_search_like_sort_btn:
                changeTextViewState(view);
                break;
            // changeTextViewState sets orderType to 4 here but sends no request. The reload
            // happens when a category is picked.
            case R.id.head_search_category_sort_btn:
                changeTextViewState(view);
                dlBrand.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                showDrawerLayout();
                break;
            case R.id.tv_bran_like:
                // Any value other than "0", including null, counts as favourited, so the tap sends
                // "0".
                String s = "0".equals(isFavorBrand) ? "1" : "0";
                setLikeSetting("" + brandIds, s);
                break;
            case R.id.iv_arrow_down:
                if (isDown) {
                    isDown = false;
                    ivArrowDown.setImageResource(R.drawable.ic_arrow_up);
                    // Expanding lifts the line limit to 100, and collapsing returns it to 2. The
                    // text is set again after each change of limit.
                    tvBrandIntro.setMaxLines(100);
                    tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);
                    tvBrandIntro.setText(introduce);
                } else {
                    isDown = true;
                    ivArrowDown.setImageResource(R.drawable.ic_arrow_down);
                    ivArrowDown.setVisibility(View.VISIBLE);
                    tvBrandIntro.setMaxLines(2);
                    tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);
                    tvBrandIntro.setText(introduce);
                }
                break;
        }
    }

    /**
     * Colours the pressed button, resets the other four buttons to the normal colour, and sets
     * orderType from the matching index. A view whose id is not in sortBtnIds would leave
     * orderType unchanged.
     */
    private void changeTextViewState(View view) {
        ((TextView) view).setTextColor(Color.parseColor("#f94d4d"));

        for (int i = 0; i < sortBtnIds.length; i++) {
            if (view.getId() == sortBtnIds[i]) {
                orderType = orderTypes[i];
            } else {
                ((TextView) findViewById(sortBtnIds[i])).setTextColor(getResources().getColor(R.color.normal_text_color));
            }
        }
        //重置价格图标
        if(view.getId() != R.id.head_search_price_sort_btn) {
            // Any sort other than price shows the neutral price icon, while orderTypeIndex keeps
            // its last value.
            ivBrandPriceSort.setImageResource(R.drawable.btn_same);
        }

        // Every sort button except category locks the drawer closed and reloads page one.
        if(view.getId() != R.id.head_search_category_sort_btn) { //分类不改变值
            dlBrand.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            requestData(true);
        }
    }
    //点击事件=======================================end

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled. It closes an open drawer before it leaves the
        // screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (dlBrand.isDrawerOpen(rlContainer)) {
                dlBrand.closeDrawer(rlContainer);
            } else {
                finishAnimation();
            }
        }
        return false;
    }

    /**
     * Updates the cart badge count on the main thread. The null check matters because unbind can
     * have already cleared shopCartView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartOtherEvent event) {
        if (event != null) {
            int eventType = event.getType();
            switch (eventType) {
                case ShopCartOtherEvent.REFRESH_SHOP_CART_VIEW_NUM:
                    if (shopCartView != null) {
                        shopCartView.setCarNumText(event.getNum());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "品牌专区");
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and unbinds the views, which sets the bound fields to null.
        // Code that runs after this must not rely on those fields.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
