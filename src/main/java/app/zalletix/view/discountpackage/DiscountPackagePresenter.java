/*
 * Activity-side presenter that loads package title data for an item and submits a package
 * purchase, both through DiscountPackageModel. On success the title data is parsed into
 * DiscountPackageTitleBean. Otherwise it is routed to the empty view with its status and message.
 * The purchase response goes to goOrderCheck as received, and a thrown error from either call is
 * shown as a toast.
 */
package app.zalletix.view.discountpackage;

import android.content.Context;

import app.zalletix.model.javabean.discountpackage.DiscountPackageTitleBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;

public class DiscountPackagePresenter extends MvpBasePresenter<DiscountPackageContract.ActivityView> {
    private DiscountPackageModel mModel;

    public DiscountPackagePresenter(Context context) {
        super(context);
        mModel = new DiscountPackageModel(context);
    }

    public void getItemPackageList(String itemId) {
        // The view itself is cast to RxAppCompatActivity for the request transformer, so the view
        // must be such an activity.
        mModel.getItemPackageList(itemId)
                .compose(RxSchedulers.<BaseAnalysis>request(((RxAppCompatActivity) getView()), getView()))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        if (baseAnalysis.success()) {
                            DiscountPackageTitleBean model = JsonAnalysis.getInstance()
                                    .fromJson(baseAnalysis.getResult(),DiscountPackageTitleBean.class);
                            getView().showTitleData(model);
                        }else {
                            getView().showEmptyView(baseAnalysis.getStatus(),baseAnalysis.msg());
                        }
                    }

                    @Override
                    public void _onError(Throwable error) {
                        getView().showToast(error.getMessage());
                    }
                });
    }

    public void submitBuyPackageItem(String packageIds, String itemCount, String orderItemDetail){
        // Unlike getItemPackageList, this does not check success(); goOrderCheck receives every
        // response the model emits.
        mModel.submitBuyPackageItem(packageIds,itemCount,orderItemDetail)
                .compose(RxSchedulers.<BaseAnalysis>request(((RxAppCompatActivity) getView()), getView()))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        getView().goOrderCheck(baseAnalysis);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        getView().showToast(error.getMessage());
                    }
                });
    }


    @Override
    public void destroy() {
        // After this, both request methods fail on the null model, so neither may be called once
        // the presenter is destroyed.
        mModel = null;
    }
}
