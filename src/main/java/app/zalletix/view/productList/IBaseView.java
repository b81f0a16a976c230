package app.zalletix.view.productList;

/**
 * A list screen fed by a presenter: loading state, messages, and the loaded data of type T.
 * requestTag tells which request a call is about.
 */
public interface IBaseView<T> {

    void showRequestLoading();

    void dismissRequestLoading();

    void onRequestError(String error);

    void toast(String msg, int requestTag);

    void showProgress(int requestTag);

    void hideProgress(int requestTag);

    void loadDataError(Throwable e, int requestTag);

    void loadDataCommon(T data);
}
