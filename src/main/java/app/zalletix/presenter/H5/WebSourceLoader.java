/*
 * Receiver for values read from a web page: titles, share text and picture, a like state and an
 * item id, with one method for each.
 */
package app.zalletix.presenter.H5;

/**
 * 接收网页中读取到的标题、分享内容等信息
 */
public interface WebSourceLoader {

    void loadTitle(String title);

    void loadAppTitle(String appTitle);

    void loadShareTitle(String shareTitle);

    void loadShareContent(String shareContent);

    void loadSharePic(String picUrl);

    void loadLike(boolean like);

    void businessItemId(String itemId);
}
