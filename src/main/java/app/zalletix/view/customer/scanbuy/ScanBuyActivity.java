/*
 * Runs a scan-to-buy screen. The camera reads codes, and each non-URL code is looked up as a
 * barcode in the current store; typed and album-decoded codes take the same path. Found items are
 * added to a cart whose count and total show in a bottom bar. Granting permissions starts
 * location, whose fix is posted as an EventBus event that this activity receives itself and turns
 * into the first data load; showZipData then picks a store and fills the cart bar. Presenter
 * callbacks feed the shop, cart, goods and SKU dialogs, and mStoreId is the store id that every
 * cart request carries. Scanning pauses while any tracked dialog shows and resumes after a delay
 * once the last one closes, through toggleSpot and isHaveDialogShowing.
 */
package app.zalletix.view.customer.scanbuy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.event.ScanBuyEvent;
import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.model.javabean.productDetail.ProProcessingBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.model.javabean.scan.GoodsItem;
import app.zalletix.model.javabean.scan.GoodsListByBarCodeBean;
import app.zalletix.model.javabean.scan.RegionListBean;
import app.zalletix.model.javabean.scan.ScanBuyCartListBean;
import app.zalletix.model.javabean.scan.ScanBuyZipBean;
import app.zalletix.model.javabean.scan.ShopItem;
import app.zalletix.model.javabean.scan.ShopListBean;
import app.zalletix.model.javabean.scan.StatisticsBean;
import app.zalletix.model.javabean.shopcart.ShopCartRequestBean;
import app.zalletix.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.presenter.customer.ScanBuyContract;
import app.zalletix.presenter.customer.ScanBuyPresenter;
import app.zalletix.utils.LocationUtil;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.view.shopcart.adapter.GoodsCannotBuyListAdapter;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCheckedTextView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.cache.ACache;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.dialog.DefaultDialog;
import com.sylarix.androidframe.permission.PermissionGroup;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 扫码购
 */
public class ScanBuyActivity extends LdyBaseMvpActivity<ScanBuyContract.View, ScanBuyPresenter> implements QRCodeView.Delegate, ScanBuyContract.View
        , ScanShopListDialog.CallBack, ScanCartListDialog.CallBack, ScanGoodsListDialog.CallBack, ScanAnim.ScanAnimListener {

    /**
     * Request code passed to the image picker; onActivityResult matches it to decode the picked
     * picture.
     */
    public static final int RESULT_CODE_CHOOSE_IMG = 1;
    /**
     * Key under which the chosen store id is kept in the ACache, so a later visit can compare it
     * with the nearest store.
     */
    public static final String CACHE_SHOP_ID = "CACHE_SHOP_ID";

    //scan Box
    @Bind(R.id.zxing_view)
    ZXingView mScanView;
    @Bind(R.id.left_btn)
    ImageView mLeftBtn;
    @Bind(R.id.open_flash_light_ctv)
    CheckedTextView mOpenFlashLightCtv;
    @Bind(R.id.barcode_ctv)
    CheckedTextView mBarcodeCtv;
    @Bind(R.id.album_ctv)
    CheckedTextView mAlbumCtv;

    @Bind(R.id.shop_name_tv)
    TextView mShopNameTv;
    @Bind(R.id.cart_icon_iv)
    ImageView mCartIconIv;
    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @Bind(R.id.cart_num_tv)
    TextView mCartNumTv;
    @Bind(R.id.settle_tv)
    TextView mSettleTv;
    @Bind(R.id.scan_buy_explain_tv)
    TextView mScanBuyExplainTv;
    @Bind(R.id.settle_bar_cl)
    ConstraintLayout mSettleBarCl;
    @Bind(R.id.scan_toolbar)
    Toolbar mScanToolbar;
    @Bind(R.id.shop_cart_msg_layout)
    LinearLayout mShopCartMsgLayout;
    @Bind(R.id.goods_msg)
    TextView mGoodsMsg;
    @Bind(R.id.goods_amount)
    TextView mGoodsAmount;

    /**
     * Starts empty in onCreateMvp and is replaced whole by showZipData; cart refreshes replace
     * only its cart and statistics parts.
     */
    private ScanBuyZipBean mData;

    /**
     * Created on first show and kept afterwards, so its city label is set only at creation and
     * through setRegionData.
     */
    private ScanShopListDialog mShopListDialog;//门店选择列表

    /**
     * Created for the first multi-SKU item and reused; its listener is attached only then.
     */
    private NewProdetailSkuDialog mSkuDialog;//sku选择列表

    /**
     * Built once with the cart list from the first show; later cart data reaches it through
     * setNewData.
     */
    private ScanCartListDialog mCartListDialog;//购物车列表

    private ScanGoodsListDialog mGoodsListDialog;//商品列表

    /**
     * Empty until onEvent, showZipData or a store pick sets it; cart, barcode, SKU and settle
     * requests all send this id.
     */
    private String mStoreId = "";  // 附近门店id
    private String mCityPhoneCode = ""; // 城市区号
    /**
     * Staging values written by event type 6 and copied into the shown city by setRegionData.
     */
    private String mPendingCityName = "";
    private String mPendingCityPhoneCode = "";
    private String mCityName = ""; //城市name
    private String mLongitude = "";// 经度
    private String mLatitude = "";// 纬度
    /**
     * Set by getGoodsSkuInfo and read later by moreGoods and addShoppingCart, so a SKU-dialog add
     * uses the last looked-up item.
     */
    private String mGoodsId;//当前的goodsId

    private ScanAnim mScanAnim;
    /**
     * Last barcode looked up; it is sent again with the SKU info request.
     */
    private String mBarCode; //条码

    /**
     * Set when location fails; showZipData then opens the store list instead of checking distance.
     */
    private boolean mIsLocationFailure = false; //是否定位失败

    private ACache mCache;


    private boolean mIsLoadComplete = false;  // 是否加载完成 zipData
    /**
     * Set just before the order check page opens, so the next onResume reloads the cart once and
     * then clears it.
     */
    private boolean isGoOrderCheckPage = false;

    /**
     * Delay in milliseconds used by every startSpotDelay call in this class before detection
     * restarts.
     */
    private int mScanDelay = 2000;  //重复扫描重试的延时 时间

    @Override
    protected void onStart() {
        super.onStart();
        // Starting the camera here pairs with stopCamera in onStop; detection begins only after
        // the delay.
        mScanView.startCamera();
        mScanView.showScanRect();
        mScanView.startSpotDelay(mScanDelay);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 从订单确认页返回时,重新获取最新购物车的信息
        if (isGoOrderCheckPage) {
            // The early return skips the dialog check below for this resume.
            refreshCartList();
            isGoOrderCheckPage = false;
            return;
        }

        // A dialog still open on return keeps detection paused; otherwise it resumes after the
        // delay.
        if (isHaveDialogShowing()) {
            mScanView.stopSpot();
        } else {
            mScanView.startSpotDelay(mScanDelay);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flash and detection stop each time the screen leaves the foreground.
        changeLight(false);
        mScanView.stopSpot();
    }

    @Override
    protected void onStop() {
        // Camera and location stop before super.onStop, matching the starts in onStart and
        // initLocation.
        mScanView.stopCamera();
        LocationUtil.get().stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no ScanBuyEvent reaches the activity while its scanner and
        // animation are torn down.
        EventBus.getDefault().unregister(this);
        mScanView.onDestroy();
        mScanAnim.onDestroy();
        mScanAnim = null;
        LocationUtil.get().destroy();
        super.onDestroy();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mScanToolbar, false);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_scan_buy;
    }

    @Override
    protected void onCreateMvp() {
        // Order matters: the cache and an empty mData must exist, and EventBus must be registered,
        // before initScanView can start the location request whose result is handled in onEvent.
        setImmersion();
        mCache = ACache.get(this);
        mData = new ScanBuyZipBean();
        // The click handlers in bindEvent call mScanAnim, so it must be built before bindEvent
        // runs.
        if (mScanAnim == null) {
            mScanAnim = new ScanAnim(this).setListener(this);
        }
        EventBus.getDefault().register(this);
        // The loading view stays until data arrives; a denied permission dismisses it in
        // initScanView.
        showRequestLoading();
        initScanView();
        bindEvent();
    }

    @NonNull
    @Override
    public ScanBuyPresenter createPresenter() {
        return new ScanBuyPresenter(this);
    }


    /***************************************************************************************************************
     *
     *                                   私有方法
     ***************************************************************************************************************/

    /**
     * 是否有dialog展示
     */
    private boolean isHaveDialogShowing() {
        // && binds tighter than ||, so each dialog counts only when it exists and is showing; the
        // result is true if at least one of the four does.
        return mShopListDialog != null && mShopListDialog.isShowing() ||
                mCartListDialog != null && mCartListDialog.isShowing() ||
                mGoodsListDialog!=null && mGoodsListDialog.isShowing() ||
                mSkuDialog != null && mSkuDialog.isShowing();
    }

    private void changeLight(boolean isOpen) {
        if (isOpen) {
            mScanView.openFlashlight();
        } else {
            mScanView.closeFlashlight();
        }
        // The top drawable follows the new state: ic_flash_light_w when on, ic_flash_light_b when
        // off.
        mOpenFlashLightCtv.setCompoundDrawablesWithIntrinsicBounds(null, (getResources().getDrawable(isOpen ? R.drawable.ic_flash_light_w : R.drawable.ic_flash_light_b)), null, null);
    }

    private void showLocationFailureDialog() {
        // Not cancelable. Choosing a store posts a type 1 event with blank city and coordinates,
        // and the failure flag already set makes showZipData open the store list.
        DefaultDialog.getInstance().getDialog(mContext).title("定位失败").content("无法获取您的定位，手动选择门店").positiveText("选择门店").negativeText("取消")
                .cancelable(false).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                ScanBuyEvent event = new ScanBuyEvent();
                event.setCityPhoneCode("");
                event.setRegionCode("");
                event.setLongitude("");
                event.setLatitude("");
                event.setEventType(1);
                EventBus.getDefault().post(event);
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finishAnimation();
            }
        }).show();
    }

    private void showShopListDialog() {
        // Built once from the current region and shop lists. The city label prefers the shop
        // list's city name and falls back to the located city.
        if (mShopListDialog == null) {
            mShopListDialog = new ScanShopListDialog(this, mData.getRegionListBean(), mData.getShopListBean()).setCallBack(this);
            ShopListBean shopListBean = mData.getShopListBean();
            String city = mCityName;
            if (shopListBean != null && !StringUtils.isEmpty(shopListBean.getCityName())) {
                city = shopListBean.getCityName();
            }
            mShopListDialog.setCityTv(city);
        }

        mShopListDialog.show();
        // toggleSpot pauses detection and installs the dismiss listener that resumes it.
        toggleSpot(mShopListDialog);
    }

    private void bindEvent() {
        // Each click stream accepts at most one click per second. Every action except the flash
        // toggle also waits until the add-to-cart animation has ended.
        RxView.clicks(mLeftBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mScanAnim.isAnimEnd()) {
                    finishAnimation();
                }
            }
        });

        // The new checked state is the inverse of the current one; it is written back to the view
        // before the flash follows it.
        RxView.clicks(mOpenFlashLightCtv).throttleFirst(1, TimeUnit.SECONDS).map(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                return !mOpenFlashLightCtv.isChecked();
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                RxCheckedTextView.check(mOpenFlashLightCtv).call(aBoolean);
                changeLight(aBoolean);
            }
        });
        RxView.clicks(mBarcodeCtv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mScanAnim.isAnimEnd()) {
                    showInputBarcodeDialog();
                }
            }
        });

        RxView.clicks(mAlbumCtv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mScanAnim.isAnimEnd()) {
                    openAlbum();
                }
            }
        });
        RxView.clicks(mShopNameTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mScanAnim.isAnimEnd()) {
                    showShopListDialog();
                }

            }
        });
        RxView.clicks(mCartIconIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mScanAnim.isAnimEnd()) {
                    showCartListDialog();
                }

            }
        });
        RxView.clicks(mSettleTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mScanAnim.isAnimEnd()) {
                    toSettle();
                }

            }
        });
        RxView.clicks(mScanBuyExplainTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mScanAnim.isAnimEnd()) {
                    UIHelper.goScanBuyExplain(ScanBuyActivity.this);
                }

            }
        });
    }

    /**
     * 结算
     */
    private void toSettle() {
        // Cart item ids come from generateItemCartIds, which yields an empty string when no cart
        // data is loaded.
        getPresenter().submitNewShoppingCartCalc(generateItemCartIds(), "5", "", "", mStoreId);
    }

    /**
     * 生成itemCartIds
     */
    private String generateItemCartIds() {
        return mData.getShoppingCartBean() != null ? ScanDataHelper.generateItemCartIds(mData.getShoppingCartBean().getShoppingCartList()) : "";
    }

    /**
     * 购物车数据
     */
    private void showCartListDialog() {
        if (mCartListDialog == null) {
            // The cart list is read from mData only at creation, so getShoppingCartBean() must be
            // non-null the first time the dialog opens.
            mCartListDialog = new ScanCartListDialog(this, mData.getShoppingCartBean().getShoppingCartList()).setCallBack(this);
        }
        // Shop name and totals are set on every show because the dialog instance is reused.
        mCartListDialog.setShopName(mShopNameTv.getText().toString());
        mCartListDialog.setTotalAmount(mData.getStatisticsBean());
        mCartListDialog.show();
        toggleSpot(mCartListDialog);
    }


    /**
     * 打开相册
     */
    private void openAlbum() {
        // Allows one image with no counter badges; the pick comes back to onActivityResult under
        // RESULT_CODE_CHOOSE_IMG.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(RESULT_CODE_CHOOSE_IMG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks are ignored. Only the first URI is used, since at most one can be
        // selected.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_CHOOSE_IMG:
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (ListUtils.notEmpty(uris)) {
                        decodeImage(getRealPathFromUri(this, uris.get(0)));
                    }
                    break;
            }
        }
    }

    /**
     * 获取路径
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        // Resolves a content URI to a file path by querying the media DATA column and reading the
        // first row; finally closes the cursor even when the read throws.
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 调用二维码解析
     */
    private void decodeImage(String url) {
        // A blank decode becomes an error that the subscriber shows as a toast; a non-blank result
        // is looked up as a barcode.
        Observable.just(url).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String url) {
                String result = QRCodeDecoder.syncDecodeQRCode(url);
                if (StringUtils.notBank(result)) {
                    return Observable.just(result);
                } else {
                    return Observable.error(new Throwable("解码失败"));
                }
            }
        }).compose(RxSchedulers.<String>request(this, this, true)).subscribe(new RxSubscriber<String>(this) {
            @Override
            public void _onNext(String s) {
                getItemListByBarCode(s);
            }

            @Override
            public void _onError(Throwable error) {
                showToast(error.getMessage());
            }
        });
    }

    /**
     * 初始化扫描view
     */
    private void initScanView() {
        mScanView.setDelegate(this);
        // Camera and location are requested together. Only on grant do location and the camera
        // start; a denial only dismisses the loading view and shows a toast.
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
                dismissRequestLoading();
                showToast("权限请求失败");
            }
        }, PermissionGroup.CAMERA, PermissionGroup.LOCATION);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // On a fix, the local fields and the app-wide customer position are updated, and a type 1
        // ScanBuyEvent is posted that onEvent turns into the initial data request.
        LocationUtil.get().rxStart(this).compose(RxSchedulers.<AMapLocation>request(this, this, true)).subscribe(new RxSubscriber<AMapLocation>(this) {
            @Override
            public void _onNext(AMapLocation aMapLocation) {
                mCityPhoneCode = aMapLocation.getCityCode();
                mCityName = aMapLocation.getCity();
                mLongitude = String.valueOf(aMapLocation.getLongitude());
                mLatitude = String.valueOf(aMapLocation.getLatitude());

                // The position is also stored on the App context, where it is shared beyond this
                // activity.
                App.getContext().customerLat = aMapLocation.getLatitude();
                App.getContext().customerLng = aMapLocation.getLongitude();
                App.getContext().customerCity = aMapLocation.getCity();
                App.getContext().customerCityPhoneCode = aMapLocation.getCityCode();

                ScanBuyEvent event = new ScanBuyEvent();
                event.setCityPhoneCode(aMapLocation.getCityCode());
                event.setRegionCode("");
                event.setLongitude("" + aMapLocation.getLongitude());
                event.setLatitude("" + aMapLocation.getLatitude());
                event.setEventType(1);
                EventBus.getDefault().post(event);
            }

            @Override
            public void _onError(Throwable error) {
                // The flag is set before the dialog shows, so it is already true when the dialog's
                // positive action leads to showZipData.
                mIsLocationFailure = true;
                showLocationFailureDialog();
                mShopNameTv.setText("定位失败");
            }
        });
    }


    /**********************************************************************************************************
     *
     *                                             Override Methods
     **********************************************************************************************************/


    @Override
    public void stopScanView() {
        // Contract methods that let other parts pause detection, or restart it after the delay.
        mScanView.stopSpot();
    }

    @Override
    public void startScanView() {
        mScanView.startSpotDelay(mScanDelay);
    }


    /**
     * 扫码结果数据
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // Codes starting with "http" (including "https") go to the presenter even while a dialog
        // is open; any other text is treated as a barcode.
        if (result.startsWith("http")) {
            getPresenter().analysisHttp(result);
        } else {
            // While a tracked dialog is up, barcodes are dropped and detection restarts after the
            // delay.
            if (isHaveDialogShowing()) {
                startScanView();
                return;
            }
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // A 200 ms vibration confirms a barcode read.
            vibrator.vibrate(200);
            getItemListByBarCode(result);
        }
    }

    /**
     * 查询条码商品
     */
    public void getItemListByBarCode(String barcode) {
        // The barcode is kept so getGoodsSkuInfo can send it with the SKU request.
        mBarCode = barcode;
        getPresenter().getItemListByBarCode(barcode, mStoreId);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * 手动输入条码
     */
    public void showInputBarcodeDialog() {
        // Detection pauses while the input dialog is open. Cancel or blank input restarts it;
        // non-blank input goes straight to the barcode lookup.
        stopScanView();
        DefaultDialog.getInstance().getDialog(this).content("请输入商品包装上的条码").inputType(InputType.TYPE_CLASS_NUMBER).
                widgetColorRes(R.color.main_color).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                startScanView();
            }
        }).input(null, null, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                if (StringUtils.isBlank(input.toString())) {
                    showToast("请输入条码");
                    startScanView();
                } else {
                    getItemListByBarCode(input.toString());
                }
            }
        }).show();
    }

    @Override
    public void showZipData(ScanBuyZipBean bean) {
        // Replaces mData whole, then treats the first store in the list as the current one. Its id
        // always becomes mStoreId; its name replaces the label only when non-blank.
        mIsLoadComplete = true;
        mData = bean;
        if (mData.getShopListBean() != null) {
            List<ShopItem> datas = mData.getShopListBean().getStoreList();
            if (ListUtils.notEmpty(datas)) {
                ShopItem data = datas.get(0);

                if (StringUtils.notBank(data.getStoreName())) {
                    mShopNameTv.setText(data.getStoreName());
                }
                mStoreId = data.getStoreId();

                // After a location failure the store list opens for a manual pick, and the return
                // skips the cart bar update below.
                if (mIsLocationFailure) {
                    showShopListDialog();
                    return;
                } else {
                    // A distance above 1000 shows the no-store dialog and also returns before the
                    // cart bar update. For example, "1500" parses to 1500 > 1000 and shows the
                    // dialog, while "800" continues.
                    if (BaseParser.parseDouble(data.getDistance()) > 1000) {
                        showNoStoreByNearDialog();
                        return;
                    } else {
                        // The confirm dialog appears only when a cached id exists and differs from
                        // this store; with no cached id, or the same one, shopping starts
                        // silently. Confirming caches the new id; re-choosing opens the store
                        // list.
                        if (mCache != null) {
                            String cacheShopId = mCache.getAsString(CACHE_SHOP_ID);
                            if (StringUtils.notBank(cacheShopId)) {
                                if (!cacheShopId.equals(data.getStoreId())) {
                                    MaterialDialog dialog = DefaultDialog.getInstance().getDialog(this).title("您当前在" + data.getStoreName())
                                            .content(data.getAddress()).positiveText("开始购物").negativeText("重新选择").onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    showShopListDialog();
                                                }
                                            }).onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    if (mCache != null) {
                                                        mCache.put(CACHE_SHOP_ID, data.getStoreId());
                                                    }
                                                }
                                            }).show();
                                    // Pauses detection for this dialog and resumes it when the
                                    // dialog is dismissed.
                                    toggleSpot(dialog);
                                }
                            }
                        }
                    }
                }


            }
        }


        // Reached when the first store is within range, or when no store list came back.
        if (mData.getStatisticsBean() != null) {
            String amount = mData.getStatisticsBean().getTotalAmount();
            String num = mData.getStatisticsBean().getShopCartNum();
            setBottomCartLayoutStatus(num, amount);
        }

    }

    /**
     * 底部的信息处理
     *
     * @param num    数量
     * @param amount 总金额
     */
    private void setBottomCartLayoutStatus(String num, String amount) {
        // The bar shows only for a non-blank, non-zero count. For example, num "3" with amount
        // "12.5" shows the bar with 合计：¥12.5 and badge 3, while "0" or "" hides it and returns
        // before the texts change.
        boolean status = false;
        if (StringUtils.notBank(num) && BaseParser.parseInt(num) != 0) {
            status = true;
        }
        mSettleBarCl.setVisibility(status ? View.VISIBLE : View.GONE);

        if (!status) {
            return;
        }

        // parseDouble normalizes the amount, so "12" prints as 12.0; the 0 and 3 arguments cover
        // the three-character label.
        SpannableStringBuilder coloredText = SpannableStringUtil.getColoredText("合计：¥" + BaseParser.parseDouble(amount), getResources().getColor(R.color.dark_text_color), 0, 3);
        mTotalAmountTv.setText(coloredText);
        mCartNumTv.setText(num);
        mCartNumTv.setVisibility(View.VISIBLE);
    }


    @Override
    public void showNoStoreByNearDialog() {
        // Not cancelable: the user picks a store or leaves. Detection restarts through the store
        // list dialog's dismiss listener.
        stopScanView();
        DefaultDialog.getInstance().getDialog(this).title("附近没有门店").content("根据您的定位，没有找到相应的门店")
                .positiveText("选择门店").negativeText("取消").cancelable(false).
                onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showShopListDialog();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finishAnimation();
            }
        }).show();

    }

    @Override
    public void showShopListData(ShopListBean bean) {
        // Store list results reach the dialog only when it already exists.
        if (mShopListDialog != null) {
            mShopListDialog.setNewData(bean.getStoreList());
        }
    }

    @Override
    public void showCartListData(ScanBuyZipBean bean) {
        // Only the cart and statistics parts of mData are replaced; shop and region data stay. An
        // emptied cart closes the cart dialog, whose dismiss listener then decides whether
        // detection resumes.
        if (bean != null) {
            mData.setStatisticsBean(bean.getStatisticsBean());
            mData.setShoppingCartBean(bean.getShoppingCartBean());
            ShopCartRequestBean shopCartRequestBean = bean.getShoppingCartBean();
            if (mCartListDialog != null && shopCartRequestBean != null) {
                mCartListDialog.setNewData(shopCartRequestBean.getShoppingCartList());
                if (ListUtils.isEmpty(shopCartRequestBean.getShoppingCartList())) {
                    mCartListDialog.dismiss();
                }
            }
            StatisticsBean statisticsBean = bean.getStatisticsBean();

            if (statisticsBean != null) {
                String amount = statisticsBean.getTotalAmount();
                String num = statisticsBean.getShopCartNum();
                setBottomCartLayoutStatus(num, amount);

                if (mCartListDialog != null) {
                    mCartListDialog.setTotalAmount(statisticsBean);
                }
            }
        }
    }

    @Override
    public void toOrderCheckPage(String s) {
        // The cart dialog closes first, and the flag makes onResume reload the cart on return.
        if (mCartListDialog != null && mCartListDialog.isShowing()) {
            mCartListDialog.dismiss();
        }
        String params = generateOrderCheckH5Params(s);
        isGoOrderCheckPage = true;
        UIHelper.startScanBuyCheckOrder(this, params);
    }

    @Override
    public void setRegionData(RegionListBean bean) {
        // The pending city code becomes current at once; the label and region list update only if
        // the store dialog exists.
        mCityPhoneCode = mPendingCityPhoneCode;
        if (mShopListDialog != null) {
            mShopListDialog.setCityTv(mPendingCityName);
            mData.setRegionListBean(bean);
            mShopListDialog.setRegionData(bean);
        }
    }

    @Override
    public void showCartGoodsByBardCodeData(GoodsListByBarCodeBean bean) {
        // One match goes straight to the SKU lookup and several open a list to pick from. An empty
        // list does nothing here.
        List<GoodsItem> itemList = bean.getItemList();
        if (ListUtils.notEmpty(itemList)) {
            if (itemList.size() == 1) {
                getGoodsSkuInfo(itemList.get(0));
            } else {
                showGoodsListDialogByBarCode(itemList);
            }

        }


    }

    @Override
    public void getGoodsSku(String localItemId, String storeId) {
        // Wraps the id in a GoodsItem so it passes through getGoodsSkuInfo, which records it as
        // mGoodsId.
        GoodsItem bean = new GoodsItem();
        bean.setLocalItemId(localItemId);
        getGoodsSkuInfo(bean);
    }

    @Override
    public void showSkuInfoData(ProSkuInfoBean bean) {
        if (bean != null) {
            // Arrays.asList views the item array as a list.
            List<ProSkuItemInfoBean> proSkuItemInfoList = Arrays.asList(bean.getItemInfoList());
            List<ProProcessingBean> processingList = bean.getProcessingList();//规格属性组合时,有可能服务为空
            List<DeliveryTypeBean> deliveryTypeBeans = bean.getDeliveryTypeList();
            String processingId = "";
            boolean isOnlyHaveOneSku = false;
            boolean isOnlyHaveNoProcessing = false;
            // isSkuListEmpty and isProcessListEmpty are true when their list has at least one
            // entry; each isOnly flag is true for exactly one entry.
            boolean isSkuListEmpty = ListUtils.notEmpty(proSkuItemInfoList);
            boolean isProcessListEmpty = ListUtils.notEmpty(processingList);
            if (isSkuListEmpty) {
                if (proSkuItemInfoList.size() == 1) {
                    isOnlyHaveOneSku = true;
                }
            }

            if (isProcessListEmpty) {
                if (processingList.size() == 1) {
                    isOnlyHaveNoProcessing = true;
                }
            }

            // No delivery type at all, or delivery type 6 alone, rejects the item with a toast and
            // resumes detection.
            if (ListUtils.isEmpty(deliveryTypeBeans)) {
                showToast("商品无任何配送方式,无法添加到购物车！");
                startScanView();
            } else if (deliveryTypeBeans.size() == 1 && deliveryTypeBeans.get(0).getDeliveryTypeId() == 6) {
                showToast("餐饮商品请前往点餐专区下单");
                startScanView();
            } else {
                // Empty lists or single entries add directly with quantity 1. For example, one SKU
                // and no processing adds that SKU with an empty processing id, while two SKUs or
                // two processing entries open the SKU dialog.
                if (!isSkuListEmpty && !isProcessListEmpty) //sku和服务都为null时
                {
                    oneGoods(new ProSkuItemInfoBean(), bean.getPicUrl(), processingId);
                } else if (!isSkuListEmpty && isOnlyHaveNoProcessing) //sku为null 服务只有一个
                {
                    processingId = processingList.get(0).getProcessingId();
                    oneGoods(new ProSkuItemInfoBean(), bean.getPicUrl(), processingId);
                } else if (isOnlyHaveOneSku && !isProcessListEmpty)  //服务为null 商品只有一个
                {
                    oneGoods(proSkuItemInfoList.get(0), bean.getPicUrl(), processingId);
                } else if (isOnlyHaveOneSku && isOnlyHaveNoProcessing) {
                    processingId = processingList.get(0).getProcessingId();
                    oneGoods(proSkuItemInfoList.get(0), bean.getPicUrl(), processingId);
                } else {
                    moreGoods(bean);
                }
            }

        }
    }

    /**
     * 单个商品数据 直接加入购物车
     *
     * @param proSkuItemInfoBean 请求需要的
     * @param imageUrl           图片
     */
    private void oneGoods(ProSkuItemInfoBean proSkuItemInfoBean, String imageUrl, String processingId) {
        // Centers a 124 dp square by offsetting half its side, 62 dp, from the screen center. On a
        // 1080×1920 screen at 3x density, 62 dp is 186 px, giving margins 354 and 774.
        WindowManager windowManager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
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
        // A direct add always uses quantity 1.
        proSkuItemInfoBean.setShoppingCartNum("1");
        addShoppingCart(proSkuItemInfoBean, processingId, scanAnimBean);
    }

    /**
     * 弹出规格选择
     */
    private void moreGoods(ProSkuInfoBean bean) {
        // The listener is attached once and calls addShoppingCart, which reads mGoodsId at click
        // time.
        if (mSkuDialog == null) {
            mSkuDialog = new NewProdetailSkuDialog(this);
            mSkuDialog.setSkuOperationListener(new NewProdetailSkuDialog.SkuOperationListener() {
                @Override
                public void buyNow(Map<String, Object> selectValue, Button buyBtn) {

                }

                @Override
                public void addCart(Map<String, Object> selectValue, Button btn) {

                    ProSkuItemInfoBean proSkuItemInfoBean = new ProSkuItemInfoBean();
                    // The dialog's map carries SkuId and ItemCount as strings; ProcessingId is
                    // optional and defaults to empty.
                    proSkuItemInfoBean.setSkuId((String) selectValue.get("SkuId"));
                    proSkuItemInfoBean.setShoppingCartNum((String) selectValue.get("ItemCount"));
                    ScanAnimBean scanAnimBean = new ScanAnimBean();
                    String processingId = "";
                    if (selectValue.containsKey("ProcessingId"))
                        processingId = (String) selectValue.get("ProcessingId");
                    // The animation starts from the dialog image's position and size, shifted 10
                    // dp. Without these keys, or with arrays whose length is not 2, the
                    // ScanAnimBean stays blank.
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

                    addShoppingCart(proSkuItemInfoBean, processingId, scanAnimBean);


                }
            });
        }
        // The dialog is reused, so the item id and data are set again before every show.
        bean.setLocalItemId(mGoodsId);
        mSkuDialog.setDataAndOperationType(bean, 0);
        mSkuDialog.show();
        toggleSpot(mSkuDialog);

    }

    @Override
    public void refreshCartList() {
        // Called on return from the order page, after a store pick, and after the
        // unavailable-goods dialog closes.
        getPresenter().getCartList("5", "", "", mStoreId);
    }

    @Override
    public void showCheckGoodsStatusDialog(DisableGoodsBean bean) {
        if (bean != null) {
            // Not cancelable, and both buttons reload the cart, so every way of closing this
            // dialog refreshes the cart.
            DefaultDialog.getInstance().getDialog(this).title("以下商品暂不能购买").adapter(new GoodsCannotBuyListAdapter(bean.getCartItemList()), new LinearLayoutManager(this))
                    .cancelable(false).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    refreshCartList();
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    refreshCartList();
                }
            }).show();
        }
    }


    /**
     * 添加到购物车
     */
    private void addShoppingCart(ProSkuItemInfoBean bean, String processingId, ScanAnimBean scanAnimBean) {
        // Defaults are an empty SKU id and quantity 1; a cart count of 0 keeps the 1.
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
        // The item comes from mGoodsId and the store from mStoreId; the animation bean travels
        // with the request.
        getPresenter().addShoppingCart(mGoodsId, number, skuId, "", "", "",
                "", mStoreId, processingId, scanAnimBean);
    }


    @Override
    public void showAnim(ScanAnimBean scanAnimBean) {
        // initAnim must run before setAnim, which is given the cart icon view.
        mScanAnim.initAnim(scanAnimBean);
        mScanAnim.setAnim(mCartIconIv);
    }

    /**
     * 商品数据
     */
    private void showGoodsListDialogByBarCode(List<GoodsItem> goodsItems) {
        // 每次按当前条码的商品列表重新创建
        mGoodsListDialog = new ScanGoodsListDialog(this, goodsItems).setCallBack(this);
        mGoodsListDialog.show();
        toggleSpot(mGoodsListDialog);
    }

    /**
     * 切换spot开关
     */
    private void toggleSpot(Dialog dialog) {
        // Pauses at once if the dialog is already up, and replaces any earlier dismiss listener.
        // On dismiss, detection resumes after the delay only when no tracked dialog is still
        // showing.
        if (dialog != null) {
            if (dialog.isShowing()) {
                mScanView.stopSpot();
            }

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isHaveDialogShowing()) {
                        mScanView.stopSpot();
                    } else {
                        mScanView.startSpotDelay(mScanDelay);
                    }

                }
            });
        }
    }


    private void getGoodsSkuInfo(GoodsItem bean) {
        // mGoodsId is set before the request because moreGoods and addShoppingCart read it later.
        mGoodsId = bean.getLocalItemId();
        getPresenter().getItemSkuInfo(mGoodsId, "", "", "", mStoreId, mBarCode);
    }

    /**
     * 生成订单确认页的H5参数
     *
     * @param h5Data 含authToken的json数据
     * @return url参数串
     */
    private String generateOrderCheckH5Params(String h5Data) {
        // Builds a query string from fixed defaults, the current store, and one cartItemDtos[i]
        // pair per entry of item type 1. Entries of types 1, 2, 1 give indices 0 and 2, so indices
        // can skip.
        String deliveryTypeId = "1";
        String addId = "";
        String storeId = mStoreId;
        String pickUpStoreId = "";
        StringBuilder builder = new StringBuilder();

        builder.append("tmallShopId=" + Constants.cust.getBusinessId());

        int isPromotion = 0;
        // getShoppingCartBean() is read without a null check, so cart data must already be loaded.
        List<ScanBuyCartListBean> scanBuyCartListBeen = ScanDataHelper.transtBean(mData.getShoppingCartBean().getShoppingCartList());
        if (ListUtils.notEmpty(scanBuyCartListBeen))//正常购物车
        {
            for (int i = 0; i < scanBuyCartListBeen.size(); i++) {
                ScanBuyCartListBean cartItem = scanBuyCartListBeen.get(i);
                if (cartItem.getItemType() == 1) {
                    builder.append("&cartItemDtos[" + i + "].cartItemId=" + cartItem.getItemCartId());
                    builder.append("&cartItemDtos[" + i + "].checked=" + true);
                }
            }
        }

        builder.append(String.format("&storeId=" + StringUtils.filterNull(storeId)));
        builder.append(String.format("&isPromotion=") + StringUtils.filterNull(isPromotion + ""));
        builder.append(String.format("&shopCartType=") + StringUtils.filterNull(deliveryTypeId));
        builder.append(String.format("&businessCartType=") + "1");
        builder.append(String.format("&addressId=") + StringUtils.filterNull(addId));
        builder.append(String.format("&pickUpStoreId=") + StringUtils.filterNull(pickUpStoreId));
        builder.append("&isFromScanShopCart=1");

        // The JSON is parsed only to copy its authToken into the query.
        JSONObject jsonObject = JSON.parseObject(h5Data);//添加authToken数据
        String authToken = jsonObject.getString("authToken");
        builder.append(String.format("&authToken=") + StringUtils.filterNull(authToken));
        return builder.toString();
    }

    /***********************************************************************************************************
     *
     *                                      EventBus
     ***********************************************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanBuyEvent event) {
        // Runs on the main thread. Event types other than 1, 2, 3 and 6 match no case and do
        // nothing.
        switch (event.getEventType()) {
            case 1: // 初始化数据

                // A store already chosen is kept. Otherwise the cached id is used, or the
                // customer's store id when no id is cached.
                if (StringUtils.isBlank(mStoreId)) {
                    if (mCache != null) {
                        mStoreId = mCache.getAsString(CACHE_SHOP_ID);
                    }
                    if (StringUtils.isBlank(mStoreId)) {
                        mStoreId = Constants.cust.getStoreId();
                    }
                }
                // City code and coordinates come from the event, and are blank after a location
                // failure.
                getPresenter().getZipData(event.getCityPhoneCode(), event.getRegionCode(), event.getLongitude()
                        , event.getLatitude(), "5", "", "");
                break;
            case 2: //修改购物车
                // Cart edits and deletions arrive as events carrying the cart item id.
                getPresenter().getCartItemCountInfo(event.getItemCartId(), event.getItemNum(), "5", "", "", mStoreId);
                break;
            case 3:// 删除
                getPresenter().deleteCartItem(event.getItemCartId());
                break;
            case 6: // 切换城市
                // The label and city code switch only once the chosen city's regions arrive.
                mPendingCityName = event.getCityName();
                mPendingCityPhoneCode = event.getCityPhoneCode();
                getPresenter().getRegionListByCityPhoneCode(event.getCityPhoneCode());
                break;
        }
    }


    @Override
    public void onShopListItemClick(ShopItem shopItem) {
        // A blank store name leaves the label and cache unchanged, but the id still switches and
        // the cart reloads for it.
        if (StringUtils.notBank(shopItem.getStoreName())) {
            mShopNameTv.setText(shopItem.getStoreName());
            if (mCache != null)
                mCache.put(CACHE_SHOP_ID, shopItem.getStoreId());
        }
        mStoreId = shopItem.getStoreId();
        refreshCartList();
    }

    @Override
    public void onShopListClick(View v) {
        // Only the choose-city view opens the city picker.
        if (v.getId() == R.id.choose_city_tv) {
            startActivity(new Intent(this, ChooseCityActivity.class));
        }
    }

    @Override
    public void onTabSelected(String regionCode) {
        ScanBuyEvent event = new ScanBuyEvent();
        event.setCityPhoneCode(mCityPhoneCode);
        event.setLongitude(mLongitude);
        event.setLatitude(mLatitude);
        event.setRegionCode(regionCode);
        // The region's store list is requested with the current city code and the located
        // coordinates.
        getPresenter().getScanPurchaseStoreList(mCityPhoneCode, regionCode, mLongitude, mLatitude);
    }

    @Override
    public void cartListToSettle() {
        toSettle();
    }


    @Override
    public void onGoodsListItemChildClick(View view, GoodsItem item) {
        switch (view.getId()) {
            // Only a row's add-to-cart icon acts; it starts the SKU lookup for that item.
            case R.id.add_cart_iv:
                getGoodsSkuInfo(item);
                break;
        }
    }


    @Override
    public void onScanAnimReady() {
        // Detection pauses while the add animation plays and restarts when it ends.
        stopScanView();
    }

    @Override
    public void onScanAnimStart() {

    }

    @Override
    public void onScanAnimEnd(ScanAnimBean scanAnimBean) {
        startScanView();

        if (StringUtils.notBank(scanAnimBean.getGoodsName())) {
            // With a goods name, a message strip shows for about three seconds. interval emits 0,
            // 1, 2 at 0, 1 and 2 s, mapped to 2, 1, 0; take(3) completes after the third, and
            // onCompleted hides the strip.
            Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, Integer>() {
                @Override
                public Integer call(Long increaseTime) {
                    return 2 - increaseTime.intValue();
                }
            }).take(3).doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    setShopCartGoodsMsg(scanAnimBean.goodsName, scanAnimBean.getGoodsPrice());
                    mShopCartMsgLayout.setVisibility(View.VISIBLE);

                }
            }).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                    mShopCartMsgLayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable e) {
                    mShopCartMsgLayout.setVisibility(View.GONE);
                    setShopCartGoodsMsg("", "");
                }

                @Override
                public void onNext(Integer integer) {

                }
            });
        }
    }

    private void setShopCartGoodsMsg(final String name, final String amount) {
        mGoodsMsg.setText(name);
        // Strips any ¥ before adding one, so "¥9.9" and "9.9" both show ¥9.9.
        mGoodsAmount.setText("¥" + amount.replaceAll("¥", ""));
    }

}
