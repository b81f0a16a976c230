/*
 * Bottom dialog listing stores where a bargain item can be picked up, with pull-to-refresh, paged
 * loading and a call button on each row. It is the view for AddressPresenter. setData caches the
 * query and requests the first page, and refresh and load-more repeat that request with the cached
 * values. The presenter answers through getEnableStorePickList, which replaces or appends rows and
 * updates the load-more state. Tapping a row hands its StoreBean to OnAddressSelectListener and
 * closes the dialog. The phone button goes through a confirm dialog and a CALL_PHONE permission
 * request. setData relies on addressPresenter, which is only assigned in initData.
 */
package app.zalletix.view.bargain.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.R;
import app.zalletix.model.javabean.StoreBean;
import app.zalletix.view.customView.CallConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.widget.BaseDialog;

import java.util.List;

/**
 * 砍价门店列表弹框
 *
 */

public class BarginStoreListDialog extends BaseDialog implements AddressContract.View {
    @Bind(R.id.rcy_store)
    RecyclerView rcyStore;
    @Bind(R.id.srl_store)
    WelreVioSwipeRefreshLayout srlStore;
    private Context mContext;
    private BarginStoreListAdatper mAdapter;
    /**
     * These query values are cached by setData so that refresh and load-more resend exactly the
     * same query.
     */
    private String longitude;
    private String latitude;
    private String currentCity;
    private String storeId;
    private String jsonItemId;
    private AddressPresenter addressPresenter;
    /**
     * Created on the first call request and reused afterwards.
     */
    private CallConfirmDialog confirmDialog;
    /**
     * When this is null, tapping a row does nothing and the dialog stays open.
     */
    private OnAddressSelectListener onAddressSelectListener;
    // 当前弹框要呼叫的号码，弹框复用时随每次调用更新
    private String callTelephone;


    /**
     * ButterKnife.bind runs here, before init, so any use of rcyStore and srlStore during init
     * finds them already assigned. The window is sized the same way as the address dialog: full
     * width and two thirds of the display height.
     */
    public BarginStoreListDialog(Activity context) {
        super(context, R.layout.layout_bargin_dialog_store_list_view, R.style.dialog_bottom);
        this.mContext = context;
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DimensUtil.getDisplayWidth(context);
            lp.height = DimensUtil.getDisplayHeight(context) * 2 / 3;
            window.setAttributes(lp);
        }
        ButterKnife.bind(this, this);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter gets this dialog as its view, so its results arrive in
        // getEnableStorePickList and getDeliveryDetailList.
        addressPresenter = new AddressPresenter(mContext, this);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rcyStore.setLayoutManager(layoutManager);
        mAdapter = new BarginStoreListAdatper(mContext);
        mAdapter.openLoadAnimation();
        rcyStore.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onAddressSelectListener != null) {
                    // position indexes the adapter's data list directly. Selection is reported
                    // before dismiss, and only when a listener is set.
                    onAddressSelectListener.onAddressSelect(mAdapter.getData().get(position));
                    dismiss();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The telephone may be empty; toCall checks for that and shows a toast instead of
                // the confirm dialog.
                toCall(mAdapter.getData().get(position).getTelephone());
            }
        });

        srlStore.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isRefresh true makes getEnableStorePickList replace the rows and stop the
                // refresh indicator.
                addressPresenter.getEnableStorePickList(true, longitude, latitude, currentCity, storeId, jsonItemId);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // isRefresh false makes the response append to the current rows.
                addressPresenter.getEnableStorePickList(false, longitude, latitude, currentCity, storeId, jsonItemId);
            }
        });

    }

    /**
     * Stores the query and immediately requests a fresh first page with it.
     */
    public void setData(String longitude, String latitude, String currentCity, String storeId, String jsonItemId) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.currentCity = currentCity;
        this.storeId = storeId;
        this.jsonItemId = jsonItemId;
        addressPresenter.getEnableStorePickList(true, longitude, latitude, currentCity, storeId, jsonItemId);
    }

    private void toCall(final String telephone) {
        // An empty number ends here with a toast, and no confirm dialog is created or shown.
        if (StringUtils.isEmpty(telephone)) {
            ToastUtil.showToast(mContext, "无法获取门店联系电话~");
            return;
        }
        if (confirmDialog == null) {
            // Listeners are attached only once, on creation. Per-call data goes through
            // callTelephone instead of the captured parameter, so later calls with a new number
            // still work.
            confirmDialog = new CallConfirmDialog(context);
            confirmDialog.setKeepText("呼叫");
            confirmDialog.setKeepTextColor(Color.parseColor("#ff5252"));
            confirmDialog.setKeepListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_CALL dials without further user input and needs CALL_PHONE. The
                    // intent is built first and started only after the permission request
                    // succeeds.
                    final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callTelephone));
                    new U1CityPermission.Builder(context).setListener(new
                            OnPermissionListener() {
                        @Override
                        public void onPermissionSuccessful() {
                            context.startActivity(intent);
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onPermissionFailure() {
                            // The confirm dialog closes whether the permission is granted or
                            // refused.
                            confirmDialog.dismiss();
                            ToastUtil.showToast(context, "权限请求失败");
                        }
                    }).build().request(new String[][]{{android.Manifest.permission.CALL_PHONE}});
                }
            });
            // The confirm button only closes the dialog; dialling is wired to the keep button
            // labelled for calling.
            confirmDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }
        // The number and title are refreshed on every call before show, so a reused dialog never
        // shows a stale number.
        callTelephone = telephone;
        confirmDialog.setCustomTitle(telephone);
        confirmDialog.show();
    }


    @Override
    public void onClick(View v) {

    }

    public void setOnAddressSelectListener(OnAddressSelectListener onAddressSelectListener) {
        this.onAddressSelectListener = onAddressSelectListener;
    }

    /**
     * This dialog does not use delivery details, so the callback is left empty.
     */
    @Override
    public void getDeliveryDetailList(BaseAnalysis baseAnalysis) {

    }

    /**
     * Refresh replaces the rows; a later page is appended. On refresh with total 8, total <= 10 so
     * loading is ended at once. With total 25, load-more stays open. After an appended page brings
     * the size to 20, 20 < 25 so loadMoreComplete allows another request. When the size reaches
     * 25, loadMoreEnd stops further requests.
     */
    @Override
    public void getEnableStorePickList(boolean isRefresh, List<StoreBean> storeBeanList, int total) {
        if (isRefresh) {
            srlStore.finishRefresh(true);
            mAdapter.setNewData(storeBeanList);
        } else {
            mAdapter.addData(storeBeanList);
        }
        if (isRefresh) {
            if (total <= 10) {
                //首次加载时总数不超过10条则直接加载完成
                mAdapter.loadMoreEnd(true);
            }
        } else {
            if (mAdapter.getData().size() >= total) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Left empty; an error changes neither the list nor the refresh state.
     */
    @Override
    public void onError() {

    }

    /**
     * Only the close icon is bound here, so the default case is never reached through the binding.
     */
    @OnClick(R.id.iv_address_close)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_address_close:
                dismiss();
                break;
            default:

                break;
        }
    }

    /**
     * Receives the tapped store; the dialog dismisses itself right after the call.
     */
    public interface OnAddressSelectListener {
        void onAddressSelect(StoreBean storeBean);
    }
}
