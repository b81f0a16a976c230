package app.zalletix.sdk.IM;

import android.text.TextUtils;

import app.zalletix.core.Constants;

import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

import org.greenrobot.eventbus.EventBus;

public class GetUnReadHelper implements IYWPushListener {
    private int pushType = -1;

    @Override
    public void onPushMessage(IYWContact iywContact, YWMessage ywMessage) {
//        获得联系人信息
        String userId = iywContact.getUserId();

        boolean isContactPush = userId.equals(UnifiedCustomerService.getCustomerNick());

        IMContactInfoHelper.getInstance().initGuiderInfo();

        ContactInfo guiderInfo = null;
        boolean isGuiderP2PPush = false;

        boolean isGuiderIDTheSame = TextUtils.equals(userId.replace("dg_", ""), Constants.cust.getGuiderId() + "");
        if (isGuiderIDTheSame) {
            guiderInfo = IMContactInfoHelper.getInstance().getGuiderInfo();
        } else {
            if (!ListUtils.isEmpty(IMContactInfoHelper.getInstance().getCurrentGuiderInfo())) {
                guiderInfo = IMContactInfoHelper.getInstance().getCurrentGuiderInfo().get(0);
            }
        }

        if (guiderInfo != null && userId.equals(guiderInfo.getUserId())) {
            isGuiderP2PPush = true;
        }

        YWConversation cov = null;
        if (IMHelper.getInstance().hasLogined()) {
            if (isGuiderP2PPush) {
                String appKey = iywContact.getAppKey();
                if (StringUtils.isEmpty(appKey))
                    appKey = IMHelper.getInstance().getGuiderAppKey();

                cov = IMHelper.getInstance().getConversationService().getConversationByUserId(userId, appKey);
            } else if (isContactPush) {
                EServiceContact contact = new EServiceContact(userId, 0);
                cov = IMHelper.getInstance().getConversationService().getConversation(contact);
            }
        }

        int unread = 0;
        if (cov != null) {
            unread = cov.getUnreadCount();
        }

        if (isContactPush)
            pushType = 1;
        if (isGuiderP2PPush)
            pushType = 2;

        setUnRead(unread, pushType, ywMessage);
    }

    @Override
    public void onPushMessage(YWTribe ywTribe, YWMessage ywMessage) {
    }

    private void setUnRead(int unread, int pushType, YWMessage ywMessage) {
        IMEvent imEvent = new IMEvent();
        imEvent.setUnReadCount(unread);
        imEvent.setPushType(pushType);
        imEvent.setYwMessage(ywMessage);
        Debug.d("IMPush", "onPushMessage type:" + pushType + " -- count:" + unread);
        EventBus.getDefault().post(imEvent);
    }
}
