// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the IM kit of one account, holding its conversations.
package com.alibaba.mobileim;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.IMServer;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWConversationServiceImpl;
import com.alibaba.mobileim.login.IYWLoginService;
import com.alibaba.mobileim.ui.ChattingActivity;

public class YWIMKit {

    private static final int ERROR_LOGIN = 2;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String userId;
    private final String appKey;
    private final YWConversationServiceImpl conversationService;

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        conversationService = new YWConversationServiceImpl(userId, appKey);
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
     * Logs this kit's account in to the IM server; callbacks come on the main thread.
     */
    public IYWLoginService getLoginService() {
        return new IYWLoginService() {
            @Override
            public void login(final YWLoginParam param, final IWxCallback callback) {
                // The password is checked at once on the calling thread against accounts opened in
                // this process, and only the callback waits for the main thread; the OpenIM SDK
                // sends the login to its server over the network instead.
                final boolean ok = userId.equals(param.getUserId())
                        && IMServer.login(userId, param.getPassword(), conversationService);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (ok) {
                            callback.onSuccess();
                        } else {
                            callback.onError(ERROR_LOGIN, "用户名或密码错误");
                        }
                    }
                });
            }

            @Override
            public void logout(IWxCallback callback) {
                // The callback runs at once on the calling thread, with no server round trip, and
                // it always reports success.
                IMServer.logout(userId, conversationService);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };
    }

    /**
     * The chat screen with that user.
     */
    public Intent getChattingActivityIntent(String userId, String appKey) {
        return chat(userId).putExtra(ChattingActivity.EXTRA_APP_KEY, appKey);
    }

    /**
     * The chat screen with that shop customer service.
     */
    public Intent getChattingActivityIntent(EServiceContact contact) {
        return chat(contact.getUserId()).putExtra(ChattingActivity.EXTRA_E_SERVICE, true);
    }

    /**
     * The SDK's default notification of a message that arrived in the background: the sender and
     * the message, one per conversation; a tap opens that chat.
     */
    public void notifyMessage(YWConversation conversation, String senderName, YWMessage message) {
        Context app = YWAPI.application();
        String id = conversation.getConversationId();
        Intent chat = conversation.getConversationType() == YWConversationType.SHOP
                ? getChattingActivityIntent(new EServiceContact(id, 0)) : getChattingActivityIntent(id, appKey);
        String text = message.getMessageBody() instanceof YWCustomMessageBody
                ? ((YWCustomMessageBody) message.getMessageBody()).getSummary() : message.getMessageBody().getContent();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("openim", "消息", NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(app, "openim");
        } else {
            builder = new Notification.Builder(app);
        }
        builder.setSmallIcon(app.getApplicationInfo().icon)
                .setContentTitle(senderName)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(app, id.hashCode(), chat,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(id.hashCode(), builder.build());
    }

    private Intent chat(String target) {
        return new Intent(YWAPI.application(), ChattingActivity.class)
                .putExtra(ChattingActivity.EXTRA_SELF_ID, userId)
                .putExtra(ChattingActivity.EXTRA_SELF_APP_KEY, appKey)
                .putExtra(ChattingActivity.EXTRA_USER_ID, target);
    }
}
