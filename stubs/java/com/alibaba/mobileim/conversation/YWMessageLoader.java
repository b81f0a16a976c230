// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): loads the history of one conversation.
package com.alibaba.mobileim.conversation;

import java.util.List;

public interface YWMessageLoader {

    /**
     * The latest count messages, oldest first.
     */
    List<YWMessage> loadMessage(int count);

    /**
     * The listener hears of each message sent or arrived.
     */
    void addMessageListener(IYWMessageListener listener);

    void removeMessageListener(IYWMessageListener listener);
}
