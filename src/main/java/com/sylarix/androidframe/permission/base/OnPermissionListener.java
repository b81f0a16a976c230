package com.sylarix.androidframe.permission.base;

/**
 * 权限申请结果
 */
public interface OnPermissionListener {

    /**
     * Every requested permission is granted.
     */
    void onPermissionSuccessful();

    /**
     * At least one requested permission is refused.
     */
    void onPermissionFailure();
}
