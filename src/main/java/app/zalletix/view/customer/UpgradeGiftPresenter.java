/*
 * Loads the gift packages for a VIP level and hands them to the view. The callback-based
 * RequestApi call is wrapped in an Observable so that success, server error and network error each
 * end in one subscriber. That subscriber either passes the parsed list to the view or shows a
 * toast and reports failure.
 */
package app.zalletix.view.customer;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.GiftBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class UpgradeGiftPresenter extends MvpBasePresenter<UpgradeGiftContract.View> {
    public UpgradeGiftPresenter(Context context) {
        super(context);
    }

    /*获取升级礼包*/
    public void getPackageByLevelList(final int vipLevel) {
        Observable.create(new Observable.OnSubscribe<List<GiftBean>>() {
            @Override
            public void call(final Subscriber<? super List<GiftBean>> subscriber) {
                RequestApi.getInstance().getPackageByLevelList(Constants.getCustomerId(), vipLevel, new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis analysis) {
                        try {
                            // The "packageList" field of the result is parsed into GiftBean
                            // objects; a parse failure lands in the catch below and ends the
                            // stream with that exception instead of emitting a list.
                            List<GiftBean> giftBeen = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("packageList"), GiftBean.class);
                            subscriber.onNext(giftBeen);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The base callback's own error handling runs first; the server message
                        // then becomes the Throwable message that _onError shows as a toast.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                    // A network failure ends the stream with an error; a server error ends it in
                    // onError(BaseAnalysis) above.
                    @Override
                    public void onError(int i) {
                        if (i == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }
                });
            }
        }).compose(RxSchedulers.<List<GiftBean>>request((RxAppCompatActivity) mContext))
          .subscribe(new RxSubscriber<List<GiftBean>>(getView()) {
              @Override
              public void _onNext(final List<GiftBean> bean) {
                  getView().getPackageByLevelListSuccess(bean);
              }

              @Override
              public void _onError(Throwable error) {
                  // A failure from the server-error or network-error paths arrives here carrying
                  // the message set above; it is toasted first and then reported to the view.
                  getView().showToast(error.getMessage());
                  getView().getPackageByLevelListFail();
              }
          });
    }

    @Override
    public void destroy() {

    }
}
