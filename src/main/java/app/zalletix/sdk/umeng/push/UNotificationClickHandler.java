/*
 * Handles taps on push notifications from the Umeng push SDK. dealWithCustomAction reads the
 * message's raw JSON, takes its "extra" object, and opens one screen chosen by the value of
 * noti_type or by which noti_ key is present. Most branches build an Intent with
 * FLAG_ACTIVITY_NEW_TASK and start it from the callback's context. Others hand the id to UIHelper,
 * WebPageHandlePresenter or one of two private helpers; those helpers start activities from the
 * context stored at construction. A JSONException from a missing required key is caught and
 * printed, and no further screen opens.
 */
package app.zalletix.sdk.umeng.push;

import android.content.Context;
import android.content.Intent;

import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.bargain.BargainDetailActivity;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.coupon.VoucherDetailNewActivity;
import app.zalletix.view.groupOn.GroupOnActivity;
import app.zalletix.view.integral.IntegralDetailActivity;
import app.zalletix.view.integral.SignInActivity;
import app.zalletix.view.liveShow.NewLiveShowChannelListViewActivity;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.message.MyMsgDetailActivity;
import app.zalletix.view.offlineActivities.MyOfflineActivityDetailActivity;
import app.zalletix.view.offlineActivities.OffLineActivitiesListActivity;
import app.zalletix.view.order.refundOrder.RefundGoodsOrderDetailsActivity;
import app.zalletix.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;
import app.zalletix.view.storeService.MyServiceActivity;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the custom-action callback is overridden; taps are routed entirely by the payload's "extra"
 * object.
 */
public class UNotificationClickHandler extends UmengNotificationClickHandler {
    /**
     * Used only by intentCouponDetail and intentGoodsSecondary; inside dealWithCustomAction the
     * parameter of the same name shadows it.
     */
    private Context context;

    /**
     * The context kept here must stay able to start activities for as long as notifications can be
     * tapped, because the helpers start screens from it.
     */
    public UNotificationClickHandler(Context context) {
        this.context = context;
    }

    /**
     * Routes one tapped notification. For example, an extra of {"noti_sysMessage":"42"} opens
     * MyMsgDetailActivity with messageId 42, and an extra with no recognised key opens nothing.
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        JSONObject json = msg.getRaw();
        // Logs the full raw payload before any parsing, so malformed messages are still visible in
        // the log.
        Debug.i("消息推送2", json.toString());
        try {
            // getJSONObject throws when "extra" is missing or is not an object; the catch below
            // then swallows it and no screen opens.
            JSONObject extra = json.getJSONObject("extra");

            // optString returns an empty string for an absent key, so a message without noti_type
            // matches none of the literal comparisons below.
            String notiType = extra.optString("noti_type");
            //送优惠券
            if (notiType != null && "sendCoupon".equals(notiType)) {
                // This test and the couponExipre test below are standalone ifs, so after one of
                // them starts its screen the else-if chain below is still evaluated and can start
                // a second one.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
            }

            //优惠券过期
            if (notiType != null && "couponExipre".equals(notiType)) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, NewCouponActivity.class);
                context.startActivity(intent);
            }

            //签到提醒
            if (notiType != null && "signTips".equals(notiType)) {
                // From here a single else-if chain runs and only the first matching branch acts.
                // If extra holds both noti_sysMessage and noti_sendCoupon, only the message detail
                // opens.
                Intent intent = new Intent(context, SignInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } else if (!StringUtils.isEmpty(extra.optString("noti_hotActiveInfo"))) {
                // getString cannot throw here because the optString test just proved the key
                // exists with a non-empty value.
                String hotActiveInfoId = extra.getString("noti_hotActiveInfo");
                UIHelper.startArticleDetail(context,hotActiveInfoId);
            } else if (!StringUtils.isEmpty(extra.optString("noti_customUrl"))) {//自定义url推信息
                String noti_customUrl = extra.getString("noti_customUrl");
                WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
                // The value is split on the literal "!@#" and the two parts are passed in swapped
                // order: for "a!@#b", "b" is the first argument and "a" the second.
                webPageHandlePresenter.startSelfCustomPage(noti_customUrl.split("!@#")[1], noti_customUrl.split("!@#")[0]);

            } else if (!StringUtils.isEmpty(extra.optString("noti_sysMessage"))) {
                String sysMessageId = extra.getString("noti_sysMessage");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id is converted to int before it is stored as the extra, unlike the
                // return-goods branch, which passes its id as a string.
                intent.putExtra("messageId", BaseParser.parseInt(sysMessageId));
                intent.setClass(context, MyMsgDetailActivity.class);
                context.startActivity(intent);
            } else if (!StringUtils.isEmpty(extra.optString("noti_sendCoupon"))) {
                // optInt reads either a JSON number or numeric text, such as "2"; non-numeric text
                // yields 0.
                int couponType = extra.optInt("noti_sendCoupon");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("CouponType", couponType);
                intent.setClass(context, NewCouponActivity.class);
                context.startActivity(intent);
            } else if (!StringUtils.isEmpty(extra.optString("noti_sendGoods"))) {
                String orderValue = extra.optString("noti_sendGoods");
                // The value may be "orderId" or "orderId,second". Only the
                // first part is used to open the order.
                String[] value = orderValue.split(",");
                String orderId = value[0];
                String secondPart = value.length > 1 ? value[1] : "";

                UIHelper.startOrderDetail(context,orderId);
            } else if (!StringUtils.isEmpty(extra.optString("noti_returnGoods"))) {
                String returnOrderId = extra.optString("noti_returnGoods");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The return order id is passed through unchanged as a string, together with the
                // boolean isPush extra.
                intent.putExtra("isPush", true);
                intent.putExtra("return_goods_id", returnOrderId);
                intent.setClass(context, RefundGoodsOrderDetailsActivity.class);
                context.startActivity(intent);
            } else if (!StringUtils.isEmpty(extra.optString("noti_refundMoney"))) {
                String returnOrderId = extra.optString("noti_refundMoney");
                UIHelper.startRefundDetail(context,returnOrderId);
            } else if (!StringUtils.isEmpty(notiType) && "getIntegral".equals(notiType)) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, IntegralDetailActivity.class);
                context.startActivity(intent);
            } else if (!StringUtils.isEmpty(notiType) && "birthday".equals(notiType)) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
            } else if (!StringUtils.isEmpty(extra.optString("noti_walfareCoupon"))) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // No payload value is used: the coupon list always opens with CouponType 5, the
                // same type intentCouponDetail receives for welfare coupons.
                intent.putExtra("CouponType", 5);
                intent.setClass(context, NewCouponActivity.class);
                context.startActivity(intent);

            } else if (!StringUtils.isEmpty(extra.optString("noti_expireService"))) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, MyServiceActivity.class);
                context.startActivity(intent);

            } else if (!StringUtils.isEmpty(extra.optString("noti_orderPickedUp"))) {
                //通知客户取货-  跳转订单详情
                UIHelper.startOrderDetail(context,extra.optString("noti_orderPickedUp"));
            } else if (!StringUtils.isEmpty(extra.optString("noti_cashCoupon"))) {
                //获得现金券 - 跳转卡券详情
                intentCouponDetail(extra.optString("noti_cashCoupon"), 1);
            } else if (!StringUtils.isEmpty(extra.optString("noti_disCountCoupon"))) {
                //获得折扣券 - 跳转卡券详情
                intentCouponDetail(extra.optString("noti_disCountCoupon"), 3);
            } else if (!StringUtils.isEmpty(extra.optString("noti_giftCoupon"))) {
                //获得礼品券 - 跳转卡券详情
                intentCouponDetail(extra.optString("noti_giftCoupon"), 4);
            } else if (!StringUtils.isEmpty(extra.optString("noti_welfareCoupon"))) {
                //获得福利券 - 跳转卡券详情
                intentCouponDetail(extra.optString("noti_welfareCoupon"), 5);
            } else if (!StringUtils.isEmpty(extra.optString("noti_expireCashCoupon"))) {
                //过期现金券  -- 跳转现金卡券
                intentCouponDetail(extra.optString("noti_expireCashCoupon"), 1);
            } else if (!StringUtils.isEmpty(extra.optString("noti_expireDisCountCoupon"))) {
                //过期折扣券 -- 跳转折扣卡券
                intentCouponDetail(extra.optString("noti_expireDisCountCoupon"), 3);
            } else if (!StringUtils.isEmpty(extra.optString("noti_expireGiftCoupon"))) {
                //过期礼品券  --跳转礼品券页面
                intentCouponDetail(extra.optString("noti_expireGiftCoupon"), 4);
            } else if (!StringUtils.isEmpty(extra.optString("noti_expireWelfareCoupon"))) {
                //过期福利券 -- 跳转福利券页面
                intentCouponDetail(extra.optString("noti_expireWelfareCoupon"), 5);
            } else if (!StringUtils.isEmpty(extra.optString("noti_failGroupActivity"))) {
                //拼团失败
                UIHelper.startGroupOnDetail(context, extra.optString("noti_failGroupActivity"), 3);
            } else if (!StringUtils.isEmpty(extra.optString("noti_successGroupActivity"))) {
                //拼团成功
                UIHelper.startOrderDetail(context,extra.optString("noti_successGroupActivity"));

            } else if (extra.toString().contains("noti_allCustomer")) {
                //全客户推送,需要判断app是否存活.若app已死,则跳转到欢迎页
                if (StringUtils.isEmpty(extra.optString("noti_allCustomer"))) {
                    // Only an empty noti_allCustomer value while the app is not started opens the
                    // welcome screen. A non-empty value, or a running app, still ends the chain
                    // here with nothing opened.
                    if (!App.getContext().isAppStart()) {
                        Intent intent = new Intent(context, WelcomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            } else if (extra.toString().contains("noti_msgHome")) {    //首页
                // MainActivity opens only when the value is empty. A non-empty noti_msgHome value
                // consumes the notification without opening anything, because the chain has
                // already matched.
                if (StringUtils.isEmpty(extra.optString("noti_msgHome"))) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            } else if (!StringUtils.isEmpty(extra.optString("noti_msgBrandZone"))) {    //品牌专区
                // Both the brand id and the store id from Constants.cust are converted with
                // BaseParser.parseInt; the final empty string is passed as the last argument.
                UIHelper.startBrandPrefecture(context, BaseParser.parseInt(extra.getString("noti_msgBrandZone")), BaseParser.parseInt(Constants.cust.getStoreId()), "");
            } else if (!StringUtils.isEmpty(extra.optString("noti_msgNationHall"))) {   //国家馆
                String countryId = extra.getString("noti_msgNationHall");
                Intent intent = new Intent(context, NewNationalPavilionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This branch takes the store id from SysHelper, while the brand and promotion
                // branches read Constants.cust.
                intent.putExtra("storeId", String.valueOf(SysHelper.getCurrentStoreId(context)));
                intent.putExtra("CountryId", countryId);
                context.startActivity(intent);
            } else if (!StringUtils.isEmpty(extra.optString("noti_msgPromotion"))) {    //促销页
                String promotionId = extra.getString("noti_msgPromotion");

                UIHelper.startPromotionItemActivity(context, promotionId, Constants.cust.getStoreId());
            } else if (extra.toString().contains("noti_msgGroup")) {    //拼团
                // The test is a substring search of the serialized extra, so it holds whenever
                // that text appears anywhere, in a key or a value, even when the value is empty.
                Intent intent = new Intent(context, GroupOnActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (extra.toString().contains("noti_msgItemDetail") && !StringUtils.isEmpty(extra.optString("noti_msgItemDetail"))) { //商品详情
                UIHelper.startGoodsDetail(context,extra.getString("noti_msgItemDetail"));
            } else if (extra.toString().contains("noti_msgArticleDetail") && !StringUtils.isEmpty(extra.optString("noti_msgArticleDetail"))) { //文章详情
                UIHelper.startArticleDetail(context,""+extra.getString("noti_msgArticleDetail"));
            } else if (extra.toString().contains("noti_msgFirstCategory") && !StringUtils.isEmpty(extra.optString("noti_msgFirstCategory"))) { //一级分类
                String noti_msgFirstCategory = extra.getString("noti_msgFirstCategory");
                // The value is itself JSON text and is parsed a second time here.
                // intentGoodsSecondary then parses its CategoryInfo field again, so the category
                // data is nested two levels deep.
                JSONObject object = new JSONObject(noti_msgFirstCategory);
                intentGoodsSecondary(object, 1);
            } else if (extra.toString().contains("noti_msgSecondCategory") && !StringUtils.isEmpty(extra.optString("noti_msgSecondCategory"))) { //二级分类
                String secondCategory = extra.getString("noti_msgSecondCategory");
                JSONObject object = new JSONObject(secondCategory);
                intentGoodsSecondary(object, 2);
            } else if (extra.toString().contains("noti_msgThirdCategory") && !StringUtils.isEmpty(extra.optString("noti_msgThirdCategory"))) { //三级分类
                String thirdCategory = extra.getString("noti_msgThirdCategory");
                JSONObject object = new JSONObject(thirdCategory);
                intentGoodsSecondary(object, 3);
            } else if (extra.toString().contains("noti_msgLiveTrailer") && !StringUtils.isEmpty(extra.optString("noti_msgLiveTrailer"))) { //直播
                extra.optString("noti_msgLiveTrailer");
                // The value only has to be non-empty; the channel list opens without being given
                // it.
                context.startActivity(new Intent(context, NewLiveShowChannelListViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (extra.toString().contains("noti_quickDelivery")) {   //秒达
                // Presence of the key text is enough; any value is ignored.
                UIHelper.startSpess(context);
            } else if (!StringUtils.isEmpty(extra.optString("noti_package"))) {    //套餐页
                // The package id arrives as text and is converted with BaseParser.parseInt before
                // being handed to UIHelper.
                int packageID = BaseParser.parseInt(extra.getString("noti_package"));
                UIHelper.startOneOfferPage(context, packageID);
            } else if (extra.toString().contains("noti_nextDayService")) {   //次日达
                UIHelper.startNextDay(context);
            } else if (!StringUtils.isEmpty(extra.optString("noti_fullReduce"))) {  //满减专区
                UIHelper.startProFullCut(context, extra.optString("noti_fullReduce"));
            } else if (extra.toString().contains("noti_customPage")) {    //自定义页
                // Because the test is a substring search, the value passed on may be an empty
                // string when the key is present without content.
                UIHelper.startCustomPage(context, extra.optString("noti_customPage"), "");
            } else if (extra.toString().contains("noti_activityList")) {  //线下活动
                context.startActivity(new Intent(context, OffLineActivitiesListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (!StringUtils.isEmpty(extra.optString("noti_activityDetail"))) {   //线下活动详情
                UIHelper.startActivityDetail(context, extra.getString("noti_activityDetail"));
            }else  if (!StringUtils.isEmpty(extra.optString("noti_customerActivityDetail"))) {   //我的线下活动详情
                Intent intent = new Intent(context, MyOfflineActivityDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ACTIVITY_DETAIL_ID", extra.getString("noti_customerActivityDetail"));
                context.startActivity(intent);
            }else if (!StringUtils.isEmpty(extra.optString("noti_bargainDetail"))) {   //砍价详情
                String bargainDetailId = extra.optString("noti_bargainDetail");
                Intent intent = new Intent(context, BargainDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("bargainDetailId", bargainDetailId);
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            // Any JSONException raised by a getString or JSONObject parse above ends up here. A
            // screen already started by one of the standalone ifs stays open.
            e.printStackTrace();
        }

    }


    /**
     * 跳转到卡券详情
     *
     * @param voucherId 卡券id
     * @param type      卡券类型
     */
    private void intentCouponDetail(String voucherId, int type) {
        // Shared by the eight cash, discount, gift and welfare branches, both the received and the
        // expired kinds. The type argument is 1, 3, 4 or 5 respectively.
        Intent intent = new Intent();
        // setFlags replaces all flags, unlike addFlags elsewhere; on a fresh Intent the result is
        // the same single NEW_TASK flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, VoucherDetailNewActivity.class);
        intent.putExtra("recordId", voucherId);
        intent.putExtra("CouponType", type);
        intent.putExtra("couponCode", "");
        context.startActivity(intent);
    }

    /**
     * Opens the category page at level 1, 2 or 3. Its JSONExceptions are caught inside, so a bad
     * category payload never reaches the caller's catch.
     */
    private void intentGoodsSecondary(JSONObject json, int category) {
        try {
            // CategoryInfo holds JSON as text and is parsed again. For example,
            // {"CategoryInfo":"{\"FirstCategoryId\":\"7\",\"FirstCategoryName\":\"A\",\"SecondCategoryName\":\"B\"}"}
            // yields first id 7, second id "0" and third id "0".
            String CategoryInfo = json.getString("CategoryInfo");
            JSONObject jsonObject = new JSONObject(CategoryInfo);
            String FirstCategoryId = jsonObject.getString("FirstCategoryId");
            // The second and third ids fall back to "0" when absent. The first id and both names
            // are read with getString, so if any of them is missing nothing opens, even at levels
            // that never use that name.
            String SecondCategoryId = jsonObject.optString("SecondCategoryId", "0");
            String FirstCategoryName = jsonObject.getString("FirstCategoryName");
            String SecondCategoryName = jsonObject.getString("SecondCategoryName");
            String thirdCategoryId = jsonObject.optString("ThirdCategoryId", "0");

            Intent intent = new Intent(context, NewGoodsCategoryLevelActivity.class);
            intent.putExtra("firstLevelId", FirstCategoryId);
            intent.putExtra("secondLevelId", SecondCategoryId);
            // The first and second ids are always sent. The level then adds only its own extra:
            // level 1 the first name, level 2 the second name, level 3 the third id. Any other
            // number adds nothing.
            switch (category) {
                case 1:
                    intent.putExtra("firstLevelName", FirstCategoryName);
                    break;
                case 2:
                    intent.putExtra("secondLevelName", SecondCategoryName);
                    break;
                case 3:
                    intent.putExtra("threeLevelId", thirdCategoryId);
                    break;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (JSONException e) {
            // A missing required field ends the helper here before startActivity, so no category
            // screen opens.
            e.printStackTrace();
        }

    }
}
