/*
 * Adjusts an outgoing ShareBean in place to suit the page being shared. A switch on the
 * WebPageBean type adds analytics events, QR code captions, titles and content. After the switch,
 * every call adds the customer share parameters to a non-empty target URL and fills an empty image
 * description with the default image URL.
 */
package app.zalletix.model.modelWork.H5;

import android.app.Activity;

import app.zalletix.core.Constants;
import app.zalletix.model.javabean.H5.WebPageBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.engine.QRCodeExtra;

public class WebPageShareModelWork {
    private Activity activity;

    public WebPageShareModelWork(Activity activity) {
        this.activity = activity;
    }

    /**
     * The home shop case reads the current target URL and extends it, so the share bean's target
     * URL should be set before this call.
     */
    public void getShareBean(ShareBean shareBean, WebPageBean webPageBean) {

        switch (webPageBean.getWebPageType()) {
            case WebPageBean.WEB_ARTICLE_PAGE:
                MobclickAgent.onEvent(activity, "storeInfoEvent");

                QRCodeExtra qrCodeExtra = new QRCodeExtra();
                qrCodeExtra.setQrName("扫码查看更多资讯信息");
                shareBean.setExtra(qrCodeExtra);
                break;
            case WebPageBean.WEB_HOME_SHOP_PAGE:
                MobclickAgent.onEvent(activity, "discoverMainShareEvent");
                // fromFound=1 is appended before the customer share parameters below, so it ends
                // up ahead of them in the URL.
                shareBean.setTargetUrl(shareBean.getTargetUrl() + "&fromFound=1");
                //添加二维码
                QRCodeExtra qrCodeExtra1 = new QRCodeExtra();
                qrCodeExtra1.setQrName("扫码查看店铺主页");
                shareBean.setExtra(qrCodeExtra1);

                break;
            case WebPageBean.WEB_DYNAMIC_DETAIL:
                shareBean.setReserveCircleText(true);
                shareBean.setTitle("很有意思哟，你也看看~");
                // The business name is used only as fallback content when none was set.
                if (StringUtils.isEmpty(shareBean.getContent()))
                    shareBean.setContent(Constants.cust.getBusinessName());
                break;

            case WebPageBean.WEB_SELF_CUSTOM_PAGE:
                shareBean.setTitle(webPageBean.getTitle());
                break;


            default:
                break;
        }
        if (!StringUtils.isEmpty(shareBean.getTargetUrl()))
            shareBean.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(shareBean.getTargetUrl()));


        if (StringUtils.isEmpty(shareBean.getImageDesc())) {
            shareBean.setImageDesc(Constants.getDefaultImageUrl());
        }

        Debug.d("shareBean:" + shareBean.toString());
    }


}
