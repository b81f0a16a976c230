/*
 * Lets the user pick a delivery area for next-day service and returns the chosen region code to
 * the caller. Creation reads an address type and a `NextDayServiceBean` from the intent, then
 * builds the toolbar, the current-address row and an expandable list of cities with their regions.
 * The current-address row is filled in one of two ways. When the intent carries an address type,
 * it comes from the bean. When it does not, the device is located, a one-item POI search runs
 * around that point, and the presenter checks whether the spot is served. In parallel, the
 * presenter loads the area list into a shared list and map that back the adapter. Tapping the row
 * or a region sends a check to the presenter. Its success callback returns the region code with
 * result code 100 and finishes.
 */
package app.zalletix.view.product.productArea.nextDayService;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.NextDayServiceAddressBean;
import app.zalletix.model.javabean.productList.NextDayServiceBean;
import app.zalletix.model.javabean.productList.TempAddress;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.utils.Kv;
import app.zalletix.view.shopcart.event.ShopCartEvent;

import butterknife.Bind;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.StringUtils;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.utils.log.U1CityLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import welrevio.amapcenter.BaseMapLocation;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：  次日达定位页面
 */

public class NextDaySerAddressSelectActivity extends LdyBaseMvpActivity<NextDaySerAddressSelectContract.View, NextDaySerAddressSelectPresenter>
        implements NextDaySerAddressSelectContract.View, PoiSearch.OnPoiSearchListener{

    private static final String TAG = NextDaySerAddressSelectActivity.class.getSimpleName();

    /**
     * Every exit from this screen uses this code: toolbar back, the shortcut on the
     * current-address row, and a successful check. Only the check attaches a region code.
     */
    private static final int INTENT_RESULT_CODE = 100;

    /**
     * `onPoiSearched` compares the search return code with this value and treats anything else as
     * a failed search.
     */
    private static final int LOCATION_SUCCESS_CODE = 1000;
    public static final String ADDRESS_TYPE = "addreessType";
    public static final String ADDRESS_DATA = "addressData";
    public static final String REGION_CODE = "regionCode";
    /**
     * 地址类型
     */
    public static final int NEW_LOCATION_ADDRESS = 1;
    /**
     * These values go to the shopping cart through `postToShoppingCart`.
     * `DEFAULT_LOCATION_ADDRESS` is sent when the row is tapped while the intent carried a type;
     * `NEW_LOCATION_ADDRESS` is sent after a successful check of a list pick.
     */
    public static final int DEFAULT_LOCATION_ADDRESS = 2;

    /**
     *  地址校验/地址列表的点击 来源
     */
    public static final int CLICK_RL_2_CHECK = 3;
    /**
     * Passed into `submitDeliveryAddDetail` and returned to `submitDeliveryAddDetailSuccess`,
     * where it decides whether the region code comes from `mTempAddress` or from the list.
     */
    public static final int CLICK_ELV_2_CHECK = 4;

    /**
     * Source retention means these are lint checks only. Nothing checks the values at run time, so
     * `submitDeliveryAddDetailSuccess` throws for a type it does not know.
     */
    @IntDef({NEW_LOCATION_ADDRESS, DEFAULT_LOCATION_ADDRESS})
    @Retention(RetentionPolicy.SOURCE)
    @interface PostEventBus2ShopCartType{}

    @IntDef({CLICK_RL_2_CHECK, CLICK_ELV_2_CHECK})
    @Retention(RetentionPolicy.SOURCE)
    @interface AddressCheckType{}

    private static final String DEFAULT_PAGE_TITLE = "选择配送区域";

    /**
     * Used by `setCurPositionShow`: when the province is one of these four names, the province
     * name replaces the city name.
     */
    protected static final List<String> MUNICIPALITIES = Arrays.asList("北京市",  "上海市",  "天津市",  "重庆市");

    @Bind(R.id.toolbar)  Toolbar mToolbar;
    @Bind(R.id.toolbar_title)  TextView mTvPageTitle;
    @Bind(R.id.cur_address_next_day_ser_address_select_rl)  RelativeLayout mRlCurAddress;
    @Bind(R.id.cur_address_next_day_ser_address_select_tv)  TextView mTvCurAddress;
    @Bind(R.id.no_supported_next_day_ser_address_select_tv)  TextView mTvAddUnsupported;
    @Bind(R.id.address_display_next_day_ser_address_select_elv)  ExpandableListView mElvAddressDisplay;

    /**
     * Only `poiLocatedCheckFail` sets this to false, and nothing sets it back. From then on, taps
     * on the current-address row do nothing for the rest of this screen.
     */
    private boolean isNextDaySerSupported = true;

    /** 从上一个页面传递进来的 地址*/
    private NextDayServiceBean mNextDaySerBeanTransformedIn;

    /** 地址类型 */
    private int mTransformAddressType;

    /**
     * Kept so `onPoiSearched` can ignore results from any query other than the latest one.
     */
    private PoiSearch.Query mPoiQuery;

    /**
     * Group position in this list matches the expandable list's group index. The city name at that
     * index is the key into `mAddressMap` for that group's regions.
     */
    private List<TempAddress> mCityAddressList;
    /**
     * Maps city name to its region list. Two cities with the same name share one key, so the later
     * `put` wins and both groups show the later regions.
     */
    private Map<String, List<NextDayServiceAddressBean.CityAddress.RegionDate>> mAddressMap;

    private NextDaySerAddressSelectAdapter mNextDaySerAddressSelectAdapter;
    /**
     * Stays null until a successful POI check fills it. The row's click handler returns early
     * while it is null.
     */
    private TempAddress mTempAddress;

    @NonNull
    @Override
    public NextDaySerAddressSelectPresenter createPresenter() {
        return new NextDaySerAddressSelectPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        // `getIntentData` must run before `initLocation`, whose switch reads
        // `mTransformAddressType`. `initView` must run before `initData`, so the adapter exists
        // when the area list arrives.
        setImmersion();
        getIntentData();
        initView();
        initLocation();
        initData();
    }

    //region  ============================================获取上一个页面传递进来的数据================================================
    private void getIntentData() {
        Intent comeIntent = getIntent();
        if(null != comeIntent){
            // -1 stands for "no address type passed". `initLocation` then locates the device, and
            // the row click runs a check instead of returning at once.
            mTransformAddressType = comeIntent.getIntExtra(ADDRESS_TYPE, -1);

            Bundle bundle = comeIntent.getExtras();
            if(null != bundle) {
                // `setCurPositionShow` reads this bean without a null check, so callers passing
                // type 0 or 1 must also pass the bean under `ADDRESS_DATA`.
                mNextDaySerBeanTransformedIn = (NextDayServiceBean) bundle.get(ADDRESS_DATA);
            }
        }
    }
    //endregion

    //region  ============================================View================================================
    private void initView(){
        initToolbar();
        initCurAddClick();
        initExpandableListView();

    }

    private void initToolbar(){
        mTvPageTitle.setText(DEFAULT_PAGE_TITLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation reports the result code with no data intent, so the caller gets
                // no region code.
                setResult(INTENT_RESULT_CODE);
                NextDaySerAddressSelectActivity.this.finishAnimation();
            }
        });
    }

    private void initCurAddClick() {
        mRlCurAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNextDaySerSupported) {
                    // Any passed type (not -1) skips the server check. The row just tells the cart
                    // to use the default address and closes the screen.
                    if(mTransformAddressType != -1){
                        setResult(INTENT_RESULT_CODE);
                        postToShoppingCart(DEFAULT_LOCATION_ADDRESS);
                        NextDaySerAddressSelectActivity.this.finishAnimation();
                        return;
                    }

                    // 定位结果尚未返回
                    if (mTempAddress == null) {
                        return;
                    }

                    // Group and child are -1 because no list item is involved. The trailing fixed
                    // arguments are the same values the list click sends.
                    getPresenter().submitDeliveryAddDetail(CLICK_RL_2_CHECK,
                            -1,-1,
                            String.valueOf(Constants.getCustomerId()),
                            mTempAddress.getProvinceName(),
                            mTempAddress.getCityName(),
                            mTempAddress.getRegionName(),
                            mTempAddress.getProvinceCode(),
                            mTempAddress.getCityCode(),
                            mTempAddress.getRegionCode(),
                            "","0","0","","","","","","",
                            "",0.0,0.0,"2",0,0);
                }
            }
        });
    }

    /** 通知购物车 */
    public void postToShoppingCart(@PostEventBus2ShopCartType int type){
        // The event carries a key-value map holding the event type and the address type under
        // "nexDayAddressType"; the cart side reads these keys.
        EventBus.getDefault().post(new ShopCartEvent(Kv.create("eventType",ShopCartEvent.TYPE_NEXT_DAY_BACK).set("nexDayAddressType",type)));
    }

    private void initExpandableListView(){
        mCityAddressList = new ArrayList<>();
        mAddressMap = new ArrayMap<>();

        // The adapter keeps these same list and map objects. `getNextDaySerAreaListSuccess` fills
        // them in place and then notifies, so replacing either object would leave the adapter
        // showing the old one.
        mNextDaySerAddressSelectAdapter = new NextDaySerAddressSelectAdapter(mCityAddressList, mAddressMap);
        mElvAddressDisplay.setAdapter(mNextDaySerAddressSelectAdapter);
        mElvAddressDisplay.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // Returning false leaves the tap unhandled, so the list keeps its normal expand
                // and collapse on group taps.
                return false;
            }
        });

        mElvAddressDisplay.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // A child is resolved in three steps: group position to city, city name to region
                // list, then child position to region, for both the region name and its code.
                getPresenter().submitDeliveryAddDetail(CLICK_ELV_2_CHECK,
                        groupPosition,childPosition,
                        String.valueOf(Constants.getCustomerId()),
                        mCityAddressList.get(groupPosition).getProvinceName(),
                        mCityAddressList.get(groupPosition).getCityName(),
                        mAddressMap.get(mCityAddressList.get(groupPosition).getCityName()).get(childPosition).getRegionName(),
                        mCityAddressList.get(groupPosition).getProvinceCode(),
                        mCityAddressList.get(groupPosition).getCityCode(),
                        mAddressMap.get(mCityAddressList.get(groupPosition).getCityName()).get(childPosition).getRegionCode(),
                        "","0","0","","","","","","",
                        "",0.0,0.0,"2",0,0);
                return false;
            }
        });

    }
    //endregion

    //region  ============================================定位================================================
    private void initLocation(){
        // Branches: -1 starts device location; 0 shows the bean's next-day address; 1 shows the
        // bean's customer address; any other value leaves the row text unset.
        switch (mTransformAddressType) {
            case -1:
                getLocalLocation();
                break;
            case 0:
                setCurPositionShow(0);
                break;
            case 1:
                setCurPositionShow(1);
                break;
            default:
                break;
        }
    }

    private void setCurPositionShow(int addressType){
        StringBuilder tempSb = new StringBuilder();
        NextDayServiceBean srcBean = mNextDaySerBeanTransformedIn;

        // Example: a province name of "北京市" overwrites the city name with it, giving "北京市 "
        // followed by the region. The bean is changed in place, so the caller's object sees the
        // change too.
        if(0 == addressType){
            if(MUNICIPALITIES.contains(srcBean.getNextDayProvinceName())){
                srcBean.setNextDayCityName(srcBean.getNextDayProvinceName());
            }
            // `null2Length0` turns a null name into an empty string, so a missing city gives a
            // leading space, and both missing give a single space.
            tempSb.append(StringUtils.null2Length0(srcBean.getNextDayCityName()))
                    .append(" ").append(StringUtils.null2Length0(srcBean.getNextDayRegionName()));
        }else if(1 == addressType){
            if(MUNICIPALITIES.contains(srcBean.getNextDayCustomerProvinceName())){
                srcBean.setNextDayCustomerCityName(srcBean.getNextDayCustomerProvinceName());
            }
            tempSb.append(StringUtils.null2Length0(srcBean.getNextDayCustomerCityName()))
                    .append(" ").append(StringUtils.null2Length0(srcBean.getNextDayCustomerRegionName()));
        }

        mTvCurAddress.setText(tempSb.toString());
        // The unsupported label is hidden here, but `isNextDaySerSupported` is not changed, so the
        // row stays clickable.
        mTvAddUnsupported.setVisibility(View.GONE);

    }

    /** 首次使用定位 */
    private void getLocalLocation(){
        LdyLBSHelper.resetLastLocationTime();
        LdyLBSHelper.getLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(BaseMapLocation baseMapLocation) {
                double longitude = baseMapLocation.getLongitude();
                double latitude = baseMapLocation.getLatitude();
                // `LatLonPoint` takes latitude first, which is the reverse of the order the two
                // values are read above.
                doSearchQuery(new LatLonPoint(latitude, longitude));
            }
        });
    }

    /** 定位搜索 */
    private void doSearchQuery(LatLonPoint lp) {
        // No keyword, type or city filter is set. A page size of 1 on page 1 means at most one POI
        // comes back, and only that one is used.
        mPoiQuery = new PoiSearch.Query("", "", "");
        mPoiQuery.setPageSize(1); // 设置每页最多返回多少条poiitem
        mPoiQuery.setPageNum(1);// 设置查第一页

        if (lp != null) {
            PoiSearch poiSearch = new PoiSearch(getApplicationContext(), mPoiQuery);
            poiSearch.setOnPoiSearchListener(this);
            // The search area is a circle of 50,000 metres around the located point.
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 50000, true));// 设置搜索区域为以lp点为圆心，其周围50000米范围
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // The checks run in order: return code, then a null result or query, then whether the
        // query matches, then an empty list. Each failure only logs and returns, leaving the row
        // as it was.
        if (rCode != LOCATION_SUCCESS_CODE) {
            U1CityLog.d(String.format(Locale.getDefault(), "POI搜索失败，返回码：%d", rCode));
            return;
        }

        if(null == poiResult || null == poiResult.getQuery()){//搜索poi的结果
            U1CityLog.d("POI搜索失败,搜索结果为空");
            return;
        }

        // `mPoiQuery` is replaced on every search, so results from an earlier query fail this test
        // and are dropped.
        if (poiResult.getQuery().equals(mPoiQuery)) {//是否是同一条
            ArrayList<PoiItem> pois = poiResult.getPois();
            if (ListUtils.isEmpty(pois)) {
                U1CityLog.d("POI搜索成功，但返回的POI为空");
                return;
            }
            U1CityLog.d(String.format(Locale.getDefault(), "POI搜索成功(按设置应该为1)，当前返回的POI数据个数为：%d", pois.size()));

            // The presenter decides which of `poiLocatedCheckSuccess` and `poiLocatedCheckFail`
            // runs for this POI.
            getPresenter().isCurPositionSupportNextDayService(pois.get(0));

        } else {
            U1CityLog.d("POI搜索失败,不是同一条");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
    //endregion

    //region  ============================================Data================================================

    private void initData(){
        // Both area-list callbacks dismiss this loader, whether the load succeeds or fails.
        showRequestLoading();

        getPresenter().getNextDaySerAddressData();
    }
    //endregion

    //region  ============================================Immersion================================================
    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }
    //endregion

    //region  ============================================Override基类================================================
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_next_day_ser_address_select;
    }
    //endregion

    //region  ============================================接口方法================================================
    @Override
    public void getNextDaySerAreaListSuccess(List<NextDayServiceAddressBean.CityAddress> pNextDaySerCityAddList) {
        dismissRequestLoading();

        TempAddress temp;
        // Each city adds one group. The list and map are appended to, not cleared, so a second
        // successful load adds every city again. An empty list adds nothing but still notifies the
        // adapter.
        for(NextDayServiceAddressBean.CityAddress cityAddress : pNextDaySerCityAddList){
            temp = new TempAddress();
            temp.setProvinceName(cityAddress.getProvinceName());
            temp.setCityName(cityAddress.getCityName());

            temp.setProvinceCode(cityAddress.getProvinceCode());
            temp.setCityCode(cityAddress.getCityCode());

            mCityAddressList.add(temp);
            mAddressMap.put(cityAddress.getCityName(), cityAddress.getRegionList());
        }
        mNextDaySerAddressSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void getNextDaySerAreaListFail() {
        dismissRequestLoading();
    }

    @Override
    public void poiLocatedCheckSuccess(PoiItem pPoiItem) {
        // The row shows "city district" taken from the POI, for example a city name and a district
        // name separated by one space.
        mTvCurAddress.setText(String.format("%s %s", pPoiItem.getCityName(), pPoiItem.getAdName()));
        mTvAddUnsupported.setVisibility(View.GONE);

        // This address is what a later tap on the row sends for checking. Latitude and longitude
        // are stored as strings.
        mTempAddress = new TempAddress();
        mTempAddress.setProvinceName(pPoiItem.getProvinceName());
        mTempAddress.setRegionCode(pPoiItem.getAdCode());
        mTempAddress.setRegionName(pPoiItem.getAdName());

        mTempAddress.setCityCode(pPoiItem.getCityCode());
        mTempAddress.setCityName(pPoiItem.getCityName());

        mTempAddress.setProvinceCode(pPoiItem.getProvinceCode());

        mTempAddress.setLatitude(String.valueOf(pPoiItem.getLatLonPoint().getLatitude()));
        mTempAddress.setLongitude(String.valueOf(pPoiItem.getLatLonPoint().getLongitude()));
        mTempAddress.setLocationAddress(pPoiItem.getTitle());
    }

    @Override
    public void poiLocatedCheckFail(PoiItem pPoiItem) {
        // Disables the row's click for the rest of this screen; see `isNextDaySerSupported`.
        isNextDaySerSupported = false;
        mTvCurAddress.setText(String.format("%s %s", pPoiItem.getCityName(), pPoiItem.getAdName()));
        mTvAddUnsupported.setVisibility(View.VISIBLE);

        // The label text is replaced only when the bean has a non-empty service alias. Otherwise
        // the label keeps its layout text.
        if(!TextUtils.isEmpty(mNextDaySerBeanTransformedIn.getNextDayServiceAlias())){
            mTvAddUnsupported.setText(String.format("(暂不支持%s)", mNextDaySerBeanTransformedIn.getNextDayServiceAlias()));
        }
    }

    /**
     * 点击两个位置的校验成功回调
     * @param pComeType 来源
     * @param pGroupPosition 点击的组位置
     * @param pChildPosition 点击的子位置
     */
    @Override
    public void submitDeliveryAddDetailSuccess(@AddressCheckType int pComeType,
                                               @IntRange(from = 0) int pGroupPosition,
                                               @IntRange(from = 0) int pChildPosition) {
        Intent intent = new Intent();

        // A row check takes the region from `mTempAddress` and posts nothing to the cart. A list
        // check looks the region up again by group and child, and also tells the cart about a new
        // address.
        if(CLICK_RL_2_CHECK == pComeType){
            intent.putExtra(REGION_CODE, mTempAddress.getRegionCode());
        }else if(CLICK_ELV_2_CHECK == pComeType){
            intent.putExtra(REGION_CODE, mAddressMap.get(mCityAddressList.get(pGroupPosition).getCityName()).get(pChildPosition).getRegionCode());
            postToShoppingCart(NEW_LOCATION_ADDRESS);
        }else{
            // Reached only if a source type other than the two click constants comes back from the
            // presenter.
            throw new IllegalArgumentException(String.format(Locale.getDefault(), "不支持的校验来源类型：pComeType=%d", pComeType));
        }

        // The caller receives result code 100 with the region code under `REGION_CODE`.
        setResult(INTENT_RESULT_CODE, intent);
        finishAnimation();
    }

    //endregion


}
