// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the IM kit of one account, holding its conversations.
package com.alibaba.mobileim;

import android.content.Intent;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversationServiceImpl;
import com.alibaba.mobileim.login.IYWLoginService;

public class YWIMKit {

    private final String userId;
    private final String appKey;
    private final IYWConversationService conversationService;

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        conversationService = new YWConversationServiceImpl(userId);
    }

    public String getUserId() {
        return userId;
    }

    public String getAppKey() {
        return appKey;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    /**
     * With the IM server out of reach every login fails with a network error; logout succeeds.
     */
    public IYWLoginService getLoginService() {
        return new IYWLoginService() {
            @Override
            public void login(YWLoginParam param, IWxCallback callback) {
                if (callback != null) {
                    callback.onError(1, "网络不可用");
                }
            }

            @Override
            public void logout(IWxCallback callback) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };
    }

    /**
     * The chat screen belongs to the SDK's UI, which this stand-in does not carry: the intent
     * resolves to no activity.
     */
    public Intent getChattingActivityIntent(String userId, String appKey) {
        return new Intent().putExtra("userId", userId).putExtra("appKey", appKey);
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        return new Intent().putExtra("userId", contact.getUserId());
    }
}
