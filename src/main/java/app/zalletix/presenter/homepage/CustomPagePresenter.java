/*
 * Presents the customizable home and discovery pages and the store-switch and delivery-address
 * helpers behind them. A page load first fetches the customer's layout type, then chains into a
 * template tab list request using the home or found template id taken from that layout. All RxJava
 * work subscribes on the IO scheduler and delivers to the view on the Android main thread. Store
 * and address lookups use StandardCallback instead and report through the SwitchStoreView methods.
 */
package app.zalletix.presenter.homepage;

import android.support.annotation.NonNull;

import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.view.homepage.custompage.CustomPageContract;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CustomPagePresenter implements CustomPageContract.Presenter {

    /**
     * View and model are set once in the constructor. Each request method with a body passes
     * mView.getAct() to the model as its context.
     */
    CustomPageContract.View mView;

    CustomPageContract.Model mModel;

    public CustomPagePresenter(@NonNull CustomPageContract.View view, @NonNull CustomPageContract.Model model) {
        mView = view;
        mModel = model;
    }

    @Override
    public void start() {
    }

    /**
     * Two dependent requests: the layout type resolves first, and its home template id selects
     * which tab list to load. An error in either step reaches onError, which shows the view's data
     * error state.
     */
    @Override
    public void getHomeData(final int customerId, final int pageType) {
        mModel.getCustomerLayoutType(mView.getAct(), customerId, pageType)
            .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                    if (customerLayoutTypeBean != null) {
                        return mModel.getTemplateTabList(mView.getAct(), String.valueOf(customerId),
                                customerLayoutTypeBean.getHomeTemplateId(), pageType);
                    }
                    return null;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<TemplateTabListBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.getDataError();
                }

                @Override
                public void onNext(TemplateTabListBean templateTabListBean) {
                    mView.getDataSuccess(templateTabListBean);
                }
            });
    }

    /**
     * Same chain as getHomeData, but it takes getFoundTemplateId from the layout, so the two
     * differ only in which template id drives the second request.
     */
    @Override
    public void getFoundData(final int customerId, final int pageType) {
        mModel.getCustomerLayoutType(mView.getAct(), customerId, pageType)
            .flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
                public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                    if (customerLayoutTypeBean != null) {
                        return mModel.getTemplateTabList(mView.getAct(), String.valueOf(customerId),
                                customerLayoutTypeBean.getFoundTemplateId(), pageType);
                    }
                    return null;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<TemplateTabListBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.getDataError();
                }

                @Override
                public void onNext(TemplateTabListBean templateTabListBean) {
                    mView.getDataSuccess(templateTabListBean);
                }
            });
    }

    /**
     * Skips the layout lookup when the caller already knows the tab template id, and reports
     * through the same success and error view methods as the chained loads.
     */
    @Override
    public void getTemplateTabData(int customerId, String tabTemplateId, int pageType) {
        mModel.getTemplateTabList(mView.getAct(), String.valueOf(customerId), tabTemplateId, pageType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TemplateTabListBean>() {
                    @Override
                    public void call(TemplateTabListBean templateTabListBean) {
                        mView.getDataSuccess(templateTabListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.getDataError();
                    }
                });
    }

    @Override
    public void getEnableSwitchStoreList(String areaCode, String longitude, String latitude) {
        // Only a SwitchStoreView can receive the store list, so for any other view no request is
        // sent at all.
        if (mView instanceof CustomPageContract.SwitchStoreView) {
            mModel.getEnableSwitchStoreList(areaCode, longitude, latitude, new StandardCallback(mView.getAct(), true) {
                @Override
                public void onError(int errorType) {
                }

                @Override
                public void onResult(BaseAnalysis result) throws Exception {
                    // A response that is not a success is ignored here, and the view gets no
                    // callback for it.
                    if (result.success()) {
                        SwitchStoreListBean listBean = JsonAnalysis.getInstance().fromJson(result.getResult(), SwitchStoreListBean.class);
                        ((CustomPageContract.SwitchStoreView) mView).getEnableSwitchStoreListSuccess(listBean);
                    }
                }
            });
        }
    }

    @Override
    public void submitSwitchStore(String storeId) {

    }

    @Override
    public void getDefaultDelivery() {
        mModel.getDefaultDelivery(new StandardCallback(mView.getAct()) {
            // On a transport error the view receives four empty strings, the same as when no
            // address qualifies.
            @Override
            public void onError(int errorType) {
                ((CustomPageContract.SwitchStoreView) mView).getDefaultDeliverySuccess("", "", "", "");
            }

            @Override
            public void onResult(BaseAnalysis result) throws Exception {
                // Addresses arrive as a JSON list nested under the deliveryDetailList key of the
                // result.
                String deliveryDetailList = result.getStringFromResult("deliveryDetailList");
                List<AddressBean> addressBeen = JsonAnalysis.getInstance()
                        .listFromJson(deliveryDetailList, AddressBean.class);

                // Selection rule: an address with isSelected 1 wins. Failing that, the last
                // address marked isDefault "1" is used, and failing both, empty strings are sent.
                // For [A default, B selected] the loop stores A, then reports B and stops.
                boolean haveSelect = false;
                AddressBean defaultBean = null;
                for (AddressBean addressBean : addressBeen) {
                    if ("1".equals(addressBean.getIsDefault())) {
                        defaultBean = addressBean;
                    }
                    if (addressBean.getIsSelected() == 1) {
                        haveSelect = true;
                        ((CustomPageContract.SwitchStoreView) mView).getDefaultDeliverySuccess(
                                addressBean.getDetailAdress(),
                                addressBean.getCityCode(),
                                addressBean.getLongitude() + "",
                                addressBean.getLatitude() + "");
                        // Stopping here keeps later entries from overwriting the choice, and
                        // haveSelect stops the fallbacks below from reporting a second address.
                        break;
                    }
                }

                // Reached only when no address was selected. haveSelect is set so the empty-string
                // report below is skipped.
                if (!haveSelect && defaultBean != null) {
                    haveSelect = true;
                    ((CustomPageContract.SwitchStoreView) mView).getDefaultDeliverySuccess(
                            defaultBean.getDetailAdress(),
                            defaultBean.getCityCode(),
                            defaultBean.getLongitude() + "",
                            defaultBean.getLatitude() + "");
                }
                // For an empty list, or one where neither flag is set, the view still gets one
                // call, with four empty strings.
                if (!haveSelect) {
                    ((CustomPageContract.SwitchStoreView) mView).getDefaultDeliverySuccess("", "", "", "");
                }
            }
        });
    }
}
