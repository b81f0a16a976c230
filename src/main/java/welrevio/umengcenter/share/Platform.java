package welrevio.umengcenter.share;

/**
 * 分享平台
 */
public enum Platform {
    /** 微信好友 */
    WEIXIN,
    /** 微信朋友圈 */
    WEIXIN_CIRCLE,
    /** QQ好友 */
    QQ,
    /** QQ空间 */
    QZONE,
    /** 新浪微博 */
    SINA,
    /** 二维码 */
    QRCODE,
    /** 短信 */
    SMS,
    /** 复制链接 */
    COPY_URL,
    /** 微信多图 */
    WECHAT_MULTI,
    /** 微信小程序 */
    WECHAT_MINIPROGRAM,
    /** 二维码海报 */
    QR_POSTER
}
