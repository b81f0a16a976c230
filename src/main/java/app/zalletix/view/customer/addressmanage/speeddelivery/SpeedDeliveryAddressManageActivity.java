/*
 * Runs the screen where a customer picks a delivery address: a current-location bar, map search
 * results, and saved addresses with in-range ones first. The intent decides which delivery-range
 * bean is loaded, and each later range check or hand-off tries the DeliveryTypeBean first and the
 * SpeedinessBean second. The presenter loads the list by refresh or load-more, and the success
 * callback fills the list and sets mTempAddress, falling back to a device fix plus a POI search. A
 * chosen address is submitted through the presenter, whose success callbacks set a result, post a
 * ShopCartEvent and close the screen.
 */
package app.zalletix.view.customer.addressmanage.speeddelivery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.productList.TempAddress;
import app.zalletix.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.utils.Kv;
import app.zalletix.utils.LocationContain;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customer.addressmanage.MapSearchListClickedCallback;
import app.zalletix.view.customer.addressmanage.addressedit.AddressEditActivity;
import app.zalletix.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;
import app.zalletix.view.shopcart.event.ShopCartEvent;

import butterknife.Bind;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baidu.mobstat.StatService;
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

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import welrevio.amapcenter.BaseMapLocation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位地址,收货地址列表搜索选择,已拥收货地址列表 管理
 */

public class SpeedDeliveryAddressManageActivity extends LdyBaseMvpActivity<SpeedDeliveryAddressManageContract.View,SpeedDeliveryAddressManagePresenter>
        implements SpeedDeliveryAddressManageContract.View, MapSearchListClickedCallback, PoiSearch.OnPoiSearchListener {
    @LayoutRes
    private static final int ACTIVITY_LAYOUT_RES_ID = R.layout.activity_speed_delivery_address_manage;
    private final static String SER_KEY = "key_addressInfo";//地址实体内容key  (详细地址编辑)
    /**
     * Request codes handled in onActivityResult. 100 is started for a result only when the screen
     * was opened from the cart; 101 is the map picker.
     */
    private static final int GO_2_ADD_NEW_ADDRESS_ACTIVITY_REQUEST_CODE = 100;
    private static final int GET_ADDRESS_FROM_MAP_ACTIVITY_REQUEST_CODE = 101;
    private static final String PAGE_TITLE = "设置配送地址";
    /**
     * INTENT_DELIVERY_TYPE_KEY holds a DeliveryTypeBean when INTENT_IS_FROM_SHOPCART_KEY is true
     * and a SpeedinessBean otherwise. The same key is reused when starting the edit and add
     * screens.
     */
    public static final String INTENT_IS_FROM_SHOPCART_KEY = "fromCar";
    public static final String INTENT_DELIVERY_TYPE_KEY = "region";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Its AMap supplies the range polygons, and it is passed to every LocationContain range check.
     * It receives the activity's onCreate, onResume, onPause and onDestroy calls.
     */
    @Bind(R.id.map_search_gone_mv)
    MapView mMvGone;
    private AMap mAGDMap;
    @Bind(R.id.speed_delivery_address_not_int_range_tip_rl)
    RelativeLayout mRlOutOfRangeTipBar;
    @Bind(R.id.speed_delivery_address_manager_current_position_show_tv)
    TextView mTvCurrentLocation;
    @Bind(R.id.speed_delivery_address_manager_relocate_tv)
    TextView mTvReLocate;
    @Bind(R.id.speed_delivery_address_manager_refresh_srl)
    SmartRefreshLayout mSrlRefresh;
    @Bind(R.id.speed_delivery_address_manager_speed_delivery_address_show_rv)
    RecyclerView mRvSpeedDeliveryAddressDisplay;
    private SpeedDeliveryAddressManageListAdapter mSpeedDeliveryAddressManageAdapter;
    @Bind(R.id.speed_delivery_address_manager_add_address_btn)
    Button mBtnAddNewAddress;   //添加收货地址
    @Bind(R.id.map_address_search_bar_back_iv)
    ImageView mIvLeftBack;
    @Bind(R.id.map_address_search_bar_input_et)
    EditText mEtSearchInput;
    @Bind(R.id.map_address_search_bar_cancel_tv)
    TextView mTvSearchCancel;
    /**
     * Not bound by id. It is built in initMapSearch and consulted by onBackPressed.
     */
    SpeedDeliveryAddressManageMapSearchView mMapSearchView;
    @Bind(R.id.map_search_rv)
    RecyclerView mRvSearchResultDisplay;
    private boolean isFromShopCart;  //是否从购物车点击后进入地址管理 : 是 可选择地址并返回购物车
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * Address shown in the current-location bar and the source of every location-based submission.
     * It is replaced by the server's location list, by a POI search result, by a map pick or by a
     * tapped search item.
     */
    private TempAddress mTempAddress;
    /**
     * Holds only the page most recently loaded, not the whole adapter contents.
     */
    private List<AddressBean> mDeliveryAddressesList;
    /**
     * Set from each list response. The value 1 marks every loaded address as cross-border, and the
     * field is forwarded to the add screen.
     */
    private int isCrossBorder;  //是否跨境商家
    /**
     * Range polygons built in initPreData and handed to the search adapter.
     */
    private List<Polygon> mPolygonList;
    private MapInfoBean mMapInfoBean;
    /**
     * These start as the cached location and are replaced by a fresh fix in
     * doGetLocationWhenNoTempAddress. The map picker receives them as its editing position.
     */
    private double longitude;//经度
    private double latitude;//纬度
    private final static int LOCATION_SUCCESS_CODE = 1000; //POI搜索成功的返回码
    /**
     * Radius, in metres, of the circle searched around a fresh fix.
     */
    private static final int SEARCH_RADIUS = 2000;
    private DeliveryTypeBean mDeliveryTypeBean; //智能配送 跳转传
    private SpeedinessBean mSpeedinessBean;     //快递配送 跳转传
    /**
     * Filled from each list response, so it is null until the first load completes. It is
     * forwarded to the edit, add and map screens.
     */
    private String mQuickDeliveryAlias;     //快递配送名称 跳转传

    @NonNull
    @Override
    public SpeedDeliveryAddressManagePresenter createPresenter() {
        // The activity itself is the presenter's view, so load and submit results arrive through
        // the Contract.View methods further down.
        return new SpeedDeliveryAddressManagePresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver registered here stays registered until onDestroy removes it.
        registerBroadcastReceiver();
        // The map view gets the same saved state so it can restore itself.
        mMvGone.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateMvp() {
        // The order matters. The intent data set isFromShopCart and the bean that initPreData
        // reads, and initPreData builds mMapInfoBean and mPolygonList, which initView hands to the
        // search view and adapter.
        getIntentData();
        initPreData();
        initView();
    }

    private void getIntentData() {
        final Intent intent = getIntent();
        try {
            isFromShopCart = intent.getBooleanExtra(INTENT_IS_FROM_SHOPCART_KEY, false);
            // If the extra is not a DeliveryTypeBean, the cast throws, the catch swallows it and
            // mDeliveryTypeBean stays null. isFromShopCart has already been read by then.
            mDeliveryTypeBean = (DeliveryTypeBean) getIntent().getSerializableExtra(INTENT_DELIVERY_TYPE_KEY);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void initPreData() {
        mAGDMap = mMvGone.getMap();
        mMapInfoBean = new MapInfoBean();
        //若是智能配送
        if (isFromShopCart) {
            mMapInfoBean.setLatLngs(mDeliveryTypeBean);
            mTempAddress = new TempAddress();
            mPolygonList = LocationContain.getPolygons(mAGDMap, mDeliveryTypeBean);
        } else {//若是快递配送
            mSpeedinessBean = (SpeedinessBean) getIntent().getSerializableExtra(INTENT_DELIVERY_TYPE_KEY);
            mTempAddress = new TempAddress();
            mMapInfoBean.setLatLngs(mSpeedinessBean);
            mPolygonList = LocationContain.getPolygons(mAGDMap, mSpeedinessBean);
        }
        //定位位置经纬度
        final String cacheLocation = SysHelper.getCacheLocation();
        longitude = 0;//经度
        latitude = 0;//纬度
        // The cache is read as "latitude,longitude": for "30.5,114.3", latitude becomes 30.5 and
        // longitude 114.3. An empty cache leaves both at 0.
        if (!StringUtils.isEmpty(cacheLocation)) {
            longitude = BaseParser.parseDouble(cacheLocation.split(",")[1]);
            latitude = BaseParser.parseDouble(cacheLocation.split(",")[0]);
        }
        mMapInfoBean.setEditingLatitude(latitude);
        mMapInfoBean.setEditingLongitude(longitude);
    }

    /**
     * initMapSearch needs the data from initPreData. initData must come last, because autoRefresh
     * fires the refresh listener that initAddressDisplay installs.
     */
    private void initView() {
        setImmersion();
        initToolbar();
        initMapSearch();
        initAddressTipRef();
        initAddressDisplay();
        initBottomBtn();
        //刷新数据
        initData();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    private void initData() {
        // Shows the refresh header and calls the OnRefreshListener, which loads the first page
        // with the refresh flag set to true.
        mSrlRefresh.autoRefresh();
    }

    private void initToolbar() {
        setU1cityBaseToolBar(mToolbar, PAGE_TITLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initMapSearch() {
        // The activity is passed as the click callback, so choosing a search result ends in
        // clickMapSearchItemCallback. mMapInfoBean carries the range points and the cached
        // position.
        mMapSearchView = new SpeedDeliveryAddressManageMapSearchView(this, mIvLeftBack, mEtSearchInput,
                mTvSearchCancel, mRvSearchResultDisplay, mMapInfoBean, this);
        SpeedDeliveryAddressManageMapSearchAdapter speedDeliveryAddressManageMapSearchAdapter
                = new SpeedDeliveryAddressManageMapSearchAdapter(R.layout.item_speed_delivery_address_manage_search, mPolygonList);
        // Turns on the adapter's range check against the polygons given to its constructor.
        speedDeliveryAddressManageMapSearchAdapter.enableOutOnRangeCheck(true);


        mMapSearchView.setMapSearchAdapter(speedDeliveryAddressManageMapSearchAdapter);
    }

    /**
     * 顶部显示当前定位地址,以及配送范围的提示条
     */
    private void initAddressTipRef() {
        //重新定位
        mRlOutOfRangeTipBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMapLocateView();
            }
        });
        //选择当前定位地址
        mTvCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //若是快递配送
                if (mSpeedinessBean != null) {
                    // Submits only when the current location lies inside the express range;
                    // outside it, the tap does nothing. When neither bean is set, no submission
                    // happens either.
                    if (LocationContain.contains(mMvGone, new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), mSpeedinessBean)) {
                        submitTitleAddressOrSearchAddress();
                    }
                } else {
                    if (mDeliveryTypeBean != null && LocationContain.contains(mMvGone, new LatLng(mTempAddress.getLatitude(),
                            mTempAddress.getLongitude()), mDeliveryTypeBean)) {
                        submitTitleAddressOrSearchAddress();
                    }
                }
            }
        });
        //右侧重新定位
        mTvReLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMapLocateView();
            }
        });
    }

    private void initAddressDisplay() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvSpeedDeliveryAddressDisplay.setLayoutManager(linearLayoutManager);
        mRvSpeedDeliveryAddressDisplay.setHasFixedSize(true);
        mSpeedDeliveryAddressManageAdapter = new SpeedDeliveryAddressManageListAdapter(R.layout.item_speed_delivery_address_display);
        mSpeedDeliveryAddressManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // resortAddress set inRange to "1" or "0" when the page loaded, so "0" marks an
                // address outside the delivery range and blocks selection with a toast.
                if ("0".equals(mSpeedDeliveryAddressManageAdapter.getData().get(position).getInRange())) {
                    showToast(String.format("%s不在商家配送范围 无法选择", mSpeedDeliveryAddressManageAdapter.getData().get(position).getDetailAdress()));

                } else {
                    submitOwnedListAddress(position);
                }
            }
        });
        mSpeedDeliveryAddressManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click on a row opens the editor for that row's address.
                go2AddressEditActivity(mSpeedDeliveryAddressManageAdapter.getData().get(position));
            }
        });
        mSpeedDeliveryAddressManageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passing false makes the success callback append the page instead of replacing
                // the data.
                loadSpeedDeliveryAddressList(false);
            }
        }, mRvSpeedDeliveryAddressDisplay);
        mRvSpeedDeliveryAddressDisplay.setAdapter(mSpeedDeliveryAddressManageAdapter);

        // The header does not push the list down, and the list ignores touches while refreshing,
        // so rows cannot be picked mid-reload.
        mSrlRefresh.setEnableHeaderTranslationContent(false);
        mSrlRefresh.setDisableContentWhenRefresh(true);
        mSrlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadSpeedDeliveryAddressList(true);
            }
        });
    }

    private void initBottomBtn() {
        mBtnAddNewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewDeliveryAddress();
            }
        });
    }

    /**
     * Single entry point for both refresh and load-more. getCustomerDeliveryAddressListSuccess
     * gets a flag with the same meaning to choose between replacing and appending.
     */
    private void loadSpeedDeliveryAddressList(boolean pIsLoadByRefresh) {
        getPresenter().getCustomerDeliveryAddressList(pIsLoadByRefresh);
    }

    /**
     * 编辑收货地址
     *
     * @param item  收货地址
     */
    private void go2AddressEditActivity(AddressBean item) {
        // The editor is started without a result, so onActivityResult never sees its return. The
        // delivery bean goes under the shared key, with DeliveryTypeBean tried first.
        Intent intent = new Intent(this, AddressEditActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(SER_KEY, item);//将收货地址传给详情地址
        //若是智能配送
        if (mDeliveryTypeBean != null) {
            mBundle.putSerializable(INTENT_DELIVERY_TYPE_KEY, mDeliveryTypeBean);//将配送方式实例传给详情地址
        } else {
            mBundle.putSerializable(INTENT_DELIVERY_TYPE_KEY, mSpeedinessBean);//将配送方式实例传给详情地址
        }
        mBundle.putBoolean("quick", true);
        mBundle.putBoolean("fromCar", true);
        // isFormAddressSwitch is 0 from the cart and 1 otherwise. OutSide is true exactly when the
        // row was marked out of range.
        mBundle.putInt("isFormAddressSwitch", isFromShopCart ? 0 : 1);//购物车进入为0
        mBundle.putBoolean("OutSide", "0".equals(item.getInRange()));
        mBundle.putString("quickDeliveryAlias", mQuickDeliveryAlias);
        mBundle.putInt("isAddressSelected", item.getIsSelected());//是否已经选中当前选择的配送定位地址

        intent.putExtras(mBundle);
        startActivity(intent);
    }

    /**
     * 顶部当前定位提示栏的地址 和地址搜索列表的地址 选择  后传参
     */
    private void submitTitleAddressOrSearchAddress() {
        // Fields never set here, such as receiver, default flag, delivery id and ID-card data, are
        // sent as whatever a fresh AddressBean holds. The server therefore receives a
        // location-only address of type 1, with coordinates turned into strings.
        final AddressBean addressBean = new AddressBean();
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
        addressBean.setAddressType("1");//定位地址

        // The success callback reads mTempAddress again to build its result, so mTempAddress must
        // not be replaced while this request is pending.
        getPresenter().submitDeliveryDetail(String.valueOf(Constants.getCustomerId()), addressBean.getProvinceName(),
                addressBean.getCityName(), addressBean.getRegionName(), addressBean.getProvinceCode(), addressBean.getCityCode(),
                addressBean.getRegionCode(), addressBean.getDetailAdress(), addressBean.getIsDefault(), addressBean.getDeliveryId(),
                addressBean.getReceiverName(), addressBean.getReceiverMobile(), addressBean.getRealName(), addressBean.getCardNo(),
                addressBean.getCardPositivePic(), addressBean.getCardNativePic(),
                addressBean.getLocationAdress(), addressBean.getLongitude(), addressBean.getLatitude(), addressBean.getAddressType(),
                0, 0);
    }

    /**
     * 已拥配送收货地址 列表项目
     *
     * @param pPosition 列表Item
     */
    private void submitOwnedListAddress(int pPosition) {
        // Sends the row's own AddressBean with the customer id.
        getPresenter().submitSelectDeliveryAddress(String.valueOf(Constants.getCustomerId()),
                mSpeedDeliveryAddressManageAdapter.getData().get(pPosition), 0);
    }

    /**
     * 去地图定位界面
     */
    private void goMapLocateView() {
        // A fresh MapInfoBean starts the picker at the latest stored coordinates and the current
        // location text, with the range taken from whichever bean is set. The pick comes back
        // under request code 101.
        MapInfoBean mapInfoBean = new MapInfoBean();
        mapInfoBean.setCurrentCity(App.getContext().customerCity);
        mapInfoBean.setSelectedCity(App.getContext().customerCity);
        mapInfoBean.setCurrentCity(true);
        mapInfoBean.setSelectedAddress(mTempAddress.getLocationAddress());
        mapInfoBean.setEditingLatitude(latitude);
        mapInfoBean.setEditingLongitude(longitude);
        //由智能配送传 配送字段城市信息
        if (mDeliveryTypeBean != null) {
            mapInfoBean.setLatLngs(mDeliveryTypeBean);
        } else if (mSpeedinessBean != null) {  //由快递配送传 配送字段信息
            mapInfoBean.setLatLngs(mSpeedinessBean);
        }
        Intent intent = new Intent(this, MapViewSearchDisplayActivity.class);
        intent.putExtra("mapInfo", mapInfoBean);
        intent.putExtra("isFormAddressSwitch", isFromShopCart ? 0 : 1);
        intent.putExtra("quickDeliveryAlias", mQuickDeliveryAlias);
        startActivityForResult(intent, GET_ADDRESS_FROM_MAP_ACTIVITY_REQUEST_CODE, false);
    }

    /**
     * 添加新的收货地址
     */
    private void addNewDeliveryAddress() {

        // INTENT_IS_FROM_SHOPCART_KEY is always true here, while isFormAddressSwitch still
        // reflects the real entry point.
        Intent addAddress = new Intent(this, AddressEditActivity.class);
        addAddress.putExtra("isCrossBorder", isCrossBorder);
        addAddress.putExtra(INTENT_IS_FROM_SHOPCART_KEY, true);
        addAddress.putExtra("quick", true);
        //由智能配送传 配送字段城市信息
        if (mDeliveryTypeBean != null) {
            addAddress.putExtra(INTENT_DELIVERY_TYPE_KEY, mDeliveryTypeBean);
        } else if (mSpeedinessBean != null) {  //由快递配送传 配送字段信息
            addAddress.putExtra(INTENT_DELIVERY_TYPE_KEY, mSpeedinessBean);
        }
        addAddress.putExtra("fromManager", true);
        addAddress.putExtra("isFormAddressSwitch", isFromShopCart ? 0 : 1);   //购物车进入为0
        addAddress.putExtra("quickDeliveryAlias", mQuickDeliveryAlias);
        //若从购物车进入 则需要触发选择了地址之后的事件
        if (isFromShopCart)
            startActivityForResult(addAddress, GO_2_ADD_NEW_ADDRESS_ACTIVITY_REQUEST_CODE, false);
        else
            startActivity(addAddress);
    }

    @Override
    protected int setLayoutResId() {
        return ACTIVITY_LAYOUT_RES_ID;
    }

    @Override
    protected void onResume() {
        // The map view is resumed before super and page timing starts after it. onPause mirrors
        // this so each onPageStart has a matching onPageEnd.
        mMvGone.onResume();
        super.onResume();
        StatService.onPageStart(this, PAGE_TITLE);
    }

    @Override
    protected void onPause() {
        mMvGone.onPause();
        super.onPause();
        StatService.onPageEnd(this, PAGE_TITLE);
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate so it does not outlive the activity.
        if (mMvGone != null) mMvGone.onDestroy();
        unregisterReceiver(refreshBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While search mode shows its cancel control, back cancels the search instead of closing
        // the screen.
        if (mMapSearchView.isCancelVisible()) {
            mMapSearchView.doCancelBiz();
        } else {
            finishAnimation();
        }
    }

    // --------------------------------------------分隔线 onActivityResult----------------------------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GO_2_ADD_NEW_ADDRESS_ACTIVITY_REQUEST_CODE:
                //从地址管理界面选择收货地址时,若有修改,则应返回到订单结算界面
                if (isFromShopCart && resultCode == 1) {
                    // Only reached when the add screen was started for a result, which
                    // addNewDeliveryAddress does only from the cart. The address is handed to the
                    // cart through the event bus, and the screen then closes.
                    final AddressBean addressBean = (AddressBean) data.getSerializableExtra("address");
                    EventBus.getDefault().post(new ShopCartEvent(Kv.create("eventType", ShopCartEvent.TYPE_ADDRES_BACK)
                            .set("deliveryAddressData", addressBean)));
                    finish();
                }
                break;
            case GET_ADDRESS_FROM_MAP_ACTIVITY_REQUEST_CODE:
                // 111 is the map picker's success code. A MapInfoBean under "mapList" means an
                // address was picked, and it is submitted like the top bar. Otherwise the returned
                // coordinates are passed straight back to the caller.
                if (resultCode == 111 && data != null) {
                    MapInfoBean bean = (MapInfoBean) data.getSerializableExtra("mapList");
                    //返回了地图选择的地址
                    if (bean != null) {
                        mTempAddress.setLocationAddress(bean.getLocationAddress());
                        mTempAddress.setLongitude(String.valueOf(bean.getLongitude()));
                        mTempAddress.setLatitude(String.valueOf(bean.getLatitude()));
                        mTempAddress.setDetailAdress(bean.getLocationDetailAddress());
                        submitTitleAddressOrSearchAddress();
                    } else {//否则直接回传经纬度等结果

                        final Intent intent = new Intent();
                        // Missing extras fall back to 0 for the coordinates and the delivery id.
                        intent.putExtra("Latitude", data.getDoubleExtra("Latitude", 0));
                        intent.putExtra("Longitude", data.getDoubleExtra("Longitude", 0));
                        intent.putExtra("LocationAdress", data.getStringExtra("LocationAdress"));
                        intent.putExtra("DeliveryId", data.getIntExtra("DeliveryId", 0));
                        // Stores address type 1 and returns result 1, as the submission success
                        // paths do, then closes.
                        SysHelper.saveSpeedinessAddressType(1);
                        setResult(1, intent);
                        finishAnimation();
                    }
                }
                break;
            default:
                break;
        }
    }

    // --------------------------------------------分隔线 SpeedDeliveryAddressManageContract.View----------------------------------------------------------------------------------------

    @Override
    public void getCustomerDeliveryAddressListSuccess(boolean pIsLoadByRefresh, BaseAnalysis pBaseAnalysis) {
        // Refresh is finished and re-enabled on both success and failure, so the header never
        // stays spinning.
        mSrlRefresh.finishRefresh();
        mSrlRefresh.setEnableRefresh(true);
        if (pBaseAnalysis != null) {
            final String info = pBaseAnalysis.getResult();
            String deliveryAddressDetailList = "";
            String locationAddressList = "";
            try {
                final JSONObject jsonObject = new JSONObject(info);
                // This line runs only after the JSONObject is built. If the result is not JSON,
                // the three strings stay empty and isCrossBorder keeps its previous value.
                isCrossBorder = pBaseAnalysis.getIntFromResult("isCrossBorderBusiness");
                deliveryAddressDetailList = jsonObject.optString("deliveryDetailList");
                locationAddressList = jsonObject.optString("locationAddressList");
                mQuickDeliveryAlias = jsonObject.optString("quickDeliveryAlias");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mDeliveryAddressesList = JsonAnalysis.getInstance().listFromJson(deliveryAddressDetailList, AddressBean.class);

            // When the merchant is cross-border, every address on this page is flagged as a
            // cross-border business address.
            if (isCrossBorder == 1) {
                for (AddressBean addressBean : mDeliveryAddressesList)
                    //CrossBorderBusiness(跨境商家寄送地址)
                    addressBean.setIsCrossBorderBusiness(String.valueOf(1));
            }

            //重新排序收货地址 按照是否在范围进行排序
            resortAddress();

            // Refresh replaces the adapter data and load-more appends to it. The in-range-first
            // order therefore holds within each page but not across pages.
            if (pIsLoadByRefresh) {
                mSpeedDeliveryAddressManageAdapter.setNewData(mDeliveryAddressesList);
            } else {
                mSpeedDeliveryAddressManageAdapter.addData(mDeliveryAddressesList);
            }

            // More pages are offered only when this page had rows and the total exceeds what the
            // adapter holds. For example, a total of 25 with 10 shown calls checkLoadMore, and a
            // total of 10 with 10 shown ends load-more. An empty page always ends it.
            if (!ListUtils.isEmpty(mDeliveryAddressesList) && pBaseAnalysis.getTotal() > mSpeedDeliveryAddressManageAdapter.getData().size())
                checkLoadMore(pIsLoadByRefresh, mSpeedDeliveryAddressManageAdapter, pBaseAnalysis.getTotal(), getPresenter().getPageSize());
            else mSpeedDeliveryAddressManageAdapter.loadMoreEnd();

            //当前位置返回 (针对当前定位到已显示)
            final List<TempAddress> tempAddressList = JsonAnalysis.getInstance().listFromJson(locationAddressList, TempAddress.class);
            // The server's first location address wins over a device fix. Only a refresh with no
            // location address triggers device location and POI search, so load-more never
            // relocates.
            if (!ListUtils.isEmpty(tempAddressList)) {
                //只取第一条数据
                mTempAddress = tempAddressList.get(0);
                setLocationShow();
            } else if (pIsLoadByRefresh) doGetLocationWhenNoTempAddress();
        }
    }

    @Override
    public void getCustomerDeliveryAddressListFail() {
        mSrlRefresh.finishRefresh();
        mSrlRefresh.setEnableRefresh(true);
    }

    /**
     * 地址列表或顶部当前定位地址栏的选择提交后的回调 并更新状态
     *
     * @param pBaseAnalysis BaseAnalysis
     */
    @Override
    public void submitSelectedDeliveryAddressOfTitleOrSearchListSuccess(BaseAnalysis pBaseAnalysis) {
        // deliveryId stays 0 if the result cannot supply it. The result intent and the cart event
        // both carry mTempAddress's coordinates, and the event marks the address as not default
        // and in range.
        final Intent intent = new Intent();
        int deliveryId = 0;
        try {
            deliveryId = pBaseAnalysis.getIntFromResult("deliveryId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("DeliveryId", deliveryId);
        intent.putExtra("Latitude", mTempAddress.getLatitude());
        intent.putExtra("Longitude", mTempAddress.getLongitude());
        intent.putExtra("LocationAdress", mTempAddress.getLocationAddress());
        setResult(1, intent);

        AddressBean bean = new AddressBean();
        bean.setDeliveryId(String.valueOf(deliveryId));
        bean.setLocationAdress(mTempAddress.getLocationAddress());
        bean.setLatitude(String.valueOf(mTempAddress.getLatitude()));
        bean.setLongitude(String.valueOf(mTempAddress.getLongitude()));
        bean.setIsDefault("0");
        bean.setInRange("1");
        // TYPE_ADDRES_BACK is the event that every selection path uses to hand the chosen address
        // to the cart.
        EventBus.getDefault().post(new ShopCartEvent(Kv.create("eventType", ShopCartEvent.TYPE_ADDRES_BACK)
                .set("deliveryAddressData", bean)));

        // Records address type 1 before closing, as the other submission paths do.
        SysHelper.saveSpeedinessAddressType(1);
        finishAnimation();
    }

    @Override
    public void clickMapSearchItemCallback(MapInfoBean pMapInfoBean) {
        // Copies the tapped search result into mTempAddress, overwriting the location the top bar
        // came from, and then submits it.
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
        submitTitleAddressOrSearchAddress();
    }

    /**
     * 已有收货地址列表 地址列表的选择提交后的回调
     *
     * @param pAddressBean 选中的收货地址
     */
    @Override
    public void submitSelectedDeliveryAddressOfOwnedListSuccess(AddressBean pAddressBean) {
        // The result only signals a complete address. The cart event uses the row's detail address
        // as its location text and marks it default and in range.
        final Intent intent = new Intent();
        intent.putExtra("isCompleteAddress", true);
        setResult(1, intent);

        //通知购物车
        AddressBean bean = new AddressBean();
        bean.setDeliveryId(String.valueOf(pAddressBean.getDeliveryId()));
        bean.setLocationAdress(pAddressBean.getDetailAdress());
        bean.setLatitude(String.valueOf(pAddressBean.getLatitude()));
        bean.setLongitude(String.valueOf(pAddressBean.getLongitude()));
        bean.setIsDefault("1");
        bean.setInRange("1");
        EventBus.getDefault().post(new ShopCartEvent(Kv.create("eventType", ShopCartEvent.TYPE_ADDRES_BACK)
                .set("deliveryAddressData", bean)));

        SysHelper.saveSpeedinessAddressType(1);
        finishAnimation();
    }

    // --------------------------------------------分隔线 location onPoiItemSearched----------------------------------------------------------------------------------------

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        //成功查询到poi  根据经纬度设置临时地址
        if (isPoiSearchSuccess(poiResult, rCode)) {
            // Only the first POI is used, matching the page size of 1 in doSearchQuery. It becomes
            // a brand-new mTempAddress, so any field the POI lacks is left unset.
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
            setLocationShow();
        } else {
            // On any failure the bar shows a message and mTempAddress keeps its previous value.
            mTvCurrentLocation.setText(R.string.cannot_get_location_info);
        }
    }

    /**
     * 根据返回状态码  查询结果等 检查搜索结果是否成功
     *
     * @param poiResult poi结果
     * @param rCode     返回码
     * @return 是否搜索成功
     */
    private boolean isPoiSearchSuccess(PoiResult poiResult, int rCode) {
        // Checks run in order: return code, presence of a result and its query, that the result
        // belongs to the latest query, and a non-null POI list. The first failing check is logged
        // and false is returned. Matching against the query field drops replies from an earlier
        // search that arrive after a newer one started.
        boolean isSuccess = false;
        if (rCode != LOCATION_SUCCESS_CODE) {
            U1CityLog.d(String.format(Locale.getDefault(), "POI搜索失败，返回码：%d", rCode));
        } else {
            if (poiResult == null || poiResult.getQuery() == null) {
                U1CityLog.d("POI搜索失败,搜索结果为空");
            } else {
                if (!poiResult.getQuery().equals(query)) {
                    U1CityLog.d("POI搜索失败,不是同一条");
                } else {
                    if (poiResult.getPois() == null) {
                        U1CityLog.d("POI搜索成功，但返回的POI为null");
                    } else
                        isSuccess = true;
                }
            }
        }
        return isSuccess;
    }

    /**
     * 无临时地址情况下的 获取自身经纬度 生成临时地址
     */
    private void doGetLocationWhenNoTempAddress() {
        // The fresh fix overwrites the stored coordinates that goMapLocateView later passes on,
        // and then POIs are searched around it. The reply arrives in onPoiSearched.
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

    /**
     * 根据经纬度进行搜索
     *
     * @param lp 经纬度
     */
    private void doSearchQuery(LatLonPoint lp) {
        // An empty keyword with a circular bound asks for nearby POIs of any kind. The query is
        // stored before the search so isPoiSearchSuccess can match the reply to it. A null point
        // replaces the query but starts no search.
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);// 设置每页最多返回多少条poi item
        query.setPageNum(1);// 设置查第一页
        if (lp != null) {
            poiSearch = new PoiSearch(getApplicationContext(), query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以lp点为圆心，其周围SEARCH_RADIUS米范围
            poiSearch.setBound(new PoiSearch.SearchBound(lp, SEARCH_RADIUS, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * 判断当前定位是否在配送范围
     *
     * @param pLatLng           经纬度
     * @param pDeliveryTypeBean 区域对象
     * @return 是否在范围
     */
    private boolean isCurLocationInRange(LatLng pLatLng, DeliveryTypeBean pDeliveryTypeBean) {
        // Returns true as soon as any city area contains the point. An empty city list gives
        // false, which leaves the out-of-range bar visible.
        boolean isInRange = false;
        for (CityDeliveryBean cityDeliveryBean : pDeliveryTypeBean.getCityDeliveryList()) {
            boolean isThisItemInRange = LocationContain.containpts(mMvGone, pLatLng, cityDeliveryBean);
            if (isThisItemInRange) {
                isInRange = true;
                break;
            }
        }
        return isInRange;
    }

    /**
     * 判断当前定位是否在配送范围  快递配送判断
     *
     * @param pLatLng 经纬度
     * @return 是否在范围
     */
    private boolean isCurLocationInRange(LatLng pLatLng, SpeedinessBean pSpeedinessBean) {
        // Same rule for express delivery: the first matching city area ends the loop, and an empty
        // list gives false.
        boolean isInRange = false;
        for (SpeedinessBean.CityDelivery cityDeliveryBean : pSpeedinessBean.getCityDeliveryList()) {
            boolean isThisItemInRange = LocationContain.containpts(mMvGone, cityDeliveryBean, pLatLng);
            if (isThisItemInRange) {
                isInRange = true;
                break;
            }
        }
        return isInRange;
    }

    /**
     * 地址重排序
     */
    private void resortAddress() {
        //判断列表范围并重新排序列表项
        for (int i = 0, size = mDeliveryAddressesList.size(); i < size; i++) {

            //若是智能配送
            if (mDeliveryTypeBean != null) {
                // Each address gets inRange "1" or "0" from the delivery bean's points, with
                // DeliveryTypeBean taking precedence. When neither bean is set, the existing value
                // is kept.
                LatLng latLng_pre = new LatLng(mDeliveryAddressesList.get(i).getLatitude(), mDeliveryAddressesList.get(i).getLongitude());
                mDeliveryAddressesList.get(i).setInRange(LocationContain.setPoints(latLng_pre, mDeliveryTypeBean) ? "1" : "0");
            } else if (mSpeedinessBean != null) {  //若是快递配送
                LatLng latLng_pre = new LatLng(mDeliveryAddressesList.get(i).getLatitude(), mDeliveryAddressesList.get(i).getLongitude());
                mDeliveryAddressesList.get(i).setInRange(LocationContain.setPoints(latLng_pre, mSpeedinessBean) ? "1" : "0");
            }
        }
        // Sorts by inRange in descending order so "1" rows come first. Comparing a "0" row with a
        // "1" row gives 1 - 0 = 1, which moves the in-range row ahead. Collections.sort is stable,
        // so server order is kept within each group.
        Collections.sort(mDeliveryAddressesList, new Comparator<AddressBean>() {
            @Override
            public int compare(AddressBean o1, AddressBean o2) {
                return BaseParser.parseInt(o2.getInRange()) - BaseParser.parseInt(o1.getInRange());
            }
        });
    }

    /**
     * 设置顶部当前定位提示栏
     */
    private void setLocationShow() {

        // The tip bar below is shown whenever the location is out of range or no delivery bean is
        // set.
        if (mTvCurrentLocation != null)
            mTvCurrentLocation.setText(mTempAddress.getLocationAddress());

        boolean isCurLocationInRange = false;
        //若是智能配送
        if (mDeliveryTypeBean != null) {
            isCurLocationInRange = isCurLocationInRange(new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), mDeliveryTypeBean);
        } else if (mSpeedinessBean != null) {  //若是快递配送
            isCurLocationInRange = isCurLocationInRange(new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), mSpeedinessBean);
        }
        mRlOutOfRangeTipBar.setVisibility(isCurLocationInRange ? View.GONE : View.VISIBLE);
    }


    // --------------------------------------------分隔线 registerBroadcastReceiver----------------------------------------------------------------------------------------

    /**
     * 刷新数据广播接收器
     */
    private BroadcastReceiver refreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only this action refreshes. autoRefresh runs the refresh listener and reloads the
            // first page.
            if ("ACTION_REFRESH_DELIVERYLIST".equals(action)) {
                mSrlRefresh.autoRefresh();
            }
        }
    };

    /**
     * Called from onCreate and undone in onDestroy.
     */
    private void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ACTION_REFRESH_DELIVERYLIST");
        registerReceiver(refreshBroadcastReceiver, myIntentFilter);
    }
}
