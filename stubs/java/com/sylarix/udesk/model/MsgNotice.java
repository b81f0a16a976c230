// Stand-in for the Udesk customer-service SDK (com.sylarix.udesk): notice of a new message from an agent.
package com.sylarix.udesk.model;

public class MsgNotice {

    private final String content;

    public MsgNotice(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
