/*
 * Lets the user search goods by keyword, choose up to four of them and send the choice back over
 * EventBus. A sticky IMGoodsSelectEvent with receiver 2 supplies the starting selection. A keyword
 * sent from the keyboard starts a refresh that asks the presenter for the first page, scrolling to
 * the end asks for the next page, and getGoodsListSuccess fills the adapter. The adapter checks
 * and changes the selection through isSelected and onSelectChange. Leaving by back or destroy
 * posts one receiver 1 event carrying the selection, guarded by mHadSendResult.
 */
package app.zalletix.view.im;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.model.event.IMGoodsSelectEvent;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.IMGoodsListBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ClearEditText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMGoodsSearchActivity extends LdyBaseActivity implements IGoodsSelectListener, IMGoodsSelectContract.View {

    @Bind(R.id.search_cet)
    ClearEditText mSearchCet;
    @Bind(R.id.top_ll)
    LinearLayout mTopLl;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private IMGoodsSelectAdapter mAdapter;
    private IMGoodsSelectPresenter mPresenter;

    private int mDataType; //数据类型
    private String mKeyWord;  //搜索关键字
    /**
     * Set to the total from a refresh, then lowered after each page by how far that page fell
     * short of a full page, and passed to checkLoadMore.
     */
    private int mTotal = 0;
    /**
     * Assigned only in onEvent from the incoming sticky event; selecting and checking items read
     * it directly, so they rely on that event having been delivered.
     */
    private ArrayList<GoodsBean> mSelectedList;
    /**
     * Both finishActivity and onDestroy post the result, and this flag makes sure it goes out only
     * once.
     */
    private boolean mHadSendResult; //是否已发送数据

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mTopLl, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_im_goods_search;
    }

    @Override
    protected void onCreate() {
        // Registering comes first because a sticky event is delivered on registration, which sets
        // the selection before any item can be tapped.
        EventBus.getDefault().register(this);
        setImmersion();
        initViews();
        mPresenter = new IMGoodsSelectPresenter(this);
        mPresenter.attachView(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(IMGoodsSelectEvent event) {
        // The event is removed whatever its receiver, so it is not delivered again to a later
        // subscriber.
        if (event.getReceiver() == 2) {
            mSelectedList = event.getDataList();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back is handled; returning true consumes it so that
        // finishActivity, not the default back handling, closes the screen and posts the result.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishActivity();
            return true;
        }
        return false;
    }

    private void queryData(boolean isRefresh) {
        if (mPresenter != null) {
            mPresenter.getGoodsList(mKeyWord, mDataType, isRefresh);
        }
    }

    private void initViews() {
        mDataType = getIntent().getIntExtra("dataType", 0);
        mSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers the keyboard's send action and a hardware enter key; event is null for
                // keyboard actions, hence the check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Blank input keeps the old keyword and list but still hides the keyboard;
                    // autoRefresh fires the refresh listener, which queries the first page.
                    if (!StringUtils.isEmpty(mSearchCet.getText().toString())) {
                        mKeyWord = mSearchCet.getText().toString().trim();
                        mRefreshLayout.autoRefresh();
                    }

                    hideSoftKeyBoard();
                }
                return false;
            }
        });
        //刷新UI设置
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
                queryData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data, so the custom empty view shows until results arrive.
        mAdapter = new IMGoodsSelectAdapter(null);
        mAdapter.setListener(this);
        mAdapter.openLoadAnimation();
        //自定义空数据页面
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_custom_default, null);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无商品！");
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull to refresh is switched off while a next page loads so a first-page query
                // cannot overlap it; getGoodsListSuccess switches it back on.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
        //item 控件点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.check_iv:
                        GoodsBean item = mAdapter.getItem(position);
                        // onSelectChange returns false when the limit of four blocks a new pick,
                        // and the row is redrawn only when the selection changed.
                        if (onSelectChange(item.getLocalItemId(), item)) {
                            mAdapter.notifyItemChanged(position);
                        }
                        break;
                }
            }
        });
        //商品详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = mAdapter.getItem(position);
                UIHelper.startGoodsDetail(mContext, item.getLocalItemId(), String.valueOf(item.getStoreId()));
            }
        });
    }

    private void finishActivity() {
        if (!mHadSendResult) {
            mHadSendResult = true;
            IMGoodsSelectEvent result = new IMGoodsSelectEvent();
            result.setReceiver(1); //返回事件
            result.setDataList(mSelectedList);
            EventBus.getDefault().post(result);
        }
        finishAnimation();
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finishActivity();
    }

    @Override
    public boolean onSelectChange(String goodsID, GoodsBean mGoodsBean) {
        // With four chosen, a new id is refused with a toast, while an id already chosen still
        // goes on to be removed.
        if (mSelectedList.size() == 4 && !isSelected(goodsID)) {
            showToast("最多选择4个商品");
            return false;
        }
        if (isSelected(goodsID)) {
            // Items are matched by local item id, and only the first match is removed.
            for (int i = 0; i < mSelectedList.size(); i++) {
                if (mSelectedList.get(i).getLocalItemId().equals(goodsID)) {
                    mSelectedList.remove(i);
                    return true;
                }
            }
        } else {
            mSelectedList.add(mGoodsBean);
            return true;
        }
        return true;
    }

    @Override
    public boolean isSelected(String goodsID) {
        boolean isSelected = false;
        for (int i = 0; i < mSelectedList.size(); i++) {
            if (mSelectedList.get(i).getLocalItemId().equals(goodsID)) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    @Override
    public void getGoodsListSuccess(IMGoodsListBean bean, boolean isRefresh) {
        // Runs after every successful reply, including a load-more one, undoing the switch-off
        // made when loading more.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        int pageSize = mPresenter.getPageSize();
        int requestListSize;
        if (bean != null && !ListUtils.isEmpty(bean.getItemList())) {
            requestListSize = bean.getItemList().size();
            if (isRefresh) {
                mTotal = bean.getTotal();
                mAdapter.setNewData(bean.getItemList());
            } else {
                mAdapter.addData(bean.getItemList());
            }
            // Example: total 25 with page size 10; a full page of 10 leaves 25, and a page of only
            // 4 lowers it to 19.
            mTotal -= (pageSize - requestListSize);
            checkLoadMore(isRefresh, mAdapter, mTotal, mPresenter.getPageSize());
        } else {
            // An empty reply to a refresh clears the list and shows the empty view; to a load-more
            // it marks the end of the list.
            if (isRefresh) {
                mTotal = 0;
                mAdapter.setNewData(null);
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers a screen closed without back or the back button, so the caller still gets the
        // selection.
        if (!mHadSendResult) {
            mHadSendResult = true;
            IMGoodsSelectEvent result = new IMGoodsSelectEvent();
            result.setReceiver(1); //返回事件
            result.setDataList(mSelectedList);
            EventBus.getDefault().post(result);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.detachView();
        }
        // Unregistering stops further events reaching this instance, and unbind then clears the
        // view fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

}
