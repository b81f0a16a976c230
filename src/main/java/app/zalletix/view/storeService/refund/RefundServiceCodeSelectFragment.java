/*
 * Lists the service codes of one order that can be refunded, lets the user tick the enabled ones
 * singly or all at once, and passes the chosen ids to the refund application screen. The order id
 * travels in the arguments from newInstance and is read back in onViewCreatedMvp. The first lazy
 * load starts an automatic refresh, whose listener asks the presenter for the list, and the
 * presenter answers through showData. The counters total and selectNum, the adapter's data and the
 * select-all checkbox are kept in step by the checkbox listener, changeState and checkIsAllSelect.
 */
package app.zalletix.view.storeService.refund;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpFragment;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.storeService.ServiceCodeListBean;
import app.zalletix.utils.DividerItemDecoration;
import app.zalletix.utils.EmptyViewHelper;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RefundServiceCodeSelectFragment extends LdyBaseMvpFragment<RefundServiceCodeSelectContract.View, RefundServiceCodeSelectPresenter> implements RefundServiceCodeSelectContract.View {
    @Bind(R.id.tv_code_select_hint)
    TextView mTvCodeHint;
    @Bind(R.id.cb_code_select)
    CheckBox mCbSelectAll;
    @Bind(R.id.tv_code_select)
    TextView mTvSelectAll;
    @Bind(R.id.bt_code_select)
    Button mBtCodeSelect;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private ServiceCodeAdapter mAdapter;
    private String orderId;
    /**
     * Number of ticked enabled rows, compared against total to drive the select-all checkbox.
     */
    private int selectNum;
    /**
     * Number of rows whose isEnabled parses to 1, recomputed on each load in showData.
     */
    private int total;

    /**
     * Reused buffer of chosen service code ids, rebuilt on every confirm click.
     */
    private List<String> selectList = new ArrayList<>();

    /**
     * The orderId argument is read back in onViewCreatedMvp; without it orderId stays null and is
     * sent as null in the request.
     */
    public static RefundServiceCodeSelectFragment newInstance(@NonNull String orderId) {
        RefundServiceCodeSelectFragment fragment = new RefundServiceCodeSelectFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_refund_service_code_select;
    }

    @Override
    protected void onViewCreatedMvp() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
        initViews();
    }

    /**
     * Resets the selection state and sets up the list before any data arrives.
     */
    private void initViews() {
        selectNum = 0;
        mCbSelectAll.setChecked(false);
        mTvSelectAll.setText("全选");
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getEnableReturnServiceCodeList();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(getItemDecoration());
        mAdapter = new ServiceCodeAdapter();
        mAdapter.openLoadAnimation();
        EmptyViewHelper emptyViewHelper = new EmptyViewHelper(mContext).setImage(R.drawable.ic_wodfuwu).setTitle("暂无可选服务");
        mAdapter.setEmptyView(emptyViewHelper.getEmptyView());
        // Keeps the empty placeholder hidden until the first response; showData switches it on so
        // that an empty result shows it.
        mAdapter.isUseEmpty(false);
        // Marks load-more as ended, since each refresh replaces the whole list.
        mAdapter.loadMoreEnd();

        mRecyclerView.setAdapter(mAdapter);
        setListener();
    }

    private RecyclerView.ItemDecoration getItemDecoration() {
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), 1);
        divider.setDrawable(getResources().getDrawable(R.drawable.bg_divider_1_dark));
        return divider;
    }

    private void setListener() {
        mCbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectNum = isChecked ? total : 0;
                List<ServiceCodeListBean.ServiceCodeBean> serviceCodeBeanList = mAdapter.getData();
                if (!ListUtils.isEmpty(serviceCodeBeanList)) {
                    for (ServiceCodeListBean.ServiceCodeBean serviceCodeBean : serviceCodeBeanList) {
                        if (BaseParser.parseInt(serviceCodeBean.getIsEnabled()) == 1)
                            serviceCodeBean.setCheck(isChecked);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast("暂无可选服务");
                }
            }
        });

        mBtCodeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectList.clear();
                List<ServiceCodeListBean.ServiceCodeBean> serviceCodeBeanList = mAdapter.getData();
                for (ServiceCodeListBean.ServiceCodeBean serviceCodeBean : serviceCodeBeanList) {
                    if (serviceCodeBean.isCheck()) {
                        selectList.add(serviceCodeBean.getServiceCodeId());
                    }
                }
                if (ListUtils.isEmpty(selectList)) {
                    showToast("请选择取消的服务");
                } else {
                    UIHelper.goServiceRefundApply(getActivity(), orderId, getJsonFromList(selectList), "");
                    getActivity().finish();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                changeState(position);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_item_service_code:
                        changeState(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        mRefreshLayout.autoRefresh();
    }

    @NonNull
    @Override
    public RefundServiceCodeSelectPresenter createPresenter() {
        return new RefundServiceCodeSelectPresenter(mContext);
    }

    private void getEnableReturnServiceCodeList() {
        getPresenter().getEnableReturnServiceCodeList("" + Constants.getCustomerId(), orderId);
    }

    /**
     * Toggles one row, ignoring rows whose isEnabled parses to 0, then updates the counter with
     * the row's new state. Both the row click and the icon click come here.
     */
    private void changeState(int position) {
        List<ServiceCodeListBean.ServiceCodeBean> serviceCodeBeanList = mAdapter.getData();
        if (BaseParser.parseInt(serviceCodeBeanList.get(position).getIsEnabled()) != 0) {
            serviceCodeBeanList.get(position).setCheck(!serviceCodeBeanList.get(position).isCheck());
            mAdapter.notifyDataSetChanged();
            checkIsAllSelect(serviceCodeBeanList.get(position).isCheck());
        }
    }

    /**
     * Only the two ends move the checkbox: reaching total ticks it, and reaching zero or below
     * unticks it. Example: with total 3 and two rows ticked, ticking a third gives selectNum 3, so
     * the checkbox ticks, and its listener re-marks all three and sets selectNum to 3 again.
     * Unticking one from there leaves selectNum at 2 and the checkbox as it was.
     */
    private void checkIsAllSelect(boolean check) {
        if (check)
            selectNum++;
        else
            selectNum--;
        if (selectNum == total) {
            mCbSelectAll.setChecked(true);
        } else if (selectNum <= 0) {
            mCbSelectAll.setChecked(false);
        }
    }

    @Override
    public void showData(ServiceCodeListBean bean) {
        // Counters and checkbox are reset before the new data arrives; if the box was ticked,
        // unticking it here clears the old rows through the checkbox listener before they are
        // replaced.
        total = 0;
        selectNum = 0;
        mCbSelectAll.setChecked(false);
        mRefreshLayout.setEnableRefresh(true);
        // Ends the refresh animation started by autoRefresh or by a pull.
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);

        if (bean != null) {
            StringUtils.setText(mTvCodeHint, bean.getReturnTips());
            mAdapter.setNewData(bean.getServiceCodeList());
            // total counts only rows whose isEnabled parses to exactly 1.
            for (ServiceCodeListBean.ServiceCodeBean serviceCodeBean : mAdapter.getData()) {
                if (BaseParser.parseInt(serviceCodeBean.getIsEnabled()) == 1) {
                    total++;
                }
            }
        } else {
            // A null result still replaces the list, so the now-enabled empty view appears.
            mAdapter.setNewData(new ArrayList<ServiceCodeListBean.ServiceCodeBean>());
        }
    }

    /**
     * Serializes the ids as a JSON array string, for example ids 12 and 15 give ["12","15"], and
     * an empty list gives [].
     */
    public String getJsonFromList(List<String> list) {
        JSONArray array = new JSONArray();
        for (String data : list) {
            array.put(data);
        }
        return array.toString();
    }
}
