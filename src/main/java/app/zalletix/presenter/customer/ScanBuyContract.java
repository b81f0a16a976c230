/*
 * Defines the contract for the scan-to-buy screen between a presenter, its view and its data
 * model. The View side lists the callbacks that take region, shop, cart, bar-code, SKU and status
 * results, plus the scan start/stop and animation hooks. The Model side lists six requests, and
 * each takes a Context first and returns an RxJava Observable of one response bean type.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.scan.AddShopCartBean;
import app.zalletix.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.model.javabean.scan.RegionListBean;
import app.zalletix.model.javabean.scan.ScanBuyZipBean;
import app.zalletix.model.javabean.scan.ShopListBean;
import app.zalletix.model.javabean.scan.StatisticsBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.view.customer.scanbuy.ScanAnimBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

public interface ScanBuyContract {

    /**
     * Most callbacks take a bean produced from a Model response, while startScanView,
     * stopScanView, refreshCartList and showNoStoreByNearDialog take no arguments.
     */
    interface View extends MvpView {
        void setRegionData(RegionListBean bean);

        void showShopListData(ShopListBean bean);

        void startScanView();

        void stopScanView();

        void refreshCartList();

        void showZipData(ScanBuyZipBean zp);

        void showCartListData(ScanBuyZipBean zp);

        void showCartGoodsByBardCodeData(GoodsListByBarCodeBean barCodeBean);

        void getGoodsSku(String itemId, String barCode);

        void showSkuInfoData(ProSkuInfoBean bean);

        void toOrderCheckPage(String scanPurchaseOrderId);

        void showAnim(ScanAnimBean animBean);

        void showNoStoreByNearDialog();

        void showCheckGoodsStatusDialog(DisableGoodsBean bean);
    }

    /**
     * Every method returns an Observable, so no request result is delivered until something
     * subscribes to it.
     */
    interface Model {
        /**
         * 查询就近网点列表
         */
        Observable<ShopListBean> getScanPurchaseStoreList(Context context, String CityPhoneCode, String RegionCode, String Longitude, String Latitude);

        Observable<RegionListBean> getRegionListByCityPhoneCode(Context context, String CityPhoneCode);

        Observable<StatisticsBean> getScanPurchaseStatistics(Context context, String ScanPurchaseStoreId);

        Observable<GoodsListByBarCodeBean> getItemListByBarCode(Context context, String BarCode, String PurchaseStoreId);

        /**
         * The implementation sends these six values together with the current customer id, as
         * seven named request fields.
         */
        Observable<ProSkuInfoBean> getItemSkuInfo(Context context, String ItemId, String StockType, String RegionCode, String PackageId, String ScanPurchaseStoreId, String BarCode);

        /**
         * All nine values after the Context are Strings, so two swapped arguments still compile;
         * callers must keep this exact order.
         */
        Observable<AddShopCartBean> addShoppingCart(Context context, String ItemId, String ItemCount,
                                                    String SkuId, String LiveId, String LiveType, String StockType,
                                                    String RegionCode, String ScanPurchaseStoreId, String ProcessingId);

    }

}
