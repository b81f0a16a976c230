// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): the SDK entry. It keeps the app keys, the push
// id, the settings of the last chat entry and each customer's conversation in memory; an agent's message arrives
// through receiveMessage, as the Udesk server pushes it.
package com.sylarix.udesk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sylarix.udesk.activity.UdeskChatActivity;
import com.sylarix.udesk.config.UdeskConfig;
import com.sylarix.udesk.messagemanager.UdeskMessageManager;
import com.sylarix.udesk.model.MsgNotice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import udesk.core.model.MessageInfo;

public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, List<MessageInfo>> messagesByToken = new HashMap<>();
    private String domain;
    private String appKey;
    private String appId;
    private String registerId;
    private String currentToken;
    private UdeskConfig udeskConfig = new UdeskConfig.Builder().build();
    private String shownToken;
    private Runnable shownChat;

    private UdeskSDKManager() {
    }

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initApiKey(Context context, String domain, String appKey, String appId) {
        this.domain = domain;
        this.appKey = appKey;
        this.appId = appId;
    }

    public synchronized void setRegisterId(Context context, String registerId) {
        this.registerId = registerId;
    }

    /**
     * Forgets the keys, the push id and the chat settings; stored messages stay until deleteMsg.
     */
    public synchronized void logoutUdesk(Context context) {
        domain = null;
        appKey = null;
        appId = null;
        registerId = null;
        currentToken = null;
        udeskConfig = new UdeskConfig.Builder().build();
    }

    /**
     * Keeps the settings and opens the chat screen for the customer of this token.
     */
    public void entryChat(Context context, UdeskConfig config, String customerToken) {
        synchronized (this) {
            udeskConfig = config;
            currentToken = customerToken;
        }
        context.startActivity(new Intent(context, UdeskChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public synchronized UdeskConfig getUdeskConfig() {
        return udeskConfig;
    }

    public synchronized String getCurrentToken() {
        return currentToken;
    }

    public synchronized void deleteMsg(Context context, String customerToken) {
        messagesByToken.remove(customerToken);
    }

    /**
     * Agent messages not yet read by this customer.
     */
    public synchronized List<MessageInfo> getUnReadMessages(Context context, String customerToken) {
        List<MessageInfo> unread = new ArrayList<>();
        List<MessageInfo> messages = messagesByToken.get(customerToken);
        if (messages != null) {
            for (MessageInfo message : messages) {
                if (message.getDirection() == MessageInfo.DIRECTION_RECEIVE && !message.isRead()) {
                    unread.add(message);
                }
            }
        }
        return unread;
    }

    public int getCurrentConnectUnReadMsgCount(Context context, String customerToken) {
        return getUnReadMessages(context, customerToken).size();
    }

    /**
     * Adds a message to this customer's conversation.
     */
    public synchronized void addMessage(String customerToken, MessageInfo message) {
        List<MessageInfo> messages = messagesByToken.get(customerToken);
        if (messages == null) {
            messages = new ArrayList<>();
            messagesByToken.put(customerToken, messages);
        }
        messages.add(message);
    }

    /**
     * An agent's message for that customer arrives (on the main thread): the customer's chat on
     * screen shows it, otherwise the SDK's new-message notice goes out.
     */
    public void receiveMessage(final String customerToken, final String content) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                addMessage(customerToken, new MessageInfo("message", content, MessageInfo.DIRECTION_RECEIVE));
                Runnable chat;
                synchronized (UdeskSDKManager.this) {
                    chat = customerToken.equals(shownToken) ? shownChat : null;
                }
                if (chat != null) {
                    chat.run();
                } else {
                    UdeskMessageManager.getInstance().event_OnNewMsgNotice.invoke(new MsgNotice(content));
                }
            }
        });
    }

    /**
     * The chat screen showing that customer's conversation, to run when a message arrives; null
     * for none.
     */
    public synchronized void setShownChat(String customerToken, Runnable chat) {
        shownToken = customerToken;
        shownChat = chat;
    }

    public synchronized List<MessageInfo> getMessages(String customerToken) {
        List<MessageInfo> messages = messagesByToken.get(customerToken);
        return messages == null ? new ArrayList<MessageInfo>() : new ArrayList<>(messages);
    }
}
