/*
 * Describes one web page for the app to open. webPageType holds one of the numbered page-type
 * constants, and the other fields carry the URL, title, id, POST data and display flags such as
 * loading, store picker, share and scan. The setters write plain fields with no checks, so any int
 * can be stored as the type. clone makes an independent copy by calling every setter on a new
 * instance, and toString prints most fields for logging.
 */
package app.zalletix.model.javabean.H5;

import java.io.Serializable;

public class WebPageBean implements Serializable, Cloneable {
    /**
     * The page-type codes run consecutively from 1 to 46 with no repeats. A new type needs a value
     * that is not already taken, or it cannot be told apart from an existing one.
     */
    public final static int WEB_ARTICLE_PAGE = 1; //文章列表
    public final static int WEB_NOTICE_PAGE = 2; //公告列表
    public final static int WEB_HOME_SHOP_PAGE = 3; //店铺主页
    public final static int WEB_ORDER_CHECK = 4; //确认订单
    public final static int WEB_DYNAMIC_DETAIL = 5; //动态详情
    public final static int WEB_ORDER_PAY = 6; //订单支付页
    public final static int WEB_ORDER_DETAIL = 7; //订单详情页
    public final static int WEB_APPLY_REFUND = 8; //申请退款
    public final static int WEB_ORDER_PAY_SUCCESS = 9; //订单支付成功页
    public final static int WEB_ORDER_PAY_FAILED = 10; //支付失败页
    public final static int WEB_GO_TO_MAP = 11; //地图导航页
    public final static int WEB_STORE_LIST = 12; //门店列表页
    public final static int WEB_INTEGRL_EXCHANGE = 13; //积分兑换
    public final static int WEB_SELF_CUSTOM_PAGE = 14; //自定义 分享页面等

    public final static int WEB_SHOPPING_CART = 15; //购物车
    public final static int WEB_LAKALA_PAY_PAGE = 16; //拉卡拉支付页
    public final static int WEB_NET_BANK_PAY_PAGE = 17; //网关支付页
    public final static int WEB_UNION_BANK_PAY_PAGE = 18; //银联支付页
    public final static int WEB_PRODUCT_DETAIL = 19; //商品详情页
    public final static int WEB_INTEGRAL_PAY = 20;//积分支付页面
    public final static int WEB_REGISTER_INTRODUCTION_PAGE = 21; //注册介绍页面
    public final static int WEB_CASH_COUPON_INTRODUCTION_PAGE = 22;//现金券介绍页面
    public final static int WEB_INTEGRAL_POINT_INTRODUCTION_PAGE = 23;//积分介绍页面
    public final static int WEB_MEMBER_INTRODUCTION_PAGE = 24;//会员介绍页面
    public final static int WEB_GROUPON_INTRODUCTION_PAGE = 25;//团购介绍页面
    public final static int WEB_PAGE_OTHERS = 26;//其他page页
    public final static int WEB_WALLET_FORGET_PASSWORD = 27;//忘记钱包密码
    public final static int WEB_OTHER_PAY_SUCCESS = 28;//其他支付成功
    public final static int WEB_GET_COUPON = 29;//领券招揽
    public final static int WEB_DISCOUNT_PAGE = 30;//折扣页面
    public final static int WEB_LIVE_SHOW = 31;//直播
    public final static int WEB_ALI_PAY_PAGE = 32;//支付宝支付页
    public final static int WEB_TEMPLATE = 33;//模板
    public final static int WEB_INTEGRAL = 34;//会员积分模板
    public final static int WEB_WALLET= 35;//钱包
    public final static int WEB_MEMBER_PAY_SUCCESS= 36;//购买会员成功
    public final static int WEB_INVITE_MEMBER= 37;//邀请入会
    public final static int WEB_MEMBER_AREA = 38;//会员专区
    public final static int WEB_CARD_DETAIL = 39;//卡详情
    public final static int WEB_EASY_PROMOTION_GROUP= 40;//拼团
    public final static int WEB_CARD_AREA= 41;//卡区
    public final static int WEB_EASY_PROMOTION_BARGAIN = 42; //砍价
    public final static int WEB_BARGAIN_ITEM_DETAIL = 43; //活动-砍价购买
    public final static int WEB_BARGAIN_DETAIL = 44; //砍价详情
    public final static int WEB_EASY_PROMOTION_NOPTIONAL = 45;//抽奖
    /**
     * This constant lacks the WEB_ prefix but belongs to the same numbered sequence as the others.
     */
    public final static int CATERING_CUSTOM = 46;//餐饮自定义
    /**
     * Defaults to 0, which matches none of the constants above until setWebPageType is called.
     */
    private int webPageType;
    private String webPageUrl;
    /**
     * Starts as true, so a page shows its loading indicator unless setShowLoading(false) is
     * called; clone carries over the current value.
     */
    private boolean showLoading = true;
    private boolean isStore; //是否需要上传门店shopId
    private boolean isStorePage; //是否显示门店选择栏
    private String title;
    private String id;
    private String filterPageUrl;
    private boolean isSharePage;
    /**
     * Paired with postKeyValue, which stores the parameters for a POST request; clone copies both
     * fields and toString prints both.
     */
    private boolean isPost;
    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean post) {
        isPost = post;
    }


    public String getPostKeyValue() {
        return postKeyValue;
    }

    public void setPostKeyValue(String postKeyValue) {
        this.postKeyValue = postKeyValue;
    }

    private String postKeyValue; //post请求的参数

    public boolean isStorePage() {
        return isStorePage;
    }

    public void setStorePage(boolean storePage) {
        isStorePage = storePage;
    }

    public String getFilterPageUrl() {
        return filterPageUrl;
    }

    public boolean isSharePage() {
        return isSharePage;
    }

    public void setSharePage(boolean sharePage) {
        isSharePage = sharePage;
    }

    public void setFilterPageUrl(String filterPageUrl) {
        this.filterPageUrl = filterPageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getWebPageType() {
        return webPageType;
    }

    public boolean isStore() {
        return isStore;
    }

    public void setStore(boolean store) {
        isStore = store;
    }

    public void setWebPageType(int webPageType) {
        this.webPageType = webPageType;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }


    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean isScanPage() {
        return isScanPage;
    }

    public void setScanPage(boolean scanPage) {
        isScanPage = scanPage;
    }

    private boolean isScanPage;//是否是扫一扫

    @Override
    public WebPageBean clone() {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(webPageType);
        webPageBean.setWebPageUrl(webPageUrl);
        webPageBean.setFilterPageUrl(filterPageUrl);
        webPageBean.setId(id);
        webPageBean.setPost(isPost);
        webPageBean.setPostKeyValue(postKeyValue);
        webPageBean.setSharePage(isSharePage);
        webPageBean.setStore(isStore);
        webPageBean.setStorePage(isStorePage);
        webPageBean.setTitle(title);
        webPageBean.setShowLoading(showLoading);
        webPageBean.setScanPage(isScanPage);
        return webPageBean;
    }

    @Override
    public String toString() {
        // Leaves out showLoading and isScanPage, so two beans that differ only in those fields
        // print the same text.
        return "WebPageBean{" +
                "webPageType=" + webPageType +
                ", webPageUrl='" + webPageUrl + '\'' +
                ", isStore=" + isStore +
                ", isStorePage=" + isStorePage +
                ", title='" + title + '\'' +
                ", id='" + id + '\'' +
                ", filterPageUrl='" + filterPageUrl + '\'' +
                ", isSharePage=" + isSharePage +
                ", isPost=" + isPost +
                ", postKeyValue='" + postKeyValue + '\'' +
                '}';
    }
}
