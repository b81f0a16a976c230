/*
 * Shows a paged list of replies to the current customer's comments, with pull-to-refresh and
 * load-more. A pull, or the automatic refresh at start, asks the presenter for page one, and
 * reaching the end of the list asks for the next page. The presenter then calls
 * getCommentReplyList with the data and total, or calls onRequestError. Pull-to-refresh is turned
 * off while a load-more runs and turned back on by either callback, so the two never request at
 * once. Tapping an item's content area opens DynamicDetailActivity for that item.
 */
package app.zalletix.view.comment;

import android.content.Intent;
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
import app.zalletix.model.javabean.comment.CommenReplyBean;
import app.zalletix.view.guiderTalking.DynamicDetailActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CommentReplyActivity extends LdyBaseMvpActivity<CommentReplyContract.View, CommentReplyPresenter> implements CommentReplyContract.View {
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.comment_reply_recy)
    RecyclerView mRecycleView;

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private CommentReplyAdapter mAdapter;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "评论回复");
        initView();

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_commentreply_list;
    }

    /**
     * Sets the refresh listener and the adapter before autoRefresh, since the refresh triggers the
     * first request and its callback writes into mAdapter.
     */
    public void initView() {

        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
                getCommentReplyList(true);
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        initAdapter();
        //刷新数据
        mRefreshLayout.autoRefresh();

    }

    private void initAdapter() {
        mAdapter = new CommentReplyAdapter(R.layout.item_commentreply, this);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.openLoadAnimation();
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // The empty view is set now but held back by isUseEmpty(false) until the first result
        // arrives, so the screen stays blank instead of saying there is no content while page one
        // loads.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default,null);
        emptyView.setBackgroundResource(R.color.white);
        TextView emptyTv=(TextView) emptyView.findViewById(R.id.empty_view_tv);
        ImageView emptyIv =(ImageView) emptyView.findViewById(R.id.empty_view_iv);
        emptyIv.setImageResource(R.drawable.empty_image_article);
        emptyTv.setText("暂无内容,先去别的地方逛逛吧~");
        mAdapter.setEmptyView(emptyView);
        //初始化数据源是空的时候是否显示emptyview
        mAdapter.isUseEmpty(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_dynamicdetail://动态详情
                        Intent intent = new Intent(CommentReplyActivity.this, DynamicDetailActivity.class);
                        // The tapped item's dynamic id is sent as a string extra, built by
                        // concatenation.
                        intent.putExtra("dynamicId", "" + mAdapter.getData().get(position).getDynamicId());
                        CommentReplyActivity.this.startActivity(intent, false);
                        break;
                    default:
                        break;
                }
            }
        });
        //上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Disabled here and re-enabled in both getCommentReplyList and onRequestError.
                mRefreshLayout.setEnableRefresh(false);
                getCommentReplyList(false);
            }
        }, mRecycleView);
    }

    /**
     * true restarts paging at the first page; false asks for the next page.
     */
    private void getCommentReplyList(boolean isRefresh) {
        getPresenter().getCommentReplyList(isRefresh);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking pairs the start call in onResume with the end call in onPause under the
        // same page name.
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "评论回复");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "评论回复");
    }
    @Override
    public void getCommentReplyList(List<CommenReplyBean> commenReplyBeans, int total, boolean isRefresh) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A refresh that returns an empty list replaces the data, so the empty view shows; an
        // empty load-more page leaves the data unchanged.
        mAdapter.isUseEmpty(true);
        if (isRefresh) {
            mAdapter.setNewData(commenReplyBeans);
        } else {
            if (!ListUtils.isEmpty(commenReplyBeans)) {
                mAdapter.addData(commenReplyBeans);
            }
        }
        // Paging state goes to checkLoadMore with the server total and the presenter's page size.
        checkLoadMore(isRefresh, mAdapter, total, getPresenter().getPageSize());
    }


    @NonNull
    @Override
    public CommentReplyPresenter createPresenter() {
        return new CommentReplyPresenter(this);
    }

    @Override
    public void onRequestError(String msg) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Only a load-more in progress is marked failed, which lets the user retry it; a failed
        // refresh just stops the spinner.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

}
