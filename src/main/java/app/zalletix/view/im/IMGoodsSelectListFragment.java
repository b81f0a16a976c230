/*
 * Lists the goods of one list type in pages so they can be picked for a chat. Refresh and load
 * more call the presenter with an empty keyword and this tab's type; answers come back to
 * getGoodsListSuccess, which replaces or appends rows and lets the base class decide on load more.
 * The selection itself lives in the IGoodsSelectListener set by the host; this fragment only asks
 * it and redraws. When the selection changes elsewhere, the host calls refresh or setNeedToRefresh
 * so the check boxes redraw when this tab is next visible.
 */
package app.zalletix.view.im;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.IMGoodsListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * One tab of the goods picker (bought, cart or favourites, by list type), paged. A check box
 * selects the goods through the host's selection; a tap opens the goods.
 */
public class IMGoodsSelectListFragment extends LdyBaseMvpFragment<IMGoodsSelectContract.View, IMGoodsSelectPresenter>
        implements IMGoodsSelectContract.View {

    private static final String TYPE_KEY = "typeKey";

    /**
     * Read from the arguments, 0 when there are none, and sent with every list request.
     */
    private int mType;
    private SmartRefreshLayout mRefreshLayout;
    private IMGoodsSelectAdapter mAdapter;
    private IGoodsSelectListener mGoodsSelectListener;
    /**
     * Set by the host while this tab is hidden; refresh clears it.
     */
    private boolean mNeedToRefresh;

    public static IMGoodsSelectListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        IMGoodsSelectListFragment fragment = new IMGoodsSelectListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * May be called before or after the view exists: the adapter takes the listener now, or in
     * onViewCreatedMvp from the stored field.
     */
    public void setGoodsSelectListener(IGoodsSelectListener listener) {
        mGoodsSelectListener = listener;
        if (mAdapter != null) {
            mAdapter.setListener(listener);
        }
    }

    /**
     * Redraws the check boxes from the current selection.
     */
    public void refresh() {
        // Cleared first so onVisible doesn't redraw a second time.
        mNeedToRefresh = false;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for a redraw the next time this tab is shown.
     */
    public void setNeedToRefresh(boolean needToRefresh) {
        mNeedToRefresh = needToRefresh;
    }

    @NonNull
    @Override
    public IMGoodsSelectPresenter createPresenter() {
        return new IMGoodsSelectPresenter(mContext);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_collection_list;
    }

    @Override
    protected void onViewCreatedMvp() {
        mType = getArguments() == null ? 0 : getArguments().getInt(TYPE_KEY);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.collection_srl);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.collection_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts without data; the first page arrives through the auto refresh in lazyLoadData.
        mAdapter = new IMGoodsSelectAdapter(null);
        mAdapter.setListener(mGoodsSelectListener);
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().getGoodsList("", mType, true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().getGoodsList("", mType, false);
            }
        }, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = mAdapter.getItem(position);
                // Only the check box toggles the selection, and the row is redrawn only when the
                // listener reports a change; when it returns false the box stays as drawn.
                if (view.getId() == R.id.check_iv && mGoodsSelectListener != null
                        && mGoodsSelectListener.onSelectChange(item.getLocalItemId(), item)) {
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = mAdapter.getItem(position);
                UIHelper.startGoodsDetail(mContext, item.getLocalItemId(), String.valueOf(item.getStoreId()));
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // autoRefresh runs the refresh listener, so the first load takes the same path as a pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Redraws that were asked for while hidden happen here.
        if (mNeedToRefresh) {
            refresh();
        }
    }

    @Override
    public void getGoodsListSuccess(IMGoodsListBean bean, boolean isRefresh) {
        mRefreshLayout.finishRefresh();
        // With no list, a refresh clears the rows and load more ends; passing isRefresh to
        // loadMoreEnd hides the load-more footer after an empty refresh.
        if (bean == null || bean.getItemList() == null) {
            if (isRefresh) {
                mAdapter.setNewData(null);
            }
            mAdapter.loadMoreEnd(isRefresh);
            return;
        }
        if (isRefresh) {
            mAdapter.setNewData(bean.getItemList());
        } else {
            mAdapter.addData(bean.getItemList());
        }
        // The base class compares the total with the page size to keep or end load more.
        checkLoadMore(isRefresh, mAdapter, bean.getTotal(), getPresenter().getPageSize());
    }
}
