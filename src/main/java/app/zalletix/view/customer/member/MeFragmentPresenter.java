/*
 * Loads the signed-in customer's "mine" data and hands the parsed bean to the view. A
 * callback-style request is wrapped in an Observable, and its callback ends the stream. On success
 * it emits the bean with onNext and then onCompleted; on failure it calls onError. Before
 * emitting, the callback also stores related data: open-brand info, IM parameters, a local cache
 * and the wallet and SVIP flags. The stream then goes through RxSchedulers.request, which can show
 * a loading indicator, and the subscriber passes the result to loadMineInfo.
 */
package app.zalletix.view.customer.member;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.utils.SysHelper;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class MeFragmentPresenter extends MvpBasePresenter<MeFragmentContract.View> {

    public MeFragmentPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * mContext must be an RxAppCompatActivity, because it is cast to one for the request
     * transformer below. showLoading is passed straight to that transformer.
     */
    public void getNewCustomerMineInfo(int customerId, boolean showLoading) {
        Observable.create(new Observable.OnSubscribe<NewCustomerMineInfoBean>() {

            @Override
            public void call(final Subscriber<? super NewCustomerMineInfoBean> subscriber) {
                RequestApi.getInstance().getCustomerMineInfo(customerId,
                        new StandardCallback(mContext) {
                            @Override
                            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                try {
                                    // These two calls run on the raw response before it is parsed,
                                    // so they happen even when parsing later yields null.
                                    SysHelper.saveOpenBrand(baseAnalysis);
                                    IMHelper.getInstance().setGuiderIMParams(baseAnalysis); // 设置顾客ho导购的im数据

                                    NewCustomerMineInfoBean mineInfoBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult()
                                            , NewCustomerMineInfoBean.class);
                                    // A null bean ends the stream with the server's message as the
                                    // error. Caching and the SysHelper flag writes are then
                                    // skipped.
                                    if (mineInfoBean == null) {
                                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                                        return;
                                    }
                                    // The bean is cached only while Constants.cust is set.
                                    if (mineInfoBean != null && Constants.cust != null) {
                                        SqliteUtils.getInstance().cacheMeFragment(mineInfoBean);
                                    }
                                    // The wallet and SVIP values from this response are written
                                    // into SysHelper before the view receives the bean.
                                    SysHelper.setIsOpenWallet(mineInfoBean.getIsOpenWallet());
                                    SysHelper.setIsSvip(mineInfoBean.getIsSVIP());
                                    SysHelper.setSvipLabel(mineInfoBean.getSvipLabel());

                                    subscriber.onNext(mineInfoBean);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    subscriber.onError(e);
                                }
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                // The base class handling runs first; the server message then ends
                                // the stream.
                                super.onError(baseAnalysis);
                                subscriber.onError(new Throwable(baseAnalysis.msg()));
                            }

                            // A network failure ends the stream with an error; a server error
                            // ends it in onError(BaseAnalysis) above.
                            @Override
                            public void onError(int errorCode) {
                                // Only TYPE_VOLLEY_ERROR ends the stream here; any other error
                                // code emits nothing.
                                if (errorCode == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }
                        }
                );
            }
        }).compose(RxSchedulers.request((RxAppCompatActivity) mContext, getView(), showLoading)).subscribe(
                new RxSubscriber<NewCustomerMineInfoBean>(getView()) {
                    @Override
                    public void _onNext(NewCustomerMineInfoBean item) {
                        // Runs only after a successful parse, with the bean that was cached and
                        // flagged above.
                        getView().loadMineInfo(item, false);
                    }

                    // A failure leaves the view unchanged here.
                    @Override
                    public void _onError(Throwable e) {

                    }
                }
        );
    }
}
