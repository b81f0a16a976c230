/*
 * A RecyclerView that sets itself up on construction with a BaseRecyclerAdapter over an empty
 * list, a vertical FastScrollManger and its own recycled-view pool. Callers then replace the data
 * with setData or swap the attached adapter with setMyAdapter or setTempSubbranchAdapter.
 */
package app.zalletix.view.homepage.customadapter.view;

import android.content.Context;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import app.zalletix.view.found.TempSubbranchAdapter;
import app.zalletix.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshRecycleViewEx extends RecyclerView {

    protected RecyclerView recyclerView;
    private BaseRecyclerAdapter myAdapter;
    private TempSubbranchAdapter tempSubbranchAdapter;
    private FastScrollManger layoutManager;
    /**
     * Empty list handed to the first adapter; it is never reassigned, so later data reaches the
     * adapter only through setData.
     */
    private List<? extends BaseDataBean> baseBeans = new ArrayList<>();

    public PullToRefreshRecycleViewEx(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshRecycleViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        myAdapter = new BaseRecyclerAdapter(baseBeans,context);
        layoutManager = new FastScrollManger(context, OrientationHelper.VERTICAL, false);
        // recyclerView is just this view, so every call through it configures this RecyclerView
        // itself.
        recyclerView = this;
        RecycledViewPool pool = new RecycledViewPool();
        // Only view type 300 gets a raised cap of 20 spare holders; every other view type keeps
        // the pool's default limit.
        pool.setMaxRecycledViews(300,20);
        recyclerView.setRecycledViewPool(pool);
        recyclerView.setAdapter(myAdapter);
        // Declares that adapter content changes do not change this view's own size, so
        // RecyclerView can skip a full relayout on them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

    }

    public void setMyAdapter(BaseRecyclerAdapter myAdapter) {
        this.myAdapter = myAdapter;
        recyclerView.setAdapter(myAdapter);
    }

    public void setData(List<? extends BaseDataBean> baseBean) {
        // Goes to whichever BaseRecyclerAdapter myAdapter holds, even when a TempSubbranchAdapter
        // is the one attached.
        myAdapter.setData(baseBean);
    }


    /**
     * Returns myAdapter, not the attached adapter, so after setTempSubbranchAdapter the two
     * differ.
     */
    @Override
    public BaseRecyclerAdapter getAdapter() {
        return myAdapter;
    }

    public BaseRecyclerAdapter getNearAdapter() {
        return myAdapter;
    }

    public TempSubbranchAdapter getSuAdapter() {
        return tempSubbranchAdapter;
    }

    public void setTempSubbranchAdapter(TempSubbranchAdapter tempSubbranchAdapter) {
        // myAdapter is left unchanged, so setData, getAdapter and getNearAdapter still refer to
        // the earlier BaseRecyclerAdapter.
        this.tempSubbranchAdapter = tempSubbranchAdapter;
        this.setAdapter(tempSubbranchAdapter);
    }



    @Override
    public FastScrollManger getLayoutManager() {
        return layoutManager;
    }


}
