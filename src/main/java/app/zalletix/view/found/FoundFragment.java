/*
 * Runs a "discover" screen that first asks the presenter for template content and, when the
 * presenter reports a total of zero, switches to a paged list of nearby stores queried by
 * location. The fields pageIndex, nowType (-1 template, 1 store), mIsLoading, hasNext and the
 * stored coordinates are shared between the load-more listeners, the refresh listener and the
 * presenter callbacks. initData uses mainEx and refreshLayout, so it relies on initView having
 * bound the views first. A failed page rolls pageIndex back so the next load-more asks for the
 * same page again.
 */
package app.zalletix.view.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.presenter.found.TempFoundContract;
import app.zalletix.presenter.found.TempFoundPresenter;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.VideoHelper;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataCallback;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataManager;
import app.zalletix.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.network.NetUtil;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.androidframe.framework.v1.BaseActivity;
import com.sylarix.module.base.LazyFragment;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

import welrevio.amapcenter.BaseMapLocation;

public class FoundFragment extends LazyFragment implements TempFoundContract.View, View.OnClickListener, CustomDataCallback {

    /**
     * Argument key under which newInstance stores the template id that every template request
     * sends.
     */
    public final static String TEMPLATEID = "TEMPLATEID";

    @Bind(R.id.main_ex)
    PullToRefreshRecycleViewEx mainEx;
    @Bind(R.id.fragment_found_update_customer_ll)
    WelreVioSwipeRefreshLayout refreshLayout;

    private int total;
    /**
     * Pages are 1-based; load-more raises pageIndex before requesting, and refresh or a switch to
     * store mode resets it to 1.
     */
    private int pageSize = 10, pageIndex = 1;
    private boolean hasNext = true;

    /**
     * Both stay 0.0 until copied from the App context, and a 0/0 pair is treated as "no location"
     * when the store list is shown.
     */
    private double longitude = 0.0, latitude = 0.0;//当前定位的经度和纬度

    /**
     * Null until the first template page succeeds; while null, pull-to-refresh always reloads.
     */
    private Date lastRequestSuccessDate;
    // 记录最近一次是商店的还是模板请求（-1 模板，1 商店）
    private int nowType = -1;

    private CustomDataManager customDataManager;

    private String mTemplateid;

    private TempFoundContract.Presenter mPresenter;

    TempSubbranchAdapter nearByStoreAdapter;
    /**
     * Set by getdata and cleared by the store callbacks; the store load-more listener skips paging
     * while it is true.
     */
    private boolean mIsLoading;     // 是否正在网络加载中
    private boolean isFirstRequestSuccess;      // 是否第一次加载成功
    private String currentCity;     // 当前城市

    //定时刷新时间（分）
    private int homeRefreshMin = SysHelper.foundRefreshMins(App.getContext());

    /**
     * Putting the template id in the arguments lets the framework restore it when the fragment is
     * recreated.
     */
    public static FoundFragment newInstance(String page) {
        Bundle args = new Bundle();
        args.putString(TEMPLATEID, page);
        FoundFragment mainFragment = new FoundFragment();
        mainFragment.setArguments(args);

        return mainFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments getArguments() returns null; the catch then leaves mTemplateid null
        // and requests go out with a null template id.
        try {
            mTemplateid = getArguments().getString(TEMPLATEID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_found_new, false, true);
    }

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_found_new;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, view);

        initTitle();
    }

    @Override
    public void initData() {

        // The blocking loading indicator appears only for the first load and only when the
        // fragment is on screen.
        if (isFirstLoading() && isVisible()) {
            ((BaseActivity)getActivity()).showRequestLoading();
        }

        super.initData();

        // The first template request is sent before initLocation is called, so it uses these
        // stored coordinates rather than a fresh fix.
        longitude = App.getContext().customerLng;
        latitude = App.getContext().customerLat;
        Debug.d("longitude =" + longitude + ",latitude = " + latitude);

        // Built here but attached to mainEx only when the first store list arrives, so it is
        // unused in template mode.
        nearByStoreAdapter = new TempSubbranchAdapter(R.layout.item_more_subbranch);
        nearByStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A non-null store item opens the detail screen with the bean serialized under the
                // key "subbranchInfo".
                SubbranchInfoBean subbranchInfoBean = nearByStoreAdapter.getItem(position);
                if (subbranchInfoBean != null) {
                    MobclickAgent.onEvent(getAct(), "discoverBranchDetailEvent");
                    Intent intent = new Intent();
                    intent.setClass(getContext(), NewSubbranchInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("subbranchInfo", subbranchInfoBean);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            }
        });

        nearByStoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging stops once the loaded item count equals total; otherwise a new page is
                // requested only if none is already in flight.
                if (nearByStoreAdapter.getData().size() == total) {
                    nearByStoreAdapter.loadMoreEnd();
                } else if (!mIsLoading){
                    pageIndex++;
                    getdata();
                }
            }
        }, mainEx);

        customDataManager = new CustomDataManager(getActivity(), this);

        mPresenter = new TempFoundPresenter(this);
        // First template request, always for page 1 with pageSize 10.
        mPresenter.getCustomFoundData(Constants.getCustomerId(), longitude, latitude, pageIndex, pageSize, Constants.getRawAppVersion(), mTemplateid, customDataManager);

        //初始化定位
        initLocation();

        // 模板发现默认为模板方式
        mainEx.getAdapter().setPageType(1);
        // Only nowType -1 is handled, so in store mode this listener does nothing and paging is
        // left to the store adapter's listener.
        mainEx.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                switch (nowType) {
                    case -1:
                        // Offline load-more is reported as a failure so the user can retry instead
                        // of seeing an end marker.
                        if (!NetUtil.isNetworkConnected(getActivity())) {
                            mainEx.getAdapter().loadMoreFail();
                            return;
                        }

                        if (!isFirstRequestSuccess) {         // 请求第一次未成功，设为加载完成
                            mainEx.getAdapter().loadMoreEnd(true);
                            return;
                        }
                        // 请求过第一次的才进入下面逻辑
                        if (!hasNext) {
                            mainEx.getAdapter().loadMoreEnd();
                            return;
                        }
                        // Example: presenter total 25, pageSize 10; after pages 1 to 3 the adapter
                        // holds 25 items and paging ends.
                        if (mainEx.getAdapter().getData().size() == mPresenter.getTotal()) {
                            mainEx.getAdapter().loadMoreEnd();
                            return;
                        }
                        // Raised before the request; requestError lowers it again if the page
                        // fails.
                        pageIndex++;
                        getdata();
                        return;
                }
            }
        }, mainEx);

        // Refresh is throttled. Example: homeRefreshMin 5 gives 300000 ms, so a pull two minutes
        // after the last template success only closes the spinner.
        refreshLayout.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                //刷新的时候，停止视频播放
                VideoHelper.stopVideo();

                if (lastRequestSuccessDate != null) {
                    Date now = new Date();
                    long lastTime = lastRequestSuccessDate.getTime();
                    long nowTime = now.getTime();
                    if (nowTime - lastTime < 60000 * homeRefreshMin) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        // Resetting to page 1 makes the success callback replace the list instead
                        // of appending.
                        pageIndex = 1;
                        getdata();
                    }
                } else {
                    pageIndex = 1;
                    getdata();
                }
            }
        });
    }

    /**
     * Routes the current pageIndex to the template or store request according to the last mode
     * recorded in nowType.
     */
    private void getdata() {
        mIsLoading = true;

        if (nowType == -1) {
            mPresenter.getCustomFoundData(Constants.getCustomerId(), longitude, latitude, pageIndex, pageSize, Constants.getRawAppVersion(), mTemplateid, customDataManager);
        } else {
            mPresenter.getStoreListByLocation(longitude, latitude, currentCity, pageIndex, pageSize);
        }
    }

    @Override
    public Activity getAct() {
        return getActivity();
    }

    /**
     * Uses findViewById on the inflated layout, so it must run from initView after inflation.
     */
    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("发现");
        title.setTextSize(20);
        ImageButton back =  (ImageButton) findViewById(R.id.ibt_back);
        back.setVisibility(View.INVISIBLE);
    }

    private void initLocation() {
        // The callback updates coordinates and city for later requests, including the store query
        // started after a zero template total.
        LdyLBSHelper.getLocation(getActivity(), new LdyLBSCallback() {
            @Override
            public void locationData(BaseMapLocation baseMapLocation) {
                latitude = baseMapLocation.getLatitude();
                longitude = baseMapLocation.getLongitude();
                currentCity = baseMapLocation.getCity();
            }
        });
    }

    /**
     * The contract's toast callbacks are left empty, so presenter messages are not shown on this
     * screen.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showToast(int stringid, String temp) {

    }

    @Override
    public void showToast(int stringid) {

    }

    @Override
    public void showLongToast(String stringid) {

    }

    /**
     * Pull-to-refresh is handled by the listener set on refreshLayout, not by this callback.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter's timers are cleared before ButterKnife.unbind nulls mainEx.
        if (mainEx != null && mainEx.getAdapter() != null) {
            //释放自定义布局时产生的定时器
            mainEx.getAdapter().clearTimer();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void getCustomFoundDataError() {
        // A failed template request rolls back like requestError.
        requestError();
    }

    @Override
    public void getStoreListByLocationSuccess(List<SubbranchInfoBean> list, int total) {
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).dismissRequestLoading();
        }

        if (mainEx.getSuAdapter() != nearByStoreAdapter) {
            mainEx.setTempSubbranchAdapter(nearByStoreAdapter);

            // A fix counts as present when either coordinate is non-zero.
            final boolean hasLocation = latitude != 0 || longitude != 0;
            nearByStoreAdapter.setHasLocation(hasLocation);
            nearByStoreAdapter.setNewData(list);
        } else {
            if (pageIndex == 1) {
                nearByStoreAdapter.getData().clear();
            }

            nearByStoreAdapter.addData(list);
        }

        // With no items the store adapter shows the empty layout for the whole screen.
        if (nearByStoreAdapter.getItemCount() == 0) {
            nearByStoreAdapter.setEmptyView(R.layout.empty_view_found_all_empty);
        }

        refreshLayout.finishRefresh(true);

        // Uses the total passed in this call to decide between ending paging and allowing another
        // page.
        if (nearByStoreAdapter.getData().size() == total) {
            nearByStoreAdapter.loadMoreEnd();
        } else {
            nearByStoreAdapter.loadMoreComplete();
        }

        mIsLoading = false;
    }

    @Override
    public void getStoreListByLocationError() {
        mIsLoading = false;
        // Example: load-more raised pageIndex to 3 and failed, so it drops back to 2 and the next
        // load-more asks for 3 again.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // refreshLayout is null once the view is unbound, so a late error only resets the
        // counters.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            nearByStoreAdapter.loadMoreFail();
        }
    }

    @Override
    public void setPresenter(TempFoundContract.Presenter presenter) {
        mPresenter = presenter;
    }

    // 获取终端定制信息成功
    @Override
    public void requestSuccess(List<BaseDataBean> beanList) {
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).dismissRequestLoading();
        }

        // A total of zero means no template content, so the screen switches to store mode at page
        // 1 without recording a success time.
        if (mPresenter.getTotal() == 0) {
            pageIndex = 1;
            nowType = 1;
            mPresenter.getStoreListByLocation(longitude, latitude, currentCity, pageIndex, pageSize);
        } else {
            // Marks template mode as having loaded at least once, which enables template load-more
            // and the refresh throttle.
            lastRequestSuccessDate = new Date();
            nowType = -1;
            isFirstRequestSuccess = true;
            // The response may arrive after ButterKnife.unbind has nulled the views.
            if (mainEx == null) {
                return;
            }
            if (pageIndex == 1) {       // 如果是加载第一页，则替换分置数据
                mainEx.getAdapter().replaceData(beanList);
            } else {
                mainEx.getAdapter().addData(beanList);      // 加载第二页及以上，则加载更多
            }
            // An empty page or a list that already matches the presenter total ends paging.
            hasNext = beanList.size() != 0;     // 设置是否显示加载更多
            if (mainEx.getAdapter().getData().size() == mPresenter.getTotal()) {
                hasNext = false;
            }
            // 加载完成
            if (hasNext) {
                mainEx.getAdapter().loadMoreComplete();
            } else {
                mainEx.getAdapter().loadMoreEnd();
            }

            refreshLayout.finishRefresh(true);
        }
    }

    /**
     * This overload of the data callback is not used by this screen.
     */
    @Override
    public void requestSuccess(boolean pIsRefresh, List<BaseDataBean> beanList) {

    }

    // 模板请求出错
    @Override
    public void requestError() {
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).dismissRequestLoading();
        }
        // Keeps pageIndex at 1 or above while undoing the increment of a failed load-more.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // mainEx and refreshLayout are bound and unbound together, so checking one guards both.
        if (mainEx != null) {
            refreshLayout.finishRefresh(true);
            mainEx.getAdapter().loadMoreFail();
        }
    }
}
