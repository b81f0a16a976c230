package welrevio.umengcenter.share;

/**
 * 分享结果回调
 */
public interface ShareCallback {

    /**
     * @param status 0 成功，1 失败，2 取消，3 链接已复制，4 二维码已显示，5 已打开短信，
     *               6 社交平台分享之前，8 二维码海报
     */
    void onShareComplete(int status, Platform platform);
}
