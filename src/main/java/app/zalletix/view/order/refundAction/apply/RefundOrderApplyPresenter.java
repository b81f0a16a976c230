/*
 * Presenter for the after-sale application screen. Each public method checks that the work object
 * still exists, runs one of its observable requests through RxSchedulers.request with the hosting
 * activity and the view, and passes the result, or the error message, to the view. Calling destroy
 * nulls the work object, so any call after it does nothing. Submitting a return with images takes
 * two steps: the images are uploaded first, their ids are gathered in mPicUrlList, and once the
 * upload stream completes they are joined with commas and passed to the private submit method.
 * Every request casts the constructor's context to RxAppCompatActivity, so that context must be
 * one.
 */
package app.zalletix.view.order.refundAction.apply;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.order.RefundCauseBean;
import app.zalletix.model.javabean.order.RefundGiftListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.module.common.BaseAnalysis;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 售后申请presenter
 */

public class RefundOrderApplyPresenter extends MvpBasePresenter<RefundOrderApplyConstract.View> implements RefundOrderApplyConstract.Presenter {
    /**
     * Source of every observable here; destroy sets it to null, which is why each method tests it
     * before use.
     */
    private RefundOderApplyWork mWork = new RefundOderApplyWork();
    /**
     * Holds the ids of one image upload: submitNewApplyReturnGoods clears it, onNext adds each id,
     * and onCompleted joins them.
     */
    private ArrayList<String> mPicUrlList = new ArrayList<>();

    public RefundOrderApplyPresenter(Context context) {
        super(context);
    }

    /**
     * Only drops the work object so later calls become no-ops; it does not itself unsubscribe
     * requests that are already running.
     */
    @Override
    public void destroy() {
        this.mWork = null;
    }

    @Override
    public void getReasonList(int customerId, int serviceType) {
        if (null != mWork) {
            // The cast fails unless mContext is an RxAppCompatActivity; the transformer receives
            // both that activity and the view, and RxSubscriber is built on the view too.
            mWork.getReasonList(mContext, customerId, serviceType).compose(RxSchedulers.<List<RefundCauseBean>>request((RxAppCompatActivity) mContext, getView())).subscribe(new RxSubscriber<List<RefundCauseBean>>(getView()) {
                @Override
                public void _onNext(List<RefundCauseBean> data) {
                    getView().getReasonListSuccess(data);
                }

                @Override
                public void _onError(Throwable t) {
                    getView().showToast(t.getMessage());
                }
            });
        }
    }

    @Override
    public void getRefundInfoByMoneyId(String customerId, String moneyId) {
        if (null != mWork) {
            mWork.getRefundInfoByMoneyId(mContext, customerId, moneyId).compose(RxSchedulers.<OrderBean>request((RxAppCompatActivity) mContext, getView())).subscribe(new RxSubscriber<OrderBean>(getView()) {
                @Override
                public void _onNext(OrderBean data) {
                    getView().getRefundInfoSuccess(data);
                }

                @Override
                public void _onError(Throwable t) {
                    getView().showToast(t.getMessage());
                }
            });
        }
    }

    @Override
    public void getNewCustomerRefundAccount(final String customerId, int customerType, final String orderId, final String moneyIds) {
        if (null != mWork) {
            mWork.getNewCustomerRefundAccount(mContext, customerId, customerType, orderId, moneyIds)
                    .compose(RxSchedulers.<RefundAccountBean>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<RefundAccountBean>(getView()) {
                        @Override
                        public void _onNext(RefundAccountBean data) {
                            // The moneyIds argument is handed back alongside the account, because
                            // the response object alone does not carry it to the view.
                            getView().getRefundAccount(data, moneyIds);
                        }

                        @Override
                        public void _onError(Throwable t) {
                            getView().showToast(t.getMessage());
                        }
                    });
        }
    }

    @Override
    public void getGiftListByReturnGoods(String customerId, String moneyIds) {
        if (null != mWork) {
            mWork.getGiftListByReturnGoods(mContext, customerId, moneyIds).compose(RxSchedulers.<RefundGiftListBean>request((RxAppCompatActivity) mContext, getView())).subscribe(new RxSubscriber<RefundGiftListBean>(getView()) {
                @Override
                public void _onNext(RefundGiftListBean data) {
                    getView().getGiftListSuccess(data);
                }

                @Override
                public void _onError(Throwable t) {
                    getView().showToast(t.getMessage());
                    // After the toast the view still receives getGiftListSuccess(null), so its
                    // handler must accept null as the outcome of a failed gift lookup.
                    getView().getGiftListSuccess(null);
                }
            });
        }
    }

    @Override
    public void submitApplyRefund(String customerId, String orderId, String operateReason, String applyRemark, String refundType, String moneyId, RefundAccountBean refundAccount) {
        if (null != mWork) {
            mWork.submitApplyRefund(mContext, customerId, orderId, operateReason, applyRemark, refundType, moneyId, refundAccount)
                    .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                        @Override
                        public void _onNext(BaseAnalysis data) {
                            getView().submitApplyRefundSuccess(data);
                        }

                        @Override
                        public void _onError(Throwable t) {
                            getView().showToast(t.getMessage());
                        }
                    });
        }
    }

    @Override
    public void submitNewApplyReturnGoods(final int customerId, final String tId, final String operateReason, final String applyRemark, final String moneyIds, final String refundType, final String goodsReceiveStatus
            , final String nodeId, final RefundAccountBean refundAccount, ArrayList<Bitmap> images) {
        if (null != mWork) {
            // With null or empty images no upload happens and an empty string is sent as the
            // picture id list.
            if (ListUtils.isEmpty(images)) {
                submitApplyReturnGoods(customerId, tId, operateReason, applyRemark, moneyIds, "", refundType, goodsReceiveStatus, nodeId, refundAccount);
            } else {
                mPicUrlList.clear();
                // uploadImage emits one String id per image, so a plain Subscriber collects them
                // in onNext and submits only in onCompleted.
                mWork.uploadImage(mContext, images)
                        .compose(RxSchedulers.<String>request((RxAppCompatActivity) mContext, getView()))
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                // Joins ids with commas and no trailing separator, e.g.
                                // "11","12","13" becomes "11,12,13"; a single id is sent as is.
                                String imgIds = "";
                                for (int index = 0; index < mPicUrlList.size(); index++) {
                                    if (index != 0) {
                                        imgIds += ",";
                                    }
                                    imgIds += mPicUrlList.get(index);
                                }
                                submitApplyReturnGoods(customerId, tId, operateReason, applyRemark, moneyIds, imgIds, refundType, goodsReceiveStatus, nodeId, refundAccount);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An upload error ends the flow here and the return request is
                                // never sent; ids gathered so far stay in mPicUrlList until the
                                // next clear.
                                getView().submitApplyReturnFail(e.getMessage());

                            }

                            @Override
                            public void onNext(String imageId) {
                                mPicUrlList.add(imageId);
                            }
                        });
            }
        }
    }

    /**
     * Sends the return-goods request with pics as a comma-separated id string or empty; unlike the
     * other requests, both outcomes go to dedicated view callbacks rather than a toast.
     */
    private void submitApplyReturnGoods(int customerId, String tId, String operateReason, String applyRemark, String moneyIds, String pics, String refundType, String goodsReceiveStatus
            , String nodeId, RefundAccountBean refundAccount) {
        // Checked again because this runs after an asynchronous upload, by which time destroy may
        // have cleared the work object.
        if (null != mWork) {
            mWork.submitNewApplyReturnGoods(mContext, customerId, tId, operateReason, applyRemark, moneyIds, pics, refundType, goodsReceiveStatus, nodeId, refundAccount)
                    .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                        @Override
                        public void _onNext(BaseAnalysis data) {
                            getView().submitApplyReturnSuccess(data);
                        }

                        @Override
                        public void _onError(Throwable t) {
                            getView().submitApplyReturnFail(t.getMessage());
                        }
                    });
        }
    }

}
