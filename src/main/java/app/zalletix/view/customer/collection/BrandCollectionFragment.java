/*
 * Shows the brands the customer follows as a paged list under a pull-to-refresh layout.
 * Pull-to-refresh, the first lazy load and the adapter's load-more hook all run through loadData.
 * loadData resets or keeps mPageIndex, requests one page, then replaces or appends the rows. After
 * each success the page index moves on, and the adapter is told whether more rows remain by
 * comparing its row count with the total the server reports. A tap on a row opens that brand's
 * zone in the current customer's store.
 */
package app.zalletix.view.customer.collection;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseFragment;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

/**
 * 我的收藏 - 品牌: the followed brands, paged; a tap opens the brand zone.
 */
public class BrandCollectionFragment extends LdyBaseFragment {

    /**
     * Rows asked for in each request. The end of the list is judged from the server total, not
     * from a short page.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout mRefreshLayout;
    private BaseQuickAdapter<GoodsAllBrandBean, BaseViewHolder> mAdapter;
    /**
     * Next page to request, counting from 1. It is reset to 1 on refresh and increased after each
     * successful page.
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
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row binds the brand name and loads the logo, showing a placeholder drawable until
        // the image arrives.
        mAdapter = new BaseQuickAdapter<GoodsAllBrandBean, BaseViewHolder>(R.layout.item_brand_collection) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsAllBrandBean item) {
                helper.setText(R.id.brand_collection_name_tv, item.getBrandName());
                WelreVioImageLoader.getInstance().loadImage(item.getBrandLogo(), R.drawable.list_loading_goods2,
                        (ImageView) helper.getView(R.id.brand_collection_logo_iv));
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsAllBrandBean brand = mAdapter.getItem(position);
                // Brand and store ids are strings in the beans and are parsed to int here.
                // Constants.cust is dereferenced, so it must be set before a row can be tapped.
                UIHelper.startBrandPrefecture(mContext, BaseParser.parseInt(brand.getBrandId()),
                        BaseParser.parseInt(Constants.cust.getStoreId()), brand.getBrandName());
            }
        });
        // The listener is attached to the RecyclerView, so the adapter fires it when the user
        // scrolls to the last row.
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
        // autoRefresh shows the refresh header and fires the refresh listener, so the first load
        // takes the same path as a user's pull.
        mRefreshLayout.autoRefresh();
    }

    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            mPageIndex = 1;
        }
        RequestApi.getInstance().getBrandFavorList(String.valueOf(Constants.getCustomerId()), String.valueOf(mPageIndex),
                String.valueOf(PAGE_SIZE), new StandardCallback(mContext, true, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // The header is finished before parsing, so an exception thrown below
                        // still leaves the spinner stopped.
                        mRefreshLayout.finishRefresh();
                        List<GoodsAllBrandBean> list = JsonAnalysis.getInstance().listFromJson(
                                analysis.getStringFromResult("brandList"), GoodsAllBrandBean.class);
                        // A refresh replaces the rows even when the list is null. A later page
                        // with a null list adds nothing, but the page index still advances.
                        if (isRefresh) {
                            mAdapter.setNewData(list);
                        } else if (list != null) {
                            mAdapter.addData(list);
                        }
                        mPageIndex++;
                        // Example with a total of 23 and a page size of 10: after pages 1 and 2
                        // there are 20 rows, so loadMoreComplete keeps paging. Page 3 brings the
                        // count to 23, and loadMoreEnd shows the end footer.
                        if (mAdapter.getData().size() < analysis.getTotal()) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(int type) {
                        mRefreshLayout.finishRefresh();
                        // A failure leaves mPageIndex unchanged, so a retried load-more asks for
                        // the same page again.
                        mAdapter.loadMoreFail();
                    }
                });
    }
}
