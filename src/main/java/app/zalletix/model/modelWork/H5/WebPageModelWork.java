/*
 * Builds WebPageBean descriptors for the app's H5 pages. Each static factory creates a fresh bean
 * and sets a page type, though a few leave the default. It then composes the URL from the
 * configured H5 base address, a page path, and query values taken from its arguments or from
 * shared Constants and App state. Most pages append H5UrlCommonParams.getCommonParam() last. The
 * order-check factories instead mark the bean as POST, leave the URL bare and carry the parameters
 * in the post key-value body, while the pay pages also record their URL as the filter URL.
 */
package app.zalletix.model.modelWork.H5;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.H5.WebPageBean;

import com.sylarix.androidframe.common.text.StringUtils;

public class WebPageModelWork {


    /**
     * 文章详情页
     *
     */
    public static WebPageBean createArticlePage(String articleId,String storeId){
        // The article page is a GET URL. articleDetail carries the article id, the given store id
        // and the business id of the current customer from Constants.cust, then the common
        // parameters. The bean id is the raw articleId, while the URL uses the value returned by
        // nullOrStrToEmpty.
        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(WebPageBean.WEB_ARTICLE_PAGE);
        webPageBean.setId(articleId);
        // Paths are appended straight after the base address from Constants.getLdyH5Url(), so each
        // path literal supplies its own leading slash.
        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        loadUrl.append("/articleDetail?id=");
        String nullOrStrToEmpty = StringUtils.nullOrStrToEmpty(articleId);
        loadUrl.append(nullOrStrToEmpty);
        loadUrl.append("&storeId=" + StringUtils.nullOrStrToEmpty(storeId));
        loadUrl.append("&tmallShopId=" + StringUtils.nullOrStrToEmpty(Constants.cust.getBusinessId()) );
        // getCommonParam() is appended with no separator of its own, directly after the last query
        // value, so whatever it returns is joined onto that value as is.
        loadUrl.append(H5UrlCommonParams.getCommonParam());

        webPageBean.setWebPageUrl(loadUrl.toString());
        return webPageBean;

    }
    /**
     *
     * 公告详情页
     */
    public static WebPageBean createNoticePage(String noticeId){

        // Notice pages carry only the notice id in announcementDetail, followed by the common
        // parameters. No store or business id is added.
        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(WebPageBean.WEB_NOTICE_PAGE);
        webPageBean.setId(noticeId);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        loadUrl.append("/announcementDetail?id=");
        loadUrl.append(StringUtils.nullOrStrToEmpty(noticeId));
        loadUrl.append(H5UrlCommonParams.getCommonParam());

        webPageBean.setWebPageUrl(loadUrl.toString());


        return webPageBean;

    }


    /**
     * 返回应用首页
     * @param businessId 应用ID
     * @return
     */
    public static  WebPageBean createHomeShopPage(String businessId,String storeId ,String location,boolean isStorePage){
        // The business id serves as both the bean id and the tmallShopId value, and isStorePage is
        // written to both the storePage and store flags of the bean.
        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(WebPageBean.WEB_HOME_SHOP_PAGE);
        webPageBean.setId(businessId);
        webPageBean.setStorePage(isStorePage);
        webPageBean.setStore(isStorePage);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());

        loadUrl.append("/home?tmallShopId=");
        loadUrl.append(StringUtils.nullOrStrToEmpty(businessId));
        loadUrl.append("&location=");
        // A location of exactly "0,0" is treated as no position: the location key is still written
        // but left with an empty value. For example, "31.2,121.4" yields
        // "&location=31.2,121.4&storeId=..." while "0,0" yields "&location=&storeId=...".
        if (!"0,0".equals(location)) {
            loadUrl.append(location);
        }
        loadUrl.append("&storeId=" + StringUtils.nullOrStrToEmpty(storeId));
        loadUrl.append(H5UrlCommonParams.getCommonParam());
          webPageBean.setWebPageUrl(loadUrl.toString());
        return webPageBean;
    }


    /**
     * 拉卡拉支付
     * @param orderId 订单ID
     * @param orderNo 订单号
     * @return
     */
    public static WebPageBean createLAKALAPayPage(String orderId,String orderNo){
        // Builds the pay page for one order: tradeId takes orderId and tradeNo takes orderNo, and
        // the order id also becomes the bean id.
        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(WebPageBean.WEB_LAKALA_PAY_PAGE);
        webPageBean.setId(orderId);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        loadUrl.append("/pay/lakala/pay?tradeId=");
        loadUrl.append(StringUtils.nullOrStrToEmpty(orderId));
        loadUrl.append("&tradeNo="+StringUtils.nullOrStrToEmpty(orderNo));
        // Pay pages append no common parameters, and the same finished string is stored as both
        // the page URL and the filter URL, so the two always match.
        webPageBean.setWebPageUrl(loadUrl.toString());
        webPageBean.setFilterPageUrl(loadUrl.toString());
        return webPageBean;
    }
    /**
     * 网银支付
     * @param orderId 订单ID
     * @param orderNo 订单号
     * @return
     */
    public static WebPageBean createNetBankPayPage(String orderId,String orderNo){
        // Same layout as createLAKALAPayPage, differing only in the bank pay path and the net-bank
        // page type.
        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(WebPageBean.WEB_NET_BANK_PAY_PAGE);
        webPageBean.setId(orderId);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        loadUrl.append("/pay/bank/pay?tradeId=");
        loadUrl.append(StringUtils.nullOrStrToEmpty(orderId));
        loadUrl.append("&tradeNo="+StringUtils.nullOrStrToEmpty(orderNo));
        webPageBean.setWebPageUrl(loadUrl.toString());
        webPageBean.setFilterPageUrl(loadUrl.toString());
        return webPageBean;
    }
    /**
     * 银联支付
     * @param orderId 订单ID
     * @param orderNo 订单号
     * @return
     */
    public static WebPageBean createUnionBankPayPage(String orderId,String orderNo){
        // Same layout as the other pay pages, using the unionForCustoms pay path and the
        // union-bank page type.
        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(WebPageBean.WEB_UNION_BANK_PAY_PAGE);
        webPageBean.setId(orderId);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        loadUrl.append("/pay/unionForCustoms/pay?tradeId=");
        loadUrl.append(StringUtils.nullOrStrToEmpty(orderId));
        loadUrl.append("&tradeNo="+StringUtils.nullOrStrToEmpty(orderNo));
        webPageBean.setWebPageUrl(loadUrl.toString());
        webPageBean.setFilterPageUrl(loadUrl.toString());
        return webPageBean;
    }



    /**
     * 订单结算
     * @param h5Params
     * @return
     */
    public static WebPageBean createOrderCheckPage(String h5Params){

        // Order-check pages are loaded by POST. The URL is only the base plus the path, and the
        // form body is h5Params followed by the common parameters and, when known, the customer's
        // position.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_ORDER_CHECK);
        webPageBean.setPost(true);


        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        loadUrl.append("/pay/orderCheck");
        // h5Params is placed at the front of the body exactly as given; nothing here encodes it or
        // adds a separator before it.
        String keyValue = h5Params+H5UrlCommonParams.getCommonParam();
        // The position is added only when both latitude and longitude in the App context are
        // non-zero; either one being 0 means no position. For example, lat 31.23 and lng 121.47
        // append "&location=31.23,121.47".
        if(App.getContext().customerLat!=0 && App.getContext().customerLng!=0) {
            String pointStr = String.valueOf(App.getContext().customerLat)+","+String.valueOf(App.getContext().customerLng);
            keyValue+="&location="+pointStr;
        }
        webPageBean.setPostKeyValue(keyValue);

        // The bean's URL has no query string; all parameters travel in the post key-value body set
        // above.
        webPageBean.setWebPageUrl(loadUrl.toString());

        return webPageBean;
    }
    /**
     * 购物车订单结算
     * @param h5Params
     * @return
     */
    public static WebPageBean createShopCartOrderCheckPage(String h5Params){

        // Cart checkout uses the tradeCheck path and builds the body the same way as
        // createOrderCheckPage, including the optional location.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_ORDER_CHECK);
        webPageBean.setPost(true);


        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        loadUrl.append("/pay/tradeCheck");
        String keyValue = h5Params+H5UrlCommonParams.getCommonParam();

        if(App.getContext().customerLat!=0 && App.getContext().customerLng!=0) {
            String pointStr = String.valueOf(App.getContext().customerLat)+","+String.valueOf(App.getContext().customerLng);
            keyValue+="&location="+pointStr;
        }
        webPageBean.setPostKeyValue(keyValue);

        webPageBean.setWebPageUrl(loadUrl.toString());

        return webPageBean;
    }
    /**
     * 扫码购订单结算
     * @param h5Params
     * @return
     */
    public static WebPageBean createScanBuyOrderCheckPage(String h5Params){

        // Scan-to-buy checkout shares the tradeCheck path with cart checkout but never adds the
        // customer's location to the body.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_ORDER_CHECK);
        webPageBean.setPost(true);


        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        loadUrl.append("/pay/tradeCheck");
        String keyValue = h5Params+H5UrlCommonParams.getCommonParam();

        webPageBean.setPostKeyValue(keyValue);

        webPageBean.setWebPageUrl(loadUrl.toString());

        return webPageBean;
    }
    /**
     * 扫码点餐订单结算
     * @param h5Params
     * @return
     */
    public static WebPageBean createScanEatOrderCheckPage(String h5Params){

        // Catering checkout posts to cateringOrderCheck with h5Params plus the common parameters
        // only, and no location.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_ORDER_CHECK);
        webPageBean.setPost(true);


        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        loadUrl.append("/catering/cateringOrderCheck");
        String keyValue = h5Params+H5UrlCommonParams.getCommonParam();

        webPageBean.setPostKeyValue(keyValue);

        webPageBean.setWebPageUrl(loadUrl.toString());

        return webPageBean;
    }
    /**
     * 储值卡售卡
     * @param h5Params
     * @return
     */
    public static WebPageBean createCardOrderCheckPage(String h5Params){

        // Stored-value card checkout posts to cardOrderCheck.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_ORDER_CHECK);
        webPageBean.setPost(true);


        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        loadUrl.append("/cardPay/cardOrderCheck");
        // After the common parameters, the body gets fixed source=1 and pagefrom=1 values and then
        // the store id of Constants.cust, which is concatenated directly rather than passed
        // through nullOrStrToEmpty.
        String keyValue = h5Params+H5UrlCommonParams.getCommonParam()+"&source=1&pagefrom=1"+"&storeId="+Constants.cust.getStoreId();
        webPageBean.setPostKeyValue(keyValue);

        webPageBean.setWebPageUrl(loadUrl.toString());

        return webPageBean;
    }

    /**
     * Bargain checkout builds its body from the bargain id instead of taking h5Params:
     * "myBargainId=<id>", then the common parameters, then the same optional location as the other
     * order checks.
     */
    public static WebPageBean createBargainOrderCheckPage(String myBargainId){
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_ORDER_CHECK);
        webPageBean.setPost(true);


        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        loadUrl.append("/bargainPay/bargainOrderCheck");
        String keyValue = "myBargainId="+myBargainId+H5UrlCommonParams.getCommonParam();
        if(App.getContext().customerLat!=0 && App.getContext().customerLng!=0) {
            String pointStr = String.valueOf(App.getContext().customerLat)+","+String.valueOf(App.getContext().customerLng);
            keyValue+="&location="+pointStr;
        }
        webPageBean.setPostKeyValue(keyValue);
        webPageBean.setWebPageUrl(loadUrl.toString());

        return webPageBean;
    }




    /**
     * 商家自定义链接
     * @param url
     * @return
     */
    public static WebPageBean createSelfCustomPage(String title,String url){
        // A merchant-defined link is used exactly as given, with no base address, path or common
        // parameters added. The title is carried on the bean, and WebPageShareModelWork reads it
        // as the share title for this type.
        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(WebPageBean.WEB_SELF_CUSTOM_PAGE);
        webPageBean.setWebPageUrl(url);
        webPageBean.setTitle(title);
        return webPageBean;
    }



    /**
     * 如何注册成为该商家会员
     * @return
     */
    public static WebPageBean createRegisterIntroductionPage(String title){
        // The register page adds tmallShopId only when Constants.isBusinessPack() is true;
        // otherwise it loads ldyUserRegister with no query at all. Neither branch appends the
        // common parameters.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setTitle(title);
        webPageBean.setWebPageType(WebPageBean.WEB_REGISTER_INTRODUCTION_PAGE);
        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        if(Constants.isBusinessPack()) {
            loadUrl.append("/ldyUserRegister?tmallShopId="+StringUtils.nullOrStrToEmpty(Constants.getBusinessId()));
        } else {
            loadUrl.append("/ldyUserRegister");
        }

        webPageBean.setWebPageUrl(loadUrl.toString());
        return webPageBean;
    }


    /**
     * 现金券使用说明页面
     * @return
     */
    public static WebPageBean createCashCouponIntroductionPage(){
        // The introduction pages take their identifiers from shared Constants rather than from
        // arguments, and none of them append the common parameters.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_CASH_COUPON_INTRODUCTION_PAGE);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        loadUrl.append("/djqIntroduce?tmallShopId="+StringUtils.nullOrStrToEmpty(Constants.cust.getBusinessId()));
        webPageBean.setWebPageUrl(loadUrl.toString());
        return webPageBean;
    }

    /**
     * 积分使用说明页面
     * @return
     */
    public static WebPageBean createIntegerPointIntroductionPage(){
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_INTEGRAL_POINT_INTRODUCTION_PAGE);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        // The customer id from Constants is sent under the easyAgentId key and concatenated
        // without nullOrStrToEmpty.
        loadUrl.append("/jfIntroduce?easyAgentId="+Constants.getCustomerId());
        webPageBean.setWebPageUrl(loadUrl.toString());
        return webPageBean;
    }


    /**
     * 会员规则页面
     * @return
     */
    public static WebPageBean createMemberIntroductionPage(){
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_MEMBER_INTRODUCTION_PAGE);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        // Uses the same key and source as the points page; only the path differs.
        loadUrl.append("/hyIntroduce?easyAgentId="+Constants.getCustomerId());
        webPageBean.setWebPageUrl(loadUrl.toString());
        return webPageBean;
    }


    /**
     * 组团还是单买
     * @return
     */
    public static WebPageBean createGroupOnIntroductionPage(int groupType){
        // groupType is an int, so it is written as its decimal text; for example, groupType 2
        // gives "/groupBuyingIntroduce?groupType=2".
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_GROUPON_INTRODUCTION_PAGE);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        loadUrl.append("/groupBuyingIntroduce?groupType="+groupType);
        webPageBean.setWebPageUrl(loadUrl.toString());
        return webPageBean;
    }














    /**
     * 积分兑换页面
     * @param couponId
     * @return
     */
    public static WebPageBean createIntegralExchangePage(String couponId,String skuId){
        // Formats couponId and skuId into one path-and-query string for the redemption confirm
        // page, then adds the common parameters.
        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(WebPageBean.WEB_INTEGRL_EXCHANGE);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());

        String url = String.format("/pay/redeemConfirm?couponId=%s&skuId=%s",StringUtils.nullOrStrToEmpty(couponId),StringUtils.nullOrStrToEmpty(skuId));

        loadUrl.append(url);

        loadUrl.append(H5UrlCommonParams.getCommonParam());

        webPageBean.setWebPageUrl(loadUrl.toString());

        return webPageBean;
    }

    /**
     * 店主自己品牌， 活动优惠券
     * @return
     */
    public static WebPageBean createGetCouponPage(String businessId, String couponId) {
        // Coupon claim page for a given business and coupon. The store id comes from
        // Constants.cust rather than from an argument.
        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(WebPageBean.WEB_GET_COUPON);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());

        String url = String.format("/coupon/getCouponPage?tmallShopId=%s&couponId=%s&storeId=%s", StringUtils.nullOrStrToEmpty(businessId),StringUtils.nullOrStrToEmpty(couponId),StringUtils.nullOrStrToEmpty(Constants.cust.getStoreId()));

        loadUrl.append(url);

        loadUrl.append(H5UrlCommonParams.getCommonParam());

        webPageBean.setWebPageUrl(loadUrl.toString());

        return webPageBean;
    }


    /**
     * 扫描二维码领取优惠券
     * @param businessId
     * @param couponId
     * @return
     */
    public static WebPageBean scanGetCouponPage(String businessId, String couponId) {
        // Scanned coupon claim page. It has the same page type as createGetCouponPage but uses the
        // receiveCouponPage path and sends no store id.
        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(WebPageBean.WEB_GET_COUPON);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());

        String url = String.format("/coupon/receiveCouponPage?tmallShopId=%s&couponId=%s", StringUtils.nullOrStrToEmpty(businessId),StringUtils.nullOrStrToEmpty(couponId));

        loadUrl.append(url);

        loadUrl.append(H5UrlCommonParams.getCommonParam());

        webPageBean.setWebPageUrl(loadUrl.toString());
        return  webPageBean;
    }
    public static WebPageBean goScanPayNotifyWeb(String businessId) {
        // No page type is set here, so the bean keeps whatever type its constructor leaves.
        WebPageBean webPageBean = new WebPageBean();

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());

        String url = String.format("/scanPayDetail?tmallShopId=%s", StringUtils.nullOrStrToEmpty(businessId));

        loadUrl.append(url);

        loadUrl.append(H5UrlCommonParams.getCommonParam());

        webPageBean.setWebPageUrl(loadUrl.toString());
        return  webPageBean;
    }

    /**
     * 跳转到扫码购的用户协议
     * @return
     */
    public static WebPageBean goScanBuyExplain() {
        // Static explanation page with no query values and no common parameters.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());


        loadUrl.append("/pay/scanBuyExplain");

        webPageBean.setWebPageUrl(loadUrl.toString());
        return  webPageBean;
    }


    /**
     * 二维码扫码区域
     * @return
     */
    public static WebPageBean createParishAreaUrl(String businessId,String storeId,String storeName,String storeNo,String isOpenTableManage,
                                                  String tableNo, String cityPhoneCode, String latitude,
                                                  String longitude, String buyType, String authToken) {
        // Catering ordering page reached from a table code. It passes store, table, position, buy
        // type and auth token values to the H5 page in its query.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());

        // The format arguments follow the placeholder order, not the parameter order: tableNo,
        // cityPhoneCode, latitude, longitude, buyType and authToken come before storeName, storeNo
        // and isOpenTableManage. When adding or moving a placeholder, move its argument to the
        // same position, or values end up under the wrong keys.
        String url = String.format("/catering/cateringCustom?tmallShopId=%s&storeId=%s&tableNo=%s&cityPhoneCode=%s&latitude=%s&longitude=%s&buyType=%s" +
                "&authToken=%s&storeName=%s&storeNo=%s&isOpenTableManage=%s", StringUtils.nullOrStrToEmpty(businessId),StringUtils.nullOrStrToEmpty(storeId),
                StringUtils.nullOrStrToEmpty(tableNo),StringUtils.nullOrStrToEmpty(cityPhoneCode),
                StringUtils.nullOrStrToEmpty(latitude),StringUtils.nullOrStrToEmpty(longitude),
                StringUtils.nullOrStrToEmpty(buyType),StringUtils.nullOrStrToEmpty(authToken),
                StringUtils.nullOrStrToEmpty(storeName),StringUtils.nullOrStrToEmpty(storeNo),
                StringUtils.nullOrStrToEmpty(isOpenTableManage));

        loadUrl.append(url);

        loadUrl.append(H5UrlCommonParams.getCommonParam());

        webPageBean.setWebPageUrl(loadUrl.toString());
        return  webPageBean;
    }
    /**
     * 会员购电页面
     * @return
     */
    public static WebPageBean createMemberAreaUrl(String businessId,String storeId) {
        // Member shopping home page. fromType=5 is fixed in the query, which sets it apart from
        // the home URL built by createHomeShopPage, which has no fromType.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());

        String url = String.format("/home?tmallShopId=%s&storeId=%s&fromType=5", StringUtils.nullOrStrToEmpty(businessId),StringUtils.nullOrStrToEmpty(storeId));
        loadUrl.append(url);

        loadUrl.append(H5UrlCommonParams.getCommonParam());

        webPageBean.setWebPageUrl(loadUrl.toString());
        return  webPageBean;
    }
    /**
     * 会员购电页面
     * @return
     */
    public static WebPageBean createMemberAreaUrl(String businessId,String storeId,String shareGuiderId) {
        // This overload also passes the sharing guide: the shareGuiderId argument is sent under
        // the shareGuideId key.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());

        String url = String.format("/home?tmallShopId=%s&storeId=%s&fromType=5&shareGuideId=%s",
                StringUtils.nullOrStrToEmpty(businessId),StringUtils.nullOrStrToEmpty(storeId),StringUtils.nullOrStrToEmpty(shareGuiderId));
        loadUrl.append(url);

        loadUrl.append(H5UrlCommonParams.getCommonParam());

        webPageBean.setWebPageUrl(loadUrl.toString());
        return  webPageBean;
    }

    /**
     * 邀请会员页面
     * @return
     */
    public static WebPageBean createInviteMemberUrl(String businessId,String storeId){
        // Paid-membership invite page, keyed by business id and store id, followed by the common
        // parameters.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        String url = String.format("/paidMember/inviteMember?tmallShopId=%s&storeId=%s", StringUtils.nullOrStrToEmpty(businessId),StringUtils.nullOrStrToEmpty(storeId));
        loadUrl.append(url);

        loadUrl.append(H5UrlCommonParams.getCommonParam());

        webPageBean.setWebPageUrl(loadUrl.toString());
        return  webPageBean;
    }


    /**
     * 会员权益说明
     * @return
     */
    public static WebPageBean createMemberPrivilegeExplainUrl(String businessId, String storeId){
        // Privilege explanation page for the given business and store, followed by the common
        // parameters.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        String url = String.format("/memberPrivilegeExplain?tmallShopId=%s&storeId=%s&shareAgentId=%s&guideId=%s",
                StringUtils.nullOrStrToEmpty(businessId),StringUtils.nullOrStrToEmpty(storeId),StringUtils.nullOrStrToEmpty(""),StringUtils.nullOrStrToEmpty(""));
        loadUrl.append(url);

        loadUrl.append(H5UrlCommonParams.getCommonParam());

        webPageBean.setWebPageUrl(loadUrl.toString());
        return  webPageBean;
    }

    /**
     * 使用说明
     * @return
     */
    public static WebPageBean createUsageInfo(String htmlUrl){
        // The buffer starts empty, so htmlUrl must already be a full address. Only the common
        // parameters are appended to it, with no separator added.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(WebPageBean.WEB_PAGE_OTHERS);

        StringBuffer loadUrl = new StringBuffer();

        String url = htmlUrl;
        loadUrl.append(url);

        loadUrl.append(H5UrlCommonParams.getCommonParam());

        webPageBean.setWebPageUrl(loadUrl.toString());
        return  webPageBean;
    }

    /**
     * 助力规则
     * @param bargainId
     * @return
     */
    public static WebPageBean createBargainRule(String bargainId){
        // Bargain rule page. The business id and store id come from Constants.cust, and only the
        // bargain id comes from the caller. Like goScanPayNotifyWeb, it leaves the page type
        // unset.
        WebPageBean webPageBean = new WebPageBean();

        StringBuffer loadUrl = new StringBuffer(Constants.getLdyH5Url());
        String url = String.format("/bargainWay?tmallShopId=%s&storeId=%s&bargainId=%s",
                StringUtils.nullOrStrToEmpty(Constants.cust.getBusinessId()),
                StringUtils.nullOrStrToEmpty(Constants.cust.getStoreId()),
                StringUtils.nullOrStrToEmpty(bargainId));
        loadUrl.append(url);

        loadUrl.append(H5UrlCommonParams.getCommonParam());

        webPageBean.setWebPageUrl(loadUrl.toString());
        return  webPageBean;
    }

}
