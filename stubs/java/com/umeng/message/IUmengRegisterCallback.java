// Stand-in for Umeng push 6.0.1 (its class files have no stack-map frames, so a JVM cannot load them): result of PushAgent.register.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String reason);
}
