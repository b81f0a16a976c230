/*
 * Drives an address search screen. Text typed in the input is debounced and sent as a POI keyword
 * search; results are converted to MapInfoBean rows, shown through an AbsMapSearchAdapter, and
 * taps are forwarded to the subclass's clickSearchAddressItem. Nothing is wired until
 * setMapSearchAdapter is called, because initView needs the adapter. mPoiQuery records the latest
 * request, so only its response is shown, and doCancelBiz can discard a pending one by clearing
 * it. When the adapter has polygons, results pass through them before display.
 */
package app.zalletix.view.customer.addressmanage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.sdk.lbs.LdyLBSHelper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.utils.log.U1CityLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 收货地址搜索 View
 */
public abstract class AbsMapSearchView implements PoiSearch.OnPoiSearchListener {
    /**
     * POI 构造的查询条件
     */
    private PoiSearch.Query mPoiQuery;
    /**
     * POI 搜索
     */
    private PoiSearch mPoiSearch;
    /**
     * Only this result code is treated as a successful search; any other code is logged and
     * ignored.
     */
    private static final int LOCATION_SUCCESS_CODE = 1000;
    /**
     * A single page of up to 20 results is requested, since SEARCH_PAGE is the only page number
     * used.
     */
    private static final int SEARCH_PAGE_SIZE = 20;
    private static final int SEARCH_PAGE = 1;
    /**
     * Milliseconds of input silence required before a search is sent.
     */
    private static final long SEARCH_DEBOUNCE_TIME = 500;

    private ImageView mIvLeftBack;
    private EditText mEtInput;
    private TextView mTvCancel;
    private RecyclerView mRvSearchResult;
    /**
     * 当前的收货地址
     */
    private MapInfoBean mMapInfoBean;
    protected List<MapInfoBean> mSearchMapInfoBeanList;
    protected AbsMapSearchAdapter mMapSearchAdapter;
    protected Context mContext;
    /**
     * 地址点击回调同步到UI层
     */
    protected MapSearchListClickedCallback mMapSearchListClickedCallback;

    public AbsMapSearchView(Context context, ImageView pIvLeftBack, EditText pEtInput, TextView pTvCancel, RecyclerView pRvSearchResult, MapInfoBean mapInfoBean, MapSearchListClickedCallback pMapSearchListClickedCallback) {
        this.mContext = context;
        this.mIvLeftBack = pIvLeftBack;
        this.mEtInput = pEtInput;
        this.mTvCancel = pTvCancel;
        this.mRvSearchResult = pRvSearchResult;
        this.mMapInfoBean = mapInfoBean;
        this.mMapSearchListClickedCallback = pMapSearchListClickedCallback;
    }

    /**
     * All wiring happens here, so the views passed to the constructor must be set before this
     * call. Each call registers the listeners and a new text-change subscription again.
     */
    public void setMapSearchAdapter(AbsMapSearchAdapter pSearchAdapter) {
        this.mMapSearchAdapter = pSearchAdapter;
        initView();
    }

    private void initView() {
        //1、退出当前界面按钮点击事件处理
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContext instanceof LdyBaseMvpActivity) {
                    ((LdyBaseMvpActivity) mContext).finishAnimation();
                }
            }
        });

        //2、输入框点击事件处理
        mEtInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //输入框被点击，搜索结果界面显示，取消按钮显示
                mRvSearchResult.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.VISIBLE);
                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement keep working.
                return false;
            }
        });

        //3、搜索数据操作
        RxTextView.textChanges(mEtInput)
                .debounce(SEARCH_DEBOUNCE_TIME, TimeUnit.MILLISECONDS)
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence topic) {
                        // Empty text is dropped, so clearing the input in doCancelBiz does not
                        // start a search. For example, typing "park" and then pausing 500 ms sends
                        // one query for "park".
                        return !TextUtils.isEmpty(topic);
                    }
                })
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence topic) {
                        doMapSearchQuery(topic.toString().trim());
                    }
                });

        //4、取消按钮事件
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCancelBiz();
            }
        });

        //5、搜索结果列表数据显示处理
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvSearchResult.setLayoutManager(linearLayoutManager);
        // The empty view is registered but kept off until the first successful search, so an empty
        // list does not show it before anything has been searched.
        mMapSearchAdapter.setEmptyView(R.layout.empty_speed_delivery_address_top_search, mRvSearchResult);
        mMapSearchAdapter.isUseEmpty(false);
        mMapSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The Boolean tag was set on item_poi_search_rl by AbsMapSearchAdapter.convert for
                // this row.
                boolean isInRange = (boolean) view.getTag();
                MapInfoBean itemSelected = (MapInfoBean) adapter.getData().get(position);
                //回调到UI层去处理接下去的事情
                if (mMapSearchListClickedCallback != null) {
                    clickSearchAddressItem(isInRange, itemSelected);
                } else {
                    U1CityLog.d("点击回调未初始化");
                }
            }
        });

        mRvSearchResult.setAdapter(mMapSearchAdapter);
        mRvSearchResult.setHasFixedSize(true);
    }

    public abstract void clickSearchAddressItem(boolean isInRange, MapInfoBean itemSelected);

    /**
     * Resets the screen to its pre-search state: hidden list, cleared data, empty input and hidden
     * keyboard. The cancel button becomes INVISIBLE rather than GONE, so it keeps its layout
     * space.
     */
    public void doCancelBiz() {
        //1、取消按钮隐藏
        mTvCancel.setVisibility(View.INVISIBLE);
        //地址列表隐藏掉
        mMapSearchAdapter.setNewData(new ArrayList<MapInfoBean>());
        mRvSearchResult.setVisibility(View.GONE);
        // A response to the query in flight no longer matches, so the list stays hidden.
        mPoiQuery = null;
        //2、输入框中文字清空
        mEtInput.getText().clear();
        //3、软键盘隐藏
        KeyboardUtils.hideSoftInput(mTvCancel);
    }

    /**
     * True while the search UI is open, since the cancel button is shown on an input touch and
     * hidden by doCancelBiz.
     */
    public boolean isCancelVisible() {
        return mTvCancel.getVisibility() == View.VISIBLE;
    }

    /**
     * 进行查询
     *
     * @param pPoiKey 搜索关键字
     */
    private void doMapSearchQuery(String pPoiKey) {
        //Keyword    进行检索支持的关键字
        //Category   要检索的POI类型
        //city       传空
        mPoiQuery = new PoiSearch.Query(pPoiKey, "", "");
        mPoiQuery.setPageSize(SEARCH_PAGE_SIZE);
        //查询第一页
        mPoiQuery.setPageNum(SEARCH_PAGE);
        //限定在城市范围内搜索
        mPoiQuery.setCityLimit(true);

        mPoiSearch = new PoiSearch(App.getContext(), mPoiQuery);
        mPoiSearch.setOnPoiSearchListener(this);
        // Each call replaces mPoiQuery and mPoiSearch. An earlier request still in flight later
        // fails the equality check in onPoiSearched and is dropped.
        mPoiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == LOCATION_SUCCESS_CODE) {
            if (poiResult == null || poiResult.getQuery() == null) {
                U1CityLog.d("POI搜索失败,搜索结果为空");
            } else if (poiResult.getQuery().equals(mPoiQuery)) {
                ArrayList<PoiItem> pois = poiResult.getPois();
                if (pois == null) {
                    U1CityLog.d("POI搜索成功，但返回的POI为null");
                } else {
                    // A fresh list replaces the previous results, so rows never accumulate across
                    // searches.
                    mSearchMapInfoBeanList = new ArrayList<>();
                    for (int i = 0, size = pois.size(); i < size; i++) {
                        LatLonPoint latLonPoint = pois.get(i).getLatLonPoint();
                        MapInfoBean bean = new MapInfoBean();
                        PoiItem poiItem = pois.get(i);
                        bean.setLatitude(latLonPoint.getLatitude());
                        bean.setLongitude(latLonPoint.getLongitude());
                        bean.setLocationAddress(poiItem.getTitle());
                        bean.setProvinceCode(poiItem.getProvinceCode());
                        bean.setProvince(poiItem.getProvinceName());
                        bean.setCityCode(poiItem.getCityCode());
                        bean.setCurrentCity(poiItem.getCityName());
                        //区县
                        bean.setRegionCode(poiItem.getAdCode());
                        bean.setSelectedRegionName(poiItem.getAdName());
                        bean.setLocationDetailAddress(poiItem.getSnippet());
                        // mMapInfoBean from the constructor must be non-null here; each result
                        // receives its aPointLatLngs value.
                        bean.setaPointLatLngs(mMapInfoBean.getaPointLatLngs());
                        mSearchMapInfoBeanList.add(bean);
                    }
                    // An empty pois list still reaches this line, so from now on an empty result
                    // shows the empty view.
                    mMapSearchAdapter.isUseEmpty(true);
                    mRvSearchResult.setVisibility(View.VISIBLE);
                    notifyData();
                }
            } else {
                U1CityLog.d("POI搜索失败,不是同一条");
            }
        } else {
            U1CityLog.d(String.format(Locale.getDefault(), "POI搜索失败，返回码：%d", rCode));
        }
    }

    /**
     * 通知数据已改变
     */
    private void notifyData() {
        // When the adapter has polygons, results go through LdyLBSHelper.sortAddressByPolygons
        // before display; otherwise they appear in search order.
        if (ListUtils.isEmpty(mMapSearchAdapter.getPolygonList())) {
            // 没有配送范围不用按照范围进行筛选
            mMapSearchAdapter.setNewData(mSearchMapInfoBeanList);
        } else {
            // 根据配送范围进行筛选
            mMapSearchAdapter.setNewData(LdyLBSHelper.sortAddressByPolygons(mSearchMapInfoBeanList, mMapSearchAdapter.getPolygonList()));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
