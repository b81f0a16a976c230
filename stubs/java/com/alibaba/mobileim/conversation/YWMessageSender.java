// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): sends messages of one conversation.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface YWMessageSender {
    /**
     * @param timeout seconds to wait for the server
     */
    void sendMessage(YWMessage message, long timeout, IWxCallback callback);
}
