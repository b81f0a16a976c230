// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): a conversation kept in memory. Messages sent are added
// to it and passed to the IM server (IMServer); messages that arrive are added unread. Read receipts need no server
// answer here. @-messages exist only in group chats, so a one-to-one conversation has none.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.IMServer;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class YWConversation {

    static final int ERROR_NOT_LOGGED_IN = 1;

    private final String conversationId;
    private final YWConversationType type;
    private final YWConversationBody body;
    private final List<YWMessage> messages = new ArrayList<>();
    private final List<IYWConversationUnreadChangeListener> unreadListeners = new ArrayList<>();
    private final List<IYWMessageListener> messageListeners = new ArrayList<>();
    private int unreadCount;
    private YWConversationDraft draft;
    private boolean messageTimeVisible = true;
    private String selfUserId;
    private String selfAppKey;

    protected YWConversation() {
        this(null, null, null);
    }

    YWConversation(String conversationId, YWConversationType type, YWConversationBody body) {
        this.conversationId = conversationId;
        this.type = type;
        this.body = body;
    }

    void setSelf(String userId, String appKey) {
        selfUserId = userId;
        selfAppKey = appKey;
    }

    /**
     * A message that arrived: kept unread.
     */
    void receive(YWMessage message) {
        List<IYWConversationUnreadChangeListener> listeners;
        synchronized (this) {
            messages.add(message);
            unreadCount++;
            listeners = new ArrayList<>(unreadListeners);
        }
        for (IYWConversationUnreadChangeListener listener : listeners) {
            listener.onUnreadChange();
        }
        messagesChanged();
    }

    private void messagesChanged() {
        List<IYWMessageListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(messageListeners);
        }
        for (IYWMessageListener listener : listeners) {
            listener.onItemUpdated();
        }
    }

    public String getConversationId() {
        return conversationId;
    }

    public synchronized int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Seconds since the epoch of the latest message, 0 without messages.
     */
    public long getLatestTime() {
        return getLatestTimeInMillisecond() / 1000;
    }

    public synchronized long getLatestTimeInMillisecond() {
        YWMessage latest = getLastestMessage();
        return latest == null ? 0 : latest.getTime();
    }

    public synchronized String getLatestContent() {
        YWMessage latest = getLastestMessage();
        if (latest == null) {
            return "";
        }
        YWMessageBody messageBody = latest.getMessageBody();
        return messageBody instanceof YWCustomMessageBody ? ((YWCustomMessageBody) messageBody).getSummary() : messageBody.getContent();
    }

    public synchronized YWMessage getLastestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public boolean isTop() {
        // Always false in this stub, which keeps no pinned conversations; the SDK reports whether
        // the user has pinned this conversation to the top of the list.
        return false;
    }

    public YWConversationType getConversationType() {
        return type;
    }

    /**
     * Sends to the conversation's contact; the message is kept here even when the account is not
     * logged in, and then reported failed.
     */
    public YWMessageSender getMessageSender() {
        return new YWMessageSender() {
            @Override
            public void sendMessage(YWMessage message, long timeout, IWxCallback callback) {
                synchronized (YWConversation.this) {
                    message.setAuthor(selfUserId, System.currentTimeMillis());
                    messages.add(message);
                }
                // The timeout is ignored here, because IMServer.send delivers or queues the
                // message at once; the SDK instead waits up to that many seconds for the server to
                // answer.
                boolean sent = IMServer.send(selfUserId, selfAppKey, conversationId, message);
                messagesChanged();
                if (callback != null && sent) {
                    callback.onSuccess();
                } else if (callback != null) {
                    callback.onError(ERROR_NOT_LOGGED_IN, "未登录");
                }
            }
        };
    }

    public YWMessageLoader getMessageLoader() {
        return new YWMessageLoader() {
            @Override
            public List<YWMessage> loadMessage(int count) {
                synchronized (YWConversation.this) {
                    return new ArrayList<>(messages.subList(Math.max(0, messages.size() - count), messages.size()));
                }
            }

            @Override
            public void addMessageListener(IYWMessageListener listener) {
                synchronized (YWConversation.this) {
                    messageListeners.add(listener);
                }
            }

            @Override
            public void removeMessageListener(IYWMessageListener listener) {
                synchronized (YWConversation.this) {
                    messageListeners.remove(listener);
                }
            }
        };
    }

    public YWConversationBody getConversationBody() {
        return body;
    }

    public synchronized void addUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        unreadListeners.add(listener);
    }

    public synchronized void removeUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        unreadListeners.remove(listener);
    }

    public boolean hasUnreadAtMsg() {
        return false;
    }

    public YWMessage getLatestUnreadAtMsg() {
        return null;
    }

    public void sendAtMsgReadAck(YWMessage ywMessage, IWxCallback callback) {
        done(callback);
    }

    public void sendAtMsgReadAckBatch(List<YWMessage> messages, IWxCallback callback) {
        done(callback);
    }

    public List<YWMessage> getAtMsgInConversation(String conversationId, int count) {
        return Collections.emptyList();
    }

    public List<YWMessage> getUnreadAtMsgInConversation(String conversationId) {
        return Collections.emptyList();
    }

    public void updateAtMsgInConversationRead(String conversationId) {
    }

    public void updateAtMsgRead(YWMessage ywMessage, String conversationId) {
    }

    public void updateAtMsgsRead(List<YWMessage> messages, String conversationId) {
    }

    public void getAtMsgReadUnReadCount(List<YWMessage> messages, IWxCallback callback) {
        done(callback);
    }

    public void getAtMsgReadUnReadCount(YWMessage ywMessage, IWxCallback callback) {
        done(callback);
    }

    public void getAtMsgReadUnreadList(YWMessage ywMessage, IWxCallback callback) {
        done(callback);
    }

    public void getAtMsgReadUnreadTribeMemberList(YWMessage ywMessage, IWxCallback callback) {
        done(callback);
    }

    public synchronized String getLatestMessageAuthorId() {
        YWMessage latest = getLastestMessage();
        return latest == null ? null : latest.getAuthorUserId();
    }

    public String getLatestMessageAuthorAppKey() {
        return body instanceof YWP2PConversationBody ? ((YWP2PConversationBody) body).getContact().getAppKey() : null;
    }

    public void setMsgReadedStatusToServer(YWMessage ywMessage, IWxCallback callback) {
        done(callback);
    }

    public void setMsgReadedStatusToServer(List<YWMessage> messages, IWxCallback callback) {
        done(callback);
    }

    public void getMsgReadedStatusFromServer(YWMessage ywMessage, IWxCallback callback) {
        done(callback);
    }

    public void getMsgReadedStatusFromServer(List<YWMessage> messages, IWxCallback callback) {
        done(callback);
    }

    public YWConversationDraft createDraft() {
        return createDraft("", System.currentTimeMillis());
    }

    public YWConversationDraft createDraft(String content, long time) {
        return new YWConversationDraft(content, time);
    }

    public synchronized YWConversationDraft getConversationDraft() {
        return draft;
    }

    public synchronized void setConversationDraft(YWConversationDraft conversationDraft) {
        draft = conversationDraft;
    }

    /**
     * Drafts are only kept in memory.
     */
    public void saveDraft() {
    }

    public String getLatestEServiceContactId() {
        IYWContact contact = body instanceof YWP2PConversationBody ? ((YWP2PConversationBody) body).getContact() : null;
        return contact instanceof EServiceContact ? contact.getUserId() : null;
    }

    /**
     * Custom messages carry no extra data beyond their body here.
     */
    public void updateCustomMessageExtraData(YWConversation ywConversation, YWMessage ywMessage) {
    }

    /**
     * Marks the conversation's messages up to this time (ms) as read.
     */
    public void updateMessageReadStatus(YWConversation ywConversation, long time) {
        List<IYWConversationUnreadChangeListener> listeners;
        synchronized (ywConversation) {
            if (ywConversation.unreadCount == 0) {
                return;
            }
            ywConversation.unreadCount = 0;
            listeners = new ArrayList<>(ywConversation.unreadListeners);
        }
        for (IYWConversationUnreadChangeListener listener : listeners) {
            listener.onUnreadChange();
        }
    }

    /**
     * Keeps a message that failed to send in the conversation.
     */
    public void addFailedInternalMessageLocally(YWConversation ywConversation, YWMessage ywMessage) {
        synchronized (ywConversation) {
            ywConversation.messages.add(ywMessage);
        }
    }

    public boolean isMessageTimeVisible() {
        return messageTimeVisible;
    }

    public void setMessageTimeVisible(boolean visible) {
        messageTimeVisible = visible;
    }

    /**
     * Calls onSuccess with an empty result array, including for the read-count and read-list
     * queries above. In the SDK, those queries deliver their answer through that array, so a
     * caller reading result[0] here finds nothing.
     */
    private static void done(IWxCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
