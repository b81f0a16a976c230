/*
 * Turns page requests into WebPageBean objects through WebPageModelWork factory methods, then
 * opens U1CityWebViewActivity with the bean under the "WEB_PAGE_BEAN" extra. Nearly every public
 * method ends in startWebPage. goParishArea builds its own Intent because it also adds a boolean
 * extra. Methods keyed by an ID return silently when the ID is empty or "0", methods taking
 * h5Params return only when it is empty, and the rest have no guard. Several methods read
 * Constants.cust for the business or store ID, so it must be set before they are called.
 */
package app.zalletix.presenter.H5;

import android.content.Context;
import android.content.Intent;

import app.zalletix.core.Constants;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.modelWork.H5.WebPageModelWork;
import app.zalletix.view.H5.U1CityWebViewActivity;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;

public class WebPageHandlePresenter {
    /**
     * The context type decides how activities are launched, either through BaseActivity's own
     * startActivity or through a plain Context with a new-task flag.
     */
    private Context context;

    public WebPageHandlePresenter(Context context) {
        this.context = context;
    }



    /**
     * h5文章类
     *
     * @param articleId
     */
    public void startArticlePage(String articleId) {
        // "0" is treated like a missing ID, so no page opens.
        if (StringUtils.isEmpty(articleId) || "0".equals(articleId)) {
            return;
        }

        // Constants.cust is read only after the guard passes, so an invalid articleId never
        // touches it.
        String storeId = Constants.cust.getStoreId();

        WebPageBean webPageBean = WebPageModelWork.createArticlePage(articleId,storeId);
        startWebPage(webPageBean);
    }

    public void startNoticePage(String noticeId) {
        if (StringUtils.isEmpty(noticeId) || "0".equals(noticeId)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createNoticePage(noticeId);
        startWebPage(webPageBean);
    }

    /**
     * 首页店铺
     *
     * @param businessId
     * @param storeId
     */
    public void startHomeStorePage(String businessId, String storeId,String location,boolean isStorePage) {
        // Only businessId is checked; storeId, location and isStorePage are passed on as given.
        if (StringUtils.isEmpty(businessId) || "0".equals(businessId)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createHomeShopPage(businessId, storeId,location,isStorePage);
        startWebPage(webPageBean);
    }

    /**
     * 拉卡拉支付页面
     *
     * @param orderId
     */
    public void startLAKALAPayPage(String orderId, String orderNo) {
        // Only orderId is checked; orderNo may be empty.
        if (StringUtils.isEmpty(orderId) || "0".equals(orderId)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createLAKALAPayPage(orderId, orderNo);
        startWebPage(webPageBean);
    }

    /**
     * 网银支付
     *
     * @param orderId
     * @param orderNo
     */
    public void startNetBankPage(String orderId, String orderNo) {
        if (StringUtils.isEmpty(orderId) || "0".equals(orderId)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createNetBankPayPage(orderId, orderNo);
        startWebPage(webPageBean);
    }

    /**
     * 银联支付
     *
     * @param orderId
     */
    public void startUnionBankPage(String orderId, String orderNo) {
        if (StringUtils.isEmpty(orderId) || "0".equals(orderId)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createUnionBankPayPage(orderId, orderNo);
        startWebPage(webPageBean);
    }

    /**
     * 下单
     *
     * @param h5Params
     */
    public void startOrderCheckPage(String h5Params) {
        // Unlike the ID-based methods, a value of "0" is not rejected here.
        if (StringUtils.isEmpty(h5Params)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createOrderCheckPage(h5Params);
        startWebPage(webPageBean);
    }

    /**
     * 扫码购
     *
     * @param h5Params
     */
    public void startScanBuyOrderCheckPage(String h5Params) {
        if (StringUtils.isEmpty(h5Params)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createScanBuyOrderCheckPage(h5Params);
        startWebPage(webPageBean);
    }

    /**
     * 扫码点餐
     *
     * @param h5Params
     */
    public void startScanEatOrderCheckPage(String h5Params) {
        if (StringUtils.isEmpty(h5Params)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createScanEatOrderCheckPage(h5Params);
        startWebPage(webPageBean);
    }

    /**
     * 购物车订单
     *
     * @param h5Params
     */
    public void startShopCartOrderCheckPage(String h5Params) {
        if (StringUtils.isEmpty(h5Params)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createShopCartOrderCheckPage(h5Params);
        startWebPage(webPageBean);
    }

    /**
     * 卡订单
     *
     * @param h5Params
     */
    public void startCardOrderCheckPage(String h5Params) {
        if (StringUtils.isEmpty(h5Params)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createCardOrderCheckPage(h5Params);
        startWebPage(webPageBean);
    }

    /**
     * 砍价
     *
     * @param myBargainId
     */
    public void startBargainOrderCheckPage(String myBargainId) {
        // Only an empty value is rejected; "0" is passed through.
        if (StringUtils.isEmpty(myBargainId)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createBargainOrderCheckPage(myBargainId);
        startWebPage(webPageBean);
    }

    /**
     * 自定义页面
     *
     * @param url
     */
    public void startSelfCustomPage(String title, String url) {
        // The title is not checked and may be empty.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        WebPageBean webPageBean = WebPageModelWork.createSelfCustomPage(title, url);
        startWebPage(webPageBean);
    }

    /**
     * 注册说明
     *
     * @param title
     */
    public void startRegisterIntroductionPage(String title) {
        // There is no guard, so a page is always built and launched.
        WebPageBean webPageBean = WebPageModelWork.createRegisterIntroductionPage(title);
        startWebPage(webPageBean);
    }

    public void startCashCouponIntroductionPage() {
        WebPageBean webPageBean = WebPageModelWork.createCashCouponIntroductionPage();
        startWebPage(webPageBean);
    }

    public void startIntegerPointIntroductionPage() {
        WebPageBean webPageBean = WebPageModelWork.createIntegerPointIntroductionPage();
        startWebPage(webPageBean);
    }

    public void startMemberIntroductionPage() {
        WebPageBean webPageBean = WebPageModelWork.createMemberIntroductionPage();
        startWebPage(webPageBean);
    }

    public void startGroupOnIntroductionPage(int groupType) {
        WebPageBean webPageBean = WebPageModelWork.createGroupOnIntroductionPage(groupType);
        startWebPage(webPageBean);
    }

    /**
     * 积分兑换
     *
     * @param couponId
     * @param skuId
     */
    public void startIntegralExchangePage(String couponId, String skuId) {
        WebPageBean webPageBean = WebPageModelWork.createIntegralExchangePage(couponId, skuId);
        startWebPage(webPageBean);
    }

    public void startGetCouponPage(String businessId, String couponId) {
        WebPageBean webPageBean = WebPageModelWork.createGetCouponPage(businessId, couponId);
        startWebPage(webPageBean);
    }

    public void startScanCouponPage(String businessId, String couponId) {
        WebPageBean webPageBean = WebPageModelWork.scanGetCouponPage(businessId, couponId);
        startWebPage(webPageBean);
    }

    /**
     * 补款
     * @param businessId
     */
    public void goScanPayNotify(String businessId) {
        WebPageBean webPageBean = WebPageModelWork.goScanPayNotifyWeb(businessId);
        startWebPage(webPageBean);
    }

    public void goScanBuyExplain() {
        WebPageBean webPageBean = WebPageModelWork.goScanBuyExplain();
        startWebPage(webPageBean);
    }

    /**
     * 到店自提
     * @param storeId
     */
    public void goParishArea(String storeId,String storeName,String storeNo,String isOpenTableManage,String tableNo,String cityPhoneCode,String latitude,String longitude,String buyType,String authToken,boolean isCarteringItemSupportScanBuy) {
        // The business ID comes from Constants.cust, while all other values are taken as given,
        // including the auth token.
        WebPageBean webPageBean = WebPageModelWork.createParishAreaUrl(Constants.cust.getBusinessId(), storeId,storeName,storeNo,isOpenTableManage,tableNo,cityPhoneCode,latitude,longitude,buyType,authToken);
        Intent it = new Intent(context, U1CityWebViewActivity.class);
        it.putExtra("WEB_PAGE_BEAN", webPageBean);
        // This extra is the only reason this method does not call startWebPage.
        it.putExtra("isCarteringItemSupportScanBuy",isCarteringItemSupportScanBuy);
        // BaseActivity is started through its own two-argument startActivity with false. Any other
        // context uses the platform call below.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(it, false);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context
            // that is not an Activity.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }
    }

    /**
     * 启动网页
     *
     * @param webPageBean
     */
    public void startWebPage(WebPageBean webPageBean) {
        // Shared launch path for every page builder except goParishArea.
        Intent it = new Intent(context, U1CityWebViewActivity.class);
        it.putExtra("WEB_PAGE_BEAN", webPageBean);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(it, false);
        } else {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }
    }

    /**
     * 会员专区
     */
    public void goMemberArea(String storeId) {
        WebPageBean webPageBean = WebPageModelWork.createMemberAreaUrl(Constants.cust.getBusinessId(), storeId);
        // The loading indicator is turned off only for the member area pages; other pages keep the
        // bean's default.
        webPageBean.setShowLoading(false);
        startWebPage(webPageBean);
    }

    /**
     * Same as the overload above, except shareGuiderId is also passed to the URL builder.
     */
    public void goMemberArea(String storeId,String shareGuiderId) {
        WebPageBean webPageBean = WebPageModelWork.createMemberAreaUrl(Constants.cust.getBusinessId(), storeId,shareGuiderId);
        webPageBean.setShowLoading(false);
        startWebPage(webPageBean);
    }

    public void goInviteMember(String storeId) {
        WebPageBean webPageBean = WebPageModelWork.createInviteMemberUrl(Constants.cust.getBusinessId(), storeId);
        startWebPage(webPageBean);
    }

    public void goMemberPrivilege(String storeId) {
        WebPageBean webPageBean = WebPageModelWork.createMemberPrivilegeExplainUrl(Constants.cust.getBusinessId(), storeId);
        startWebPage(webPageBean);
    }

    /**
     * htmlUrl is not checked before the page is built.
     */
    public void goUsageInfo(String htmlUrl) {
        WebPageBean webPageBean = WebPageModelWork.createUsageInfo(htmlUrl);
        startWebPage(webPageBean);
    }

    public void goBargainRule(String bargainId) {
        WebPageBean webPageBean = WebPageModelWork.createBargainRule(bargainId);
        startWebPage(webPageBean);
    }
}
