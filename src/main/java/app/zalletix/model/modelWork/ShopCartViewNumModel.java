/*
 * Requests the shopping-cart count and writes it into a given TextView through
 * UIHelper.formatCartNum. The request callback is wrapped in an Observable and passed through
 * RxRequest.rxRequest, so the view changes only on onNext. Errors reach an empty handler and leave
 * the view's text as it was.
 */
package app.zalletix.model.modelWork;

import android.app.Activity;
import android.widget.TextView;

import app.zalletix.api.RequestApi;
import app.zalletix.api.RxRequest;
import app.zalletix.center.UIHelper;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class ShopCartViewNumModel {
    /**
     * 获取购物车的数量信息
     */
    public static void setShoppingCartNum(final Activity context,final TextView textView) {
        // Wraps the cart count request so that it emits one count and completes. A server error
        // or a network failure becomes onError carrying its message.
        Observable.OnSubscribe subscribe= new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                RequestApi.getInstance().getShopCartCount("", "", "", new StandardCallback(context, true, false) {
                    @Override
                    public void onError(int errorNo) {
                        // Only the network-type code is turned into onError; other numeric codes
                        // are not forwarded to the subscriber.
                        if (errorNo == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {

                        // Emits the "num" field as an Integer, then completes the stream.
                        subscriber.onNext(baseAnalysis.getIntFromResult("num"));
                        subscriber.onCompleted();
                    }
                });
            }

        };
        Action1<? super Integer> onNext=new Action1<Integer>() {
            @Override
            public void call(Integer number) {
                // The count is passed on as a string, e.g. 3 becomes "3".
                UIHelper.formatCartNum(textView, number + "");
            }
        };

        // Supplying an error action keeps RxJava from throwing on subscription errors; the label
        // simply keeps its previous text.
        Action1<Throwable> onError=new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        };

       RxRequest.rxRequest(context, subscribe).subscribe(onNext,onError);
    }

}
