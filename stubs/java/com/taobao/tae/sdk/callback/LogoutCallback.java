// Stand-in for the Taobao TAE SDK (com.taobao.tae.sdk): result of a logout.
package com.taobao.tae.sdk.callback;

public interface LogoutCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
