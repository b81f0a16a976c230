// Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim): result of an asynchronous SDK call.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
