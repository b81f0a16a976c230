/*
 * Shows one custom home page, chosen by a template id passed through the fragment arguments, as a
 * pull-to-refresh list with a floating shopping cart. initView binds the views and registers for
 * events, then initData builds the presenter and adapter and asks for the first page. Pull-down
 * refresh and scroll-to-end paging call the same presenter method, differing only in a refresh
 * flag. The presenter answers through getDataSuccess or getDataError, which use that flag to
 * replace or append rows and to set the paging, cart and empty states. onDestroyView undoes the
 * binding and event registration.
 */
package app.zalletix.view.homepage.custompage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.modelWork.custompage.PageModelWork;
import app.zalletix.presenter.homepage.PagePresenter;
import app.zalletix.utils.VideoHelper;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.customadapter.bean.PageDataBean;
import app.zalletix.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;
import app.zalletix.view.shopcart.event.ShopCartOtherEvent;
import app.zalletix.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义样式主页面
 */

public class PageFragment extends BaseFragment implements PageContract.View {
    /**
     * Argument key under which newInstance stores the template id and onCreate reads it back.
     */
    public static final String TEMPLATEID = "TEMPLATEID";
    private PageContract.Presenter mPresenter;
    private String mTemplateid;
    @Bind(R.id.main_ex)
    PullToRefreshRecycleViewEx mRecy;
    private BaseRecyclerAdapter mAdapter;
    /**
     * Starts empty and is handed to the adapter, so rows arrive only through the presenter
     * callbacks.
     */
    private List<? extends BaseDataBean> baseBeans = new ArrayList<>();
    private double longitude, latitude;
    @Bind(R.id.main_layout)
    WelreVioSwipeRefreshLayout mainLayout;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView iv_shopping_rl;

    public static PageFragment newInstance(String page) {
        Bundle args = new Bundle();
        args.putString(TEMPLATEID, page);
        PageFragment pageFragment = new PageFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance; the string is later passed to Integer.parseInt, so a missing or non-numeric
        // id throws there.
        mTemplateid = getArguments().getString(TEMPLATEID);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.custom_fragment_page, false, true);

    }

    @Override
    public void initView() {
        super.initView();
        // Binds against the view held by the base class, so the @Bind fields can be used only
        // after this call.
        ButterKnife.bind(this, view);
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void initData() {
        // Any presenter given earlier through setPresenter is replaced here.
        mPresenter = new PagePresenter(this, new PageModelWork());
        mRecy.setHasFixedSize(true);
        mAdapter = new BaseRecyclerAdapter(baseBeans, getContext());
        mRecy.setAdapter(mAdapter);

        mAdapter.setPageType(2);
        // The coordinates are read once, so every later refresh and page load sends the location
        // captured at this point.
        longitude = App.getContext().customerLng;
        latitude = App.getContext().customerLat;
        // The last argument marks a refresh (true) or a next-page load (false); getDataSuccess
        // reads it back through isRefresh to choose between replacing and appending rows.
        mPresenter.getData(Constants.getCustomerId(), longitude, latitude, Integer.parseInt(mTemplateid), true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getData(Constants.getCustomerId(), longitude, latitude, Integer.parseInt(mTemplateid), false);
            }
        }, mRecy);
        mainLayout.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Stops any playing video before the list is reloaded.
                VideoHelper.stopVideo();
                mPresenter.getData(Constants.getCustomerId(), longitude, latitude, Integer.parseInt(mTemplateid), true);
            }
        });
    }


    /**
     * Runs on the main thread because it writes to the cart badge; only REFRESH_SHOP_CART_VIEW_NUM
     * events change anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartOtherEvent event) {
        if (event != null) {
            int type = event.getType();
            switch (type) {
                case ShopCartOtherEvent.REFRESH_SHOP_CART_VIEW_NUM:
                    UIHelper.formatCartNum(iv_shopping_rl.getCarNumText(), String.valueOf(event.getNum()));
                    break;
                default:
                    break;
            }
        }
    }


    private void setShopCarNum() {
        // Requests the current cart count with three empty arguments; on error the badge keeps its
        // previous text.
        RequestApi.getInstance().getShopCartCount("", "", "", (new StandardCallback(this, true, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                int num = analysis.getIntFromResult("num");
                UIHelper.formatCartNum(iv_shopping_rl.getCarNumText(), num + "");

            }

            @Override
            public void onError(int type) {
            }
        }));
    }


    @Override
    public void getDataSuccess(PageDataBean data) {
        iv_shopping_rl.setData(data.getDeliveryTypeId());
        if (mPresenter.isRefresh()) {
            // mainLayout is null once the view has been unbound, so a late response skips the
            // refresh indicator.
            if (mainLayout != null) {
                mainLayout.finishRefresh(true);
            }
            mAdapter.setNewData(data.getData());
        } else {
            mAdapter.setData(data.getData());
        }
        // Example: with a total of 25 and 10 rows loaded, paging stays open; once 25 rows are
        // shown, loadMoreEnd marks the end so no further page is requested.
        if (mAdapter.getData().size() < data.getTotal()) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        // Only a flag of exactly 1 shows the cart and triggers a fresh count request; any other
        // value hides it.
        if (data.getIsShowShoppingCart() == 1) {
            iv_shopping_rl.setVisibility(View.VISIBLE);
            setShopCarNum();
        } else {
            iv_shopping_rl.setVisibility(View.GONE);
        }

        // An empty result shows the placeholder layout and ends the refresh as failed, even after
        // the successful finishRefresh above.
        if(mAdapter.getItemCount()==0){
            mAdapter.setEmptyView(R.layout.custom_page_empty);
            if (mainLayout != null) {
                mainLayout.finishRefresh(false);
            }
        }
    }

    @Override
    public void getDataError() {
        // Rows already in the adapter are kept; only the empty view and the refresh state change.
        mAdapter.setEmptyView(R.layout.custom_page_empty);
        if (mainLayout != null) {
            mainLayout.finishRefresh(false);
        }
    }


    @Override
    public BaseActivity getAct() {
        return (BaseActivity) getActivity();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; unregistering afterwards stops events from reaching
        // onEvent, and clearTimer is called on the adapter before it is left behind.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mAdapter != null) {
            mAdapter.clearTimer();
        }
    }

    @Override
    public void setPresenter(PageContract.Presenter presenter) {
        mPresenter = presenter;
    }

}
