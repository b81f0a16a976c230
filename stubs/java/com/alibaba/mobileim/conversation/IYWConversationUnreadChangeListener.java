// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the unread count of a conversation changed.
package com.alibaba.mobileim.conversation;

public interface IYWConversationUnreadChangeListener {
    void onUnreadChange();
}
