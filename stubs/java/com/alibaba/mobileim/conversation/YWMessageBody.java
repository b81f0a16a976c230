// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the content of a message.
package com.alibaba.mobileim.conversation;

public class YWMessageBody {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
