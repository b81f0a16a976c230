package app.zalletix.sdk.IM;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.zalletix.center.StringConstantUtils;
import app.zalletix.core.App;
import app.zalletix.core.Constants;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 会员端 IM：登录、未读数、与导购或统一客服的会话。
 * 会员换导购或换账号时收到 ACTION_IM_REINIT 广播后重新登录。
 */
public class IMHelper {
    private static final String KEY_GUIDER_APP_KEY = "IM_GUIDER_APP_KEY";
    private static final String KEY_IM_PASSWORD = "IM_PASSWORD";
    /**
     * Seconds to wait for the server when sending.
     */
    private static final long SEND_TIMEOUT = 120;

    private static IMHelper sInstance;

    private YWIMKit mIMKit;
    private boolean mLogined;
    private boolean mLogining;
    private BroadcastReceiver mReInitReceiver;
    private final GetUnReadHelper mPushListener = new GetUnReadHelper();

    private IMHelper() {
    }

    public static synchronized IMHelper getInstance() {
        if (sInstance == null) {
            sInstance = new IMHelper();
        }
        return sInstance;
    }

    /**
     * Creates the IM kit of the logged-in customer and listens for re-init requests.
     */
    public void init(App app) {
        if (mReInitReceiver == null) {
            mReInitReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    reInit(null);
                }
            };
            app.registerReceiver(mReInitReceiver, new IntentFilter(StringConstantUtils.ACTION_IM_REINIT));
        }
        createKit();
    }

    private void createKit() {
        if (mIMKit != null || !Constants.hasLogined()) {
            return;
        }
        mIMKit = YWAPI.getIMKitInstance(IMContactInfoHelper.getInstance().getSelfInfo().getUserId(), Constants.OPEN_IM_APPKEY);
        mIMKit.getConversationService().addPushListener(mPushListener);
    }

    /**
     * Null until a customer has logged in and init ran.
     */
    public YWIMKit getYWIMKitObj() {
        return mIMKit;
    }

    /**
     * Logs in to IM when the customer has an IM account; callback may be null.
     */
    public void initIM(final IWxCallback callback) {
        createKit();
        if (mIMKit == null || PreferencesUtils.getIntPreferences(App.getContext(), StringConstantUtils.IM_ACCOUNT_HAS_CREATE, 0) != 1) {
            if (callback != null) {
                callback.onError(0, "未开通IM账号");
            }
            return;
        }
        if (mLogined) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        if (mLogining) {
            return;
        }
        mLogining = true;
        String password = PreferencesUtils.getStringValue(App.getContext(), KEY_IM_PASSWORD, "");
        mIMKit.getLoginService().login(YWLoginParam.createLoginParam(mIMKit.getUserId(), password), new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                mLogining = false;
                mLogined = true;
                getUnreadMsgCount();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int code, String info) {
                mLogining = false;
                mLogined = false;
                if (callback != null) {
                    callback.onError(code, info);
                }
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * Logs out and in again, for a changed account or guider.
     */
    public void reInit(IWxCallback callback) {
        if (mIMKit != null) {
            mIMKit.getConversationService().removePushListener(mPushListener);
            if (mLogined) {
                mIMKit.getLoginService().logout(null);
            }
        }
        mIMKit = null;
        mLogined = false;
        mLogining = false;
        IMContactInfoHelper.getInstance().initGuiderInfo();
        initIM(callback);
    }

    public boolean hasLogined() {
        return mLogined;
    }

    /** Null before the kit exists (no customer logged in, or init not run yet). */
    public IYWConversationService getConversationService() {
        return mIMKit == null ? null : mIMKit.getConversationService();
    }

    /**
     * The IM app key of the guiders' app.
     */
    public String getGuiderAppKey() {
        String appKey = PreferencesUtils.getStringValue(App.getContext(), KEY_GUIDER_APP_KEY, "");
        return StringUtils.isEmpty(appKey) ? Constants.OPEN_IM_TARGET_APPKEY : appKey;
    }

    /**
     * Keeps guiderAppKey and imPassword of a login or business-settings result.
     */
    public void setGuiderIMParams(BaseAnalysis analysis) {
        try {
            PreferencesUtils.putStringPreferences(App.getContext(), KEY_GUIDER_APP_KEY, analysis.getStringFromResult("guiderAppKey"));
            String password = analysis.getStringFromResult("imPassword");
            if (!StringUtils.isEmpty(password)) {
                PreferencesUtils.putStringPreferences(App.getContext(), KEY_IM_PASSWORD, password);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IMContactInfoHelper.getInstance().initGuiderInfo();
    }

    /**
     * All unread IM messages; also posts an IMEvent so unread badges refresh.
     */
    public int getUnreadMsgCount() {
        int count = mLogined ? getConversationService().getAllUnreadCount() : 0;
        IMEvent event = new IMEvent();
        event.setUnReadCount(count);
        EventBus.getDefault().post(event);
        return count;
    }

    /**
     * Shows the counts of an IMEvent on a badge: a guider or service push updates its own count,
     * any other event recounts both.
     */
    public void setNormalUnRead(IMEvent event, IMUnReadView view, boolean asDot) {
        if (event.getPushType() == 1) {
            view.setServiceCount(event.getUnReadCount(), asDot);
        } else if (event.getPushType() == 2) {
            view.setGuiderCount(event.getUnReadCount(), asDot);
        } else {
            view.setGuiderCount(mLogined ? guiderConversation(IMContactInfoHelper.getInstance().getGuiderInfo()).getUnreadCount() : 0, asDot);
            view.setServiceCount(mLogined && hasServiceAccount() ? serviceConversation().getUnreadCount() : 0, asDot);
        }
    }

    private boolean hasServiceAccount() {
        return !StringUtils.isEmpty(UnifiedCustomerService.getCustomerNick());
    }

    private YWConversation guiderConversation(ContactInfo guider) {
        return getConversationService().getConversationByUserId(guider.getUserId(), getGuiderAppKey());
    }

    private YWConversation serviceConversation() {
        return getConversationService().getConversation(new EServiceContact(UnifiedCustomerService.getCustomerNick(), 0));
    }

    /**
     * Sends a consult card to the unified customer service.
     */
    public void sendCustomerServiceRequest(IMMessageModel model) {
        if (!mLogined || !hasServiceAccount()) {
            initIM(null);
            return;
        }
        serviceConversation().getMessageSender().sendMessage(CustomMessageCreater.createCustomMessage(model), SEND_TIMEOUT, null);
    }

    /**
     * The usual entry: the unified service when the business only uses that, else the guider;
     * from a product page the viewed goods card goes first.
     */
    public void contactNormal(Activity activity, ContactInfo guider) {
        contactGuider(UnifiedCustomerService.isUseUnionServiceOnly(), activity, PoiHelper.isFromProductPage(), guider);
    }

    public void contactGuider(boolean allowService, Activity activity, ContactInfo guider) {
        contactGuider(allowService, activity, false, guider);
    }

    /**
     * Opens a chat: with the unified customer service when allowService and it is open, else
     * with the guider.
     *
     * @param sendGoods send the latest viewed goods card first
     */
    public void contactGuider(boolean allowService, Activity activity, boolean sendGoods, ContactInfo guider) {
        PoiHelper.setIsFromProductPage(false);
        if (!mLogined) {
            ToastUtil.showToast(activity, "聊天服务连接中，请稍后再试");
            initIM(null);
            return;
        }
        YWConversation conversation;
        Intent intent;
        if (allowService && UnifiedCustomerService.isEnableCustomerService() && hasServiceAccount()) {
            EServiceContact contact = new EServiceContact(UnifiedCustomerService.getCustomerNick(), 0);
            conversation = getConversationService().getConversation(contact);
            intent = mIMKit.getChattingActivityIntent(contact);
        } else if (guider != null) {
            conversation = guiderConversation(guider);
            intent = mIMKit.getChattingActivityIntent(guider.getUserId(), getGuiderAppKey());
        } else {
            ToastUtil.showToast(activity, "暂无导购信息");
            return;
        }
        IMMessageModel goods = PoiHelper.getLatestVisitGoods();
        if (sendGoods && goods != null) {
            conversation.getMessageSender().sendMessage(CustomMessageCreater.createCustomMessage(goods), SEND_TIMEOUT, null);
        }
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastUtil.showToast(activity, "聊天服务暂不可用");
        }
    }
}
