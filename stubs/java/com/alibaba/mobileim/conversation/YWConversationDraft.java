// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): unsent input kept with a conversation.
package com.alibaba.mobileim.conversation;

public class YWConversationDraft {

    private final String content;
    private final long time;

    YWConversationDraft(String content, long time) {
        this.content = content;
        this.time = time;
    }
}
