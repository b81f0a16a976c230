/*
 * Lists what the scan-to-order presenter can ask of its view: show store, region, cart, barcode
 * and SKU results, look up a goods' SKU, play the add-to-cart animation, refresh the cart, handle
 * an auth token, report that ordering is not open or no store is near, and start or stop the
 * scanner.
 */
package app.zalletix.view.customer.scanbuy;

import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.model.javabean.scan.RegionListBean;
import app.zalletix.model.javabean.scan.ScanEatZipBean;
import app.zalletix.model.javabean.scan.ShopItem;
import app.zalletix.model.javabean.scan.ShopListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 扫码点餐: callbacks of ScanEatPresenter.
 */
public interface ScanEatContract {

    interface View extends MvpView {
        void getCateringStoreListFinish(ShopListBean bean);
        void getCateringRegionListByCityPhoneCodeFinish(RegionListBean bean);
        void getCateringCartItemListFinish(ScanEatZipBean bean);
        /**
         * Takes the same ScanEatZipBean type as the cart-list result.
         */
        void showZipData(ScanEatZipBean bean);
        void getItemListByBarCodeFinish(GoodsListByBarCodeBean bean);
        void getGoodsSku(String localItemId);
        void showSkuInfoData(ProSkuInfoBean bean);
        void showAnim(ScanAnimBean scanAnimBean);
        void refreshCartList();
        /**
         * Passes the token together with the chosen store, a type string and whether the screen
         * should close afterwards.
         */
        void getAuthTokenInfo(String authToken, boolean finishAct, ShopItem shopItem, String type);
        void unOpenCatering(String msg);
        void showNoStoreByNearDialog();
        /**
         * The scanner can be started and stopped separately, for example while a dialog is shown.
         */
        void startScanView();
        void stopScanView();
    }
}
