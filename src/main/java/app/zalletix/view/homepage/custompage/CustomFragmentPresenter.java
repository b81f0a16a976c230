/*
 * Loads the home page in two chained requests: the customer's layout type, then the template tab
 * list for that layout's home template id. The tab list, or a failure, goes to the view. The
 * presenter also fetches the stores that can be switched to and submits a switch, through
 * callback-style model calls. Each of these calls goes through mModel, which destroy sets to null,
 * so none may run after destroy.
 */
package app.zalletix.view.homepage.custompage;

import android.content.Context;

import app.zalletix.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.model.modelWork.custompage.CustomPageModelWork;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.functions.Func1;

public class CustomFragmentPresenter extends MvpBasePresenter<CustomFragmentContract.View> {

    CustomPageModelWork mModel = new CustomPageModelWork();

    public CustomFragmentPresenter(Context context) {
        super(context);
    }

    public void getHomeData(final int customerId, final int pageType) {
        mModel.getCustomerLayoutType(mContext, customerId, pageType)
                .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                    @Override
                    public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                        // A null layout bean becomes an error, so the tab-list request runs only
                        // after a bean arrives; either failure ends in _onError. customerId is
                        // passed as a String here, while the first request takes an int.
                        return customerLayoutTypeBean != null ? mModel.getTemplateTabList(mContext, String.valueOf
                                (customerId), customerLayoutTypeBean.getHomeTemplateId(), pageType) : Observable.<TemplateTabListBean>error(new Throwable("layout type is null"));
                    }
                })
                .compose(RxSchedulers.<TemplateTabListBean>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<TemplateTabListBean>(getView()) {
                    @Override
                    public void _onNext(TemplateTabListBean templateTabListBean) {
                        getView().getDataSuccess(templateTabListBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        getView().getDataError();
                    }
                });
    }

    public void getEnableSwitchStoreList(String cityPhoneCode, String longitude, String latitude) {
        mModel.getEnableSwitchStoreList(cityPhoneCode, longitude, latitude, new StandardCallback(mContext, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // Only a successful response is parsed and passed to the view; a failed one, like
                // onError, gives the view no callback.
                if (analysis.success()) {
                    SwitchStoreListBean listBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), SwitchStoreListBean.class);
                    getView().getEnableSwitchStoreListSuccess(listBean);
                }
            }

            @Override
            public void onError(int type) {

            }
        });
    }


    public void submitSwitchStore(String storeId) {
        mModel.submitSwitchStore(storeId, new StandardCallback(mContext, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {

                // As with the store list, only success reaches the view, which gets the raw
                // analysis rather than a parsed bean.
                if (analysis.success()) {
                    getView().switchStoreSuccess(analysis);
                }
            }

            @Override
            public void onError(int type) {

            }
        });
    }

    @Override
    public void destroy() {
        mModel = null;
    }

}
