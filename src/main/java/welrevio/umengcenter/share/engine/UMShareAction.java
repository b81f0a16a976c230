/*
 * Converts a ShareBean into a Umeng ShareAction for one SHARE_MEDIA target and starts it. It first
 * picks an image, then wraps it as a WeChat mini program card, a web link card or a bare image.
 * Umeng's listener events are then translated into ShareCallback statuses 0 (result), 1 (error)
 * and 2 (cancel), each with the matching Platform.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sylarix.androidframe.common.image.ImageIO;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;

public class UMShareAction {

    private static final String TAG = UMShareAction.class.getSimpleName();

    /**
     * @param activity
     * @param content
     * @param shareMedia
     * @param shareCallback
     */
    public static void share(Activity activity, ShareBean content, SHARE_MEDIA shareMedia, final ShareCallback shareCallback) {
        ShareAction shareAction = new ShareAction(activity);

        UMImage image = null;

        // Image source priority: the imageDesc string first, then the bean's bitmap, then its
        // default drawable resource.
        String url = content.getImageDesc();
        //分享UMImage
        if (!StringUtils.isEmpty(url)) {
            // Remote URLs are handed to Umeng as URLs; any other non-empty string is treated as a
            // local file path.
            if (url.startsWith("http://") || url.startsWith("https://")) {//处理远程图片,展示在平台上，非下载到本地
                image = new UMImage(activity, url);
            } else { // 本地图片
                File shareImg = new File(url);
                // A missing file or a failed decode only logs, leaving image null; there is no
                // fallback to the bitmap or the default resource here.
                if (!shareImg.exists()) {
                    Debug.e(TAG, "### 要分享的本地图片不存在");
                } else {
                    Debug.d(TAG, "### 要分享的本地图片" + shareImg.getAbsolutePath());
                    Bitmap bit = ImageIO.readImageFromFile(shareImg, null, 600, 600);
                    if (bit == null) {
                        Debug.e(TAG, "### 解析图片失败");
                    } else {
                        image = new UMImage(activity, bit);
                    }
                }
            }
        } else if (content.getBitmap() != null) {
            // The same bitmap also serves as the thumbnail.
            image = new UMImage(activity, content.getBitmap());
            image.setThumb(new UMImage(activity, content.getBitmap()));
        } else {
            image = new UMImage(activity, content.getDefaultPicResId());
        }

        shareAction.setPlatform(shareMedia);
        //微信小程序
        WechatMiniBean wechatMiniBean = content.getWechatMiniBean();
        // A mini program card is built only for plain WEIXIN and only when both the page path and
        // the user name are non-empty; otherwise the web or image path below is used.
        if (shareMedia.equals(SHARE_MEDIA.WEIXIN) && wechatMiniBean != null && !StringUtils.isEmpty(wechatMiniBean.getWxMiniProgramCodeUrl()) && !StringUtils.isEmpty(wechatMiniBean.getWxMiniProgramUserName())) {
            // The target URL goes to the UMMin constructor, and the chosen image becomes its
            // thumbnail.
            UMMin umWeb = new UMMin(content.getTargetUrl());
            umWeb.setThumb(image);
            if (!StringUtils.isEmpty(content.getTitle())) {
                umWeb.setTitle(content.getTitle());
            }
            if (!StringUtils.isEmpty(content.getContent())) {
                umWeb.setDescription(content.getContent());
            } else {
                umWeb.setDescription("");
            }
            if (!StringUtils.isEmpty(content.getContent())) {
                umWeb.setDescription(content.getContent());
            } else {
                umWeb.setDescription("");
            }
            umWeb.setPath(wechatMiniBean.getWxMiniProgramCodeUrl());  //小程序页面路径
            umWeb.setUserName(wechatMiniBean.getWxMiniProgramUserName()); // 小程序原始id
            shareAction.withMedia(umWeb);
        } else {
            UMWeb umWeb = null;
            // A link card is built only when there is a target URL; ShareCenter blanks it after a
            // view-to-bitmap conversion, so that case reaches the bare image below.
            if (!StringUtils.isEmpty(content.getTargetUrl())) {
                umWeb = new UMWeb(content.getTargetUrl());
                if (!StringUtils.isEmpty(content.getTitle())) {
                    umWeb.setTitle(content.getTitle());
                }
                umWeb.setThumb(image);
                if (!StringUtils.isEmpty(content.getContent())) {
                    umWeb.setDescription(content.getContent());
                } else {
                    umWeb.setDescription("");
                }
                // Sina falls back to the title as the description when the content is empty.
                if (shareMedia.equals(SHARE_MEDIA.SINA)) {
                    if (StringUtils.isEmpty(umWeb.getDescription())) {
                        umWeb.setDescription(content.getTitle());
                    }
                }
            }

            if (umWeb != null) {
                shareAction.withMedia(umWeb);
            } else {
                // No target URL: the image is shared alone, and it is null if the local image step
                // above failed.
                shareAction.withMedia(image);
            }
        }

        // Events carry the media Umeng reports; onStart is ignored, and each other event maps to
        // one status, skipped when no callback is given.
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (shareCallback != null) {
                    shareCallback.onShareComplete(0, getPlatFormByShareMedia(share_media));// 隔离第三方与业务代码
                }

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Debug.e(UMShareAction.class.getSimpleName(), throwable);
                if (shareCallback != null) {
                    shareCallback.onShareComplete(1, getPlatFormByShareMedia(share_media));// 隔离第三方与业务代码
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (shareCallback != null) {
                    shareCallback.onShareComplete(2, getPlatFormByShareMedia(share_media));// 隔离第三方与业务代码
                }
            }

        });

        shareAction.share();
    }

    /**
     * Maps five Umeng media back to Platform values; any other media yields null, which is what
     * the callback then receives.
     */
    private static Platform getPlatFormByShareMedia(SHARE_MEDIA share_media) {
        Platform platform = null;
        if (SHARE_MEDIA.QQ.equals(share_media)) {
            platform = Platform.QQ;
        } else if (SHARE_MEDIA.QZONE.equals(share_media)) {
            platform = Platform.QZONE;
        } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
            platform = Platform.WEIXIN;
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
            platform = Platform.WEIXIN_CIRCLE;
        } else if (SHARE_MEDIA.SINA.equals(share_media)) {
            platform = Platform.SINA;
        }
        return platform;
    }
}
