// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): a shop's customer-service account, optionally routed to a group of agents.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

public class EServiceContact implements IYWContact {

    private final String userId;
    private final int groupId;

    public EServiceContact(String userId, int groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getAppKey() {
        return null;
    }

    @Override
    public String getAvatarPath() {
        return null;
    }

    @Override
    public String getShowName() {
        return userId;
    }
}
