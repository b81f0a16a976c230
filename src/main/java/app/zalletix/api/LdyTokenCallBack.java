/*
 * Recovers from an expired user token for one failed request by fetching a new token set, saving
 * it through Constants.saveUserBean and calling requestAgain to repeat the request. A flag on the
 * RequestApi singleton (isIsHasGetNewToken) marks a token fetch in flight, so a second failing
 * request does not start its own fetch but polls every 2 seconds in delayRequest. Each instance
 * first records the current user token and later compares it with Constants.cust: a changed token
 * means another fetch has already succeeded, so only the request is repeated. When a fetch fails
 * with status "009" and the token is unchanged, getNewUserTokenAgain makes one final attempt.
 */
package app.zalletix.api;

import android.content.Context;

import app.zalletix.core.Constants;
import app.zalletix.model.javabean.UserBean;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpTokenCallBack;
import com.sylarix.module.common.StandardCallback;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class LdyTokenCallBack implements HttpTokenCallBack {

    private static final String TAG = "LdyTokenCallBack";

    /**
     * Used only to label log messages in the shown code.
     */
    private String method;

    /**
     * Set when a final attempt is started and never reset, so the first fetch's "009" handling
     * escalates at most once per instance.
     */
    private boolean getTokenAgain = false;

    /**
     * Token held when getNewUserToken started, or "" when no user was stored; compared with
     * Constants.cust to tell whether a newer token has been saved since.
     */
    private String mOldUserToken;

    public LdyTokenCallBack(String method) {
        this.method = method;
    }

    @Override
    public void getNewUserToken(Context context) {
        // The snapshot is taken before deciding to wait or fetch, so both paths compare against
        // the same starting token.
        if (Constants.cust != null) {
            mOldUserToken = Constants.cust.getUserToken();
        }else{
            mOldUserToken ="";
        }

        // For example, when two requests fail at once, the first sets the flag and fetches while
        // the second lands here and waits.
        if (RequestApi.getInstance().isIsHasGetNewToken()) {//getUserTokenInfo 已被请求了，延迟执行2秒钟
            delayRequest(context);
        } else {//正常请求 getUserTokenInfo
            // Raised before the call so that failures arriving in the meantime wait instead of
            // starting a second fetch.
            RequestApi.getInstance().setIsHasGetNewToken(true);
            RequestApi.getInstance().getUserTokenInfo(new StandardCallback(context) {
                @Override
                public void onResult(BaseAnalysis analysis) throws Exception {
                    String token = analysis.getStringFromResult("userToken");
                    String secret = analysis.getStringFromResult("userSecret");
                    String refreshToken = analysis.getStringFromResult("refreshToken");

                    UserBean cust = new UserBean();
                    cust.setUserToken(token);
                    cust.setUserSecret(secret);
                    cust.setRefreshToken(refreshToken);

                    // The response's userToken, userSecret and refreshToken are stored before the
                    // flag is cleared and the request is repeated.
                    Constants.saveUserBean(cust);

                    Debug.i(TAG, "method: " + method + " 请求新Token");
                    RequestApi.getInstance().setIsHasGetNewToken(false);
                    requestAgain();
                }

                @Override
                public void onError(int type) {
                    RequestApi.getInstance().setIsHasGetNewToken(false);
                }

                @Override
                public void onError(BaseAnalysis baseAnalysis) {
                    super.onError(baseAnalysis);
                    if (Constants.cust != null) {
                        // Only a "009" status on the first fetch is handled, and only once because
                        // of getTokenAgain; with no stored user nothing happens.
                        if ("009".equals(baseAnalysis.getStatus()) && !getTokenAgain) {
                            if (!mOldUserToken.equals(Constants.cust.getUserToken())){
                                //说明此请求已经有新的Token值了，需要重新请求接口
                                Debug.i(TAG, "method: " + method + " requestAgain");
                                RequestApi.getInstance().setIsHasGetNewToken(false);
                                requestAgain();
                            }else{
                                //说明此请求得到的还是不是新的Token值，需要再次请求新的Token值
                                Debug.i(TAG, "method: " + method + " 第二次请求新Token");
                                // The flag stays raised here, and getNewUserTokenAgain raises it
                                // again when its request starts, so waiting instances keep
                                // waiting.
                                getTokenAgain = true;
                                getNewUserTokenAgain(context, mOldUserToken);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 延迟请求
     *
     * @param context
     */
    private void delayRequest(Context context) {
        Debug.i(TAG, "delayRequest method: " + method);
        // interval(2, 1).take(1) emits a single tick after 2 seconds, and the 1-second period
        // never fires; the check below runs on the main thread.
        Observable.interval(2, 1, TimeUnit.SECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                               @Override
                               public void call(Long aLong) {
                                   //执行请求方法
                                   if (Constants.cust != null) {
                                       if (!mOldUserToken.equals(Constants.cust.getUserToken())){
                                           //说明此请求已经有新的Token值了，需要重新请求接口
                                           Debug.i(TAG, "delayRequest method: " + method + " requestAgain");
                                           RequestApi.getInstance().setIsHasGetNewToken(false);
                                           requestAgain();
                                       }else if (RequestApi.getInstance().isIsHasGetNewToken()){
                                           //getUserTokenInfo 仍在请求中，继续等待
                                           delayRequest(context);
                                       }else{
                                           //说明此请求得到的还是不是新的Token值，需要再次请求新的Token值
                                           Debug.i(TAG, "delayRequest method: " + method + " 第二次请求新Token");
                                           // The flag is down but the token is unchanged, which
                                           // means the other fetch ended without a new token, so
                                           // this instance starts its own final attempt.
                                           getTokenAgain = true;
                                           getNewUserTokenAgain(context, mOldUserToken);
                                       }
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            // Errors from the timer are ignored.
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }

    /**
     * This waits 2 seconds, then requests a token again. On success it saves it and repeats the
     * call. On "009" with a changed token it repeats the call. With no user, another status, or
     * "009" with the token unchanged, it logs out.
     */
    @Override
    public void getNewUserTokenAgain(final Context context, final String oldUserToken) {
        // Same single 2-second tick as delayRequest; flatMap starts the token request only when
        // that tick fires.
        Observable.interval(2, 1, TimeUnit.SECONDS)
                .take(1)
                .flatMap(new Func1<Long, Observable<BaseAnalysis>>() {
                    @Override
                    public Observable<BaseAnalysis> call(Long aLong) {
                        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
                            @Override
                            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                                // Raising the flag here makes other instances keep polling until
                                // this attempt ends.
                                RequestApi.getInstance().setIsHasGetNewToken(true);
                                RequestApi.getInstance().getUserTokenInfo(new StandardCallback(context) {
                                    @Override
                                    public void onResult(BaseAnalysis analysis) throws Exception {
                                        // Only success emits an item, which the handler below
                                        // turns into saved tokens.
                                        subscriber.onNext(analysis);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(int type) {
                                        RequestApi.getInstance().setIsHasGetNewToken(false);
                                    }

                                    @Override
                                    public void onError(BaseAnalysis baseAnalysis) {
                                        super.onError(baseAnalysis);
                                        Debug.i(TAG, "method: " + method + " 第二次请求新Token :: error = "
                                                        + baseAnalysis.msg().toString());
                                        if (Constants.cust != null && "009".equals(baseAnalysis.getStatus())) {
                                            if (!oldUserToken.equals(Constants.cust.getUserToken())){
                                                //说明此请求已经有新的Token值了，需要重新请求接口
                                                Debug.i(TAG, "method: " + method + " 第二次请求新Token  直接 requestAgain");
                                                RequestApi.getInstance().setIsHasGetNewToken(false);
                                                requestAgain();
                                            }else{
                                                Constants.logout(context, "Token校验失败,退出登录");
                                                RequestApi.getInstance().setIsHasGetNewToken(false);
                                            }
                                        }else{
                                            Constants.logout(context, "Token校验失败,退出登录");
                                            RequestApi.getInstance().setIsHasGetNewToken(false);
                                        }
                                        // Error paths complete without emitting, so the success
                                        // handler below is skipped.
                                        subscriber.onCompleted();
                                    }
                                });
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseAnalysis>() {
                               @Override
                               public void call(BaseAnalysis analysis) {
                                   // Runs on the main thread and mirrors the success path of
                                   // getNewUserToken.
                                   try {
                                       String token = analysis.getStringFromResult("userToken");
                                       String secret = analysis.getStringFromResult("userSecret");
                                       String refreshToken = analysis.getStringFromResult("refreshToken");

                                       UserBean cust = new UserBean();
                                       cust.setUserToken(token);
                                       cust.setUserSecret(secret);
                                       cust.setRefreshToken(refreshToken);
                                       Constants.saveUserBean(cust);

                                       Debug.i(TAG, "method: " + method +
                                               " 第二次请求新Token");
                                       RequestApi.getInstance().setIsHasGetNewToken(false);
                                       requestAgain();
                                   } catch (JSONException e) {
                                       e.printStackTrace();
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }
}
