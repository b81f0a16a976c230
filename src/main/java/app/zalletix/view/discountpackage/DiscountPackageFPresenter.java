/*
 * Fragment-side presenter that requests the items of one discount package through
 * DiscountPackageModel and passes the outcome to the fragment view. A response the server marks as
 * successful is parsed into DiscountPackageBean and shown as list data. A response marked
 * unsuccessful goes to the empty view with its status and message. A thrown error becomes a toast.
 */
package app.zalletix.view.discountpackage;

import android.content.Context;

import app.zalletix.model.javabean.discountpackage.DiscountPackageBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;

public class DiscountPackageFPresenter extends MvpBasePresenter<DiscountPackageContract.FragmentView> {
    private DiscountPackageModel mModel;

    public DiscountPackageFPresenter(Context context) {
        super(context);
        mModel = new DiscountPackageModel(context);
    }

    public void getPackageItemList(String packageId, String packageNum, String jsonPackageItemInfo){
        // The context given to the constructor must be an RxAppCompatActivity, because it is cast
        // for the request transformer. Calling this after destroy fails, since destroy sets the
        // model to null.
        mModel.getPackageItemList(packageId,packageNum,jsonPackageItemInfo)
                .compose(RxSchedulers.<BaseAnalysis>request(((RxAppCompatActivity) mContext), getView()))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        if (baseAnalysis.success()){
                            DiscountPackageBean model = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), DiscountPackageBean.class);
                            getView().showListData(model);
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


    @Override
    public void destroy() {
        mModel = null;
    }
}
