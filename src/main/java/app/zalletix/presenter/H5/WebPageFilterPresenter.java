/*
 * Sorts each URL loaded in an H5 WebView into a WebPageBean page type, sends selected pages to
 * native screens, and decides what the back action does. setWebPageParams runs first for every new
 * URL. It keeps a copy of the previous page, then sets the bean's type, filter URL and share and
 * scan flags. filterWebPageToNative and filterBargainProDeatilWebPage read that type and filter
 * URL, pull query parameters from it and start native activities. onFinish, shouldGoBack and
 * cancelPay route back presses to the order list, to pay result screens or to the OnGoBackListener
 * dialogs. loadOldView reloads the saved page unless the latest classification ended the H5 flow.
 */
package app.zalletix.presenter.H5;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;
import app.zalletix.sdk.pay.OrderPayHelper;
import app.zalletix.view.H5.WebTitleBar;
import app.zalletix.view.customer.ModifyPayPwdActivity;
import app.zalletix.view.customer.MyWalletActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import org.apache.http.util.EncodingUtils;

/**
 * One instance serves a sequence of pages in the same hosting activity, so oldWebPageBean and
 * isFinishH5 carry over from one setWebPageParams call to the next.
 */
public class WebPageFilterPresenter {
    /**
     * Every marker below is matched with String.contains against the whole URL, path and query
     * alike, and the order of the else-if chain in setWebPageParams decides which marker wins.
     */
    public static final String ARTICLE_DETAIL = "articleDetail";
    public static final String NOTICE_DETAIL = "announcementDetail";
    public static final String DYNAMIC_DETAIL = "dynamicDetail";
    /**
     * The trailing question mark means only a home path followed by a query matches, for example
     * ".../home?storeId=3" but not ".../homepage".
     */
    public static final String HOME_SHOP = "home?";
    /**
     * Serves both as a URL marker and as the query key that startLiveShowPage reads the live id
     * from.
     */
    public static final String LIVE_ID = "liveId";

    /**
     * Maps to the same WEB_LIVE_SHOW type as LIVE_ID, and it is tested first.
     */
    public static final String LIVE_SHOW = "liveRoom";

    //商品详情
    public static final String PRODUCT_DETAIL = "businessItemDetail";


    /**
     * Private markers used only by setWebPageParams; no native page is started for them.
     */
    private static final String ITEM_STORE_LIST = "tmallStoreList";
    private static final String MAP_DETAIL = "goToMap";
    public static final String MY_INTEGRAL ="myIntegral";
    public static final String MY_WALLET ="personWallet";

    /**
     * Each order marker below is tested only on site URLs, except where setWebPageParams says
     * otherwise.
     */
    public static final String ORDER_TRADE_DETAIL = "tradeDetail";
    public static final String ORDER_CHECK = "pay/orderCheck?";
    public static final String EAT_ORDER_CHECK = "cateringOrderCheck";
    public static final String ORDER_PAY = "pay/payOrder?";
    public static final String ORDER_REQUEST_REFUND = "requestRefend?";
    /**
     * The leading slash requires the marker to start a path segment, so "/paySuccess?" matches
     * ".../order/paySuccess?tradeId=9".
     */
    public static final String ORDER_PAY_SUCCESS = "/paySuccess?";
    public static final String ORDER_PAY_FAILED = "/payFailed?";
    /**
     * Shares the WEB_ORDER_PAY type with ORDER_PAY; either one is enough.
     */
    public static final String ORDER_WX_PAY = "/genOrder?";
    public static final String ORDER_NET_BANK_PAY = "/bank";
    public static final String ORDER_UNION_BANK_PAY = "pay/unionForCustoms/pay";

    /**
     * Its branch also sets isFinishH5, which stops loadOldView from reloading the previous page.
     */
    public static final String PAY_MEMBER_SUCCESS = "pay/payMemberSuccess";


    public static final String ORDER_LAKALA_PAY = "/lakala";
    /**
     * A host name rather than a path. It is matched without the site check, and only when the
     * configured business id equals the number in the setWebPageParams condition.
     */
    public static final String ALI_PAY = "mclient.alipay.com";

    //购物车中心
    public static final String SHOP_CART = "shopCart";
    /**
     * Shopping-cart checkout. It maps to WEB_ORDER_CHECK like the other order-check markers.
     */
    public static final String SHOP_CART_ORDER_CHECK = "pay/tradeCheck?";

    //积分支付
    public static final String ORDER_PAY_BY_INTEGRAL = "pay/orderStyle";
    /**
     * Its page type is marked shareable.
     */
    public static final String INVITE_MEMBER = "paidMember/inviteMember";

    //钱包设置忘记密码
    public static final String WALLET_PAY_FORGET_PASSWORD = "toPayPassword";

    //微页面返回拦线
    public static final String TEMPLATE_HOME = "templateId";

    //卡片
    public static final String CARD_DETAIL = "cardDetail?";
    /**
     * Tested after the HOME_SHOP branch, so a card checkout URL that also contains "home?" is
     * classified by the home branch instead.
     */
    public static final String CARD_ORDER_CHECK = "cardPay/cardOrderCheck?";
    /**
     * Read only inside the HOME_SHOP branch, after TEMPLATE_HOME and MEMBER_AREA. A home URL that
     * carries both templateId and fromType=6 therefore becomes a template page.
     */
    public static final String CARD_AREA = "fromType=6";
    //限时惠
    public static final String DISCOUNT_PAGE = "easyPromotionItemPackage";
    //成团有奖
    public static final String EASY_PROMOTION_GROUP = "easyPromotionGroup?";
    //砍价列表
    public static final String EASY_PROMOTION_BARGAIN = "easyPromotionBargain?";
    //砍价
    public static final String BARGAIN_DETAIL = "bargainDetail?";
    /**
     * Also used at the top of setWebPageParams: when the page being left is a bargain item page,
     * the previous-page snapshot is not replaced.
     */
    public static final String BARGAIN_ITEM_DETAIL = "bargainItemDetail?";

    /**
     * Pages with this marker go to startNYuanActivity, which reads promotionNOptionalId.
     */
    public static final String EASY_PROMOTION_NOPTIONAL = "easyPromotionNOptionalDetail?";

    //会员卡
    public static final String MEMBER_AREA = "fromType=5";

    //二维码扫码中台
    public static final String CATERING_CUSTOM = "cateringCustom?";




    //lakala支付成功/失败
    public static final String LAKALA_PAY_SUCCESS = "ppayGate/tipPage.do";

    /**
     * Includes "?shelfId=", so a shelf URL only matches when shelfId is its first query parameter.
     */
    public static final String VR_SHELF="vr/getH5VRShelf?shelfId=";

    /**
     * Copy of the bean taken before the latest URL overwrote it. loadOldView reloads it. Before
     * the first setWebPageParams call it is an empty bean.
     */
    private WebPageBean oldWebPageBean = new WebPageBean();
    /**
     * Cleared on every setWebPageParams call and set back to true only by the PAY_MEMBER_SUCCESS
     * branch, so it reflects the latest URL only.
     */
    private boolean isFinishH5 = false;    //是否结束wbView
    /**
     * Optional. onFinish checks it for null before using it, and without it the non-back page
     * types do nothing on finish.
     */
    private OnGoBackListener onGoBackListener;

    /**
     * Checked at the start of startNativePayResult. When it reports a fast click, that method
     * returns before finishing the activity or opening any result screen.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    /**
     * Used for window flags, starting and finishing activities, preferences, and as the callback
     * context for the order-status request.
     */
    private BaseActivity baseActivity;

    public WebPageFilterPresenter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void setFinishH5(boolean finishH5) {
        isFinishH5 = finishH5;
    }

    public void setOnGoBackListener(OnGoBackListener onGoBackListener) {
        this.onGoBackListener = onGoBackListener;
    }

    /**
     * The incoming bean still holds the URL of the page being left, which is why the snapshot is
     * taken before its URL is replaced with the new one. Branches are tested top to bottom and the
     * first match wins; most also require isSiteUrl. The filter URL is never cleared here, and
     * several payment branches fill it only when it is empty. Example: a site URL
     * ".../home?templateId=7" enters the HOME_SHOP branch, becomes WEB_TEMPLATE, stores the URL as
     * the filter URL and is marked shareable.
     */
    public void setWebPageParams(WebPageBean webPageBean, String url) {

        // Leaving a bargain item detail page keeps the older snapshot. loadOldView then returns
        // past the bargain page to the page that opened it.
        if (!webPageBean.getWebPageUrl().contains("bargainItemStoreDetail?") &&
                !webPageBean.getWebPageUrl().contains(BARGAIN_ITEM_DETAIL)) {
            this.oldWebPageBean = webPageBean.clone();
        }

        // Reset before classifying so that only the PAY_MEMBER_SUCCESS branch below can end the H5
        // flow for this URL.
        setFinishH5(false);
        webPageBean.setWebPageUrl(url);
        // Read fresh on each call, so a change to the configured H5 base takes effect on the next
        // URL.
        String baseUrl = Constants.getLdyH5Url();
        //判断是不是点点站内的链接
        boolean isContains = isSiteUrl(url, baseUrl);

        // Both flags are cleared first, so after the call they reflect only the branch chosen for
        // this URL.
        webPageBean.setSharePage(false);
        webPageBean.setScanPage(false);
        // Tested before every other marker. A site URL containing personWallet anywhere becomes
        // the wallet page even if it also carries another marker.
        if (url.contains(MY_WALLET)&&isContains){//我的钱包
            webPageBean.setFilterPageUrl(url);
            webPageBean.setWebPageType(WebPageBean.WEB_WALLET);
        }
        else if (url.contains(ARTICLE_DETAIL) && isContains) { //文章分享统计
            webPageBean.setWebPageType(WebPageBean.WEB_ARTICLE_PAGE);
            webPageBean.setSharePage(true);
        } else if (url.contains(NOTICE_DETAIL) && isContains) { //公告分享统计
            // Unlike articles, notices are not marked shareable.
            webPageBean.setWebPageType(WebPageBean.WEB_NOTICE_PAGE);
        } else if (url.contains(HOME_SHOP) && isContains) { //店铺二维码 //立即点餐
            if (url.contains(TEMPLATE_HOME)) { //微页面
                webPageBean.setFilterPageUrl(url);
                webPageBean.setWebPageType(WebPageBean.WEB_TEMPLATE);
            }else if (url.contains(MEMBER_AREA) && isContains) { //会员卡
                webPageBean.setShowLoading(false);
                webPageBean.setWebPageType(WebPageBean.WEB_MEMBER_AREA);
            }else if (url.contains(CARD_AREA) && isContains) { //卡中心
                webPageBean.setFilterPageUrl(url);
                webPageBean.setWebPageType(WebPageBean.WEB_CARD_AREA);
            }else {
                webPageBean.setWebPageType(WebPageBean.WEB_HOME_SHOP_PAGE);
            }
            // Runs after the inner chain, so every home sub-type is shareable, including template,
            // member and card pages.
            webPageBean.setSharePage(true);
        } else if (url.contains(DYNAMIC_DETAIL) && isContains) {
            //首页动态站内连接
            webPageBean.setWebPageType(WebPageBean.WEB_DYNAMIC_DETAIL);
            webPageBean.setSharePage(true);
        } else if (url.contains(ORDER_CHECK) && isContains) {
            // ORDER_CHECK, SHOP_CART_ORDER_CHECK, CARD_ORDER_CHECK and EAT_ORDER_CHECK all map to
            // WEB_ORDER_CHECK. On finish, onFinish turns that type into onShowCancelOrder.
            webPageBean.setWebPageType(WebPageBean.WEB_ORDER_CHECK);
        } else if (url.contains(SHOP_CART_ORDER_CHECK) && isContains) {
            webPageBean.setWebPageType(WebPageBean.WEB_ORDER_CHECK);
        } else if ((url.contains(ORDER_WX_PAY) || url.contains(ORDER_PAY)) && isContains) {
            // No filter URL is stored here, so filterWebPageToNative does not open a native screen
            // for this type.
            webPageBean.setWebPageType(WebPageBean.WEB_ORDER_PAY);
        } else if (url.contains(ORDER_TRADE_DETAIL) && isContains) {
            webPageBean.setWebPageType(WebPageBean.WEB_ORDER_DETAIL);
        } else if (url.contains(ORDER_REQUEST_REFUND) && isContains) {
            webPageBean.setWebPageType(WebPageBean.WEB_APPLY_REFUND);
        } else if (url.contains(ORDER_PAY_SUCCESS) && isContains) {
            //充值和购买产品一同说明
            if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())){
                // Filled only when empty. If an earlier payment page on this bean already stored
                // its URL, that URL is kept, and startNativePayResult reads tradeId and tradeNo
                // from it instead of from the result URL.
                webPageBean.setFilterPageUrl(url);
            }
            webPageBean.setWebPageType(WebPageBean.WEB_ORDER_PAY_SUCCESS);
        } else if (url.contains(ORDER_PAY_FAILED) && isContains) {
            if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())){
                webPageBean.setFilterPageUrl(url);
            }
            webPageBean.setWebPageType(WebPageBean.WEB_ORDER_PAY_FAILED);
        } else if (url.contains(MAP_DETAIL) && isContains) {
            webPageBean.setWebPageType(WebPageBean.WEB_GO_TO_MAP);
        } else if (url.contains(ITEM_STORE_LIST) && isContains) {
            webPageBean.setWebPageType(WebPageBean.WEB_STORE_LIST);
        } else if (url.contains(SHOP_CART) && isContains) {
            webPageBean.setWebPageType(WebPageBean.WEB_SHOPPING_CART);
            // Always overwrites the filter URL, so startShoppingCart reads tmallShopId and storeId
            // from this exact URL.
            webPageBean.setFilterPageUrl(url);
        } else if (url.contains(ORDER_LAKALA_PAY) && isContains) {
            /**
             * 拉卡拉支付
             * */
            if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())){
                webPageBean.setFilterPageUrl(url);
            }
            // The stored URL later supplies tradeId and tradeNo when cancelPay sends this type to
            // startNativePayResult.
            webPageBean.setWebPageType(WebPageBean.WEB_LAKALA_PAY_PAGE);

        } else if (url.contains(ORDER_NET_BANK_PAY) && isContains) {
            /**
             * 网银支付
             * */
            if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())){
                webPageBean.setFilterPageUrl(url);
            }
            // onFinish reads tradeId from this stored URL to ask the server for the order status.
            webPageBean.setWebPageType(WebPageBean.WEB_NET_BANK_PAY_PAGE);
        } else if (url.contains(ORDER_UNION_BANK_PAY) && isContains) {
            /**
             * 银联支付
             * */
            if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())){
                webPageBean.setFilterPageUrl(url);
            }
            // Handled like the net-bank page in both onFinish and cancelPay.
            webPageBean.setWebPageType(WebPageBean.WEB_UNION_BANK_PAY_PAGE);
        } else if (url.contains(PRODUCT_DETAIL) && isContains) {
            webPageBean.setFilterPageUrl(url);
            // Always overwrites the filter URL, so a product link replaces any earlier stored URL
            // and filterWebPageToNative opens the native goods detail.
            webPageBean.setWebPageType(WebPageBean.WEB_PRODUCT_DETAIL);
        } else if (url.contains(ORDER_PAY_BY_INTEGRAL) && isContains) {
            /**
             * 积分支付
             * */
            if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())){
                webPageBean.setFilterPageUrl(url);
            }
            // The VR shelf check that follows reads the bean's URL, which now holds the new URL.
            // That branch only appends the common parameters and leaves type and filter URL as
            // they were.
            webPageBean.setWebPageType(WebPageBean.WEB_INTEGRAL_PAY);
        } else if (isVrShelfPageFirstLoading(webPageBean)) {
            //url拼接公用参数
            webPageBean.setWebPageUrl(url+ H5UrlCommonParams.getCommonParam());

        } else if (url.contains(WALLET_PAY_FORGET_PASSWORD) && isContains) {
            webPageBean.setFilterPageUrl(url);
            webPageBean.setWebPageType(WebPageBean.WEB_WALLET_FORGET_PASSWORD);
        } else if (url.contains(LAKALA_PAY_SUCCESS)) {
            // Matched without the site check, so a gateway page on another host is still
            // recognised as a payment success.
            webPageBean.setWebPageType(WebPageBean.WEB_OTHER_PAY_SUCCESS);
        }
        else if (url.contains(DISCOUNT_PAGE) && isContains) {
            webPageBean.setFilterPageUrl(url);
            webPageBean.setWebPageType(WebPageBean.WEB_DISCOUNT_PAGE);
        }
        else if (url.contains(LIVE_SHOW) && isContains) {
            webPageBean.setFilterPageUrl(url);
            webPageBean.setWebPageType(WebPageBean.WEB_LIVE_SHOW);
        }
        else if (url.contains(LIVE_ID) && isContains) {
            webPageBean.setFilterPageUrl(url);
            webPageBean.setWebPageType(WebPageBean.WEB_LIVE_SHOW);
        }
        else if (url.contains(MY_INTEGRAL) && isContains) {
            //我的积分
            webPageBean.setFilterPageUrl(url);
            webPageBean.setWebPageType(WebPageBean.WEB_INTEGRAL);
        }else if (BaseParser.parseInt(Constants.getBusinessId()) == 15845 && url.contains(ALI_PAY)){
            //支付
            webPageBean.setWebPageType(WebPageBean.WEB_ALI_PAY_PAGE);
            // This branch is selected purely by the business id and the host marker. It does not
            // require a site URL.
            webPageBean.setSharePage(false);
        }else if (url.contains(PAY_MEMBER_SUCCESS) && isContains){
            //支付成功
            if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())){
                webPageBean.setFilterPageUrl(url);
            }
            webPageBean.setWebPageType(WebPageBean.WEB_MEMBER_PAY_SUCCESS);
            // Ends the H5 flow: loadOldView will not reload the page that preceded the member
            // payment.
            setFinishH5(true);
        } else if (url.contains(INVITE_MEMBER) && isContains) { //付费会员邀请
            webPageBean.setWebPageType(WebPageBean.WEB_INVITE_MEMBER);
            webPageBean.setSharePage(true);
        }
        else if (url.contains(CARD_ORDER_CHECK) && isContains) { //卡订单确认
            // Shares WEB_ORDER_CHECK with the other checkout markers, so back shows the
            // cancel-order prompt.
            webPageBean.setWebPageType(WebPageBean.WEB_ORDER_CHECK);
        }
        else if (url.contains(CARD_DETAIL) && isContains) {
            //卡详情置
            webPageBean.setFilterPageUrl(url);
            // startCardDetail later reads cardId from this stored URL.
            webPageBean.setWebPageType(WebPageBean.WEB_CARD_DETAIL);
        }else if (url.contains(EASY_PROMOTION_GROUP) && isContains) {
            //成团有奖
            webPageBean.setFilterPageUrl(url);
            webPageBean.setWebPageType(WebPageBean.WEB_EASY_PROMOTION_GROUP);
        }else if (url.contains(EASY_PROMOTION_BARGAIN) && isContains) {
            //砍价列表
            webPageBean.setFilterPageUrl(url);
            // startBusinessBargainList later reads bargainType from this stored URL.
            webPageBean.setWebPageType(WebPageBean.WEB_EASY_PROMOTION_BARGAIN);
        }else if (url.contains(BARGAIN_ITEM_DETAIL) && isContains){
            webPageBean.setFilterPageUrl(url);
            // filterWebPageToNative deliberately skips this type. Only
            // filterBargainProDeatilWebPage opens it, and only when it is given a non-empty
            // shopId.
            webPageBean.setWebPageType(WebPageBean.WEB_BARGAIN_ITEM_DETAIL);
        }else if (url.contains(BARGAIN_DETAIL) && isContains){
            //砍价
            webPageBean.setFilterPageUrl(url);
            webPageBean.setWebPageType(WebPageBean.WEB_BARGAIN_DETAIL);
        }else if (url.contains(EASY_PROMOTION_NOPTIONAL) && isContains){
            webPageBean.setFilterPageUrl(url);
            webPageBean.setWebPageType(WebPageBean.WEB_EASY_PROMOTION_NOPTIONAL);
        }else if (url.contains(EAT_ORDER_CHECK) && isContains){//立即点餐 订单确认
            webPageBean.setFilterPageUrl(url);
            webPageBean.setWebPageType(WebPageBean.WEB_ORDER_CHECK);
        }
        else if (url.contains(CATERING_CUSTOM) && isContains) { //扫一扫 中台
            webPageBean.setFilterPageUrl(url);
            // This is the only branch that sets the scan flag.
            webPageBean.setScanPage(true);
            webPageBean.setWebPageType(WebPageBean.CATERING_CUSTOM);
        }
        else if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())) {

            // Reached only when nothing matched and no filter URL is stored. If the bean still
            // carries a filter URL from an earlier page, the type from that earlier call is kept.
            // An off-site URL becomes WEB_SELF_CUSTOM_PAGE, which setOrientation shows full screen
            // with sensor rotation.
            if (isContains) {
                //web -- 自定义
                webPageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);
            } else {
                //非站内链接
                webPageBean.setWebPageType(WebPageBean.WEB_SELF_CUSTOM_PAGE);
                webPageBean.setSharePage(true);
            }

        }


    }

    /**
     * True for a site URL containing VR_SHELF that does not yet carry "app=1". It reads the URL
     * from the bean, so it must run after the bean's URL has been set.
     */
    public boolean isVrShelfPageFirstLoading(WebPageBean webPageBean) {
        String baseUrl = Constants.getLdyH5Url();
        String url = webPageBean.getWebPageUrl();
        return url.contains(VR_SHELF) && isSiteUrl(url, baseUrl) && !url.contains("app=1");
    }

    private static boolean isSiteUrl(String url, String baseUrl) {
        if (url == null || baseUrl == null) {
            return false;
        }
        Uri base = Uri.parse(baseUrl);
        String baseAuthority = base.getEncodedAuthority();
        if (StringUtils.isEmpty(baseAuthority)) {
            return url.startsWith(baseUrl);
        }
        Uri target = Uri.parse(url);
        if (!baseAuthority.equalsIgnoreCase(target.getEncodedAuthority())) {
            return false;
        }
        String basePath = base.getEncodedPath();
        String path = target.getEncodedPath();
        return StringUtils.isEmpty(basePath) || (path != null && path.startsWith(basePath));
    }

    /**
     * Keyed only on the page type set by setWebPageParams. External pages get the full-screen flag
     * and sensor rotation; every other type is forced back to portrait with the status bar
     * visible.
     */
    public void setOrientation(WebPageBean webPageBean, @NonNull WebTitleBar webTitleBar) {


        if (webPageBean.getWebPageType() == WebPageBean.WEB_SELF_CUSTOM_PAGE) {
            Window mWindow = baseActivity.getWindow();
            //隐藏状态栏
            mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            //全屏 & 随传感器旋转
            baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            Window mWindow = baseActivity.getWindow();
            //显示状态栏
            mWindow.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            //竖屏
            baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }

    //处理旧页面
    public void loadOldView(WebView webView) {
        // After a member payment success, isFinishH5 is true and nothing is reloaded. Otherwise
        // the snapshot is loaded again, as a POST with its stored key-value body if it was posted,
        // or as a plain GET.
        if (!this.isFinishH5) {
            //读取旧页面URL地址
            if (oldWebPageBean.isPost()) {
                webView.postUrl(oldWebPageBean.getWebPageUrl(), EncodingUtils.getBytes(oldWebPageBean.getPostKeyValue(), "BASE64"));
            } else {
                webView.loadUrl(oldWebPageBean.getWebPageUrl());
            }
        }
    }

    /**
     * Returns true only when a native screen was started. The caller can then stop the WebView
     * from loading the URL. An empty filter URL returns false whatever the type, and so does any
     * type without a branch, such as WEB_BARGAIN_ITEM_DETAIL or WEB_ORDER_CHECK. The pay result
     * and member pay success branches also finish the current activity.
     */
    public boolean filterWebPageToNative(WebPageBean webPageBean) {
        boolean isCheckedNativePage = false;
        if (!StringUtils.isEmpty(webPageBean.getFilterPageUrl())) {
            if (webPageBean.getWebPageType() == WebPageBean.WEB_ORDER_PAY_SUCCESS || webPageBean.getWebPageType() == WebPageBean.WEB_ORDER_PAY_FAILED) {
                startNativePayResult(webPageBean);
                isCheckedNativePage = true;
            } else if (webPageBean.getWebPageType() == WebPageBean.WEB_PRODUCT_DETAIL) { //商品详情
                startProductDetail(webPageBean);
                isCheckedNativePage = true;
            } else if (webPageBean.getWebPageType() == WebPageBean.WEB_SHOPPING_CART) { //购物车
                startShoppingCart(webPageBean);
                isCheckedNativePage = true;
            } else if (webPageBean.getWebPageType() == WebPageBean.WEB_WALLET_FORGET_PASSWORD) {
                startWalletForgetPwd();
                isCheckedNativePage = true;
            }  else if (webPageBean.getWebPageType() == WebPageBean.WEB_DISCOUNT_PAGE) {
                startNativeDiscountPage(webPageBean);
                isCheckedNativePage = true;
            } else if (webPageBean.getWebPageType() == WebPageBean.WEB_LIVE_SHOW) {
                startLiveShowPage(webPageBean);
                isCheckedNativePage = true;
            }
            else if (webPageBean.getWebPageType() == WebPageBean.WEB_TEMPLATE) { //微页面
                startCustomPage(webPageBean);
                isCheckedNativePage = true;
            }           else if (webPageBean.getWebPageType() == WebPageBean.WEB_INTEGRAL) {//我的积分
                startIntegralParadise(webPageBean);
                isCheckedNativePage = true;
            }
            else if (webPageBean.getWebPageType() == WebPageBean.WEB_WALLET) {//我的钱包
                startMyWallet(webPageBean);
                isCheckedNativePage = true;
            }
            else if (webPageBean.getWebPageType() == WebPageBean.WEB_MEMBER_PAY_SUCCESS) { //支付成功页面
                startPayVipSuccess(webPageBean);
                isCheckedNativePage = true;
            }
            else if (webPageBean.getWebPageType() == WebPageBean.WEB_CARD_DETAIL) { //卡详情页
                startCardDetail(webPageBean);
                isCheckedNativePage = true;
            }
            else if (webPageBean.getWebPageType() == WebPageBean.WEB_CARD_AREA) { //卡中心
                startCardArea();
                isCheckedNativePage = true;
            }
            else if (webPageBean.getWebPageType() == WebPageBean.WEB_EASY_PROMOTION_GROUP) { //成团有奖
                startGroupOn(webPageBean);
                isCheckedNativePage = true;
            }else if (webPageBean.getWebPageType() == WebPageBean.WEB_EASY_PROMOTION_BARGAIN) { //砍价列表
                startBusinessBargainList(webPageBean);
                isCheckedNativePage = true;
            }else if (webPageBean.getWebPageType() == WebPageBean.WEB_BARGAIN_ITEM_DETAIL){
                //砍价商品详情由 filterBargainProDeatilWebPage 处理
            }else if(webPageBean.getWebPageType() == WebPageBean.WEB_BARGAIN_DETAIL){
                //进入我的砍价
                startCustomerBargainDetail(webPageBean);
                isCheckedNativePage = true;
            }else if(webPageBean.getWebPageType() == WebPageBean.WEB_EASY_PROMOTION_NOPTIONAL){
                //N元任选
                startNYuanActivity(webPageBean);
                isCheckedNativePage = true;
            }
        }
        return isCheckedNativePage;
    }

    /**
     * Needs three things: a stored filter URL, a non-empty shopId, and the WEB_BARGAIN_ITEM_DETAIL
     * type. Callers use it alongside filterWebPageToNative, which ignores that type.
     */
    public boolean filterBargainProDeatilWebPage(WebPageBean webPageBean,String shopId) {
        boolean isCheckedNativePage = !StringUtils.isEmpty(webPageBean.getFilterPageUrl()) && !StringUtils.isEmpty(shopId)
                && webPageBean.getWebPageType() == WebPageBean.WEB_BARGAIN_ITEM_DETAIL;
        if (isCheckedNativePage) { //砍价商品详情
            startBargainProDeatilActivity(webPageBean,shopId);
            return true;
        } else {
            return false;
        }
    }

    //微页面
    private void startCustomPage(WebPageBean webPageBean) {
        // When parentTemplateId is present, the two ids are passed in swapped order. For
        // "templateId=7&parentTemplateId=3" the call receives ("3", "7"); with no parent it
        // receives ("7", absent value).
        String url = webPageBean.getFilterPageUrl();
        String id1 = "", id2 = "";
        id1 = Uri.parse(url).getQueryParameter(TEMPLATE_HOME);
        id2 = Uri.parse(url).getQueryParameter("parentTemplateId");
        if (StringUtils.isEmpty(id2)) {
            UIHelper.startCustomPage(baseActivity, id1, id2);
        } else {
            UIHelper.startCustomPage(baseActivity, id2, id1);
        }

    }
    /**
     * The bean is not read; the wallet screen opens without parameters.
     */
    private void startMyWallet(WebPageBean webPageBean) {
        baseActivity.startActivity(new Intent(baseActivity, MyWalletActivity.class),false);
    }

    /**
     * The bean is not read; the integral screen opens without parameters.
     */
    private void startIntegralParadise(WebPageBean webPageBean) {
        baseActivity.startActivity(new Intent(baseActivity, IntegralParadiseActivity.class),false);
    }


    //直播
    private void startLiveShowPage(WebPageBean webPageBean) {
        // getQueryParameter throws on an opaque URI, hence the catch. An absent liveId yields null
        // rather than the empty default.
        String url = webPageBean.getFilterPageUrl();
        String id = "";
        try {
            id = Uri.parse(url).getQueryParameter(LIVE_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new LiveShowPlayPresenter is created on each call. It fetches the live info itself
        // rather than this class starting an activity.
        LiveShowPlayPresenter liveShowHelper = new LiveShowPlayPresenter
                (baseActivity);
       liveShowHelper.getLiveInfo(id,true);
    }

    /**
     * Reads promotionId and passes its parsed integer to the one-offer page.
     */
    private void startNativeDiscountPage(WebPageBean webPageBean) {
        String url = webPageBean.getFilterPageUrl();
        String id = "";
        try {
            id = Uri.parse(url).getQueryParameter("promotionId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        UIHelper.startOneOfferPage(baseActivity, BaseParser.parseInt(id));
    }



    /**
     * Besides opening the password screen, it sets REFRESH_WEB_VIEW so the web page is reloaded
     * when the user returns.
     */
    private void startWalletForgetPwd() {
        Intent intent = new Intent(baseActivity, ModifyPayPwdActivity.class);
        baseActivity.startActivity(intent, false);
        //会刷新目标页面，防止跳转其他页面时，造成当前页面白屏
        PreferencesUtils.putBooleanPreferences(baseActivity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * Types 4, 6, 10, 16, 17, 18 and 28 do not navigate back directly. onFinish routes them through
     * the listener to a cancel dialog or a pay result.
     */
    public boolean shouldGoBack(WebPageBean webPageBean) {
        int type = webPageBean.getWebPageType();
        if (type == 6 || type == 10 || type == 16 || type == 17 || type ==4 || type == 18 || type == 28) {
            return false;
        }
        return true;
    }

    /**
     * Types for which shouldGoBack is true go back immediately. All others are passed to the
     * listener's prompts, or to a server order-status check for the bank payment pages.
     */
    public void onFinish(WebPageBean webPageBean) {
        //根据页面类型处理返回
        int webPageType = webPageBean.getWebPageType();
        if (shouldGoBack(webPageBean)) {
            //如果是订单支付成功
            if (webPageType == WebPageBean.WEB_ORDER_PAY_SUCCESS || webPageType == WebPageBean.WEB_ORDER_PAY) {
                // Order pay and pay success pages jump to the order list. The same tab index is
                // broadcast so that an order list that is already open switches to it.
                UIHelper.startOrderList(baseActivity, 2);
                BroadCastManager.sendOrderTabChange(baseActivity, 2);
                baseActivity.finishAnimation();
            } else {
                // The listener gets the first chance. If it returns true it has handled back
                // itself and the activity stays open.
                if (onGoBackListener == null || !onGoBackListener.onGoBack()) {

                    Intent intent = new Intent();
                    // Result code 5 with an empty intent tells the caller the H5 page was closed
                    // by back.
                    baseActivity.setResult(5, intent);
                    baseActivity.finishAnimation();//返回网页
                }

            }
            return;
        }
        // Without a listener, the non-back types do nothing here, and the activity stays open.
        if (onGoBackListener != null) {
            if (webPageType == WebPageBean.WEB_OTHER_PAY_SUCCESS) { //拉卡拉
                startNativePayResult(webPageBean);

            } else if(webPageType==WebPageBean.WEB_ORDER_CHECK){  //取消订单

                onGoBackListener.onShowCancelOrder();

            } else if (webPageType == WebPageBean.WEB_NET_BANK_PAY_PAGE || webPageType == WebPageBean.WEB_UNION_BANK_PAY_PAGE) { //网银/union 支付
                try {
                    // tradeId from the stored payment URL identifies the order. If it is still
                    // unpaid, the cancel-payment prompt is shown. Otherwise the type is switched
                    // to WEB_OTHER_PAY_SUCCESS, so startNativePayResult opens the success screen
                    // rather than the failure one.
                    String orderId = Uri.parse(webPageBean.getFilterPageUrl()).getQueryParameter("tradeId");
                    RequestApi.getInstance().GetOrderStatusByOrderId(Constants.getCustomerId(), BaseParser.parseInt(orderId), new StandardCallback(baseActivity) {
                        @Override
                        public void onResult(BaseAnalysis analysis) throws Exception {
                            /**
                             * 订单状态说明: 1表示待付款,其他表示已付款
                             */
                            if (analysis.getIntFromResult("orderStatus") == StringConstantUtils.ORDER_STATUS_TO_PAY) {
                                onGoBackListener.onShowCancelPay();
                            } else {
                                webPageBean.setWebPageType(WebPageBean.WEB_OTHER_PAY_SUCCESS);
                                startNativePayResult(webPageBean);
                            }
                        }

                        @Override
                        public void onError(int type) {
                            // A failed status request closes the page rather than leaving the user
                            // on the payment page.
                            baseActivity.finishAnimation();
                        }
                    });
                } catch (Exception e) {
                    // Covers URL parsing or request setup failing before any callback runs; the
                    // page is closed in that case too.
                    e.printStackTrace();
                    baseActivity.finishAnimation();
                }

            } else {
                // Every remaining non-back type, including the lakala page, shows the
                // cancel-payment prompt.
                onGoBackListener.onShowCancelPay();
            }
        }
    }

    /**
     * Reads tmallShopId and storeId from the stored URL. An absent parameter is passed on as null,
     * and a parse failure leaves the empty default.
     */
    private void startShoppingCart(WebPageBean webPageBean) {
        String webPageUrl = webPageBean.getFilterPageUrl();
        String businessId = "";
        String storeId = "";
        try {
            businessId = Uri.parse(webPageUrl).getQueryParameter("tmallShopId");
            storeId = Uri.parse(webPageUrl).getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Debug.d("webPageUrl-filter:" + webPageUrl + " -- businessId:" + businessId + " -- storeId:" + storeId);
        UIHelper.startShoppingCart(baseActivity, businessId, storeId);
        //会刷新目标页面，防止跳转其他页面时，造成当前页面白屏
        PreferencesUtils.putBooleanPreferences(baseActivity, "REFRESH_WEB_VIEW", true);
    }


    /**
     * Reads businessItemId and storeId. Like the other native launchers, it sets REFRESH_WEB_VIEW
     * so the web page reloads when the user comes back.
     */
    private void startProductDetail(WebPageBean webPageBean) {
        String webPageUrl = webPageBean.getFilterPageUrl();
        String itemId = "";
        String storeId = "";
        try {
            itemId = Uri.parse(webPageUrl).getQueryParameter("businessItemId");
            storeId = Uri.parse(webPageUrl).getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Debug.d("webPageUrl-filter:" + webPageUrl + " -- itemId:" + itemId + " -- storeId:" + storeId);
        UIHelper.startGoodsDetail(baseActivity, itemId, storeId);
        PreferencesUtils.putBooleanPreferences(baseActivity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * Both ids come from the stored filter URL, not the current one. The order bean carries
     * tradeId as tid and tradeNo as the trade id used by the failure screen.
     */
    private void startNativePayResult(WebPageBean webPageBean) {

        if (fastClickAvoider.isFastClick()) {
            return;
        }

        String orderId = "", orderNo = "";
        String webPageUrl = webPageBean.getFilterPageUrl();
        try {
            orderId = Uri.parse(webPageUrl)
                    .getQueryParameter("tradeId");
            orderNo = Uri.parse(webPageUrl)
                    .getQueryParameter("tradeNo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Debug.d("webPageUrl-filter:" + webPageBean.getFilterPageUrl() + " -- orderId:" + orderId + "-- orderNo:" + orderNo);
        OrderBean order = new OrderBean();
        order.setTid(orderId);
        order.setTaobaoTradeId(orderNo);
        // The H5 page is finished before the result screen starts, so back from the result does
        // not return to the payment page.
        baseActivity.finishAnimation();
        // Only these two types count as success. The failed page and the lakala, net-bank and
        // union pages reached through cancelPay all open the payment failure screen.
        if (webPageBean.getWebPageType() == WebPageBean.WEB_ORDER_PAY_SUCCESS || webPageBean.getWebPageType() == WebPageBean.WEB_OTHER_PAY_SUCCESS) {
            UIHelper.startPaySucceed(baseActivity, orderNo, 0, true);
        } else {
            OrderPayHelper.payFail(baseActivity, order);
        }
    }

    /**
     * The three gateway page types go through startNativePayResult and end on the failure screen.
     * Any other type closes the page, opens the order list and refreshes two order lists by
     * broadcast.
     */
    public void cancelPay(WebPageBean webPageBean) {
        if (webPageBean.getWebPageType() == WebPageBean.WEB_LAKALA_PAY_PAGE) { //拉卡拉支付
            startNativePayResult(webPageBean);
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_NET_BANK_PAY_PAGE) { //网银支付
            startNativePayResult(webPageBean);
        } else if (webPageBean.getWebPageType() == WebPageBean.WEB_UNION_BANK_PAY_PAGE) { //union支付
            startNativePayResult(webPageBean);
        } else {
            baseActivity.finishAnimation();
            UIHelper.startOrderList(baseActivity, 1);
            BroadCastManager.sendRefreshOrder(baseActivity, 0);
            BroadCastManager.sendRefreshOrder(baseActivity, 1);
        }
    }

    /**
     * The catch also covers finishAnimation, so a failure to parse tradeNo leaves the page open
     * and starts nothing.
     */
    private void startPayVipSuccess(WebPageBean webPageBean) {
        try {
            String orderNo = Uri.parse(webPageBean.getFilterPageUrl()).getQueryParameter("tradeNo");

            baseActivity.finishAnimation();
            UIHelper.goPayVipSuccess(baseActivity, orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * storeId is read only for the debug log; the card detail screen receives just cardId.
     */
    private void startCardDetail(WebPageBean webPageBean) {
        String webPageUrl = webPageBean.getFilterPageUrl();
        String cardId = "";
        String storeId = "";
        try {
            cardId = Uri.parse(webPageUrl).getQueryParameter("cardId");
            storeId = Uri.parse(webPageUrl).getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Debug.d("webPageUrl-filter:" + webPageUrl + " -- cardId:" + cardId + " -- storeId:" + storeId);
        UIHelper.goCardDetail(baseActivity, cardId);
        PreferencesUtils.putBooleanPreferences(baseActivity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * groupType "1" maps to "11". Any other value, including an absent one, maps to "40".
     */
    private void startGroupOn(WebPageBean webPageBean) {
        String webPageUrl = webPageBean.getFilterPageUrl();
        String groupType = "";
        try {
            groupType = Uri.parse(webPageUrl).getQueryParameter("groupType");
        } catch (Exception e) {
            e.printStackTrace();
        }

        UIHelper.goGroupOnActivity(baseActivity, "1".equals(groupType)?"11":"40");
        PreferencesUtils.putBooleanPreferences(baseActivity, "REFRESH_WEB_VIEW", true);
    }

    private void startCardArea() {
        UIHelper.goCardArea(baseActivity);
    }

    /**
     * bargainType "1" maps to "41". Any other value, including an absent one, maps to "42". The
     * third argument is always empty.
     */
    private void startBusinessBargainList(WebPageBean webPageBean) {
        String webPageUrl = webPageBean.getFilterPageUrl();
        String type = "";
        try {
            type = Uri.parse(webPageUrl).getQueryParameter("bargainType");
        } catch (Exception e) {
            e.printStackTrace();
        }

        UIHelper.goBusinessBargainList(baseActivity, "1".equals(type)?"41":"42","");
        PreferencesUtils.putBooleanPreferences(baseActivity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * platform and createCustomerId are always passed as empty strings. Only bargainId comes from
     * the URL.
     */
    private void startBargainProDeatilActivity(WebPageBean webPageBean,String shopId) {
        String webPageUrl = webPageBean.getFilterPageUrl();
        String bargainId = "";
        String platform = "";
        String createCustomerId = "";
        try {
            bargainId = Uri.parse(webPageUrl).getQueryParameter("bargainId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        UIHelper.goBargainProDeatilActivity(baseActivity,shopId,bargainId,platform,createCustomerId);
    }

    /**
     * Passes myBargainId, or null if the URL lacks it, to the customer bargain detail screen.
     */
    private void startCustomerBargainDetail(WebPageBean webPageBean) {
        String webPageUrl = webPageBean.getFilterPageUrl();
        String myBargainId = "";
        try {
            myBargainId = Uri.parse(webPageUrl).getQueryParameter("myBargainId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        UIHelper.goCustomerBargainDetail(baseActivity,myBargainId);
    }

    /**
     * Passes promotionNOptionalId, or null if the URL lacks it, to the N-yuan screen.
     */
    private void startNYuanActivity(WebPageBean webPageBean) {
        String webPageUrl = webPageBean.getFilterPageUrl();
        String promotionNOptionalId = "";
        try {
            promotionNOptionalId = Uri.parse(webPageUrl).getQueryParameter("promotionNOptionalId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        UIHelper.goNYuanActivity(baseActivity,promotionNOptionalId);
    }

    /**
     * True for the home shop, article, dynamic detail and wallet-forget-password types.
     */
    public boolean isRefreshWeb(WebPageBean webPageBean) {
        return webPageBean.getWebPageType() == WebPageBean.WEB_HOME_SHOP_PAGE
                || webPageBean.getWebPageType() == WebPageBean.WEB_ARTICLE_PAGE
                || webPageBean.getWebPageType() == WebPageBean.WEB_DYNAMIC_DETAIL
                || webPageBean.getWebPageType() == WebPageBean.WEB_WALLET_FORGET_PASSWORD;
    }

    /**
     * Implemented by the hosting screen. onGoBack returns true when it consumed the back press
     * itself. The other two are called by onFinish to show a cancel-order or cancel-payment
     * prompt.
     */
    public interface OnGoBackListener {
        boolean onGoBack();

        void onShowCancelOrder();

        /**
         * 用户取消支付
         */
        void onShowCancelPay();
    }
}
