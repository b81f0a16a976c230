package com.sylarix.androidframe.immersion.base;

import com.sylarix.androidframe.immersion.U1CityImmersionBar;

/**
 * 页面的沉浸式状态栏约定
 */
public interface OnImmersionListener {

    /**
     * Whether the page uses an immersive status bar.
     */
    boolean openImmersion();

    void initImmersion();

    U1CityImmersionBar getImmersion();

    void setImmersion();

    void onDestroyImmersion();
}
