package app.zalletix.presenter.logistics.base;

/**
 * View 基类：持有其 Presenter，并能提示用户
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

    void showToast(String msg);

    void showToast(int stringId);

    /**
     * The string resource with temp filled in.
     */
    void showToast(int stringId, String temp);

    void showLongToast(String msg);
}
