/*
 * Loads home-screen data for the signed-in customer and stores the results in shared app state. It
 * does not return the data to its caller. updateCustomerLatestInfo chains the daily login-time
 * update, the area refresh and the customer load. Mine info flows through updateGuiderInfo, which
 * compares the new guider against Constants.cust before saving. The cart count runs through an Rx
 * Observable bound to the calling activity and ends by updating the given TextView and posting an
 * event. The view broadcasts and the IM broadcast go through the constructor's context, not the
 * per-call one.
 */
package app.zalletix.view.homepage.newmain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import app.zalletix.api.RequestApi;
import app.zalletix.api.RxRequest;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.customer.CustomerCodeBean;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.utils.SysHelper;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Model for the new home screen. It fetches customer, cart and code data and stores the results
 * through SysHelper and Constants. Failed requests leave the stored values as they were.
 */
public class NewMainModel implements NewMainContract.Model{

    /**
     * Kept from construction and used only by updateGuiderInfo to send broadcasts.
     */
    private Context mContext;

    /**
     * Fallback tab layout with five entries, tabType 1 through 5, each with blank title and icon
     * fields.
     */
    private static final String DEFAULT_TAB_JSON = "[{\"title\": \"\",\"iconUrl\": " +
            "{\"normalUrl\": \"\",\"selectedIconUrl\": \"\"},\"tabType\": 1},{\"title\": \"\",\"iconUrl\": " +
            "{\"normalUrl\": \"\",\"selectedIconUrl\": \"\"},\"tabType\": 2},{\"title\": \"\",\"iconUrl\": " +
            "{\"normalUrl\": \"\",\"selectedIconUrl\": \"\"},\"tabType\": 3},{\"title\": \"\",\"iconUrl\": " +
            "{\"normalUrl\": \"\",\"selectedIconUrl\": \"\"},\"tabType\": 4},{\"title\": \"\",\"iconUrl\": " +
            "{\"normalUrl\": \"\",\"selectedIconUrl\": \"\"},\"tabType\": 5}]";


    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd";


    public NewMainModel(Context context){
        mContext = context;
    }

    @Override
    public void updateCustomerLatestInfo(Context context) {
        // Compared as a plain string with today's date formatted by DATE_FORMAT_PATTERN, so both
        // must use the same pattern.
        String serverTime = PreferencesUtils.getStringValue(context,"CUSTOMER_LOGIN_DATE");
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.getDefault());
        Date now = new Date();
        String today = sdf.format(now);
        // A missing preference gives no match, so the login-time request is also sent on first
        // run.
        if (!today.equals(serverTime)) {
            updateCustomerLoginTime(context);
        }
        // Runs on every call, unlike the login-time update, which is skipped once the stored date
        // matches today.
        updateAddress(context);
        if (Constants.cust == null){
            Constants.getCustomer();
        }
    }

    @Override
    public void updateAddress(Context context) {
        RequestApi.getInstance().getAreaList(Constants.getCustomerId(),new StandardCallback(context){
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {

                String info = baseAnalysis.getResult();
                // optString does not throw when areaList is absent, but malformed result JSON
                // makes the JSONObject constructor throw out of onResult.
                String myInfo = new JSONObject(info).optString("areaList");
                //保存全城快送地址
                SysHelper.saveSpeedinessAddress(myInfo);
            }

            @Override
            public void onError(int type) {

            }

        });
    }

    @Override
    public void updateCustomerLoginTime(Context context) {
        // Without a login no request is made, and the stored server time stays as it was.
        if (Constants.hasLogined()){
            // The customer id is sent as its decimal string form.
            RequestApi.getInstance().updateCustomerLoginTime(Integer.toString(Constants.getCustomerId()), new
                    StandardCallback(context, false, false) {
                        @Override
                        public void onResult(BaseAnalysis callback) throws Exception {
                            String serverTime = callback.getStringFromResult("serverTime");
                            SysHelper.saveServerTime(serverTime);
                        }

                        @Override
                        public void onError(int type) {

                        }

                    });
        }

    }

    @Override
    public String getTabItemInfo() {
        String tabResult = getTabJsonDataFromServer();
        if (TextUtils.isEmpty(tabResult)) tabResult = DEFAULT_TAB_JSON;
        return tabResult;
    }

    @Override
    public void getCustomerMineInfo(Context context) {
        RequestApi.getInstance().getCustomerMineInfo(Constants.getCustomerId(), new StandardCallback(context) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // Parsing and all setters share one try block, so a missing field or failed parse
                // skips the remaining updates, including updateGuiderInfo.
                try {
                    NewCustomerMineInfoBean newCustomerMineInfo = JsonAnalysis.getInstance().fromJson(analysis.getResult(), NewCustomerMineInfoBean.class);

                    SysHelper.setIsOpenWallet(newCustomerMineInfo.getIsOpenWallet());
                    SysHelper.setIsSvip(newCustomerMineInfo.getIsSVIP());
                    SysHelper.setSvipLabel(newCustomerMineInfo.getSvipLabel());
                    SysHelper.setSvipName(newCustomerMineInfo.getSvipName());

                    //更新导购信息
                    updateGuiderInfo(newCustomerMineInfo);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Forwards to the empty onError below, so a parse failure changes no stored
                    // state.
                    this.onError(TYPE_RESULT_ERROR);
                }
            }

            @Override
            public void onError(int type) {
            }
        });
    }

    /**
     * Builds a fresh UserBean from only the guider, business and store fields of the response and
     * saves it.
     */
    private void updateGuiderInfo(NewCustomerMineInfoBean pNewCustomerMineInfo){
        UserBean userBean = new UserBean();
        userBean.setGuiderLogo(pNewCustomerMineInfo.getGuiderLogo());
        userBean.setGuiderNick(pNewCustomerMineInfo.getGuiderNick());
        userBean.setGuiderBack(pNewCustomerMineInfo.getGuiderBack());
        userBean.setBusinessId(pNewCustomerMineInfo.getBusinessId());
        userBean.setBusinessName(pNewCustomerMineInfo.getBusinessName());
        userBean.setBusinessLogo(pNewCustomerMineInfo.getBusinessLogo());
        userBean.setGuiderId(pNewCustomerMineInfo.getGuiderIdStr());
        userBean.setStoreId(pNewCustomerMineInfo.getStoreIdStr());
        // The check runs before saveUserBean, so it compares against the guider held before this
        // response.
        if (Constants.hasLogined() && userBean.getGuiderId() != Constants.cust.getGuiderId()) {
            //im重启监听
            mContext.sendBroadcast(new Intent("ACTION_IM_REINIT"));
            // The from extra tells the receiver which screen triggered the refresh.
            Intent it = new Intent("ACTION_REFRESH_MAINACTIVITY");
            it.putExtra("from", "mefragment");
            mContext.sendBroadcast(it);
        }
        Constants.saveUserBean(userBean);
    }

    /**
     * The Activity must be an RxAppCompatActivity, because it is cast to one for the
     * lifecycle-bound scheduler.
     */
    @Override
    public void setShoppingCartNum(Activity context,TextView tvCart) {
        RxRequest.rxRequest(context, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                RequestApi.getInstance().getShopCartCount("", "", "", new StandardCallback(context, true, false) {

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {

                        // Emits the server's num and completes, so the stream delivers at most one
                        // count.
                        subscriber.onNext(analysis.getIntFromResult("num"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        // Only network errors are passed to the subscriber, and the message comes
                        // from getErrorToast.
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {


                        // The base handling still runs before the server's msg is wrapped into the
                        // stream error.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        }).compose(RxSchedulers.request(((RxAppCompatActivity) context))).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer num) {

                        // The count is formatted as a string, for example 3 becomes "3".
                        UIHelper.formatCartNum(tvCart, num + "");
                        EventPostCenter.getInstance().refreshShopCartOtherNum(num);
                    }
                }, new Action1<Throwable>() {
                    // An error action is needed because RxJava 1 raises
                    // OnErrorNotImplementedException when a stream error has no handler.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void getCustomerCode(Context context) {
        RequestApi.getInstance().getCustomerCode( new StandardCallback(context) {

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                CustomerCodeBean codeBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), CustomerCodeBean.class);
                // A versionType of 0 stores false, and any other value, such as 2, stores true.
                SysHelper.setIsNewUPOS(codeBean.getVersionType() == 0 ? false : true);
            }

            @Override
            public void onError(int type) {

            }
        });
    }

    private String getTabJsonDataFromServer(){
        return "";
    }

}
