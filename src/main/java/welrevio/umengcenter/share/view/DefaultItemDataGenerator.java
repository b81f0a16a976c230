/*
 * Maps each listed platform to a bundled icon resource and a Chinese label. Any other platform
 * yields null, which makes BaseShareUi.show leave it out of the dialog. The class comment notes
 * that the referenced images and text resources must be copied into the project.
 */
package welrevio.umengcenter.share.view;

import welrevio.umengcenter.R;
import welrevio.umengcenter.share.Platform;

/**
 * 默认的item创建类。默认图片和文字资源从项目mipmp引用，请注意拷贝项目资源。
 */
public class DefaultItemDataGenerator implements BaseShareUi.ItemDataGenerator {

    @Override
    public BaseShareUi.ItemData generate(Platform platform) {
        // A new ItemData is built on every call, so a caller may change the returned object
        // without affecting later lookups.
        BaseShareUi.ItemData itemData = new BaseShareUi.ItemData();
        itemData.platform = platform;
        if(platform== Platform.WECHAT_MULTI){
            itemData.iconRes = R.mipmap.ic_share_wechat_muti;
            itemData.title = "多图分享";
        }else if(platform== Platform.QQ){
            itemData.iconRes = R.mipmap.ic_share_qq;
            itemData.title = "QQ";
        }else if(platform== Platform.QZONE){
            itemData.iconRes = R.mipmap.ic_share_qqspace;
            itemData.title = "QQ空间";
        }else if(platform== Platform.WECHAT_MINIPROGRAM){
            itemData.iconRes = R.mipmap.ic_share_wx_minipro;
            itemData.title = "微信小程序";
        }else if(platform== Platform.WEIXIN){
            itemData.iconRes = R.mipmap.ic_share_wechat;
            itemData.title = "微信";
        }else if(platform== Platform.WEIXIN_CIRCLE){
            itemData.title = "朋友圈";
            itemData.iconRes = R.mipmap.ic_share_friendcircle;
        }else if(platform== Platform.SINA){
            itemData.iconRes = R.mipmap.ic_share_sinamicroblog;
            itemData.title = "新浪微博";
        }else if(platform== Platform.QRCODE){
            itemData.iconRes = R.mipmap.ic_share_scan;
            itemData.title = "二维码";
        }else if(Platform.QR_POSTER == platform){
            // Only this entry takes its icon from the drawable folder while the rest come from
            // mipmap, so both folders must hold the named images.
            itemData.iconRes = R.drawable.ic_share_haibao;
            itemData.title = "二维码海报";
        }else if(platform== Platform.SMS){
            itemData.iconRes = R.mipmap.ic_share_sms;
            itemData.title = "短信";
        }else if(platform== Platform.COPY_URL){
            itemData.iconRes = R.mipmap.ic_share_copyurl;
            itemData.title = "复制链接";
        }else{
            // Unlisted platforms return null rather than a blank item, which hides them from the
            // share grid.
            itemData = null;
        }
        return itemData;
    }
}
