/*
 * Drives the home store-switch screen. Through HomeAddressSwitchModel it loads the customer's
 * delivery addresses page by page, submits a new or edited address, submits the choice of an owned
 * address, and switches store. Every request is composed with RxSchedulers.request, bound to the
 * hosting activity, and subscribed with an RxSubscriber tied to the View. On success the server's
 * BaseAnalysis goes to a View callback, together with the bean the user chose when there is one.
 * Only the list load reports failure to the View; the other three requests just log the error
 * message. destroy clears the model, after which the list load does nothing.
 */
package app.zalletix.view.customer.addressmanage.homeaddressswitch;

import android.content.Context;

import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.homepage.SwitchAddressBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.log.U1CityLog;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 店切换Presenter
 */
class HomeAddressSwitchPresenter extends MvpBasePresenter<HomeAddressSwitchContract.View> {
    /**
     * Created in the constructor and set to null by destroy.
     */
    private HomeAddressSwitchModel mHomeAddressSwitchModel;
    /**
     * Page size for the owned-address list, applied through setPageSize.
     */
    private static final int NEW_PAGE_SIZE = 99;

    HomeAddressSwitchPresenter(Context context) {
        super(context);
        // Set before any list load, so the first request already uses this size rather than the
        // base class default.
        setPageSize(NEW_PAGE_SIZE);
        mHomeAddressSwitchModel = new HomeAddressSwitchModel(context);
    }

    /**
     * 请求我拥有的收货地址列表
     *
     * @param pIsLoadByRefresh 是否为刷新加载, 是则重置分页
     */
    void getCustomerDeliveryAddressList(final boolean pIsLoadByRefresh) {
        // resetPage runs before getIndexPage is read, so a refresh request uses the reset index.
        if (pIsLoadByRefresh) {
            resetPage();
        }
        // Once destroy has run, the model is null, so no request is made and no View callback
        // fires.
        if (mHomeAddressSwitchModel != null) {
            mHomeAddressSwitchModel
                    .getDeliveryDetailList(Constants.getCustomerId(), getIndexPage(), getPageSize())
                    .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext))
                    .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                        @Override
                        public void _onNext(BaseAnalysis baseAnalysis) {
                            // addPage runs only here, on success and before the View is told. A
                            // failed load therefore leaves the paging state untouched, and the
                            // next call asks for the same page.
                            addPage();
                            // pIsLoadByRefresh is returned so the View knows whether this reply
                            // answers a refresh or a further page.
                            getView().getCustomerDeliveryAddressListSuccess(pIsLoadByRefresh, baseAnalysis);
                        }

                        @Override
                        public void _onError(Throwable error) {
                            // The View is told first; the message is only logged for debugging.
                            getView().getCustomerDeliveryAddressListFail();
                            U1CityLog.debug(error.getMessage());
                        }
                    });
        }
    }


    /**
     * 编辑或添加送货地址
     *
     * @param customerId      客户ID
     * @param isDefault       1默认, 0不是默认
     * @param realName        真实姓名
     * @param cardNo          身份证号
     * @param cardPositivePic 身份证正面照
     * @param cardNativePic   身份证背面照片
     * @param locationAddress 选择的位置地址
     * @param longitude       经度
     * @param latitude        纬度
     * @param addressBean     提交成功后回传给View的地址
     */
    public void submitDeliveryDetail(final String customerId, final String provinceName, final String cityName, final String regionName,
                                     final String provinceCode, final String cityCode, final String regionCode, final String detailAddress, final String isDefault,
                                     final String deliveryId, final String receiverName, final String receiverMobile, final String realName, final String cardNo,
                                     final String cardPositivePic, final String cardNativePic, final String locationAddress, final double longitude,
                                     final double latitude, final String addressType, final int isFromHomeAddress, final int isSelected, final AddressBean addressBean) {
        // On success the View gets the title-or-search callback with the addressBean passed in
        // here, not one read from the reply. A failure is only logged and the View hears nothing.
        // mContext must be an RxAppCompatActivity for the cast to succeed.
        mHomeAddressSwitchModel.submitDeliveryDetail(customerId, provinceName, cityName,
                regionName, provinceCode, cityCode, regionCode, detailAddress,
                isDefault, deliveryId, receiverName, receiverMobile,
                realName, cardNo, cardPositivePic, cardNativePic,
                locationAddress, longitude, latitude, addressType,
                isFromHomeAddress, isSelected)
                .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        getView().submitSelectedDeliveryAddressOfTitleOrSearchListSuccess(baseAnalysis, addressBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        U1CityLog.debug(error.getMessage());
                    }
                });
    }

    /**
     * 点击提交选择一个地址(我拥有的或标题选择列表)
     *
     * @param isFromHomeAddress 是否是首页选择地址 , 1 首页, 0 非首页
     */
    void submitSelectDeliveryAddress(final String customerId, final AddressBean pAddressBean, final int isFromHomeAddress) {
        // pAddressBean must not be null: its delivery id is read right away. The same bean is
        // handed to the View on success. isFromHomeAddress is 1 for the home page and 0 otherwise.
        mHomeAddressSwitchModel.submitSelectDeliveryAddress(customerId, pAddressBean.getDeliveryId(), isFromHomeAddress)
                .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        getView().submitSelectedDeliveryAddressOfOwnedListSuccess(baseAnalysis, pAddressBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        U1CityLog.debug(error.getMessage());
                    }
                });
    }

    /**
     * 点击提交切换门店
     */
    public void submitSwitchStore(final SwitchAddressBean pAddressBean) {
        // pAddressBean must not be null, since its store id is read here. On success,
        // switchStoreByClickDialog receives the reply together with this same bean.
        mHomeAddressSwitchModel.submitSwitchStore(pAddressBean.getStoreId())
                .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        getView().switchStoreByClickDialog(baseAnalysis, pAddressBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        // A failed switch is only logged; the View gets no callback.
                        U1CityLog.debug(error.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {
        // Clears the model reference. getCustomerDeliveryAddressList checks for null and skips its
        // request after this.
        mHomeAddressSwitchModel = null;
    }

}
