/*
 * Drives a product search screen that switches between two panes: a scroll view with hot words and
 * saved search history, and a pull-to-refresh grid of results with a sort bar and an optional card
 * header. Every search goes through startSearch, which saves the word, switches to the results
 * pane and, only for a logged-in user, asks the presenter for a page; the presenter answers
 * through getNewSearchProductListByKeyword or onError. The fields keyWord, orderType,
 * orderTypeIndex and isShowLoading are shared state read by startSearch, so sort clicks, refresh
 * and load-more all reuse the last word and sort. Touching or focusing the search field switches
 * back to the history pane, and cart count changes arrive through EventBus.
 */
package app.zalletix.view.product.productSearch;

import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.cache.SearchHistoryBean;
import app.zalletix.model.javabean.storeService.SearchCardBean;
import app.zalletix.utils.CustomLinearLayoutManager;
import app.zalletix.utils.ViewHelper;
import app.zalletix.view.product.productArea.brand.BrandAreaAdapter;
import app.zalletix.view.productList.FlowLayout;
import app.zalletix.view.productList.TagAdapter;
import app.zalletix.view.productList.TagFlowLayout;
import app.zalletix.view.shopcart.event.ShopCartOtherEvent;
import app.zalletix.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.system.KeyBoardUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.functions.Action1;

/**
 * Acts as the presenter's view and also as the click listener for the card header's "more" row,
 * which is wired by hand because it lives in an inflated layout outside the bound views.
 */
public class NewProSearchActivity extends LdyBaseMvpActivity<ProSearchContract.View, ProSearchPresenter>
        implements ProSearchContract.View, View.OnClickListener {

    @Bind(R.id.ll_search)
    LinearLayout llSearch;//搜索所在结构
    @Bind(R.id.title_search_focus_cet)
    ClearEditText titleSearchFocusCet; //默认焦点edittext
    @Bind(R.id.title_search_cet)
    ClearEditText titleSearchCet;//点击后获取焦点的edittext
    @Bind(R.id.iv_shop_category)
    ImageView ivShopCategory;//进入分类的icon
    @Bind(R.id.title_search_cancel_tv)
    TextView titleSearchCancelTv;//取消搜索按钮tv
    @Bind(R.id.hot_tv)
    TextView hotTv;
    @Bind(R.id.search_flow_layout)
    TagFlowLayout searchFlowLayout;
    @Bind(R.id.search_tag_tv)
    TextView searchTagTv;
    @Bind(R.id.rcv_search_record)
    RecyclerView rcvSearchRecord;
    @Bind(R.id.search_scrollView)
    ScrollView searchScrollView;
    @Bind(R.id.head_search_ordinary_sort_btn)
    TextView headSearchOrdinarySortBtn;//综合排序
    @Bind(R.id.head_search_saling_sort_btn)
    TextView headSearchSalingSortBtn;//销量
    @Bind(R.id.head_search_like_sort_btn)
    TextView headSearchLikeSortBtn;//人气
    @Bind(R.id.head_search_price_sort_btn)
    TextView headSearchPriceSortBtn;//价格
    @Bind(R.id.ivBrandPriceSort)
    ImageView ivBrandPriceSort;//价格排序
    @Bind(R.id.head_search_category_sort_btn)
    TextView headSearchCategorySortBtn;//分类
    @Bind(R.id.head_search_sort_type_ll)
    LinearLayout headSearchSortTypeLl;//分类排序
    @Bind(R.id.ll_brand_details_top)
    LinearLayout llBrandDetailsTop;//分类品牌搜索所在结构



    @Bind(R.id.rcv_search)
    RecyclerView rcvSearch;
    private BrandAreaAdapter mAdapter;
    private CardSearchAdapter cardSearchAdapter;
    private ProSearchAdapter proSearchAdapter;//首次搜索结构
    private View emptyView;
    @Bind(R.id.srl_search)
    SmartRefreshLayout srlSearch;
    @Bind(R.id.scroll_top_iv)
    ImageView scrollTopIv;
    /**
     * Last word searched; refresh, load-more and sort changes all search with this value, so they
     * do nothing while it is still null or empty.
     */
    private String keyWord;

    @Bind(R.id.shop_cart_view)
    ShoppingCarView shopCartView;

    private View cardView;//卡券的头部view
    private LinearLayout goodsTitleLl;
    /**
     * Starts true so the first search shows the loading dialog; startSearch clears it after
     * showing, and only a history-row tap or the keyboard's send action set it again, so refresh,
     * load-more, hot-word and sort searches run without the dialog.
     */
    private boolean isShowLoading = true;
    /**
     * Toggled by each price click; it starts false, so the first price click sets it to true and
     * selects ascending.
     */
    private boolean isPriceUp;
    @Bind(R.id.tv_clear_record)
    TextView tvClearRecord;
    private int orderType = 0;  //排序类型: 综合排序 :0 销量排序:2, 人气排序:3, 价格排序:1;
    /**
     * Passed to the presenter only when orderType is the price type (1); every other sort sends 0.
     */
    private int orderTypeIndex = 0;  //价格排序升降序
    /**
     * Indexed in parallel with sortBtnIds: ordinary maps to 0, sales to 2, popularity to 3 and
     * price to 1, matching the codes in the comment above.
     */
    private int[] orderTypes = new int[]{0, 2, 3, 1};
    private int[] sortBtnIds = new int[]{R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id.head_search_like_sort_btn, R.id.head_search_price_sort_btn};
    @Bind(R.id.view2)
    View view2;

    /**
     * Views and adapters must exist before initData, because initData may start a search straight
     * away, which writes to the search field and the adapters.
     */
    @Override
    protected void onCreateMvp() {
        initView();
        initData();
        setListener();
    }

    private void initView() {
        setImmersion();
        // Registered here and unregistered in onDestroy; onEvent only receives cart count updates
        // while that pairing holds.
        EventBus.getDefault().register(this);
        initRecordRecyclerView();//初始化输入搜索结构
        initGoodsRecycleView();//初始化rcv结构
    }

    /**
     * Sets up the two-column results grid, its scroll-to-top button, the card header layout and
     * the refresh and load-more hooks that all feed back into startSearch.
     */
    private void initGoodsRecycleView() {
        headSearchCategorySortBtn.setVisibility(View.GONE);

        final GridLayoutManager gridlayoutManager = new GridLayoutManager(this, 2);
        rcvSearch.setLayoutManager(gridlayoutManager);
        mAdapter = new BrandAreaAdapter(this);
        mAdapter.setIsBrandPrefecture(true);
        rcvSearch.setAdapter(mAdapter);
        ViewHelper.showScrollTopRec(rcvSearch, scrollTopIv, gridlayoutManager);
        // throttleFirst lets through the first click in each one-second window, so repeated taps
        // scroll to the top only once.
        RxView.clicks(scrollTopIv).throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        gridlayoutManager.scrollToPosition(0);
                        scrollTopIv.setVisibility(View.GONE);
                    }
                });
        // The card header is inflated without a parent and is attached to the grid only when a
        // refresh returns cards.
        cardView = getLayoutInflater().inflate(R.layout.card_search, null);
        LinearLayout cardMoreLl = (LinearLayout) cardView.findViewById(R.id.card_more_ll);
        cardMoreLl.setOnClickListener(this);
        goodsTitleLl = (LinearLayout) cardView.findViewById(R.id.goods_title_ll);
        RecyclerView headCardRcy = (RecyclerView) cardView.findViewById(R.id.head_recyclerview);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        headCardRcy.setLayoutManager(linearLayoutManager);
        cardSearchAdapter = new CardSearchAdapter(this);
        headCardRcy.setAdapter(cardSearchAdapter);
        cardSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchCardBean.cardListBean card = cardSearchAdapter.getData().get(position);
                UIHelper.goCardDetail(NewProSearchActivity.this, card.getCardId());
            }
        });

        // The refresh header does not move the content, and the content ignores touches while a
        // refresh runs.
        srlSearch.setEnableHeaderTranslationContent(false);
        srlSearch.setDisableContentWhenRefresh(true);
        // Pull-to-refresh repeats the current word from page one; load-more below uses the same
        // word with isRefresh false so the results are appended.
        srlSearch.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startSearch(keyWord, true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                startSearch(keyWord, false);
            }
        });
        // A store id of 0 opens the goods detail without a store; any other id is passed along as
        // a string.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.getData().get(position).getStoreId() == 0) {
                    UIHelper.startGoodsDetail(NewProSearchActivity.this, mAdapter.getData().get(position).getLocalItemId());
                } else {
                    UIHelper.startGoodsDetail(NewProSearchActivity.this, mAdapter.getData().get(position).getLocalItemId(), mAdapter.getData().get(position).getStoreId() + "");
                }
            }
        });
        // For the add-to-cart button, a non-empty member price label skips any action. Otherwise
        // only an item that is not presale and has status 0 requests its SKU info; a non-zero
        // status shows the out-of-stock message first, and the presale message shows only when the
        // status is 0.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsModel = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.llyt_add_car:
                        if (StringUtils.isEmpty(mAdapter.getData().get(position).getMemberPriceLabel())) {
                            if (goodsModel.getIsPreSale() == 0 && goodsModel.getItemStatus() == 0) {
                                mAdapter.getProductListAddCarView().requestItemSkuInfo(mContext, view, goodsModel.getLocalItemId() + "");
                            } else {
                                if (goodsModel.getItemStatus() != 0) {
                                    ToastUtil.showToast(NewProSearchActivity.this, "商品库存不足");
                                } else {
                                    ToastUtil.showToast(NewProSearchActivity.this, "预售商品暂无法加入购物车");
                                }
                            }
                        }
                        break;
                    default:
                        // Any other child click opens the goods detail, but only when the item has
                        // a local item id.
                        if (goodsModel != null && !StringUtils.isEmpty(goodsModel.getLocalItemId())) {
                            UIHelper.startGoodsDetail(NewProSearchActivity.this, goodsModel.getLocalItemId(), goodsModel.getStoreId() + "");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds the saved-history list shown in the search pane; a tap on a row searches that row's
     * text with the loading dialog.
     */
    private void initRecordRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvSearchRecord.setLayoutManager(layoutManager);
        proSearchAdapter = new ProSearchAdapter();
        rcvSearchRecord.setAdapter(proSearchAdapter);
        proSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isShowLoading = true;
                startSearch(proSearchAdapter.getData().get(position).getSearchText(), true);
            }
        });
    }

    /**
     * A keyword passed in the intent starts a search at once; without one the screen stays on the
     * search pane, loads the hot words and opens the keyboard.
     */
    private void initData() {
        keyWord = getIntent().getStringExtra("keyWord");
        if (!StringUtils.isEmpty(keyWord)) {
            startSearch(keyWord, true);
        } else {
            // The keyboard is opened from a Runnable posted with a 500 ms delay rather than during
            // onCreateMvp.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyBoardUtils.openKeybord(titleSearchCet, NewProSearchActivity.this);
                }
            }, 500);
            // The presenter's reply arrives in getHotSearchWordList, which fills the hot words and
            // then the history.
            getPresenter().getHotSearchWordList();
        }
    }

    /**
     * Applies dark status bar text to the search bar layout after the base immersion setup.
     */
    @Override
    public void setImmersion() {
        super.setImmersion();
        getImmersion().setImmersionDarkFont(llSearch, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_search;
    }

    /**
     * Wires the search field: the keyboard action starts a search, and a touch or gaining focus
     * switches back to the history pane.
     */
    private void setListener() {
        titleSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches on the send action or on an Enter key event; event is null for some
                // editor actions, hence the check before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    isShowLoading = true;
                    startSearch(titleSearchCet.getText().toString(), true);
                    KeyBoardUtils.closeKeybord(titleSearchCet, NewProSearchActivity.this);
                }
                // Returning false leaves the editor action to default handling as well.
                return false;
            }
        });
        titleSearchCet.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the initial press switches panes and hides the cart and scroll-to-top
                // buttons, so one tap does this once.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showSearchView(true);
                    shopCartView.setVisibility(View.GONE);
                    scrollTopIv.setVisibility(View.GONE);
                    titleSearchCet.setFocusableInTouchMode(true);
                    titleSearchCet.setFocusable(true);
                }
                // Returning false lets the EditText still handle the touch normally, such as
                // placing the cursor.
                return false;
            }
        });
        // Focus fires this only on a change, which is why startSearch moves focus to the other
        // field: the next tap on this field gains focus again and reloads the history.
        titleSearchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSearchView(true);
                    showSearchContent();
                }
            }
        });
    }

    @NonNull
    @Override
    public ProSearchPresenter createPresenter() {
        return new ProSearchPresenter(this);
    }

    /**
     * Hot words are shown first, then the history is reloaded from the database.
     */
    @Override
    public void getHotSearchWordList(List<String> hotTitleList) {
        setFlowLayoutData(hotTitleList);
        showSearchContent();
    }

    /**
     * Handles one page of results. A refresh rebuilds the card header and replaces the goods list,
     * while load-more appends; the header, empty view and cart button are then updated from the
     * merged data. A JSONException while reading the result is only printed, leaving the screen in
     * whatever state it reached.
     */
    @Override
    public void getNewSearchProductListByKeyword(boolean isRefresh, BaseAnalysis baseAnalysis) {
        try {
            dismissRequestLoading();
            srlSearch.finishRefresh();
            showSearchView(false);
            if (isRefresh) {
                // Cards are read only on refresh, so a load-more page keeps the header from the
                // first page.
                String cardJsonResult = baseAnalysis.getStringFromResult("cardList");
                List<SearchCardBean.cardListBean> cardList = JsonAnalysis.getInstance().listFromJson(cardJsonResult, SearchCardBean.cardListBean.class);
                cardSearchAdapter.setNewData(cardList);
                cardView.setVisibility(ListUtils.isEmpty(cardList) ? View.GONE : View.VISIBLE);
                goodsTitleLl.setVisibility(baseAnalysis.getTotal() > 0 ? View.VISIBLE : View.GONE);
                if (!ListUtils.isEmpty(cardList)) {
                    // The header is added only when none is present and removed when one exists,
                    // so the card view is never added twice; cardView is the only header this
                    // screen adds.
                    if (mAdapter.getHeaderLayoutCount() == 0) {//卡券list不为空就加上去
                        mAdapter.addHeaderView(cardView);
                    }
                } else {
                    if (mAdapter.getHeaderLayoutCount() > 0) {
                        mAdapter.removeHeaderView(cardView);
                    }
                }
            }
            String listJsonResult = baseAnalysis.getStringFromResult("localItems");
            String result = baseAnalysis.getStringFromResult("isShowShoppingCart");
            // A result that parses to 1 shows the cart buttons; any other value, including a
            // missing one given the default of 0, hides them.
            boolean isShowShoppingCart = 1 == BaseParser.parseInt(0, result);
            mAdapter.setShowShoppingCart(isShowShoppingCart);
            List<GoodsBean> goodsBeanList = JsonAnalysis.getInstance().listFromJson(listJsonResult, GoodsBean.class);
            if (isRefresh) {
                mAdapter.setNewData(goodsBeanList);
            } else {
                mAdapter.addData(goodsBeanList);
            }
            // The divider view2 shows when the grid has no goods or when the card header is
            // attached.
            view2.setVisibility(ListUtils.isEmpty(mAdapter.getData()) || mAdapter.getHeaderLayoutCount() > 0 ? View.VISIBLE : View.GONE);
            // Called after the page is merged, passing the server's total and 10 so the base class
            // can compare them with the adapter's data.
            checkLoadMore(isRefresh, mAdapter, baseAnalysis.getTotal(), 10);
            // The empty view is set only when both goods and cards are empty; cards alone keep it
            // hidden.
            if (ListUtils.isEmpty(mAdapter.getData()) && ListUtils.isEmpty(cardSearchAdapter.getData())) {
                showEmptyView();
            }
            if (isShowShoppingCart) {
                shopCartView.setVisibility(View.VISIBLE);
            } else {
                shopCartView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always closes the dialog and the refresh spinner; a failed load-more is marked as failed
     * only if the adapter is actually loading.
     */
    @Override
    public void onError() {
        dismissRequestLoading();
        srlSearch.finishRefresh();
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    /**
     * The empty layout is inflated once and reused, while its image and text are reset on each
     * call.
     */
    private void showEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.brand_all_layout, null);
        }
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        imageView.setImageResource(R.drawable.empty_image_product_list);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        emptyTv.setText("暂无相关商品");
        emptyTv.setTextSize(12);
        emptyTv.setTextColor(getResources().getColor(R.color.light_text_color));
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * 开始搜索
     *
     * @param word
     */
    private void startSearch(String word, boolean isRefresh) {
        // Empty or null words are ignored completely, so the screen and history stay as they are.
        if (!StringUtils.isEmpty(word)) {
            //保存搜索词
            if (Constants.cust != null) {
                // History is saved only when a customer object exists, under the customer id with
                // type 1, the same type read back in showSearchContent.
                SqliteUtils.getInstance().saveSearchHistroy(word, Constants.getCustomerId(), 1);
            }
            titleSearchCet.setText(word);
            // Moving focus to the hidden default field takes it from the visible search field, so
            // a later tap triggers its focus listener again.
            titleSearchFocusCet.requestFocus();
            KeyBoardUtils.closeKeybord(titleSearchCet, this);

            keyWord = word;
            showSearchView(false);

            // Guests get no request: the refresh spinner is stopped and, for load-more, the
            // adapter is told there is no more data so it stops asking.
            if (Constants.hasLogined()) {//未登录前，客人不能看到商品
                // Example: with price selected (orderType 1) and isPriceUp true, this sends
                // orderTypeIndex 1; with sales selected (orderType 2) it sends 0 whatever the
                // price toggle holds.
                int finalOrderTypeIndex = 0;
                if (orderType == orderTypes[3]) {
                    finalOrderTypeIndex = orderTypeIndex;
                }
                // Shows the dialog at most once per request to set isShowLoading, then clears the
                // flag.
                if (isShowLoading) {
                    showRequestLoading();
                    isShowLoading = false;
                }
                shopCartView.getShopingCar(this);
                getPresenter().getNewSearchProductListByKeyword(isRefresh, word, finalOrderTypeIndex, orderType);
            } else {
                srlSearch.finishRefresh();
                if (!isRefresh) {
                    mAdapter.loadMoreEnd();
                }
            }
        }
    }

    /**
     * 是否显示 搜索关键词flowlayout/搜索结果
     *
     * @param isShow 为ture时为搜索词界面,为false为结果界面
     */
    private void showSearchView(boolean isShow) {
        // true shows the history and hot-word pane and hides the results and sort bar; false shows
        // the results and sort bar instead.
        searchScrollView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        srlSearch.setVisibility(isShow ? View.GONE : View.VISIBLE);
        llBrandDetailsTop.setVisibility(!isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 热搜词数据data
     */
    private void setFlowLayoutData(final List<String> hotTitleList) {
        if (!ListUtils.isEmpty(hotTitleList)) {
            hotTv.setVisibility(View.VISIBLE);
            searchFlowLayout.setVisibility(View.VISIBLE);
            // Estimates how many characters fit on a line: for example a 1080-pixel display with
            // 13 dp equal to 39 pixels gives (1080 - 30) / 39 = 26.
            final int width = (DimensUtil.getDisplayWidth(this) - 30) / DimensUtil.dpToPixels(this, 13);
            if (hotTitleList.size() > 0) {
                searchFlowLayout.setAdapter(new TagAdapter<String>(hotTitleList) {
                    @Override
                    public View getView(TagFlowLayout parent, int position, String o) {
                        String title = o;
                        // With a width of 26, a title of 26 or more characters keeps its first 25
                        // and gains an ellipsis.
                        if (title.length() >= width) {
                            title = title.substring(0, width - 1) + "...";
                        }
                        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_flow_layout, searchFlowLayout, false);
                        ShapeUtil.getInstance().setInnerTextColorStroke(tv);
                        tv.setText(title);
                        return tv;
                    }
                });
                // A tag click searches the full hot word from the list, not the shortened text on
                // screen, and returning true marks the click as handled.
                searchFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        final String word = hotTitleList.get(position);
                        startSearch(word, true);
                        return true;
                    }
                });
            }
        } else {
            hotTv.setVisibility(View.GONE);
            searchFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 数据搜索关键词
     */
    private void showSearchContent() {
        // Without a customer the history views are left as they were; with one, the list and its
        // title and clear button show only when history exists.
        if (Constants.cust != null) {
            List<SearchHistoryBean> searchHistoryList = SqliteUtils.getInstance().getSearchHistory(Constants.getCustomerId(), 1);
            proSearchAdapter.setNewData(searchHistoryList);
            searchTagTv.setVisibility(ListUtils.isEmpty(searchHistoryList) ? View.GONE : View.VISIBLE);
            rcvSearchRecord.setVisibility(ListUtils.isEmpty(searchHistoryList) ? View.GONE : View.VISIBLE);
            tvClearRecord.setVisibility(ListUtils.isEmpty(searchHistoryList) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * One handler for the six bound clicks: clearing history, the four sort buttons and cancel.
     */
    @OnClick({R.id.title_search_cancel_tv, R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id.head_search_price_sort_btn, R.id.tv_clear_record, R.id.head_search_like_sort_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_record://清除搜索记录
                if (Constants.cust != null) {
                    SqliteUtils.getInstance().clearSearchHistroy(Constants.getCustomerId(), 1);
                }
                showSearchContent();
                break;
            case R.id.head_search_ordinary_sort_btn://综合排序
                changeTextViewState((TextView) view);
                break;
            case R.id.head_search_saling_sort_btn://销量优先
                changeTextViewState((TextView) view);
                break;
            case R.id.head_search_price_sort_btn://价格
                // Flips the price direction and its arrow before changeTextViewState, so the
                // search started there already uses the new orderTypeIndex.
                if (isPriceUp) {
                    isPriceUp = false;
                    orderTypeIndex = 0;
                    ivBrandPriceSort.setImageResource(R.drawable.btn_falling);
                } else {
                    isPriceUp = true;
                    orderTypeIndex = 1;
                    ivBrandPriceSort.setImageResource(R.drawable.btn_ascending);
                }
                changeTextViewState((TextView) view);
                break;
            case R.id.head_search_like_sort_btn://人气排序
                changeTextViewState((TextView) view);
                break;
            case R.id.title_search_cancel_tv://取消
                finishAnimation();
                break;
        }
    }

    /**
     * Only the card header's "more" row uses this listener, and it opens the card area.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_more_ll:
                UIHelper.goCardArea(this);
                break;
        }
    }

    /**
     * 改变点击的排序类型textView文字色
     *
     * @param view
     */
    private void changeTextViewState(TextView view) {
        // Highlights the tapped button first; the loop below resets the other three, so exactly
        // one sort button stays highlighted.
        view.setTextColor(Color.parseColor("#f94d4d"));
        // The matching index picks the sort code from orderTypes, so sortBtnIds and orderTypes
        // must keep the same order.
        for (int i = 0; i < sortBtnIds.length; i++) {
            if (view.getId() == sortBtnIds[i]) {
                orderType = orderTypes[i];
            } else {
                ((TextView) findViewById(sortBtnIds[i])).setTextColor(getResources().getColor(R.color.normal_text_color));
            }
        }
        // Any sort other than price resets the arrow to its neutral image, while orderTypeIndex
        // keeps its last value for the next price sort.
        if (view.getId() != R.id.head_search_price_sort_btn) {
            ivBrandPriceSort.setImageResource(R.drawable.btn_same);
        }
        // Every sort click reruns the current word from the first page, which does nothing if no
        // word has been searched yet.
        startSearch(keyWord, true);
    }


    /**
     * Runs on the main thread because it updates the cart view; only the cart count refresh type
     * is handled and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartOtherEvent event) {
        if (event != null) {
            int eventType = event.getType();
            switch (eventType) {
                case ShopCartOtherEvent.REFRESH_SHOP_CART_VIEW_NUM://购物车商品总量更新
                    if (shopCartView != null) {
                        shopCartView.setCarNumText(event.getNum());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the page end to both analytics services, tagged with the page's Chinese name.
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "商品搜索");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity before unregistering, so no reply or event
        // reaches the destroyed screen.
        RequestApi.getInstance().cancleAll(this);
        EventBus.getDefault().unregister(this);
    }
}
