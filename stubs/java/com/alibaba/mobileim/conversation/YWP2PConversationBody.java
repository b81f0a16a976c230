// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): the body of a conversation with one contact.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

public abstract class YWP2PConversationBody extends YWConversationBody {
    public abstract IYWContact getContact();
}
