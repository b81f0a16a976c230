/*
 * Shows a product's evaluations in a paged list with pull-to-refresh and a header of two filter
 * tabs, all and with pictures. onCreateMvp reads the product id, sets up the list, then asks the
 * presenter for the first page. The presenter answers through getItemEvaluationListSuccess or
 * getItemEvaluationListFail, passing back the isRefresh and isFirstIn flags it was given.
 * Pull-down, a tab click and reaching the list end all go through onDataPrepare, and
 * evaluationType, shared by the tabs and every request, picks which evaluations are fetched.
 */
package app.zalletix.view.evaluate;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.evaluate.ProEvaluationBean;
import app.zalletix.model.javabean.evaluate.ProEvalutionListBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ArrayUtils;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProEvalutionListActivity extends LdyBaseMvpActivity<ProEvalutionListContract.View, ProEvalutionListPresenter> implements ProEvalutionListContract.View{
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Product id sent to the presenter as a string; stays 0 when there is no intent or no
     * EXTRA_PRO_ID extra.
     */
    private int proId;
    private int evaluationType=0;//评论类型：0全部评价1有图评价

    private ProEvalutionListAdapter mAdapter;
    private View headView,emptyView;
    private TextView tvAllEvalution,tvAllPicEvalution;


    /**
     * Page statistics start here and end in onPause under the same page name, so each visible
     * stretch gives one start/end pair.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "评价详情");
    }

    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "评价详情");
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_simple_swipe_list;
    }

    @NonNull
    @Override
    public ProEvalutionListPresenter createPresenter() {
        return new ProEvalutionListPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();

        Intent intent = getIntent();
        if (intent != null) {
            proId = intent.getIntExtra("EXTRA_PRO_ID", 0);
        }
        setU1cityBaseToolBar(mToolbar, "评价详情");

        // initRecycleView must run before setListener, since it inflates the header holding the
        // two tab views that setListener attaches to; in the other order tvAllEvalution would
        // still be null.
        initRecycleView();
        setListener();
        // The only call with isFirstIn true, so the tab counts in the header are filled only from
        // this first response.
        onDataPrepare(true, true);
    }

    /**
     * Every load goes through here; isRefresh true makes the presenter restart from its first
     * page, false asks for the next one.
     */
    protected void onDataPrepare(boolean isRefresh, boolean isFirstIn) {
        getPresenter().getItemEvaluationList(isRefresh, isFirstIn, String.valueOf(proId), String.valueOf(evaluationType));
    }

    private void initRecycleView(){
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onDataPrepare(true,false);
            }
        });

        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter=new ProEvalutionListAdapter(this);
        headView= LayoutInflater.from(this).inflate(R.layout.header_proevaluationlist,null);
        tvAllEvalution= ButterKnife.findById(headView,R.id.tv_all_evalution);
        tvAllPicEvalution= ButterKnife.findById(headView,R.id.tv_all_pic_evalution);
        mAdapter.addHeaderView(headView);

        mAdapter.openLoadAnimation();

        emptyView= LayoutInflater.from(this).inflate(R.layout.layout_base_empty_view,null);
        ((ImageView)emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.empty_image_article);
        ((TextView)emptyView.findViewById(R.id.tv_empty)).setText("暂时还没有评论哦~");
        mAdapter.setEmptyView(emptyView);
        mAdapter.isUseEmpty(false);// 数据返回前先不显示空view

        mAdapter.setLoadMoreView(new SimpleLoadMoreView());

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off while a page is appended, so a refresh cannot
                // restart paging in the middle of a load; both result callbacks switch it back on.
                mRefreshLayout.setEnableRefresh(false);

                onDataPrepare(false,false);
            }
        }, mRecyclerView);
    }

    private void setListener(){
        tvAllEvalution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAllEvalution.setBackgroundResource(R.drawable.bg_textview_corners_orangebg);
                tvAllEvalution.setTextColor(Color.parseColor("#ffffff"));
                tvAllPicEvalution.setBackgroundResource(R.drawable.bg_textview_corners_graybg);
                tvAllPicEvalution.setTextColor(getResources().getColor(R.color.normal_text_color));

                // Set before reloading so the request carries the new filter; isRefresh true
                // replaces the list starting from page one.
                evaluationType=0;

                onDataPrepare(true,false);
            }
        });

        tvAllPicEvalution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAllPicEvalution.setBackgroundResource(R.drawable.bg_textview_corners_orangebg);
                tvAllPicEvalution.setTextColor(Color.parseColor("#ffffff"));
                tvAllEvalution.setBackgroundResource(R.drawable.bg_textview_corners_graybg);
                tvAllEvalution.setTextColor(getResources().getColor(R.color.normal_text_color));

                evaluationType=1;

                onDataPrepare(true,false);
            }
        });
    }

    @Override
    public void getItemEvaluationListSuccess(boolean isRefresh, boolean isFirstIn, ProEvalutionListBean data) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        // From the first answer on, an adapter with no rows shows the empty view.
        mAdapter.isUseEmpty(true);

        // Tab counts are filled only on the first load and only when some evaluations have
        // pictures; otherwise the tabs keep the visibility the header layout gives them.
        if(isFirstIn&&data!=null&&data.getPicEvaluationTotal()>0){//有图评价
            tvAllEvalution.setText(String.format("全部(%s)",data.getEvaluationTotal()));
            tvAllEvalution.setVisibility(View.VISIBLE);
            tvAllPicEvalution.setText(String.format("有图(%s)",data.getPicEvaluationTotal()));
            tvAllPicEvalution.setVisibility(View.VISIBLE);
        }

        if (data != null) {
            if(!ArrayUtils.isEmpty(data.getEvaluationList())){
                // Copied into a growable ArrayList because Arrays.asList is fixed-size, so the
                // adapter can append later pages to the list it was given on refresh.
                List<ProEvaluationBean> proEvaluationList = new ArrayList<>(Arrays.asList(data.getEvaluationList()));

                if (ListUtils.isEmpty(proEvaluationList)) {
                    return;
                }

                for(int i=0;i<proEvaluationList.size();i++){
                    // Marks whether the item came with the first load; the adapter adds its
                    // picture grid divider once per grid view, whatever this flag.
                    proEvaluationList.get(i).setFirstIn(isFirstIn);
                }

                if (isRefresh) {
                    mAdapter.setNewData(proEvaluationList);
                } else {
                    mAdapter.addData(proEvaluationList);
                }
                // checkLoadMore, from the base activity, receives the total count and the
                // presenter's page size once the rows are in place.
                checkLoadMore(isRefresh, mAdapter, data.getEvaluationTotal(), getPresenter().getPageSize());
            }else{
                // An empty page clears the list only on refresh; loadMoreEnd then marks that there
                // is nothing more to load.
                if (isRefresh) {
                    mAdapter.setNewData(new ArrayList<>());
                }
                mAdapter.loadMoreEnd();
            }
        } else {
            // A null body during load-more leaves the list and the load-more state as they are.
            if (isRefresh&&mAdapter!=null) {
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.isUseEmpty(true);
            }
        }
    }

    @Override
    public void getItemEvaluationListFail(boolean isRefresh, String status) {
        // Like success, failure re-enables pull-to-refresh and ends the refresh animation.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        /*清空列表*/
        mAdapter.setNewData(new ArrayList<>());
        // The list is cleared whatever isRefresh is, so a failed load-more also removes the pages
        // already shown, and the empty view appears.
        mAdapter.isUseEmpty(true);
    }
}
