// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the conversation service, keeping the conversations in memory.
// Push listeners are kept, but with the IM server out of reach no message is ever pushed.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.contact.IYWContact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class YWConversationServiceImpl implements IYWConversationService {

    private final String selfUserId;
    private final Map<String, YWConversation> conversations = new LinkedHashMap<>();
    private final List<IYWPushListener> pushListeners = new ArrayList<>();

    public YWConversationServiceImpl(String selfUserId) {
        this.selfUserId = selfUserId;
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
            conversation.setSelfUserId(selfUserId);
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
