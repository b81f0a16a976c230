/*
 * Called by WeChatSwitchBtn after each finger-up, with the state already flipped.
 */
package com.sylarix.androidframe.view.switchview;

/**
 * 开关被用户切换
 */
public interface OnToggleListener {

    void onSwitchChangeListener(boolean switchState);
}
