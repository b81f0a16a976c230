// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): an IM contact.
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();

    String getAppKey();

    String getAvatarPath();

    String getShowName();
}
