/*
 * Lets the user add a new delivery address, or edit one passed in the intent, and then saves it
 * through AddressEditPresenter. Setup reads the intent to choose add or edit mode and fill the
 * form; on the cart path it also loads the delivery range. A device location request stores the
 * current coordinates. Tapping the location row opens MapViewSearchDisplayActivity, whose result
 * fills coordinates, city and region into mAddressBean. Saving is a chain: the form is validated,
 * an asynchronous POI search runs on the detail text within the address's city, and onPoiSearched
 * compares the found point with the bean's coordinates before it either submits or asks the user
 * to confirm. The presenter reports back through submitAddressSuccess or submitAddressFail.
 */
package app.zalletix.view.customer.addressmanage.addressedit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.EventPostCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.utils.LocationContain;
import app.zalletix.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;
import app.zalletix.view.found.GetMapLocationView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.EmojiFilter;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.log.U1CityLog;
import com.sylarix.androidframe.view.switchview.OnToggleListener;
import com.sylarix.androidframe.view.switchview.WeChatSwitchBtn;
import com.sylarix.module.common.BaseAnalysis;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import welrevio.amapcenter.BaseMapLocation;

import rx.functions.Action1;

/**
 * 修改自助收货地址
 */
public class AddressEditActivity extends LdyBaseMvpActivity<AddressEditContract.View, AddressEditPresenter>
        implements PoiSearch.OnPoiSearchListener, AddressEditContract.View, GetMapLocationView.GetMapInfoData {

    @LayoutRes
    private static final int PAGE_LAYOUT_RES_ID = R.layout.activity_address_edit;

    /**
     * Request code for the map picker. onActivityResult only applies results that carry this code.
     */
    private static final int GET_MAP_ADD_ACTIVITY = 0;
    /**
     * Values of the isAddressSelected int extra. Any value other than ADDRESS_SELECTED reads as
     * not selected, and the flag goes back to the presenter on submit.
     */
    private static final int ADDRESS_NOT_SELECTED = 0;
    private static final int ADDRESS_SELECTED = 1;

    private static final String PAGE_TITLE_OF_ADD_ADDRESS = "新增收货地址";
    private static final String PAGE_TITLE_OF_EDIT_ADDRESS = "编辑收货地址";

    private static final String TOAST_TIP_TXT_OF_ADD_ADDRESS = "保存成功";
    private static final String TOAST_TIP_TXT_OF_EDIT_ADDRESS = "修改成功";

    /**
     * Values stored in AddressBean's isDefault field. They are compared as strings.
     */
    private static final String DEFAULT_ADDRESS_FLAG = "1";
    private static final String NOT_DEFAULT_ADDRESS_FLAG = "0";

    /**
     * Result code that onPoiSearched treats as a successful search. Any other code is only logged.
     */
    private static final int LOCATION_SUCCESS_CODE = 1000;

    /**
     * Largest allowed straight-line gap, in metres, between the POI found for the detail text and
     * the bean's coordinates. 3 * 1000 gives 3000, so a 3200 m gap opens the confirmation dialog
     * while a 2999 m gap saves directly.
     */
    private static final float MAX_CHECK_DISTANCE = 3 * 1000f;

    public static final String INTENT_ALL_APOINT_LATLNG_KEY = "APointLatLng";
    public static final String INTENT_ADDRESS_IS_SELECTED_KEY = "isAddressSelected";

    /**
     * toolbar
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mTvSave;

    @Bind(R.id.address_edit_out_of_range_tip_tv)
    TextView mTvOutOfRangeTip;
    @Bind(R.id.address_edit_receiver_name_et)
    EditText mEtReceiverName;
    @Bind(R.id.address_edit_receiver_phone_et)
    EditText mEtPhone;
    @Bind(R.id.address_edit_location_edit_tv)
    TextView mTvLocate;
    @Bind(R.id.address_edit_detail_et)
    EditText mEtLocationDetail;
    @Bind(R.id.address_edit_set_default_rl)
    RelativeLayout mRlSetDefault;
    @Bind(R.id.address_detail_set_default_btn)
    WeChatSwitchBtn mBtnSetDefault;
    @Bind(R.id.address_edit_gone_mv)
    MapView mMapViewGone;

    private AddressBean mAddressBean;
    private MapInfoBean mapInfoBean = null;
    /**
     * First delivery-area point of the cart region. It is set only in initWhenFromCar and handed
     * to GetMapLocationView in initView; otherwise it stays null.
     */
    private LatLng mLatLng;
    /**
     * Coordinates of the first POI that matches the detail text. onPoiSearched sets it, and it
     * keeps its value across searches.
     */
    private LatLng mTempLatLng;
    private Bundle mSavedInstanceState;
    /**
     * Device coordinates from getLatlngByLocation. They are 0.0 until its callback runs, and they
     * go to the map picker as the editing position.
     */
    private double mLatitude, mLongitude;

    private String mSaveTip;
    private DeliveryTypeBean delivery;
    private SpeedinessBean speedinessBean;

    /**
     * Both flags are read from the intent only on the cart path, in initWhenFromCar. On every
     * other path they stay false.
     */
    private boolean isOutSide;
    private boolean isTempAddress;
    private String mTempAddressStr;
    private String mTemplatitude, mTemplongitude;

    private String mQuickDeliveryAlias;

    /**
     * The city comes from the location view or a map pick, and the district only from a map pick.
     * Both are forwarded to the map picker.
     */
    private String mCurCity, mSelectedRegionName;

    private PoiSearch poiSearch;
    /**
     * Query of the latest search, kept so that onPoiSearched can drop results that belong to an
     * older query.
     */
    private PoiSearch.Query query;

    private Intent mFromIntent;

    private boolean isAddressSelected;

    @Deprecated
    private boolean isFromCar;

    /**
     * Range points passed in by the caller. They are read only off the cart path, and
     * goMapSearchView uses them when no cart region is loaded.
     */
    private List<MapInfoBean.APointLatLng> mLatlngListFromHomeOrProfile;

    private Pattern mPattern = Pattern.compile("^[A-Za-z\u4e00-\u9fa5]+$");

    private AlertDialog mDistanceTooFarTipDialog;

    /**
     * Raw isFormAddressSwitch extra, passed on unchanged to the map picker.
     */
    private int mFormAddressSwitchFlag;

    /**
     * Cross-border flag, taken from the edited address in edit mode or from the isCrossBorder
     * extra in add mode.
     */
    private int isCrossBorder;

    @NonNull
    @Override
    public AddressEditPresenter createPresenter() {
        return new AddressEditPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for initView, which passes it to GetMapLocationView together with the hidden map
        // view.
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    protected void onCreateMvp() {
        // The order matters. getIntentData sets the title, creates mAddressBean and fills the
        // form. initView then fills the phone only if it is still empty, and it wires listeners
        // that write into that bean.
        setImmersion();

        initToolbar();

        getIntentData();

        initView();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    private void initToolbar() {
        mTvSave.setVisibility(View.VISIBLE);
        mTvSave.setText("保存");
        mTvSave.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        // throttleFirst passes the first click and drops further clicks for 1000 ms, so a double
        // tap starts only one validation and one POI search.
        RxView.clicks(mTvSave).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                saveAddress();
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }

    private void getIntentData() {
        mapInfoBean = new MapInfoBean();
        mapInfoBean.setLatLngs(delivery);

        mFromIntent = getIntent();

        // A missing extra defaults to ADDRESS_NOT_SELECTED, so isAddressSelected is true only for
        // an explicit 1.
        int isSelectedTag = mFromIntent.getIntExtra(INTENT_ADDRESS_IS_SELECTED_KEY, ADDRESS_NOT_SELECTED);
        isAddressSelected = ADDRESS_SELECTED == isSelectedTag;

        mFormAddressSwitchFlag = mFromIntent.getIntExtra("isFormAddressSwitch", 0);
        isFromCar = mFromIntent.getBooleanExtra("fromCar", false);

        // Whether a serialized address is present decides the mode. If present, the screen edits
        // it with its values prefilled; if absent, it adds a fresh bean.
        if (mFromIntent.getSerializableExtra("key_addressInfo") != null) {
            setU1cityBaseToolBar(mToolbar, PAGE_TITLE_OF_EDIT_ADDRESS);
            mSaveTip = TOAST_TIP_TXT_OF_EDIT_ADDRESS;

            mAddressBean = (AddressBean) mFromIntent.getSerializableExtra("key_addressInfo");
            mEtReceiverName.setText(mAddressBean.getReceiverName());
            mEtPhone.setText(mAddressBean.getReceiverMobile());
            mEtLocationDetail.setText(mAddressBean.getDetailAdress());
            isCrossBorder = mAddressBean.getIsCrossBorderBusiness();
            if (!TextUtils.isEmpty(mAddressBean.getLocationAdress())) {
                mTvLocate.setText(mAddressBean.getLocationAdress());
            }
            // An address that is already the default keeps the switch on and hides the row, so it
            // cannot be turned off here.
            if (DEFAULT_ADDRESS_FLAG.equals(mAddressBean.getIsDefault())) {
                mBtnSetDefault.setChecked(true);
                mRlSetDefault.setVisibility(View.GONE);
            } else {
                mBtnSetDefault.setChecked(false);
            }
            // Edit mode only records the device coordinates; the bean keeps its stored ones.
            getLatlngByLocation(false);
        } else {
            setU1cityBaseToolBar(mToolbar, PAGE_TITLE_OF_ADD_ADDRESS);
            mSaveTip = TOAST_TIP_TXT_OF_ADD_ADDRESS;

            mAddressBean = new AddressBean();
            isCrossBorder = getIntent().getIntExtra("isCrossBorder", 0);
            // A new address starts with delivery id "0" and is not the default. The exception is
            // when the caller passes addressDefault="default", which turns the switch on and
            // disables it.
            mAddressBean.setDeliveryId("0");
            mAddressBean.setIsDefault("0");

            if ("default".equals(getIntent().getStringExtra("addressDefault"))) {
                mBtnSetDefault.setChecked(true);
                mAddressBean.setIsDefault("1");
                mBtnSetDefault.setEnabled(false);
            } else {
                mBtnSetDefault.setChecked(false);
            }
            // Add mode copies the device location into the bean, so a new address has coordinates
            // even before any map pick.
            getLatlngByLocation(true);
        }
        // The cart path loads the region and the temp-address extras. Other paths take their range
        // points straight from the intent.
        if (isFromCar) {
            mQuickDeliveryAlias = mFromIntent.getStringExtra("quickDeliveryAlias");
            initWhenFromCar();
        } else {
            mLatlngListFromHomeOrProfile = (List<MapInfoBean.APointLatLng>) mFromIntent.getSerializableExtra(INTENT_ALL_APOINT_LATLNG_KEY);
        }

        // isOutSide and isTempAddress are set only by initWhenFromCar, which has already run. A
        // temp address that is not outside leaves the tip as initWhenFromCar made it: visible,
        // with its own text.
        if (isOutSide) {
            mTvOutOfRangeTip.setVisibility(View.VISIBLE);
        } else if (!isTempAddress) {
            mTvOutOfRangeTip.setVisibility(View.GONE);
        }
    }

    private void initView() {
        //input filter
        mEtReceiverName.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(15)});
        mEtLocationDetail.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(50)});

        // Runs after getIntentData, so the user's mobile is filled in only when no receiver mobile
        // came from the edited address.
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            mEtPhone.setText(Constants.cust.getMobile());
        }

        // The toggle keeps the bean's isDefault in step with the switch, so submit sends whatever
        // state the switch shows.
        mBtnSetDefault.setOnToggleListener(new OnToggleListener() {
            @Override
            public void onSwitchChangeListener(boolean switchState) {
                mBtnSetDefault.setChecked(switchState);
                mAddressBean.setIsDefault(switchState ? DEFAULT_ADDRESS_FLAG : NOT_DEFAULT_ADDRESS_FLAG);
            }
        });

        mTvLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMapSearchView();
            }
        });

        // The view object itself is not kept. setGetMapInfoDat registers this activity so that
        // getMapInfo receives the location.
        GetMapLocationView locationView = new GetMapLocationView(this, false, mMapViewGone, 0, mLatLng, mapInfoBean, mSavedInstanceState);
        locationView.setGetMapInfoDat(this);
    }

    private void initWhenFromCar() {
        // The region extra may be a DeliveryTypeBean or a SpeedinessBean. If the cast to
        // DeliveryTypeBean, or any call in this block, throws, the catch reads the same extra as a
        // SpeedinessBean instead. Only the first point of the first city's area list seeds
        // mLatLng, and only when both lists are non-empty.
        try {
            delivery = (DeliveryTypeBean) getIntent().getSerializableExtra("region");
            if (delivery.getCityDeliveryList() != null && delivery.getCityDeliveryList().size() > 0) {
                if (delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList() != null && delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList().size() > 0) {
                    mLatLng = new LatLng(Double.valueOf(delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList().get(0).getLatitude()),
                            Double.valueOf(delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList().get(0).getLongitude()));
                }
            }
        } catch (Exception e) {
            speedinessBean = (SpeedinessBean) getIntent().getSerializableExtra("region");
            mapInfoBean.setLatLngs(speedinessBean);
            if (speedinessBean.getCityDeliveryList() != null && speedinessBean.getCityDeliveryList().size() > 0) {
                if (speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList() != null && speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList().size() > 0) {
                    mLatLng = new LatLng(
                            Double.valueOf(speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList().get(0).getLatitude()),
                            Double.valueOf(speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList().get(0).getLongitude())
                    );
                }
            }
        }

        // Temp-address extras. The coordinates stay strings and go into the bean without
        // conversion.
        isOutSide = getIntent().getBooleanExtra("OutSide", false);
        isTempAddress = getIntent().getBooleanExtra("TempAddress", false);
        mTempAddressStr = getIntent().getStringExtra("TempAddressStr");
        mTemplatitude = getIntent().getStringExtra("TempLatitude");
        mTemplongitude = getIntent().getStringExtra("TempLongitude");

        /*
         * 修改时的界面
         */
        if (isTempAddress) {
            // A temp address replaces whatever bean getIntentData built with a new one that holds
            // only the location and coordinates. It also hides the default row and shows the edit
            // title; submitAddressInfo later forces the address to be the default.
            mTvOutOfRangeTip.setVisibility(View.VISIBLE);
            mTvOutOfRangeTip.setText("完善该地址后将自动保存为默认地址");
            mRlSetDefault.setVisibility(View.GONE);
            setU1cityBaseToolBar(mToolbar, PAGE_TITLE_OF_EDIT_ADDRESS);
            mSaveTip = TOAST_TIP_TXT_OF_EDIT_ADDRESS;
            mTvLocate.setText(mTempAddressStr);
            mAddressBean = new AddressBean();
            mAddressBean.setLocationAdress(mTempAddressStr);
            mAddressBean.setLongitude(mTemplongitude);
            mAddressBean.setLatitude(mTemplatitude);
        }
        // A switch that is already on, from an existing default or the addressDefault extra, is
        // locked so the address cannot lose its default status from this screen.
        if (mBtnSetDefault.getSwitchState()) {
            mBtnSetDefault.setEnabled(false);
        }
    }

    @Override
    protected int setLayoutResId() {
        return PAGE_LAYOUT_RES_ID;
    }

    private void saveAddress() {
        // Validation shows its own toast when it fails. Saving only continues through the
        // asynchronous POI search.
        if (isAddressInfoCompleted()) {
            checkCurInputAddress();
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, showing one toast: empty
     * name, name characters, empty phone, phone format, no location chosen, empty detail. The
     * empty-phone check uses the untrimmed text, so a phone made only of spaces reaches the format
     * check trimmed.
     */
    private boolean isAddressInfoCompleted() {
        boolean isComplete = false;

        if (TextUtils.isEmpty(mEtReceiverName.getText().toString().trim())) {
            ToastUtil.showToast(this, "请填写收货人信息！");
            return isComplete;
        } else if (!filterChineseLetter(mEtReceiverName.getText().toString().trim())) {
            ToastUtil.showToast(this, "收货人姓名只能输入中文和字母！");
            return isComplete;
        }

        if (TextUtils.isEmpty(mEtPhone.getText())) {
            ToastUtil.showToast(this, "请填写手机号码！！");
            return isComplete;
        } else if (!PatternUtil.isMobileNO(mEtPhone.getText().toString().trim())) {
            ToastUtil.showToast(this, "手机号码格式不正确！");
            return isComplete;
        }

        // The location row counts as chosen once it holds any text, including a temp address
        // string or an edited address's stored location.
        if (TextUtils.isEmpty(mTvLocate.getText())) {
            ToastUtil.showToast(this, "请选择省市区！");
            return isComplete;
        }

        if (TextUtils.isEmpty(mEtLocationDetail.getText().toString().trim())) {
            ToastUtil.showToast(this, "请填写详细地址！");
            return isComplete;
        }

        isComplete = true;

        return isComplete;
    }

    /**
     * 校验当前填写地址的位置信息
     */
    private void checkCurInputAddress() {
        // Keyword search for the raw detail text with no type filter. setCityLimit restricts it to
        // whatever city name the bean currently holds.
        query = new PoiSearch.Query(
                mEtLocationDetail.getText().toString(), "", mAddressBean.getCityName());
        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        query.setPageNum(0);// 设置查第一页
        query.setCityLimit(true);

        // The result arrives in onPoiSearched, which compares its query with the query field.
        poiSearch = new PoiSearch(getApplicationContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * The form is read again at submit time, so edits made after validation or while the dialog
     * was open are included. Name and phone are trimmed, but the detail text is sent as typed.
     */
    private void submitAddressInfo() {
        mAddressBean.setDetailAdress(mEtLocationDetail.getText().toString());
        mAddressBean.setReceiverMobile(mEtPhone.getText().toString().trim());
        mAddressBean.setReceiverName(mEtReceiverName.getText().toString().trim());

        if (isTempAddress) {
            mAddressBean.setIsDefault(DEFAULT_ADDRESS_FLAG);
        }

        // The selected flag goes back as the same int value the intent carried.
        getPresenter().submitDeliveryDetail(mAddressBean,
                "0",
                0,
                isAddressSelected ? ADDRESS_SELECTED : ADDRESS_NOT_SELECTED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any data returned under the map request code is applied.
        if (data != null && requestCode == GET_MAP_ADD_ACTIVITY) {
            MapInfoBean bean = (MapInfoBean) data.getSerializableExtra("mapList");
            if (!TextUtils.isEmpty(bean.getLocationAddress())) {
                mTvLocate.setText(bean.getLocationAddress());
            }
            String detailAddress = bean.getLocationDetailAddress();

            mEtLocationDetail.setText(detailAddress);//详细地址不带省市区
            mAddressBean.setLatitude(String.valueOf(bean.getLatitude()));
            mAddressBean.setLongitude(String.valueOf(bean.getLongitude()));
            mAddressBean.setLocationAdress(bean.getLocationAddress());
            mAddressBean.setDetailAdress(detailAddress);//详细地址不带省市区
            mAddressBean.setCityName(bean.getCurrentCity());
            mAddressBean.setCityCode(bean.getCityCode());
            mAddressBean.setProvinceName(bean.getProvince());
            mAddressBean.setProvinceCode(bean.getProvinceCode());
            mAddressBean.setRegionName(bean.getSelectedRegionName());
            mAddressBean.setRegionCode(bean.getRegionCode());
            mCurCity = bean.getCurrentCity();
            mSelectedRegionName = bean.getSelectedRegionName();
            // The range check prefers the SpeedinessBean region over the DeliveryTypeBean one.
            // With neither loaded, the tip keeps its current visibility.
            if (speedinessBean != null) {
                if (LocationContain.contains(mMapViewGone, new LatLng(bean.getLatitude(), bean.getLongitude()), speedinessBean)) {
                    mTvOutOfRangeTip.setVisibility(View.GONE);
                } else {
                    mTvOutOfRangeTip.setVisibility(View.VISIBLE);
                }
            } else {
                if (delivery != null) {
                    if (LocationContain.contains(mMapViewGone, new LatLng(bean.getLatitude(), bean.getLongitude()), delivery)) {
                        mTvOutOfRangeTip.setVisibility(View.GONE);
                    } else {
                        mTvOutOfRangeTip.setVisibility(View.VISIBLE);
                    }
                }
            }

        }

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Every failure branch only logs and shows no toast, so the screen stays as it is and the
        // user must tap save again.
        if (rCode == LOCATION_SUCCESS_CODE) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    if (poiResult.getPois() != null) {
                        if (!ListUtils.isEmpty(poiResult.getPois())) {
                            // Only the first POI is used. If the list is empty, mTempLatLng keeps
                            // the point from an earlier search, if there was one.
                            LatLonPoint point = poiResult.getPois().get(0).getLatLonPoint();
                            mTempLatLng = new LatLng(point.getLatitude(), point.getLongitude());
                        }
                        if (mTempLatLng != null) {
                            // With no stored location text, the POI point becomes the address's
                            // coordinates. Otherwise the bean keeps its coordinates and they are
                            // checked against the POI point: for example, a POI 3200 m away
                            // exceeds 3000 m and opens the dialog.
                            if (TextUtils.isEmpty(mAddressBean.getLocationAdress())) {
                                mAddressBean.setLatitude(String.valueOf(mTempLatLng.latitude));
                                mAddressBean.setLongitude(String.valueOf(mTempLatLng.longitude));
                                submitAddressInfo();
                            } else {
                                if (isDistanceTooFar()) {
                                    showDistanceTooFarTipDialog();
                                } else {
                                    submitAddressInfo();
                                }
                            }
                        } else {
                            // No search has returned a POI yet, so the address is submitted with
                            // the coordinates the bean already holds.
                            submitAddressInfo();
                        }
                    } else {
                        U1CityLog.d("POI搜索成功，但返回的POI为null");
                    }
                } else {
                    U1CityLog.d("POI搜索失败,不是同一条");
                }
            } else {
                U1CityLog.d("POI搜索失败,搜索结果为空");
            }
        } else {
            U1CityLog.d(String.format(Locale.getDefault(), "POI搜索失败，返回码：%d", rCode));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void submitAddressSuccess(BaseAnalysis pAnalysis) {
        sendBroadcast(new Intent("ACTION_REFRESH_DELIVERYLIST"));
        // Only the cart path acts further. With fromManage it returns the saved bean under result
        // code 1; otherwise it asks the shopping cart to refresh.
        if (isFromCar) {
            boolean isFronManage = getIntent().getBooleanExtra("fromManage", false);
            if (isFronManage) {
                Intent intent = new Intent();
                intent.putExtra("address", mAddressBean);
                this.setResult(1, intent);
            } else {
                EventPostCenter.getInstance().refreshShopCart();
            }
        }
        // The toast text was chosen by mode, in getIntentData or initWhenFromCar.
        ToastUtil.showToast(this, mSaveTip);
        finishAnimation();
    }

    @Override
    public void submitAddressFail(String pErrorTip) {
        ToastUtil.showToast(this, pErrorTip);
    }

    /**
     * matches() is used, so the whole trimmed name must fit mPattern, not just part of it.
     */
    private boolean filterChineseLetter(String text) {
        Matcher m = mPattern.matcher(text);
        return m.matches();
    }

    /**
     * 地址经纬度合不合法
     */
    private boolean isDistanceTooFar() {
        // Straight-line distance in metres between the POI point and the bean's coordinates. Those
        // coordinates come from a map pick, from the device location in add mode, or from the
        // stored address.
        float distanceLine = AMapUtils.calculateLineDistance(mTempLatLng,
                new LatLng(mAddressBean.getLatitude(), mAddressBean.getLongitude()));
        return distanceLine > MAX_CHECK_DISTANCE;
    }

    private void showDistanceTooFarTipDialog() {
        // The dialog is built once and reused. show() comes before setContentView so that the
        // custom layout replaces the content AlertDialog installs when shown. The button listeners
        // are set again on every call.
        if (mDistanceTooFarTipDialog == null) {
            mDistanceTooFarTipDialog = new AlertDialog.Builder(this).create();
        }
        mDistanceTooFarTipDialog.show();
        mDistanceTooFarTipDialog.setCanceledOnTouchOutside(false);
        Window window = mDistanceTooFarTipDialog.getWindow();
        window.setContentView(R.layout.dialog_confirm_and_cancel);
        TextView content = (TextView) window.findViewById(R.id.content_tv);
        // The message quotes the current detail text.
        content.setText(String.format("您填写的详细地址：%s与您选择的定位地点坐标差异较大，可能会影响配送，是否确认该地址无误并继续保存",
                mEtLocationDetail.getText().toString()));
        TextView confirm = (TextView) window.findViewById(R.id.confirm_tv);
        TextView cancel = (TextView) window.findViewById(R.id.cancel_tv);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm submits with the bean's coordinates unchanged. Cancel only closes the
                // dialog and leaves the form for correction.
                submitAddressInfo();
                if (mDistanceTooFarTipDialog.isShowing()) {
                    mDistanceTooFarTipDialog.dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDistanceTooFarTipDialog.isShowing()) {
                    mDistanceTooFarTipDialog.dismiss();
                }
            }
        });
    }

    /**
     * 地图界面跳转
     */
    private void goMapSearchView() {
        // mLatitude and mLongitude are 0.0 if the location callback has not run yet.
        mapInfoBean.setEditingLatitude(mLatitude);
        mapInfoBean.setEditingLongitude(mLongitude);
        mapInfoBean.setCurrentCity(mCurCity);
        mapInfoBean.setCurrentCity(true);
        mapInfoBean.setSelectedRegionName(mSelectedRegionName);


        // The picker's range source is the DeliveryTypeBean region first, then the SpeedinessBean
        // one, and otherwise the point list from the intent.
        if (delivery != null) {
            mapInfoBean.setLatLngs(delivery);
        } else if (speedinessBean != null) {
            mapInfoBean.setLatLngs(speedinessBean);
        } else {
            mapInfoBean.setaPointLatLngs(mLatlngListFromHomeOrProfile);
        }
        Intent intent = new Intent(this,
                MapViewSearchDisplayActivity.class);
        intent.putExtra("isFormAddressSwitch", mFormAddressSwitchFlag);
        intent.putExtra("mapInfo", mapInfoBean);
        intent.putExtra("fromDetail", true);
        intent.putExtra("quickDeliveryAlias", mQuickDeliveryAlias);
        // The pick comes back to onActivityResult under GET_MAP_ADD_ACTIVITY.
        startActivityForResult(intent, GET_MAP_ADD_ACTIVITY, false);
    }

    /**
     * 重新定位
     */
    private void getLatlngByLocation(final boolean pIsAdd) {
        // The reset runs before the request. The callback stores the device position for
        // goMapSearchView and, when pIsAdd is true, also writes it into mAddressBean as strings.
        LdyLBSHelper.resetLastLocationTime();
        LdyLBSHelper.getLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(BaseMapLocation baseMapLocation) {
                mLatitude = baseMapLocation.getLatitude();
                mLongitude = baseMapLocation.getLongitude();
                if (pIsAdd) {
                    mAddressBean.setLatitude(String.valueOf(baseMapLocation.getLatitude()));
                    mAddressBean.setLongitude(String.valueOf(baseMapLocation.getLongitude()));
                }
            }
        });
    }

    @Override
    public void getMapInfo(AMapLocation amaplocation) {
        // A later map pick in onActivityResult overwrites this city.
        mCurCity = amaplocation.getCity();
    }
}
