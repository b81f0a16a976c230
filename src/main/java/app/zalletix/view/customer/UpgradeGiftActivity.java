/*
 * Shows the gift packages for one VIP level as a three-column grid under a header, with pull to
 * refresh and a help dialog. onCreateMvp wires up the views and then calls autoRefresh. Its
 * refresh listener asks the presenter for the list of the level passed in the intent. The
 * presenter answers through the success or failure callback, and both end the refresh. The empty
 * view stays hidden until the first successful load, so '暂无礼包' never shows before data arrives.
 */
package app.zalletix.view.customer;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.customer.GiftBean;
import app.zalletix.view.customView.SimpleCloseableDialog;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class UpgradeGiftActivity extends LdyBaseMvpActivity<UpgradeGiftContract.View, UpgradeGiftPresenter> implements UpgradeGiftContract.View,View.OnClickListener {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private UpgradeAdapter mAdapter;
    private View headView;
    private SimpleCloseableDialog upgradeGiftReadmeDialog;
    /**
     * Level from EXTRA_VIP_LEVEL, or -1 when the extra is missing. It is read once in
     * initRefreshLayout and reused by every refresh.
     */
    private int vipLevel;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_upgrade_gift;
    }

    @Override
    protected void onCreateMvp() {
        // Order matters: the refresh listener, the level, and the adapter used by the result
        // callbacks are all set up before autoRefresh starts the first load.
        setImmersion();
        initTitle();
        initRefreshLayout();
        initRecyclerView();
        mRefreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        vipLevel =  getIntent().getIntExtra("EXTRA_VIP_LEVEL",-1);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Content touches are disabled during a refresh, and the pulled header does not push the
        // list down.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData();
            }
        });
    }

    private void initRecyclerView(){
        mAdapter = new UpgradeAdapter(R.layout.item_upgrade_gift);
        headView = LayoutInflater.from(this).inflate(R.layout.head_upgrade_gift,null);
        mAdapter.addHeaderView(headView);
        // setHeaderAndEmpty(true) keeps the header visible above the empty view when the list is
        // empty.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        mAdapter.bindToRecyclerView(mRecyclerView);

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        emptyView.setBackgroundResource(R.color.white);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyIv.setImageResource(R.drawable.empty_image_article);
        emptyTv.setText("暂无礼包");
        mAdapter.setEmptyView(emptyView);
        // The empty view is set but switched off until getPackageByLevelListSuccess turns it on.
        mAdapter.isUseEmpty(false);
    }

    private void queryData(){
        getPresenter().getPackageByLevelList(vipLevel);
    }

    @Override
    public void getPackageByLevelListSuccess(List<GiftBean> giftBean) {
        // The new list replaces the old one, and an empty list now shows the empty view.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        mAdapter.setNewData(giftBean);
    }

    @Override
    public void getPackageByLevelListFail() {
        // Failure only ends the refresh and leaves the list and the empty-view state unchanged.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
    }

    @NonNull
    @Override
    public UpgradeGiftPresenter createPresenter() {
        return new UpgradeGiftPresenter(this);
    }

    private void initTitle() {
        setU1cityBaseToolBar(mToolbar, "升级礼包");
        mToolbarRightIv.setVisibility(View.VISIBLE);
        mToolbarRightIv.setImageResource(R.drawable.ic_help);
        mToolbarRightIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_right_iv:
                showUpgradeGiftReadmeDialog();
                break;
            default:break;
        }
    }

    private void showUpgradeGiftReadmeDialog() {
        // The help dialog is built once with its content layout and reused on later taps.
        if (upgradeGiftReadmeDialog == null) {
            upgradeGiftReadmeDialog = new SimpleCloseableDialog(this);
            upgradeGiftReadmeDialog.setContent(R.layout.dialog_content_upgrade_readme);
        }
        upgradeGiftReadmeDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under the same name, so the statistics pair
        // each start with its end.
        StatService.onPageStart(this, "升级礼包");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "升级礼包");
    }
}
