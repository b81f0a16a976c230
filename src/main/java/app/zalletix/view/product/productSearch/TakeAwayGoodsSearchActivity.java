/*
 * Runs a take-away product search screen with two states: a panel of hot search words and saved
 * history, and a paged result list. initView binds views, registers for cart events, sets up the
 * history list and the goods adapter, then fetches hot words. initData either searches at once
 * with the intent's keyword or shows history. Each search from a tag, a history row or the
 * keyboard goes through startSearch, which saves the word and copies it into the search box.
 * onDataPrepare reads that box back to build the paged request, then swaps the panels for the
 * results.
 */
package app.zalletix.view.product.productSearch;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.javabean.cache.SearchHistoryBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.model.modelWork.ShopCartViewNumModel;
import app.zalletix.view.product.productMenu.takeAwayProduce.TakeAwayBuyingView;
import app.zalletix.view.product.productMenu.takeAwayProduce.TakeAwayGoodsAdapter;
import app.zalletix.view.productList.FlowLayout;
import app.zalletix.view.productList.SearchContentAdapter;
import app.zalletix.view.productList.TagAdapter;
import app.zalletix.view.productList.TagFlowLayout;
import app.zalletix.view.shopcart.event.ShopCartOtherEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseAbsActivity for paging over a pull-to-refresh list, and implements OnClickListener
 * only for the clear-history row.
 */
public class TakeAwayGoodsSearchActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    // 热门搜索词超过此长度时截断
    private static final int search_page_item_width = 16843097;

    @Bind(R.id.ibt_back)
    ImageButton ibtBack;
    @Bind(R.id.title_search_focus_cet)
    ClearEditText titleSearchFocusCet;
    @Bind(R.id.title_search_cet)
    ClearEditText searchCet;
    @Bind(R.id.iv_shop_category)
    ImageView ivShopCategory;
    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;
    @Bind(R.id.activity_search_ll)
    LinearLayout searchLl;
    @Bind(R.id.search_scrollView)
    ScrollView searchScrollView;
    @Bind(R.id.search_flow_layout)
    TagFlowLayout mFlowLayout;
    @Bind(R.id.activity_search_lv)
    ExactlyListView searchLv;
    @Bind(R.id.hot_tv)
    TextView searchHotTv;
    @Bind(R.id.line)
    View lineV;
    /**
     * Filled by getHotWord in response order and never cleared; tag clicks index into it by
     * position.
     */
    private List<String> hotTitles = new ArrayList<>();
    private SearchContentAdapter searchContentAdapter;
    /**
     * Last searched word; onDataPrepare overwrites it from the search box on every load.
     */
    private String keyWord = "";
    /**
     * Reset to false when a result request returns, on success and on error alike.
     */
    private boolean isFirstLoading = false;
    private TakeAwayBuyingView takeAwayBuyingView;
    private View searchListFooterView;//搜索历史记录底view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.isFirstLoading = true;
        super.onCreate(savedInstanceState, R.layout.activity_takeaway_goods_search, 0);
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // Binding must come before initListener, which uses searchCet; onEvent also needs
        // tvCartProCount to be bound.
        ButterKnife.bind(this);
        initEmptyView();
        initListener();
        setFirstLoading(false);

        // May be null when the intent carries no keyword; initData decides from this value whether
        // to search at once.
        keyWord = getIntent().getStringExtra("keyWord");

        // 构造adaptre 配置
        searchListFooterView = getLayoutInflater().inflate(R.layout.item_searchclear, null);
        // The footer's clear row uses the activity itself as listener, handled in onClick at the
        // end of the class.
        View searchclear = searchListFooterView.findViewById(R.id.ll_searchclear);
        searchclear.setOnClickListener(this);

        searchLv.addFooterView(searchListFooterView);

        searchContentAdapter = new SearchContentAdapter(this);
        // Row taps go to onClickListener, which finds the tapped history entry and runs that
        // search again.
        searchContentAdapter.setOnClickListener(onClickListener);

        searchLv.setAdapter(searchContentAdapter);

        // 有数据时不显示加载完毕视图
        enableLoadEndViewWhenHasData(false);

        // This adapter holds the search results; TakeAwayBuyingView is built on the same adapter
        // with the customer's store id, and only when a customer is set.
        TakeAwayGoodsAdapter takeAwayGoodsAdapter = new TakeAwayGoodsAdapter(this);
        initAdapter(takeAwayGoodsAdapter);
        if (Constants.cust != null) {
            takeAwayBuyingView = new TakeAwayBuyingView(this, takeAwayGoodsAdapter, Constants.cust.getStoreId());
            takeAwayBuyingView.init();
        }
        // Hot words load asynchronously, and the flow layout is filled only when the response
        // arrives.
        getHotWord();

        // Shows the current cart count now; onEvent refreshes it later.
        ShopCartViewNumModel.setShoppingCartNum(this,tvCartProCount);
    }

    @Override
    public void initData() {
        // With a keyword in the intent, the search runs immediately and the hint panels are
        // hidden; otherwise the history panel is shown and waits for input.
        if (!StringUtils.isEmpty(keyWord)) {
            startSearch(keyWord);
            allHide();//隐藏搜索历史或搜索绿色部分
        } else {
            // 显示历史搜索词
            showSearchContent();
        }
    }

    //获取热门搜索
    private void getHotWord() {
        RequestApi.getInstance().getHotSearchWordList(Constants.getCustomerId(), new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                Debug.d(TAG, "Hot baseAnalysis=" + baseAnalysis);
                // Expects result.hotSearchWordList to be an array of objects, each with a
                // hotSearchWord string; a missing key or wrong type throws a JSONException out of
                // onResult.
                JSONArray array = baseAnalysis.getJsonObjectResult().getJSONArray("hotSearchWordList");
                for (int i = 0; i < array.length(); i++) {
                    String hotSearchWord = ((JSONObject) array.get(i)).getString("hotSearchWord");
                    hotTitles.add(hotSearchWord);
                }
                setFlowLayoutData();
            }

            @Override
            public void onError(int type) {

            }
        });
    }

    private void setFlowLayoutData() {
        // With no hot words, the heading, the divider and the tag area are all hidden rather than
        // shown empty.
        if (hotTitles.size() > 0) {
            showFlowLayout();
            mFlowLayout.setAdapter(new TagAdapter<String>(hotTitles) {
                @Override
                public View getView(TagFlowLayout parent, int position, String s) {
                    String title = s;
                    Debug.d(TAG, "width=" + search_page_item_width);
                    // A title whose length reaches search_page_item_width is cut to exactly that
                    // many characters plus an ellipsis, so it ends three characters longer than
                    // the limit.
                    if (title.length() >= search_page_item_width)
                        title = title.substring(0, search_page_item_width) + "...";
                    // Inflated with attachToRoot false; the view is returned for the flow layout
                    // to place.
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_flow_layout,
                            mFlowLayout, false);
                    ShapeUtil.getInstance().setInnerTextColorStroke(tv);
                    tv.setText(title);
                    return tv;
                }
            });

            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {

                    // position indexes hotTitles directly, which matches because the TagAdapter
                    // was built on the same list.
                    String word = hotTitles.get(position);
                    hideSoftInputFromWindow();
                    startSearch(word);
                    return true;
                }
            });
        } else {
            hideFlowLayout();
        }
    }


    // item 单击事件
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Relies on the history adapter tagging each clickable row with its position, as an
            // Integer, under tag_position.
            int position = (int) v.getTag(R.id.tag_position);
            SearchHistoryBean baseBean = searchContentAdapter.getItem(position);
            if (baseBean != null) {
                String content = baseBean.getSearchText();
                startSearch(content);
            }
        }
    };

    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {



        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Accepts either the IME send action or a hardware Enter key; event is null for plain
            // IME actions, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // The emptiness check runs on the untrimmed text, and the text is trimmed only
                // when passed on.
                if (!StringUtils.isEmpty(searchCet.getText().toString())) {
                    startSearch(searchCet.getText().toString().trim());
                }
            }
            // Returning false lets the editor's default action handling run as well.
            return false;
        }
    };

    /**
     * Hides both the history panel and the results container; used while a search is loading.
     */
    private void allHide() {
        searchLl.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.GONE);
    }

    private void showSearchContent() {
        searchScrollView.setVisibility(View.VISIBLE);
        searchLl.setVisibility(View.GONE);
        // History is per customer and kept under category 1. Without a customer, the adapter keeps
        // whatever it held before.
        if (Constants.cust != null) {
            List<SearchHistoryBean> searchHistory = SqliteUtils.getInstance().getSearchHistory(Constants.getCustomerId(), 1);

            searchContentAdapter.setData(searchHistory);
        }

        // The clear-history footer appears only when at least one history entry is listed.
        if (searchContentAdapter.getData() != null && searchContentAdapter.getData().size() > 0) {
            searchListFooterView.setVisibility(View.VISIBLE);
        } else {
            searchListFooterView.setVisibility(View.GONE);

        }
    }

    private void hideSearchContent() {
        searchScrollView.setVisibility(View.GONE);
        searchLl.setVisibility(View.VISIBLE);
        hideSoftInputFromWindow();
    }

    //关闭软键盘
    private void hideSoftInputFromWindow() {
        // Uses the search box's window token, so the keyboard for that whole window is closed.
        InputMethodManager imm = (InputMethodManager) searchCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchCet.getApplicationWindowToken(), 0);
        }
    }


    private void showFlowLayout() {
        searchHotTv.setVisibility(View.VISIBLE);
        lineV.setVisibility(View.VISIBLE);
        mFlowLayout.setVisibility(View.VISIBLE);
    }

    private void hideFlowLayout() {
        searchHotTv.setVisibility(View.GONE);
        lineV.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
    }

    private void initListener() {
        // 搜索绿色部分初始化
        searchCet.requestFocus();
        searchCet.setOnEditorActionListener(onEditorActionListener);
        searchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Debug.d(TAG, "onFocusChange=" + v + ";=" + hasFocus);
                // Only gaining focus reacts, and it brings the history panel back. startSearch
                // moves focus to titleSearchFocusCet, so the next tap on the box is a fresh focus
                // gain.
                if (hasFocus) {
                    showSearchContent();
                }
            }
        });

        searchCet.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Makes the box focusable again on each touch; returning false lets normal touch
                // handling place the cursor and take focus.
                searchCet.setFocusableInTouchMode(true);
                searchCet.setFocusable(true);

                return false;
            }
        });
    }

    private void initEmptyView() {
        ImageView imageNoneData = (ImageView) findViewById(R.id.image_nogoods);
        imageNoneData.setImageResource(R.drawable.empty_image_search);
        ((TextView) findViewById(R.id.textNoneData)).setText("没找到合适的商品，换个其他词试试吧～");
    }


    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // The hint panels are hidden as soon as a load starts, before any response.
        allHide();//隐藏搜索绿色与历史部分
        // The query comes from the box rather than from keyWord, so paging and refresh reuse
        // whatever text is shown.
        keyWord = searchCet.getText().toString();
        TakeAwaySearchConfigBean bean = new TakeAwaySearchConfigBean();
        bean.setCustomerId("" + Constants.getCustomerId());
        bean.setKeyword(keyWord);
        bean.setPageIndex(getIndexPage());
        bean.setPageSize(getPageSize());
        bean.setStoreId(Constants.cust.getStoreId());
        StandardCallback standardCallback = new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // On success the results container is shown and history hidden, even when the page
                // is empty.
                hideSearchContent();
                List<TakeAwayGoodsBean> takeAwayItemList = JsonAnalysis.getInstance()
                        .listFromJson(analysis.getStringFromResult("takeAwayItemList"), TakeAwayGoodsBean.class);

                executeOnLoadDataSuccess(takeAwayItemList, analysis.getTotal(), isDrawDown);
                // The empty view follows the adapter's whole model list after this page is
                // applied, not this page's size alone.
                if (getAdapter().getModels().size() <= 0) {

                    findViewById(R.id.custom_empty_view).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.custom_empty_view).setVisibility(View.GONE);
                }
                isFirstLoading = false;
            }

            @Override
            public void onError(int type) {
                // Errors only reset the flag; both panels stay hidden from the start of the load.
                isFirstLoading = false;
            }
        };
        RequestApi.getInstance().getTakeAwayFormItemListByKeyWord(bean,standardCallback);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * 执行搜索
     */
    private void startSearch(String s) {
        // History is written before searching, and only for a known customer, under the same
        // category 1 that showSearchContent reads.
        if (Constants.cust != null) {
            SqliteUtils.getInstance().saveSearchHistroy(s, Constants.getCustomerId(), 1);
        }
        this.keyWord = s;
        // onDataPrepare reads the query from searchCet, so the text has to be set before getData.
        searchCet.setText(s);
        titleSearchFocusCet.setFocusable(true);
        titleSearchFocusCet.requestFocus();
        setFirstLoading(true);
        getData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released after the base teardown, then the subscription is dropped so no cart
        // event reaches this destroyed screen.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }

    /**
     * The generated binder wires these two ids to this method through debounced listeners.
     */
    @OnClick({R.id.ibt_back, R.id.iv_shop_category})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_shop_category:
                UIHelper.startShoppingCart(this);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartOtherEvent event){
        // Other cart event types are ignored; it runs on the main thread because it updates a
        // TextView.
        if(event.getType()!=ShopCartOtherEvent.REFRESH_SHOP_CART_VIEW_NUM)return;
        ShopCartViewNumModel.setShoppingCartNum(this,tvCartProCount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_searchclear:
                // Clears the shown list first, then the stored category-1 history;
                // showSearchContent then re-reads history and hides the footer when nothing is
                // left.
                searchContentAdapter.clear();
                if (Constants.cust != null) {
                    SqliteUtils.getInstance().clearSearchHistroy(Constants.getCustomerId(), 1);
                }
                showSearchContent();
                break;
        }
    }
}
