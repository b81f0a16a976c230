/*
 * Shows the customer's favourite goods in a two-column grid with pull-to-refresh and paging.
 * Refresh, the first lazy load and load-more share loadData, which restarts or continues from
 * mPageIndex and replaces or appends the parsed goods. After each success the page index advances,
 * and paging ends once the adapter holds as many rows as the server's total. Tapping a cell opens
 * that goods' detail by its local item id.
 */
package app.zalletix.view.customer.collection;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseFragment;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

/**
 * 我的收藏 - 商品: the favourite goods in a two-column grid, paged; a tap opens the goods.
 */
public class GoodsCollectionFragment extends LdyBaseFragment {

    /**
     * Page size sent with each request. The last page is detected from the total, not from this
     * size.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout mRefreshLayout;
    private GoodsCollectionAdapter mAdapter;
    /**
     * Next page to request, counting from 1. Refresh sets it back to 1.
     */
    private int mPageIndex = 1;

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_collection_list;
    }

    @Override
    protected void onViewCreated() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.collection_srl);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.collection_rv);
        // Two cells per row, so one page of 10 fills five rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter starts with no data, and the first refresh fills it through setNewData.
        mAdapter = new GoodsCollectionAdapter(null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen is keyed by the goods' local item id.
                UIHelper.startGoodsDetail(mContext, mAdapter.getItem(position).getLocalItemId());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerView);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true);
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // The first visible load runs as a refresh through the header, which also resets the page.
        mRefreshLayout.autoRefresh();
    }

    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            mPageIndex = 1;
        }
        RequestApi.getInstance().getNewCustomerFavorList(String.valueOf(Constants.getCustomerId()), String.valueOf(mPageIndex),
                String.valueOf(PAGE_SIZE), new StandardCallback(mContext, true, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // Finishing the header first keeps it from hanging if parsing throws.
                        mRefreshLayout.finishRefresh();
                        List<GoodsBean> list = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("itemList"), GoodsBean.class);
                        // A refresh replaces the rows even with a null list. A further page adds
                        // only a non-null list.
                        if (isRefresh) {
                            mAdapter.setNewData(list);
                        } else if (list != null) {
                            mAdapter.addData(list);
                        }
                        mPageIndex++;
                        // For example, with a total of 15, the first page of 10 keeps load-more
                        // open, and the second page of 5 reaches 15 and ends it.
                        if (mAdapter.getData().size() < analysis.getTotal()) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(int type) {
                        mRefreshLayout.finishRefresh();
                        // The page index stays put on failure, so retrying load-more re-requests
                        // the same page.
                        mAdapter.loadMoreFail();
                    }
                });
    }
}
