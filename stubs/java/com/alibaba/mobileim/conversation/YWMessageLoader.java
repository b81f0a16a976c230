// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): loads the history of one conversation.
package com.alibaba.mobileim.conversation;

public interface YWMessageLoader {
}
