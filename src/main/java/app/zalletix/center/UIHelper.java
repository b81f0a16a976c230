/*
 * Opens app screens from one place through static helpers. Most helpers put the caller's ids and
 * flags into an Intent's extras and start a native screen. Others pass the arguments to a new
 * WebPageHandlePresenter, which opens a web (H5) page. startADDetail reads an ad's numeric type
 * and sends it to the matching helper; any type it does not know shows an update dialog. Several
 * helpers read shared state from Constants.cust and SysHelper, such as the business id, store id
 * and feature switches. Apart from navigation, the class also builds the group-buy share dialog
 * and formats the cart badge count.
 */
package app.zalletix.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderOffLineBean;
import app.zalletix.model.javabean.order.RefundGoodsSelectionBean;
import app.zalletix.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.presenter.liveShow.AdLiveShowPresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.CommonUpdateDialog;
import app.zalletix.view.MainActivity;
import app.zalletix.view.MemberCodeDialog;
import app.zalletix.view.bargain.BargainDetailActivity;
import app.zalletix.view.bargain.BusinessBargainListActivity;
import app.zalletix.view.bargain.product.BarginProDetailActivity;
import app.zalletix.view.bargain.productlist.MyBarginListActivity;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customer.MyWalletActivity;
import app.zalletix.view.customer.scanbuy.ScanBuyActivity;
import app.zalletix.view.customer.scanbuy.ScanEatActivity;
import app.zalletix.view.discountpackage.DiscountPackageActivity;
import app.zalletix.view.evaluate.ProEvalutionListActivity;
import app.zalletix.view.groupOn.GroupOnActivity;
import app.zalletix.view.groupOn.deatil.GroupOnDetailNewActivity;
import app.zalletix.view.guiderTalking.DynamicDetailActivity;
import app.zalletix.view.guiderTalking.NewGuiderTalkingActivity;
import app.zalletix.view.homepage.CateringEntranceActivity;
import app.zalletix.view.homepage.NYuanOptionalActivity;
import app.zalletix.view.homepage.ProFullCutActivity;
import app.zalletix.view.homepage.custompage.CustomPageActivity;
import app.zalletix.view.homepage.storehotnews.StoreHotNewsActivity;
import app.zalletix.view.im.IMGoodsSearchActivity;
import app.zalletix.view.im.IMGoodsSelectActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.integral.SignInActivity;
import app.zalletix.view.liveShow.LiveTrailerActivity;
import app.zalletix.view.liveShow.NewLiveShowChannelListViewActivity;
import app.zalletix.view.login.DynamicSettingPasswordActivity;
import app.zalletix.view.login.GuiderCodeActivity;
import app.zalletix.view.offlineActivities.OffLineActivitiesListActivity;
import app.zalletix.view.offlineActivities.OfflineActivityDetailActivity;
import app.zalletix.view.order.offlineOrder.OrderOffLineDetailActivity;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.view.order.orderExpress.LogisticsDetailActivity;
import app.zalletix.view.order.orderExpress.MultiLogisticsDetailActivity;
import app.zalletix.view.order.orderList.OrdersListActivity;
import app.zalletix.view.order.refundAction.RefundCancelApplyActivity;
import app.zalletix.view.order.refundAction.apply.RefundOrderApplyNewActivity;
import app.zalletix.view.order.refundOrder.RefundCancelDetatilActivity;
import app.zalletix.view.order.refundOrder.RefundOrderDetailActivity;
import app.zalletix.view.pay.PayFailActivity;
import app.zalletix.view.pay.PayNewActivity;
import app.zalletix.view.pay.PayVipSuccessActivity;
import app.zalletix.view.pay.ServicePayNewActivity;
import app.zalletix.view.pay.paysuccess.PaySucceedActivity;
import app.zalletix.view.pay.scanPay.CodeForScanPayActivity;
import app.zalletix.view.product.productArea.SupplierZoneActivity;
import app.zalletix.view.product.productArea.brand.BrandPrefectureRcyActivity;
import app.zalletix.view.product.productArea.nextDayService.NextDayServiceActivity;
import app.zalletix.view.product.productArea.speedinesss.SpeedinessActivity;
import app.zalletix.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;
import app.zalletix.view.product.productSearch.NewProSearchActivity;
import app.zalletix.view.product.productSearch.TakeAwayGoodsSearchActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.promotion.DiscountPromotionActivity;
import app.zalletix.view.shopcart.ShopCartActivity;
import app.zalletix.view.storeService.MineServiceDetailActivity;
import app.zalletix.view.storeService.ServerModelLookMoreActivity;
import app.zalletix.view.storeService.ServiceSubscribeSuccessActivity;
import app.zalletix.view.storeService.StoreServiceActivity;
import app.zalletix.view.storeService.StoreServiceDetailActivity;
import app.zalletix.view.storeService.cardarea.CardContentListActivity;
import app.zalletix.view.storeService.cardarea.CardDetailActivity;
import app.zalletix.view.storeService.cardarea.ServiceCardAreaActivity;
import app.zalletix.view.storeService.myCard.MyServiceCardActivity;
import app.zalletix.view.storeService.myCard.myoncecard.CardApplyStoreActivity;
import app.zalletix.view.storeService.myCard.myoncecard.MyOnceCardDetailActivity;
import app.zalletix.view.storeService.order.RefundServiceDetailActivity;
import app.zalletix.view.storeService.order.ServiceAfterSaleActivity;
import app.zalletix.view.storeService.order.ServiceOrderListActivity;
import app.zalletix.view.storeService.refund.RefundServiceCodeSelectActivity;
import app.zalletix.view.storeService.refund.ServiceRefundApplyActivity;
import app.zalletix.view.storeService.subscribe.ServiceSubscribeActivity;
import app.zalletix.view.widgets.NewMemberCodeDialog;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.v1.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.engine.WechatMiniBean;
import welrevio.umengcenter.share.view.GroupOnShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Static-only utility class: callers use the methods directly and never create an instance.
 */
public final class UIHelper {
    public static final String TAG = "UIHelper";
    public static final String PARAMS = "params";
    /**
     * Bundle keys used by startGoodsDetailActivity. Keys are case-sensitive, so "itemType" and
     * "stockType" here are different keys from the "ItemType" and "StockType" written by the
     * startGoodsDetail overloads.
     */
    public static final String EXTRA_ITEM_ID = "itemId";
    public static final String EXTRA_ITEM_TYPE = "itemType";
    public static final String EXTRA_STORE_ID = "storeId";
    public static final String EXTRA_STOCK_TYPE = "stockType";
    public static final String EXTRA_LIVE_ID = "liveId";
    public static final String EXTRA_LIVE_TYPE = "liveType";
    public static final String EXTRA_BUSINESS_TYPE = "businessType";
    public static final String EXTRA_GROUP_ACTIVITY_ID = "groupActivityId";
    public static final String EXTRA_PICK_STORE_ID = "pickStoreId";
    public static final String EXTRA_PACKAGE_ID = "packageId";

    /**
     * The private constructor blocks instantiation, because every member is static.
     */
    private UIHelper() {

    }

    /**
     * Defaults the store to SysHelper's current store id, turned into a string by concatenation,
     * so store 12 becomes "12".
     */
    public static void startGoodsDetail(Context context, String itemID) {
        startGoodsDetail(context, itemID, "" + SysHelper.getCurrentStoreId(context));
    }

    /**
     * Passes a null stockType, so the detail screen's "StockType" extra holds null.
     */
    public static void startGoodsDetail(Context context, String itemID, String currentStoreId) {
        startGoodsDetail(context, itemID, currentStoreId, null);
    }

    /**
     * 跳转商品详情页
     *
     * @param context
     * @param itemID         商品ID
     * @param currentStoreId 门店ID
     * @param stockType      商品类型
     */
    public static void startGoodsDetail(Context context, String itemID, String currentStoreId,
                                         String stockType) {
        // Builds the detail extras in one Bundle: the item id, an item type fixed at "1", the
        // store id and the stock type. putExtras then copies them into the Intent.
        Intent it_for_detail = new Intent();
        it_for_detail.setClass(context, ProDetailActivity.class);
        Bundle bd = new Bundle();
        bd.putString("itemId", itemID);
        bd.putString("ItemType", "1");
        bd.putString("storeId", currentStoreId);
        bd.putString("StockType", stockType);
        it_for_detail.putExtras(bd);
        // A BaseActivity launches through its own two-argument startActivity with false.
        // startRefundApplyWithId fills that same argument with its needFinishNow flag.
        if (context instanceof BaseActivity)
            ((BaseActivity) context).startActivity(it_for_detail,false);
        else {
            // Any other context gets FLAG_ACTIVITY_NEW_TASK, which Android needs when an activity
            // is started from a non-Activity context such as an Application or Service.
            it_for_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it_for_detail);
        }
    }

    /**
     * 跳转商品详情页（即时配送）
     *
     * @param context
     * @param itemID         商品ID
     * @param currentStoreId 门店ID
     * @param stockType      商品类型
     * @param cityDelivery   商品即时配送状态信息
     */
    public static void startGoodsDetailForSpeediness(Context context, String itemID, String currentStoreId,
                                              String stockType, SpeedinessBean.CityDelivery cityDelivery) {
        // Writes the same extras as startGoodsDetail, plus the delivery-status bean under
        // "CityDelivery".
        Intent it_for_detail = new Intent();
        it_for_detail.setClass(context, ProDetailActivity.class);
        Bundle bd = new Bundle();
        bd.putString("itemId", itemID);
        bd.putString("ItemType", "1");
        bd.putString("storeId", currentStoreId);
        bd.putString("StockType", stockType);
        // putSerializable accepts only Serializable values, so CityDelivery must be Serializable
        // for this call to compile. The detail screen reads it back as a copy, not as the caller's
        // object.
        bd.putSerializable("CityDelivery", cityDelivery);
        it_for_detail.putExtras(bd);
        // Unlike startGoodsDetail, this fallback for a non-BaseActivity context adds no flags
        // before starting.
        if (context instanceof BaseActivity)
            ((BaseActivity) context).startActivity(it_for_detail,false);
        else
            context.startActivity(it_for_detail);
    }

    /**
     * 跳转线下活动详情页
     *
     * @param activity
     * @param activityId
     */
    public static void startActivityDetail(Context activity, @NonNull String activityId) {
        // Puts the offline activity id under "activityId" directly on the Intent, without a
        // separate Bundle.
        Intent it_for_detail = new Intent();
        it_for_detail.setClass(activity, OfflineActivityDetailActivity.class);
        // activityId is marked @NonNull. startADDetail builds it by concatenating linkId, so that
        // path never passes null.
        it_for_detail.putExtra("activityId", activityId);
        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).startActivity(it_for_detail,false);
        else {
            // A context that is not a BaseActivity, including a plain Activity, gets
            // FLAG_ACTIVITY_NEW_TASK here.
            it_for_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(it_for_detail);
        }
    }

    /**
     * 跳转商品详情页（次日达）
     *
     * @param context
     * @param itemID         商品ID
     * @param currentStoreId 门店ID
     * @param stockType      商品类型
     */
    public static void startGoodsDetailForNextDayServices(Context context, String itemID, String currentStoreId,
                                                    String stockType, String regionCode) {
        // Same extras as startGoodsDetail plus "RegionCode". This overload adds no NEW_TASK flag
        // for a context that is not a BaseActivity.
        Intent it_for_detail = new Intent();
        it_for_detail.setClass(context, ProDetailActivity.class);
        Bundle bd = new Bundle();
        bd.putString("itemId", itemID);
        bd.putString("ItemType", "1");
        bd.putString("storeId", currentStoreId);
        bd.putString("StockType", stockType);
        bd.putString("RegionCode", regionCode);
        it_for_detail.putExtras(bd);
        if (context instanceof BaseActivity)
            ((BaseActivity) context).startActivity(it_for_detail,false);
        else
            context.startActivity(it_for_detail);
    }

    /**
     * 直播跳转商品详情页
     *
     * @param context
     * @param liveId         直播ID
     * @param liveType       直播类型
     * @param itemID         商品ID
     * @param currentStoreId 门店ID
     */
    public static void startGoodsDetail(Context context, String liveId, String liveType, String itemID,
                                         String currentStoreId) {
        // The live-stream overload has a String-only signature just like the three-argument
        // startGoodsDetail, but it has five parameters, so the count keeps the two apart. It
        // writes liveId and liveType in place of StockType.
        Intent it_for_detail = new Intent();
        it_for_detail.setClass(context, ProDetailActivity.class);
        Bundle bd = new Bundle();
        bd.putString("itemId", itemID);
        bd.putString("ItemType", "1");
        bd.putString("storeId", currentStoreId);
        bd.putString("liveId", liveId);
        bd.putString("liveType", liveType);
        it_for_detail.putExtras(bd);
        // Posts CloseProductDetailEvent on the default EventBus before the new detail screen
        // starts. Any registered subscriber therefore gets the event before the launch happens.
        EventBus.getDefault().post(new CloseProductDetailEvent());
        if (context instanceof BaseActivity)
            ((BaseActivity) context).startActivity(it_for_detail,false);
        else
            context.startActivity(it_for_detail);
    }

    /**
     * 带参数跳转购物车页面
     *
     * @param activity
     */
    public static void startShoppingCart(Activity activity) {
        // Reads the business id from Constants.cust, so Constants.cust must already be set. The
        // store id comes from SysHelper's current store, converted to a string.
        startShoppingCart(activity, Constants.cust.getBusinessId(), "" + SysHelper.getCurrentStoreId(activity));
    }

    public static void startShoppingCart(Activity activity, String businessId, String storeId) {
        // Opens the cart with only the business and store ids. There is no NEW_TASK handling, so
        // it needs an Activity.
        Intent intent = new Intent();
        intent.setClass(activity, ShopCartActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("storeId", storeId);
        activity.startActivity(intent);
    }

    /**
     * 带参数到购物车
     *
     * @param activity
     * @param isDefaultAddress  是否默认地址
     * @param isFromFastSendPage 是否从速达页跳转过去
     * @param sortType           排序
     */
    public static void startShoppingCart(Activity activity, Boolean isDefaultAddress, Boolean isFromFastSendPage, int sortType) {
        // Same cart launch, with the business and store ids taken from the current customer and
        // store, plus address, entry-point and sort options.
        Intent intent = new Intent();
        intent.setClass(activity, ShopCartActivity.class);
        intent.putExtra("businessId", Constants.cust.getBusinessId());
        // The current store id becomes a string by concatenation, the same value the two-argument
        // overload receives.
        intent.putExtra("storeId", SysHelper.getCurrentStoreId(activity) + "");
        intent.putExtra("isDefaultAddress", isDefaultAddress);
        intent.putExtra("isFromFastSendPage", isFromFastSendPage);
        intent.putExtra("sortType", sortType);
        activity.startActivity(intent);
    }

    /**
     * Opens a dynamic's detail for a result. Request code 1 comes back to the caller's
     * onActivityResult. Note that imageNum is stored under the key "isComment".
     */
    public static void startDynamicDetail(Activity activity, String id, int imageNum) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("dynamicId", id);
        intent.putExtra("isComment", imageNum);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 根据类别跳转广告
     *
     * @param activity
     */
    public static void startADDetail(Context activity, BaseModel bean) {
        // Dispatches on the ad's type code. Types 0, 4, 34 and 44 do nothing on purpose, and any
        // code with no case falls to the default, which shows the update dialog.
        switch (bean.getType()) {
            case 0:
            case 4:
            case 34:
            case 44:
                //不跳转
                break;
            case 1:
                //文章
                startArticleDetail(activity, "" + bean.getLinkId());
                break;
            case 2:
                //商品
                startGoodsDetail(activity, String.valueOf(bean.getLinkId()));
                break;
            case 3:
                //自定义链接，替换其中的会员编号占位符
                WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
                // Every "{memberID}" in the link is replaced with the current customer id, so
                // "page?m={memberID}" with customer 42 becomes "page?m=42". An empty link, or one
                // without the token, is passed on unchanged.
                String url = bean.getUrl();
                String memberIdHolder = "{memberID}";
                if (!StringUtils.isEmpty(url) && url.contains(memberIdHolder)) {
                    url = url.replace(memberIdHolder, "" + Constants.getCustomerId());
                }
                // Opens the custom link as an in-app web page with an empty title.
                webPageHandlePresenter.startSelfCustomPage("", url);
                break;
            case 5:
                //公告
                startNoticeDetail(activity, "" + bean.getLinkId());
                break;
            // Opens the guider-talking feed with a refresh flag and the current guider id. Type 10
            // builds the same launch.
            case 6:
                Intent intentToGuiderTalking = new Intent(activity, NewGuiderTalkingActivity.class);
                intentToGuiderTalking.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
                intentToGuiderTalking.putExtra("GUIDE_ID", "" + Constants.cust.getGuiderId());
                activity.startActivity(intentToGuiderTalking);
                break;
            case 7:
                //活动
                startPromotionItemActivity(activity, "" + bean.getLinkId(), Constants.cust.getStoreId());
                break;
            case 8:
                //国馆
                Intent intent = new Intent(activity, NewNationalPavilionActivity.class);
                intent.putExtra("storeId", String.valueOf(SysHelper.getCurrentStoreId(activity)));
                intent.putExtra("CountryId", String.valueOf(bean.getLinkId()));
                activity.startActivity(intent);
                break;
            case 9:
                //品牌
                startBrandPrefecture(activity, bean.getLinkId(), Integer.parseInt(Constants.cust.getStoreId()), "");
                break;
            case 10:
                //同事圈
                Intent intent_to_ggd = new Intent(activity, NewGuiderTalkingActivity.class);
                intent_to_ggd.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
                intent_to_ggd.putExtra("GUIDE_ID", Constants.cust.getGuiderId() + "");
                activity.startActivity(intent_to_ggd);
                break;
            case 11:
                //跳转拼团列表
                goGroupOnActivity(activity, "11");
                break;
            case 12:
                //导购分享的专区
                intent = new Intent(activity, NewGoodsCategoryLevelActivity.class);
                intent.putExtra("firstLevelId", bean.getLinkIdString());
                intent.putExtra("secondLevelId", "");
                intent.putExtra("firstLevelName", bean.getTitle());
                activity.startActivity(intent);
                break;
            case 13:
                //导购分享的专区
                intent = new Intent(activity, NewGoodsCategoryLevelActivity.class);
                // A two-level zone packs both ids into linkIdString, for example "5,9", which
                // becomes firstLevelId "5" and secondLevelId "9". A value without a comma, or with
                // more or fewer than two parts, opens nothing. A null value would throw at
                // contains.
                String value = bean.getLinkIdString();
                if (value.contains(",")) {
                    String[] strings = value.split(",");
                    if (strings != null && strings.length == 2) {
                        intent.putExtra("firstLevelId", strings[0]);
                        intent.putExtra("secondLevelId", strings[1]);
                        intent.putExtra("secondLevelName", bean.getTitle());
                        activity.startActivity(intent);
                    }
                }
                break;
            case 14:
                //签到有礼
                intent = new Intent(activity, SignInActivity.class);
                // setFlags replaces any earlier flags with FLAG_ACTIVITY_NEW_TASK, so the sign-in
                // screen starts even from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            case 15:
                //优惠券
                intent = new Intent(activity, NewCouponActivity.class);
                activity.startActivity(intent);
                break;
            case 16:
                //积分天堂
                activity.startActivity(new Intent(activity, IntegralParadiseActivity.class));
                break;
            case 17:
                //门店最新消息
                intent = new Intent(activity, StoreHotNewsActivity.class);
                intent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", false);
                activity.startActivity(intent);
                break;
            case 18:
                //满减
                startProFullCut(activity, "" + bean.getLinkId());
                break;
            case 19:
                //电子券
                startGetCoupon(activity, Constants.cust.getBusinessId(), "" + bean.getLinkId());
                break;
            case 20:
                // A three-level category: "1,2,3" fills the first, second and third level ids. Any
                // other part count opens nothing, and no name extra is sent.
                intent = new Intent(activity, NewGoodsCategoryLevelActivity.class);
                String value1 = bean.getLinkIdString();
                if (value1.contains(",")) {
                    String[] strings = value1.split(",");
                    if (strings != null && strings.length == 3) {
                        intent.putExtra("firstLevelId", strings[0]);
                        intent.putExtra("secondLevelId", strings[1]);
                        intent.putExtra("threeLevelId", strings[2]);
                        activity.startActivity(intent);
                    }
                }
                break;
            case 21:
                startSpess(activity);
                break;
            case 22:
                // 直播中心
                activity.startActivity(new Intent(activity, NewLiveShowChannelListViewActivity.class));
                break;
            case 23:
                // The new payment terminal mode shows NewMemberCodeDialog. Otherwise the older
                // dialog is shown, told whether scan-to-pay is open, and its pay button starts
                // goScanPay.
                if(SysHelper.getIsNewUPOS()){
                    NewMemberCodeDialog.getInstance().showCodeDialog(activity);
                }else{
                    MemberCodeDialog.getInstance().showCodeDialog(activity, SysHelper.isOpenScanCodePay(activity), new MemberCodeDialog.OnPayListener() {
                        @Override
                        public void onPayListener() {
                            goScanPay(activity);
                        }
                    });
                }
                break;
            case 24:
                //直播
                int liveId = bean.getLinkId();
                // A link id of 0 means no specific stream, so the trailer screen opens with a null
                // LiveBean. Any other id is given to AdLiveShowPresenter as a string, and the
                // presenter decides which live page to open.
                if (liveId == 0) {
                    UIHelper.startLiveTrailer(activity, null);
                } else {
                    AdLiveShowPresenter.getInstance(activity, liveId + "").doIntentLivePage();
                }
                break;

            case 25:
                //搜索商品
                String keyWords = bean.getKeyWords();
                if (!StringUtils.isEmpty(keyWords))
                    startSearchGoods(activity, keyWords);
                break;
            case 26:
                //次日达
                startNextDay(activity);
                break;
            case 27:
                // 优惠套装单页面
                startOneOfferPage(activity, bean.getLinkId());
                break;
            case 28:
                // 自定义页面
                startCustomPage(activity, String.valueOf(bean.getLinkId()), bean.getLinkValue());
                break;
            case 29:
                //余额支付
                if (SysHelper.isOpenWallet(activity) == 1) {
                    activity.startActivity(new Intent(activity, MyWalletActivity.class));
                } else {
                    ToastUtil.showToast(activity, "商家已关闭余额支付");
                }
                break;
            case 30:
                //线下活动页
                startOffLineActivity(activity);
                break;
            case 31:
                //线下活动页详情页活动编号
                startActivityDetail(activity, "" + bean.getLinkId());
                break;
            case 32:
                //布艺窗帘
                goStoreServiceActivity(activity);
                break;
            case 33:
                //套餐服务详情类ID
                goServiceDetail(activity, "" + bean.getLinkId());
                break;
            case 35:
                goScanBuyActivity(activity);
                break;
            case 36:
                goScanEatActivity(activity);
                break;
            case 37:
                //会员专区
                UIHelper.goMemberArea(activity);
                break;
            case 38:
                //购卡专区
                UIHelper.goCardArea(activity);
                break;
            case 39:
                //卡内容详情页 cardID
                UIHelper.goCardDetail(activity,String.valueOf(bean.getLinkId()));
                break;
            case 40:
                //拼团
                goGroupOnActivity(activity, "40");
                break;
            case 41:
                //旧营销砍价列表
                goBusinessBargainList(activity,"41","0");
                break;
            case 42:
                //新营销砍价列表
                goBusinessBargainList(activity,"42","0");
                break;
            case 43:
                //每日N元选N件
                goNYuanActivity(activity, String.valueOf(bean.getLinkId()));
                break;
            case 52:
                //砍价商品详情
                goBargainProDeatilActivity(activity, bean.getLinkValue(), String.valueOf(bean.getLinkId()), "", "");
                break;
            default:
                //提示升级
                showUpdateDialog(activity);
                break;

        }
    }


    /**
     * 线下活动专区
     *
     * @param context
     */
    public static void startOffLineActivity(Context context) {
        // Starts the offline-activities list directly, without NEW_TASK, so it needs an Activity
        // context.
        context.startActivity(new Intent(context, OffLineActivitiesListActivity.class));
    }

    /**
     * 次日达页
     *
     * @param context
     */
    public static void startNextDay(Context context) {
        Intent intent = new Intent(context, NextDayServiceActivity.class);
        // Here the test is against Activity, not BaseActivity. Any Activity starts it in its own
        // task, and only non-Activity contexts get NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startOfferPage(Context context, int itemId) {
        // Opens the package screen with the item id under "itemId". startOneOfferPage opens the
        // same screen with "packageId" instead.
        Intent intent = new Intent(context, DiscountPackageActivity.class);
        intent.putExtra(EXTRA_ITEM_ID, "" + itemId);
        context.startActivity(intent);
    }

    /**
     * 进入优惠套装单页面
     *
     * @param context
     * @param packageId
     */
    public static void startOneOfferPage(Context context, int packageId) {
        Intent intent = new Intent(context, DiscountPackageActivity.class);
        // The int id is converted to a string, so package 7 is stored as "7" under "packageId".
        intent.putExtra(EXTRA_PACKAGE_ID, "" + packageId);
        // Here the test is against BaseActivity, so a plain Activity that is not a BaseActivity
        // also gets NEW_TASK.
        if (!(context instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 同城速递页
     * 暂时为即时配送
     *
     * @param context
     */
    public static void startSpess(Context context) {
        Intent intent = new Intent(context, SpeedinessActivity.class);
        // Any context that is not a BaseActivity, a plain Activity included, gets
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转自定义页面
     *
     * @param context
     * @param id
     * @param value
     */
    public static void startCustomPage(Context context, String id, String value) {
        // The template id and its raw link values go to the custom page unparsed. startADDetail
        // passes linkId as the id and linkValue as the values.
        Intent intent = new Intent(context, CustomPageActivity.class);
        intent.putExtra("templateId", id);
        intent.putExtra("linkValues", value);
        if (!(context instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转搜索页
     *
     * @param context
     * @param keywords
     */
    public static void startSearchGoods(Context context, String keywords) {
        Intent it;
        // The list display mode picks the search screen. Mode 4 uses the takeaway supermarket
        // search, and every other value uses the general product search. Both receive the keywords
        // under "keyWord".
        int itemListShowType = SysHelper.getItemListShowType();
        switch (itemListShowType) {
            case 4:
                // 超市模式--跳转超市搜索
                it = new Intent(context, TakeAwayGoodsSearchActivity.class);
                break;
            default:
                it = new Intent(context, NewProSearchActivity.class);
                break;
        }
        it.putExtra("keyWord", keywords);
        context.startActivity(it);
    }

    /**
     * 直播详情
     */
    public static void startLiveTrailer(Context context, LiveBean liveBean) {
        // Always adds NEW_TASK, whatever the context. liveBean may be null, which startADDetail
        // passes when an ad has no live id.
        context.startActivity(new Intent(context, LiveTrailerActivity.class).putExtra("LiveBean", liveBean).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 跳转领券页
     *
     * @param context
     * @param businessId
     */
    public static void startGetCoupon(Context context, String businessId, String couponId) {
        // Coupon pages are web pages. Each call makes a fresh WebPageHandlePresenter bound to this
        // context, and nothing is kept between calls.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        webPageHandlePresenter.startGetCouponPage(businessId, couponId);
    }

    /**
     * 跳转领券页
     *
     * @param context
     * @param businessId
     */
    public static void startScanCoupon(Context context, String businessId, String couponId) {
        // Same pattern as startGetCoupon, but for the coupon page reached by scanning.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        webPageHandlePresenter.startScanCouponPage(businessId, couponId);
    }

    /**
     * 跳转扫码详情支付说明
     *
     * @param context
     * @param businessId
     */
    public static void goScanPayNotify(Context context, String businessId) {
        // Opens the scan-to-pay notes web page for the given business.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        webPageHandlePresenter.goScanPayNotify(businessId);
    }

    /**
     * 扫码购说明
     *
     * @param context
     */
    public static void goScanBuyExplain(Context context) {
        // Opens the scan-to-buy explanation web page; no ids are passed.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        webPageHandlePresenter.goScanBuyExplain();
    }


    /**
     * 满减
     *
     * @param context
     * @param fullReduceId
     */
    public static void startProFullCut(Context context, String fullReduceId) {
        // The store comes from SysHelper's current store, not from a parameter. Only non-Activity
        // contexts get NEW_TASK.
        Intent intent = new Intent(context, ProFullCutActivity.class);
        intent.putExtra("storeId", String.valueOf(SysHelper.getCurrentStoreId(context)));
        intent.putExtra("fullReduceId", fullReduceId);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 文章详情页
     *
     * @param activity
     * @param id       文章编号
     */
    public static void startArticleDetail(Context activity, String id) {
        // Articles and notices are both opened by id through the web page presenter.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        webPageHandlePresenter.startArticlePage(id);
    }

    /**
     * 公告详情页
     *
     * @param activity
     * @param id       公告编号
     */
    public static void startNoticeDetail(Context activity, String id) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        webPageHandlePresenter.startNoticePage(id);
    }

    /**
     * 前往商家首页
     *
     * @param activity
     * @param businessId
     * @param storeId
     * @param isShowFloatBtns
     */
    public static void startShopHome(Context activity, String businessId, String storeId, boolean isShowFloatBtns) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        // The cached location is read at call time and sent with the store page request, along
        // with whether the floating buttons show.
        String currentLocation = SysHelper.getCacheLocation();
        webPageHandlePresenter.startHomeStorePage(businessId, storeId, currentLocation, isShowFloatBtns);
    }

    /**
     * 下单
     *
     * @param activity
     * @param params
     */
    public static void startCheckOrder(Activity activity, String params) {
        // This calls the same presenter method as startShopCartCheckOrder, so both open the cart
        // order-check page.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        webPageHandlePresenter.startShopCartOrderCheckPage(params);
    }

    /**
     * 普通下单
     *
     * @param activity
     * @param params
     */
    public static void startVipCheckOrder(Activity activity, String params) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        // Uses the plain order-check page, not the cart one. params is passed on as received.
        webPageHandlePresenter.startOrderCheckPage(params);
    }

    /**
     * 扫码购下单
     *
     * @param activity
     * @param params
     */
    public static void startScanBuyCheckOrder(Activity activity, String params) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        // Order-check page for scan-to-buy orders.
        webPageHandlePresenter.startScanBuyOrderCheckPage(params);
    }

    /**
     * 进入扫码点餐-点餐界面
     *
     * @param activity
     * @param params
     */
    public static void startScanEatCheckOrder(Activity activity, String params) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        // Order-check page for scan-to-order meals.
        webPageHandlePresenter.startScanEatOrderCheckPage(params);
    }

    /**
     * 购物车下单
     *
     * @param activity
     * @param h5Params
     */
    public static void startShopCartCheckOrder(Activity activity, String h5Params) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        // Same presenter call as startCheckOrder. h5Params is passed on unchanged.
        webPageHandlePresenter.startShopCartOrderCheckPage(h5Params);
    }

    /**
     * 会员卡下单
     *
     * @param activity
     * @param h5Params
     */
    public static void startCardCheckOrder(Activity activity, String h5Params) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        // Order-check page for membership card purchases.
        webPageHandlePresenter.startCardOrderCheckPage(h5Params);
    }

    /**
     * 砍价下单
     *
     * @param activity
     * @param myBargainId
     */
    public static void startBargainCheckOrder(Activity activity, String myBargainId) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        // Order-check page for a bargain, keyed only by the customer's bargain id.
        webPageHandlePresenter.startBargainOrderCheckPage(myBargainId);
    }

    /**
     * 使用拉卡拉支付
     *
     * @param context
     * @param orderNo
     * @param orderId
     */
    public static void startPayByLakala(Context context, String orderNo, String orderId) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        // The presenter takes orderId first and orderNo second, the reverse of this method's
        // parameter order. The two network-bank and UnionPay helpers below swap them the same way.
        webPageHandlePresenter.startLAKALAPayPage(orderId, orderNo);
    }

    /**
     * 使用网银支付
     *
     * @param context
     * @param orderNo
     * @param orderId
     */
    public static void startPayByOnLineBank(Context context, String orderNo, String orderId) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        // Arguments are swapped to orderId, orderNo, as in the Lakala helper.
        webPageHandlePresenter.startNetBankPage(orderId, orderNo);
    }

    /**
     * 使用银联支付
     *
     * @param context
     * @param orderNo
     * @param orderId
     */
    public static void startPayByUnionBank(Context context, String orderNo, String orderId) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        // Arguments are swapped to orderId, orderNo, as in the Lakala helper.
        webPageHandlePresenter.startUnionBankPage(orderId, orderNo);
    }

    /**
     * 积分兑换
     */
    public static void startIntegralExchangePage(Context context, String couponId, String skuId) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        // Opens the points exchange web page for one coupon and SKU.
        webPageHandlePresenter.startIntegralExchangePage(couponId, skuId);
    }

    /**
     * 下单页跳转支付页
     *
     * @param baseActivity
     * @param model
     */
    public static void startPayOrder(Activity baseActivity, OrderBean model) {
        // The order model goes to the payment screen under "model_order". The failure,
        // refund-apply and refund-cancel helpers use the same key.
        Intent intent = new Intent(baseActivity, PayNewActivity.class);
        intent.putExtra("model_order", model);
        baseActivity.startActivity(intent);
    }

    /**
     * 跳转退款详情页面
     *
     * @param context
     * @param moneyId
     */
    public static void startRefundDetail(Context context, String moneyId) {
        Intent it_order_detail = new Intent();
        // Only non-Activity contexts get NEW_TASK. Flags and extras can be set in any order before
        // startActivity.
        if (!(context instanceof Activity))
            it_order_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it_order_detail.putExtra("money_id", moneyId);
        it_order_detail.setClass(context, RefundOrderDetailActivity.class);
        context.startActivity(it_order_detail);
    }

    /**
     * 跳转退款详情页面
     *
     * @param context
     * @param moneyId
     */
    public static void startRefundDetail(Context context, String moneyId,boolean openRefundList) {
        // Same as the two-argument overload, plus OPEN_REFUND_LIST to tell the detail screen
        // whether to open the refund list.
        Intent it_order_detail = new Intent();
        if (!(context instanceof Activity))
            it_order_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it_order_detail.putExtra("money_id", moneyId);
        it_order_detail.putExtra("OPEN_REFUND_LIST",openRefundList);
        it_order_detail.setClass(context, RefundOrderDetailActivity.class);
        context.startActivity(it_order_detail);
    }

    /**
     * 跳转订单详情
     *
     * @param context
     * @param orderId
     */
    public static void startOrderDetail(Context context, String orderId) {
        // Opens the order detail by id. Only non-Activity contexts get NEW_TASK.
        Intent intent = new Intent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("order_id", orderId);
        intent.setClass(context, OrderDetailNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Marks the detail as reached from a refund screen. Unlike startOrderDetail, it adds no
     * NEW_TASK flag for non-Activity contexts.
     */
    public static void startOrderDetailFromRefund(Context context, String orderId, boolean fromApplyOrRefundOrderDetail) {
        Intent intent = new Intent();
        intent.putExtra("order_id", orderId);
        intent.putExtra("IS_FROM_REFUND_ORDER", fromApplyOrRefundOrderDetail);
        intent.setClass(context, OrderDetailNewActivity.class);
        context.startActivity(intent);
    }
    /**
     * 跳转订单详情
     * @param orderId
     * @param openOrderList 订单列表
     * @param reload
     */
    public static void startOrderDetail(Context context, String orderId, boolean openOrderList, boolean reload) {
        Intent intent = new Intent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With reload, FLAG_ACTIVITY_CLEAR_TOP means that if an OrderDetailNewActivity is already
        // in the task, the activities above it are closed before the new Intent reaches it.
        if (reload) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("order_id", orderId);
        // ACTION_OPEN_ORDER_LIST tells the detail screen whether to open the order list.
        intent.putExtra("ACTION_OPEN_ORDER_LIST", openOrderList);
        intent.setClass(context, OrderDetailNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转支付成功页面
     *
     * @param context
     * @param orderNo
     * @param frontStage 页面来源
     */
    public static void startPaySucceed(Context context, String orderNo, int frontStage) {
        // frontStage is stored as "pageType" so the success screen knows which flow it came from.
        Intent intent = new Intent();
        intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderNo);
        intent.putExtra("pageType", frontStage);
        intent.setClass(context, PaySucceedActivity.class);
        context.startActivity(intent);
    }
    /**
     * Same as the three-argument overload, plus EXTRA_FROM_H5 to mark a payment that finished on a
     * web page.
     */
    public static void startPaySucceed(Context context, String orderNo, int frontStage, boolean fromH5) {
        Intent intent = new Intent();
        intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderNo);
        intent.putExtra("pageType", frontStage);
        intent.putExtra("EXTRA_FROM_H5", fromH5);
        intent.setClass(context, PaySucceedActivity.class);
        context.startActivity(intent);
    }
    /**
     * 跳转支付失败页面
     *
     * @param context
     */
    public static void startPayFailure(Context context, OrderBean order) {
        // Despite the name, this opens PayNewActivity again, not PayFailActivity. The page type is
        // fixed at 1 and IS_ORDERLIST_INTO_PAY at 0.
        Intent intent = new Intent();
        intent.putExtra("model_order", order);
        intent.putExtra("ORDER_PAY_PARAM_PAGETYPE", 1);
        intent.putExtra("IS_ORDERLIST_INTO_PAY", 0);
        intent.setClass(context, PayNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转退款申请页
     *
     * @param baseActivity
     * @param refundApplyType 申请类型
     * @param moneyId         订单编号
     * @param isFromCouponPayFail    是否支付失败进入
     * @param needFinishNow          是否关闭当前页
     */
    public static void startRefundApplyWithId(Activity baseActivity, int refundApplyType, String moneyId,
                                              boolean isFromCouponPayFail, boolean needFinishNow) {
        // The refund apply screen receives the apply type, the refund (money) id, and whether it
        // was reached from a failed coupon payment.
        Intent it = new Intent(baseActivity, RefundOrderApplyNewActivity.class);
        it.putExtra("REFUND_APPLY_TYPE", refundApplyType);
        it.putExtra("money_id", moneyId);
        it.putExtra("FROM_PAY_FAIL", isFromCouponPayFail);
        // needFinishNow is only applied when the caller is a BaseActivity. A plain Activity starts
        // the screen normally, and the flag has no effect.
        if (baseActivity instanceof BaseActivity)
            ((BaseActivity) baseActivity).startActivity(it, needFinishNow);
        else
            baseActivity.startActivity(it);
    }

    /**
     * 跳转退款申请页
     *
     * @param baseActivity
     * @param refundApplyType 申请类型
     * @param moneyId         订单编号
     * @param needFinishNow          是否关闭当前页
     */
    public static void startRefundApplyWithId(Activity baseActivity, int refundApplyType, String moneyId, boolean needFinishNow) {
        // Delegates with isFromCouponPayFail set to false.
        startRefundApplyWithId(baseActivity, refundApplyType, moneyId, false, needFinishNow);
    }

    /**
     * 跳转退款申请页
     *
     * @param baseActivity
     * @param refundApplyType 申请类型
     * @param model           订单实例
     */
    public static void startRefundApplyWithModel(Activity baseActivity, int refundApplyType, OrderBean model) {
        // Unlike the id-based overload, this passes the whole OrderBean and always uses the
        // activity's plain startActivity.
        Intent intent = new Intent();
        intent.putExtra("REFUND_APPLY_TYPE", refundApplyType);
        intent.putExtra("model_order", model);
        intent.setClass(baseActivity, RefundOrderApplyNewActivity.class);
        baseActivity.startActivity(intent);
    }

    /**
     * 跳转申请退款订单申请页
     *
     * @param baseActivity
     * @param refundGoodsSelectionBean 已选的商品
     * @param orderBean                订单实例
     */
    public static void startRefundOrderApply(Activity baseActivity, RefundGoodsSelectionBean refundGoodsSelectionBean, OrderBean orderBean) {
        Intent intent = new Intent();
        // Apply type is fixed at REFUND_APPLY_TYPE_RETURN_GOODS for refunds built from a goods
        // selection.
        intent.putExtra("REFUND_APPLY_TYPE", StringConstantUtils.REFUND_APPLY_TYPE_RETURN_GOODS);
        // The selected goods and the order both go to the same refund apply screen, under
        // EXTRA_REFUND_GOODS_SELECTION and model_order.
        intent.putExtra("EXTRA_REFUND_GOODS_SELECTION", refundGoodsSelectionBean);
        intent.putExtra("model_order", orderBean);
        intent.setClass(baseActivity, RefundOrderApplyNewActivity.class);
        baseActivity.startActivity(intent);
    }

    /**
     * 跳转退款撤消页
     *
     * @param baseActivity
     * @param refundApplyType 申请类型
     * @param model           订单实例
     */
    public static void startRefundCancelApply(Activity baseActivity, int refundApplyType, OrderBean model) {
        Intent intent = new Intent();
        // The apply type is stored here as CANCEL_APPLY_PAGE_TYPE, not REFUND_APPLY_TYPE, because
        // the cancel screen reads its own key.
        intent.putExtra("CANCEL_APPLY_PAGE_TYPE", refundApplyType);
        intent.putExtra("model_order", model);
        intent.setClass(baseActivity, RefundCancelApplyActivity.class);
        baseActivity.startActivity(intent);
    }

    /**
     * 跳转退款撤消详情页
     *
     * @param baseActivity
     * @param moneyId
     */
    public static void startRefundCancelDetail(Activity baseActivity, String moneyId) {
        Intent intent_order_detail = new Intent();
        // Opens the refund-cancel detail screen by refund (money) id only.
        intent_order_detail.putExtra("money_id", moneyId);
        intent_order_detail.setClass(baseActivity, RefundCancelDetatilActivity.class);
        baseActivity.startActivity(intent_order_detail);
    }

    /**
     * 跳转品牌品类专区页
     *
     * @param context
     * @param brandId
     * @param storeId
     * @param brandName
     */
    public static void startBrandPrefecture(Context context, int brandId, int storeId, String brandName) {
        Intent intent = new Intent();
        // Brand and store ids travel as ints. startADDetail passes an empty brand name.
        intent.putExtra("CURRENT_BRAND_ID", brandId);
        intent.putExtra("CURRENT_BRAND_STOREID", storeId);
        intent.putExtra("CURRENT_BRAND_NAME", brandName);
        intent.setClass(context, BrandPrefectureRcyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转订单列表
     *
     * @param baseAppActivity
     * @param orderTabId
     */
    public static void startOrderList(Activity baseAppActivity, int orderTabId) {
        Intent it = new Intent(baseAppActivity, OrdersListActivity.class);
        // orderTabId selects which tab the order list opens on.
        it.putExtra("EXTRA_ORDER_TAB_ID", orderTabId);
        baseAppActivity.startActivity(it);
    }

    /**
     * 跳转商品评价列表
     *
     * @param context
     * @param proId
     */
    public static void startProEvalutionListActivity(Context context, int proId) {
        Intent it = new Intent(context, ProEvalutionListActivity.class);
        // The product id is an int, stored under EXTRA_PRO_ID.
        it.putExtra("EXTRA_PRO_ID", proId);
        context.startActivity(it);
    }

    /**
     * 跳转活动页
     *
     * @param baseActivity
     * @param promotionId
     * @param storeId
     */
    public static void startPromotionItemActivity(Context baseActivity, String promotionId, String storeId) {

        // The promotion and store ids are passed as strings. Only non-Activity contexts get
        // NEW_TASK.
        Intent intent = new Intent(baseActivity, DiscountPromotionActivity.class);
        intent.putExtra("promotionId", promotionId);
        intent.putExtra("storeId", storeId);
        if (!(baseActivity instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        baseActivity.startActivity(intent);
    }

    /**
     * 跳转拼团详详情页
     *
     * @param baseActivity
     */
    public static void startGroupOnDetail(Context baseActivity, String groupOnItemId, int isSelection) {
        // Delegates as a non-invited visit by the user, not coming from payment success.
        startGroupOnDetail(baseActivity, groupOnItemId, false, true, false);
    }

    /**
     * 拼团详情页-别人邀请直接进入
     *
     * @param baseActivity
     * @param groupOnItemId 拼团类型ID
     * @param isInvitation  是否邀请进入
     */
    public static void startGroupOnDetail(Context baseActivity, String groupOnItemId, boolean isInvitation) {
        // Delegates with isMyself true and not from payment success, so isInvitation keeps the
        // value the caller gave.
        startGroupOnDetail(baseActivity, groupOnItemId, isInvitation, true, false);
    }

    /**
     * 跳转拼团详情页
     *
     * @param context
     * @param groupOnItemId 拼团类型ID
     * @param isInvitation  是否邀请进入
     * @param isMyself      是否本人进入
     * @param isFromPaysuccess 是否从支付成功进入
     */
    public static void startGroupOnDetail(Context context, String groupOnItemId, boolean isInvitation, boolean isMyself,boolean isFromPaysuccess) {
        // Invitation only counts for the user's own visit. For example, isInvitation true with
        // isMyself false is sent as false.
        if (!isMyself)
            isInvitation = false;
        Intent intent = new Intent(context, GroupOnDetailNewActivity.class);
        intent.putExtra("groupOnItemId", groupOnItemId);
        intent.putExtra("isInvitation", isInvitation);
        intent.putExtra("isMyself", isMyself);
        intent.putExtra("isFromPaySuccess",isFromPaysuccess);
        // Only non-Activity contexts get NEW_TASK.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开供应商专区
     *
     * @param context
     * @param supplierId
     */
    public static void startSupplierZone(Context context, String supplierId, String storeId) {
        Intent intent = new Intent(context, SupplierZoneActivity.class);
        // The supplier and store ids are converted from strings to ints with BaseParser before
        // they are stored.
        intent.putExtra("SUPPLIER_ID", BaseParser.parseInt(supplierId));
        intent.putExtra("CURRENT_STORE_ID", BaseParser.parseInt(storeId));
        context.startActivity(intent);
    }

    /**
     * 拼团商品详情分享
     *
     * @param activity
     * @param groupDetailId
     * @param SurplusNum
     */
    public static void shareGroupDetailDialog(Context activity, String groupDetailId, String SurplusNum, String customerRoleTypeLabel, String storeId, String goodsTitle, String goodsImg, String wxMiniProgramCodeUrl, String wxMiniProgramUserName) {
        // Convenience overload: no share callback, and the share URL that the full version returns
        // is discarded.
        shareGroupDetailDialog(activity, groupDetailId, SurplusNum, customerRoleTypeLabel, storeId, goodsTitle, goodsImg, wxMiniProgramCodeUrl, wxMiniProgramUserName, null);
    }

    /**
     * 显示拼团分享dialog
     *
     * @param activity
     * @param groupDetailId  拼团属性ID
     * @param SurplusNum     剩余人数
     * @param shareCallback  分享回调
     * @return 分享链接
     */
    public static String shareGroupDetailDialog(Context activity, String groupDetailId, String SurplusNum, String customerRoleTypeLabel, String storeId, String goodsTitle, String goodsImg, String wxMiniProgramCodeUrl, String wxMiniProgramUserName, ShareCallback shareCallback) {
        // The share title is a fixed group-buy prefix followed by the goods title.
        final String title = "我在拼团优惠购 " + goodsTitle;
        // The target URL is built from the H5 base URL, the easyPromotionGroupDetail path, and
        // three query values: the business id as tmallShopId, the group detail id and the store
        // id. Constants.cust must be non-null here, because it is read before the null check
        // below.
        final String targeturl = String.format("%s/easyPromotionGroupDetail?tmallShopId=%s&groupBuyingSponDetailId=%s&storeId=%s", Constants.getLdyH5Url(), Constants.cust.getBusinessId(), groupDetailId, storeId);
        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setImageDesc(goodsImg);
        String content = "";
        // The text is the business name, when there is one, followed by a fixed promotion
        // sentence. Without a name, only the sentence is used.
        if (Constants.cust != null && !StringUtils.isEmpty(Constants.cust.getBusinessName()))
            content = Constants.cust.getBusinessName();
        content += "拼团活动火热进行中，赶快来看看吧~";
        shareData.setContent(content);
        // Common customer share parameters are added to the URL. This final URL is both shared and
        // returned.
        final String finalTargetUrl = H5UrlCommonParams.withCustomerShareCommonParams(targeturl);
        shareData.setTargetUrl(finalTargetUrl);
        // Attaches a QR code caption, which the share engine shows with the code.
        QRCodeExtra qrCodeExtra=new QRCodeExtra();
        qrCodeExtra.setQrName("扫码查看更多商品信息");
        shareData.setExtra(qrCodeExtra);
        Platform[] platforms;
        // A mini-program share needs both the code URL and the user name. Only then is platform
        // set 3 used and the WechatMiniBean attached; otherwise set 4 is used and no mini-program
        // data is sent.
        if (!StringUtils.isEmpty(wxMiniProgramCodeUrl) && !StringUtils.isEmpty(wxMiniProgramUserName)) {
            platforms = SharePlatformCenter.getSharePlatform(3);
            WechatMiniBean wechatMiniBean=new WechatMiniBean();
            wechatMiniBean.setWxMiniProgramCodeUrl(wxMiniProgramCodeUrl);
            wechatMiniBean.setWxMiniProgramUserName(wxMiniProgramUserName);
            shareData.setWechatMiniBean(wechatMiniBean);
        } else
            platforms = SharePlatformCenter.getSharePlatform(4);

        // The group-buy dialog shows how many people are still needed and the customer role label.
        // ShareUtil then runs the share through this dialog with the chosen platforms and
        // callback.
        GroupOnShareDialog groupOnShareDialog = new GroupOnShareDialog(activity);
        groupOnShareDialog.setTipInfo(SurplusNum, customerRoleTypeLabel);
        ShareUtil.share(activity, shareData, platforms, groupOnShareDialog, shareCallback);
        return finalTargetUrl;
    }

    /**
     * Package-private and used by startADDetail's default case. The cast requires an Activity
     * context.
     */
    static void showUpdateDialog(Context context) {
        CommonUpdateDialog updateDialog = new CommonUpdateDialog(((Activity) context));
        updateDialog.show();
    }


    /**
     * 设置购物车数量
     *
     * @param text
     * @param realCount
     */
    public static void formatCartNum(final TextView text, String realCount) {
        // A null TextView is ignored, so callers can pass a view that may be missing.
        if (null != text) {
            // The raw count string is parsed and formatted. Zero or below gives an empty string,
            // which hides the badge.
            final String num = formateCartNum(BaseParser.parseInt(realCount));
            if (!StringUtils.isEmpty(num)) {
                // Visibility changes at once. Text and background are posted to the view's queue,
                // so they are applied on the UI thread after pending layout work.
                text.setVisibility(View.VISIBLE);
                text.post(new Runnable() {
                    @Override
                    public void run() {
                        text.setBackgroundResource(R.drawable.bg_red_corner_gradient);
                        text.setText(num);
                    }
                });
            } else {
                // INVISIBLE hides the badge but keeps its layout space, so nearby views do not
                // shift.
                text.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Turns a count into badge text. A count of 0 or less gives "", 1 to 99 gives the number (for
     * example 5 gives "5"), and anything larger gives "99+" (for example 150).
     */
    private static String formateCartNum(int count) {
        if (count <= 0) {
            return "";
        } else if (count > 0 && count <= 99) {
            return count + "";
        } else {
            return "99+";
        }
    }

    public static void goScanPay(@NonNull Context context) {
        // Opens the payment code screen. The old member code dialog in startADDetail calls it from
        // its pay listener.
        Intent it = new Intent(context, CodeForScanPayActivity.class);
        context.startActivity(it);
    }

    /**
     * 门店服务预约
     *
     * @param context
     * @param serviceId
     */
    public static void startStoreServiceSubscribeActivity(@NonNull Context context, String serviceId) {
        // Starts service booking for one service id.
        Intent it = new Intent(context, ServiceSubscribeActivity.class);
        it.putExtra("serviceId", serviceId);
        context.startActivity(it);
    }

    /**
     * 门店服务-支付
     *
     * @param context
     * @param orderId
     * @param payMode
     */
    public static void startServicePayActivity(@NonNull Context context, String orderId, String payMode) {
        // Service payment screen; the order id and pay mode go in as strings.
        Intent it = new Intent(context, ServicePayNewActivity.class);
        it.putExtra("OrderId", orderId);
        it.putExtra("PayMode", payMode);
        context.startActivity(it);
    }

    /**
     * 门店详情
     *
     * @param context
     * @param serverId
     */
    public static void goServiceDetail(@NonNull Context context, String serverId) {
        // Opens a store service detail, reached from ad type 33 with the link id as a string.
        Intent intent = new Intent(context, StoreServiceDetailActivity.class);
        intent.putExtra("serverId", serverId);
        context.startActivity(intent);
    }

    /**
     * 我的服务详情
     *
     * @param context
     * @param serverId
     */
    public static void goMyServiceDetail(@NonNull Context context, String serverId) {
        // The service id is stored under "ServiceOrderDetailId", the key this detail screen reads.
        Intent intent = new Intent(context, MineServiceDetailActivity.class);
        intent.putExtra("ServiceOrderDetailId", serverId);
        context.startActivity(intent);
    }

    /**
     * 列表更多
     *
     * @param context
     * @param serviceModularId
     * @param serviceModular
     */
    public static void goServiceList(@NonNull Context context, String serviceModularId, String serviceModular) {
        // Shows the "see more" list for one service module, with its id and title.
        Intent intent = new Intent(context, ServerModelLookMoreActivity.class);
        intent.putExtra("serviceModularId", serviceModularId);
        intent.putExtra("serviceModularTitle", serviceModular);
        context.startActivity(intent);
    }

    /**
     * 预约成功页
     *
     * @param context
     * @param orderId
     */
    public static void startServiceSubscribeSuccessActivity(@NonNull Context context, String orderId) {
        // Booking success screen, keyed by order id.
        Intent it = new Intent(context, ServiceSubscribeSuccessActivity.class);
        it.putExtra("OrderId", orderId);
        context.startActivity(it);
    }

    /**
     * 扫码购 进入方法
     *
     * @param mContext
     */
    public static void goScanBuyActivity(@NonNull Context mContext) {
        Intent intent = new Intent();
        // When scan purchase is turned on, the scan-to-buy screen opens. Otherwise the plain
        // scanner camera screen opens.
        if (SysHelper.isOpenScanPurchase(mContext)) {
            intent.setClass(mContext, ScanBuyActivity.class);
        } else {
            intent.setClass(mContext, ScannerCameraActivity.class);
        }
        mContext.startActivity(intent);
    }

    /**
     * 家居服务的一级页
     *
     * @param mContext
     */
    public static void goStoreServiceActivity(@NonNull Context mContext) {
        // Opens the store service home screen; no extras are passed.
        Intent intent = new Intent(mContext, StoreServiceActivity.class);
        mContext.startActivity(intent);
    }
    /**
     * 服务订单列表
     */
    public static void goServiceOrderListActivity(@NonNull Context mContext) {
        // Opens the service order list; no extras are passed.
        Intent intent = new Intent(mContext, ServiceOrderListActivity.class);
        mContext.startActivity(intent);
    }
    /**
     * 发起服务订单退款申请
     */
    public static void goServiceRefundApply(Context mContext, String orderId,String jsonServiceCodeId,String moneyId){
        // The refund request carries the order id, the chosen service code ids as a JSON string,
        // and the refund (money) id.
        Intent intent = new Intent(mContext, ServiceRefundApplyActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("jsonServiceCodeId", jsonServiceCodeId);
        intent.putExtra("moneyId", moneyId);
        mContext.startActivity(intent);
    }
    /**
     * 选择服务退款码
     */
    public static void goRefundServiceCodeSelectActivity(@NonNull Context mContext, String orderId){
        // Lets the user pick which service codes of an order to refund.
        Intent intent = new Intent(mContext, RefundServiceCodeSelectActivity.class);
        intent.putExtra("orderId", orderId);
        mContext.startActivity(intent);
    }
    /**
     * 服务订单售后
     */
    public static void goServiceAfterSaleActivity(@NonNull Context mContext, String OrderId){
        // Opens after-sale handling for one service order.
        Intent intent = new Intent(mContext, ServiceAfterSaleActivity.class);
        intent.putExtra("orderId", OrderId);
        mContext.startActivity(intent);
    }
    /**
     * 跳转服务退款详情
     *
     * @param context
     * @param moneyId
     */
    public static void goRefundServiceDetailActivity(@NonNull Context context, String moneyId) {
        // Service refund detail, keyed by "money_id" like the goods refund detail.
        Intent it_order_detail = new Intent(context, RefundServiceDetailActivity.class);
        it_order_detail.putExtra("money_id", moneyId);
        context.startActivity(it_order_detail);
    }

    /**
     * 自定义URL跳转
     *
     * @param context
     * @param urlLink
     */
    public static void goCustomPage(Context context, String urlLink) {
        // Opens any URL as an in-app web page with an empty title. Unlike ad type 3, no member id
        // is replaced in the URL.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        webPageHandlePresenter.startSelfCustomPage("", urlLink);
    }

    /**
     * 跳转物流详情页面
     *
     * @param context
     * @param orderId
     */
    public static void goLogisticsDetailActivity(@NonNull Context context, String orderId) {
        // Logs a Umeng analytics event each time the logistics page is opened, before the launch.
        MobclickAgent.onEvent(context, "memberWatchLogisticsEvent");
        Intent it = new Intent(context, LogisticsDetailActivity.class);
        it.putExtra("key_order_id", orderId);
        context.startActivity(it);
    }

    /**
     * 跳转多物流详情页面
     *
     * @param context
     * @param orderId
     */
    public static void goMultiLogisticsDetailActivity(@NonNull Context context, String[] logisticIds,
                                                      String orderId) {
        Intent intent = new Intent(context, MultiLogisticsDetailActivity.class);
        // The logistics ids go in as a String array, so the screen can show several shipments of
        // one order.
        intent.putExtra("key_logistic_ids", logisticIds);
        intent.putExtra("key_order_id", orderId);
        context.startActivity(intent);
    }
    /**
     * 跳转线下订单详情页面
     * @param context
     * @param storeOrderBean
     */
    public static void goOrderOffLineDetailActivity(@NonNull Context context, OrderOffLineBean storeOrderBean){
        Intent intent=new Intent(context, OrderOffLineDetailActivity.class);
        // The offline order is passed whole under "store_order".
        intent.putExtra("store_order",storeOrderBean);
        context.startActivity(intent);
    }
    /**
     * 扫码点餐
     * @param context
     */
    public static void goScanEatActivity(@NonNull Context context){
        // Opens scan-to-order meals with all four store fields set to empty strings.
        goScanEatActivity(context,"","","","");
    }
    /**
     * 扫码点餐带参数的
     * @param context
     * @param storeId
     * @param storeName
     * @param storeNo
     * @param isOpenTableManage
     */
    public static void goScanEatActivity(@NonNull Context context, String storeId, String storeName, String storeNo, String isOpenTableManage){
        // All store fields are passed as strings, including the table management switch.
        Intent intent=new Intent(context,ScanEatActivity.class);
        intent.putExtra("storeId",storeId);
        intent.putExtra("storeName",storeName);
        intent.putExtra("storeNo",storeNo);
        intent.putExtra("isOpenTableManage",isOpenTableManage);
        context.startActivity(intent);
    }
    /**
     * 餐饮二级页
     * @param context
     */
    public static void goCateringEntranceActivity(@NonNull Context context){
        // Opens the catering entry screen; no extras are passed.
        Intent intent=new Intent(context,CateringEntranceActivity.class);
        context.startActivity(intent);
    }
    /**
     * 点餐区域页
     *
     * @param context
     * @param storeId
     * @param storeName
     * @param storeNo
     * @param isOpenTableManage
     * @param status
     * @param cityPhoneCode
     */
    public static void goParishArea(@NonNull Context context, String storeId, String storeName, String storeNo, String isOpenTableManage, String status, String cityPhoneCode, String latitude, String longitude, String buyType, String idCard, boolean isScanBuy) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        // Every argument is passed unchanged to the presenter, which opens the ordering-area web
        // page.
        webPageHandlePresenter.goParishArea(storeId, storeName, storeNo, isOpenTableManage, status, cityPhoneCode, latitude, longitude, buyType, idCard, isScanBuy);
    }

    /**
     * 跳转会员专区页面
     */
    public static void goMemberArea(@NonNull Context context) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        // Uses the customer's store id when a customer is loaded; otherwise it passes an empty
        // string.
        String storeId = "";
        if (Constants.cust != null) {
            storeId = Constants.cust.getStoreId();
        }
        webPageHandlePresenter.goMemberArea(storeId);
    }
    /**
     * 跳转会员专区页面
     */
    public static void goMemberArea(@NonNull Context context,String storeId,String shareGuiderId) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        // This overload takes the store and the sharing guider id from the caller instead of
        // Constants.cust.
        webPageHandlePresenter.goMemberArea(storeId,shareGuiderId);
    }

    /**
     * 跳转邀请有礼页面
     */
    public static void goInviteMember(@NonNull Context context, String storeId) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        // Opens the invite-rewards web page for the given store.
        webPageHandlePresenter.goInviteMember(storeId);

    }

    /**
     * 跳转会员特权页面
     */
    public static void goMemberPrivilege(@NonNull Context context, String storeId) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        // Opens the member privileges web page for the given store.
        webPageHandlePresenter.goMemberPrivilege(storeId);
    }

    /**
     * 跳转开通会员支付成功页面
     */
    public static void goPayVipSuccess(Context context, String orderNo) {
        Intent intent = new Intent(context, PayVipSuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing PayVipSuccessActivity in the task to
        // the front instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * 我的服务卡列表页
     */
    public static void goMyServiceCard(Context context) {
        // Lists the user's service cards; no extras are passed.
        Intent intent = new Intent(context, MyServiceCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * 购卡专区
     */
    public static void goCardArea(Context context) {
        // Card purchase zone, reached from ad type 38.
        Intent intent = new Intent(context, ServiceCardAreaActivity.class);
        context.startActivity(intent);
    }

    /**
     * 卡内容详情
     *
     * @param cardId
     */
    public static void goCardDetail(@NonNull Context context, String cardId) {
        Intent intent = new Intent(context, CardDetailActivity.class);
        // The card id is stored as a string under "cardId".
        intent.putExtra("cardId", cardId);
        context.startActivity(intent);
    }

    /**
     * 跳转我的服务卡详情
     *
     * @param cardNo
     */
    public static void goMyCardDetail(@NonNull Context context, String cardNo) {
        Intent intent = new Intent(context, MyOnceCardDetailActivity.class);
        // The user's own card is identified by its number, under CARD_NO.
        intent.putExtra("CARD_NO", cardNo);
        context.startActivity(intent);
    }

    /**
     * 去服务卡使用门店
     *
     * @param context
     * @param cardId
     * @param serviceId
     * @param serviceName
     */
    public static void goCardApplyStore(@NonNull Context context, String cardId, String serviceId, String serviceName) {
        Intent intent = new Intent(context, CardApplyStoreActivity.class);
        // The card id, service id and service name go in under upper-case keys.
        intent.putExtra("CARD_ID", cardId);
        intent.putExtra("SERVICE_ID", serviceId);
        intent.putExtra("SERVICE_NAME", serviceName);
        context.startActivity(intent);
    }

    /**
     * 使用说明页面
     *
     * @param context
     * @param htmlUrl
     */
    public static void goUsageInfo(@NonNull Context context, String htmlUrl) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        // Opens a usage notes web page from the given URL.
        webPageHandlePresenter.goUsageInfo(htmlUrl);
    }

    /**
     * 砍价列表
     *
     * @param excludeBargainId 不需要展示的砍价id
     * @param advertisementType 营销类型   41=旧砍价   42=新砍价
     */
    public static void goBusinessBargainList(@NonNull Context context, String advertisementType ,String excludeBargainId) {
        Intent intent = new Intent(context, BusinessBargainListActivity.class);
        // advertisementType "41" or "42" selects the old or new bargain list. excludeBargainId
        // hides one bargain; startADDetail passes "0".
        intent.putExtra("advertisementType", advertisementType);
        intent.putExtra("excludeBargainId", excludeBargainId);
        context.startActivity(intent);
    }

    /**
     * 砍价详情
     *
     * @param bargainDetailId 砍价商品id
     */
    public static void goCustomerBargainDetail(@NonNull Context context, String bargainDetailId) {
        Intent intent = new Intent(context, BargainDetailActivity.class);
        // Opens one bargain's detail by its id.
        intent.putExtra("bargainDetailId", bargainDetailId);
        context.startActivity(intent);
    }

    /**
     * 卡内容适用商品页
     *
     * @param context
     * @param cardId
     */
    public static void goCardContentListActivity(@NonNull Context context, String cardId) {
        Intent intent = new Intent(context, CardContentListActivity.class);
        // Lists the goods a card can be used on.
        intent.putExtra("CARD_ID", cardId);
        context.startActivity(intent);
    }

    /**
     * 我的砍价商品详情
     *
     * @param context
     * @param itemId
     * @param myBargainId
     */
    public static void goBargainProDeatilActivity(@NonNull Context context, String itemId, String myBargainId, String stockType, String regionCode) {
        Intent intent = new Intent(context, BarginProDetailActivity.class);
        // The bargain id is stored under "barginId", spelled as the detail screen reads it. The
        // stock type and region code may be empty, as startADDetail passes.
        intent.putExtra("itemId", itemId);
        intent.putExtra("barginId", myBargainId);
        intent.putExtra("StockType", stockType);
        intent.putExtra("RegionCode", regionCode);
        context.startActivity(intent);
    }

    /**
     * 砍价规则说明
     *
     * @param context
     * @param bargainId
     */
    public static void goBargainRule(@NonNull Context context, String bargainId) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        // Opens the rules web page for one bargain.
        webPageHandlePresenter.goBargainRule(bargainId);
    }

    /**
     * 我的砍价列表
     * @param pContext
     */
    public static void go2MyBarginListActivity(@NonNull Context pContext) {
        Intent intent = new Intent(pContext, MyBarginListActivity.class);
        // Opens the user's own bargain list; no extras are passed.
        pContext.startActivity(intent);
    }
    /**
     * 跳转至拼团列表
     * @param context
     */
    public static void goGroupOnActivity(@NonNull Context context,String advertisementType) {
        Intent intent=new Intent(context,GroupOnActivity.class);
        // advertisementType is passed unchanged; startADDetail uses "11" or "40".
        intent.putExtra("advertisementType",advertisementType);
        context.startActivity(intent);
    }

    /**
     * N元选N件活动页
     * @param context
     * @param promotionId
     */
    public static void goNYuanActivity(Context context,String promotionId){
        Intent intent=new Intent(context, NYuanOptionalActivity.class);
        // Opens the N-yuan pick-N promotion by id.
        intent.putExtra("promotionId",promotionId);
        context.startActivity(intent);
    }

    /**
     * 跳转设置密码页面
     *
     * @param context
     * @param customerJson
     */
    public static void goSettingPassword(Context context, JSONObject customerJson,
                                         String phone, String phoneAreaCode, String verifyCode) {
        Intent intent = new Intent(context, DynamicSettingPasswordActivity.class);
        // The customer JSON is passed as its string form under "cuastomerResponse". A null
        // customerJson throws NullPointerException here.
        intent.putExtra("cuastomerResponse", customerJson.toString());
        intent.putExtra("phone", phone);
        intent.putExtra("phoneAreaCode", phoneAreaCode);
        intent.putExtra("verifyCode", verifyCode);
        context.startActivity(intent);
    }

    /**
     * 跳转至设置导购code页面
     *
     * @param context
     * @param verifyCode 验证码
     */
    public static void startGuiderCodeActivity(Context context, String verifyCode) {
        Intent intent = new Intent(context, GuiderCodeActivity.class);
        // Passes the verification code to the guider code screen.
        intent.putExtra("verifyCode", verifyCode);
        context.startActivity(intent);
    }


    /**
     * 跳转主页
     *
     * @param context
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Starts MainActivity with no flags, so it goes on top of the current task.
        context.startActivity(intent);
    }

    /**
     * 开启支付失败页
     * @param currentStage
     * @param orderId
     * @param moneyId   售后的id
     * @param payment 支付金额
     */
    public static void startPayFailActivity(Context context, int currentStage, String orderId, String  moneyId,
                                    String payment) {
        // The failure screen gets the order id, the after-sale money id, the payment amount, and
        // the stage under "type".
        Intent intent = new Intent();
        intent.putExtra("order_id", orderId);
        intent.putExtra("money_id", moneyId);
        intent.putExtra("payment", payment);
        intent.putExtra("type", currentStage);
        intent.setClass(context, PayFailActivity.class);
        context.startActivity(intent);
    }

    /**
     * IM进入商品精选
     * @param context
     */
    public static void goIMGoodsSelectActivity(@NonNull Context context){
        Intent intent=new Intent(context, IMGoodsSelectActivity.class);
        // Always adds NEW_TASK, whatever the context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * IM进入商品搜索页
     * @param context
     */
    public static void goIMGoodsSearchActivity(@NonNull Context context,int dataType){
        Intent intent=new Intent(context, IMGoodsSearchActivity.class);
        // dataType is passed unchanged as an int.
        intent.putExtra("dataType",dataType);
        context.startActivity(intent);
    }

    /**
     * 点击商品跳转
     *
     * @param context
     * @param itemId
     * @param storeId
     * @param stockType
     * @param businessType
     */
    public static void startGoodsDetailActivity(@NonNull Context context,
                                                 String itemId, String storeId, String stockType, String businessType) {
        // Delegates with an empty group activity id and pick-up store id.
        startGoodsDetailActivity(context, itemId, storeId, stockType, businessType, "", "");
    }

    /**
     * 点击商品跳转
     *
     * @param context
     * @param itemId
     * @param storeId
     * @param stockType
     * @param businessType
     * @param groupActivityId
     * @param pickStoreId
     */
    public static void startGoodsDetailActivity(@NonNull Context context,
                                                 String itemId, String storeId, String stockType, String businessType,
                                                 String groupActivityId, String pickStoreId) {
        // Like startGoodsDetail, but the keys come from the EXTRA_ constants and it also sends the
        // business type, group activity id and pick-up store id.
        Intent it_for_detail = new Intent();
        it_for_detail.setClass(context, ProDetailActivity.class);
        Bundle bd = new Bundle();
        bd.putString(EXTRA_ITEM_ID, itemId);
        // The item type is fixed at "1", the same as in the other goods detail launchers, but it
        // is stored under "itemType".
        bd.putString(EXTRA_ITEM_TYPE, "1");
        bd.putString(EXTRA_STORE_ID, storeId);
        bd.putString(EXTRA_STOCK_TYPE, stockType);
        bd.putString(EXTRA_BUSINESS_TYPE, businessType);
        bd.putString(EXTRA_GROUP_ACTIVITY_ID, groupActivityId);
        bd.putString(EXTRA_PICK_STORE_ID, pickStoreId);
        it_for_detail.putExtras(bd);
        // A BaseActivity uses its own launcher with false. Every other context gets NEW_TASK, as
        // in startGoodsDetail.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(it_for_detail, false);
        } else {
            it_for_detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it_for_detail);
        }
    }

}
