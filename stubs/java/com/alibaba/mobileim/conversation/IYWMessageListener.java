// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the messages of a conversation changed.
package com.alibaba.mobileim.conversation;

public interface IYWMessageListener {
    void onItemUpdated();
}
