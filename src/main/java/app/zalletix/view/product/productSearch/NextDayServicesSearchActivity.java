/*
 * Runs a search screen for next-day service goods, showing a saved-history panel until a query is
 * made and then a paged, pull-to-refresh result list. initView binds the views, registers for
 * event bus messages, reads regionCode from the launching intent, and builds the history list, the
 * result list and the presenter, which receives this screen as its view. The fields keyWord,
 * orderType, orderTypeIndex, indexPage and regionCode carry the current query into every getData
 * call, and total from the last response decides whether pulling up loads another page. Switching
 * between history and results is done only by flipping view visibility. The cart badge is fetched
 * on its own and refreshed on shop cart events.
 */
package app.zalletix.view.product.productSearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.ShapeUtil;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.javabean.cache.SearchHistoryBean;
import app.zalletix.model.javabean.productList.NextDayServiceBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.presenter.productList.brand.NextDayServicePresenter;
import app.zalletix.view.product.productArea.speedinesss.SpeedinessGoodsView;
import app.zalletix.view.productList.FlowLayout;
import app.zalletix.view.productList.GoodsFooterLayout;
import app.zalletix.view.productList.IBaseView;
import app.zalletix.view.productList.SearchContentAdapter;
import app.zalletix.view.productList.TagAdapter;
import app.zalletix.view.productList.TagFlowLayout;
import app.zalletix.view.shopcart.ShopCartActivity;
import app.zalletix.view.shopcart.event.ShopCartOtherEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.customView.NumTextViewBgHandler;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Of the IBaseView callbacks implemented here, only loadDataCommon acts. Errors, toasts and
 * progress notices are ignored.
 */
public class NextDayServicesSearchActivity extends BaseActivity implements IBaseView<NextDayServiceBean> {
    @Bind(R.id.pull_to_refresh_recycler_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    /**
     * The RecyclerView inside the pull-to-refresh wrapper; goodsView renders result pages into it.
     */
    private RecyclerView refreshableView;
    private SpeedinessGoodsView goodsView;
    @Bind(R.id.custom_no_store)
    View noStoreView;
    /**
     * Sent as the page size and also used with indexPage to decide paging. For example, with total
     * 45, page 2 gives 2*20=40 < 45, so page 3 loads; at page 3, 60 >= 45 and pulling up stops.
     */
    private static final int pageSize = 20;
    /**
     * Records whether the last request started again at page 1; it is passed to goodsView.setData
     * with the next result.
     */
    private boolean isDown;
    private String keyWord;
    private NextDayServicePresenter presenter;

    //-------搜索页变量恩定义--------start
    @Bind(R.id.activity_search_ll)
    LinearLayout searchLl;
    @Bind(R.id.search_scrollView)
    ScrollView searchScrollView;
    // 热搜标题
    @Bind(R.id.hot_tv)
    TextView searchHotTv;
    // 热搜词布局
    @Bind(R.id.search_flow_layout)
    TagFlowLayout mFlowLayout;
    @Bind(R.id.search_tag_tv)
    TextView searchTagTv;
    private List<String> hotTitles = new ArrayList<>();
    @Bind(R.id.activity_search_lv)
    ExactlyListView searchLv;
    private SearchContentAdapter searchContentAdapter;
    //-------搜索页变量恩定义--------end
    @Bind(R.id.search_empty)
    View searchEmpty;
    //搜索框
    @Bind(R.id.title_search_cet)
    ClearEditText searchCet;
    @Bind(R.id.title_search_focus_cet)
    ClearEditText focusCet;
    @Bind(R.id.ibt_back)
    ImageButton ibtBack;
    @Bind(R.id.title_search_cancel_tv)
    TextView tvCancel;
    @Bind(R.id.line)
    View lineV;
    @Bind(R.id.head_search_price_sort_drawable_iv)
    ImageView priceSortIv;

    private View searchListFooterView;

    @Bind(R.id.head_search_ordinary_sort_btn)
    TextView defaulText;
    @Bind(R.id.head_search_saling_sort_btn)
    TextView salingText;
    @Bind(R.id.head_search_price_sort_btn)
    TextView priceText;

    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;
    @Bind(R.id.iv_shopping_rl)
    RelativeLayout shoppingLayout;

    /**
     * Parallel to sortBtnIds: the button at index i sets orderType to orderTypes[i], so the
     * default button gives 0, sales gives 1 and price gives 3.
     */
    private int[] orderTypes = new int[]{0, 1, 3};

    private int[] sortBtnIds = new int[]{R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id.head_search_price_sort_btn};
    /**
     * One-based page counter, reset to 1 by every fresh load.
     */
    private int indexPage = 1;
    /**
     * Result count from the last response, updated even when the item list is empty.
     */
    private int total = 0;
    private int orderType = 0;
    /**
     * Toggled between 0 and 1 only by the price button, but sent with every request whatever sort
     * is active.
     */
    private int orderTypeIndex = 0;
    /**
     * Built once in initView and reused unchanged for every request.
     */
    private String jsonItemCategoryId = "";

    /**
     * Replaced by the intent extra, which is null when the launcher did not supply one.
     */
    private String regionCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_speediness_search, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before any @Bind field below is touched. Registering lets onEvent
        // receive cart events until onDestroy unregisters.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setFirstLoading(false);
        Intent intent = getIntent();
        if (intent != null) {
            // Read before initRcyView, because goodsView is given regionCode there.
            regionCode = intent.getStringExtra("regionCode");
        }
        // initSearchBar must run before the focus and touch listeners, since showSearchContent
        // uses the adapter and footer it creates.
        initSearchBar();
        initRcyView();
        if (presenter == null) {
            presenter =  new NextDayServicePresenter(this, this);
        }
        jsonItemCategoryId = getJsonItemCategoryId();
        tvCancel.setVisibility(View.GONE);
        ibtBack.setVisibility(View.VISIBLE);
        searchCet.setOnEditorActionListener(onEditorActionListener);
        searchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Debug.d(TAG, "onFocusChange=" + v + ";=" + hasFocus);
                if (hasFocus) {
                    showSearchContent();
                }
            }
        });
        /**
         * 按下搜索框时显示搜索历史
         */
        searchCet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Debug.d(TAG, "onFocusChange event if=" + event.getAction());
                    showSearchContent();
                }
                // Returning false leaves the touch unconsumed, so the EditText still places the
                // cursor and takes focus normally.
                searchCet.setFocusableInTouchMode(true);
                Debug.d(TAG, "onFocusChange event if---------------->=" + event.getAction());
                searchCet.setFocusable(true);
                return false;
            }
        });
        // Focusing the box on open lets the focus listener above show the history panel straight
        // away.
        searchCet.requestFocus();

    }

    private void initSearchBar() {
        /**
         * 清空历史记录
         */
        searchListFooterView = getLayoutInflater().inflate(R.layout.item_searchclear, null);
        View searchclear = searchListFooterView.findViewById(R.id.ll_searchclear);
        searchclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchContentAdapter.clear();
                if (Constants.cust != null) {
                    // Uses the same 3 as the save and load calls in this class, so all of them
                    // address the same history set.
                    SqliteUtils.getInstance().clearSearchHistroy(Constants.getCustomerId(), 3);
                }
                showSearchContent();
            }
        });
        //添加搜索列表 脚标， 清空搜索历史
        searchLv.addFooterView(searchListFooterView);
        searchContentAdapter = new SearchContentAdapter(this);
        searchContentAdapter.setOnClickListener(onClickListener);
        //搜索记录列表
        searchLv.setAdapter(searchContentAdapter);
    }

    /**
     * Used for history and hot-word taps: it writes the word into the box and moves focus to
     * focusCet, so the search box loses focus and its listener does not reopen history. It does
     * not save history itself.
     */
    private void setSearch(String key) {
        keyWord = key;
        searchCet.setText(keyWord);
        focusCet.requestFocus();
        setFirstLoading(true);
        getData(true);
    }

    /**
     * 开始搜索
     */
    private void startSearch(String word) {
        // For typed searches, history is saved only for a logged-in customer. The box text is left
        // as typed.
        if (Constants.cust != null) {
            SqliteUtils.getInstance().saveSearchHistroy(word, Constants.getCustomerId(), 3);
        }
        keyWord = word;
        setFirstLoading(true);
        getData(true);
    }

    @Override
    public void initData() {
        super.initData();
        setShopCarNum();
    }

    /**
     * Shows the badge only for a count above zero. For example, 150 is shown as "99+" and 7 as
     * "7", while 0 hides the badge but keeps its space. A failed request leaves the badge as it
     * was.
     */
    private void setShopCarNum() {
        RequestApi.getInstance().getNextDayServiceStatistics(regionCode, new StandardCallback(NextDayServicesSearchActivity.this, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                int num = analysis.getIntFromResult("shopCartNum");
                if (num > 0) {
                    NumTextViewBgHandler numTextViewBgHandler = new NumTextViewBgHandler(tvCartProCount, NextDayServicesSearchActivity.this);
                    tvCartProCount.setVisibility(View.VISIBLE);
                    if (num > 99) {
                        numTextViewBgHandler.handleBackgroundView("99+", 11, 3);
                        tvCartProCount.setText("99+");
                    } else {
                        numTextViewBgHandler.handleBackgroundView(num + "", 12, 3);
                        tvCartProCount.setText(num + "");
                    }
                } else {
                    tvCartProCount.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(int i) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartOtherEvent event) {
        // Refreshes only for the count-refresh event type, and only when a region code is known,
        // because the statistics request is keyed by region.
        if ((event.getType() == ShopCartOtherEvent.REFRESH_SHOP_CART_VIEW_NUM) && (!StringUtils.isEmpty(regionCode))) {
            // 更新购物车数量
            setShopCarNum();
        }
    }

    /**
     * 获取热搜关键词
     */
    private void getHotWord() {
        RequestApi.getInstance().getHotSearchWordList(Constants.getCustomerId(), new StandardCallback(NextDayServicesSearchActivity.this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                Debug.d(TAG, "Hot baseAnalysis=" + baseAnalysis);
                JSONArray jsonArray = baseAnalysis.getJsonObjectResult().getJSONArray("hotSearchWordList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = (JSONObject) jsonArray.get(i);
                    String hotWordstr = item.getString("hotSearchWord");
                    hotTitles.add(hotWordstr);
                }
                setFlowLayoutData();
                showSearchContent();
            }

            @Override
            public void onError(int i) {

            }});
    }

    private void initRcyView() {
        refreshableView = mPullToRefreshRecyclerView.getRefreshableView();
        // Pull down restarts at page 1. Pull up asks for the next page only while pages remain,
        // and otherwise does nothing but end the refresh animation.
        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));
        goodsView = new SpeedinessGoodsView(this, null, refreshableView, "2");
        goodsView.setRegionCode(regionCode);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                Debug.d(TAG, "GetQuickDeliveryItemList 下拉刷新");
                indexPage = 1;
                getData(true);
                // onRefreshComplete runs right after the request is issued, not when data arrives;
                // loadDataCommon calls it again for a non-null result.
                mPullToRefreshRecyclerView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (indexPage * pageSize < total) {
                    indexPage++;
                    getData(false);
                }
                mPullToRefreshRecyclerView.onRefreshComplete();
                Debug.d(TAG, "GetQuickDeliveryItemList 上拉加载indexPage=" + indexPage + ";total=" + total);
            }
        });
    }


    /**
     * 分类信息 JSON，一、二、三级分类 id 均为 "0"
     */
    private String getJsonItemCategoryId() {
        // Produces
        // {"CategoryInfo":[{"FirstCategoryId":"0","SecondCategoryId":"0","ThirdCategoryId":"0"}]},
        // so every request searches across all categories.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{\"");
        stringBuffer.append("CategoryInfo");
        stringBuffer.append("\":");
        stringBuffer.append("[");
        stringBuffer.append("{");
        stringBuffer.append("\"");
        stringBuffer.append("FirstCategoryId");
        stringBuffer.append("\"");
        stringBuffer.append(":");
        stringBuffer.append("\"");
        stringBuffer.append("0");
        stringBuffer.append("\"");
        stringBuffer.append(",");
        stringBuffer.append("\"");
        stringBuffer.append("SecondCategoryId");
        stringBuffer.append("\"");
        stringBuffer.append(":");
        stringBuffer.append("\"");
        stringBuffer.append("0");
        stringBuffer.append("\"");
        stringBuffer.append(",");
        stringBuffer.append("\"");
        stringBuffer.append("ThirdCategoryId");
        stringBuffer.append("\"");
        stringBuffer.append(":");
        stringBuffer.append("\"");
        stringBuffer.append("0");
        stringBuffer.append("\"");
        stringBuffer.append("}");
        stringBuffer.append("]");
        stringBuffer.append("}");
        Debug.d(TAG, "GetNewSearchProductListByKeyword stringBuffer=" + stringBuffer.toString());
        return stringBuffer.toString();
    }


    /**
     * 获取数据
     */
    private void getData(boolean downLoad) {
        // Every load first hides the history list and the keyboard, so tapping a sort tab also
        // leaves the history panel.
        hideSearchContent();
        isDown = downLoad;
        // A fresh load always resets to page 1; a load-more call keeps the indexPage that
        // onPullUpToRefresh already advanced.
        if (downLoad) {
            indexPage = 1;
        }
        Debug.d(TAG, "GetQuickDeliveryItemList indexPage ==>" + indexPage + ";orderType=" + orderType + ";orderTypeIndex=" + orderTypeIndex + ";jsonItemCategoryId=" + jsonItemCategoryId);
        // All numbers are sent as strings. keyWord is null until a first search, so a sort tap
        // made before any search sends a null keyword.
        presenter.getNextDayServiceItemList("" + indexPage, "" + pageSize, "" + orderType, "" + orderTypeIndex, jsonItemCategoryId, keyWord, regionCode);//根据分类id获取商品列表
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and stops event delivery; callbacks that arrive after this would
        // find null views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void dismissRequestLoading() {

    }

    @Override
    public void onRequestError(String message) {

    }

    @Override
    public void toast(String msg, int requestTag) {

    }

    @Override
    public void showProgress(int requestTag) {

    }

    @Override
    public void hideProgress(int requestTag) {

    }

    @Override
    public void loadDataError(Throwable throwable, int requestTag) {

    }

    @Override
    public void loadDataCommon(NextDayServiceBean data) {
        // Results are shown by default. A null response changes nothing else and skips
        // onRefreshComplete.
        noStoreView.setVisibility(View.GONE);
        mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
        if (data != null) {
            total = data.getTotal();
            List<TakeAwayGoodsBean> takeAwayFormItemLists = data.getItemList();
            Debug.d(TAG, "GetQuickDeliveryItemList GetTakeAwayFormItemList= >" + (takeAwayFormItemLists == null ? 0 : takeAwayFormItemLists.size()));
            // A null list keeps the current rows and leaves the list visible. An empty list shows
            // noStoreView instead, e.g. a keyword with total 0.
            if (takeAwayFormItemLists != null) {
                if (takeAwayFormItemLists.size() > 0) {
                    mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                    goodsView.setData(takeAwayFormItemLists, isDown, total);

                } else {
                    noStoreView.setVisibility(View.VISIBLE);
                    mPullToRefreshRecyclerView.setVisibility(View.GONE);
                }
            }

            mPullToRefreshRecyclerView.onRefreshComplete();
        }
    }


    @OnClick({R.id.ibt_back})
    void onClick(View view) {
        // Only the back button is routed here; it closes the screen through finishAnimation.
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }
    /**
     * 打开输入法
     */
    private void keyBoradHandler(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 2);
    }
    /**
     * 隐藏键盘
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) searchCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports itself active, using the search
        // box's window token.
        if (imm.isActive()) {//键盘弹起的情况下
            imm.hideSoftInputFromWindow(searchCet.getApplicationWindowToken(), 0);
        }

    }

    /**
     * 显示搜索内容
     */
    private void showSearchContent() {
        searchScrollView.setVisibility(View.VISIBLE);
        searchLv.setVisibility(View.VISIBLE);
        searchLl.setVisibility(View.GONE);
        //显示搜索列表
        List<SearchHistoryBean> datas;
        // History is reloaded only for a logged-in customer; otherwise the adapter keeps whatever
        // it held before.
        if (Constants.cust != null) {
            datas = SqliteUtils.getInstance().getSearchHistory(Constants.getCustomerId(), 3);
            searchContentAdapter.setData(datas);
        }
        // The history label and clear footer appear only when at least one entry exists.
        // searchEmpty is hidden only in that case.
        if (searchContentAdapter.getData() != null && searchContentAdapter.getData().size() > 0) {
            searchListFooterView.setVisibility(View.VISIBLE);
            searchEmpty.setVisibility(View.GONE);
            searchTagTv.setVisibility(View.VISIBLE);
        } else {
            searchTagTv.setVisibility(View.GONE);
            searchListFooterView.setVisibility(View.GONE);
        }
    }


    /**
     * 隐藏搜索内容，其实是隐藏 UL
     */
    private void hideSearchContent() {
        // Leaves searchScrollView visible, so hot-word views inside it stay as they were.
        searchLv.setVisibility(View.GONE);
        searchLl.setVisibility(View.VISIBLE);
        hideSoftInputFromWindow();
    }


    private void showEmpty() {
        //显示searchll 和 searchEmpty
        searchLl.setVisibility(View.VISIBLE);
        searchEmpty.setVisibility(View.VISIBLE);
        //隐藏scrollView
        searchScrollView.setVisibility(View.GONE);
    }

    /**
     * 显示scrollView 隐藏searchEmpty
     */
    private void hideEmpty() {
        searchEmpty.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏 searchEmpty和scrollView
     */
    private void allHide() {
        searchEmpty.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.GONE);

    }


    /**
     * 设置热词数据
     */
    private void setFlowLayoutData() {
        if (hotTitles.size() > 0) {
            showFlowLayout();
            mFlowLayout.setAdapter(new TagAdapter<String>(hotTitles) {
                @Override
                public View getView(TagFlowLayout parent, int position, String s) {
                    String title = s;
                    Debug.d(TAG, "width=" + android.R.attr.ems);
                    if (s.length() >= android.R.attr.ems)
                        title = s.substring(0, android.R.attr.ems) + "...";
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_flow_layout, mFlowLayout, false);
                    ShapeUtil.getInstance().setInnerTextColorStroke(tv);
                    tv.setText(title);
                    return tv;
                }
            });
            // A hot-word tap saves it to history for a logged-in customer, runs the search, hides
            // the history scroll view, and consumes the tap by returning true.
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    String word = hotTitles.get(position);
                    if (Constants.cust != null) {
                        SqliteUtils.getInstance().saveSearchHistroy(word, Constants.getCustomerId(), 3);
                    }
                    setSearch(word);
                    allHide();
                    return true;
                }
            });
        } else {
            hideFlowLayout();

        }
    }

    private void hideFlowLayout() {
        searchHotTv.setVisibility(View.GONE);
        lineV.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
    }

    private void showFlowLayout() {
        searchHotTv.setVisibility(View.GONE);
        lineV.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id.head_search_price_sort_btn})
    public void onTabClick(View v) {
        // Each tap colors the tapped tab red, resets the others to the normal color and reloads
        // from page 1.
        setFirstLoading(true);
        int id = v.getId();
        ((TextView) v).setTextColor(Color.parseColor("#f94d4d"));
        for (int i = 0; i < sortBtnIds.length; i++) {
            if (id == sortBtnIds[i]) {
                // orderType comes from the index of the tapped id in sortBtnIds, e.g. the sales
                // button at index 1 gives 1.
                orderType = orderTypes[i];
            } else {
                TextView defaultText = (TextView) findViewById(sortBtnIds[i]);
                defaultText.setTextColor(getResources().getColor(R.color.normal_text_color));
            }
        }
        // Any other tab resets the price icon to the neutral image but keeps orderTypeIndex, which
        // is still sent.
        if (id != R.id.head_search_price_sort_btn) {
            priceSortIv.setImageResource(R.drawable.btn_same);
        }
        // Each price tap flips the order. From 0, the first tap sets 1 with the ascending icon,
        // and the next tap sets 0 with the falling icon.
        if (id == R.id.head_search_price_sort_btn) {
            priceSortIv.setVisibility(View.VISIBLE);
            //这里再设置一下排序字段值
            if (orderTypeIndex == 0) {
                //升序
                orderTypeIndex = 1;
                priceSortIv.setImageResource(R.drawable.btn_ascending);
            } else {
                //降序
                orderTypeIndex = 0;
                priceSortIv.setImageResource(R.drawable.btn_falling);
            }
        }

        getData(true);
    }


    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            Debug.d(TAG, "onFocusChange onEditorAction1:" + actionId + ";tv=" + v.getId() + ";tag" + v.getTag());
            // A search starts on the IME send action or on any Enter key event; an empty box
            // starts nothing.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || ((event != null) && (((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) )))) {
                searchCet.setFocusable(true);
                searchCet.requestFocus();
                if (!StringUtils.isEmpty(searchCet.getText().toString()))
                    startSearch(searchCet.getText().toString().trim());
            }
            // The history scroll view is hidden after every editor action, not only after a
            // search. Returning false keeps the default editor handling.
            allHide();
            return false;
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The item position is read from the tag stored under R.id.tag_position; a view
            // without that tag throws while unboxing.
            int position = (int) v.getTag(R.id.tag_position);
            SearchHistoryBean baseBean = searchContentAdapter.getItem(position);
            if (baseBean != null) {
                String content = baseBean.getSearchText();
                // Re-running a history entry does not save it again.
                setSearch(content);
            }
            allHide();
        }
    };

    @OnClick(R.id.iv_shopping_rl)
    void onCarClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this, ShopCartActivity.class);
        // The extra tells the cart screen that it was opened from the next-day page.
        intent.putExtra("isFromNextDayPage",true);
        startActivity(intent, false);
    }
}
