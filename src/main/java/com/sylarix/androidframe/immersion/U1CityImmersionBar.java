package com.sylarix.androidframe.immersion;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.barlibrary.OnKeyboardListener;
import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 沉浸式状态栏：通过 Window 设置状态栏颜色、透明与字体深浅，并处理软键盘
 */
public class U1CityImmersionBar {

    /**
     * Title bars already padded for the status bar, with the height the first call gave them:
     * repeated calls pad once and put back that height where the page has reset it since.
     */
    private static final Map<View, Integer> FITTED_VIEWS = new WeakHashMap<>();

    private final Activity mActivity;
    private boolean mKeyboardEnable;
    private OnKeyboardListener mKeyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    private boolean mKeyboardShown;

    public U1CityImmersionBar(Activity activity) {
        mActivity = activity;
    }

    /**
     * For a fragment's page; the bar works on the hosting activity's window.
     */
    public U1CityImmersionBar(Activity activity, Fragment fragment) {
        this(activity);
    }

    /**
     * Transparent status bar over the content; titleBar is padded down by the status bar height.
     * darkFont asks for dark status bar icons.
     */
    public void setImmersionDarkFont(View titleBar, boolean darkFont) {
        transparentBars(false);
        setDarkFont(darkFont);
        fitTitleBar(titleBar);
    }

    /**
     * Content drawn behind a transparent status bar.
     */
    public void setImmersionTransparentStatusBar() {
        transparentBars(false);
    }

    /**
     * Content drawn behind transparent status and navigation bars, with light icons.
     */
    public void setImmersionTransparent() {
        transparentBars(true);
        setDarkFont(false);
    }

    /**
     * A solid status bar of colour colorRes above the content.
     */
    public void statusBarColor2(int colorRes, boolean darkFont) {
        Window window = mActivity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION));
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(mActivity, colorRes));
        setDarkFont(darkFont);
    }

    /**
     * Keeps input fields above the soft keyboard, also when content is behind the status bar.
     */
    public void keyboardEnable() {
        mKeyboardEnable = true;
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        watchLayout();
    }

    public void keyboardListener(OnKeyboardListener listener) {
        mKeyboardListener = listener;
        watchLayout();
    }

    public void destroy() {
        if (mLayoutListener != null) {
            mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
    }

    private void transparentBars(boolean navigationToo) {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (navigationToo) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark icons need API 23; before that a dark font gets a dimmed status bar instead.
     */
    private void setDarkFont(boolean darkFont) {
        Window window = mActivity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (darkFont) {
            window.setStatusBarColor(0x33000000);
        }
    }

    private void fitTitleBar(View titleBar) {
        if (titleBar == null) {
            return;
        }
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        Integer fitted = FITTED_VIEWS.get(titleBar);
        if (fitted != null) {
            if (fitted > 0 && lp.height != fitted) {
                lp.height = fitted;
                titleBar.setLayoutParams(lp);
            }
            return;
        }
        int statusHeight = DimensUtil.getStatusHeight(mActivity);
        if (lp != null && lp.height > 0) {
            lp.height += statusHeight;
            titleBar.setLayoutParams(lp);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        FITTED_VIEWS.put(titleBar, lp != null ? lp.height : 0);
    }

    private void watchLayout() {
        if (mLayoutListener != null) {
            return;
        }
        final View decor = mActivity.getWindow().getDecorView();
        mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decor.getWindowVisibleDisplayFrame(rect);
                int height = decor.getHeight();
                int keyboardHeight = height - rect.bottom;
                boolean shown = keyboardHeight > height / 4;
                if (!shown) {
                    keyboardHeight = 0;
                }
                // A window laid out behind the status bar is not resized for the keyboard.
                if (mKeyboardEnable && (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0) {
                    View content = mActivity.findViewById(android.R.id.content);
                    if (content != null && content.getPaddingBottom() != keyboardHeight) {
                        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(),
                                content.getPaddingRight(), keyboardHeight);
                    }
                }
                if (shown != mKeyboardShown) {
                    mKeyboardShown = shown;
                    if (mKeyboardListener != null) {
                        mKeyboardListener.onKeyboardChange(shown, keyboardHeight);
                    }
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }
}
