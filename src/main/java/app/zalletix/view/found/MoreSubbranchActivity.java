/*
 * Shows a paged, pull-to-refresh list of branches fetched by location, with a share action in the
 * toolbar. onCreateMvp binds the views and then sets up the title and the list. The list setup
 * picks a location, wires refresh and load-more to the presenter, and starts the first refresh.
 * The presenter answers through getStoreListByLocation, which replaces or appends items, or
 * through onError. The longitude, latitude and city fields are shared by every request, so a
 * location update changes what later pages ask for.
 */
package app.zalletix.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.utils.share.ShareUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

import rx.functions.Action1;

public class MoreSubbranchActivity extends LdyBaseMvpActivity<MoreSubbranchContract.View, MoreSubbranchPresenter> implements MoreSubbranchContract.View {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_more_subbranch)
    RecyclerView rcvMoreSubbranch;
    @Bind(R.id.srl_more_subbranch)
    SmartRefreshLayout srlMoreSubbranch;

    private SubbranchAdapter subbranchAdapter;
    /**
     * Both coordinates start at 0 and are overwritten first from the cached customer location and
     * then by the location callback; 0 for both is taken to mean no location.
     */
    private double longitude = 0, latitude = 0;
    private String currentCity;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Constants.getCustomer() is called only when the customer is missing, because sharing and
        // the presenter's request both read Constants.cust.
        if (Constants.cust == null) {
            Constants.getCustomer();
        }
        StatService.onPageStart(this, "全部分店");
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_more_subbranch;
    }

    @NonNull
    @Override
    public MoreSubbranchPresenter createPresenter() {
        return new MoreSubbranchPresenter(this);
    }

    @Override
    public void setImmersion() {
        //初始化沉浸式布局
        getImmersion().setImmersionDarkFont(toolbar,true);
    }

    @Override
    protected void onCreateMvp() {
        // Views are bound before initView because every init step reads the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        //初始化
        setImmersion();
        initTitle();
        initRecycleView();
    }

    private void initTitle() {
        toolbarTitle.setText("全部分店");
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // throttleFirst lets only the first click in each one-second window through, so taps at
        // 0.2 s and 0.9 s open a single share.
        RxView.clicks(toolbarRightIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                shareToH5();
            }
        });
    }

    private void initRecycleView() {
        //初始化
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        currentCity = App.getContext().customerCity;
        LdyLBSHelper.getLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(BaseMapLocation baseMapLocation) {
                latitude = baseMapLocation.getLatitude();
                longitude = baseMapLocation.getLongitude();
                currentCity = baseMapLocation.getCity();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvMoreSubbranch.setLayoutManager(layoutManager);
        subbranchAdapter = new SubbranchAdapter(this);
        // This is decided from the coordinates at this point: with cached values of 0 and 0 it is
        // false, and a later location callback does not change it.
        subbranchAdapter.setHasLocation(longitude != 0 || latitude != 0);
        rcvMoreSubbranch.setAdapter(subbranchAdapter);
        //初始化刷新插件
        srlMoreSubbranch.setEnableHeaderTranslationContent(false);
        srlMoreSubbranch.setDisableContentWhenRefresh(true);
        srlMoreSubbranch.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Coordinates are sent as strings by concatenation, so 116.4 becomes "116.4" and
                // an unset 0 becomes "0.0"; true makes the presenter restart at the first page.
                getPresenter().getStoreListByLocation(true, longitude + "", latitude + "", currentCity);
            }
        });
        subbranchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false keeps the presenter's current page, so the next page is appended.
                getPresenter().getStoreListByLocation(false, longitude + "", latitude + "", currentCity);
            }
        });

        subbranchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, and a null entry opens nothing.
                SubbranchInfoBean subbranchInfoBean = subbranchAdapter.getData().get(position);
                if (subbranchInfoBean != null) {
                    MobclickAgent.onEvent(MoreSubbranchActivity.this, "discoverBranchDetailEvent");
                    Intent intent = new Intent();
                    intent.setClass(MoreSubbranchActivity.this, NewSubbranchInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole bean is passed as a Serializable under the key subbranchInfo.
                    bundle.putSerializable("subbranchInfo", subbranchInfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // This starts the first load through the refresh listener above, so it has to come after
        // setOnRefreshListener.
        srlMoreSubbranch.autoRefresh();
    }

    private void shareToH5() {
        String imageurl = Constants.getDefaultImageUrl();
        if(Constants.cust == null ){
            Constants.getCustomer();
        }
        String title = "全部门店";
        // With a business id of 42, the link is the H5 base followed by
        // /tmallStoreList?tmallShopId=42. It reads Constants.cust, so the customer check above has
        // to run first.
        String targeturl = Constants.getLdyH5Url() + "/tmallStoreList" + "?tmallShopId=" + Constants.cust.getBusinessId();
        String summary = targeturl;
        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setContent(summary);
        shareData.setImageDesc(imageurl);
        // The summary keeps the bare link, while the target link gets the common customer share
        // parameters added.
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));

        QRCodeExtra qrCodeExtra = new QRCodeExtra();
        qrCodeExtra.setQrName("全部门店");
        shareData.setExtra(qrCodeExtra);

        Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);

        SingleTipsShareDialog singleTipsShareDialog = new SingleTipsShareDialog(this);

        ShareUtil.share(MoreSubbranchActivity.this, shareData, platforms, singleTipsShareDialog,null);
    }

    @Override
    public void getStoreListByLocation(boolean isRefresh, List<SubbranchInfoBean> subbranchInfoBeanList, int total) {
        // finishRefresh runs for both refresh and load-more responses.
        srlMoreSubbranch.finishRefresh();
        // A refresh replaces the list, while a load-more appends to it.
        if (isRefresh) {
            subbranchAdapter.setNewData(subbranchInfoBeanList);
        } else {
            subbranchAdapter.addData(subbranchInfoBeanList);
        }
        // 10 is passed as the page size, together with the server's total count.
        checkLoadMore(isRefresh,subbranchAdapter,total, 10);//验证加载更多
    }

    @Override
    public void onError() {
        // Stops the refresh indicator so a failed request does not leave it spinning, and marks a
        // pending load-more as failed so it can be requested again.
        srlMoreSubbranch.finishRefresh();
        subbranchAdapter.loadMoreFail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // This ends the page timing started in onResume, so the page name must match the one used
        // there.
        StatService.onPageEnd(this, "全部分店");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests tagged with this activity are cancelled before ButterKnife nulls the views that
        // their callbacks would update.
        RequestApi.getInstance().cancleAll(this);
        ButterKnife.unbind(this);
    }
}
