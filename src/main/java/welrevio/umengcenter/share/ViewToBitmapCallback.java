package welrevio.umengcenter.share;

/**
 * 分享前把视图转成图片：onStart 开始转换，转换结束时调用设置进来的 ViewToBitmapEndCallback。
 */
public interface ViewToBitmapCallback {

    void onStart(Platform platform);

    void setViewToBitmapEndCallback(ViewToBitmapEndCallback callback);

    interface ViewToBitmapEndCallback {
        /**
         * @param isViewToBitmap 是否转成了图片
         * @param url            图片的本地路径或地址
         */
        void onEnd(boolean isViewToBitmap, String url);
    }
}
