/*
 * Finds the store the scan-to-order screen should use and walks the user through confirming it or
 * picking another. getZipData fixes the city code and coordinates, then getData fetches the store
 * list and the region list together and keeps the combined result in mScanEatZipBean.
 * getDataFinish offers the first store in a confirm dialog, or falls back to a no-store dialog.
 * Both dialogs lead to a reusable ScanShopListDialog, whose callbacks come back here to reload
 * stores per region, switch city, or report the chosen store to the IScanShopView. A getZipData
 * overload must succeed before the list dialog can open, because the dialog is built from
 * mScanEatZipBean.
 */
package app.zalletix.view.customer.scanbuy;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.scan.RegionListBean;
import app.zalletix.model.javabean.scan.ScanEatZipBean;
import app.zalletix.model.javabean.scan.ShopItem;
import app.zalletix.model.javabean.scan.ShopListBean;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.dialog.DefaultDialog;
import com.sylarix.androidframe.framework.v1.support.MvpModel;
import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * The activity bound lets the caller keep its own activity type while mActivity is handed to the
 * model requests, RxSchedulers.request and the dialogs.
 */
public class ScanShopUtils<A extends RxAppCompatActivity> implements MvpModel, ScanShopListDialog.CallBack {

    /**
     * City code and coordinates are shared by the first load and by later region tab reloads, and
     * all start as empty strings rather than null.
     */
    private String mCityPhoneCode = "";
    private String mCityName = "";
    /**
     * Holds the name passed to chooseCity until the region request for that city succeeds, so a
     * failed request leaves the shown city unchanged.
     */
    private String mPendingCityName = "";
    private String mLongitude = "";
    private String mLatitude = "";

    private A mActivity;
    private IScanShopView mView;
    private ScanEatModel mScanEatModel;
    /**
     * Built on first demand in showShopListDialog and reused afterwards, so later changes reach it
     * through setCityTv, setRegionData and setNewData rather than a new dialog.
     */
    private ScanShopListDialog mShopListDialog;

    /**
     * Last combined store and region result; showShopListDialog refuses to open while it is null.
     */
    private ScanEatZipBean mScanEatZipBean;

    public ScanShopUtils(A activity, IScanShopView view) {
        mActivity = activity;
        mView = view;
        mScanEatModel = new ScanEatModel();
    }

    @Override
    public void onDestroy() {
        mShopListDialog = null;
        mScanEatModel = null;
        mView = null;
        mScanEatZipBean = null;
    }

    /**
     * 根据传入的城市和经纬度获取门店
     *
     * @param cityPhoneCode 城市code
     * @param regionCode    区域code
     * @param longitude     经度
     * @param latitude      纬度
     */
    public void getZipData(String cityPhoneCode, String regionCode, String longitude, String latitude) {
        // This overload leaves mCityName as it was, so the list dialog's city label comes from the
        // shop list response's city name, or keeps the earlier value if that name is blank.
        mCityPhoneCode = cityPhoneCode;

        mLongitude = longitude;
        mLatitude = latitude;

        getData(regionCode);
    }

    /**
     * 根据用户当前定位的城市和经纬度获取门店
     *
     * @param regionCode 区域code
     */
    public void getZipData(String regionCode) {
        // Reads the location kept on the App context; the numeric longitude and latitude are
        // turned into strings to match the request parameters.
        mCityPhoneCode = App.getContext().customerCityPhoneCode;

        mLongitude = String.valueOf(App.getContext().customerLng);
        mLatitude = String.valueOf(App.getContext().customerLat);

        mCityName = App.getContext().customerCity;

        getData(regionCode);
    }

    /**
     * Zipping makes the success callback run only once both requests have returned; an error from
     * either one goes to _onError instead.
     */
    private void getData(String regionCode) {
        Observable<ShopListBean> o1 = mScanEatModel.getCateringStoreList(mActivity, mCityPhoneCode, regionCode, mLongitude, mLatitude);
        Observable<RegionListBean> o2 = mScanEatModel.getCateringRegionListByCityPhoneCode(mActivity, mCityPhoneCode);

        Observable.zip(o1, o2, new Func2<ShopListBean, RegionListBean, ScanEatZipBean>() {
            @Override
            public ScanEatZipBean call(ShopListBean shopListBean, RegionListBean regionListBean) {
                ScanEatZipBean scanEatZipBean = new ScanEatZipBean();
                scanEatZipBean.setShopListBean(shopListBean);
                scanEatZipBean.setRegionListBean(regionListBean);
                return scanEatZipBean;
            }
        }).compose(RxSchedulers.request(mActivity, mView, true))
                .subscribe(new RxSubscriber<ScanEatZipBean>(mView) {
                    @Override
                    public void _onNext(ScanEatZipBean bean) {
                        mScanEatZipBean = bean;
                        getDataFinish();
                    }

                    @Override
                    public void _onError(Throwable error) {
                        // A message starting with "002" goes to unOpenCatering with every "002" in
                        // it removed, so "002abc" becomes "abc"; the exact message "nostore" opens
                        // the no-store dialog, and any other message is shown as a toast.
                        if (error.getMessage().startsWith("002")) {
                            mView.unOpenCatering(error.getMessage().replaceAll("002", ""));
                        } else if ("nostore".equals(error.getMessage())) {
                            showNoStoreByNearDialog();
                        } else {
                            mView.showToast(error.getMessage());
                        }
                    }
                });
    }

    /**
     * 请求多个接口完成时
     */
    private void getDataFinish() {
        // Without a shop list there is nothing to offer, so no dialog opens at all.
        if (mScanEatZipBean.getShopListBean() == null) {
            return;
        }
        List<ShopItem> storeList = mScanEatZipBean.getShopListBean().getStoreList();
        if (ListUtils.notEmpty(storeList)) {
            // Only the first store in the list is considered.
            final ShopItem shopItem = storeList.get(0);
            if (StringUtils.notBank(shopItem.getStoreName())) {
                mView.changeStoreName(shopItem.getStoreName());
            }
            // A distance of "1200" parses above 1000, so the no-store dialog opens; with "800" the
            // user is asked to confirm this store instead.
            if (BaseParser.parseDouble(shopItem.getDistance()) > 1000D) {
                showNoStoreByNearDialog();
            } else {
                DefaultDialog.getInstance().getDialog(mActivity)
                        .title("您当前在" + shopItem.getStoreName())
                        .content(shopItem.getAddress())
                        .positiveText("开始点餐")
                        .negativeText("重新选择")
                        .cancelable(false)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                showShopListDialog();
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The store id is saved here whether or not the name was blank,
                                // unlike the list click path.
                                SPUtils.getInstance().put("scan_eat_shop_id", shopItem.getStoreId());
                                mView.changeStoreId(shopItem);
                            }
                        })
                        .show();
            }

        } else {
            showNoStoreByNearDialog();
        }
    }

    /**
     * On failure the error is shown as a toast.
     */
    public void getAuthTokenInfo(final ShopItem shopItem) {
        // The request does not use the store; it is handed back to the view together with the
        // returned token string.
        mScanEatModel.getAuthTokenInfo(mActivity)
                .compose(RxSchedulers.request(mActivity, mView, true))
                .subscribe(new RxSubscriber<String>(mView) {
                    @Override
                    public void _onNext(String bean) {
                        mView.getAuthTokenInfo(shopItem, bean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        mView.showToast(error.getMessage());
                    }
                });
    }

    /**
     * Because the dialog is not cancelable, the user must pick a button: choosing a store opens
     * the list dialog, and cancelling closes the screen through mView.finish().
     */
    private void showNoStoreByNearDialog() {
        DefaultDialog.getInstance().getDialog(mActivity)
                .title("附近没有门店")
                .content("根据您的定位，没有找到相应的门店")
                .positiveText("选择门店")
                .negativeText("取消")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showShopListDialog();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mView.finish();
                    }
                })
                .show();
    }


    private void showShopListDialog() {
        // Both dialogs can reach this method; if the combined request failed there is nothing to
        // list, so only a toast is shown.
        if (mScanEatZipBean == null) {
            mView.showToast("数据异常");
            return;
        }
        // The city label is set only when the dialog is first built, and the city name in the shop
        // list response takes priority over mCityName; later city changes arrive through the
        // region callback.
        if (mShopListDialog == null) {
            mShopListDialog = new ScanShopListDialog(mActivity, mScanEatZipBean.getRegionListBean(),
                    mScanEatZipBean.getShopListBean()).setCallBack(ScanShopUtils.this);
            ShopListBean shopListBean = mScanEatZipBean.getShopListBean();
            if (shopListBean != null && !StringUtils.isEmpty(shopListBean.getCityName())) {
                mCityName = shopListBean.getCityName();
            }
            mShopListDialog.setCityTv(mCityName);
        }
        mShopListDialog.show();
    }

    @Override
    public void onShopListItemClick(ShopItem shopItem) {
        // The store id is stored only when the store has a name, but changeStoreId runs for every
        // clicked store.
        if (StringUtils.notBank(shopItem.getStoreName())) {
            mView.changeStoreName(shopItem.getStoreName());
            SPUtils.getInstance().put("scan_eat_shop_id", shopItem.getStoreId());
        }
        mView.changeStoreId(shopItem);
    }

    @Override
    public void onShopListClick(View v) {
        // Only the city label is handled; it opens ChooseCityActivity with ChooseCityType set to
        // 1.
        switch (v.getId()) {
            case R.id.choose_city_tv:
                Intent intent = new Intent();
                intent.putExtra("ChooseCityType", 1);
                intent.setClass(mActivity, ChooseCityActivity.class);
                mActivity.startActivity(intent);
                break;
        }
    }

    /**
     * 选择区域
     *
     * @param regionCode 区域code
     */
    @Override
    public void onTabSelected(String regionCode) {
        // Uses the current mCityPhoneCode and coordinates, so after a successful chooseCity the
        // tabs load stores for the new city.
        getCateringStoreList(mCityPhoneCode, regionCode, mLongitude, mLatitude);
    }

    /**
     * Unlike getData, this reload only replaces the dialog's list, and mScanEatZipBean keeps the
     * earlier store list.
     */
    private void getCateringStoreList(String cityPhoneCode, String regionCode, String longitude, String latitude) {
        mScanEatModel.getCateringStoreList(mActivity, cityPhoneCode, regionCode, longitude, latitude)
                .compose(RxSchedulers.request(mActivity, mView))
                .subscribe(new RxSubscriber<ShopListBean>(mView) {
                    @Override
                    public void _onNext(ShopListBean bean) {
                        getCateringStoreListFinish(bean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        if (error.getMessage().startsWith("002")) {
                            mView.unOpenCatering(error.getMessage().replaceAll("002", ""));
                        } else {
                            mView.showToast(error.getMessage());
                        }
                    }
                });
    }

    private void getCateringStoreListFinish(ShopListBean bean) {
        if (mShopListDialog != null) {
            // A result that arrives when no dialog exists is dropped.
            mShopListDialog.setNewData(bean.getStoreList());
        }
    }


    /**
     * 选择城市，并重新获取该城市的区域
     *
     * @param cityName      城市名
     * @param cityPhoneCode 城市code
     */
    public void chooseCity(String cityName, String cityPhoneCode) {
        // The label and city code update only once the region request returns. The store list
        // is not fetched again here.
        mPendingCityName = cityName;
        getCateringRegionListByCityPhoneCode(cityPhoneCode);
    }

    /**
     * The city code and name are committed only on success, so the label, tab reloads and stored
     * region list stay on the old city if this request fails.
     */
    private void getCateringRegionListByCityPhoneCode(final String cityPhoneCode) {
        mScanEatModel.getCateringRegionListByCityPhoneCode(mActivity, cityPhoneCode)
                .compose(RxSchedulers.request(mActivity, mView))
                .subscribe(new RxSubscriber<RegionListBean>(mView) {
                    @Override
                    public void _onNext(RegionListBean areaBean) {
                        mCityName = mPendingCityName;
                        mCityPhoneCode = cityPhoneCode;
                        if (mShopListDialog != null) {
                            mShopListDialog.setCityTv(mCityName);
                        }
                        getCateringRegionListByCityPhoneCodeFinish(areaBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        mView.showToast(error.getMessage());
                    }
                });
    }

    private void getCateringRegionListByCityPhoneCodeFinish(RegionListBean bean) {
        if (mShopListDialog != null) {
            // Keeping mScanEatZipBean in step matters because a later showShopListDialog reads it;
            // when no dialog exists, the region list is not stored.
            mScanEatZipBean.setRegionListBean(bean);
            mShopListDialog.setRegionData(bean);
        }
    }


    /**
     * Callbacks the screen must implement: beside the MvpView methods used by the Rx helpers, it
     * receives store name and store choice updates, the message for unopened catering, and the
     * auth token.
     */
    public interface IScanShopView extends MvpView {

        void finish();

        void changeStoreName(String text);

        void changeStoreId(ShopItem shopItem);

        void unOpenCatering(String message);

        void getAuthTokenInfo(ShopItem shopItem, String authToken);
    }
}
