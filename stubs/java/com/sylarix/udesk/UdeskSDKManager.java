// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): the SDK entry. It keeps the app keys, the push
// id, the settings of the last chat entry and each customer's messages in memory. No Udesk server is reachable
// here, so no agent message ever arrives: unread lists stay empty and sent messages are marked failed.
package com.sylarix.udesk;

import android.content.Context;
import android.content.Intent;

import com.sylarix.udesk.activity.UdeskChatActivity;
import com.sylarix.udesk.config.UdeskConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import udesk.core.model.MessageInfo;

public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private final Map<String, List<MessageInfo>> messagesByToken = new HashMap<>();
    private String domain;
    private String appKey;
    private String appId;
    private String registerId;
    private String currentToken;
    private UdeskConfig udeskConfig = new UdeskConfig.Builder().build();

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

    public synchronized List<MessageInfo> getMessages(String customerToken) {
        List<MessageInfo> messages = messagesByToken.get(customerToken);
        return messages == null ? new ArrayList<MessageInfo>() : new ArrayList<>(messages);
    }
}
