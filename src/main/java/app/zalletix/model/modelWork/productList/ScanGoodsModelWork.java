/*
 * Turns one scanned string into a single action: opening a custom page, a coupon page or a web
 * page, or running a server lookup for a product, a table or a bar code. setAnalysis classifies
 * the text by the query pieces that getParamsFromUrl finds, then calls one private request method.
 * Each request callback reports to the OnScanResultListener with one TYPE_ constant, and in normal
 * mode some callbacks also open the goods detail screen. The setters only affect a scan if they
 * run before setAnalysis. The constructor that takes captureData parses at once, so mType stays 0
 * (TYPE_MODEL_NORMAL) and the setters come too late for that scan.
 */
package app.zalletix.model.modelWork.productList;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.event.ScanEatEvent;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.scan.ShopItem;
import app.zalletix.presenter.H5.WebPageHandlePresenter;

import com.sylarix.androidframe.common.baseData.ArrayUtils;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ScanGoodsModelWork {
    private static final String TAG = "ScanGoodsModelWork";
    private Context context;

    //来源楼店信息
    private    String mCateringStoreId = "0";
    //是否允许楼店扫码购
    private boolean mIsCarteringItemSupportScanBuy = false;
    /**
     * Used only in scan-eat mode, where it replaces the storeNo read from a product-code URL; it
     * is null until setStoreNo runs.
     */
    private String mStoreNo;
    /**
     * Each request method reports under exactly one of these types. getUpdateItemDetail reports
     * TYPE_GET_STORENO and then chains into getItemInfoByQrCode, so a single scan can produce two
     * reports, the second typed TYPE_HAVE_STORENO.
     */
    public static final int TYPE_NO_STORENO = 0;
    public static final int TYPE_HAVE_STORENO = 1;
    public static final int TYPE_FROM_POS = 2;
    public static final int TYPE_FROM_CATERING = 3;
    public static final int TYPE_BAR_CODE = 4;
    public static final int TYPE_GET_STORENO = 5;

    private OnScanResultListener onScanResultListener;
    /**
     * Values for mType. Only TYPE_MODEL_NORMAL and TYPE_MODEL_SCAN_EAT are compared here, so any
     * other value takes the non-normal branches.
     */
    public static final int TYPE_MODEL_NORMAL = 0;
    public static final int TYPE_MODEL_SCAN_BUY = 1;
    public static final int TYPE_MODEL_SCAN_EAT = 2;
    private int mType;

    /**
     * Every failure caused by a network error arrives with a null BaseAnalysis. Server errors pass
     * the BaseAnalysis they received.
     */
    public interface OnScanResultListener {
        public void onCateringSuccess(BaseAnalysis baseAnalysis, int type);
        public void onCateringFail(BaseAnalysis baseAnalysis, int type);
    }

    /**
     * Does not parse anything; the caller must invoke setAnalysis afterwards, after any setters it
     * needs.
     */
    public ScanGoodsModelWork(Context context, int type, OnScanResultListener onScanResultListener) {
        this.context = context;
        this.mType = type;
        this.onScanResultListener = onScanResultListener;
    }

    /**
     * Parses immediately with mType left at 0, so a scan made this way always behaves as normal
     * mode.
     */
    public ScanGoodsModelWork(Context context,String captureData, OnScanResultListener onScanResultListener) {
        this.context = context;
        this.onScanResultListener = onScanResultListener;
        setAnalysis(captureData);
    }

    public void setCateringStoreId(String cateringStoreId) {
        this.mCateringStoreId = cateringStoreId;
    }

    public void setCarteringItemSupportScanBuy(boolean carteringItemSupportScanBuy) {
        mIsCarteringItemSupportScanBuy = carteringItemSupportScanBuy;
    }

    public void setStoreNo(String storeNo) {
        this.mStoreNo = storeNo;
    }


    /**
     * Null or empty input does nothing. The checks run in a fixed order: a link outside the H5
     * address, then couponId, businessItemId, productCode and tableNo, then any remaining link,
     * and finally a bare bar code. The first match wins, so a code that carries both couponId and
     * businessItemId opens the coupon page.
     */
    public void setAnalysis(String captureData) {
        if (!StringUtils.isEmpty(captureData)) {
            Debug.d("captureData:" + captureData);
            String webAddress = Constants.getLdyH5Url();
            boolean isS = isLdyH5Address(captureData, webAddress);
            // A link not under the H5 address, scheme ignored, goes to the custom page; a bare bar
            // code goes on to the bar-code lookup at the end.
            if (!isS && captureData.contains("http")) {
                //自定义二维码
                UIHelper.goCustomPage(context, captureData);
                return;
            }
            //优惠券id
            if (!StringUtils.isEmpty(getParamsFromUrl(captureData, "couponId="))) {
                String couponId = getParamsFromUrl(captureData, "couponId=");
                UIHelper.startScanCoupon(context, Constants.cust.getBusinessId(), couponId);
                return;
            }
            // Example: "<H5 address>/item?businessItemId=12&storeNo=A1" splits into two pieces,
            // giving pId "12" and storeNo "A1", and is routed to getItemInfoByQrCode.
            String pId = getParamsFromUrl(captureData, "businessItemId=");
            String productCode = getParamsFromUrl(captureData, "productCode=");
            String deskNo = getParamsFromUrl(captureData, "tableNo=");
            String storeNo;
            if (!StringUtils.isEmpty(pId)) {
                //商品二维码包括老版本二维码,带店信息、不带店信息的
                storeNo = getParamsFromUrl(captureData, "storeNo=");
                // A product code without storeNo falls back to storeId "0" and to the current
                // customer id when those parameters are also absent.
                if (StringUtils.isEmpty(storeNo)) {
                    String storeId = getParamsFromUrl(captureData, "storeId=");
                    String customerId = getParamsFromUrl(captureData, "customerId=");
                    if (StringUtils.isEmpty(storeId)) {
                        storeId = "0";
                    }
                    if (StringUtils.isEmpty(customerId)) {
                        customerId = String.valueOf(Constants.getCustomerId());
                    }
                    // Normal mode fetches the item and opens its detail screen. Other modes first
                    // fetch updated item detail, which supplies the store number for a second
                    // lookup by QR code.
                    if (mType == TYPE_MODEL_NORMAL) {
                        getTwoCodeData(pId, storeId, customerId);
                    } else {
                        // The location comes from the app context; stock type is fixed at "0" and
                        // the service price is left empty.
                        getUpdateItemDetail(customerId, pId, App.getContext().customerLng, App.getContext().customerLat, "0", "");
                    }
                } else {
                    getItemInfoByQrCode(pId, storeNo);
                }
            } else if (!StringUtils.isEmpty(productCode)) {
                //productCode
                storeNo = getParamsFromUrl(captureData, "storeNo=");
                String cateringId = "";
                // In scan-eat mode the URL's storeNo is discarded in favour of mStoreNo, and the
                // catering store id is attached. Other modes send an empty catering id.
                if (mType == TYPE_MODEL_SCAN_EAT) {
                    //楼店信息
                    storeNo = mStoreNo;
                    cateringId = mCateringStoreId;
                }
                getItemInfoByProductCode(productCode, storeNo, cateringId);
            } else if (!StringUtils.isEmpty(deskNo)) {
                //桌号
                storeNo = getParamsFromUrl(captureData, "storeNo=");
                getCateringInfoByTableQrCode(storeNo, deskNo);
            } else if (captureData.contains("http")) {
                WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
                WebPageBean webPageBean = new WebPageBean();
                // The rewrite happens only when the scanned text contains the H5 address with its
                // scheme as well. A link that matched only after stripping the scheme is opened as
                // scanned.
                if (captureData.contains(Constants.getLdyH5Url())) {
                    // Records whether either agent parameter was present before the removals below
                    // erase it.
                    boolean addHas = false;
                    if (captureData.contains("easyAgentId") || captureData.contains("shareAgentId")) {
                        addHas = true;
                    }
                    // Each name is removed twice, first with a leading "&" and then bare, so the
                    // parameter is also caught when it directly follows "?". Example:
                    // "x?a=1&shareAgentId=9" has nothing after the parameter and is cut to
                    // "x?a=1", which then becomes "x?a=1&app=1".
                    captureData = removeParams(captureData, "&shareAgentId");
                    captureData = removeParams(captureData, "shareAgentId");
                    captureData = removeParams(captureData, "&easyAgentId");
                    captureData = removeParams(captureData, "easyAgentId");
                    captureData = removeParams(captureData, "&guideId");
                    captureData = removeParams(captureData, "guideId");
                    if (!captureData.contains("?")) {
                        captureData += "?app=1";
                    } else {
                        captureData += "&app=1";
                    }
                    // Re-adds easyAgentId, set to the current customer id, only when an agent
                    // parameter had been present.
                    if (addHas) {
                        captureData += "&easyAgentId=" + Constants.getCustomerId();
                    }
                }
                webPageBean.setWebPageUrl(captureData);
                webPageHandlePresenter.startWebPage(webPageBean);
            } else {
                //条形码一维(扫码购)
                getBarCodeData(captureData,mCateringStoreId);
            }
        }
    }

    /**
     * 判断地址是否以H5地址开头（忽略http/https协议）
     */
    private boolean isLdyH5Address(String url, String webAddress) {
        String target = stripScheme(webAddress);
        String data = stripScheme(url);
        if (StringUtils.isEmpty(target) || !data.startsWith(target)) {
            return false;
        }
        // If the target itself ends in "/", the startsWith check has already proved that a path
        // boundary exists.
        if (target.endsWith("/") || data.length() == target.length()) {
            return true;
        }
        char next = data.charAt(target.length());
        return next == '/' || next == '?' || next == '#';
    }

    private String stripScheme(String url) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("http://")) {
            return url.substring("http://".length());
        }
        if (url.startsWith("https://")) {
            return url.substring("https://".length());
        }
        return url;
    }

    /**
     * 移除多余参数
     *
     * @param url 地址
     * @return
     */
    private String removeParams(String url, String removeParams) {
        // Finds the first occurrence of the name. The span from there up to the next "&" is
        // replaced by "&"; if no "&" follows, everything from the name onward is cut off. Matching
        // is by substring, so the name can also match inside a longer parameter name.
        if (url.contains(removeParams)) {
            int indexFirst = url.indexOf("&", url.indexOf(removeParams) + removeParams.length());
            if (indexFirst != -1) {
                String replaceStr = url.substring(url.indexOf(removeParams), indexFirst);
                url = url.replace(replaceStr, "&");
            } else {
                url = url.substring(0, url.indexOf(removeParams));
            }
        }
        return url;
    }

    /**
     * 获取更新产品信息
     *
     * @param customerId 用户id
     * @param pId        产品id
     * @param longitude  经度
     * @param latitude   纬度
     */
    private void getUpdateItemDetail(String customerId, String pId, double longitude, double latitude, String StockType, String BigServicePrice) {
        // On success it reports TYPE_GET_STORENO and then parses ProDetailBean. It then starts
        // getItemInfoByQrCode with the parsed localItemId and storeNo, which reports again under
        // its own type.
        RequestApi.getInstance().getUpdateItemDetail(customerId, pId, longitude, latitude, StockType, BigServicePrice, "", new StandardCallback(context, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                onScanResultListener.onCateringSuccess(analysis, TYPE_GET_STORENO);
                ProDetailBean proDetailModel = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ProDetailBean.class);
                getItemInfoByQrCode(proDetailModel.getLocalItemId(), proDetailModel.getStoreNo());
            }

            // A server error reaches the listener through the BaseAnalysis overload; this one
            // reports only a network failure, with a null BaseAnalysis.
            @Override
            public void onError(int state) {
                if (state == TYPE_VOLLEY_ERROR) {
                    onScanResultListener.onCateringFail(null, TYPE_GET_STORENO);
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                onScanResultListener.onCateringFail(baseAnalysis, TYPE_GET_STORENO);
            }
        });
    }

    /**
     * 获取商品信息
     *
     * @param businessItemId
     * @param storeNo
     */
    private void getItemInfoByQrCode(String businessItemId, String storeNo) {
        // The customer id is turned into text by concatenation. Only normal mode opens the detail
        // screen; other modes rely entirely on the listener.
        RequestApi.getInstance().getItemInfoByQrCode(""+Constants.getCustomerId(), businessItemId, storeNo, new StandardCallback(context, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                onScanResultListener.onCateringSuccess(analysis, TYPE_HAVE_STORENO);
                if (mType == TYPE_MODEL_NORMAL) {
                    String localItemId = analysis.getStringFromResult("localItemId");
                    String storeId = analysis.getStringFromResult("storeId");
                    UIHelper.startGoodsDetail(context, localItemId, storeId);
                }
            }

            @Override
            public void onError(int state) {
                if (state == TYPE_VOLLEY_ERROR) {
                    onScanResultListener.onCateringFail(null, TYPE_HAVE_STORENO);
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                onScanResultListener.onCateringFail(baseAnalysis, TYPE_HAVE_STORENO);
            }
        });
    }

    /**
     * 根据商品编号扫描二维码
     *
     * @param billNo
     */
    private void getItemInfoByProductCode(String billNo, String storeNo, String catringStoreId) {
        // Same pattern as the QR lookup, but keyed by product code plus an optional catering store
        // id, and reported as TYPE_FROM_POS.
        RequestApi.getInstance().getItemInfoByProductCode(""+Constants.getCustomerId(), billNo, storeNo, catringStoreId, new StandardCallback(context, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                onScanResultListener.onCateringSuccess(analysis, TYPE_FROM_POS);
                if (mType == TYPE_MODEL_NORMAL) {
                    String localItemId = analysis.getStringFromResult("localItemId");
                    String storeId = analysis.getStringFromResult("storeId");
                    UIHelper.startGoodsDetail(context, localItemId, storeId);
                }
            }

            @Override
            public void onError(int state) {
                if (state == TYPE_VOLLEY_ERROR) {
                    onScanResultListener.onCateringFail(null, TYPE_FROM_POS);
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                onScanResultListener.onCateringFail(baseAnalysis, TYPE_FROM_POS);
            }
        });
    }

    /**
     * 根据桌号扫描二维码获取店铺信息
     *
     * @param deskNo
     */
    private void getCateringInfoByTableQrCode(String storeNo, final String deskNo) {
        // Success is not reported here. It is reported only after getAuthTokenInfo obtains a
        // token; if table management is off, the user sees a toast and the listener gets a failure
        // carrying this analysis.
        RequestApi.getInstance().getCateringInfoByTableQrCode(""+Constants.getCustomerId(), storeNo, deskNo, new StandardCallback(context, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                final String storeId = analysis.getStringFromResult("storeId");
                final String storeName = analysis.getStringFromResult("storeName");
                final String storeNo = analysis.getStringFromResult("storeNo");
                final String isOpenTableManage = analysis.getStringFromResult("isOpenTableManage");
                // Table management counts as enabled only when the parsed value equals 1.
                if (BaseParser.parseInt(isOpenTableManage) == 1) {
                    ShopItem shopItem = new ShopItem();
                    shopItem.setStoreId(storeId);
                    shopItem.setStoreName(storeName);
                    shopItem.setStoreNo(storeNo);
                    shopItem.setIsOpenTableManage(isOpenTableManage);
                    // The store is posted to EventBus before the token request, so subscribers
                    // receive it even if the token step later fails.
                    EventBus.getDefault().post(new ScanEatEvent(4).setShopItem(shopItem));
                    getAuthTokenInfo(storeId, storeName, storeNo, isOpenTableManage, deskNo);
                } else {
                    ToastUtil.showToast(context, "二维码无法识别，请联系身边店员");
                    onScanResultListener.onCateringFail(analysis, TYPE_FROM_CATERING);
                }
            }

            @Override
            public void onError(int state) {
                if (state == TYPE_VOLLEY_ERROR) {
                    onScanResultListener.onCateringFail(null, TYPE_FROM_CATERING);
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                onScanResultListener.onCateringFail(baseAnalysis, TYPE_FROM_CATERING);
            }
        });
    }

    /**
     * 获取扫码封面的token
     *
     * @param storeId
     * @param storeName
     * @param storeNo
     * @param isOpenTableManage
     */
    private void getAuthTokenInfo(final String storeId, final String storeName, final String storeNo, final String isOpenTableManage, final String deskNo) {
        // Once the token arrives, success is reported and the area screen opens with the store
        // fields and the table number from the scan. The screen also receives the customer's city
        // code and location, turned into text.
        RequestApi.getInstance().getAuthTokenInfo(new StandardCallback(context) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                String authToken = analysis.getStringFromResult("authToken");
                onScanResultListener.onCateringSuccess(analysis, TYPE_FROM_CATERING);
                UIHelper.goParishArea(context, storeId, storeName,storeNo ,isOpenTableManage, deskNo,
                        App.getContext().customerCityPhoneCode, String.valueOf(App.getContext().customerLat),
                        String.valueOf(App.getContext().customerLng), "", authToken ,mIsCarteringItemSupportScanBuy);
            }

            @Override
            public void onError(int state) {
                if (state == TYPE_VOLLEY_ERROR) {
                    onScanResultListener.onCateringFail(null, TYPE_FROM_CATERING);
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                onScanResultListener.onCateringFail(baseAnalysis, TYPE_FROM_CATERING);
            }
        });
    }

    /**
     * 获取url参数
     *
     * @param url
     * @param parasName
     * @return
     */
    private String getParamsFromUrl(String url, String parasName) {
        // Splits only on "&", so the first parameter, still joined to "path?", is also found
        // because matching uses contains. The first piece containing the name wins, and the rest
        // of that piece is returned. Example: "x?couponId=5&y=1" returns "5". Null is returned
        // when no piece matches.
        String[] userParams = url.split("&");
        if (!ArrayUtils.isEmpty(userParams)) {
            for (int i = 0; i < userParams.length; i++) {
                if (!StringUtils.isEmpty(userParams[i]) && userParams[i].contains(parasName)) {
                    return userParams[i].substring(userParams[i].indexOf(parasName) + parasName.length(), userParams[i].length());
                }
            }
        }
        return null;
    }

    /**
     * 获取二维码所扫描的商品数据
     *
     * @param localItemId
     * @param storeId
     * @param customerId
     */
    private void getTwoCodeData(final String localItemId, final String storeId, String customerId) {
        // A storeId of "0", including the default applied in setAnalysis, opens the detail screen
        // without a store id. Any other value is passed as its parsed integer in text form.
        final int storeIds = BaseParser.parseInt(storeId);
        RequestApi.getInstance().getItemInfo(customerId, localItemId, new StandardCallback(context, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                Debug.d(TAG, "ProductInfoBean GetItemInfo=" + analysis.getResult().toString());
                onScanResultListener.onCateringSuccess(analysis, TYPE_NO_STORENO);
                if (storeIds == 0) {
                    UIHelper.startGoodsDetail(context, localItemId);
                } else {
                    UIHelper.startGoodsDetail(context, localItemId, String.valueOf(storeIds));
                }
            }

            @Override
            public void onError(int state) {
                if (state == TYPE_VOLLEY_ERROR) {
                    onScanResultListener.onCateringFail(null, TYPE_NO_STORENO);
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                onScanResultListener.onCateringFail(baseAnalysis, TYPE_NO_STORENO);
            }
        });
    }


    /**
     * 获取条形码所扫的信息
     *
     * @param barCode 条码
     */
    private void getBarCodeData(String barCode,String lgStoreId) {
        // The detail screen opens in every mode, unlike the QR and product-code lookups, using the
        // localItemId returned by the server.
        RequestApi.getInstance().getItemInfoByBarCode(""+Constants.getCustomerId(), barCode,lgStoreId ,new StandardCallback(context, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                Debug.d(TAG, "ProductInfoBean GetItemInfoByBarCode=" + analysis.getResult().toString());
                onScanResultListener.onCateringSuccess(analysis, TYPE_BAR_CODE);
                String localItemId = analysis.getStringFromResult("localItemId");
                UIHelper.startGoodsDetail(context, localItemId);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                onScanResultListener.onCateringFail(baseAnalysis, TYPE_BAR_CODE);
            }

            @Override
            public void onError(int state) {
                if (state == TYPE_VOLLEY_ERROR) {
                    onScanResultListener.onCateringFail(null, TYPE_BAR_CODE);
                }
            }
        });
    }

    /**
     * The pattern also matches the empty string, so "" returns true. Only the ASCII digits 0 to 9
     * count as numeric.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

}
