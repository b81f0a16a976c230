/*
 * Drives the order detail screen. Each request method asks OrderDetailNewWork for an Observable,
 * composes it with RxSchedulers.request bound to the activity and view, and subscribes with an
 * RxSubscriber that hands the result to the view. Several error handlers parse the throwable's
 * message as a JSON server reply through BaseAnalysis. They turn error code one into a specific
 * outcome and otherwise show the server message, or the raw text when parsing fails. After
 * destroy, every request method does nothing.
 */
package app.zalletix.presenter.order;

import android.content.Context;

import app.zalletix.contract.order.orderDetail.OrderDetailNewContract;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.modelWork.order.OrderDetailNewWork;
import app.zalletix.sdk.IM.ContactInfo;
import app.zalletix.sdk.IM.IMContactInfoHelper;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.module.common.BaseAnalysis;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailNewPresenter extends MvpBasePresenter<OrderDetailNewContract.View> implements OrderDetailNewContract.Presenter {
    /**
     * Created with the presenter and set to null only by destroy. Every request method checks it,
     * so calls made after destroy are ignored.
     */
    private OrderDetailNewWork mWork = new OrderDetailNewWork();

    public OrderDetailNewPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        mWork = null;
    }

    @Override
    public void getOrderDetailByOrderId(String customerId, String orderId) {
        if (mWork != null) {
            // The cast requires the constructor's Context to be an RxAppCompatActivity, or the
            // first request throws ClassCastException.
            mWork.getOrderDetailByOrderId(mContext, customerId, orderId).compose(RxSchedulers.request((RxAppCompatActivity) mContext, getView())).subscribe(new RxSubscriber<OrderBean>(getView()) {
                @Override
                public void _onNext(OrderBean orderBean) {
                    getView().showOrderDetail(orderBean);
                }

                @Override
                public void _onError(Throwable e) {
                    try {
                        // The error message is parsed as a JSON response. If it is missing or not
                        // valid JSON, the raw error message is shown as a toast.
                        BaseAnalysis baseAnalysis = new BaseAnalysis(new JSONObject(String.valueOf(e.getMessage())));
                        if (baseAnalysis.isErrorCodeOne()) {
                            // Error code one here opens the payment-timeout dialog with fixed text
                            // ("the payment deadline has passed") and the flag true, instead of a
                            // toast.
                            getView().showPayTimeOutDialog("支付期限过了，下次要早点哦。", true);
                        } else {
                            getView().showToast(baseAnalysis.msg());
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        getView().showToast(e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void getScanPurchaseCodeByOrderId(String orderId, final boolean isForOrderDetail) {
        if (mWork != null) {
            mWork.getScanPurchaseCodeByOrderId(mContext, orderId).compose(RxSchedulers.request((RxAppCompatActivity) mContext, getView())).subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                @Override
                public void _onNext(BaseAnalysis baseAnalysis) {
                    getView().getScanPurchaseCodeSuccess(baseAnalysis, isForOrderDetail);
                }

                @Override
                public void _onError(Throwable e) {
                    try {
                        BaseAnalysis baseAnalysis = new BaseAnalysis(new JSONObject(e.getMessage()));
                        if (baseAnalysis.isErrorCodeOne()) {
                            // Error code one is reported as the toast "order already verified"
                            // rather than the server's own message.
                            getView().showToast("订单已核销");
                        } else {
                            getView().showToast(baseAnalysis.msg());
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        getView().showToast(e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void getGuiderInfoByGuiderId(final String customerId, final String guiderId, final String Longitude, final String Latitude) {
        if (mWork != null) {
            mWork.getGuiderInfoByGuiderId(mContext, customerId, guiderId, Longitude, Latitude).compose(RxSchedulers.request((RxAppCompatActivity) mContext, getView())).subscribe(new RxSubscriber<GuideBean>(getView()) {
                @Override
                public void _onNext(GuideBean bean) {
                    // A null bean is dropped silently and the view gets no callback.
                    if (bean != null) {
                        // The shared guider list is cleared before the new contact is added, so
                        // this call leaves only this guider's entry in it.
                        IMContactInfoHelper.getInstance().getCurrentGuiderInfo().clear();
                        ContactInfo contactInfo = new ContactInfo();
                        // Concatenating with "" turns the id into its text form for the contact's
                        // string id.
                        contactInfo.setId("" + bean.getGuiderId());
                        contactInfo.setNickName(bean.getGuiderNick());
                        contactInfo.setmMobile(bean.getMobile());
                        contactInfo.setmDistance(bean.getDistance());
                        contactInfo.setmStoreId(bean.getStoreId());
                        // The store name goes into the contact's address field.
                        contactInfo.setAddress(bean.getStoreName());
                        contactInfo.setBusinessName(bean.getBusinessName());
                        contactInfo.setGuiderAlias(bean.getGuiderAlias());
                        IMContactInfoHelper.getInstance().getCurrentGuiderInfo().add(contactInfo);
                        getView().getGuiderInfoSuccess(contactInfo);
                    }
                }

                @Override
                public void _onError(Throwable e) {
                    getView().showToast(e.getMessage());
                }
            });
        }
    }

    @Override
    public void getNewCustomerRefundAccount(String customerId, int orderType, String typeId, String jsonItemInfo) {
        if (mWork != null) {
            mWork.getNewCustomerRefundAccount(mContext, customerId, orderType, typeId, jsonItemInfo).compose(RxSchedulers.request((RxAppCompatActivity) mContext, getView())).subscribe(new RxSubscriber<RefundAccountBean>(getView()) {
                @Override
                public void _onNext(RefundAccountBean refundAccountBean) {
                    // A null refund account gives no view callback and no toast.
                    if (refundAccountBean != null) {
                        getView().getNewCustomerRefundAccountSuccess(refundAccountBean);
                    }
                }

                @Override
                public void _onError(Throwable e) {
                    getView().showToast(e.getMessage());
                }
            });
        }
    }

    @Override
    public void submitCancleOrder(int customerId, String recordId) {
        if (mWork != null) {
            mWork.submitCancleOrder(mContext, customerId, recordId).compose(RxSchedulers.request((RxAppCompatActivity) mContext, getView())).subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                @Override
                public void _onNext(BaseAnalysis baseAnalysis) {
                    // Success reports false to the view, while the code-one error path below
                    // reports true. The flag therefore separates these two outcomes, and other
                    // errors only show a toast.
                    getView().submitCancleResult(false);
                }

                @Override
                public void _onError(Throwable e) {
                    try {
                        BaseAnalysis baseAnalysis = new BaseAnalysis(new JSONObject(e.getMessage()));
                        if (baseAnalysis.isErrorCodeOne()) {
                            getView().submitCancleResult(true);
                        } else {
                            getView().showToast(baseAnalysis.msg());
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        getView().showToast(e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void submitOrderConfirmReceipt(String customerId, String orderId) {
        if (mWork != null) {
            mWork.submitOrderConfirmReceipt(mContext, customerId, orderId).compose(RxSchedulers.request((RxAppCompatActivity) mContext, getView())).subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                @Override
                public void _onNext(BaseAnalysis bean) {
                    // The response body is ignored, and only the success signal reaches the view.
                    getView().submitOrderConfirmReceiptSuccess();
                }

                @Override
                public void _onError(Throwable e) {
                    // Unlike the detail, scan-code and cancel requests, this error is not parsed
                    // as JSON: the raw message is shown.
                    getView().showToast(e.getMessage());
                }
            });
        }
    }

    @Override
    public void submitOrderPayCheck(String orderId) {
        if (mWork != null) {
            mWork.submitOrderPayCheck(mContext, orderId).compose(RxSchedulers.request((RxAppCompatActivity) mContext, getView())).subscribe(new RxSubscriber<OrderPayImmediateBean>(getView()) {
                @Override
                public void _onNext(OrderPayImmediateBean bean) {
                    getView().submitOrderPayCheckResult(bean);
                }

                @Override
                public void _onError(Throwable e) {
                    getView().showToast(e.getMessage());
                }
            });
        }
    }

    @Override
    public void submitOrderPayContinue(String orderId, String orderIdlist) {
        if (mWork != null) {
            mWork.submitOrderPayContinue(mContext, orderId, orderIdlist).compose(RxSchedulers.request((RxAppCompatActivity) mContext, getView())).subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                @Override
                public void _onNext(BaseAnalysis bean) {
                    getView().submitOrderPayContinueResult(bean);
                }

                @Override
                public void _onError(Throwable e) {
                    getView().showToast(e.getMessage());
                }
            });
        }
    }
}
