/*
 * Shows a delivery map with its service-area polygons, lists points of interest near the located
 * position, and submits the one the user picks as the delivery address. On create, the intent
 * extras decide the mode (home address switch, address detail, or ordinary update), then the map
 * is drawn, the search bar and bottom tab list are built from the drawn polygons, and
 * GetMapLocationView reports positions through locationCallback. Each callback stores the point
 * and starts an asynchronous search of up to 50 results within 5000 m, and only the result
 * matching the latest query fills the current tab's fragment. A picked item either returns
 * straight to the caller in detail mode or goes to the presenter, whose completion callback posts
 * events, may offer a store switch, and closes the page with result code 111 once a result intent
 * exists.
 */
package app.zalletix.view.customer.addressmanage.mapviewsearch;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.event.SwitchAddressEvent;
import app.zalletix.model.event.SwitchStoreEvent;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.homepage.SwitchAddressBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.utils.AnimationUtil;
import app.zalletix.utils.Kv;
import app.zalletix.utils.LocationContain;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customer.addressmanage.MapSearchListClickedCallback;
import app.zalletix.view.found.GetMapLocationView;
import app.zalletix.view.shopcart.event.ShopCartEvent;

import butterknife.Bind;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.androidframe.utils.log.U1CityLog;
import com.sylarix.module.common.BaseAnalysis;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 专门用来展示配送地图，并通过POI搜索列表选择地址
 */

public class MapViewSearchDisplayActivity extends LdyBaseMvpActivity<MapViewSearchDisplayContract.View,
        MapViewSearchDisplayPresenter> implements MapViewSearchDisplayContract.View,
                MapSearchListClickedCallback, MapMoveLongAndLatCallback,
                PoiSearch.OnPoiSearchListener{



    private static final String TAG = MapViewSearchDisplayActivity.class.getSimpleName();

    /***
     * 高德坐标
     ***/

    private static final int LOCATION_SUCCESS_CODE = 1000;

    /***
     * 高德POI搜索相关变量
     ***/
    private List<Polygon> mPolygons;
    /**
     * Kept across calls so a dialog already on screen is shown again rather than rebuilt; the
     * store-switch success and fail callbacks close it.
     */
    private AlertDialog mSwitchStoreTipDialog;
    /**
     * Query of the latest search; onPoiSearched compares each result's query with this one to drop
     * results of older searches.
     */
    private PoiSearch.Query mPoiQuery;
    /**
     * Every vertex of every service polygon in one flat list, filled by drawMapView and handed to
     * GetMapLocationView; stays null when the map info has no polygons.
     */
    private List<LatLng> mAllLatlngs;
    /**
     * Together with page number 0, at most the first 50 nearby points are ever listed.
     */
    private static final int POI_PAGE_SIZE = 50;
    private static final int POI_PAGE_NUM = 0;
    private PoiSearch mPoiSearch;
    /**
     * Radius of the circular search bound around the located point, in metres.
     */
    private static final int POU_SEARCH_RADIUS = 5000;
    private List<BottomTabItemFragment> mBottomTabItemFragments;
    private BottomTabPageAdapter mBottomTabPageAdapter;
    /**
     * Last point from locationCallback; a tab selection searches around it again, and both values
     * stay 0 until the first callback.
     */
    private double mLatestLat;
    private double mLatestLng;

    /**
     * 加载动画对象
     */
    private ProgressDialog progressDialog = null;

    /**
     * 判断点是否在多边形内的提示语
     */
    private static final String IN_POLYGON_TIP_TEXT = "当前位置";
    /**
     * HTML text that appends an underlined, coloured note to IN_POLYGON_TIP_TEXT; it is only
     * usable through Html.fromHtml, as in showWhetherInRangeLabel.
     */
    private static final String OUT_OF_POLYGON_TIP_TEXT = String.format("%s<u><font color=\"#2294fe\">(不在配送范围)</font></u>",IN_POLYGON_TIP_TEXT);

    /***
     * bottom tabs相关变量
     ***/
    private static final String[] TAB_TITLES = new String[]{"全部"};
    @Bind(R.id.mapview_search_bottom_tab_tl)
    TabLayout mTlBottom;
    @Bind(R.id.mapview_search_display_vp)
    ViewPager mVpTabDisplay;
    /**
     * Index of the selected tab; it picks both the search keyword and the fragment that receives
     * results, so it has to stay below TAB_TITLES.length.
     */
    @IntRange(from = 0,to = 3)
    private int mCurTabPosition = 0;


    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.activity_mapview_search_display;
    @Bind(R.id.mapview_search_display_layout)
    LinearLayout mLlTopSearchBar;
    @Bind(R.id.map_address_search_bar_back_iv)
    ImageView mIvTopSearchBarLeftBackArrow;
    @Bind(R.id.map_address_search_bar_input_et)
    EditText mEtInput;
    @Bind(R.id.map_address_search_bar_cancel_tv)
    TextView mTvCancel;
    @Bind(R.id.mapview_search_display_mv)
    MapView mMvSearchDisplay;
    @Bind(R.id.mapview_search_tip_animation_tv)
    TextView mTvTipAnimation;
    @Bind(R.id.mapview_search_flag_tv)
    TextView mTvSearchCenterFlag;
    @Bind(R.id.mapview_search_relocation_iv)
    ImageView mIvRelocate;
    @Bind(R.id.mapview_searchbar_search_rv)
    RecyclerView mRvSearchBarResult;
    @Bind(R.id.mapview_search_range_tip_tv)
    TextView mTvRangeTip;

    private DisplayMapSearchView mDisplayMapSearchView;
    /**
     * Delivery areas used after a home address switch; set only in switch mode without fromDetail,
     * otherwise null, in which case isCurInSpeedDeliveryRange answers false.
     */
    private List<SpeedinessBean.CityDelivery> mCityDeliveryList;
    private AMap mAmap;
    private PolygonOptions mPolygonOptions;


    /**
     * 渲染动画延迟时间
     */
    private static final long ANIMATION_DELAY_TIME = 4000L;
    /**
     * 定位地址传递过来
     */
    private MapInfoBean mMapInfoBean;
    /**
     * 地图渲染定位对象
     */
    private GetMapLocationView mLocationView;
    /**
     * 配送地址切换 标识
     */
    private boolean isFromAddressSwitch;
    /**
     * True when the caller passed fromDetail; a picked item then goes back to the caller with no
     * server submit.
     */
    private boolean isFromAddressDetail;
    /**
     * 配送地址切换 标识
     */
    private int mFormAddressSwitchFlag;
    /**
     * Name placed in the range tip; read only outside switch mode, which is also the only mode
     * that shows the tip.
     */
    private String mQuickDeliveryAlias;
    /**
     * Saved state captured in onCreate and handed to the map location view when it is created in
     * initMapViewDisplay.
     */
    private Bundle mSavedInstanceState;
    /**
     * Result intent for the caller; finishActivity does nothing while it is null, so each closing
     * path builds it first.
     */
    private Intent mIntentUsedAfterSubmitAddressCompleted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // Stored before calling super so the value is already in place for any setup the base
        // class runs from its own onCreate.
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public MapViewSearchDisplayPresenter createPresenter() {
        return new MapViewSearchDisplayPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        // Intent data has to be read before initView, since map drawing, the search adapter and
        // the tab fragments all depend on the mode flags and mMapInfoBean.
        getIntentData();
        // 初始化各视图容器
        initView();
    }

    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    @Override
    public void setImmersion() {
        // The top search bar is the immersion anchor with dark status-bar text, so it must already
        // be bound when this runs.
        getImmersion().setImmersionDarkFont(mLlTopSearchBar, true);
    }

    private void getIntentData(){
        Intent oriIntent = getIntent();
        mMapInfoBean = (MapInfoBean) oriIntent.getSerializableExtra("mapInfo");
        // Only the value 1 counts as an address switch; any other value, including the default 0,
        // means an ordinary address update.
        mFormAddressSwitchFlag = oriIntent.getIntExtra("isFormAddressSwitch",0);
        isFromAddressSwitch = (mFormAddressSwitchFlag == 1);
        isFromAddressDetail = oriIntent.getBooleanExtra("fromDetail",false);
        if(!isFromAddressSwitch){
            mQuickDeliveryAlias = oriIntent.getStringExtra("quickDeliveryAlias");
        }
        // In switch mode without fromDetail, mMapInfoBean and its SpeedinessBean are required to
        // be non-null, since both are read here directly.
        if(isFromAddressSwitch && !isFromAddressDetail){
            mCityDeliveryList = mMapInfoBean.getSpeedinessBean().getCityDeliveryList();
        }

    }

    private void initView(){
        // The map goes first because it fills mPolygons, which the search adapter and the tab
        // fragments read right after.
        initMapViewDisplay();
        initTopSearchBar();
        initBottomTabFragment();
    }

    private void initTopSearchBar() {
        mIvTopSearchBarLeftBackArrow.setVisibility(View.VISIBLE);
        mIvTopSearchBarLeftBackArrow.setClickable(true);
        // The last argument passes this activity, which implements MapSearchListClickedCallback.
        mDisplayMapSearchView = new DisplayMapSearchView(this,mIvTopSearchBarLeftBackArrow,mEtInput,mTvCancel,mRvSearchBarResult,
                mMapInfoBean,this);
        // 非配送地址切换 需校验当前POI点是否在配送范围内
        MapSearchAdapter mapSearchAdapter = new MapSearchAdapter(R.layout.item_speed_delivery_address_manage_search,
                isFromAddressSwitch?null:mPolygons);
        // In switch mode the adapter gets no polygons and range checking is off; otherwise it gets
        // the drawn polygons with the check on.
        if(isFromAddressSwitch){
            mapSearchAdapter.enableOutOnRangeCheck(false);
        }else{
            mapSearchAdapter.enableOutOnRangeCheck(true);
        }
        mDisplayMapSearchView.setMapSearchAdapter(mapSearchAdapter);
    }


    /**
     * 展示地图(地址默认为 当前定位地址)
     */
    private void initMapViewDisplay() {
        // 初始化变量
        mAmap = mMvSearchDisplay.getMap();
        // Without map info nothing is drawn, no tip or relocate click is set up, and mLocationView
        // stays null, so relocate and onPause skip it.
        if(mMapInfoBean == null){
            U1CityLog.d("传递过来的MapInfoBean为null");
            return;
        }
        List<MapInfoBean.APointLatLng> pointLatLngs = mMapInfoBean.getaPointLatLngs();
        LatLng lat = null;

        showTipAnimation();
        setLeftBottomLocateBtn();
        // An empty polygon list leaves lat null and mPolygons and mAllLatlngs unset.
        if(!ListUtils.isEmpty(pointLatLngs)){
            lat = drawMapView(pointLatLngs);
        }
        // The first polygon vertex is passed as a start point only outside switch mode; switch
        // mode passes null.
        mLocationView = new GetMapLocationView(this
                , true, mMvSearchDisplay, 0, isFromAddressSwitch?null:lat
                , mMapInfoBean,mSavedInstanceState,this,mAllLatlngs);

    }

    private void setLeftBottomLocateBtn() {
        mIvRelocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relocate();
            }
        });

    }

    /**
     * Does nothing when map info was missing, since mLocationView is then never created.
     */
    protected void relocate() {
        if (null != mLocationView) {
            mLocationView.setLocation();
        }
    }

    /**
     * Turns each APointLatLng into one ring of LatLng, draws every ring, and returns the first
     * vertex of the first ring. Example: two rings of 4 and 5 points draw two polygons, give
     * mAllLatlngs 9 points and return ring 0's point 0; if ring 0 is empty, null is returned even
     * when later rings have points.
     */
    private LatLng drawMapView(List<MapInfoBean.APointLatLng> pointLatLngs) {

        List<List<LatLng>> lists = new ArrayList<List<LatLng>>();

        LatLng tempLat = null;

        int size = pointLatLngs.size();

        for (int i = 0; i < size; i++) {
            List<LatLng> latLngs = new ArrayList<LatLng>();
            for (int j = 0; j < pointLatLngs.get(i).getLatLngs().size(); j++) {

                if (i == 0 && j == 0) {
                    tempLat = new LatLng(pointLatLngs.get(i).getLatLngs().get(j).getLat(), pointLatLngs.get(i).getLatLngs().get(j).getLng());
                }

                LatLng latLng = new LatLng(pointLatLngs.get(i).getLatLngs().get(j).getLat(), pointLatLngs.get(i).getLatLngs().get(j).getLng());
                latLngs.add(latLng);
            }

            lists.add(latLngs);
        }
        addPolygons(lists);

        storeAllLatlngs(lists);

        return tempLat;
    }

    private void storeAllLatlngs(List<List<LatLng>> lists) {
        // A fresh list on each call, so a later draw replaces the earlier vertices instead of
        // adding to them.
        mAllLatlngs = new ArrayList<>();
        for(List<LatLng> latLngList : lists){
            for(LatLng latLng : latLngList){
                mAllLatlngs.add(latLng);
            }
        }

    }

    private void showTipAnimation() {
        mTvTipAnimation.setVisibility(View.VISIBLE);
        // The tip is made visible first and AnimationUtil hides it after 4000 ms.
        AnimationUtil.delayDismiss(this,mTvTipAnimation, ANIMATION_DELAY_TIME);
    }


    public void addPolygons(List<List<LatLng>> pAPoints) {
        // A new list per call, so mPolygons only holds the polygons from the latest call, in ring
        // order.
        mPolygons = new ArrayList<>();
        for (List<LatLng> lat : pAPoints) {
            Polygon polygon = addPolygon(lat);
            mPolygons.add(polygon);
        }

    }


    public Polygon addPolygon(List<LatLng> latLngs) {

        // A new options object per ring keeps one polygon's vertices out of the next; stroke alpha
        // 50 of 255 is about 20% opaque and fill alpha 25 about 10%.
        mPolygonOptions = new PolygonOptions();
        // 按指定模式画多边形
        mPolygonOptions.strokeWidth(15)
                .strokeColor(Color.argb(50, 56, 135, 255))
                .fillColor(Color.argb(25, 26, 135, 255));

        for (LatLng b : latLngs) {
            mPolygonOptions.add(b);
        }
        return mAmap.addPolygon(mPolygonOptions);
    }


    /**
     * 生成加载框
     */
    public void showProgressDialog() {
        // The dialog is created once and reused; each call sets its style and message again before
        // showing it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在搜索...");

        progressDialog.show();
    }


    /**
     * 关闭加载框
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }



    /**
     * 底端Tab页面
     */
    private void initBottomTabFragment() {
        // One fragment per title, each given the drawn polygons and the raw switch flag; with the
        // single title here that makes one fragment.
        mBottomTabItemFragments = new ArrayList<>();
        int size = TAB_TITLES.length;
        for (int i = 0; i < size; i++) {
            mBottomTabItemFragments.add(BottomTabItemFragment.newInstance(mPolygons,mFormAddressSwitchFlag));
        }
        mBottomTabPageAdapter = new BottomTabPageAdapter(getSupportFragmentManager(),
                TAB_TITLES,mBottomTabItemFragments);
        mVpTabDisplay.setAdapter(mBottomTabPageAdapter);
        mTlBottom.setupWithViewPager(mVpTabDisplay);

        // A new selection searches again around the last stored point with that tab's keyword;
        // reselecting the current tab does nothing.
        mTlBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurTabPosition =tab.getPosition();
                // 重新对当前Tab页加载数据(构造查询处理类，并执行)
                doPoiSearchForCurTab(mLatestLat,mLatestLng);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 只有一个tab时隐藏tab栏
        if(TAB_TITLES.length == 1){
            mTlBottom.setVisibility(View.GONE);
        }


    }

    @Override
    public void clickMapSearchItemCallback(MapInfoBean pMapInfoBean) {
        submitDeliveryAddress(pMapInfoBean);
    }

    /**
     * 更新当前配送地址
     * @param pMapInfoBean  从地图搜索列表点击回调封装的地图信息bean
     */
    protected void submitDeliveryAddress(MapInfoBean pMapInfoBean) {
        // Detail mode skips the server: the picked bean goes back under mapList and the page
        // closes at once.
        if(isFromAddressDetail){//  fromDetail
            mIntentUsedAfterSubmitAddressCompleted = new Intent();
            mIntentUsedAfterSubmitAddressCompleted.putExtra("mapList",pMapInfoBean);
            finishActivity();
        }else{
            AddressBean tempAddress = saveTempSubmitAddress(pMapInfoBean);
            submitAddress(tempAddress);
        }
    }

    /**
     * Copies the picked point into a new address; coordinates become strings, the address type is
     * fixed at "1" and the default flag at "0".
     */
    private AddressBean saveTempSubmitAddress(MapInfoBean pMapInfoBean) {

        AddressBean mTempSubmitAddress = new AddressBean();
        mTempSubmitAddress.setLatitude( String.valueOf(pMapInfoBean.getLatitude()));
        mTempSubmitAddress.setLongitude(String.valueOf(pMapInfoBean.getLongitude()));
        mTempSubmitAddress.setLocationAdress(pMapInfoBean.getLocationAddress());
        mTempSubmitAddress.setRegionCode(pMapInfoBean.getRegionCode());
        mTempSubmitAddress.setCityCode(pMapInfoBean.getCityCode());
        mTempSubmitAddress.setProvinceCode(pMapInfoBean.getProvinceCode());
        mTempSubmitAddress.setProvinceName(pMapInfoBean.getProvince());
        mTempSubmitAddress.setCityName(pMapInfoBean.getCurrentCity());
        mTempSubmitAddress.setRegionName(pMapInfoBean.getSelectedRegionName());
        mTempSubmitAddress.setDetailAdress(pMapInfoBean.getLocationDetailAddress());
        mTempSubmitAddress.setAddressType(String.valueOf(1));
        mTempSubmitAddress.setIsDefault(String.valueOf(0));
        return mTempSubmitAddress;

    }

    /**
     *  提交地址信息到服务端，并返回相关结果
     * @param pAddressBean
     */

    private void submitAddress(AddressBean pAddressBean) {
        // The presenter reports back through submitAddressCompleted; the switch flag fills both
        // flag parameters.
        getPresenter().submitDeliveryDetail(pAddressBean,mFormAddressSwitchFlag,mFormAddressSwitchFlag);
    }

    /**
     * @param pAddressBean  暂存点击的地址item列表对应的地址bean 对象
     * @param pBaseAnalysis 服务端返回结果
     */
    @Override
    public void submitAddressCompleted(BaseAnalysis pBaseAnalysis,AddressBean pAddressBean) {
        // The intent is built before branching so both handlers can add to it and finishActivity
        // will proceed.
        mIntentUsedAfterSubmitAddressCompleted = new Intent();
        if(isFromAddressSwitch){// 首页地址切换
            handleSubmitFromHomeAddressSwitch(pBaseAnalysis, pAddressBean);
        }else{
            handleSubmitFromOther(pBaseAnalysis, pAddressBean);
        }
    }

    /**
     * 其它 收货地址的更新操作：回传地址信息并通知购物车
     * @param pBaseAnalysis
     * @param pAddressBean
     */
    private void handleSubmitFromOther(BaseAnalysis pBaseAnalysis, AddressBean pAddressBean) {
        // DeliveryId falls back to 0 when deliveryId cannot be read from the result; the other
        // extras are still returned.
        int deliveryId = 0;
        try {
            deliveryId = pBaseAnalysis.getIntFromResult("deliveryId");
        } catch (JSONException pE) {
            pE.printStackTrace();
        }
        mIntentUsedAfterSubmitAddressCompleted.putExtra("DeliveryId", deliveryId);
        mIntentUsedAfterSubmitAddressCompleted.putExtra("Latitude", pAddressBean.getLatitude());
        mIntentUsedAfterSubmitAddressCompleted.putExtra("Longitude", pAddressBean.getLongitude());
        mIntentUsedAfterSubmitAddressCompleted.putExtra("LocationAdress", pAddressBean.getLocationAdress());

        // TYPE_ADDRES_BACK carries the saved address to the cart.
        EventBus.getDefault().post(new ShopCartEvent(Kv.create("eventType",ShopCartEvent.TYPE_ADDRES_BACK)
                .set("deliveryAddressData",pAddressBean)));
        finishActivity();
    }

    private void handleSubmitFromHomeAddressSwitch(BaseAnalysis pBaseAnalysis, AddressBean pAddressBean) {
        //保存配送或到店
        SysHelper.saveSpeedinessAddressType(1);

        // The server result is parsed into SwitchAddressBean, whose coordinates and city phone
        // code go into the SwitchAddressEvent with the submitted detail address.
        SwitchAddressBean switchAddressBean = JsonAnalysis.getInstance()
                .fromJson(pBaseAnalysis.getResult(), SwitchAddressBean.class);

        // 设置更换配送位置之后 通知相关页面更新数据状态
        EventBus.getDefault().post(new SwitchAddressEvent( pAddressBean.getDetailAdress(),
                switchAddressBean.getCityPhoneCode(), String.valueOf(switchAddressBean.getLongitude()),
                String.valueOf(switchAddressBean.getLatitude())));

        // 没有切换店铺提示 则不提示更换店铺
        if(TextUtils.isEmpty(switchAddressBean.getSwitchStoreTips())){
            // No store-switch tip text means the store stays as it is, so the page closes without
            // any range check.
            finishActivity();
            return;
        }
        // 未超出配送范围，直接finish页面
        LatLng newStoreLatlng = new LatLng(switchAddressBean.getLatitude(), switchAddressBean.getLongitude());
        // The returned point is tested against mCityDeliveryList: inside any area the page closes;
        // outside all areas, or with no list, the switch dialog appears.
        if (isCurInSpeedDeliveryRange(newStoreLatlng)) {
            finishActivity();
        } else {
            showSwitchStoreTipDialog(switchAddressBean);
        }

    }

    private void showSwitchStoreTipDialog(SwitchAddressBean pSwitchAddressBean) {
        // The dialog is rebuilt whenever it is not showing, so it shows the current store name
        // and submits the current bean.
        if(mSwitchStoreTipDialog == null || !mSwitchStoreTipDialog.isShowing()){
            mSwitchStoreTipDialog = new AlertDialog.Builder(this)
                    .setMessage(String.format("当前收货地址在 %s 服务范围，是否进入该店？",pSwitchAddressBean.getStoreName()))
                    .setCancelable(false)
                    .setPositiveButton("更换", new DialogInterface.OnClickListener() {
                        // Only starts the presenter call; the dialog stays up until
                        // submitSwitchStoreBizSuccess or submitSwitchStoreBizFail closes it.
                        @Override
                        public void onClick(DialogInterface dialog, int which) { // "更换"
                            // 认可当前坐标位置对应的归属店铺
                            getPresenter().submitSwitchStoreBiz(pSwitchAddressBean);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining keeps the current store; the result intent set in
                            // submitAddressCompleted lets finishActivity close the page.
                            mSwitchStoreTipDialog.dismiss();
                            finishActivity();
                        }
                    }).create();
        }
        mSwitchStoreTipDialog.show();
    }

    @Override
    public void submitSwitchStoreBizSuccess(BaseAnalysis pAnalysis,SwitchAddressBean pSwitchAddressBean) {// 认可更换门店  成功
        mSwitchStoreTipDialog.dismiss();
        // If storeId cannot be read, the empty string is what gets stored globally.
        String storeID = "";
        try {
            storeID = pAnalysis.getStringFromResult("storeId");
        } catch (JSONException pE) {
            pE.printStackTrace();
        }
        //保存全局storeId
        Constants.cust.setStoreId(storeID);
        // 通知切换门店
        SwitchStoreEvent event = new SwitchStoreEvent();
        // The event carries the switched bean's city phone code and its coordinates as strings.
        event.setCityCode(pSwitchAddressBean.getCityPhoneCode());
        event.setLatitude(String.valueOf(pSwitchAddressBean.getLatitude()));
        event.setLongitude(String.valueOf(pSwitchAddressBean.getLongitude()));
        EventBus.getDefault().post(event);
        finishActivity();
    }

    @Override
    public void submitSwitchStoreBizFail() {// 认可更换门店 失败
        // On failure the dialog is cancelled and the page stays open, so the user can pick another
        // address.
        if(mSwitchStoreTipDialog != null){
            mSwitchStoreTipDialog.cancel();
        }
    }

    /**
     * 如果已准备好回传数据，则finish当前页
     */
    private void finishActivity() {
        // Without a prepared intent this does nothing; otherwise the caller receives result code
        // 111 with that intent.
        if(mIntentUsedAfterSubmitAddressCompleted != null){
            setResult(111,mIntentUsedAfterSubmitAddressCompleted);
            finishAnimation();
        }
    }

    /***
     * 定位相关封装代码 (基于显示地图的 当前定位)
     */
    @Override
    public void locationCallback(double pLatitude, double pLongitude) {
        // 记录经纬度
        saveLatestLatlng(pLatitude,pLongitude);

        // poi数据源加载
        doPoiSearchForCurTab(pLatitude,pLongitude);
    }

    /**
     * The stored point is what a later tab selection searches around.
     */
    private void saveLatestLatlng(double pLatitude, double pLongitude) {
        mLatestLat = pLatitude;
        mLatestLng = pLongitude;
    }

    /**
     * 查询条件基于 当前经纬度 以及 sub tab 对应的关键字 检索
     */
    private void doPoiSearchForCurTab(double pLatitude, double pLongitude) {
        // 当前经纬度
        LatLonPoint curLatLonPoint = new LatLonPoint(pLatitude,pLongitude);
        // Tab 0 passes an empty keyword with no type or city, so the search bound set below is the
        // only filter.
        mPoiQuery = new PoiSearch.Query(getPoiSearchKeyWord(), "", "");
        mPoiQuery.setPageSize(POI_PAGE_SIZE);              //设置每页最多返回多少条poiitem
        mPoiQuery.setPageNum(POI_PAGE_NUM);           //设置查第一页
        // A new PoiSearch per call; onPoiSearched ignores any result whose query is not this
        // latest one.
        mPoiSearch = new PoiSearch(getApplicationContext(), mPoiQuery);
        //设置默认数据显示监听器对象
        mPoiSearch.setOnPoiSearchListener(this);
        //设置周边搜索的中心点以及半径
        mPoiSearch.setBound(new PoiSearch.SearchBound(curLatLonPoint, POU_SEARCH_RADIUS, true));
        // Returns at once; results arrive later in onPoiSearched.
        mPoiSearch.searchPOIAsyn();
    }

    private String getPoiSearchKeyWord() {
        // Position 0 is the all tab and yields an empty keyword; other positions use their own tab
        // title.
        return mCurTabPosition == 0?"":TAB_TITLES[mCurTabPosition];
    }


    /**
     * 当前地址附近搜索回调，只处理与最近一次请求相同的查询
     * @param poiResult
     * @param rCode
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Any code other than 1000 is logged and ignored, leaving the current list unchanged.
        if (rCode == LOCATION_SUCCESS_CODE) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // Results of an older query are dropped so a slow earlier search cannot overwrite
                // a newer one.
                if (poiResult.getQuery().equals(mPoiQuery)) {// 是否是同一条
                    List<PoiItem> pois = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if(pois == null){
                        U1CityLog.d("POI搜索成功，但返回的POI为null");
                    }else{
                        // 获取首个POI对象的坐标(计算定位点是否在服务范围内)
                        List<MapInfoBean> searchResultList = new ArrayList<>();
                        // Only the first POI decides the range label; an empty list skips the
                        // label and gives the tab an empty list.
                        if (pois.size() > 0) {
                            double firstPoiLat = pois.get(0).getLatLonPoint().getLatitude();
                            double firstPoiLng = pois.get(0).getLatLonPoint().getLongitude();
                            setWhetherInRangeTipTv(firstPoiLat,firstPoiLng);
                            int size = pois.size();
                            for (int i = 0; i < size; i++) {
                                LatLonPoint latLonPoint = pois.get(i).getLatLonPoint();// 获取经纬度
                                MapInfoBean bean = new MapInfoBean();// 重新封装数据
                                PoiItem poiItem = pois.get(i);// 获取poi item 点
                                bean.setLatitude(latLonPoint.getLatitude());
                                bean.setLongitude(latLonPoint.getLongitude());
                                bean.setLocationAddress(poiItem.getTitle());

                                // Every bean shares the polygon points of the passed-in map info,
                                // so mMapInfoBean has to be non-null here.
                                bean.setLatLngs(mMapInfoBean.getLatLngs());
                                bean.setProvince(poiItem.getProvinceName());
                                bean.setProvinceCode(poiItem.getProvinceCode());

                                bean.setCurrentCity(poiItem.getCityName());
                                bean.setCityCode(poiItem.getCityCode());

                                bean.setRegionCode(poiItem.getAdCode());
                                bean.setSelectedRegionName(poiItem.getAdName());

                                bean.setLocationDetailAddress(poiItem.getSnippet());
                                searchResultList.add(bean);
                            }
                        }
                        mBottomTabItemFragments.get(mCurTabPosition).setNewData(searchResultList);
                    }
                } else {
                    U1CityLog.d("POI搜索失败,不是同一条");
                }
            } else {
                U1CityLog.d("POI搜索失败,搜索结果为空");
            }
        } else {
            U1CityLog.d(String.format(Locale.getDefault(),"POI搜索失败，返回码：%d", rCode));
        }

    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private void setWhetherInRangeTipTv(double pLatitude, double pLongitude) {
        // The range label is shown only for an ordinary address update; switch mode hides both
        // label views.
        if(!isFromAddressSwitch){// 更新收货地址
            showWhetherInRangeLabel(pLatitude,pLongitude);

        }else{ // 切换配送地址
            hideWhetherInRangeLabel();
        }

    }

    private void showWhetherInRangeLabel(double pLatitude, double pLongitude) {
        mTvSearchCenterFlag.setVisibility(View.VISIBLE);
        // A point inside any polygon shows the plain text, otherwise the HTML note.
        mTvSearchCenterFlag.setText(isCurInPolygonRange(pLatitude,pLongitude)?IN_POLYGON_TIP_TEXT: Html.fromHtml(OUT_OF_POLYGON_TIP_TEXT));
        mTvRangeTip.setVisibility(View.VISIBLE);
        mTvRangeTip.setText(String.format("虚线内为%s可配送范围",mQuickDeliveryAlias));
    }

    private void hideWhetherInRangeLabel() {
        mTvSearchCenterFlag.setVisibility(View.GONE);
        mTvRangeTip.setVisibility(View.GONE);
    }

    /**
     * True as soon as one polygon contains the point; with no polygons drawn it is false, so the
     * label reads out of range.
     */
    private boolean isCurInPolygonRange(double pLatitude, double pLongitude) {
        boolean isInRange = false;
        if(mPolygons != null){
            for(Polygon polygon : mPolygons){
                if(LocationContain.PtInPolygon(new LatLng(pLatitude, pLongitude), polygon.getPoints())){
                    isInRange = true;
                    break;
                }
            }
        }
        return isInRange;
    }

    /**
     * Same any-match test against the city delivery areas, using the map view; a null list gives
     * false.
     */
    private boolean isCurInSpeedDeliveryRange(LatLng pLatLng) {
        boolean z = false;
        if(mCityDeliveryList != null){
            for(SpeedinessBean.CityDelivery cityDelivery : mCityDeliveryList){
                if(LocationContain.containpts(mMvSearchDisplay,cityDelivery,pLatLng)){
                    z = true;
                    break;
                }
            }
        }
        return z;
    }



    /***
     * 地图生命周期方法
     ***/

    @Override
    protected void onDestroy() {
        // 取消搜索进度条渲染
        if (null != progressDialog) {
            // Cancelled and cleared before the map is destroyed so the spinner does not outlive
            // the page.
            progressDialog.cancel();
            progressDialog = null;
        }
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMvSearchDisplay.onDestroy();
        super.onDestroy();
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        // AMap MapView needs these lifecycle calls forwarded from the activity.
        mMvSearchDisplay.onResume();
        super.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        mMvSearchDisplay.onPause();
        // Location updates stop on pause; mLocationView is null when no map info came in.
        if (mLocationView != null) {
            mLocationView.deactivate();
        }
        super.onPause();
    }

    /**
     * 方法必须重写
     */

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map's state goes into the same bundle the activity saves.
        mMvSearchDisplay.onSaveInstanceState(outState);//保存地图当前的状态
        super.onSaveInstanceState(outState);
    }

}
