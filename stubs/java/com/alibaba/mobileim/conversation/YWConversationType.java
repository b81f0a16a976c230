// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): kinds of conversation.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    /** with one user */
    P2P,
    /** with a shop's customer service (EServiceContact) */
    SHOP
}
