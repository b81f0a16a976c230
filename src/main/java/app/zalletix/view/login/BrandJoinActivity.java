/*
 * Shows a guider's logo, nickname, shop and notice, taken from the parcelable passed in the
 * intent. Tapping join sends a mobile login request with the guider code, stored mobile, type,
 * password, business id, verify code and area code. A successful reply is saved to several
 * preference and IM helpers. When the returned user has positive business and guider ids, it also
 * broadcasts a close action, stores the user and opens MainActivity.
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import org.json.JSONException;

/**
 * 专属导购--导购介绍
 */

public class BrandJoinActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_shopLogo)
    ImageView ivShopLogo;
    @Bind(R.id.tv_guideNick)
    TextView tvGuideNick;
    @Bind(R.id.tv_shopName)
    TextView tvShopName;
    @Bind(R.id.brand_join_sign_tv)
    TextView brandJoinSignTv;
    @Bind(R.id.tv_shopIntroduction)
    TextView tvShopIntroduction;
    @Bind(R.id.tv_join)
    TextView tvJoin;

    private GuideBean info = new GuideBean();
    /**
     * Read from the "Type" extra, defaulting to 0. A value of 2 makes bindingPhoneAndGuider send
     * an empty password.
     */
    private int type = 0;
    private String verifyCode;
    private String phoneAreaCode = "";

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_brand_join;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar,true);
    }

    @Override
    protected void onCreate() {
        setImmersion();
        // The title is built from the stored guider alias plus a fixed suffix, so it changes with
        // whatever alias was last saved.
        setU1cityBaseToolBar(toolbar, SysHelper.getGuiderAlias(this) + "介绍");
        Intent intent = getIntent();
        info = intent.getParcelableExtra("EXTRA_GUIDE_MESSAGE");
        type = intent.getIntExtra("Type", 0);
        verifyCode = getIntent().getStringExtra("verifyCode");

        phoneAreaCode = SysHelper.getPhoneCode(this);

        brandJoinSignTv.setText(SysHelper.getGuiderAlias(this) + "签名");
        StringUtils.setText(tvJoin, "认领专属" + SysHelper.getGuiderAlias(this));

        WelreVioImageLoader.getInstance().loadCircleImage(info.getGuiderLogo(),R.drawable.img_default_guider, ivShopLogo);

        StringUtils.setText(tvGuideNick, info.getGuiderNick());

        // The prefix is always shown, and the business name is appended only when it is non-empty.
        String businessName = "來自：";

        if (!StringUtils.isEmpty(info.getBusinessName())) {
            businessName += info.getBusinessName();
        }

        tvShopName.setText(businessName);

        // An empty notice leaves whatever text the layout supplies.
        if (!StringUtils.isEmpty(info.getGuiderShopNotice())) {
            tvShopIntroduction.setText(info.getGuiderShopNotice());
        }
    }

    @OnClick(R.id.tv_join)
    public void onViewClicked() {
        // Nothing happens unless guide info exists and the stored customer has a non-empty mobile.
        if (info != null && !StringUtils.isEmpty(Constants.cust.getMobile())) {
            bindingPhoneAndGuider();
        }
    }

    private void bindingPhoneAndGuider() {
        String businessId = Constants.getBusinessId();
        // The stored password is sent as its MD5 hash, except for type 2, which sends an empty
        // string instead.
        String pass = MD5Util.encrypt(Constants.cust.getPassword());
        if (type == 2){
            pass = "";
        }
        showRequestLoading();
        RequestApi.getInstance().getMobileLogin(info.getGuiderCode(), Constants.cust.getMobile(), type, pass
                , businessId,verifyCode,phoneAreaCode, new StandardCallback(this, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // Every branch checks isDestroyed before touching dialogs or toasts,
                        // because the reply can arrive after the activity has closed.
                        if (!isDestroyed()) {
                            dismissRequestLoading();
                            showToastLong("绑定成功");
                            SysHelper.saveLdyH5Url(baseAnalysis.getStringFromResult("html5Url"));
                            UnifiedCustomerService.getAndSaveParams(baseAnalysis);
                            SysHelper.saveCurrentBusinessMobile(mContext, baseAnalysis.getStringFromResult("businessMobile"));
                            SysHelper.saveOpenBrand(baseAnalysis);
                            SysHelper.saveGuiderAlias(mContext,baseAnalysis.getStringFromResult("guiderAlias"));
                            SysHelper.saveHomeRefreshMin(mContext,baseAnalysis.getIntFromResult("homeRefreshMinutes"));

                            IMHelper.getInstance().setGuiderIMParams(baseAnalysis);

                            // A plain text search of the JSON checks for the key before reading
                            // it, so a reply without the flag leaves the stored value unchanged.
                            if(baseAnalysis.getJson().toString().contains("isExistIMAccount")){
                                try {
                                    int isExistIMAccount = baseAnalysis.getIntFromResult("isExistIMAccount");
                                    PreferencesUtils.putIntPreferences(mContext,"IM_ACCOUNT_HAS_CREATE",isExistIMAccount);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            UserBean userBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), UserBean.class);
                            if (userBean != null) {
                                String businessid = userBean.getBusinessId();
                                int guideId = userBean.getGuiderId();
                                // Both ids must be positive to continue. Otherwise the success
                                // toast has shown and the settings are saved, but the screen stays
                                // open.
                                if (BaseParser.parseInt(businessid) > 0 && guideId > 0) {
                                    // The broadcast goes out before the user is saved and
                                    // MainActivity starts.
                                    sendBroadcast();
                                    // 登陆成功以后保存用户信息
                                    Constants.saveUserBean(userBean);
                                    startActivity(new Intent(mContext, MainActivity.class), false);
                                    finishAnimation();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int type) {
                        // Only TYPE_VOLLEY_ERROR dismisses the loading dialog and shows the
                        // generic error toast here.
                        if (type == TYPE_VOLLEY_ERROR && !isDestroyed()) {
                            dismissRequestLoading();
                            showToast(getErrorToast());
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The base handling runs first, then the server's message is shown.
                        super.onError(baseAnalysis);
                        if (!isDestroyed()) {
                            dismissRequestLoading();
                            showToast(baseAnalysis.msg());
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back, not auto-repeats, closes with the animation. The method
        // returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishAnimation();
        }
        return false;
    }

    private void sendBroadcast() {
        Intent intent = new Intent();
        // Receivers registered for this action string get it with no extras.
        intent.setAction("ACTION_CLOSE_GUIDER_CODE");
        BrandJoinActivity.this.sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the view fields through the generated binder's
        // unbind.
        ButterKnife.unbind(this);
    }
}
