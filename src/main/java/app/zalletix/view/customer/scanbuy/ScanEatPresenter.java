/*
 * Drives the scan-to-eat screen: each public method starts one ScanEatModel request, runs it
 * through RxSchedulers.request bound to the hosting activity and view, and sends the result or
 * error back to ScanEatContract.View. Several flows pause the scanner with stopScanView before
 * their request and call startScanView when it completes. getZipData loads stores and regions
 * together, then the cart count of the first store. setAnalysis hands raw QR data to a lazily
 * built ScanGoodsModelWork whose listener can pass an item id to getGoodsSku. Error messages
 * starting with 002 are routed to unOpenCatering in the two store-loading flows; other errors
 * become toasts.
 */
package app.zalletix.view.customer.scanbuy;

import android.content.Context;

import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.scan.AddShopCartBean;
import app.zalletix.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.model.javabean.scan.RegionListBean;
import app.zalletix.model.javabean.scan.ScanEatZipBean;
import app.zalletix.model.javabean.scan.ShopItem;
import app.zalletix.model.javabean.scan.ShopListBean;
import app.zalletix.model.modelWork.productList.ScanGoodsModelWork;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.module.common.BaseAnalysis;

import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 扫码吃
 */

public class ScanEatPresenter extends MvpBasePresenter<ScanEatContract.View> {

    /**
     * Created with the presenter and set to null by destroy; every request method goes through it.
     */
    private ScanEatModel mScanEatModel = new ScanEatModel();

    /**
     * Null until the first setAnalysis call, which builds it once and reuses it for later scans;
     * destroy drops it again.
     */
    private ScanGoodsModelWork mScanGoodsModelWork;

    /**
     * Copy of the latest setAnalysis argument, read by the ScanGoodsModelWork listener when a
     * result arrives.
     */
    private boolean mIsCarteringItemSupportScanBuy;

    /**
     * Every request casts mContext to RxAppCompatActivity for RxSchedulers.request, so the context
     * given here must be such an activity or the first request throws ClassCastException.
     */
    public ScanEatPresenter(Context context) {
        super(context);
    }

    public void getZipData(String cityPhoneCode, String regionCode, String longitude, String latitude) {
        // Both requests are built here; zip subscribes to them together and emits one combined
        // bean only after each has emitted, and an error from either goes straight to _onError.
        Observable<ShopListBean> shopListObservable =
                mScanEatModel.getCateringStoreList(mContext, cityPhoneCode, regionCode, longitude, latitude);

        Observable<RegionListBean> regionListObservable = mScanEatModel.getCateringRegionListByCityPhoneCode(mContext, cityPhoneCode);
        Observable.zip(shopListObservable, regionListObservable, new Func2<ShopListBean, RegionListBean, ScanEatZipBean>() {
            @Override
            public ScanEatZipBean call(ShopListBean shopListBean, RegionListBean regionListBean) {
                ScanEatZipBean scanEatZipBean = new ScanEatZipBean();
                scanEatZipBean.setShopListBean(shopListBean);
                scanEatZipBean.setRegionListBean(regionListBean);
                return scanEatZipBean;
            }
        }).concatMap(new Func1<ScanEatZipBean, Observable<ScanEatZipBean>>() {
            @Override
            public Observable<ScanEatZipBean> call(final ScanEatZipBean bean) {
                // Runs once per zipped result, so the cart-count request starts only after stores
                // and regions are both known.
                List<ShopItem> storeList = bean.getShopListBean().getStoreList();
                Observable<ScanEatZipBean> scanEatZipBeanObservable = null;
                if (ListUtils.isEmpty(storeList)) {
                    // An empty store list becomes an error whose message is exactly nostore, which
                    // _onError below turns into the no-nearby-store dialog instead of a toast.
                    scanEatZipBeanObservable = Observable.error(new Throwable("nostore"));
                } else {
                    // The cart count is fetched for the first store in the list, e.g. stores [A,
                    // B] query A's cart.
                    String storeId = ListUtils.notEmpty(storeList) ? storeList.get(0).getStoreId() : "0";
                    scanEatZipBeanObservable = mScanEatModel.getCateringShopCartCount(mContext, storeId).map(new Func1<String, ScanEatZipBean>() {
                        @Override
                        public ScanEatZipBean call(String s) {
                            // The count string is stored on the same zipped bean, so the view
                            // receives stores, regions and count in one object.
                            bean.setNum(s);
                            return bean;
                        }
                    });
                }
                return scanEatZipBeanObservable;
            }
        }).compose(RxSchedulers.<ScanEatZipBean>request((RxAppCompatActivity) mContext, getView(), true)).subscribe(new RxSubscriber<ScanEatZipBean>(getView()) {
            @Override
            public void _onNext(ScanEatZipBean bean) {
                // Scanning restarts before the data is shown, on success as on error.
                getView().startScanView();
                getView().showZipData(bean);
            }

            @Override
            public void _onError(Throwable error) {
                getView().startScanView();
                // Messages starting with 002 go to unOpenCatering with every occurrence of 002
                // removed, e.g. 002Closed becomes Closed; the nostore marker from the concatMap
                // step is checked next, and anything else is a toast.
                if (error.getMessage().startsWith("002")) {
                    getView().unOpenCatering(error.getMessage().replaceAll("002", ""));
                } else if ("nostore".equals(error.getMessage())) {
                    getView().showNoStoreByNearDialog();
                } else {
                    getView().showToast(error.getMessage());
                }
            }
        });
    }

    /**
     * 获取门店列表
     */
    public void getCateringStoreList(String cityPhoneCode, String regionCode, String longitude, String latitude) {
        // Store query alone, without regions or cart count; the scanner state is not touched.
        mScanEatModel.getCateringStoreList(mContext, cityPhoneCode, regionCode, longitude, latitude)
                .compose(RxSchedulers.<ShopListBean>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<ShopListBean>(getView()) {
                    @Override
                    public void _onNext(ShopListBean shopListBean) {
                        getView().getCateringStoreListFinish(shopListBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        // Same 002 handling as getZipData, but there is no nostore case: an empty
                        // list reaches getCateringStoreListFinish as it is.
                        if (error.getMessage().startsWith("002")) {
                            getView().unOpenCatering(error.getMessage().replaceAll("002", ""));
                        } else {
                            getView().showToast(error.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取区域列表
     *
     * @param cityPhoneCode 城市电话区号
     */
    public void getCateringRegionListByCityPhoneCode(String cityPhoneCode) {
        // Region-only query for a city, with no change to the scanner state.
        mScanEatModel.getCateringRegionListByCityPhoneCode(mContext, cityPhoneCode)
                .compose(RxSchedulers.<RegionListBean>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<RegionListBean>(getView()) {
                    @Override
                    public void _onNext(RegionListBean areaBean) {
                        getView().getCateringRegionListByCityPhoneCodeFinish(areaBean);
                    }

                    // A failure is shown as a toast; the view keeps its city and regions.
                    @Override
                    public void _onError(Throwable error) {
                        getView().showToast(error.getMessage());
                    }
                });
    }

    /**
     * 获取扫码吃购物车数量
     */
    public void getCateringCartItemList(String cateringStoreId) {
        // Scanning is paused until the count request finishes; both callbacks restart it.
        getView().stopScanView();
        mScanEatModel.getCateringShopCartCount(mContext, cateringStoreId).map(new Func1<String, ScanEatZipBean>() {
            @Override
            public ScanEatZipBean call(String s) {
                // A fresh bean carries only the count; its shop and region beans stay unset,
                // unlike the bean from getZipData.
                ScanEatZipBean bean = new ScanEatZipBean();
                bean.setNum(s);
                return bean;
            }
        }).compose(RxSchedulers.<ScanEatZipBean>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<ScanEatZipBean>(getView()) {
                    @Override
                    public void _onNext(ScanEatZipBean areaBean) {
                        getView().startScanView();
                        getView().getCateringCartItemListFinish(areaBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        getView().startScanView();
                        getView().showToast(error.getMessage());
                    }
                });
    }

    /**
     * 扫条形码
     *
     * @param barCode            条码
     * @param cateringStoreId    门店id
     */
    public void getBarCodeData(String barCode, String cateringStoreId) {
        // Pauses scanning; the finally block below and _onError both restart it, so every outcome
        // resumes the scanner.
        getView().stopScanView();
        mScanEatModel.getBarCodeData(mContext, barCode, cateringStoreId)
                .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis analysis) {
                        try {
                            // The local item id read from the parsed result goes to getGoodsSku; a
                            // JSONException while reading it is shown as a toast.
                            String localItemId = analysis.getStringFromResult("localItemId");
                            getView().getGoodsSku(localItemId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getView().showToast(e.getMessage());
                        } finally {
                            // Runs after the success path and after the toast alike, so the
                            // scanner resumes even when parsing fails.
                            getView().startScanView();
                        }
                    }

                    @Override
                    public void _onError(Throwable error) {
                        getView().startScanView();
                        getView().showToast(error.getMessage());
                    }
                });
    }

    /**
     * 通过条形码查询商品数据
     *
     * @param barCode         条码
     * @param purchaseStoreId 门店id
     */
    public void getItemListByBarCode(String barCode, String purchaseStoreId) {
        // Scanning is not paused here, yet both callbacks call startScanView, so the scanner runs
        // again once the goods list arrives or the request fails.
        mScanEatModel.getItemListByBarCode(mContext, barCode, purchaseStoreId)
                .compose(RxSchedulers.<GoodsListByBarCodeBean>request((RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new RxSubscriber<GoodsListByBarCodeBean>(getView()) {
                    @Override
                    public void _onNext(GoodsListByBarCodeBean bean) {
                        getView().startScanView();
                        getView().getItemListByBarCodeFinish(bean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        getView().startScanView();
                        getView().showToast(error.getMessage());
                    }
                });
    }

    /**
     * 获取授权令牌信息
     */
    public void getAuthTokenInfo(final boolean finishAct, final ShopItem shopItem, final String type) {
        // finishAct, shopItem and type are not sent with the request; they are captured and passed
        // back unchanged together with the token.
        mScanEatModel.getAuthTokenInfo(mContext)
                .compose(RxSchedulers.<String>request((RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new RxSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String bean) {
                        getView().getAuthTokenInfo(bean, finishAct, shopItem, type);
                    }

                    // A failed token request is shown to the user as a toast.
                    @Override
                    public void _onError(Throwable error) {
                        getView().showToast(error.getMessage());
                    }
                });
    }

    /**
     * 解析二维码数据
     *
     * @param captureData                二维码数据
     * @param cateringStoreId            门店id
     * @param isCarteringItemSupportScanBuy 是否支持扫码购
     * @param storeNo                    门店编号
     */
    public void setAnalysis(final String captureData, final String cateringStoreId, final boolean isCarteringItemSupportScanBuy, final String storeNo) {

        // Scanning stays paused until the listener below or the view restarts it.
        getView().stopScanView();
        mIsCarteringItemSupportScanBuy = isCarteringItemSupportScanBuy;
        // The model work and its listener are created only once. The listener reads the scan-buy
        // flag from a field that is updated on every call, so it always uses the latest value.
        if (mScanGoodsModelWork == null) {
            mScanGoodsModelWork = new ScanGoodsModelWork(mContext, 2, new ScanGoodsModelWork.OnScanResultListener() {
                @Override
                public void onCateringSuccess(final BaseAnalysis baseAnalysis, int requestCode) {
                    // Request codes 1 and 2 share one path; any other code only restarts scanning.
                    switch (requestCode) {
                        case 1:
                        case 2:
                            // With the flag set the item id goes to getGoodsSku and scanning is
                            // not restarted here unless reading the id throws; without the flag a
                            // fixed toast is shown and scanning resumes.
                            if (mIsCarteringItemSupportScanBuy) {//可以直接加购
                                try {
                                    String localItemId = baseAnalysis.getStringFromResult("localItemId");
                                    getView().getGoodsSku(localItemId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    getView().startScanView();
                                }
                            } else {
                                getView().showToast("二维码无法识别，请联系身边店员");
                                getView().startScanView();
                            }
                            break;

                        default:
                            getView().startScanView();
                            break;
                    }
                }

                @Override
                public void onCateringFail(BaseAnalysis baseAnalysis, int requestCode) {
                    // A failed analysis only resumes scanning, with no message to the user.
                    getView().startScanView();

                }
            });
        }
        // These setters run on every call, before setAnalysis, so a reused model work carries this
        // call's store id, flag and store number rather than the previous scan's.
        mScanGoodsModelWork.setCateringStoreId(cateringStoreId);//设置餐饮门店id
        mScanGoodsModelWork.setCarteringItemSupportScanBuy(isCarteringItemSupportScanBuy);//是否支持扫码购
        mScanGoodsModelWork.setStoreNo(storeNo);//门店编号
        mScanGoodsModelWork.setAnalysis(captureData);

    }

    /**
     * 获取sku信息
     */
    public void getItemSkuInfo(String ItemId, String cateringStoreId) {
        // Scanning is paused; only _onError restarts it, so after a successful load the scanner
        // stays paused as far as this method goes.
        getView().stopScanView();
        mScanEatModel.getItemSkuInfo(mContext, ItemId, cateringStoreId)
                .compose(RxSchedulers.<ProSkuInfoBean>request((RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new RxSubscriber<ProSkuInfoBean>(getView()) {
                    @Override
                    public void _onNext(ProSkuInfoBean proSkuInfoBean) {
                        getView().showSkuInfoData(proSkuInfoBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        getView().startScanView();
                        getView().showToast(error.getMessage());
                    }
                });
    }

    /**
     * 添加商品到扫码购物车
     */
    public void addCateringShoppingCart(String itemId, String itemCount, String skuId, String cateringStoreId, String processingId, final ScanAnimBean scanAnimBean) {
        // Pauses scanning for the add-to-cart request; both callbacks restart it.
        getView().stopScanView();
        mScanEatModel.addCateringShoppingCart(mContext, itemId, itemCount, skuId, cateringStoreId, processingId)
                .compose(RxSchedulers.<AddShopCartBean>request((RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new RxSubscriber<AddShopCartBean>(getView()) {
                    @Override
                    public void _onNext(AddShopCartBean bean) {
                        // The caller's animation bean is filled in place from the reply (picture,
                        // title, member price) before it is shown, and refreshCartList follows so
                        // the cart list is reloaded.
                        scanAnimBean.setImageUrl(bean.getPicUrl());
                        scanAnimBean.setGoodsName(bean.getTitle());
                        scanAnimBean.setGoodsPrice(bean.getMemberPrice());
                        getView().startScanView();
                        getView().showAnim(scanAnimBean);
                        getView().refreshCartList();
                    }

                    @Override
                    public void _onError(Throwable error) {
                        getView().startScanView();
                        getView().showToast(error.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {
        // Drops both model references; the presenter must not start new requests afterwards, since
        // each one dereferences mScanEatModel.
        mScanEatModel = null;
        mScanGoodsModelWork = null;
    }
}
