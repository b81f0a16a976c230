package app.zalletix.view.storeService.myCard;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.storeService.MyServiceCardBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class MyServiceCardPresent extends MvpBasePresenter<MyServiceCardContract.View> {

    public MyServiceCardPresent(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * 获取我的卡
     *
     * @param isRefresh
     * @param cardValidType 是否有效 0=无效，1=有效
     */
    public void getCustomerCardList(boolean isRefresh,String cardValidType) {
        if (isRefresh) {
            resetPage();
        }

        Observable.create(new Observable.OnSubscribe<MyServiceCardBean>() {
            @Override
            public void call(Subscriber<? super MyServiceCardBean> subscriber) {

             RequestApi.getInstance().getCustomerCardList(String.valueOf(getIndexPage()), String.valueOf(getPageSize()),cardValidType, new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        MyServiceCardBean cardBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), MyServiceCardBean.class);
                        subscriber.onNext(cardBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            getView().getCustomerCardListFail();
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        getView().getCustomerCardListFail();
                    }
                });
            }
        })
                .compose(RxSchedulers.request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<MyServiceCardBean>() {
                    @Override
                    public void call(MyServiceCardBean cardBean) {
                        getView().getCustomerCardList(isRefresh,cardBean);
                        addPage();
                    }
                });
    }
}
