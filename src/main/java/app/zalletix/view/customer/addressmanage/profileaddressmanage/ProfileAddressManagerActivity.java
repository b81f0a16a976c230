/*
 * Shows the user's delivery addresses in a paged list and lets them add, edit, delete or mark one
 * as default. The presenter does all server work and answers through the View callbacks, which
 * update the adapter and the toolbar and bottom bar. A mode flag switches between manage mode (0),
 * which shows the add button, and edit mode (1), which shows select-all and delete. Both delete
 * paths store the target ids in a shared field before a reusable confirm dialog sends them. A
 * broadcast receiver registered for the activity's lifetime reloads the first page on request.
 */
package app.zalletix.view.customer.addressmanage.profileaddressmanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.view.customView.DeleteTipDialog;
import app.zalletix.view.customer.addressmanage.addressedit.AddressEditActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用mvp模式的收货地址列表
 */

public class ProfileAddressManagerActivity extends LdyBaseMvpActivity<ProfileAddressManageContract.View, ProfileAddressManagePresenter>
    implements ProfileAddressManageContract.View, SelectedCountCallback {

    /* 视图相关 */
    @LayoutRes
    private static final int PAGE_RES_ID = R.layout.activity_profile_address_manage;
    @LayoutRes
    private static final int EMPTY_VIEW_RES_ID = R.layout.empty_profile_address_manage;
    @LayoutRes
    private static final int ITEM_RES_ID = R.layout.item_profile_address_manage;
    private static final String PAGE_DEFAULT_TITLE = "管理收货地址";
    // 转换为编辑模式时的顶部右侧按钮文案：0：管理、1：取消
    private static final String[] SWITCH_TEXT = new String[]{"管理", "取消"};
    private DeleteTipDialog mDeleteTipDialog;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    // toolbar中的右侧文本控件
    @Bind(R.id.toolbar_right_tv)
    TextView mTvRightInToolbar;
    @Bind(R.id.profile_address_manage_display_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.profile_address_manager_add_address_rl)
    RelativeLayout mRlBottom;
    // 全选按钮
    @Bind(R.id.profile_address_manage_select_all_tv)
    TextView mTvSelectAll;
    // 删除按钮
    @Bind(R.id.profile_address_manager_del_btn)
    Button mBtnDel;
    // 新增地址按钮
    @Bind(R.id.profile_address_manager_add_address_btn)
    Button mBtnAddNewAddress;

    /* 变量 */
    private String mSelectDelIds;     // 选中的将要删除的地址ID集
    /**
     * The adapter's item count is compared against this to decide when paging stops.
     */
    private int mAddressTotalFromServer; // 服务端返回的地址总数
    /**
     * Only 0 and 1 ever occur, because the value is toggled by XOR and reset to 0. It also indexes
     * SWITCH_TEXT.
     */
    private int mCurMode = 0;    // 当前模式：默认管理模式(0)，编辑模式(1)
    /**
     * Flipped by the select-all button, kept in step with the selection count and reset on delete.
     */
    private int mCurSelectState = 0;  // 全选状态（0：非全选，1：全选）
    private ProfileAddressManageItemAdapter mProfileAddressManageItemAdapter;
    /**
     * Set from the server response and passed to AddressEditActivity as "isCrossBorder". When it
     * is 1, every loaded address is tagged as cross-border.
     */
    private int mCrossBorderFlag; // 标明添加的地址是否支持跨境，默认0，表示不支持

    /**
     * True while a set-default request is outstanding. It blocks further taps until
     * submitDefaultAddressSuccess or submitDefaultAddressFail clears it.
     */
    private boolean isSubmitDefaultCompleted; // 是否完成设置默认地址操作

    /**
     * Any broadcast with this action reloads the first page and replaces the list, so other
     * screens can request a refresh after changing addresses.
     */
    private BroadcastReceiver refreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_REFRESH_DELIVERYLIST".equals(action)) {
                initData(false);
            }
        }
    };

    /**
     * 商城配送信息
     */
    private List<SpeedinessBean.CityDelivery> mCityDeliveries;

    @NonNull
    @Override
    public ProfileAddressManagePresenter createPresenter() {
        return new ProfileAddressManagePresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerBroadcastReceiver();
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();

        initView();

        // The first load passes false, so the adapter's data is replaced rather than appended to.
        initData(false);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        initToolbar();
        initRv();
        initBottomClickBizWhenCancel();
    }

    /**
     * 初始化底部点击动作
     */
    private void initBottomClickBizWhenCancel() {
        mTvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0变1，1变0
                mCurSelectState ^= 1;
                // The adapter gets the new state so every item follows the select-all toggle.
                mProfileAddressManageItemAdapter.setAllSelected(mCurSelectState);
            }
        });

        mBtnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除逻辑,查询所有选择项
                mSelectDelIds = mProfileAddressManageItemAdapter.getDelAddressIds();
                String deliveryTip = "删除后将无法恢复\n您确定要执行此操作？";
                showDeleteTipDialog(deliveryTip);
            }
        });

        mBtnAddNewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewAddress();
            }
        });
    }

    /**
     * 删除弹框
     */
    public void showDeleteTipDialog(String tips) {
        // The dialog is built once and reused. Its listeners are attached only here and read
        // mSelectDelIds when clicked, so reuse still deletes the latest selection. Its width is
        // 5/6 of the display, for example 900 px on a display 1080 px wide.
        if (mDeleteTipDialog == null) {
            mDeleteTipDialog = new DeleteTipDialog(this, DimensUtil.getDisplayWidth(this) * 5 / 6);
            mDeleteTipDialog.setLeftButtonListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDeleteTipDialog.cancel();
                    }
                });
            mDeleteTipDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteSelectedItem(mSelectDelIds);
                    mDeleteTipDialog.dismiss();
                }
            });
        }
        // The title is replaced on every call because the bulk delete and the long press pass
        // different messages.
        mDeleteTipDialog.getTitleView().setText(tips);
        mDeleteTipDialog.show();
    }

    /**
     * 删除地址
     */
    public void deleteSelectedItem(String deliveryIds) {
        // The outcome arrives later through delSuccess or delFail.
        getPresenter().deleteDeliveryDetail(deliveryIds);
    }

    /**
     * 初始化标题栏，并设置右侧按钮切换模式
     */
    private void initToolbar() {
        setU1cityBaseToolBar(mToolbar, PAGE_DEFAULT_TITLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTvRightInToolbar.setVisibility(View.VISIBLE);
        mTvRightInToolbar.setText(SWITCH_TEXT[0]);
        mTvRightInToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // XOR flips 0 to 1 and 1 to 0, so each tap alternates between the two modes.
                mCurMode = mCurMode ^ 1;

                notifyCurModeUi();
            }
        });
    }

    /**
     * 初始化RV
     */
    private void initRv() {
        // 初始化LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mProfileAddressManageItemAdapter = new ProfileAddressManageItemAdapter(ITEM_RES_ID, this);
        // The empty view is inflated once here. It carries its own add button, handled by
        // go2AddressDetailFromEmpty.
        mProfileAddressManageItemAdapter.setEmptyView(getEmptyView());
        // 这里先设为false，让其不要自动展示，等获取到数据success后再拿数据判断是否显示
        mProfileAddressManageItemAdapter.isUseEmpty(false);
        // 设置加载更多监听
        mProfileAddressManageItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passing true makes getDeliveryDataSuccess append the page instead of replacing
                // the list.
                initData(true);
            }
        }, mRecyclerView);

        // 注册长按事件
        mProfileAddressManageItemAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // 将要删除的ID设置
                mSelectDelIds = mProfileAddressManageItemAdapter.getData().get(position).getDeliveryId();

                String deliveryTip = "确定要删除此收货地址吗？";
                showDeleteTipDialog(deliveryTip);
                return false;
            }
        });

        mProfileAddressManageItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // 进入地址编辑页
                    case R.id.profile_address_manage_edit_iv:
                        go2AddressDetailFromEdit(mProfileAddressManageItemAdapter.getData().get(position));
                        break;
                    case R.id.profile_address_manage_bottom_default_tv: // 设置为默认地址
                        // The position is passed along so the success callback can mark that same
                        // item as default.
                        submitDefaultAddress(mProfileAddressManageItemAdapter.getData().get(position).getDeliveryId(), position);
                        break;
                    default:
                        break;
                }
            }
        });

        // 设置间隔符
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Each row is separated by the drawable set as the divider.
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_divider_10_background_color));
        mRecyclerView.addItemDecoration(itemDecoration);

        // 设定adapter到RV
        mRecyclerView.setAdapter(mProfileAddressManageItemAdapter);
    }

    /**
     * 通知当前模式改变UI变化
     */
    private void notifyCurModeUi() {
        // 通知item编辑模式改变
        mProfileAddressManageItemAdapter.setMode(mCurMode);
        // 显示编辑模式
        if (mCurMode == 0) {
            showManageUi();
        } else {
            showEditUi();
        }
    }

    /**
     * 显示管理模式下的UI
     */
    private void showManageUi() {
        mTvRightInToolbar.setText(SWITCH_TEXT[0]);
        mBtnAddNewAddress.setVisibility(View.VISIBLE);
        mTvSelectAll.setVisibility(View.GONE);
        mBtnDel.setVisibility(View.GONE);
    }

    /**
     * 显示编辑模式下的UI
     */
    private void showEditUi() {
        mTvRightInToolbar.setText(SWITCH_TEXT[1]);

        mBtnAddNewAddress.setVisibility(View.GONE);
        mTvSelectAll.setVisibility(View.VISIBLE);
        mBtnDel.setVisibility(View.VISIBLE);
    }

    /**
     * The presenter decides which page to fetch based on this flag.
     */
    private void initData(boolean pIsLoadMore) {
        getPresenter().getDeliveryDetailList(pIsLoadMore);
    }

    @Override
    public void getDeliveryDataSuccess(BaseAnalysis pAseAnalysis, boolean pIsLoadMore) {
        // From now on an empty list shows the empty view, since a real response has arrived.
        mProfileAddressManageItemAdapter.isUseEmpty(true);

        // 获取返回的数据中的总数据数
        mAddressTotalFromServer = pAseAnalysis.getTotal();
        String info = pAseAnalysis.getResult();
        String myInfo = "";
        try {
            // If anything in this block throws, myInfo keeps its initial value and mCityDeliveries
            // keeps its previous value; the exception is only logged.
            mCrossBorderFlag = pAseAnalysis.getIntFromResult("isCrossBorderBusiness");
            JSONObject jsonObject = new JSONObject(info);
            myInfo = jsonObject.optString("deliveryDetailList");
            String cityDeliveryList = jsonObject.optString("cityDeliveryList");
            mCityDeliveries = JsonAnalysis.getInstance().listFromJson(cityDeliveryList, SpeedinessBean.CityDelivery.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<AddressBean> addressBeanList = JsonAnalysis.getInstance().listFromJson(myInfo, AddressBean.class);
        // When parsing yields no list, the manage button and the bottom bar are hidden, and the
        // adapter keeps whatever data it already had.
        if (addressBeanList == null) {
            mTvRightInToolbar.setVisibility(View.GONE);
            mRlBottom.setVisibility(View.GONE);
        } else {
            mTvRightInToolbar.setVisibility(View.VISIBLE);
            mRlBottom.setVisibility(View.VISIBLE);
            // The flag is copied onto each item so the adapter can display cross-border addresses.
            if (mCrossBorderFlag == 1) {
                for (AddressBean addressBean : addressBeanList) {
                    addressBean.setIsCrossBorderBusiness(String.valueOf(1));
                }
            }
            if (pIsLoadMore) {
                mProfileAddressManageItemAdapter.addData(addressBeanList);
            } else {
                mProfileAddressManageItemAdapter.setNewData(addressBeanList);
            }

            // 加载更多判断逻辑
            if (addressBeanList.size() == 0 || (mProfileAddressManageItemAdapter.getData().size() >= mAddressTotalFromServer)) {
                // 加载完毕，隐藏加载更多
                mProfileAddressManageItemAdapter.loadMoreEnd(true);
            } else {
                // 检查当前是否第一页，并且刷新（如果已有数据）
                checkLoadMore(pIsLoadMore, mProfileAddressManageItemAdapter, mAddressTotalFromServer, getPresenter().getPageSize());
            }

            // 当前列表有数据，才显示管理、全选按钮
            if (mProfileAddressManageItemAdapter.getData().size() == 0) {
                mTvRightInToolbar.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.GONE);
            } else {
                mTvRightInToolbar.setVisibility(View.VISIBLE);
                mRlBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置顶部状态栏沉浸模式（将顶部背景设置为白色，同时字体设置为黑色）
     */
    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return PAGE_RES_ID;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu Mobile Stats page tracking uses the title as the page name. It is paired with
        // onPageEnd in onPause.
        StatService.onPageStart(this, PAGE_DEFAULT_TITLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, PAGE_DEFAULT_TITLE);
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset stop the receiver from being unregistered twice.
        if (refreshBroadcastReceiver != null) {
            unregisterReceiver(refreshBroadcastReceiver);
            refreshBroadcastReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back returns to manage mode instead of leaving the screen. Unlike
        // delSuccess, this does not reset mCurSelectState.
        if (mCurMode == 1) {
            mCurMode = 0;
            mProfileAddressManageItemAdapter.setMode(mCurMode);
            showManageUi();
        } else {
            finishAnimation();
        }
    }

    /**
     * 注册收货地址广播
     */
    private void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ACTION_REFRESH_DELIVERYLIST");
        registerReceiver(refreshBroadcastReceiver, myIntentFilter);
    }

    /**
     * 获取当前界面的EmtyView的视图
     */
    private View getEmptyView() {
        // The empty view is inflated without a parent; the adapter decides where to place it.
        View emptyView = LayoutInflater.from(this).inflate(EMPTY_VIEW_RES_ID, null);
        Button btnAdd = (Button) emptyView.findViewById(R.id.empty_profile_address_manage_add_btn);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 空视图中“添加地址”按钮相应动作
                go2AddressDetailFromEmpty();
            }
        });
        return emptyView;
    }

    // 从空状态下取得“添加地址”按钮对应的动作
    private void go2AddressDetailFromEmpty() {
        Intent intent = new Intent(this, AddressEditActivity.class);
        
        // These extras match addNewAddress, with the addition of "addressDefault", which only this
        // path sends.
        intent.putExtra("isFormAddressSwitch", 1);
        intent.putExtra("isCrossBorder", mCrossBorderFlag);
        intent.putExtra("addressDefault", "default");
        // The list can be null when no city delivery data has been parsed.
        intent.putExtra("APointLatLng", (Serializable) getAllLatlng());
        startActivity(intent);

    }

    // 从“管理”状态下取得证条Item对应的动作
    private void go2AddressDetailFromEdit(AddressBean pAddressBean) {
        Intent intent = new Intent(this, AddressEditActivity.class);
        // Unlike the add paths, this sends the address itself and its selection flag in a Bundle,
        // and sends no "isCrossBorder" extra.
        Bundle mBundle = new Bundle();
        intent.putExtra("isFormAddressSwitch", 1);
        mBundle.putSerializable("key_addressInfo", pAddressBean);
        mBundle.putInt("isAddressSelected", pAddressBean.getIsSelected());
        mBundle.putSerializable("APointLatLng", (Serializable) getAllLatlng());
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    private void addNewAddress() {
        Intent intent = new Intent(this, AddressEditActivity.class);
        intent.putExtra("isFormAddressSwitch", 1);
        intent.putExtra("isCrossBorder", mCrossBorderFlag);
        intent.putExtra("APointLatLng", (Serializable) getAllLatlng());
        startActivity(intent);
    }

    // 设置默认地址前的点击操作
    private void submitDefaultAddress(String pDeliveryId, int position) {
        // Repeated taps are ignored while a set-default request is still pending.
        if (isSubmitDefaultCompleted) {
            return;
        }

        isSubmitDefaultCompleted = true;
        getPresenter().submitDefaultDelivery(pDeliveryId, position);
    }

    // 获取经纬度的集合
    private List<MapInfoBean.APointLatLng> getAllLatlng() {
        // The point list is derived by wrapping the city deliveries in a SpeedinessBean and
        // handing that to MapInfoBean. Without city data, the method returns null.
        List<MapInfoBean.APointLatLng> list = null;
        if (mCityDeliveries != null) {
            SpeedinessBean speedinessBean = new SpeedinessBean();
            speedinessBean.setCityDeliveryList(mCityDeliveries);
            MapInfoBean mapInfoBean = new MapInfoBean();
            mapInfoBean.setLatLngs(speedinessBean);
            list = mapInfoBean.getaPointLatLngs();
        }
        return list;
    }

    @Override
    public void submitDefaultAddressSuccess(int position) {
        // The flag is cleared on both success and failure so the next tap can submit again.
        isSubmitDefaultCompleted = false;

        // 设置对应下标item为默认地址
        mProfileAddressManageItemAdapter.setDefault(position);
    }

    @Override
    public void submitDefaultAddressFail() {
        isSubmitDefaultCompleted = false;
    }

    /**************start-内部view业务回调方法*************/

    /**
     * item子view的选择业务回调(用于改变删除按钮的UI)
     *
     * @param pCurSelectedTotal 当前选中的item数量
     */
    @Override
    public void getCurSelectedCount(@IntRange(from = 0) int pCurSelectedTotal) {
        // Example with 3 items: selecting 3 enables a red delete button and sets the select-all
        // state to 1. Selecting 0 disables delete, turns it gray, and sets the state to 0.
        boolean isNotZero = pCurSelectedTotal > 0;
        boolean isAllSelected = pCurSelectedTotal == mProfileAddressManageItemAdapter.getData().size();

        mBtnDel.setEnabled(isNotZero);
        mBtnDel.setBackground(ContextCompat.getDrawable(this,
            isNotZero ? R.drawable.btn_round_red : R.drawable.btn_round_gray));

        // 判断当前是否是全选状态
        mTvSelectAll.setSelected(isAllSelected);
        // Keeping this in step means the next select-all tap XORs from the actual selection, not a
        // stale value.
        mCurSelectState = isAllSelected ? 1 : 0;
    }

    @Override
    public void delSuccess() {
        ToastUtil.showToast(this, "删除成功！");
        // 返回非编辑模式
        mCurMode = 0;
        // The select-all state is reset along with the mode, so the next edit session starts with
        // nothing selected.
        mCurSelectState = 0;
        showManageUi();

        // 重新刷新
        initData(false);
        // 同步adapter的模式
        mProfileAddressManageItemAdapter.setMode(mCurMode);
    }

    @Override
    public void delFail() {
        // The mode and the selection are left unchanged, so the user can retry.
        ToastUtil.showToast(this, "删除失败！");
    }

    /**************end-内部view业务回调方法*************/

}
