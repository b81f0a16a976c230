/*
 * Fragment base that defers data loading until the fragment is first shown to the user. A visible
 * hint can arrive before or after the view exists, so both setUserVisibleHint and onViewCreated
 * check it. The first of them that sees a visible hint while rootView is set calls
 * onFragmentFirstVisible, which runs initData, and clearing isFirstVisite stops it from running
 * again. Each later change goes to onFragmentVisibleChange, and initPrepareData resets the state
 * on create and destroy.
 */
package com.sylarix.module.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 *
 * 启用懒加载,使用此Fragment
 *
 */
public abstract class LazyFragment extends BaseFragment {
    public static final String TAG = LazyFragment.class.getSimpleName();
    protected View rootView;
    /*改Fragment是否可见*/
    protected boolean isFragmentVisible;
    //是否复用了view (在一次布局初始化中，结构控件，加载数据之用)
    private boolean isReuseView;
    /*首次可见*/
    private boolean isFirstVisite = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPrepareData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onViewCreated are dropped here, and onViewCreated reads
        // getUserVisibleHint() instead.
        if (rootView == null) {
            return;
        }
        if (isFirstVisite && isVisibleToUser) {//首次可见并且可见
            onFragmentFirstVisible();
            isFirstVisite = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation goes to BaseFragment's overload, using the layout, attach flag and title flag
        // that the subclass supplies.
        return onCreateView(inflater, container, getContentLayoutRes(), getAttachToRoot(), hastitle());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // rootView stays set after the first view, so a later view for this instance skips the
        // visibility check until onDestroy clears it.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {//是否可见
                if (isFirstVisite) {//首次可见
                    onFragmentFirstVisible();
                    isFirstVisite = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        // initPrepareData sets isReuseView true, so the super call gets the first stored rootView
        // rather than the new view.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }

    public void onFragmentVisibleChange(boolean isVisible) {
        //实现可用于统计fragment显示隐藏的时长
        Log.d("will", "onFragmentVisibleChange isVisible = " + isVisible);
    }

    protected void onFragmentFirstVisible() {
        initData();
    }

    @Override
    public void init() {
        initView();
    }


    protected abstract boolean getAttachToRoot();


    protected abstract int getContentLayoutRes();

    protected abstract boolean hastitle();




    protected void initPrepareData() {
        isReuseView = true;
        isFirstVisite = true;
        isFragmentVisible = false;
        rootView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initPrepareData();
    }


}
