// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the conversation service, keeping the conversations in memory.
// It is the account's client at the IM server: a message that arrives joins the conversation with its sender (made
// when new) and is then pushed to the push listeners, on the main thread as the SDK does; in the background the kit
// also notifies it.
package com.alibaba.mobileim.conversation;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.channel.IMServer;
import com.alibaba.mobileim.contact.IYWContact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class YWConversationServiceImpl implements IYWConversationService, IMServer.Client {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String selfUserId;
    private final String selfAppKey;
    private final Map<String, YWConversation> conversations = new LinkedHashMap<>();
    private final List<IYWPushListener> pushListeners = new ArrayList<>();

    public YWConversationServiceImpl(String selfUserId, String selfAppKey) {
        this.selfUserId = selfUserId;
        this.selfAppKey = selfAppKey;
    }

    @Override
    public YWConversation getConversationByUserId(String userId, String appKey) {
        return conversation(userId, YWConversationType.P2P, contact(userId, appKey));
    }

    @Override
    public YWConversation getConversation(EServiceContact contact) {
        return conversation(contact.getUserId(), YWConversationType.SHOP, contact);
    }

    @Override
    public synchronized List<YWConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    @Override
    public synchronized int getAllUnreadCount() {
        int count = 0;
        for (YWConversation conversation : conversations.values()) {
            count += conversation.getUnreadCount();
        }
        return count;
    }

    @Override
    public synchronized void addPushListener(IYWPushListener listener) {
        if (!pushListeners.contains(listener)) {
            pushListeners.add(listener);
        }
    }

    @Override
    public synchronized void removePushListener(IYWPushListener listener) {
        pushListeners.remove(listener);
    }

    @Override
    public void receive(final String fromUserId, final String fromAppKey, final YWMessage message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                YWConversation conversation = getConversationByUserId(fromUserId, fromAppKey);
                conversation.receive(message);
                IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
                List<IYWPushListener> listeners;
                synchronized (YWConversationServiceImpl.this) {
                    listeners = new ArrayList<>(pushListeners);
                }
                for (IYWPushListener listener : listeners) {
                    listener.onPushMessage(contact, message);
                }
                if (YWAPI.isInBackground()) {
                    YWAPI.getIMKitInstance(selfUserId, selfAppKey).notifyMessage(conversation, contact.getShowName(), message);
                }
            }
        });
    }

    /** The conversation with that account, made on first use; one made earlier keeps its kind. */
    private synchronized YWConversation conversation(String id, YWConversationType type, final IYWContact contact) {
        YWConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new YWConversation(id, type, new YWP2PConversationBody() {
                @Override
                public IYWContact getContact() {
                    return contact;
                }
            }) {
            };
            conversation.setSelf(selfUserId, selfAppKey);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    private static IYWContact contact(final String userId, final String appKey) {
        return new IYWContact() {
            @Override
            public String getUserId() {
                return userId;
            }

            @Override
            public String getAppKey() {
                return appKey;
            }

            @Override
            public String getAvatarPath() {
                return null;
            }

            @Override
            public String getShowName() {
                return userId;
            }
        };
    }
}
