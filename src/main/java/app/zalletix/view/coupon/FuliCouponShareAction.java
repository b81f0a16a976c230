/*
 * Shares one welfare coupon from a coupon list item. share() first checks the item's
 * share-increment counters and stops with a message dialog when they match. Otherwise it records
 * an analytics event and builds a ShareBean from the merchant's business name, a default image, a
 * claim URL for the item's record id and a QR-code caption. It then passes the bean, the platforms
 * computed from it and a tip dialog to ShareUtil. The message dialog is created once in the
 * constructor and reused on each call.
 */
package app.zalletix.view.coupon;

import android.app.Activity;
import android.text.Html;

import app.zalletix.center.SharePlatformCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.NewCouponBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.utils.share.ShareUtil;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.umeng.analytics.MobclickAgent;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

public class FuliCouponShareAction {

    private Activity activity;
    private NewCouponBean.CouponItemBean couponItemBean;
    /**
     * Built in the constructor and used only for the limit message in share().
     */
    private CouponDialog couponDialog;

    public FuliCouponShareAction(Activity activity, NewCouponBean.CouponItemBean couponItemBean) {
        this.activity = activity;
        this.couponItemBean = couponItemBean;
        couponDialog = new CouponDialog(activity);
    }

    public void share() {
        if (couponItemBean == null) {
            return;
        }

        // Sharing stops only when the two counters are equal, e.g. 3 already and 3 total returns
        // here, while 2 and 3 goes on to build the share.
        if (couponItemBean.getAlreadyIncrementCoupon() == couponItemBean.getTotalIncrementCoupon()) {
            couponDialog.dialogShow(0, "该券分享领取次数已达上限，不能分享了哦~");
            return;
        }

        MobclickAgent.onEvent(activity, "memberShareWearfareEvent");

        String imageurl = Constants.getDefaultImageUrl();
        // Constants.cust is dereferenced below for the business name, so getCustomer() is called
        // first whenever that field is unset.
        if (Constants.cust == null) {
            Constants.getCustomer();
        }

        String title = "快来领取" + Constants.cust.getBusinessName() + "的优惠券吧!";

        // Claim page for the recipient, keyed by the item's record id as couponDetailId; common
        // customer share parameters are added by H5UrlCommonParams before it becomes the target
        // URL.
        String targeturl = Constants.getLdyH5Url() + "/coupon/vacToGet?couponDetailId=" + couponItemBean.getRecordId();

        // The terminal value is parsed with -1 given as the fallback, so an unparsable value maps
        // to the empty usage phrase in getUseTextByType.
        String summary = "领取" + Constants.cust.getBusinessName() + "的优惠券，" + getUseTextByType(BaseParser
                .parseInt(-1, couponItemBean.getUseCouponTerminal())) + "时直接抵用，赶紧来领取~";

        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setContent(summary);
        shareData.setImageDesc(imageurl);
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));

        QRCodeExtra qrCodeExtra = new QRCodeExtra();
        qrCodeExtra.setQrName("扫码免费领取优惠券");
        shareData.setExtra(qrCodeExtra);
        // Html.fromHtml below renders this as grey text with the share add value in red, e.g. a
        // value of 2 shows "2元" in red between the two grey parts.
        String tipsHtml = "<font color='#343434'>每个好友成功领取后,该券都将获得</font><font color='#FF0000'>" + couponItemBean.getShareAddValue() + "元</font><font color='#343434'>增值</font>";

        // The platform list is computed from the finished share data, so every field is set before
        // this call.
        Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
        SingleTipsShareDialog singleTipsShareDialog = new SingleTipsShareDialog(activity);
        singleTipsShareDialog.setTip(Html.fromHtml(tipsHtml));

        ShareUtil.share(activity, shareData, platforms, singleTipsShareDialog, null);
    }

    /**
     * Maps terminal type 0 to in-store use, 1 to online shopping and 2 to either; any other value,
     * including the -1 fallback, gives an empty string, and the summary then reads with no usage
     * phrase.
     */
    private String getUseTextByType(int useType) {
        return useType == 0 ? "线下门店消费" : useType == 1 ? "在线购物" : useType == 2 ? "在线购物或线下消费" : "";
    }
}
