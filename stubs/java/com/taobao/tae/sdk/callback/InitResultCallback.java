// Stand-in for the Taobao TAE SDK (com.taobao.tae.sdk): result of the SDK start-up.
package com.taobao.tae.sdk.callback;

public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
