/*
 * Presents the city picker. It creates its own ChooseCityModel, runs each request through
 * RxSchedulers.request bound to the hosting activity and view, and hands each parsed AreaBean to
 * the view's showData. Both request methods share this pipeline and differ only in the model call.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.model.javabean.customer.AreaBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;

public class ChooseCityPresenter extends MvpBasePresenter<ChooseCityContract.View> {
    private ChooseCityModel mModel;

    public ChooseCityPresenter(Context context) {
        super(context);
        mModel = new ChooseCityModel();
    }

    public void getScanPurchaseAreaList(int customerId) {
        // mContext is cast to RxAppCompatActivity, so the presenter must be built with such an
        // activity or this line throws ClassCastException.
        mModel.getScanPurchaseAreaList(mContext,customerId)
                .compose(RxSchedulers.<AreaBean>request(((RxAppCompatActivity) mContext), getView(), true))
                .subscribe(new RxSubscriber<AreaBean>(getView()) {
                    @Override
                    public void _onNext(AreaBean data) {
                        getView().showData(data);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    public void getCatefingAreaList() {
        mModel.getCatefingAreaList(mContext)
                .compose(RxSchedulers.<AreaBean>request(((RxAppCompatActivity) mContext), getView(), true))
                .subscribe(new RxSubscriber<AreaBean>(getView()) {
                    @Override
                    public void _onNext(AreaBean data) {
                        getView().showData(data);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }


    @Override
    public void destroy() {
        // After destroy mModel is null, so neither request method may be called again.
        mModel = null;
    }
}
