/*
 * Connects the address edit screen to AddressEditModel. submitDeliveryDetail subscribes to the
 * model's Observable through RxSchedulers.request, which is bound to the hosting activity. On
 * success it hands the server's BaseAnalysis to the View; on failure it hands over the error
 * message. destroy drops the model.
 */
package app.zalletix.view.customer.addressmanage.addressedit;

import android.content.Context;

import app.zalletix.model.javabean.customer.AddressBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.module.common.BaseAnalysis;

class AddressEditPresenter extends MvpBasePresenter<AddressEditContract.View> {
    private AddressEditModel mAddressEditModel;

    AddressEditPresenter(Context context) {
        super(context);
        // The model shares this presenter's context.
        mAddressEditModel = new AddressEditModel(context);
    }

    public void submitDeliveryDetail(final AddressBean pAddressBean,
                                     final String pAddressType, final int pIsFromHomeAddress, final int pIsSelected) {
        // mContext must be an RxAppCompatActivity, or the cast throws ClassCastException.
        mAddressEditModel.submitDeliveryDetail(pAddressBean, pAddressType, pIsFromHomeAddress, pIsSelected)
                .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        getView().submitAddressSuccess(baseAnalysis);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        // For failures raised by the model, this message is the fixed text set in
                        // AddressEditModel.
                        getView().submitAddressFail(error.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {
        mAddressEditModel = null;
    }

}
