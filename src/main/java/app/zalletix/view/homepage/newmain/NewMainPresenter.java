/*
 * Presenter for the home screen. It forwards most calls to a NewMainModel, passing the context
 * given at construction. getRcToken is the exception: it requests the IM token itself through an
 * Rx stream bound to that context and the attached view. It then configures the Udesk helper when
 * the token's domain, appId and appKey are all present. After destroy, the model reference is
 * null, so none of the forwarding methods may be called.
 */
package app.zalletix.view.homepage.newmain;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import app.zalletix.api.RequestApi;
import app.zalletix.api.RxRequest;
import app.zalletix.model.javabean.RongTokenBean;
import app.zalletix.sdk.udesk.LdyUdeskHelper;
import app.zalletix.utils.SysHelper;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.fastjson.FastJsonFactory;
import com.sylarix.androidframe.utils.log.U1CityLog;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;

public class NewMainPresenter extends MvpBasePresenter<NewMainContract.View> {

    private NewMainModel mNewMainModel;

    public NewMainPresenter(Context context){
        super(context);
        mNewMainModel = new NewMainModel(context);
    }

    @Override
    public void destroy() {
        // Any forwarding call after this throws NullPointerException.
        mNewMainModel = null;
    }

    public void updateCustomerLatestInfo(){
        mNewMainModel.updateCustomerLatestInfo(mContext);
    }

    //获取用户信息
    public void getCustomerMineInfo(){
       mNewMainModel.getCustomerMineInfo(mContext);
    }

    public void getCustomerCode(){
        mNewMainModel.getCustomerCode(mContext);
    }

    public String getTabItemSettingFromServer(){
        return mNewMainModel.getTabItemInfo();
    }

    public void setShoppingCartNum(Activity context,TextView tvCart) {

        WeakReference<TextView> mWrTvShoppingCart = new WeakReference<TextView>(tvCart);
        // A null tvCart gives a null referent, so no request is made.
        if (mWrTvShoppingCart != null && mWrTvShoppingCart.get() != null){
            mNewMainModel.setShoppingCartNum(context, mWrTvShoppingCart.get());
        }
    }

    /**获取IM token*/
    public void getRcToken() {

        // mContext must be an RxAppCompatActivity, because it is cast for the lifecycle-bound
        // scheduler.
        RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
                    @Override
                    public void call(Subscriber<? super BaseAnalysis> subscriber) {
                        RequestApi.getInstance().getCustomerIMToken(new StandardCallback(mContext) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {

                                subscriber.onNext(analysis);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int type) {
                                // Only network errors reach the stream, with getErrorToast as the
                                // message.
                                if (type == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                // The base handling runs before the server's msg becomes the
                                // stream error.
                                super.onError(baseAnalysis);
                                subscriber.onError(new Throwable(baseAnalysis.msg()));
                            }
                        });
                    }
                }).compose(RxSchedulers.request(((RxAppCompatActivity) mContext), getView()))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis imTokenBaseAnalysis) {

                        RongTokenBean rongTokenBean = new FastJsonFactory().getJson().fromJson(
                                imTokenBaseAnalysis.getResult(), RongTokenBean.class);

                        // All three fields must be non-empty. If any is empty, nothing is stored,
                        // and an earlier true status is left unchanged.
                        if (!StringUtils.isEmpty(rongTokenBean.getDomain()) && !StringUtils.isEmpty(rongTokenBean.getAppId()) && !StringUtils.isEmpty(rongTokenBean.getAppKey())){
                            //存储Udesk是否开启
                            SysHelper.setUdeskStatus(true);
                            Debug.e("ConversationPresenter","存储isOpenIMService值为：true");
                            LdyUdeskHelper.getInstance().setAppInfo(mContext,rongTokenBean.getDomain(),rongTokenBean.getAppId(),rongTokenBean.getAppKey());
                        }
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        // A failure only logs, so the Udesk status and configuration keep their
                        // previous values.
                        U1CityLog.e("获取融云token失败");
                    }
                });
    }

}
