// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): logs the account in to and out of the IM server.
package com.alibaba.mobileim.login;

import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {

    void login(YWLoginParam param, IWxCallback callback);

    /**
     * @param callback may be null
     */
    void logout(IWxCallback callback);
}
