/*
 * Platform picker: the caller registers a click listener, then show presents the given platforms.
 */
package welrevio.umengcenter.share.view;

import welrevio.umengcenter.share.Platform;

/**
 * 选择分享平台的界面
 */
public interface IShareUi {

    void setOnShareItemClickListener(OnShareItemClickListener listener);

    /**
     * 显示这些平台供选择
     */
    void show(Platform[] platforms);
}
