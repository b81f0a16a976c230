/*
 * Lets a customer pick the home delivery address from their saved list, from the device's current
 * position, or from a map search. A refresh asks the presenter for the address list. Its success
 * callback fills the adapter, keeps the city delivery areas, and either shows the first
 * server-side location address or locates the device and runs a one-result POI search around it.
 * Picking an address submits it through the presenter, and the result handler posts a
 * SwitchAddressEvent. It then either finishes or, when the result carries store-switch tips and a
 * point outside every loaded delivery area, asks whether to change stores. mTempAddress, the
 * coordinates and mCityDeliveries are shared by all these paths, and the map view follows the
 * activity lifecycle.
 */
package app.zalletix.view.customer.addressmanage.homeaddressswitch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.event.SwitchAddressEvent;
import app.zalletix.model.event.SwitchStoreEvent;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.homepage.SwitchAddressBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.productList.TempAddress;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.utils.AnimationUtil;
import app.zalletix.utils.LocationContain;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customer.addressmanage.MapSearchListClickedCallback;
import app.zalletix.view.customer.addressmanage.addressedit.AddressEditActivity;
import app.zalletix.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;

import butterknife.Bind;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.androidframe.utils.log.U1CityLog;
import com.sylarix.module.common.BaseAnalysis;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import welrevio.amapcenter.BaseMapLocation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAddressSwitchActivity extends LdyBaseMvpActivity<HomeAddressSwitchContract.View, HomeAddressSwitchPresenter>
        implements HomeAddressSwitchContract.View, MapSearchListClickedCallback, PoiSearch.OnPoiSearchListener {
    private static final String PAGE_TITLE = "设置配送地址";
    @LayoutRes
    private static final int ACTIVITY_LAYOUT_RES_ID = R.layout.activity_home_address_switch;
    private static final String INTENT_MAPINFO_KEY = "mapInfo";
    private static final String INTENT_IS_FROM_SHOPCART_KEY = "fromCar";
    private static final String SER_KEY = "key_addressInfo";

    /**
     * SEARCH_RADIUS bounds the POI search around the located point. LOCATION_SUCCESS_CODE is the
     * only rCode that isPoiSearchSuccess accepts. The request code tags the map-picker launch so
     * that onActivityResult can recognise its result.
     */
    private static final int SEARCH_RADIUS = 2000;
    private static final int LOCATION_SUCCESS_CODE=1000;
    private static final int GET_ADDRESS_FROM_MAP_ACTIVITY_REQUEST_CODE = 101;

    /**
     * bound views
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.map_search_gone_mv)
    MapView mMvGone;
    @Bind(R.id.speed_delivery_address_manager_current_position_show_tv)
    TextView mTvCurrentLocation;
    @Bind(R.id.speed_delivery_address_manager_relocate_tv)
    TextView mTvReLocate;
    @Bind(R.id.speed_delivery_address_manager_refresh_srl)
    SmartRefreshLayout mSrlRefresh;
    @Bind(R.id.speed_delivery_address_manager_speed_delivery_address_show_rv)
    RecyclerView mRvSpeedDeliveryAddressDisplay;
    @Bind(R.id.speed_delivery_address_manager_add_address_btn)
    Button mBtnAddNewAddress;
    @Bind(R.id.map_address_search_bar_back_iv)
    ImageView mIvLeftBack;
    @Bind(R.id.map_address_search_bar_input_et)
    EditText mEtSearchInput;
    @Bind(R.id.map_address_search_bar_cancel_tv)
    TextView mTvSearchCancel;
    @Bind(R.id.map_search_rv)
    RecyclerView mRvSearchResultDisplay;
    @Bind(R.id.map_search_tip_tv)
    TextView mTvSearchTip;

    /**
     * These start from the cached location, or from 0,0 when nothing is cached.
     * doGetLocationWhenNoTempAddress replaces them with the device fix, and tzMap hands them to
     * the map picker.
     */
    private double longitude;
    private double latitude;
    private MapInfoBean mMapInfoBean;
    private List<AddressBean> mDeliveryAddressesList;
    private HomeAddressSwitchListAdapter mHomeDeliveryAddressManageAdapter;
    /**
     * The address shown in the current-location row. It comes from one of three places: the first
     * location address in the list response, the POI found near the device fix, or a map-search
     * pick. While it is null, tapping the row does nothing and tzMap only shows a toast.
     */
    private TempAddress mTempAddress;
    /**
     * Set to true on the first list response, whether it succeeds or fails, and never cleared.
     * Until then the toolbar back arrow is ignored.
     */
    private boolean isFirstInDataRequestEnd;// 标示数据刷新过后(不论成功失败)
    private AlertDialog mStoreChangeDialog;
    private PoiSearch poiSearch;
    /**
     * The newest POI query. isPoiSearchSuccess compares each result's query with this one, so
     * results from an older search are dropped.
     */
    private PoiSearch.Query query;
    /**
     * Read from each list response. When it is 1, every loaded address is marked as cross-border,
     * and the value is passed on to the add-address screen.
     */
    private int isCrossBorder;

    /**
     * Delivery areas from the last successful list response, and null before the first one. They
     * feed the point lists handed to the edit and map screens, and the in-range test done before
     * offering a store switch.
     */
    private List<SpeedinessBean.CityDelivery> mCityDeliveries;
    private AMap mAGDMap;
    HomeAddressSwitchMapSearchView mMapSearchView;

    @NonNull
    @Override
    public HomeAddressSwitchPresenter createPresenter() {
        return new HomeAddressSwitchPresenter(this);
    }

    /**
     * The MapView is used after super.onCreate returns, so the views must already be bound by
     * then. It needs its own onCreate with the saved state, and onResume, onPause and
     * releaseResWhenDestroy forward the rest of its lifecycle.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadcastReceiver();
        mMvGone.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateMvp() {
        // initPreData must come first: it creates mMapInfoBean and mAGDMap, and initView hands
        // that mMapInfoBean to the search view.
        initPreData();
        initView();
    }

    private void initPreData() {
        mAGDMap = mMvGone.getMap();
        mMapInfoBean = new MapInfoBean();
        /* 经纬度 */
        String cacheLocation = SysHelper.getCacheLocation();
        longitude =0;
        latitude = 0;
        if(!StringUtils.isEmpty(cacheLocation)){
            // The cached string holds latitude first and longitude second. For example,
            // "31.2,121.5" gives latitude 31.2 and longitude 121.5. The same pair is copied into
            // mMapInfoBean as the starting editing position.
            longitude = BaseParser.parseDouble(cacheLocation.split(",")[1]);
            latitude = BaseParser.parseDouble(cacheLocation.split(",")[0]);
        }
        mMapInfoBean.setEditingLatitude(latitude);
        mMapInfoBean.setEditingLongitude(longitude);
    }

    private void initView() {
        setImmersion();
        initToolbar();
        initMapSearch();
        initAddressTipRef();
        initAddressDisplay();
        initBottomBtn();
        // initData runs last because autoRefresh fires the onRefresh listener, which needs the
        // adapter and listener set up in initAddressDisplay.
        initData();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    private void initData() {
        mSrlRefresh.autoRefresh();
    }

    private void initToolbar() {
        setU1cityBaseToolBar(mToolbar, PAGE_TITLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow does nothing until the first address-list response has arrived.
                if (isFirstInDataRequestEnd) {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * 地图搜索
     */
    private void initMapSearch() {
        // The search view shares mMapInfoBean, which holds the cached coordinates. This activity
        // is passed in as the MapSearchListClickedCallback, so a picked result arrives in
        // clickMapSearchItemCallback. The result adapter starts with no data.
        mMapSearchView = new HomeAddressSwitchMapSearchView(this, mIvLeftBack, mEtSearchInput,
                mTvSearchCancel, mRvSearchResultDisplay, mMapInfoBean, this);
        HomeAddressSwitchMapSearchAdapter homeAddressSwitchMapSearchAdapter =
                new HomeAddressSwitchMapSearchAdapter(R.layout.item_speed_delivery_address_manage_search, null);
        mMapSearchView.setMapSearchAdapter(homeAddressSwitchMapSearchAdapter);
    }

    private void initAddressDisplay() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvSpeedDeliveryAddressDisplay.setLayoutManager(linearLayoutManager);
        mRvSpeedDeliveryAddressDisplay.setHasFixedSize(true);
        mHomeDeliveryAddressManageAdapter = new HomeAddressSwitchListAdapter(R.layout.item_speed_delivery_address_display);
        // Tapping a row submits that saved address as the selection. Tapping a child view inside a
        // row opens the same address for editing instead.
        mHomeDeliveryAddressManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                submitOwnedListAddress(position);
            }
        });
        mHomeDeliveryAddressManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                go2AddressEditActivity(mHomeDeliveryAddressManageAdapter.getData().get(position));
            }
        });
        // Load-more passes false, so the next page is appended rather than replacing what is
        // shown.
        mHomeDeliveryAddressManageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadDeliveryAddressList(false);
            }
        }, mRvSpeedDeliveryAddressDisplay);
        mRvSpeedDeliveryAddressDisplay.setAdapter(mHomeDeliveryAddressManageAdapter);
        // Content is disabled while a refresh runs. A pull refresh reloads from the first page
        // with true, which replaces the adapter data and may start a new location lookup.
        mSrlRefresh.setEnableHeaderTranslationContent(false);
        mSrlRefresh.setDisableContentWhenRefresh(true);
        mSrlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadDeliveryAddressList(true);
            }
        });
    }

    private void initBottomBtn() {
        mBtnAddNewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewDeliveryAddressByClickBottomBtn();
            }
        });
    }

    /**
     * load delivery address list with or without clear original then add new data
     *
     * @param pIsLoadByRefresh 是否根据刷新加载
     */
    private void loadDeliveryAddressList(boolean pIsLoadByRefresh) {
        // The flag is handed to the presenter unchanged. getCustomerDeliveryAddressListSuccess
        // receives a flag of the same meaning and uses it to choose between replacing and
        // appending.
        getPresenter().getCustomerDeliveryAddressList(pIsLoadByRefresh);
    }

    /**
     * Opens the editor for an existing address. It passes the bean, its selected state, a marker
     * that the call comes from this screen, and the delivery-area points, which are null if the
     * areas have not loaded yet.
     */
    private void go2AddressEditActivity(AddressBean addressBean) {
        Intent intent = new Intent(this, AddressEditActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(SER_KEY, addressBean);
        mBundle.putBoolean(INTENT_IS_FROM_SHOPCART_KEY, false);
        mBundle.putInt("isFormAddressSwitch", 1);
        mBundle.putInt("isAddressSelected", addressBean.getIsSelected());
        mBundle.putSerializable("APointLatLng", (Serializable) getAllLatlng());
        intent.putExtras(mBundle);
        startActivity(intent, false);
    }

    /**
     * Returns null until a list response has set mCityDeliveries. Otherwise it converts the areas
     * into point lists through a short-lived SpeedinessBean and MapInfoBean.
     */
    private List<MapInfoBean.APointLatLng> getAllLatlng(){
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

    /**
     * Copies the location fields of mTempAddress into a new AddressBean with address type "1" and
     * submits it. Receiver, card, id and default fields are never set here, so they go out with
     * whatever AddressBean holds by default. mTempAddress must be non-null: the current-location
     * click checks this, and clickMapSearchItemCallback creates it.
     */
    private void saveData() {
        AddressBean addressBean = new AddressBean();
        addressBean.setLatitude(String.valueOf(mTempAddress.getLatitude()));
        addressBean.setLongitude(String.valueOf(mTempAddress.getLongitude()));
        addressBean.setLocationAdress(mTempAddress.getLocationAddress());
        addressBean.setRegionCode(mTempAddress.getRegionCode());
        addressBean.setRegionName(mTempAddress.getRegionName());
        addressBean.setCityName(mTempAddress.getCityName());
        addressBean.setCityCode(mTempAddress.getCityCode());
        addressBean.setProvinceCode(mTempAddress.getProvinceCode());
        addressBean.setProvinceName(mTempAddress.getProvinceName());
        addressBean.setDetailAdress(mTempAddress.getDetailAdress());
        addressBean.setAddressType("1");
        getPresenter().submitDeliveryDetail(String.valueOf(Constants.getCustomerId()), addressBean.getProvinceName(), addressBean.getCityName(), addressBean.getRegionName(), addressBean.getProvinceCode(), addressBean.getCityCode(), addressBean.getRegionCode(), addressBean.getDetailAdress(), addressBean.getIsDefault(), addressBean.getDeliveryId(), addressBean.getReceiverName(), addressBean.getReceiverMobile(), addressBean.getRealName(), addressBean.getCardNo(), addressBean.getCardPositivePic(), addressBean.getCardNativePic(), addressBean.getLocationAdress(), addressBean.getLongitude(), addressBean.getLatitude(), addressBean.getAddressType(), 1, 1, addressBean);
    }

    private void submitOwnedListAddress(int pPosition) {
        // Submits the saved address at the tapped adapter position as it stands, with no local
        // changes.
        getPresenter().submitSelectDeliveryAddress(String.valueOf(Constants.getCustomerId()), mHomeDeliveryAddressManageAdapter.getData().get(pPosition), 1);
    }

    private void initAddressTipRef() {
        // The search tip is hidden after a delay of 8000.
        AnimationUtil.delayDismiss(this, mTvSearchTip, 8000);
        mTvCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap submits only once a location address with text is known, so tapping before
                // location arrives does nothing.
                if (mTempAddress != null && !TextUtils.isEmpty(mTempAddress.getLocationAddress())) {
                    saveData();
                }
            }
        });
        mTvReLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tzMap();
            }
        });
    }

    /**
     * Opens the map picker at the current coordinates in the customer's city, along with the
     * delivery areas when they are loaded. If no address has been located yet, it only shows a
     * toast.
     */
    private void tzMap() {
        if (mTempAddress == null) {
            showToast("当前无地址");
        } else {
            MapInfoBean mapInfoBean = new MapInfoBean();
            mapInfoBean.setCurrentCity(App.getContext().customerCity);
            mapInfoBean.setSelectedCity(App.getContext().customerCity);
            mapInfoBean.setCurrentCity(true);
            mapInfoBean.setSelectedAddress(mTempAddress.getLocationAddress());
            mapInfoBean.setEditingLatitude(latitude);
            mapInfoBean.setEditingLongitude(longitude);
            if (mCityDeliveries != null) {
                SpeedinessBean speedinessBean = new SpeedinessBean();
                speedinessBean.setCityDeliveryList(mCityDeliveries);
                mapInfoBean.setLatLngs(speedinessBean);
            }
            Intent intent = new Intent(this, MapViewSearchDisplayActivity.class);
            intent.putExtra(INTENT_MAPINFO_KEY, mapInfoBean);
            intent.putExtra("isFormAddressSwitch", 1);
            startActivityForResult(intent, GET_ADDRESS_FROM_MAP_ACTIVITY_REQUEST_CODE, false);
        }
    }

    /**
     * Starts the editor with no existing address. It passes the cross-border flag from the last
     * list response and the delivery-area points.
     */
    private void addNewDeliveryAddressByClickBottomBtn() {
        Intent addAddress = new Intent(this, AddressEditActivity.class);
        addAddress.putExtra("isCrossBorder", isCrossBorder);
        addAddress.putExtra("isFormAddressSwitch", 1);
        addAddress.putExtra("APointLatLng", (Serializable) getAllLatlng());
        startActivity(addAddress);
    }

    @Override
    protected int setLayoutResId() {
        return ACTIVITY_LAYOUT_RES_ID;
    }

    @Override
    protected void onResume() {
        // The map view is resumed before the base class and paused before it, keeping MapView in
        // step with the activity.
        mMvGone.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMvGone.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        releaseResWhenDestroy();
        super.onDestroy();
    }

    /**
     * The receiver is unregistered at most once, because the field is nulled afterwards. The
     * MapView is then destroyed if it was bound.
     */
    private void releaseResWhenDestroy() {
        if (null != refreshBroadcastReceiver) {
            unregisterReceiver(refreshBroadcastReceiver);
            refreshBroadcastReceiver = null;
        }
        if (mMvGone != null)
            mMvGone.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search, shown by a visible cancel button, and leaves the
        // screen only when no search is open.
        if (mMapSearchView.isCancelVisible()) {
            mMapSearchView.doCancelBiz();
        } else {
            finishAnimation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GET_ADDRESS_FROM_MAP_ACTIVITY_REQUEST_CODE: {
                // Only result code 111 with non-null data also closes this screen. Any other
                // result from the picker leaves it open.
                if (resultCode == 111 && data != null) {
                    finishAnimation();
                }
                break;
            }
        }
    }


    @Override
    public void getCustomerDeliveryAddressListSuccess(boolean pIsLoadByRefresh, BaseAnalysis pBaseAnalysis) {
        {
            // The same bookkeeping as on failure: mark the first response as done, stop the
            // spinner and allow pull refresh again.
            isFirstInDataRequestEnd = true;
            mSrlRefresh.finishRefresh();
            mSrlRefresh.setEnableRefresh(true);
            if (pBaseAnalysis != null) {
                String info = pBaseAnalysis.getResult();
                String deliveryAddressDetailList = "";
                String locationAddressList = "";
                String cityDeliveryList = "";
                // If parsing fails partway, the remaining lists stay empty strings. This includes
                // a failure in getIntFromResult, which then skips reading the address lists.
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    cityDeliveryList = jsonObject.optString("cityDeliveryList");
                    isCrossBorder = pBaseAnalysis.getIntFromResult("isCrossBorderBusiness");
                    deliveryAddressDetailList = jsonObject.optString("deliveryDetailList");
                    locationAddressList = jsonObject.optString("locationAddressList");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mCityDeliveries = JsonAnalysis.getInstance().listFromJson(cityDeliveryList, SpeedinessBean.CityDelivery.class);
                // load address list
                mDeliveryAddressesList = JsonAnalysis.getInstance().listFromJson(deliveryAddressDetailList, AddressBean.class);
                // A refresh replaces the adapter contents, while a load-more page is appended.
                if (pIsLoadByRefresh) {
                    mHomeDeliveryAddressManageAdapter.setNewData(mDeliveryAddressesList);
                } else {
                    mHomeDeliveryAddressManageAdapter.addData(mDeliveryAddressesList);
                }
                // Marks the loaded page's beans as cross-border when the flag is 1. Other values
                // leave them untouched.
                if (isCrossBorder == 1) {
                    for (AddressBean addressBean : mDeliveryAddressesList) {
                        addressBean.setIsCrossBorderBusiness(String.valueOf(isCrossBorder));
                    }
                }
                // 检查 是否将load more设置为end
                if (!ListUtils.isEmpty(mDeliveryAddressesList) && pBaseAnalysis.getTotal() > mHomeDeliveryAddressManageAdapter.getData().size()) {
                    checkLoadMore(pIsLoadByRefresh, mHomeDeliveryAddressManageAdapter, pBaseAnalysis.getTotal(), getPresenter().getPageSize());
                } else {
                    mHomeDeliveryAddressManageAdapter.loadMoreEnd();
                }

                // The first location address wins. If there is none, only a refresh falls back to
                // device location, so a load-more page keeps the current address.
                List<TempAddress> tempAddressList = JsonAnalysis.getInstance().listFromJson(locationAddressList, TempAddress.class);
                if (!ListUtils.isEmpty(tempAddressList)) {
                    mTempAddress = tempAddressList.get(0);
                    showCurLocation();
                } else if (pIsLoadByRefresh) {
                    doGetLocationWhenNoTempAddress();
                }
            }
        }
    }

    @Override
    public void getCustomerDeliveryAddressListFail() {
        isFirstInDataRequestEnd = true;
        mSrlRefresh.finishRefresh();
        mSrlRefresh.setEnableRefresh(true);
        // The load-more footer shows a failure, so the user can retry the page.
        mHomeDeliveryAddressManageAdapter.loadMoreFail();
    }

    @Override
    public void submitSelectedDeliveryAddressOfTitleOrSearchListSuccess(BaseAnalysis pBaseAnalysis, AddressBean pAddressBean) {
        SysHelper.saveSpeedinessAddressType(1);
        selectAddressResult(pBaseAnalysis, mTempAddress.getDetailAdress(), pAddressBean);
    }

    /**
     * The SwitchAddressEvent is posted only when the response carries a city phone code. The store
     * dialog appears only when switch tips are present and the returned store point lies in none
     * of mCityDeliveries. Otherwise the screen closes at once.
     */
    private void selectAddressResult(BaseAnalysis pBaseAnalysis, String detailAddress, AddressBean address) {
        SwitchAddressBean addressBean = JsonAnalysis.getInstance().fromJson(pBaseAnalysis.getResult(), SwitchAddressBean.class);
        if (!TextUtils.isEmpty(addressBean.getCityPhoneCode())) {
            EventBus.getDefault().post(new SwitchAddressEvent(detailAddress, addressBean.getCityPhoneCode(), String.valueOf(address.getLongitude()), String.valueOf(address.getLatitude())));
        }
        if (!TextUtils.isEmpty(addressBean.getSwitchStoreTips()) && !isCurLocationInRange(new LatLng(addressBean.getLatitude(), addressBean.getLongitude()))) {
            showStoreChangeDialog(addressBean);
        } else {
            finishAnimation();
        }
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. The positive button leaves
     * it open until switchStoreByClickDialog dismisses it, while the negative button dismisses it
     * and finishes.
     */
    private void showStoreChangeDialog(SwitchAddressBean addressBean) {
        // Rebuilt whenever it is not showing. Its message and the bean the "更换" button submits
        // both come from the latest call.
        if (mStoreChangeDialog == null || !mStoreChangeDialog.isShowing()) {
            mStoreChangeDialog = new AlertDialog.Builder(this).setMessage(String.format("当前收货地址在 %s 服务范围，是否进入该店？", addressBean.getStoreName())).setCancelable(false).setPositiveButton("更换", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getPresenter().submitSwitchStore(addressBean);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mStoreChangeDialog.dismiss();
                    finishAnimation();
                }
            }).create();
        }
        // A second call while the dialog is already showing neither rebuilds it nor shows it
        // again.
        if (!mStoreChangeDialog.isShowing()) {
            mStoreChangeDialog.show();
        }
    }

    @Override
    public void switchStoreByClickDialog(BaseAnalysis pAnalysis, SwitchAddressBean pAddressBean) {
        if (mStoreChangeDialog != null) {
            mStoreChangeDialog.dismiss();
        }
        String storeID = "";
        try {
            storeID = pAnalysis.getStringFromResult("storeId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Constants.cust.setStoreId(storeID);
        UserBean userBean = new UserBean();
        userBean.setStoreId(storeID);
        Constants.saveUserBean(userBean);
        SqliteUtils.getInstance().updateStoreIdInMeFragmentCache(storeID);
        SwitchStoreEvent event = new SwitchStoreEvent();
        event.setCityCode(pAddressBean.getCityPhoneCode());
        event.setLatitude(String.valueOf(pAddressBean.getLatitude()));
        event.setLongitude(String.valueOf(pAddressBean.getLongitude()));
        EventBus.getDefault().post(event);
        finishAnimation();
    }

    @Override
    public void clickMapSearchItemCallback(MapInfoBean pMapInfoBean) {
        // Creates mTempAddress if it is null. It overwrites the current address with the picked
        // search result, then submits it as in saveData.
        if (mTempAddress == null) {
            mTempAddress = new TempAddress();
        }
        // The city name comes from getCurrentCity and the region from getSelectedRegionName. The
        // location text and the detail text are kept as separate fields.
        mTempAddress.setLatitude(String.valueOf(pMapInfoBean.getLatitude()));
        mTempAddress.setLongitude(String.valueOf(pMapInfoBean.getLongitude()));
        mTempAddress.setLocationAddress(pMapInfoBean.getLocationAddress());
        mTempAddress.setProvinceName(pMapInfoBean.getProvince());
        mTempAddress.setProvinceCode(pMapInfoBean.getProvinceCode());
        mTempAddress.setCityName(pMapInfoBean.getCurrentCity());
        mTempAddress.setCityCode(pMapInfoBean.getCityCode());
        mTempAddress.setRegionName(pMapInfoBean.getSelectedRegionName());
        mTempAddress.setRegionCode(pMapInfoBean.getRegionCode());
        mTempAddress.setDetailAdress(pMapInfoBean.getLocationDetailAddress());
        saveData();
    }

    @Override
    public void submitSelectedDeliveryAddressOfOwnedListSuccess(BaseAnalysis pAnalysis, AddressBean pAddressBean) {
        selectAddressResult(pAnalysis, pAddressBean.getDetailAdress(), pAddressBean);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (isPoiSearchSuccess(poiResult, rCode)) {
            PoiItem poiItem = poiResult.getPois().get(0);
            mTempAddress = new TempAddress();
            mTempAddress.setProvinceName(poiItem.getProvinceName());
            mTempAddress.setRegionCode(poiItem.getAdCode());
            mTempAddress.setRegionName(poiItem.getAdName());
            mTempAddress.setCityCode(poiItem.getCityCode());
            mTempAddress.setCityName(poiItem.getCityName());
            mTempAddress.setProvinceCode(poiItem.getProvinceCode());
            mTempAddress.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
            mTempAddress.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
            mTempAddress.setLocationAddress(poiItem.getTitle());
            mTempAddress.setDetailAdress(poiItem.getSnippet());
            showCurLocation();
        }else{
            mTvCurrentLocation.setText(R.string.cannot_get_location_info);
        }
    }

    /**
     * For example, rCode 1000 with the current query and one POI returns true. A result whose
     * query differs from the field is rejected even if it holds POIs, because doSearchQuery
     * replaces the query on every call.
     */
    private boolean isPoiSearchSuccess(PoiResult poiResult, int rCode){
        boolean isSuccess=false;
        if (rCode != LOCATION_SUCCESS_CODE) {
            U1CityLog.d(String.format(Locale.getDefault(),"POI搜索失败，返回码：%d",rCode));
        } else if (poiResult != null && poiResult.getQuery() != null) {
            if (!poiResult.getQuery().equals(query)) {
                U1CityLog.d("POI搜索失败,不是同一条");
            } else {
                if(poiResult.getPois()==null || poiResult.getPois().isEmpty()){
                    U1CityLog.d("POI搜索成功，但返回的POI为null");
                }else{
                    isSuccess=true;
                }
            }
        } else {
            U1CityLog.d("POI搜索失败,搜索结果为空");
        }
        return isSuccess;
    }

    /**
     * Stores the fix in the shared longitude and latitude, so a later tzMap opens at this point,
     * and then searches for a POI around it.
     */
    private void doGetLocationWhenNoTempAddress() {
        LdyLBSHelper.resetLastLocationTime();
        LdyLBSHelper.getLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(BaseMapLocation baseMapLocation) {
                longitude = baseMapLocation.getLongitude();
                latitude = baseMapLocation.getLatitude();
                doSearchQuery(new LatLonPoint(latitude, longitude));
            }
        });
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    private void doSearchQuery(LatLonPoint lp) {
        // An empty keyword, type and city with page size 1 and page 1 asks for a single POI within
        // the bound. The query is replaced even when lp is null, and in that case no search runs
        // and onPoiSearched is not called.
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);
        query.setPageNum(1);
        if (lp != null) {
            poiSearch = new PoiSearch(getApplicationContext(), query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(lp, SEARCH_RADIUS, true));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Returns true as soon as any delivery area contains the point, and false for an empty list.
     * It needs mCityDeliveries to have been loaded by a list response.
     */
    private boolean isCurLocationInRange(LatLng pLatLng) {
        boolean isInRange=false;
        for (SpeedinessBean.CityDelivery cityDelivery:
                mCityDeliveries) {
            if(LocationContain.contains(mMvGone,cityDelivery,pLatLng)){
                isInRange=true;
                break;
            }
        }
        return isInRange;
    }

    /**
     * The null check covers a call after the views are unbound. Callers must set mTempAddress
     * first.
     */
    private void showCurLocation() {
        if (mTvCurrentLocation != null) {
            mTvCurrentLocation.setText(mTempAddress.getLocationAddress());
        }
    }


    /**
     * A broadcast with this action starts the same full reload as a pull refresh.
     */
    private BroadcastReceiver refreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("ACTION_REFRESH_DELIVERYLIST".equals(action)) {
                mSrlRefresh.autoRefresh();
            }
        }
    };

    /**
     * Registered from onCreate, before the map is created, and unregistered in
     * releaseResWhenDestroy.
     */
    private void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ACTION_REFRESH_DELIVERYLIST");
        registerReceiver(refreshBroadcastReceiver, myIntentFilter);
    }

}
