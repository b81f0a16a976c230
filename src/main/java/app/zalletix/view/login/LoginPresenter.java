/*
 * Runs the login screen's server requests and reports their outcomes to LoginContract.View. Each
 * public method issues one RequestApi call with a StandardCallback. Most methods also show a
 * loading indicator first and dismiss it in their callbacks. The mIsDestroy flag, set by
 * destroy(), is checked before any result is delivered, so responses that arrive after teardown
 * are dropped. A successful mobile login is first written to local storage and IM setup, and only
 * then is the view told.
 */
package app.zalletix.view.login;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import org.json.JSONException;

public class LoginPresenter extends MvpBasePresenter<LoginContract.View> {

    /**
     * Only destroy() sets this, and nothing resets it. Every callback below checks it before
     * calling a view result method.
     */
    private boolean mIsDestroy = false;

    public LoginPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        // Only sets the flag. Pending callbacks still run, but they skip their view result calls.
        mIsDestroy = true;
    }

    /**
     * No loading indicator is shown here. Success and status-code failure both go to
     * getVisitorInfoResult, and a null argument marks the failure.
     */
    public void getVisitorInfoByVersion(String version,String businessId) {
        RequestApi.getInstance().getVisitorInfoByVersion(version, businessId ,new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                if (!mIsDestroy) {
                    getView().getVisitorInfoResult(baseAnalysis);
                }
            }

            @Override
            public void onError(int statusCode) {
                if (!mIsDestroy) {
                    getView().getVisitorInfoResult(null);
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(String mobile, int type, String businessId, String phoneAreaCode) {
        getView().showRequestLoading();
        RequestApi.getInstance().getVerifyCode(mobile, type, businessId,phoneAreaCode ,new StandardCallback(mContext, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // The indicator is dismissed before the destroyed check, so this call runs even
                // after destroy().
                getView().dismissRequestLoading();

                if (!mIsDestroy) {
                    getView().getVerifyCodeResult(true, baseAnalysis);
                }
            }

            @Override
            public void onError(int statusCode) {
                getView().dismissRequestLoading();

                if (!mIsDestroy) {
                    getView().getVerifyCodeResult(false, null);
                }
            }

            // This is the error path that receives a parsed response. Unlike the status-code path,
            // every step here, including super.onError, runs only while not destroyed. The failing
            // BaseAnalysis is passed to the view.
            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                if (!mIsDestroy) {
                    super.onError(baseAnalysis);
                    getView().dismissRequestLoading();
                    getView().getVerifyCodeResult(false, baseAnalysis);
                }
            }
        });
    }


    /**
     * 登陆
     *
     * @param guiderCode    导购员编号
     * @param mobile        手机号
     * @param type          类型
     * @param password      密码
     * @param businessId    商家id
     * @param verifyCode    验证码
     * @param phoneAreaCode 区号
     */
    public void getMobileLogin(String guiderCode, String mobile, int type, String password, String businessId, String verifyCode,String phoneAreaCode) {
        getView().showRequestLoading();
        // Only the status-code error path is overridden here, and it reports false with null to
        // the view.
        RequestApi.getInstance().getMobileLogin(guiderCode, mobile, type, password, businessId, verifyCode,phoneAreaCode ,new StandardCallback(mContext, true) {

            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                getView().dismissRequestLoading();

                // The stores below run before getMobileLoginResult, so the view sees saved values
                // when it handles success. If any step throws, onResult exits before the view is
                // told, and loading has already been dismissed.
                if (!mIsDestroy) {
                    //保存H5地址
                    SysHelper.saveLdyH5Url(baseAnalysis.getStringFromResult("html5Url"));
                    //客服配置相关信息
                    UnifiedCustomerService.getAndSaveParams(baseAnalysis);
                    //保存营业电话
                    SysHelper.saveCurrentBusinessMobile(mContext, baseAnalysis.getStringFromResult("businessMobile"));
                    //保存首页刷新分钟数
                    SysHelper.saveHomeRefreshMin(mContext, baseAnalysis.getIntFromResult("homeRefreshMinutes"));
                    //保存品牌相关信息
                    SysHelper.saveOpenBrand(baseAnalysis);
                    //保存导购员的昵称 别名
                    SysHelper.saveGuiderAlias(mContext, baseAnalysis.getStringFromResult("guiderAlias"));
                    //设置导购IM参数
                    IMHelper.getInstance().setGuiderIMParams(baseAnalysis);
                    //保存上次选择的区号
                    SysHelper.setPhoneCode(phoneAreaCode);


                    // Reads the country and code lists through the Context getters and hands them
                    // to the static setters.
                    SysHelper.setCountrys(SysHelper.getCountrys(mContext));
                    SysHelper.setCodes(SysHelper.getCodes(mContext));

                    // This tests for the key by searching the whole JSON text. It matches if the
                    // name appears anywhere, even as a value or in a nested object. If
                    // getIntFromResult then throws JSONException, the error is only printed and
                    // login still succeeds.
                    if(baseAnalysis.getJson().toString().contains("isExistIMAccount")){
                        try {
                            int isExistIMAccount = baseAnalysis.getIntFromResult("isExistIMAccount");
                            // The server's integer is stored as is under IM_ACCOUNT_HAS_CREATE.
                            PreferencesUtils.putIntPreferences(mContext, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                            Debug.e("LoginActivity保存当前用户是否创建了IM帐户" + isExistIMAccount);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    getView().getMobileLoginResult(true, baseAnalysis);
                }
            }

            @Override
            public void onError(int statusCode) {
                getView().dismissRequestLoading();

                if (!mIsDestroy) {
                    getView().getMobileLoginResult(false, null);
                }
            }
        });
    }



    /**
     * 通过导购id获取导购员的信息
     */
    public void getGuiderInfoByGuiderId(String customerId ,String guiderId, String longitude, String latitude) {
        getView().showRequestLoading();
        // Success passes the full response to getGuiderInfoSuccess. A status-code error only
        // dismisses loading, and the view gets no callback.
        RequestApi.getInstance().GetGuiderInfoByGuiderId(customerId, guiderId, longitude, latitude, new StandardCallback(mContext, true) {

            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                getView().dismissRequestLoading();

                if (!mIsDestroy) {
                    getView().getGuiderInfoSuccess(baseAnalysis);
                }
            }

            @Override
            public void onError(int statusCode) {
                getView().dismissRequestLoading();
            }
        });
    }

    /**
     * 通过导购编号获取导购员的信息
     */
    public void getGuiderInfoByGuiderCode(String guiderCode) {
        getView().showRequestLoading();
        // Success reaches the view without any response data. On failure only the loading
        // indicator is dismissed.
        RequestApi.getInstance().getGuiderInfoByGuiderCode(guiderCode, new StandardCallback(mContext, true) {

            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                getView().dismissRequestLoading();

                if (!mIsDestroy) {
                    getView().getGuiderInfoByCodeSuccess();
                }
            }

            @Override
            public void onError(int statusCode) {
                getView().dismissRequestLoading();
            }
        });
    }


    /**
     * 修改密码
     *
     * @param mobile        手机号
     * @param password      新密码
     * @param businessId    商家id
     * @param verifyCode    验证码
     * @param phoneAreaCode 区号
     */
    public void getMobileUpatePwd(String mobile, String password, String businessId, String verifyCode,String phoneAreaCode) {
        getView().showRequestLoading();
        // The view gets only a boolean, so server messages in the response are not passed on.
        RequestApi.getInstance().getMobileUpatePwd(mobile, password, businessId, verifyCode ,phoneAreaCode, new StandardCallback(mContext, true) {

            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                getView().dismissRequestLoading();

                if (!mIsDestroy) {
                    getView().getMobileUpatePwd(true);
                }
            }

            @Override
            public void onError(int statusCode) {
                getView().dismissRequestLoading();

                if (!mIsDestroy) {
                    getView().getMobileUpatePwd(false);
                }
            }
        });
    }

}
