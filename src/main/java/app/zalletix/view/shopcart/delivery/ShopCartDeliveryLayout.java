/*
 * Shows the shopping cart's delivery section. It lists the offered delivery types, either as a
 * horizontal list or as a single label when there is only one. Below that it shows an address,
 * pickup-store or region line for the selected type. The host passes a DeliveryTypeBean to
 * requestBeanFinish, which picks the selected index into mPosition, builds the views through
 * setDeliveryUi (dispatching on type id 1 express, 2 quick delivery, 3 store pickup, 4 next day)
 * and then derives the order thresholds. Item taps, address taps and showEmptyUi all read the
 * shared mRequestBean and mPosition, so none of them acts usefully before the first
 * requestBeanFinish. Results such as address picking and type changes go back to the host through
 * ShopCartDeliveryCallBack.
 */
package app.zalletix.view.shopcart.delivery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.productList.NextDayServiceBean;
import app.zalletix.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;
import app.zalletix.model.javabean.shopcart.DeliveryTypeItemBean;
import app.zalletix.utils.LocationContain;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;
import app.zalletix.view.customer.addressmanage.speeddelivery.SpeedDeliveryAddressManageActivity;
import app.zalletix.view.logistics.SelfPickupActivity;
import app.zalletix.view.product.productArea.nextDayService.NextDaySerAddressSelectActivity;

import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.cache.ACache;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 购物车配送方式view
 *
 */

public class ShopCartDeliveryLayout extends RelativeLayout {

    /**
     * The bean from the latest requestBeanFinish call. It is null until then, and
     * getNowDeliveryTypeItemBean, getDeliveryTypeList and showEmptyUi dereference it without a
     * check.
     */
    private DeliveryTypeBean mRequestBean;
    private Context mContext;
    /**
     * Index of the selected type in the request's delivery type list. It is kept across reloads
     * while it stays inside the new list.
     */
    private int mPosition = 0;
    //快递,快速送,到店自提，次日达 下标
    private boolean mQuicklyDeliveryDefAddress = false;
    /**
     * Result of the latest area check made in quicklyDelivery.
     */
    private boolean mHasAddressContains = false;
    /**
     * Id of the address the selected type resolved to. quicklyDelivery and nextDayFetch reset it
     * to "" and fill it only when an address qualifies.
     */
    private String mAddressId = "";
    /**
     * setDeliveryUi resets this to false on every build, and only quicklyDelivery sets it true,
     * once an address inside the delivery area is found.
     */
    private boolean mQuicklyDeliveryHasAddress = false;
    /**
     * Store used for pickup. Each requestBeanFinish rebuilds it from the request, and
     * selfFetchInStore may replace it with the copy stored under LAST_SELECT_STORE.
     */
    private DeliverySelfStoreCache mSelfStoreCache = null;
    private final static String NEXT_DAY_ERROE = "请选择配送区域";
    private final static String QUICKLY_DELIVERY_ERROE = "您设置的地址不在配送范围，重新编辑";
    /**
     * ACache key under which setSelfStoreCache persists the picked store.
     */
    private final static String LAST_SELECT_STORE = "lastSelectStore";

    /**
     * Written only by nextDayFetch and kept until the next call to it. showEmptyUi and the
     * next-day branch of toDeliveryAddress read it.
     */
    private boolean mHasNextDayDeliveryAddress = false;
    /**
     * Region code of the next-day address chosen in nextDayFetch, or "" when none was chosen.
     */
    private String mNextDayRegionCode = "";
    /**
     * nextDayMinAmount copies this and the next two fields from the request whenever the list
     * contains type 4.
     */
    private double mNextDayMinDeliveryAmount;
    private String mNextDayMaxFreeDeliveryAmountTips = "";
    private double mNextDayMaxFreeDeliveryAmount;
    /**
     * Thresholds taken from the cheapest matching city delivery entry in quicklyDeliveryMinAmount.
     * They keep their old values when the list has no type 2.
     */
    private double mQuicklyDeliveryMinDeliveryAmount;
    private double mQuicklyDeliveryMaxFreeDeliveryAmount;
    private String mQuicklyDeliveryFeeTips = "";
    /**
     * Default alias sent to the map page. It is replaced by the first city delivery entry's alias
     * when one exists.
     */
    private String mQuickDeliveryAlias = "快速送";
    /**
     * Location icon and arrow, loaded once in init so the address row's drawables can be swapped
     * without reloading.
     */
    private Drawable mAddrightTvLeftDrawable;
    private Drawable mAddrightTvRightDrawable;
    private View mContentView;
    private TextView mSingleDeliveryTypeNameTv;
    private RecyclerView mDeliveryTypeRv;
    private TextView mDeliveryTypeTipsTv;
    private ImageView mXuLine;
    private TextView mDeliveryAddressTv;
    private ImageView mColorLine;
    private ImageView mCartNoGoodsIv;
    private TextView mCartNoGoodsTipsTv;
    private RelativeLayout mCartNoGoodsLayout;
    private TextView mChooseDeliveryAddressTv;
    private LinearLayout mNextDayNoGoodsLayout;
    private ShopCartDeliveryLayoutAdapter mAdapter;
    private ACache mACache;
    /**
     * Gate for item taps. A tap clears it, and the host must call setRequestFinish(true) before
     * another tap takes effect.
     */
    private boolean isRequestFinish = false;

    /**
     * The host calls this when the request started by onDeliveryItemClick has finished, which
     * unlocks type switching again.
     */
    public void setRequestFinish(boolean requestFinish) {
        isRequestFinish = requestFinish;
    }

    /**
     * Keeps the picked store in memory and also saves it under LAST_SELECT_STORE. This lets
     * selfFetchInStore restore it after requestBeanFinish rebuilds mSelfStoreCache from the
     * request.
     */
    public void setSelfStoreCache(DeliverySelfStoreCache selfStoreCache) {
        mSelfStoreCache = selfStoreCache;
        mACache.put(LAST_SELECT_STORE, selfStoreCache);
    }

    public DeliverySelfStoreCache getSelfStoreCache() {
        return mSelfStoreCache;
    }

    private ShopCartDeliveryCallBack mCallBack;

    public void setCallBack(ShopCartDeliveryCallBack callBack) {
        mCallBack = callBack;
    }

    public ShopCartDeliveryLayout(Context context) {
        super(context);
        init(context);
    }

    public ShopCartDeliveryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopCartDeliveryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Reads from mRequestBean's list rather than from the adapter, so it needs a non-null request
     * and an mPosition inside that list.
     */
    public DeliveryTypeItemBean getNowDeliveryTypeItemBean() {
        return mRequestBean.getDeliveryTypeList().get(mPosition);
    }

    public List<DeliveryTypeItemBean> getDeliveryTypeList() {
        return mRequestBean.getDeliveryTypeList();
    }

    public String getAddressId() {
        return mAddressId;
    }

    public DeliveryTypeBean getRequestBean() {
        return mRequestBean;
    }

    public boolean isQuicklyDeliveryDefAddress() {
        return mQuicklyDeliveryDefAddress;
    }

    public boolean isQuicklyDeliveryHasAddress() {
        return mQuicklyDeliveryHasAddress;
    }

    /**
     * Returns "" when no store has been set.
     */
    public String getStoreId() {
        return mSelfStoreCache != null ? mSelfStoreCache.getSelfStoreId() : "";
    }

    public String getNextDayRegionCode() {
        return mNextDayRegionCode;
    }

    public double getNextDayMinDeliveryAmount() {
        return mNextDayMinDeliveryAmount;
    }

    public double getNextDayMaxFreeDeliveryAmount() {
        return mNextDayMaxFreeDeliveryAmount;
    }

    public String getNextDayMaxFreeDeliveryAmountTips() {
        return mNextDayMaxFreeDeliveryAmountTips;
    }

    public double getQuicklyDeliveryMinDeliveryAmount() {
        return mQuicklyDeliveryMinDeliveryAmount;
    }

    public double getQuicklyDeliveryMaxFreeDeliveryAmount() {
        return mQuicklyDeliveryMaxFreeDeliveryAmount;
    }

    public String getQuicklyDeliveryFeeTips() {
        return mQuicklyDeliveryFeeTips;
    }

    private void init(Context context) {
        mContext = context;
        // The cache instance is used for the last selected store.
        mACache = ACache.get(context);

        // The row is inflated with no parent, so addView gives it this RelativeLayout's default
        // layout params.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_shop_cart_delivery, null);
        addView(mContentView);

        mSingleDeliveryTypeNameTv = (TextView) mContentView.findViewById(R.id.single_delivery_type_name_tv);
        mDeliveryTypeRv = (RecyclerView) mContentView.findViewById(R.id.delivery_type_rv);
        mDeliveryTypeTipsTv = (TextView) mContentView.findViewById(R.id.delivery_type_tips_tv);
        mXuLine = (ImageView) mContentView.findViewById(R.id.xu_line);
        mDeliveryAddressTv = (TextView) mContentView.findViewById(R.id.delivery_address_tv);
        mColorLine = (ImageView) mContentView.findViewById(R.id.color_line);
        mCartNoGoodsIv = (ImageView) mContentView.findViewById(R.id.cart_no_goods_iv);
        mCartNoGoodsTipsTv = (TextView) mContentView.findViewById(R.id.cart_no_goods_tips_tv);
        mCartNoGoodsLayout = (RelativeLayout) mContentView.findViewById(R.id.cart_no_goods_layout);
        mChooseDeliveryAddressTv = (TextView) mContentView.findViewById(R.id.choose_delivery_address_tv);
        mNextDayNoGoodsLayout = (LinearLayout) mContentView.findViewById(R.id.next_day_no_goods_layout);

        // A horizontal manager lays the delivery types out as one scrollable row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDeliveryTypeRv.setLayoutManager(layoutManager);
        mAdapter = new ShopCartDeliveryLayoutAdapter();
        mAdapter.openLoadAnimation();
        mDeliveryTypeRv.setAdapter(mAdapter);
        mDeliveryTypeRv.setHasFixedSize(true);
        // Each chip gets a 10dp gap on its right, and the first also gets 10dp on its left. With
        // three chips the row reads 10dp, chip, 10dp, chip, 10dp, chip, 10dp, so the gaps and both
        // ends are even.
        mDeliveryTypeRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int width = DimensUtil.dpToPixels(view.getContext(), 10);
                if (mDeliveryTypeRv.getChildAdapterPosition(view) == 0) {
                    outRect.left = width;
                    outRect.right = width;
                } else {
                    outRect.right = width;
                }
            }
        });

        mAddrightTvLeftDrawable = mContext.getResources().getDrawable(R.drawable.ic_location_empty);
        mAddrightTvRightDrawable = mContext.getResources().getDrawable(R.drawable.right_arrow);

        // Everything starts hidden until requestBeanFinish chooses what the selected type needs.
        goneAllUi();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on the selected chip, taps before any data and taps while a reload is
                // pending are ignored.
                if (mPosition != position && mRequestBean != null && isRequestFinish) {
                    // Clearing the flag here blocks rapid switching until the host reports that
                    // its request for the new type is done.
                    isRequestFinish = false;
                    mPosition = position;
                    // Every item is unchecked first, so exactly one chip shows as selected after
                    // the refresh.
                    for (DeliveryTypeItemBean item : mAdapter.getData()) {
                        item.setCheck(false);
                    }
                    DeliveryTypeItemBean itemBean = mAdapter.getItem(mPosition);
                    itemBean.setCheck(true);
                    int deliveryTypeId = BaseParser.parseInt(itemBean.getDeliveryTypeId());
                    // The adapter's size is passed so the one-type layout is used only when the
                    // list really holds a single type.
                    setDeliveryUi(mAdapter.getData().size(), deliveryTypeId);
                    //刷新
                    mAdapter.notifyDataSetChanged();
                    if (mCallBack != null) {
                        // The whole request bean is passed on, and the host reads the new choice
                        // through getNowDeliveryTypeItemBean.
                        mCallBack.onDeliveryItemClick(mRequestBean);
                    }
                }
            }
        });

        // throttleFirst lets only the first tap in each one-second window through, so a double tap
        // opens one page, not two.
        RxView.clicks(mDeliveryAddressTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toDeliveryAddress();
                    }
                });

        // The empty-state button opens the same address page as the address row.
        RxView.clicks(mChooseDeliveryAddressTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toDeliveryAddress();
                    }
                });

    }

    /**
     * Hides every part of the section and puts both drawables back on the address row, undoing
     * selfFetchInStore's removal of the arrow.
     */
    private void goneAllUi() {
        mSingleDeliveryTypeNameTv.setVisibility(GONE);
        mDeliveryTypeRv.setVisibility(GONE);
        mDeliveryTypeTipsTv.setVisibility(GONE);
        mXuLine.setVisibility(GONE);
        mDeliveryAddressTv.setVisibility(GONE);
        mColorLine.setVisibility(GONE);
        mCartNoGoodsLayout.setVisibility(GONE);
        mNextDayNoGoodsLayout.setVisibility(GONE);
        mDeliveryAddressTv.setCompoundDrawablesWithIntrinsicBounds(mAddrightTvLeftDrawable, null, mAddrightTvRightDrawable, null);
    }


    /**
     * Ignores a null bean. An empty type list hides the whole section and reports the error to the
     * host instead of building views.
     */
    public void requestBeanFinish(DeliveryTypeBean deliveryTypeBean) {
        if (deliveryTypeBean != null) {
            mRequestBean = deliveryTypeBean;
            //首次请求数据
            mQuicklyDeliveryDefAddress = "1".equals(mRequestBean.getIsSetDefaultAddress());
            // The pickup store is rebuilt from the request on each load, and selfFetchInStore may
            // still replace it with the cached pick.
            mSelfStoreCache = new DeliverySelfStoreCache(mRequestBean.getStoreName(), mRequestBean.getStoreId());
            List<DeliveryTypeItemBean> deliveryTypeList = mRequestBean.getDeliveryTypeList();
            if (ListUtils.isEmpty(deliveryTypeList)) {
                mContentView.setVisibility(GONE);
                if (mCallBack != null) {
                    mCallBack.deliveryError("当前无配送方式");
                }
            } else {
                int size = deliveryTypeList.size();

                // A reload keeps the previously selected index while it is still inside the new
                // list; otherwise the first type is selected.
                if (mPosition >= size) {
                    mPosition = 0;
                }
                // The selected item is checked before setNewData, so the adapter shows it as
                // selected on first bind.
                DeliveryTypeItemBean deliveryTypeItemBean = deliveryTypeList.get(mPosition);
                deliveryTypeItemBean.setCheck(true);
                int deliveryTypeId = BaseParser.parseInt(deliveryTypeItemBean.getDeliveryTypeId());
                // Runs after mRequestBean is assigned because the type builders read the current
                // item and tips from it.
                setDeliveryUi(size, deliveryTypeId);

                mAdapter.setNewData(deliveryTypeList);
                // Scrolls so that a kept selection further along the row stays in view.
                mDeliveryTypeRv.scrollToPosition(mPosition);
                mContentView.setVisibility(VISIBLE);

                // Thresholds are computed after the views are built so that they use the
                // mQuicklyDeliveryDefAddress value just set.
                calculateMinDeliveryAmount(deliveryTypeList);
            }
        }
    }

    /**
     * @param isFromFastSendPage 是否是快速送过来的
     * @param isFromArriveShopPage
     * @param isRefresh          是否是刷新之前默认地址的刷新
     */
    public void requestBeanFinish(DeliveryTypeBean deliveryTypeBean, boolean isFromNextDayPage, boolean isFromFastSendPage, boolean isFromArriveShopPage, boolean isRefresh) {
        if (deliveryTypeBean != null) {
            mRequestBean = deliveryTypeBean;
            //首次请求数据
            mQuicklyDeliveryDefAddress = !isRefresh ? isRefresh : "1".equals(mRequestBean.getIsSetDefaultAddress());
            mSelfStoreCache = new DeliverySelfStoreCache(mRequestBean.getStoreName(), mRequestBean.getStoreId());
            List<DeliveryTypeItemBean> deliveryTypeList = mRequestBean.getDeliveryTypeList();
            if (ListUtils.isEmpty(deliveryTypeList)) {
                mContentView.setVisibility(GONE);
                if (mCallBack != null) {
                    mCallBack.deliveryError("当前无配送方式");
                }
            } else {
                // The flags are checked in order next day, quick delivery, store pickup, so if
                // several are true the first one wins.
                int size = deliveryTypeList.size();
                //在次日达页面
                if (isFromNextDayPage) {
                    // Opening from a given page preselects that page's delivery type. fromDivision
                    // returns 0 when the list lacks that type, so the first type is selected
                    // instead. With no page flag set, the previous mPosition is kept while it is
                    // still inside the new list; otherwise the first type is selected.
                    mPosition = fromDivision(deliveryTypeList, 4);
                } else if (isFromFastSendPage) {
                    mPosition = fromDivision(deliveryTypeList, 2);
                } else if (isFromArriveShopPage) {
                    mPosition = fromDivision(deliveryTypeList, 3);
                } else if (mPosition >= size) {
                    mPosition = 0;
                }
                DeliveryTypeItemBean deliveryTypeItemBean = deliveryTypeList.get(mPosition);
                deliveryTypeItemBean.setCheck(true);
                int deliveryTypeId = BaseParser.parseInt(deliveryTypeItemBean.getDeliveryTypeId());
                setDeliveryUi(size, deliveryTypeId);

                mAdapter.setNewData(deliveryTypeList);
                mDeliveryTypeRv.scrollToPosition(mPosition);
                mContentView.setVisibility(VISIBLE);

                calculateMinDeliveryAmount(deliveryTypeList);
            }
        }
    }

    /**
     * 计算各个门槛金额
     */
    private void calculateMinDeliveryAmount(List<DeliveryTypeItemBean> deliveryTypeList) {
        // Only types 2 and 4 carry thresholds, so other ids fall through. A list without one of
        // them leaves that type's fields at their previous values.
        for (DeliveryTypeItemBean itemBean : deliveryTypeList) {
            switch (BaseParser.parseInt(itemBean.getDeliveryTypeId())) {
                case 2:
                    //快速送
                    quicklyDeliveryMinAmount();
                    break;
                case 4:
                    //次日达
                    nextDayMinAmount();
                    break;
                default:
                    break;
            }
        }
    }


    //快速送 最小金额
    private void quicklyDeliveryMinAmount() {

        // The coordinates are chosen the same way quicklyDelivery prefers them: the default
        // address when flagged, otherwise the customer location.
        List<CityDeliveryBean> list = mRequestBean.getCityDeliveryList();
        double lat, lng;
        if (mQuicklyDeliveryDefAddress) {
            lat = BaseParser.parseDouble(mRequestBean.getLatitude());
            lng = BaseParser.parseDouble(mRequestBean.getLongitude());
        } else {
            lat = BaseParser.parseDouble(mRequestBean.getCustomerLatitude());
            lng = BaseParser.parseDouble(mRequestBean.getCustomerLongitude());
        }

        if (!ListUtils.isEmpty(list)) {
            // The first entry is the starting candidate and is taken without an area check.
            double minDeliveryAmount = BaseParser.parseDouble(list.get(0).getMinDeliveryAmount());
            double maxFreeDeliveryAmount = BaseParser.parseDouble(list.get(0).getMaxFreeDeliveryAmount());
            String deliveryFeeTips = list.get(0).getDeliveryFeeTips();

            // A later entry replaces the candidate only if its minimum is strictly lower and the
            // point lies inside its area. With minimums 50, 30, 40 and the point inside all three,
            // entry two wins at 30, and 40 is then skipped, leaving 30.
            if (list.size() > 1) {
                for (int i = 1; i < list.size(); i++) {
                    CityDeliveryBean cityDeliveryBean = list.get(i);
                    if (minDeliveryAmount > BaseParser.parseDouble(cityDeliveryBean.getMinDeliveryAmount())) {
                        if (LocationContain.setPoints(new LatLng(lat, lng), cityDeliveryBean)) {
                            minDeliveryAmount = BaseParser.parseDouble(cityDeliveryBean.getMinDeliveryAmount());
                            maxFreeDeliveryAmount = BaseParser.parseDouble(cityDeliveryBean.getMaxFreeDeliveryAmount());
                            deliveryFeeTips = cityDeliveryBean.getDeliveryFeeTips();
                        }
                    }
                }
            }

            mQuicklyDeliveryMinDeliveryAmount = minDeliveryAmount;
            mQuicklyDeliveryMaxFreeDeliveryAmount = maxFreeDeliveryAmount;
            mQuicklyDeliveryFeeTips = deliveryFeeTips;
        } else {
            // With no city entries the host is told that quick delivery has no area, and the
            // thresholds and tips drop to zero and "".
            if (mCallBack != null) {
                mCallBack.deliveryError("快速送无可用配送区域");
            }
            mQuicklyDeliveryMinDeliveryAmount = 0;
            mQuicklyDeliveryMaxFreeDeliveryAmount = 0;
            mQuicklyDeliveryFeeTips = "";
        }
    }

    //次日达 最小金额
    private void nextDayMinAmount() {
        // Next-day thresholds come straight from the request, with no area check.
        mNextDayMinDeliveryAmount = BaseParser.parseDouble(mRequestBean.getNextDayMinDeliveryAmount());
        mNextDayMaxFreeDeliveryAmount = BaseParser.parseDouble(mRequestBean.getNextDayMaxFreeDeliveryAmount());
        mNextDayMaxFreeDeliveryAmountTips = mRequestBean.getNextDayMaxFreeDeliveryAmountTips();
    }


    private void setDeliveryUi(int size, int deliveryTypeId) {
        // The flag is cleared before dispatching, so a stale true from a previous quick-delivery
        // build cannot survive a switch to another type.
        mQuicklyDeliveryHasAddress = false;
        // Ids other than 1 to 4 build nothing and leave the views as they were.
        boolean onlyOne = size == 1;
        switch (deliveryTypeId) {
            case 1:
                expressDelivery(onlyOne);
                break;
            case 2:
                quicklyDelivery(onlyOne);
                break;
            case 3:
                selfFetchInStore(onlyOne);
                break;
            case 4:
                nextDayFetch(onlyOne);
                break;
            default:
                break;
        }
    }

    /**
     * 快递送
     */
    private void expressDelivery(boolean isOneDelivery) {
        // When express is the only type, the whole section is hidden and the host is told through
        // onlyExpress. Otherwise the chip row is shown without an address row.
        if (isOneDelivery) {
            mContentView.setVisibility(GONE);
            if (mCallBack != null) {
                mCallBack.onlyExpress();
            }
        } else {
            //快递
            mSingleDeliveryTypeNameTv.setVisibility(GONE);
            mDeliveryTypeRv.setVisibility(VISIBLE);

            mDeliveryTypeTipsTv.setVisibility(GONE);
            mXuLine.setVisibility(GONE);
            mDeliveryAddressTv.setVisibility(GONE);
            mColorLine.setVisibility(GONE);

            mCartNoGoodsLayout.setVisibility(GONE);
            mNextDayNoGoodsLayout.setVisibility(GONE);
            mContentView.setVisibility(VISIBLE);

        }
    }

    /**
     * 快速送
     */
    private void quicklyDelivery(boolean isOneDelivery) {
        // With a single type, the name and any tips are shown together on one label instead of as
        // a chip.
        String deliveryTips = mRequestBean.getDeliveryTips();
        if (isOneDelivery) {
            mDeliveryTypeRv.setVisibility(GONE);

            mSingleDeliveryTypeNameTv.setVisibility(VISIBLE);
            mDeliveryTypeTipsTv.setVisibility(GONE);

            DeliveryTypeItemBean itemBean = getNowDeliveryTypeItemBean();
            // With name "N" and tips "T" the label reads N（T）. getColoredText colors characters 0
            // to 1, which is the name part.
            String singleTypeNameS = itemBean.getDeliveryTypeName() + (StringUtils.isEmpty(deliveryTips) ? "" : "（" + deliveryTips + "）");
            mSingleDeliveryTypeNameTv.setText(SpannableStringUtil.getColoredText(singleTypeNameS, mContext.getResources().getColor(R.color.light_text_color), 0, itemBean.getDeliveryTypeName().length()));
        } else {
            mSingleDeliveryTypeNameTv.setVisibility(GONE);
            mDeliveryTypeRv.setVisibility(VISIBLE);

            if (!StringUtils.isEmpty(deliveryTips)) {
                mDeliveryTypeTipsTv.setVisibility(VISIBLE);
                mDeliveryTypeTipsTv.setText(deliveryTips);
            } else {
                mDeliveryTypeTipsTv.setVisibility(GONE);
            }
        }

        // Cleared first, so a failed lookup leaves no address id from an earlier build.
        mAddressId = "";
        // Lookup order: the default address if it is flagged and inside the area, then the
        // customer location if it is flagged "1" and inside, otherwise the out-of-range message.
        if (mQuicklyDeliveryDefAddress) {
            double lat = BaseParser.parseDouble(mRequestBean.getLatitude());
            double lng = BaseParser.parseDouble(mRequestBean.getLongitude());
            mHasAddressContains = LocationContain.setPoints(new LatLng(lat, lng), mRequestBean);
            if (mHasAddressContains) {
                mAddressId = mRequestBean.getDeliveryId();
                mQuicklyDeliveryHasAddress = true;
                // The colored range 0 to 3 covers the three-character prefix before the address.
                mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText("送至：" + mRequestBean.getLocationAdress(), mContext.getResources().getColor(R.color.light_text_color), 0, 3));
            } else if ("1".equals(mRequestBean.getIsSetLocationAddress())) {
                double lat1 = BaseParser.parseDouble(mRequestBean.getCustomerLatitude());
                double lng1 = BaseParser.parseDouble(mRequestBean.getCustomerLongitude());
                mHasAddressContains = LocationContain.setPoints(new LatLng(lat1, lng1), mRequestBean);
                if (mHasAddressContains) {
                    mAddressId = mRequestBean.getCustomerDeliveryId();
                    mQuicklyDeliveryHasAddress = true;
                    mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText("送至：" + mRequestBean.getCustomerLocationAddress(), mContext.getResources().getColor(R.color.light_text_color), 0, 3));
                } else {
                    mDeliveryAddressTv.setText(QUICKLY_DELIVERY_ERROE);
                }
            } else {
                mDeliveryAddressTv.setText(QUICKLY_DELIVERY_ERROE);
            }
        } else if ("1".equals(mRequestBean.getIsSetLocationAddress())) {
            // Without a default address only the customer location is tried, and the same
            // out-of-range message is shown when it falls outside.
            double lat = BaseParser.parseDouble(mRequestBean.getCustomerLatitude());
            double lng = BaseParser.parseDouble(mRequestBean.getCustomerLongitude());
            mHasAddressContains = LocationContain.setPoints(new LatLng(lat, lng), mRequestBean);
            if (mHasAddressContains) {
                mAddressId = mRequestBean.getCustomerDeliveryId();
                mQuicklyDeliveryHasAddress = true;
                mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText("送至：" + mRequestBean.getCustomerLocationAddress(), mContext.getResources().getColor(R.color.light_text_color), 0, 3));
            } else {
                mDeliveryAddressTv.setText(QUICKLY_DELIVERY_ERROE);
            }
        } else {
            // With neither address set, the server's own hint text is shown instead of a fixed
            // message.
            mDeliveryAddressTv.setText(mRequestBean.getWithoutDefaultAdressTips());
        }

        // Quick delivery always shows the address row with its two separators, whichever text was
        // chosen.
        mXuLine.setVisibility(VISIBLE);
        mDeliveryAddressTv.setVisibility(VISIBLE);
        mColorLine.setVisibility(VISIBLE);

        mCartNoGoodsLayout.setVisibility(GONE);
        mNextDayNoGoodsLayout.setVisibility(GONE);
        mContentView.setVisibility(VISIBLE);
    }

    /**
     * 到店自提
     */
    private void selfFetchInStore(boolean isOneDelivery) {

        String storePickTips = mRequestBean.getStorePickTips();
        String isCrossStorePick = mRequestBean.getIsCrossStorePick();
        // "0" fixes pickup to the request's store, so the row loses its arrow and becomes
        // unclickable. Any other value keeps the arrow, which goneAllUi also restores.
        if ("0".equals(isCrossStorePick)) {
            mDeliveryAddressTv.setClickable(false);
            mDeliveryAddressTv.setCompoundDrawablesWithIntrinsicBounds(mAddrightTvLeftDrawable, null, null, null);
        } else {
            mDeliveryAddressTv.setClickable(true);
            mDeliveryAddressTv.setCompoundDrawablesWithIntrinsicBounds(mAddrightTvLeftDrawable, null, mAddrightTvRightDrawable, null);
        }

        if (isOneDelivery) {
            DeliveryTypeItemBean itemBean = getNowDeliveryTypeItemBean();
            mSingleDeliveryTypeNameTv.setVisibility(VISIBLE);
            mDeliveryTypeRv.setVisibility(GONE);

            mDeliveryTypeTipsTv.setVisibility(GONE);

            String singleTypeNameS = itemBean.getDeliveryTypeName() + (StringUtils.isEmpty(storePickTips) ? "" : "（" + storePickTips + "）");
            mSingleDeliveryTypeNameTv.setText(SpannableStringUtil.getColoredText(singleTypeNameS, mContext.getResources().getColor(R.color.light_text_color), 0, itemBean.getDeliveryTypeName().length()));

        } else {
            mSingleDeliveryTypeNameTv.setVisibility(GONE);
            mDeliveryTypeRv.setVisibility(VISIBLE);

            if (!StringUtils.isEmpty(storePickTips)) {
                mDeliveryTypeTipsTv.setVisibility(VISIBLE);
                mDeliveryTypeTipsTv.setText(storePickTips);
            } else {
                mDeliveryTypeTipsTv.setVisibility(GONE);
            }
        }

        // A store saved by setSelfStoreCache overrides the one from the request whenever the
        // saved store has a non-empty name and pickup is not held to the request's store. This is
        // how a picked store survives a reload.
        DeliverySelfStoreCache storeCache = (DeliverySelfStoreCache) mACache.getAsObject(LAST_SELECT_STORE);
        if (!"0".equals(isCrossStorePick) && storeCache != null && !StringUtils.isEmpty(storeCache.getSelfStoreName())) {
            mSelfStoreCache = storeCache;
        }
        // With pickup fixed the request's store name is shown. Otherwise the name comes from
        // mSelfStoreCache, built from the request or restored from the cache just above.
        // Characters 0 to 5 cover the colored prefix.
        if ("0".equals(isCrossStorePick)) {
            mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText("自提门店：" + mRequestBean.getStoreName(), mContext.getResources().getColor(R.color.light_text_color), 0, 5));
        } else {
            mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText("自提门店：" + mSelfStoreCache.getSelfStoreName(), mContext.getResources().getColor(R.color.light_text_color), 0, 5));
        }

        mXuLine.setVisibility(VISIBLE);
        mDeliveryAddressTv.setVisibility(VISIBLE);
        mColorLine.setVisibility(VISIBLE);

        mCartNoGoodsLayout.setVisibility(GONE);
        mNextDayNoGoodsLayout.setVisibility(GONE);
        mContentView.setVisibility(VISIBLE);
    }


    /**
     * 次日达
     */
    private void nextDayFetch(boolean isOneDelivery) {
        // The tips are placed the same way as in quicklyDelivery: inside the single label, or
        // under the chip row when it is shown.
        String nextDayServiceTips = mRequestBean.getNextDayServiceTips();
        if (isOneDelivery) {
            mSingleDeliveryTypeNameTv.setVisibility(VISIBLE);
            mDeliveryTypeRv.setVisibility(GONE);

            mDeliveryTypeTipsTv.setVisibility(GONE);

            DeliveryTypeItemBean itemBean = getNowDeliveryTypeItemBean();
            String singleTypeNameS = itemBean.getDeliveryTypeName() + (StringUtils.isEmpty(nextDayServiceTips) ? "" : "（" + nextDayServiceTips + "）");
            mSingleDeliveryTypeNameTv.setText(SpannableStringUtil.getColoredText(singleTypeNameS, mContext.getResources().getColor(R.color.light_text_color), 0, itemBean.getDeliveryTypeName().length()));
        } else {
            mSingleDeliveryTypeNameTv.setVisibility(GONE);
            mDeliveryTypeRv.setVisibility(VISIBLE);

            if (!StringUtils.isEmpty(nextDayServiceTips)) {
                mDeliveryTypeTipsTv.setVisibility(VISIBLE);
                mDeliveryTypeTipsTv.setText(nextDayServiceTips);
            } else {
                mDeliveryTypeTipsTv.setVisibility(GONE);
            }
        }
        // Both are cleared so that only an address chosen below fills them.
        mAddressId = "";
        mNextDayRegionCode = "";
        // Lookup order: the customer address if it is set and inside the range, then the default
        // address if it is set. The default address's id and region code are recorded even when it
        // is out of range, but only an in-range default counts as having an address.
        if ("1".equals(mRequestBean.getNextDayIsSetCustomerAddress())) {
            if ("1".equals(mRequestBean.getNextDayIsCustomerRange())) {
                mAddressId = mRequestBean.getNextDayCustomerDeliveryId();
                mNextDayRegionCode = mRequestBean.getNextDayCustomerRegionCode();
                // Province, city and region are joined by single spaces after the five-character
                // colored prefix.
                String nextDayDeliveryS = mRequestBean.getNextDayCustomerProvinceName() + " " + mRequestBean.getNextDayCustomerCityName() + " " + mRequestBean.getNextDayCustomerRegionName();
                mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText("配送区域：" + nextDayDeliveryS, mContext.getResources().getColor(R.color.light_text_color), 0, 5));
                mHasNextDayDeliveryAddress = true;
            } else if ("1".equals(mRequestBean.getNextDayIsSetDefaultAddress())) {
                mAddressId = mRequestBean.getNextDayDeliveryId();
                mNextDayRegionCode = mRequestBean.getNextDayRegionCode();
                if ("1".equals(mRequestBean.getNextDayIsRange())) {
                    String nextDayDeliveryS = mRequestBean.getNextDayProvinceName() + " " + mRequestBean.getNextDayCityName() + " " + mRequestBean.getNextDayRegionName();
                    mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText("配送区域：" + nextDayDeliveryS, mContext.getResources().getColor(R.color.light_text_color), 0, 5));
                    mHasNextDayDeliveryAddress = true;
                } else {
                    mDeliveryAddressTv.setText(NEXT_DAY_ERROE);
                    mHasNextDayDeliveryAddress = false;
                }
            } else {
                mDeliveryAddressTv.setText(NEXT_DAY_ERROE);
                mHasNextDayDeliveryAddress = false;
            }
        } else if ("1".equals(mRequestBean.getNextDayIsSetDefaultAddress())) {
            // This branch matches the inner default-address branch above. The prefix is already
            // part of the string here, so coloring 0 to 5 covers the same characters.
            mAddressId = mRequestBean.getNextDayDeliveryId();
            mNextDayRegionCode = mRequestBean.getNextDayRegionCode();
            if ("1".equals(mRequestBean.getNextDayIsRange())) {
                String nextDayDeliveryS = "配送区域：" + mRequestBean.getNextDayProvinceName() + " " + mRequestBean.getNextDayCityName() + " " + mRequestBean.getNextDayRegionName();
                mDeliveryAddressTv.setText(SpannableStringUtil.getColoredText(nextDayDeliveryS, mContext.getResources().getColor(R.color.light_text_color), 0, 5));
                mHasNextDayDeliveryAddress = true;
            } else {
                mDeliveryAddressTv.setText(NEXT_DAY_ERROE);
                mHasNextDayDeliveryAddress = false;
            }
        } else {
            mDeliveryAddressTv.setText(NEXT_DAY_ERROE);
            mHasNextDayDeliveryAddress = false;
        }

        mXuLine.setVisibility(VISIBLE);
        mDeliveryAddressTv.setVisibility(VISIBLE);
        mColorLine.setVisibility(VISIBLE);

        mCartNoGoodsLayout.setVisibility(GONE);
        mNextDayNoGoodsLayout.setVisibility(GONE);
        mContentView.setVisibility(VISIBLE);
    }

    /**
     * @param deliveryTypeId 1.快递送货上门,2.快速送,3.到店自提, 4.次日达
     */
    private int fromDivision(List<DeliveryTypeItemBean> deliveryTypeList, int deliveryTypeId) {
        // Returns the index of the first item whose parsed id matches, or 0 when none does or the
        // list is empty. With ids 1, 3, 4, a target of 4 gives 2 and a target of 2 gives 0.
        for (int i = 0; i < deliveryTypeList.size(); i++) {
            DeliveryTypeItemBean itemBean = deliveryTypeList.get(i);
            int parseInt = BaseParser.parseInt(itemBean.getDeliveryTypeId());
            if (parseInt == deliveryTypeId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 跳转到地址选择页面
     */
    private void toDeliveryAddress() {

        // The intent is built from the adapter item at mPosition and dispatched on its business
        // type, not its delivery type id. Both values must be present, otherwise nothing happens.
        Intent intent = new Intent();
        if (!ListUtils.isEmpty(mAdapter.getData())) {
            DeliveryTypeItemBean deliveryTypeItemBean = mAdapter.getItem(mPosition);
            if (deliveryTypeItemBean != null && !StringUtils.isBlank(deliveryTypeItemBean.getDeliveryTypeId()) && !StringUtils.isEmpty(deliveryTypeItemBean.getDeliveryBusinessType())) {

                int deliveryBusinessType = BaseParser.parseInt(deliveryTypeItemBean.getDeliveryBusinessType());
                switch (deliveryBusinessType) {

                    case 2:
                        // When the location address is set, the speed-delivery address manager
                        // gets the whole request under "region". Otherwise a map page is opened on
                        // the customer's city.
                        if ("1".equals(mRequestBean.getIsSetLocationAddress())) {
                            intent.putExtra("fromCar", true);
                            intent.putExtra("region", mRequestBean);
                            intent.setClass(mContext, SpeedDeliveryAddressManageActivity.class);
                        } else {
                            MapInfoBean mapInfoBean = new MapInfoBean();
                            mapInfoBean.setCurrentCity(App.getContext().customerCity);
                            mapInfoBean.setSelectedCity(App.getContext().customerCity);
                            mapInfoBean.setCurrentCity(true);
                            // The cached location is split on a comma, with part 0 read as
                            // latitude and part 1 as longitude, so "30.5,114.3" gives latitude
                            // 30.5 and longitude 114.3. With no cached location the editing point
                            // is left unset.
                            String cacheLocation = SysHelper.getCacheLocation();
                            if (!StringUtils.isEmpty(cacheLocation)) {
                                double longitude = BaseParser.parseDouble(cacheLocation.split(",")[1]);
                                double latitude = BaseParser.parseDouble(cacheLocation.split(",")[0]);
                                mapInfoBean.setEditingLatitude(latitude);
                                mapInfoBean.setEditingLongitude(longitude);
                            }
                            mapInfoBean.setLatLngs(mRequestBean);
                            intent.putExtra("mapInfo", mapInfoBean);
                            if (!ListUtils.isEmpty(mRequestBean.getCityDeliveryList())) {
                                // The alias is stored in the field, so a later open without city
                                // entries reuses the last alias found.
                                mQuickDeliveryAlias = mRequestBean.getCityDeliveryList().get(0).getFastDeliveryAlias();
                            }
                            intent.putExtra("quickDeliveryAlias", mQuickDeliveryAlias);//快速送别名
                            intent.setClass(mContext, MapViewSearchDisplayActivity.class);
                        }
                        break;
                    case 3:
                        // The store picker opens only when pickup may use other stores, seeded
                        // with the current store's id. A missing id shows a toast, and a fixed
                        // store returns without calling back.
                        if ("1".equals(mRequestBean.getIsCrossStorePick())) {
                            if(!StringUtils.isEmpty(mSelfStoreCache.getSelfStoreId())){
                                intent.putExtra("storeId", mSelfStoreCache.getSelfStoreId());
                                intent.setClass(mContext, SelfPickupActivity.class);
                            }else{
                                ToastUtil.showToast(mContext,"门店Id异常");
                                return;
                            }


                        } else {
                            return;
                        }

                        break;
                    case 4:
                        // addreessType is -1 when nextDayFetch found no address, 1 for an in-range
                        // customer address and 0 for the default address. The bean carries the
                        // matching province, city and region names.
                        int addreessType = 0;
                        NextDayServiceBean nextDayServiceBean = new NextDayServiceBean();
                        if (!mHasNextDayDeliveryAddress) {
                            addreessType = -1;
                        } else {
                            String nextDayIsSetCustomerAddress = mRequestBean.getNextDayIsSetCustomerAddress();
                            String nextDayIsSetDefaultAddress = mRequestBean.getNextDayIsSetDefaultAddress();
                            if ("1".equals(nextDayIsSetCustomerAddress) && "1".equals(mRequestBean.getNextDayIsCustomerRange())) {
                                addreessType = 1;
                                nextDayServiceBean.setNextDayCustomerProvinceName(mRequestBean.getNextDayCustomerProvinceName());
                                nextDayServiceBean.setNextDayCustomerCityName(mRequestBean.getNextDayCustomerCityName());
                                nextDayServiceBean.setNextDayCustomerRegionName(mRequestBean.getNextDayCustomerRegionName());
                            } else if ("1".equals(nextDayIsSetDefaultAddress)) {
                                addreessType = 0;
                                nextDayServiceBean.setNextDayProvinceName(mRequestBean.getNextDayProvinceName());
                                nextDayServiceBean.setNextDayCityName(mRequestBean.getNextDayCityName());
                                nextDayServiceBean.setNextDayRegionName(mRequestBean.getNextDayRegionName());
                            }
                        }
                        String deliveryTypeName = deliveryTypeItemBean.getDeliveryTypeName();
                        // The selected type's display name is passed as the next-day service
                        // alias.
                        nextDayServiceBean.setNextDayServiceAlias(deliveryTypeName);
                        intent.putExtra("addreessType", addreessType);
                        intent.putExtra("addressData", nextDayServiceBean);//送至次日达地址管理界面
                        intent.setClass(mContext, NextDaySerAddressSelectActivity.class);

                        break;
                    default:
                        break;
                }

                // The host starts the page, so it can handle the result through its own activity.
                if (mCallBack != null) {
                    mCallBack.toDeliveryAddressAct(intent);
                }
            }
        }
    }

    public void showEmptyUi(boolean hasEffectiveGoods) {
        // Needs a loaded request, since it reads the current item through mRequestBean.
        DeliveryTypeItemBean itemBean = getNowDeliveryTypeItemBean();
        boolean isNextDay = false;

        // For next day with no address the next-day empty layout replaces the cart-empty one,
        // because the missing region is shown as the cause. isNextDay tells the host which layout
        // appeared.
        if (BaseParser.parseInt(itemBean.getDeliveryTypeId()) == 4) {
            if (!mHasNextDayDeliveryAddress) {
                // 次日达，没有地址
                mCartNoGoodsLayout.setVisibility(GONE);
                mNextDayNoGoodsLayout.setVisibility(VISIBLE);
                isNextDay = true;
            } else {
                isNextDay = false;
                hasEffectiveGoods(hasEffectiveGoods);
            }
        } else {
            hasEffectiveGoods(hasEffectiveGoods);
        }
        // The host gets both flags after the views have been updated.
        if (mCallBack != null) {
            mCallBack.showEmptyUiFinish(isNextDay, hasEffectiveGoods);
        }
    }



    //有无有效商品
    private void hasEffectiveGoods(boolean hasEffectiveGoods) {
        // The empty-cart layout is shown only when no goods are valid for the selected type.
        mCartNoGoodsLayout.setVisibility(hasEffectiveGoods ? GONE : VISIBLE);
        // The message names the selected type, so it is set only when a loaded list exists for
        // getNowDeliveryTypeItemBean to read.
        if (mRequestBean != null && !ListUtils.isEmpty(mRequestBean.getDeliveryTypeList())) {
            mCartNoGoodsTipsTv.setText("购物车内暂无支持" + getNowDeliveryTypeItemBean().getDeliveryTypeName() + "商品\n请选择其他配送业务");
        }
    }
}
