/*
 * Lays out tab buttons in equal-width columns and pairs each with a drop-down window shown below
 * the whole row. A tab click closes its own menu if that menu is open. Otherwise it closes every
 * registered menu, optionally asks for data when the menu's first list is empty, checks the tab
 * and shows the menu. Dismissing a menu unchecks its tab. The shared popWindows list is what lets
 * one click close the others.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 一排下拉筛选标签：点标签在下方展开它的 DefaultExpandPopWindow，再点或点别处收起
 */
public class ExpandTabView extends LinearLayout {

    /**
     * Every menu added with addTab, in order; windowTouchIntercepte covers only the menus already
     * here when it is called.
     */
    private final List<DefaultExpandPopWindow> popWindows = new ArrayList<>();

    public ExpandTabView(Context context) {
        super(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates layoutRes, whose root must be a ToggleButton, showing text.
     */
    public ToggleButton newTab(int layoutRes, String text) {
        // Inflated with this as parent so it gets layout params, but not attached; addTab attaches
        // it.
        ToggleButton tab = (ToggleButton) LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        tab.setTextOn(text);
        tab.setTextOff(text);
        tab.setText(text);
        return tab;
    }

    /**
     * Adds tab with its menu. With refreshIfEmpty, opening a menu whose first list is still
     * empty asks callBack to load the data again.
     */
    public void addTab(final ToggleButton tab, final DefaultExpandPopWindow popWindow, final boolean refreshIfEmpty,
                       final IRefreshCallBack callBack) {
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        popWindows.add(popWindow);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tab.setChecked(false);
            }
        });
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second click on the tab of an open menu just closes it.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                    return;
                }
                for (DefaultExpandPopWindow other : popWindows) {
                    other.dismiss();
                }
                // The data request is made just before the menu opens, and the window is shown
                // whether or not rows have arrived.
                if (refreshIfEmpty && callBack != null && popWindow.getFirstMenuAdapter().getCount() == 0) {
                    callBack.refreshData();
                }
                tab.setChecked(true);
                // Anchored to the whole tab row, so every menu drops from the same place,
                // whichever tab opened it.
                popWindow.showAsDropDown(ExpandTabView.this);
            }
        });
    }

    /**
     * A touch outside an open menu only closes it and goes no further.
     */
    public void windowTouchIntercepte() {
        for (final DefaultExpandPopWindow popWindow : popWindows) {
            popWindow.setTouchInterceptor(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the outside touch; every other event goes to the
                    // window's default handling.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public interface IRefreshCallBack {
        void refreshData();
    }
}
