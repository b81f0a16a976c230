// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): who a conversation is with.
package com.alibaba.mobileim.conversation;

public abstract class YWConversationBody {
}
