package com.sylarix.module.common;

import android.content.Context;

/**
 * 用户 token 过期时的处理：换取新 token，再重发原请求。
 */
public interface HttpTokenCallBack {

    /**
     * 换取新的 token，成功后调用 requestAgain。
     */
    void getNewUserToken(Context context);

    /**
     * 第一次换取的仍是旧 token 时再换一次。
     */
    void getNewUserTokenAgain(Context context, String oldUserToken);

    /**
     * 用新 token 重发原请求。
     */
    void requestAgain();
}
