package app.zalletix.presenter.logistics.base;

/**
 * Presenter 基类：start 时开始加载
 */
public interface BasePresenter {

    void start();
}
