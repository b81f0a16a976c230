// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the logged-in user's conversations; push listeners
// hear of each message that arrives.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWPushListener;

import java.util.List;

public interface IYWConversationService {

    /**
     * The one-to-one conversation with this user, created on first use.
     */
    YWConversation getConversationByUserId(String userId, String appKey);

    /**
     * The conversation with this shop customer service, created on first use.
     */
    YWConversation getConversation(EServiceContact contact);

    /**
     * The conversations opened so far, oldest first.
     */
    List<YWConversation> getConversationList();

    int getAllUnreadCount();

    void addPushListener(IYWPushListener listener);

    void removePushListener(IYWPushListener listener);
}
