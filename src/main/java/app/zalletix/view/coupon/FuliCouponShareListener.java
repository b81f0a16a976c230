/*
 * Click listener that shares an add-value cash coupon when its view is tapped. onClick does
 * nothing for a null bean and shows a limit message when the bean's already-incremented and total
 * counts are equal. Otherwise it builds a ShareBean with title, summary, default image, a claim
 * URL for the record id and a QR caption, and hands it to ShareUtil with the platform list and a
 * tip dialog. Unlike FuliCouponShareAction it records no analytics event, and it passes the
 * terminal type as an int without parsing.
 */
package app.zalletix.view.coupon;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import app.zalletix.center.SharePlatformCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.CashAddValueCouponBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.utils.share.ShareUtil;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

public class FuliCouponShareListener implements View.OnClickListener {

    /**
     * Created in the constructor and shown only when the share limit is reached.
     */
    private CouponDialog couponDialog;
    private Activity activity;
    private CashAddValueCouponBean cashAddValueCouponBean;

    public FuliCouponShareListener(Activity activity, CashAddValueCouponBean cashAddValueCouponBean) {
        this.activity = activity;
        this.cashAddValueCouponBean = cashAddValueCouponBean;
        couponDialog = new CouponDialog(activity);
    }

    @Override
    public void onClick(View view) {
        if (cashAddValueCouponBean == null) {
            return;
        }

        // Equal counters block the share, e.g. 5 and 5 shows the message, 4 and 5 proceeds.
        if (cashAddValueCouponBean.getAlreadyIncrementCoupon() == cashAddValueCouponBean.getTotalIncrementCoupon()) {
            couponDialog.dialogShow(0, "该券分享领取次数已达上限，不能分享了哦~");
            return;
        }

        String imageurl = Constants.getDefaultImageUrl();

        // The business name is read from Constants.cust twice below, so getCustomer() is called
        // first when that field is null.
        if (Constants.cust == null) {
            Constants.getCustomer();
        }

        String title = "快来领取" + Constants.cust.getBusinessName() + "的优惠券吧!";


        // The record id becomes the couponDetailId query value; common share parameters are
        // appended when the target URL is set on the bean.
        String targeturl = Constants.getLdyH5Url() + "/coupon/vacToGet?couponDetailId=" + cashAddValueCouponBean.getRecordId();

        // The terminal value goes straight to getUseTextByType; values outside 0 to 2 give an
        // empty usage phrase inside the summary.
        String summary = "领取" + Constants.cust.getBusinessName() + "的优惠券，" + getUseTextByType(cashAddValueCouponBean
                .getUseCouponTerminal()) + "时直接抵用，赶紧来领取~";

        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setContent(summary);
        shareData.setImageDesc(imageurl);
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));

        QRCodeExtra qrCodeExtra = new QRCodeExtra();
        qrCodeExtra.setQrName("扫码免费领取优惠券");
        shareData.setExtra(qrCodeExtra);
        // Rendered with Html.fromHtml into the tip dialog, with the add value in red between grey
        // text, e.g. 3 shows "3元".
        String tipsHtml = "<font color='#343434'>每个好友成功领取后,该券都将获得</font><font color='#FF0000'>" + cashAddValueCouponBean.getShareAddValue() + "元</font><font color='#343434'>增值</font>";

        Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
        SingleTipsShareDialog singleTipsShareDialog = new SingleTipsShareDialog(activity);
        singleTipsShareDialog.setTip(Html.fromHtml(tipsHtml));

        ShareUtil.share(activity, shareData, platforms, singleTipsShareDialog, null);
    }

    /**
     * 0 means in-store, 1 online and 2 either; every other value returns an empty string.
     */
    private String getUseTextByType(int useType) {
        return useType == 0 ? "线下门店消费" : useType == 1 ? "在线购物" : useType == 2 ? "在线购物或线下消费" : "";
    }
}
