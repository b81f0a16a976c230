/*
 * Fetches the current customer's detail record from the server, spreads its fields across app-wide
 * settings, and reports the outcome over EventBus. getConstantsInfo stores each setting from the
 * result and rebuilds the cached user from the same record. If that user's store differs from the
 * cached one, it posts a SwitchStoreEvent, then ends with a CustomerInfoEvent marking success or
 * failure. getConstantsJustTabInfo sends the same request but keeps only the isOpenFound flag and
 * reports through its GetTabInfoCallBack.
 */
package app.zalletix.model.modelWork;

import android.app.Activity;
import android.support.annotation.NonNull;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.event.CustomerInfoEvent;
import app.zalletix.model.event.SwitchStoreEvent;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.sdk.udesk.LdyUdeskHelper;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConstantsInfoModelWork {

    /**
     * The request is asynchronous, so callers learn the outcome from the CustomerInfoEvent posted
     * in onError(int) or at the end of onResult, not from this method's return.
     */
    public void getConstantsInfo(final Activity activity, @NonNull final PageTypeCallback callback){

         // The tag helper is built before the request so the result callback can hand it the raw
         // result once it arrives.
         final GoodsTagModelWork goodsTagModelWork = new GoodsTagModelWork(activity);
        RequestApi.getInstance().getCustomerDetailInfo(Constants.getCustomerId(), new StandardCallback(activity, false, false) {
            @Override
            public void onError(int errorNo) {
                // A failure event carries only the flag false, so subscribers must not expect any
                // setting to have been refreshed.
                CustomerInfoEvent event = new CustomerInfoEvent();
                event.setGetCustomerDetailInfoSuccess(false);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // html5Url is saved outside the try block, so an exception here leaves onResult
                // before any other field is stored.
                SysHelper.saveLdyH5Url(baseAnalysis.getStringFromResult("html5Url"));
                // All the setting stores share one try block: the first one that throws skips
                // every store after it, yet the user rebuild and the success event below still
                // run.
                try{
                    SysHelper.saveCurrentBusinessMobile(activity,baseAnalysis.getStringFromResult("businessMobile"));
                    SysHelper.saveGuiderAlias(activity,baseAnalysis.getStringFromResult("guiderAlias"));
                    SysHelper.saveIsOpenFound(activity,baseAnalysis.getStringFromResult("isOpenFound"));
                    SysHelper.saveOpenBrand(baseAnalysis);
                    SysHelper.setShareBusinessConfig(baseAnalysis);
                    SysHelper.saveHomeRefreshMin(activity,baseAnalysis.getIntFromResult("homeRefreshMinutes"));
                    // These integer flags count as enabled only when equal to 1; 0 or any other
                    // value stores false.
                    SysHelper.setOpenScanCodePay(baseAnalysis.getIntFromResult("isOpenScanCodePay") == 1);
                    SysHelper.setOpenStoreSwitch(baseAnalysis.getIntFromResult("isOpenStoreSwitch") == 1);
                    SysHelper.setOpenScanPurchase(baseAnalysis.getIntFromResult("isOpenScanPurchase") == 1);
                    Debug.i("selectedCityPhoneCode", baseAnalysis.getStringFromResult("selectedCityPhoneCode"));
                    Debug.i("selectedDetailAddress", baseAnalysis.getStringFromResult("selectedDetailAddress"));
                    Debug.i("selectedLongitude", baseAnalysis.getStringFromResult("selectedLongitude"));
                    Debug.i("selectedLatitude", baseAnalysis.getStringFromResult("selectedLatitude"));
                    // Joins four fields with commas in the order city phone code, detail address,
                    // longitude, latitude, e.g. "0571,West Lake Rd,120.1,30.2".
                    String selectedAddressInfo = baseAnalysis.getStringFromResult("selectedCityPhoneCode");
                    selectedAddressInfo+=","+baseAnalysis.getStringFromResult("selectedDetailAddress");
                    selectedAddressInfo+=","+baseAnalysis.getStringFromResult("selectedLongitude");
                    selectedAddressInfo+=","+baseAnalysis.getStringFromResult("selectedLatitude");
                    SysHelper.setSelectedAddressInfo(selectedAddressInfo);
                    SysHelper.setPromotionTagShowType(baseAnalysis.getIntFromResult("promotionTagShowType"));
                    SysHelper.setSvipUrl(baseAnalysis.getStringFromResult("svipUrl"));
                    // isSVIP arrives as a string, so it is parsed to an int before the comparison
                    // with 1; isOpenIMService below is handled the same way.
                    SysHelper.setIsSvip(BaseParser.parseInt(baseAnalysis.getStringFromResult("isSVIP"))==1);
                    SysHelper.setCardZoneType(baseAnalysis.getStringFromResult("cardZoneType"));
                    SysHelper.setLiveAccountSufficient(baseAnalysis.getStringFromResult("isLiveAccountSufficient"));
                    SysHelper.setSelfGuiderId(baseAnalysis.getStringFromResult("selfGuiderId"));
                    SysHelper.setSelfStoreId(baseAnalysis.getStringFromResult("selfStoreId"));
                    IMHelper.getInstance().setGuiderIMParams(baseAnalysis);
                    goodsTagModelWork.setGoodsTag(baseAnalysis.getResult());
                    SysHelper.setUdeskAgentId(baseAnalysis.getStringFromResult("serviceAgentId"));
                    SysHelper.setUdeskGroupId(baseAnalysis.getStringFromResult("serviceGroupId"));
                    SysHelper.setUdeskStatus(BaseParser.parseInt(baseAnalysis.getStringFromResult("isOpenIMService")) == 1);
                    // Logs the parsed isOpenIMService value under the class name as tag.
                    Debug.e("ConstantsInfoModelWork","存储isOpenIMService值为："+ BaseParser.parseInt(baseAnalysis.getStringFromResult("isOpenIMService")));

                    // With the service switched off, the Udesk session is logged out, but only if
                    // the helper reports its init as finished; otherwise nothing is done here.
                    if(!SysHelper.getUdeskStatus()){
                      if(LdyUdeskHelper.getInstance().isInitApiFinish()) LdyUdeskHelper.getInstance().logoutUdesk();
                    }
                    UnifiedCustomerService.getAndSaveParams(baseAnalysis);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The whole result object is also mapped onto a UserBean; a null mapping skips the
                // store check and the save, but the success event still fires.
                UserBean user = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), UserBean.class);
                if (user != null) {
                    // A store switch is signalled only when a cached user already exists and its
                    // store id differs from the new one, so a load with no cached user posts none.
                    if (Constants.cust != null && !StringUtils.isEquals(Constants.cust.getStoreId(), user.getStoreId())) {
                        SwitchStoreEvent event = new SwitchStoreEvent();
                        event.setStoreId(user.getStoreId());
                        event.setStoreName(user.getStoreName());
                        event.setH5Switch(true);
                        // The event takes its city code and coordinates from the same
                        // selected-address fields that were joined above.
                        event.setCityCode(baseAnalysis.getStringFromResult("selectedCityPhoneCode"));
                        event.setLatitude(baseAnalysis.getStringFromResult("selectedLatitude"));
                        event.setLongitude(baseAnalysis.getStringFromResult("selectedLongitude"));
                        EventBus.getDefault().post(event);
                    }
                    Constants.saveUserBean(user);
                }
                // Success is posted after all storing, so listeners that read the settings on this
                // event see the new values.
                CustomerInfoEvent event = new CustomerInfoEvent();
                event.setGetCustomerDetailInfoSuccess(true);
                EventBus.getDefault().post(event);

            }
        });
    }

    /**
     * Uses the same customer-detail request but refreshes only isOpenFound; a server-reported
     * error shows its message as a toast and then calls getTabInfoFailCallBack.
     */
    public void getConstantsJustTabInfo(final Activity activity, @NonNull final GetTabInfoCallBack callBack){
        RequestApi.getInstance().getCustomerDetailInfo(Constants.getCustomerId(), new StandardCallback(activity, false, false) {
            // Numeric error codes are not forwarded here; only the BaseAnalysis error path below
            // reaches getTabInfoFailCallBack.
            @Override
            public void onError(int errorNo) {
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                ToastUtil.showToast(activity, baseAnalysis.msg());
                callBack.getTabInfoFailCallBack();
            }

            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                try{
                    SysHelper.saveIsOpenFound(activity,baseAnalysis.getStringFromResult("isOpenFound"));
                    // The success callback runs only after the flag is saved; if saving throws,
                    // neither callback method is called.
                    callBack.getTabInfoCallBack();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives a page type and a list of tabs for the found page and for the home page.
     */
    public interface PageTypeCallback{
        void foundPageType(int pageType);
        void foundPageTabs(List<TabListBean> tabs);
        void homePageType(int pageType);
        void homePageTabs(List<TabListBean> tabs);
    }

    /**
     * Success and failure notifications for getConstantsJustTabInfo.
     */
    public interface GetTabInfoCallBack{
        void getTabInfoCallBack();
        void getTabInfoFailCallBack();

    }
}
