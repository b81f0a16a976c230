// Stand-in for Umeng push 6.0.1 (its class files have no stack-map frames, so a JVM cannot load them): result of PushAgent.enable/disable.
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String code, String reason);
}
