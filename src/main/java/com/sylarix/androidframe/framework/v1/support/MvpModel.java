package com.sylarix.androidframe.framework.v1.support;

/**
 * MVP 中的 Model
 */
public interface MvpModel {

    /**
     * Releases what the model holds; called when its presenter is destroyed.
     */
    void onDestroy();
}
