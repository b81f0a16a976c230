/*
 * Gathers share data for a web page and launches the share UI. A single ShareBean is filled in
 * over time: getHidShareParams sets its target URL and asks WebSourceJsHandler to run scripts that
 * read hidden inputs from the page, while setTitle, setSummary and setImageUrl store non-empty
 * values into the same bean. share then passes the bean to WebPageShareModelWork and picks one of
 * four paths by page type and business config: an article or product share with an integral-reward
 * tip dialog and callback, a member invitation built from scratch, or a plain share.
 */
package app.zalletix.presenter.H5;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import app.zalletix.R;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.model.modelWork.H5.WebPageShareModelWork;
import app.zalletix.sdk.umeng.share.IntegralShareCallBack;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.share.ShareUtil;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.sylarix.androidframe.common.file.FileOptions;
import com.sylarix.androidframe.common.file.StorageFileManager;
import com.sylarix.androidframe.common.text.StringUtils;

import java.io.File;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.view.DoubleTipsShareDialog;

public class WebPageSharePresenter {
    /**
     * Shared by every setter and by share, and created once, so a field set for one page stays
     * until it is overwritten.
     */
    private ShareBean shareBean = new ShareBean();

    private WebSourceJsHandler webSourceJsHandler;

    public WebPageSharePresenter(@NonNull WebSourceJsHandler webSourceJsHandler) {
        this.webSourceJsHandler = webSourceJsHandler;
    }

    /**
     * Does nothing unless the page is a share page. The script calls only start asynchronous reads
     * in the WebView, so their values are not in shareBean when this method returns.
     */
    public void getHidShareParams(WebPageBean webPagerBean) {
        if (webPagerBean.isSharePage()) {
            shareBean.setTargetUrl(webPagerBean.getWebPageUrl());

            // Member-area pages read the paid-member hidden fields, and every other share page
            // reads the regular app share fields.
            if (webPagerBean.getWebPageType() == WebPageBean.WEB_MEMBER_AREA) {
                webSourceJsHandler.getMemberShareTitle();
                webSourceJsHandler.getMemberShareContent();
                webSourceJsHandler.getMemberSharePicUrl();
            } else {
                webSourceJsHandler.getShareTitle();
                webSourceJsHandler.getShareContent();
                webSourceJsHandler.getSharePicUrl();
            }
        }
    }

    /**
     * Empty or null titles are ignored so a value set earlier is kept; the two setters below
     * follow the same rule.
     */
    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            shareBean.setTitle(title);
        }
    }

    public void setSummary(String summary) {
        if (!StringUtils.isEmpty(summary)) {
            shareBean.setContent(summary);
        }
    }

    public void setImageUrl(String imageUrl) {
        if (!StringUtils.isEmpty(imageUrl)) {
            shareBean.setImageDesc(imageUrl);
        }
    }

    /**
     * A new model work is made on each call with the given activity, and getShareBean is called
     * with the shared bean and the page before any branch shares the bean.
     */
    public void share(WebPageBean webPagerBean, Activity activity) {
        WebPageShareModelWork modelWork = new WebPageShareModelWork(activity);

        modelWork.getShareBean(shareBean, webPagerBean);

        ShareBusinessConfigBean shareBusinessConfig = SysHelper.getShareBusinessConfig();
        // An article page gets the reward dialog only while the config switch for article rewards
        // is on; otherwise it falls through to the plain share at the end.
        if (webPagerBean.getWebPageType() == WebPageBean.WEB_ARTICLE_PAGE && shareBusinessConfig.isOpenShareArticleSendIntegral()) {//文章分享
            IntegralShareCallBack integralShareCallBack = new IntegralShareCallBack(activity);
            // The value 2 marks an article share and is passed both to the callback and as the
            // last argument of the tip dialog, so the two must stay in step; the product branch
            // below uses 1 the same way.
            integralShareCallBack.setShareType(2);
            integralShareCallBack.setShareTypeId(webPagerBean.getId());
            DoubleTipsShareDialog doubleTipsShareDialog = new DoubleTipsShareDialog(activity);
            doubleTipsShareDialog.setIntegralTipInfo(shareBusinessConfig.getShareArticleIntegralNum(), shareBusinessConfig.getMaxArticleIntegralNum(), 2);
            ShareUtil.share(activity, shareBean, SharePlatformCenter.getSharePlatform(shareBean), doubleTipsShareDialog, integralShareCallBack);
        } else if (webPagerBean.getWebPageType() == WebPageBean.WEB_PRODUCT_DETAIL && shareBusinessConfig.isOpenShareItemSendIntegral()) {//商品分享
            IntegralShareCallBack integralShareCallBack = new IntegralShareCallBack(activity);
            integralShareCallBack.setShareType(1);
            integralShareCallBack.setShareTypeId(webPagerBean.getId());
            DoubleTipsShareDialog doubleTipsShareDialog = new DoubleTipsShareDialog(activity);
            doubleTipsShareDialog.setIntegralTipInfo(shareBusinessConfig.getShareItemIntegralNum(), shareBusinessConfig.getMaxItemIntegralNum(), 1);
            ShareUtil.share(activity, shareBean, SharePlatformCenter.getSharePlatform(shareBean), doubleTipsShareDialog, integralShareCallBack);
        } else if (webPagerBean.getWebPageType() == WebPageBean.WEB_INVITE_MEMBER){
            memberShare(activity);
        } else{//普通分享
            // Plain share: no tip dialog and no callback are passed.
            ShareUtil.share(activity, shareBean, SharePlatformCenter.getSharePlatform(shareBean), null, null);
        }
    }

    /**
     * 会员分享
     */
    private void memberShare(final Activity activity){
        /*生成分享图片*/
        FileOptions fileOptions = new FileOptions();
        fileOptions.setFileType(6);
        fileOptions.setFileName("share_logo.jpg");

        // The file is looked up by a fixed name, so every member share writes to the same file.
        final File shareLogoFile = StorageFileManager.findFile(activity, fileOptions);
        // The file is created if absent before the bitmap is saved into it.
        FileUtils.createOrExistsFile(shareLogoFile);

        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_member_share);
        boolean isSaveFinish = ImageUtils.save(bitmap, shareLogoFile, Bitmap.CompressFormat.JPEG);

        // If saving the JPEG fails, the default image URL is shared instead of the local path.
        String shareLogoUrl = !isSaveFinish ? Constants.getDefaultImageUrl() : shareLogoFile.getAbsolutePath();

        // The lines below read Constants.cust directly, so when it is null they rely on this call
        // having set it.
        if(Constants.cust == null)
            Constants.getCustomer();

        /*生成url*/
        StringBuffer stringBuffer = new StringBuffer(Constants.getLdyH5Url());

        // The business and store IDs go into the query; the H5 base URL comes before this path and
        // the common parameters are appended after it.
        String url = String.format("/home?tmallShopId=%s&storeId=%s&&fromType=5"
                ,StringUtils.nullOrStrToEmpty(Constants.cust.getBusinessId())
                ,StringUtils.nullOrStrToEmpty(Constants.cust.getStoreId()));

        stringBuffer.append(url);
        stringBuffer.append(H5UrlCommonParams.getCommonParam());

        // The title and the summary are built from the app name and the SVIP label that SysHelper
        // returns, so both change with that label.
        String title = "加入【"+ activity.getString(R.string.app_name) + SysHelper.getSvipLabel() +"】，享专属会员特权";

        String targeturl = stringBuffer.toString();
        String summary = "开通"+ SysHelper.getSvipLabel() +"会员，超多专属商品任君挑选，优享尊贵"+SysHelper.getSvipLabel()+"会员权益";

        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setContent(summary);
        shareData.setImageDesc(shareLogoUrl);
        // The customer share parameters are added on top of the common ones already appended to
        // the target URL.
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));

        // Shared with no tip dialog and no callback, so member invitations carry no integral
        // reward.
        ShareUtil.share(activity, shareData, SharePlatformCenter.getSharePlatform(shareData), null, null);

    }
}
