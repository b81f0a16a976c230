/*
 * Shows the modules of one home template in a paged list with pull to refresh and a floating cart.
 * loadData requests a page with the customer id, location and app version; its callback stores the
 * total and the cart settings, then hands the module JSON to CustomDataManager, which reports back
 * through this fragment's CustomDataCallback methods. requestSuccess advances the page index,
 * replaces or appends the adapter data, decides whether more pages remain and fetches the cart
 * count. Cart-count events arrive through EventBus, registered in initView and unregistered in
 * onDestroyView.
 */
package app.zalletix.view.homepage.newmain.multpage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.utils.VideoHelper;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataCallback;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataManager;
import app.zalletix.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;
import app.zalletix.view.shopcart.event.ShopCartOtherEvent;
import app.zalletix.view.widgets.ShoppingCarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main page of the home tab: the modules of one home template, paged from 0, with pull to
 * refresh and the floating cart. Unlike PageFragment it binds the modules as home modules, is
 * hosted by MainActivity (no module BaseActivity, so it requests and parses the modules itself) and
 * dragging the list tells the home header to hide its delivery-address hint.
 */
public class MultHomePageFragment extends BaseFragment implements CustomDataCallback {

    /**
     * Argument key for the template id; newInstance writes it and onCreate reads it back.
     */
    private static final String TEMPLATE_ID = "TEMPLATEID";
    /**
     * Rows asked per request; sent together with mPageIndex.
     */
    private static final int PAGE_SIZE = 10;

    private String mTemplateId;
    /**
     * Zero-based page to request next. It is reset to 0 on refresh and incremented only in
     * requestSuccess, so a failed load asks for the same page again.
     */
    private int mPageIndex;
    /**
     * Module total from the last answer; requestSuccess compares the adapter size against it to
     * decide whether more pages exist.
     */
    private int mTotal;
    /**
     * Set from isShowShoppingCart in the load callback before parseViewData is called, and read by
     * requestSuccess to show or hide the cart.
     */
    private boolean mShowShoppingCart;
    private PullToRefreshRecycleViewEx mRecyclerView;
    private WelreVioSwipeRefreshLayout mRefreshLayout;
    private ShoppingCarView mShoppingCarView;
    private BaseRecyclerAdapter mAdapter;
    private CustomDataManager mDataManager;

    /**
     * The template id travels in the arguments bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static MultHomePageFragment newInstance(String templateId) {
        Bundle args = new Bundle();
        args.putString(TEMPLATE_ID, templateId);
        MultHomePageFragment fragment = new MultHomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance; the template id is sent with every page request.
        mTemplateId = getArguments().getString(TEMPLATE_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.custom_fragment_page, false, true);
    }

    @Override
    public void initView() {
        mRecyclerView = (PullToRefreshRecycleViewEx) findViewById(R.id.main_ex);
        mRefreshLayout = (WelreVioSwipeRefreshLayout) findViewById(R.id.main_layout);
        mShoppingCarView = (ShoppingCarView) findViewById(R.id.shop_cart_view);
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        // This fragment is the manager's callback, so parsed modules come back through
        // requestSuccess.
        mDataManager = new CustomDataManager(getContext(), this);
        mAdapter = new BaseRecyclerAdapter(new ArrayList<BaseDataBean>(), getContext());
        mAdapter.setPageType(BaseRecyclerAdapter.HOMEPAGE);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // Load more keeps mPageIndex as it is, so it asks for the page after the last successful
        // one.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the start of a drag posts the event; settling and idle states after a fling
                // post nothing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventPostCenter.getInstance().mainPageScroll();
                }
            }
        });
        mRefreshLayout.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Any playing video is stopped before the list data is replaced.
                VideoHelper.stopVideo();
                loadData(true);
            }
        });
        // The first load is a refresh, so the page index starts at 0.
        loadData(true);
    }

    /**
     * True resets to page 0 and later replaces the list; false appends the page at mPageIndex.
     * After two successful pages mPageIndex is 2, so load more asks for page 2 with 10 rows.
     */
    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            mPageIndex = 0;
        }
        RequestApi.getInstance().getCustomerHome(String.valueOf(Constants.getCustomerId()), mTemplateId,
                String.valueOf(App.getContext().customerLng), String.valueOf(App.getContext().customerLat),
                Constants.getRawAppVersion(), mPageIndex, PAGE_SIZE, new StandardCallback(this, true, true) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // These fields are read before parsing so that requestSuccess, reached
                        // through the manager, sees the values of this answer.
                        mTotal = analysis.getTotal();
                        mShoppingCarView.setData(String.valueOf(analysis.getIntFromResult("deliveryTypeId")));
                        mShowShoppingCart = analysis.getIntFromResult("isShowShoppingCart") == 1;
                        // homeDataList is the module JSON that the manager turns into BaseDataBean
                        // items.
                        mDataManager.parseViewData(isRefresh, analysis.getStringFromResult("homeDataList"));
                    }

                    @Override
                    public void onError(int type) {
                        showError();
                    }
                });
    }

    @Override
    public void requestSuccess(boolean isRefresh, List<BaseDataBean> beanList) {
        // The page index advances on every parsed answer, an empty one included.
        stopLoading();
        mPageIndex++;
        // A null list becomes empty so the size checks below don't fail.
        List<BaseDataBean> data = beanList == null ? new ArrayList<BaseDataBean>() : beanList;
        if (isRefresh) {
            mRefreshLayout.finishRefresh(true);
            mAdapter.setNewData(data);
            // IM is set up from the home modules once they are known.
            mAdapter.checkIm();
        } else {
            mAdapter.setData(data);
        }
        // More pages remain only when this page brought modules and the list is still below the
        // total: with a total of 25 and 20 loaded load more stays open, while 25 loaded or an
        // empty page ends it.
        if (!data.isEmpty() && mAdapter.getData().size() < mTotal) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        if (mShowShoppingCart) {
            mShoppingCarView.setVisibility(View.VISIBLE);
            // The count is fetched after every successful page while the cart is shown; a failed
            // count request leaves the old number.
            RequestApi.getInstance().getShopCartCount("", "", "", new StandardCallback(this, true, false) {
                @Override
                public void onResult(BaseAnalysis analysis) throws Exception {
                    UIHelper.formatCartNum(mShoppingCarView.getCarNumText(), String.valueOf(analysis.getIntFromResult("num")));
                }

                @Override
                public void onError(int type) {
                }
            });
        } else {
            mShoppingCarView.setVisibility(View.GONE);
        }
        // The empty layout is set only when the whole list, not just this page, is empty.
        if (mAdapter.getData().isEmpty()) {
            mAdapter.setEmptyView(R.layout.custom_page_empty);
        }
    }

    /**
     * Left empty; this page takes its results through the variant with isRefresh.
     */
    @Override
    public void requestSuccess(List<BaseDataBean> beanList) {
    }

    /**
     * An empty module list: the manager follows it with requestSuccess(isRefresh, null).
     */
    @Override
    public void requestError() {
    }

    /**
     * Shows the empty layout, ends the refresh as failed and marks load more as failed, so pulling
     * or scrolling again retries the same page.
     */
    private void showError() {
        stopLoading();
        mAdapter.setEmptyView(R.layout.custom_page_empty);
        mRefreshLayout.finishRefresh(false);
        mAdapter.loadMoreFail();
    }

    /**
     * Type 0 carries the new cart count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartOtherEvent event) {
        // Other event types are ignored.
        if (event.getType() == ShopCartOtherEvent.REFRESH_SHOP_CART_VIEW_NUM) {
            UIHelper.formatCartNum(mShoppingCarView.getCarNumText(), String.valueOf(event.getNum()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView; the adapter is asked to clear its timers once the
        // view is gone.
        EventBus.getDefault().unregister(this);
        if (mAdapter != null) {
            mAdapter.clearTimer();
        }
    }
}
