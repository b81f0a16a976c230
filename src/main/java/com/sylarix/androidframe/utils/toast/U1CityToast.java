/*
 * Static wrappers that pass toast styling and messages straight to ToastUtils; both showToast
 * overloads use its short duration and only showToastLong uses the long one.
 */
package com.sylarix.androidframe.utils.toast;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.blankj.utilcode.util.ToastUtils;

public final class U1CityToast {
    /**
     * Each setter only forwards its argument, and no value is kept in this class.
     */
    public static void setBgColor(@ColorInt int color) {
        ToastUtils.setBgColor(color);
    }

    public static void setBgResource(@DrawableRes int bgResource) {
        ToastUtils.setBgResource(bgResource);
    }

    public static void setMsgColor(@ColorInt int msgColor) {
        ToastUtils.setMsgColor(msgColor);
    }


    public static void showToast(@StringRes int resId) {
        ToastUtils.showShort(resId);
    }

    public static void showToast(@NonNull CharSequence text) {
        ToastUtils.showShort(text);
    }

    public static void showToastLong(@NonNull CharSequence text) {
        ToastUtils.showLong(text);
    }
}
