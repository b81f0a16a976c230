/*
 * Runs the scan-to-order screen: it requests camera and location permission, locates the user,
 * loads nearby stores through the presenter, and then reads codes from the camera view. Codes
 * starting with http go to the presenter's link analysis. Other codes are looked up as barcodes,
 * which lead through a goods list, or straight away, to an SKU dialog that adds the item to the
 * store's catering cart. Presenter results return through the ScanEatContract.View callbacks, and
 * ScanEatEvent posts on EventBus bring location, city and store changes into onEvent. The selected
 * store, the two support flags and the cached zip bean are shared by all these paths. Spotting is
 * paused while a dialog or the add-to-cart animation is on screen.
 */
package app.zalletix.view.customer.scanbuy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.event.ScanEatEvent;
import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.model.javabean.productDetail.ProProcessingBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.model.javabean.scan.GoodsItem;
import app.zalletix.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.model.javabean.scan.RegionListBean;
import app.zalletix.model.javabean.scan.ScanEatZipBean;
import app.zalletix.model.javabean.scan.ShopItem;
import app.zalletix.model.javabean.scan.ShopListBean;
import app.zalletix.utils.LocationUtil;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SpanUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.dialog.DefaultDialog;
import com.sylarix.androidframe.permission.PermissionGroup;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * @function 扫码点餐主页面
 */

public class ScanEatActivity extends LdyBaseMvpActivity<ScanEatContract.View, ScanEatPresenter>
        implements QRCodeView.Delegate, ScanEatContract.View, ScanShopListDialog.CallBack, ScanAnim.ScanAnimListener {

    /**
     * The view binder assigns these fields directly, so they cannot be private. They are valid
     * between bind and unbind.
     */
    @Bind(R.id.zxing_view)
    ZXingView mScanView;
    @Bind(R.id.left_btn)
    ImageView mLeftBtn;
    @Bind(R.id.shop_name_tv)
    TextView mShopNameTv;
    @Bind(R.id.scan_toolbar)
    Toolbar mScanToolbar;
    @Bind(R.id.shopcart_tv)
    TextView mShopcartTv;
    @Bind(R.id.cart_num_tv)
    TextView mCartNumTv;
    @Bind(R.id.scan_take_go_tv)
    TextView mScanTakeGoTv;

    /**
     * Result of the last showZipData call. It holds the region list, the store list with its
     * scan-buy flag, and the cart count. While it is null, showShopListDialog only shows a toast.
     */
    private ScanEatZipBean mScanEatZipBean;
    /**
     * Currently selected store. It is built from intent extras, then replaced by showZipData, a
     * list pick or a type-4 event. Link, barcode and SKU requests return early while it is null.
     */
    private ShopItem mShopItem;
    /**
     * Each of these three dialogs is created once and reused. isHaveDialogShowing checks all three
     * to decide whether spotting may resume.
     */
    private ScanShopListDialog mShopListDialog;
    private ScanGoodsListDialog mGoodsListDialog;
    private NewProdetailSkuDialog mSkuDialog;

    /**
     * 缓存——扫码点餐店铺id
     */
    public static final String CACHE_SCAN_EAT_SHOP_ID = "scan_eat_shop_id";

    /**
     * Add-to-cart animation. Toolbar clicks are ignored until isAnimEnd reports true, and its
     * ready and end callbacks stop and restart spotting.
     */
    private ScanAnim mScanAnim;


    /**
     * 延时开启扫码时间（单位毫秒）
     */
    private int mScanDelay = 2000;

    /**
     * 自动定位，所需参数
     */
    private String mCityPhoneCode = "";
    /**
     * City name from the last location fix. It is shown in the store dialog only when the store
     * list carries no city name of its own.
     */
    private String mCityName = "";
    /**
     * Hold a city chosen through a type-1 event until that city's regions arrive.
     * getCateringRegionListByCityPhoneCodeFinish then commits the code to mCityPhoneCode and the
     * name to the dialog label.
     */
    private String mPendingCityName = "";
    private String mPendingCityPhoneCode = "";
    /**
     * Coordinates of the last fix, kept as strings. They stay empty after a failed fix, so later
     * store queries from onTabSelected send empty coordinates.
     */
    private String mLongitude = "";
    private String mLatitude = "";

    /**
     * Item id of the goods whose SKU was last requested. moreGoods stamps it on the SKU bean and
     * addCateringShoppingCart sends it, so getGoodsSkuInfo must set it before the SKU reply
     * arrives.
     */
    private String mGoodsId = "";
    /**
     * Set when location fails. showZipData then opens the store list instead of choosing a store
     * automatically.
     */
    private boolean mIsLocationFailure = false;
    /**
     * onResume consumes this flag: it refreshes the cart count once and clears the flag instead of
     * restarting spotting.
     */
    private boolean isGoProductsListPage = false;//是否已经跳转至餐饮商品列表页

    /**
     * 是否支持扫码点餐
     */
    private boolean mIsCarteringItemSupportScanBuy = false;
    /**
     * Together with mIsCarteringItemSupportScanBuy, picks one of four tip texts in
     * shopcartUiStatus and decides how a non-link code is handled in onScanQRCodeSuccess.
     */
    private boolean mIsOpenTableManage = false;

    /**
     * 扫码点餐事件：定位成功、选择城市、门店状态更新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanEatEvent event) {
        switch (event.getEventType()) {
            // Type 0 is posted by initLocation after a fix, or by the location-failure dialog with
            // empty city and coordinates. Both cases reload the zip data.
            case 0:
                getZipData(event.getCityPhoneCode(), event.getRegionCode(), event.getLongitude(),
                        event.getLatitude());
                break;
            case 1:
                // The label and city code switch only once the chosen city's regions arrive, so
                // later region tabs query store lists for that city.
                mPendingCityName = event.getCityName();
                mPendingCityPhoneCode = event.getCityPhoneCode();
                getCateringRegionListByCityPhoneCode(mPendingCityPhoneCode);
                break;
            case 4:
                // Takes the store carried by the event. Setting isGoProductsListPage makes the
                // next onResume refresh this store's cart count rather than restart spotting.
                mShopItem = event.getShopItem();
                isGoProductsListPage = true;
                if (StringUtils.notBank(mShopItem.getStoreName())) {
                    mShopNameTv.setText(mShopItem.getStoreName());
                }
                mIsOpenTableManage = mShopItem.isOpenTableManage();
                shopcartUiStatus();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void newIntentDoSomething() {
        // Repeats the create-time setup for a reused activity. It rebuilds mShopItem from the same
        // four extras, refreshes the tip text, and restarts the permission, location and camera
        // sequence.
        if (getIntent() != null) {
            String storeId = getIntent().getStringExtra("storeId");
            String storeName = getIntent().getStringExtra("storeName");
            String storeNo = getIntent().getStringExtra("storeNo");
            String isOpenTableManage = getIntent().getStringExtra("isOpenTableManage");

            mShopItem = new ShopItem();
            mShopItem.setStoreId(storeId);
            mShopItem.setStoreName(storeName);
            mShopItem.setStoreNo(storeNo);
            mShopItem.setIsOpenTableManage(isOpenTableManage);
        }


        shopcartUiStatus();
        showRequestLoading();

        //间隔一定时间，打开扫码
        stopScanView();
        requestPermission(new OnPermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                initLocation();
                mScanView.setVisibility(View.VISIBLE);
                mScanView.startCamera();
                mScanView.showScanRect();
                mScanView.startSpotDelay(mScanDelay);
            }

            @Override
            public void onPermissionFailure() {
                showToast("权限请求失败");
            }
        }, PermissionGroup.CAMERA, PermissionGroup.LOCATION);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStop closes the camera, so every start reopens it. Decoding begins only after
        // mScanDelay milliseconds.
        mScanView.startCamera();//打开摄像头
        mScanView.showScanRect();//显示矩形框
        mScanView.startSpotDelay(mScanDelay);//延迟开启扫码
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Three cases. If the flag is set by getAuthTokenInfo or a type-4 event, the cart count is
        // refreshed once and the flag cleared. If any tracked dialog is open, spotting stays off.
        // Otherwise spotting restarts after the delay.
        if (isGoProductsListPage) {
            refreshCartList();
            isGoProductsListPage = false;
        } else if (isHaveDialogShowing()) {
            mScanView.stopSpot();
        } else {
            mScanView.startSpotDelay(mScanDelay);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScanView.stopSpot();
    }

    @Override
    protected void onStop() {
        // Location updates also stop here. onStart reopens the camera, but location restarts only
        // through the permission success callbacks.
        mScanView.stopCamera();//关闭摄像头预览，并且隐藏扫码框
        LocationUtil.get().stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration at the end of onCreateMvp.
        EventBus.getDefault().unregister(this);

        mScanView.onDestroy();//销毁二维码扫描控件

        mScanAnim.onDestroy();
        mScanAnim = null;

        LocationUtil.get().destroy();
    }

    /**
     * Only the store list, goods list and SKU dialogs are checked. A dialog that has never been
     * created is null and counts as not showing.
     */
    private boolean isHaveDialogShowing() {
        return (mShopListDialog != null && mShopListDialog.isShowing())
                || (mGoodsListDialog != null && mGoodsListDialog.isShowing())
                || (mSkuDialog != null && mSkuDialog.isShowing());

    }

    /**
     * 弹框显示时关闭扫码，弹框关闭后若无其他弹框则开启扫码
     *
     * @param dialog
     */
    private void toggleSpot(Dialog dialog) {
        // A null dialog is ignored. The dismiss listener replaces any listener set before on that
        // dialog. On dismiss, spotting restarts only if none of the three tracked dialogs is still
        // open; for example, closing the goods list while the SKU dialog shows keeps spotting off.
        if (dialog != null) {
            if (dialog.isShowing()) {
                stopScanView();
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isHaveDialogShowing()) {
                        stopScanView();
                    } else {
                        startScanView();
                    }
                }
            });
        }
    }

    @Override
    public void stopScanView() {
        // stopSpot halts decoding only. The camera preview stays open until stopCamera runs in
        // onStop.
        mScanView.stopSpot();
    }

    @Override
    public void startScanView() {
        // Every restart, including after an ignored or failed scan, waits mScanDelay (2000 ms)
        // before decoding again.
        mScanView.startSpotDelay(mScanDelay);
    }

    /**
     * 扫码成功
     *
     * @param result
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty result is not handled; spotting is simply rescheduled.
        if (StringUtils.isEmpty(result)) {
            startScanView();
            return;
        }

        // A result that arrives while a tracked dialog is open is dropped, and spotting is
        // rescheduled.
        if (isHaveDialogShowing()) {
            startScanView();
            return;
        }

        // Anything not starting with http is treated as a barcode. Example: with table management
        // on and scan-buy off, the unrecognised-code toast is shown. With scan-buy on, the phone
        // vibrates for 200 ms and the code is looked up for the current store, whatever the table
        // setting.
        if (!result.startsWith("http")) {
            if (!mIsOpenTableManage && !mIsCarteringItemSupportScanBuy) {
                showToast("当前门店暂不支持扫码功能!");
                startScanView();
            } else if (!mIsCarteringItemSupportScanBuy) {
                showToast("二维码无法识别，请联系身边店员");
                startScanView();
            } else {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(200);
                getBarCodeData(result);
            }
            return;
        }

        // Results starting with http, which includes https, go to the presenter with the store id,
        // store number and scan-buy flag.
        setAnalysis(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * 设置标题栏沉浸
     */
    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mScanToolbar, false);
    }

    @Override
    protected void onCreateMvp() {
        // mShopItem is built from the extras before shopcartUiStatus and before initScanView
        // starts location. This lets showZipData match the preset store against the list it
        // receives.
        setImmersion();

        // If there is no intent, mShopItem stays null, and link, barcode and SKU requests are
        // skipped until a store is chosen.
        if (getIntent() != null) {
            String storeId = getIntent().getStringExtra("storeId");
            String storeName = getIntent().getStringExtra("storeName");
            String storeNo = getIntent().getStringExtra("storeNo");
            String isOpenTableManage = getIntent().getStringExtra("isOpenTableManage");

            mShopItem = new ShopItem();
            mShopItem.setStoreId(storeId);
            mShopItem.setStoreName(storeName);
            mShopItem.setStoreNo(storeNo);
            mShopItem.setIsOpenTableManage(isOpenTableManage);
        }


        // Created once here and released and nulled in onDestroy. The click handlers in bindEvent
        // call it without a null check.
        if (mScanAnim == null) {
            mScanAnim = new ScanAnim(this).setListener(this);
        }

        shopcartUiStatus();
        showRequestLoading();


        //初始化扫码控件
        initScanView();

        //绑定view事件
        bindEvent();

        // Registered last. It is unregistered in onDestroy, and location results arrive through
        // onEvent only while it is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_scan_eat;
    }

    @Override
    @NonNull
    public ScanEatPresenter createPresenter() {
        return new ScanEatPresenter(this);
    }

    private void shopcartUiStatus() {
        // Maps the two flags to one of four tip texts. The cart shortcut is visible only when
        // scan-buy is supported; for example, table management on with scan-buy off shows the
        // table-only tip and hides the cart.
        if (mIsCarteringItemSupportScanBuy && mIsOpenTableManage) {
            mScanView.getScanBoxView().setTipText("扫描餐桌二维码或商品二维码自助点餐");
            mShopcartTv.setVisibility(View.VISIBLE);

        } else if (mIsCarteringItemSupportScanBuy && !mIsOpenTableManage) {
            mScanView.getScanBoxView().setTipText("扫描商品二维码自助点餐");
            mShopcartTv.setVisibility(View.VISIBLE);

        } else if (!mIsCarteringItemSupportScanBuy && mIsOpenTableManage) {
            mScanView.getScanBoxView().setTipText("扫描餐桌二维码自助点餐");
            mShopcartTv.setVisibility(View.GONE);

        } else {
            mScanView.getScanBoxView().setTipText("当前门店暂不支持扫码功能!");
            mShopcartTv.setVisibility(View.GONE);
        }
    }

    /**
     * The delegate is set first so that every decoded result reaches onScanQRCodeSuccess. On
     * permission success, location starts and the camera restarts with delayed spotting. On
     * failure only a toast is shown and the view's visibility is not changed.
     */
    private void initScanView() {
        //二维码监听
        mScanView.setDelegate(this);
        stopScanView();

        //动态申请权限
        requestPermission(new OnPermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                initLocation();
                mScanView.setVisibility(View.VISIBLE);
                mScanView.startCamera();
                mScanView.showScanRect();
                mScanView.startSpotDelay(mScanDelay);
            }

            @Override
            public void onPermissionFailure() {
                showToast("权限请求失败");
            }
        }, new String[][]{PermissionGroup.CAMERA, PermissionGroup.LOCATION});
    }

    /**
     * view事件绑定
     */
    private void bindEvent() {
        //返回
        RxView.clicks(mLeftBtn)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // throttleFirst keeps only the first click in each second. Clicks while
                        // the add-to-cart animation is running are ignored.
                        if (mScanAnim.isAnimEnd()) {
                            finishAnimation();
                        }
                    }
                });

        //点击切换门店列表
        RxView.clicks(mShopNameTv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mScanAnim.isAnimEnd()) {
                            showShopListDialog();
                        }
                    }
                });

        //跳转购物车
        RxView.clicks(mShopcartTv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The cart and take-away clicks both need a selected store and differ only
                        // in the type string: "3" here and "1" for take-away. The false argument
                        // asks for this screen to stay open.
                        if (mScanAnim.isAnimEnd() && mShopItem != null) {
                            getPresenter().getAuthTokenInfo(false, mShopItem, "3");
                        }
                    }
                });

        mScanTakeGoTv.setText(new SpanUtils().append("打包带走").setUnderline().create());
        //打包带走
        RxView.clicks(mScanTakeGoTv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mScanAnim.isAnimEnd() && mShopItem != null) {
                            getPresenter().getAuthTokenInfo(false, mShopItem, "1");
                        }
                    }
                });
    }


    /**
     * 设置底部购物车图标
     */
    private void setBottomCartLayoutStatus(String num) {
        // The badge shows the count only when it is non-blank, parses to a non-zero number, and
        // scan-buy is supported. For example, "0", a blank string, or any count with scan-buy off
        // hides it.
        boolean status = true;

        if (!StringUtils.notBank(num) || BaseParser.parseInt(num) == 0) {
            status = false;
        }

        if (status && mIsCarteringItemSupportScanBuy) {
            mCartNumTv.setText(num);
            mCartNumTv.setVisibility(View.VISIBLE);

        } else {
            mCartNumTv.setVisibility(View.GONE);
        }
    }

    // -----------------------------------------------------------------------------------------------------

    /**
     * 启动自动定位
     */
    private void initLocation() {
        stopScanView();
        // RxSchedulers.request receives this screen for the request. Results arrive on _onNext or
        // _onError below.
        LocationUtil.get().rxStart(this)
                .compose(RxSchedulers.request(this, this, true))
                .subscribe(new RxSubscriber<AMapLocation>(this) {

                    @Override
                    public void _onNext(AMapLocation aMapLocation) {
                        // A fix updates this screen's copies and the app-wide customer location.
                        // It is then posted as a type-0 event with an empty region code, so
                        // onEvent loads the zip data.
                        mCityPhoneCode = aMapLocation.getCityCode();
                        mCityName = aMapLocation.getCity();

                        mLongitude = String.valueOf(aMapLocation.getLongitude());
                        mLatitude = String.valueOf(aMapLocation.getLatitude());
                        App.getContext().customerLat = aMapLocation.getLatitude();
                        App.getContext().customerLng = aMapLocation.getLongitude();
                        App.getContext().customerCity = aMapLocation.getCity();
                        App.getContext().customerCityPhoneCode = aMapLocation.getCityCode();

                        ScanEatEvent event = new ScanEatEvent(0);
                        event.setCityPhoneCode(mCityPhoneCode);
                        event.setRegionCode("");
                        event.setLongitude(mLongitude);
                        event.setLatitude(mLatitude);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // The flag makes showZipData open the store list for a manual choice. The
                        // failure dialog also offers that choice, and the shop name shows the
                        // failure text.
                        mIsLocationFailure = true;
                        showLocationFailureDialog();
                        mShopNameTv.setText("定位失败");
                    }

                });
    }

    private void showLocationFailureDialog() {
        // The dialog is not cancelable, so the user must either pick stores, which posts a type-0
        // event with every field empty, or leave the screen.
        MaterialDialog dialog = DefaultDialog
                .getInstance()
                .getDialog(mContext)
                .title("定位失败")
                .content("无法获取您的定位，手动选择门店")
                .positiveText("选择门店")
                .negativeText("取消")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ScanEatEvent event = new ScanEatEvent(0);
                        event.setCityPhoneCode("");
                        event.setRegionCode("");
                        event.setLongitude("");
                        event.setLatitude("");
                        EventBus.getDefault().post(event);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finishAnimation();
                    }
                })
                .show();

        // Pauses spotting while this dialog shows. On dismiss, spotting resumes only if none of
        // the three tracked dialogs is open.
        toggleSpot(dialog);

    }
    // -----------------------------------------------------------------------------------------------------


    /**
     * 显示选择门店弹出框
     */
    private void showShopListDialog() {
        // Needs zip data. The dialog is built once from the cached region and store lists, so
        // later data reaches it only through setNewData and setRegionData.
        if (mScanEatZipBean == null) {
            showToast("数据异常");

        } else {
            if (mShopListDialog == null) {
                mShopListDialog = new ScanShopListDialog(
                        this
                        , mScanEatZipBean.getRegionListBean()
                        , mScanEatZipBean.getShopListBean())
                        .setCallBack(this);

                ShopListBean shopListBean = mScanEatZipBean.getShopListBean();
                // The label prefers the store list's city name and falls back to the located city.
                // For example, after a failed fix mCityName is still empty, so the label is the
                // store list's city, or blank if it has none.
                String city = mCityName;
                if (shopListBean != null && !StringUtils.isEmpty(shopListBean.getCityName())) {
                    city = shopListBean.getCityName();
                }
                mShopListDialog.setCityTv(city);
            }

            mShopListDialog.show();
            toggleSpot(mShopListDialog);
        }
    }

    @Override
    public void onShopListItemClick(ShopItem shopItem) {
        // Scan-buy support is read from the cached store list, while table management is read from
        // the picked store.
        mIsCarteringItemSupportScanBuy = "1".equals(mScanEatZipBean.getShopListBean()
                .getIsCarteringItemSupportScanBuy());

        if (StringUtils.notBank(shopItem.getStoreName())) {
            mShopNameTv.setText(shopItem.getStoreName());
        }
        mIsOpenTableManage = shopItem.isOpenTableManage();
        mShopItem = shopItem;
        // Called after mShopItem is replaced, so the count requested is for the newly picked
        // store.
        refreshCartList();
        shopcartUiStatus();
    }

    @Override
    public void onShopListClick(View v) {
        switch (v.getId()) {
            case R.id.choose_city_tv:
                Intent intent = new Intent();
                intent.putExtra("ChooseCityType", 1);
                intent.setClass(this, ChooseCityActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 门店列表区域切换监听，刷新门店列表
     *
     * @param regionCode
     */
    @Override
    public void onTabSelected(String regionCode) {
        // Uses mCityPhoneCode, which switches to a newly chosen city only after that city's
        // regions load. The coordinates are the last fix, or empty after a failed one.
        getCateringStoreList(mCityPhoneCode, regionCode, mLongitude, mLatitude);
    }


    // -----------------------------------------------------------------------------------------------------

    /**
     * 获取扫码点餐初始化信息（定位成功后调用）
     *
     * @param cityPhoneCode
     * @param regionCode
     * @param longitude
     * @param latitude
     */
    private void getZipData(String cityPhoneCode, String regionCode, String longitude, String latitude) {
        getPresenter().getZipData(cityPhoneCode, regionCode, longitude, latitude);
    }

    @Override
    public void showZipData(ScanEatZipBean bean) {
        // The bean is cached before the null check. When it has no store list, the flags, label,
        // tip text and badge are left as they were.
        this.mScanEatZipBean = bean;
        if (mScanEatZipBean.getShopListBean() == null) {
            return;
        }

        List<ShopItem> itemList = mScanEatZipBean.getShopListBean().getStoreList();
        mIsCarteringItemSupportScanBuy = "1".equals(mScanEatZipBean.getShopListBean()
                .getIsCarteringItemSupportScanBuy());

        if (ListUtils.notEmpty(itemList)) {
            // Only the first store's distance is checked. For example, "1500" is above 1000.0 and
            // shows the no-store dialog without selecting a store, while "800" lets selection go
            // on.
            ShopItem shopItem = itemList.get(0);

            // After a failed fix the user picks from the list. The label, table flag and badge are
            // not updated on this path.
            if (mIsLocationFailure) {
                showShopListDialog();
                return;
            }

            if (BaseParser.parseDouble(shopItem.getDistance()) > 1000.0) {
                showNoStoreByNearDialog();
                return;
            }

            // With no usable preset, the first store is chosen. A preset whose id appears in the
            // list is replaced by the list's copy. A preset that is not in the list stays selected
            // as it was.
            if (mShopItem == null || StringUtils.isEmpty(mShopItem.getStoreId())
                    || StringUtils.isEmpty(mShopItem.getStoreName())) {
                mShopItem = shopItem;

            } else {
                for (ShopItem item : itemList) {
                    if (mShopItem.getStoreId().equals(item.getStoreId())) {
                        mShopItem = shopItem = item;
                        break;
                    }
                }
            }

            if (StringUtils.notBank(mShopItem.getStoreName())) {
                mShopNameTv.setText(mShopItem.getStoreName());
            }
            mIsOpenTableManage = mShopItem.isOpenTableManage();
        }

        shopcartUiStatus();
        // Applied after the scan-buy flag is set, because the badge depends on it.
        setBottomCartLayoutStatus(mScanEatZipBean.getNum());
    }

    // -----------------------------------------------------------------------------------------------------

    /**
     * 网址解析接口
     */
    private void setAnalysis(String barcode) {
        // With no selected store, the link is dropped without a request.
        if (mShopItem == null) {
            return;
        }
        getPresenter().setAnalysis(barcode, mShopItem.getStoreId(), mIsCarteringItemSupportScanBuy,
                mShopItem.getStoreNo());
    }

    /**
     * 获取根据条形码获取其商品列表
     */
    private void getBarCodeData(String barCode) {
        if (mShopItem == null) {
            return;
        }
        getPresenter().getBarCodeData(barCode, mShopItem.getStoreId());
    }

    @Override
    public void getGoodsSku(String localItemId) {
        // Called by the presenter with an item id. Wrapping the id in a bare GoodsItem sends it
        // down the same SKU path as a barcode match.
        GoodsItem item = new GoodsItem();
        item.setLocalItemId(localItemId);

        getGoodsSkuInfo(item);
    }

    @Override
    public void getItemListByBarCodeFinish(GoodsListByBarCodeBean bean) {
        List<GoodsItem> itemList = bean.getItemList();
        // One match goes straight to the SKU lookup, and several open the goods list. An empty or
        // null list does nothing here.
        if (ListUtils.notEmpty(itemList)) {
            if (itemList.size() == 1) {
                GoodsItem item = itemList.get(0);
                getGoodsSkuInfo(item);

            } else {
                showGoodsListDialogByBarCode(itemList);
            }

        }
    }

    /**
     * 根据条形码获取其商品sku
     * 扫码二维码，获取其商品商品sku
     */
    private void getGoodsSkuInfo(GoodsItem bean) {
        if (mShopItem == null) {
            return;
        }
        // Set before the request so that the SKU reply and the later cart add both refer to this
        // item.
        mGoodsId = bean.getLocalItemId();

        getPresenter().getItemSkuInfo(mGoodsId, mShopItem.getStoreId());
    }

    /**
     * 根据商品条形码，展示列表
     */
    private void showGoodsListDialogByBarCode(List<GoodsItem> list) {
        if (mGoodsListDialog == null) {
            // Built once together with its callback. Tapping a row's add button starts the SKU
            // lookup for that row's item.
            mGoodsListDialog = new ScanGoodsListDialog(this, list)
                    .setCallBack(new ScanGoodsListDialog.CallBack() {
                        @Override
                        public void onGoodsListItemChildClick(View view, GoodsItem bean) {
                            switch (view.getId()) {
                                case R.id.add_cart_iv:
                                    getGoodsSkuInfo(bean);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }

        mGoodsListDialog.show();
        toggleSpot(mGoodsListDialog);
    }


    // -----------------------------------------------------------------------------------------------------

    /**
     * 获取餐饮门店列表
     *
     * @param cityPhoneCode
     * @param regionCode
     * @param longitude
     * @param latitude
     */
    private void getCateringStoreList(String cityPhoneCode, String regionCode, String longitude, String latitude) {
        getPresenter().getCateringStoreList(cityPhoneCode, regionCode, longitude, latitude);
    }

    /**
     * 刷新门店列表
     *
     * @param bean
     */
    @Override
    public void getCateringStoreListFinish(ShopListBean bean) {
        // Region-tab results only update the open store dialog; the cached zip bean keeps its
        // original store list.
        if (mShopListDialog != null) {
            mShopListDialog.setNewData(bean.getStoreList());
        }
    }

    /**
     * 获取餐饮城市区域列表
     *
     * @param cityPhoneCode
     */
    private void getCateringRegionListByCityPhoneCode(String cityPhoneCode) {
        getPresenter().getCateringRegionListByCityPhoneCode(cityPhoneCode);
    }

    @Override
    public void getCateringRegionListByCityPhoneCodeFinish(RegionListBean bean) {
        // The new city code is committed as soon as the regions arrive, even with no dialog. The
        // label, regions and the cached bean's region list are updated only when the dialog
        // exists, which also means the zip bean is non-null.
        mCityPhoneCode = mPendingCityPhoneCode;
        if (mShopListDialog != null) {
            mShopListDialog.setCityTv(mPendingCityName);
            mScanEatZipBean.setRegionListBean(bean);
            mShopListDialog.setRegionData(bean);
        }
    }

    // -----------------------------------------------------------------------------------------------------


    /**
     * 获取餐饮购物车列表数量信息（根据门店id）
     *
     * @param cateringStoreId 门店Id
     */
    private void getCateringCartItemList(String cateringStoreId) {
        getPresenter().getCateringCartItemList(cateringStoreId);
    }

    @Override
    public void getCateringCartItemListFinish(ScanEatZipBean bean) {
        // The count is applied only once zip data exists, because the badge reads it back from the
        // cached bean.
        if (mScanEatZipBean != null) {
            mScanEatZipBean.setNum(bean.getNum());
            setBottomCartLayoutStatus(mScanEatZipBean.getNum());
        }
    }

    @Override
    public void showNoStoreByNearDialog() {//附近没有门店
        // Stops spotting directly, without toggleSpot, so dismissing this dialog does not restart
        // spotting. The positive button opens the store list, whose dismiss handling restarts it.
        stopScanView();
        DefaultDialog
                .getInstance()
                .getDialog(this)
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
                        finishAnimation();
                    }
                })
                .show();
    }

    @Override
    public void unOpenCatering(String msg) {
        // Shows the presenter's message with a single button that leaves the screen. Spotting
        // stays stopped while the dialog is up.
        stopScanView();
        DefaultDialog
                .getInstance()
                .getDialog(this)
                .content(msg)
                .positiveText("取消")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finishAnimation();
                    }
                })
                .show();
    }

    /**
     * @param authToken 通过authToken登录并跳转
     * @param shopItem
     */
    @Override
    public void getAuthTokenInfo(String authToken, boolean finishAct, ShopItem shopItem, String type) {
        // Opens the store page with the given store, the current city code, coordinates, type,
        // token and scan-buy flag. The flag set next makes the return to this screen refresh the
        // cart count. If finishAct is true, this screen closes instead.
        UIHelper.goParishArea(mContext, shopItem.getStoreId(), shopItem.getStoreName(),
                shopItem.getStoreNo(), shopItem.getIsOpenTableManage(), "", mCityPhoneCode, mLatitude, mLongitude, type, authToken,
                mIsCarteringItemSupportScanBuy);

        isGoProductsListPage = true;

        if (finishAct) {
            finish();
        }

    }

    @Override
    public void refreshCartList() {//刷新餐饮购物车列表数量
        // Requests the count for the current store. The reply arrives in
        // getCateringCartItemListFinish.
        getCateringCartItemList(mShopItem.getStoreId());
    }

    // -----------------------------------------------------------------------------------------------------

    /**
     * 商品sku信息接口回调
     *
     * @param bean
     */
    @Override
    public void showSkuInfoData(ProSkuInfoBean bean) {
        // A null reply is ignored, and stock of zero or below stops with a toast. Neither path
        // restarts spotting.
        if (bean == null) {
            return;
        }
        //判断是否售完
        if (bean.getStoreCount() <= 0) {
            showToast("商品库存不足");
            return;
        }

        /**
         * 具体的sku信息
         */
        List<ProSkuItemInfoBean> proSkuItemInfoList = Arrays.asList(bean.getItemInfoList());
        List<ProProcessingBean> processingList = bean.getProcessingList();
        List<DeliveryTypeBean> deliveryTypeBeans = bean.getDeliveryTypeList();

        boolean skuList = ListUtils.notEmpty(proSkuItemInfoList);
        boolean processList = ListUtils.notEmpty(processingList);

        if (skuList && proSkuItemInfoList.size() == 1) {
            //            SKU信息


        }
        if (processList && processingList.size() == 1) {
            //            加工信息

        }


        // Items with no delivery types cannot be added. Spotting resumes so another code can be
        // scanned.
        if (ListUtils.isEmpty(deliveryTypeBeans)) {
            showToast("商品无任何配送方式,无法添加到购物车！");
            startScanView();
            return;
        }
        boolean isCatering = false;
        // Delivery type id 6 must appear among the item's delivery types. Any match sends the item
        // to the SKU dialog; otherwise a toast is shown and spotting resumes.
        for (DeliveryTypeBean deliveryTypeBean : deliveryTypeBeans) {
            if (deliveryTypeBean.getDeliveryTypeId() == 6) {
                isCatering = true;
                break;
            }
        }

        if (isCatering) {
            moreGoods(bean);
        } else {
            showToast("只允许加入餐饮商品");
            startScanView();
        }


    }


    /**
     * 只有一个sku并且没有加工信息
     *
     * @param proSkuItemInfoBean
     */
    private void oneGoods(ProSkuItemInfoBean proSkuItemInfoBean, String imageUrl, String processingId) {
        // Places a 124 dp square at the centre of the screen: each margin is half the screen size
        // minus 62 dp. For example, a 1080 by 1920 px screen at density 3 gives margins 540 minus
        // 186 equals 354, and 960 minus 186 equals 774. The quantity is fixed at "1".
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        int deviation = DimensUtil.dpToPixels(this, 62);
        int[] location = new int[]{width / 2 - deviation, height / 2 - deviation};

        int size = DimensUtil.dpToPixels(this, 124);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);

        params.leftMargin = location[0];
        params.topMargin = location[1];

        ScanAnimBean scanAnimBean = new ScanAnimBean();
        scanAnimBean.setLocation(location);
        scanAnimBean.setParams(params);
        scanAnimBean.setImageUrl(imageUrl);

        proSkuItemInfoBean.setShoppingCartNum("1");
        addCateringShoppingCart(proSkuItemInfoBean, processingId, scanAnimBean);
    }

    /**
     * 有sku选择和加工选择
     *
     * @param bean
     */
    private void moreGoods(ProSkuInfoBean bean) {
        // The SKU dialog and its listener are created once. Each call stamps the current mGoodsId
        // and business type 5 on the bean, loads it with operation type 0, and pauses spotting
        // while it shows.
        if (mSkuDialog == null) {
            mSkuDialog = new NewProdetailSkuDialog(this);
            mSkuDialog.setSkuOperationListener(new NewProdetailSkuDialog.SkuOperationListener() {
                @Override
                public void buyNow(Map<String, Object> selectValue, Button btn) {

                }

                @Override
                public void addCart(Map<String, Object> selectValue, Button btn) {
                    ProSkuItemInfoBean proSkuItemInfoBean = new ProSkuItemInfoBean();
                    // SkuId, ItemCount and the optional ProcessingId come from the dialog's
                    // selection map. The casts require string values.
                    proSkuItemInfoBean.setSkuId((String) selectValue.get("SkuId"));
                    proSkuItemInfoBean.setShoppingCartNum((String) selectValue.get("ItemCount"));

                    ScanAnimBean scanAnimBean = new ScanAnimBean();
                    String processingId = "";

                    if (selectValue.containsKey("ProcessingId")) {
                        processingId = (String) selectValue.get("ProcessingId");
                    }

                    // Animation data is filled only when the dialog supplies both a two-element
                    // position and a two-element size; otherwise an empty ScanAnimBean is sent.
                    // The margins add 10 dp to the position, so (200, 500) at density 3 gives
                    // margins 230 and 530.
                    if (selectValue.containsKey("KEY_SELECT_SCAN_ANIM")) {
                        int deviation = DimensUtil.dpToPixels(mContext, 10);
                        int[] location = (int[]) selectValue.get("KEY_SELECT_SCAN_ANIM");
                        int[] ivSize = (int[]) selectValue.get("KEY_SELECT_SCAN_SIZE");

                        if (location.length == 2 && ivSize.length == 2) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ivSize[0], ivSize[1]);

                            params.leftMargin = location[0] + deviation;
                            params.topMargin = location[1] + deviation;

                            scanAnimBean.setLocation(location);
                            scanAnimBean.setParams(params);
                            scanAnimBean.setImageUrl((String) selectValue.get("KEY_SELECT_IMG"));
                        }
                    }

                    addCateringShoppingCart(proSkuItemInfoBean, processingId, scanAnimBean);
                }

            });
        }
        bean.setLocalItemId(mGoodsId);
        bean.setBusinessType(5);
        mSkuDialog.setDataAndOperationType(bean, 0);
        mSkuDialog.show();
        toggleSpot(mSkuDialog);
    }

    // -----------------------------------------------------------------------------------------------------

    /**
     * 添加餐饮商品购物车
     *
     * @param bean          商品信息
     * @param processingId  加工类型id
     * @param scanAnimBean  加入购物车动画实体类
     */
    private void addCateringShoppingCart(ProSkuItemInfoBean bean, String processingId, ScanAnimBean scanAnimBean) {
        // The defaults are an empty SKU id and quantity "1". A non-zero cart number overrides the
        // quantity: 3 sends "3", while 0 keeps "1".
        String skuId = "";
        String number = "1";
        if (bean != null) {
            if (StringUtils.notBank(bean.getSkuId())) {
                skuId = bean.getSkuId();
            }
            if (StringUtils.notBank(bean.getShoppingCartNum() + "") && bean.getShoppingCartNum() != 0) {
                number = String.valueOf(bean.getShoppingCartNum());
            }
        }

        getPresenter().addCateringShoppingCart(mGoodsId, number, skuId, mShopItem.getStoreId(), processingId,
                scanAnimBean);
    }

    // -----------------------------------------------------------------------------------------------------

    @Override
    public void showAnim(ScanAnimBean scanAnimBean) {
        // Animates toward the cart shortcut. onScanAnimReady stops spotting, onScanAnimEnd
        // restarts it after mScanDelay, and toolbar clicks wait for isAnimEnd.
        mScanAnim.initAnim(scanAnimBean);
        mScanAnim.setAnim(mShopcartTv);
    }

    @Override
    public void onScanAnimReady() {
        stopScanView();
    }

    @Override
    public void onScanAnimStart() {

    }

    @Override
    public void onScanAnimEnd(ScanAnimBean scanAnimBean) {
        startScanView();
    }
}
