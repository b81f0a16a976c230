/*
 * A generic BaseAdapter that holds a list of items and leaves the row views to a subclass or an
 * OnGetViewListener. The constructors and setModels put an empty ArrayList in place of a null
 * list. addData and clear change the held list in place and then notify observers, and getCount
 * and getItem read straight from it.
 */
package com.sylarix.module.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，视图由子类的 getView 或 OnGetViewListener 提供。
 */
public class U1CityAdapter<T> extends BaseAdapter {

    public interface OnGetViewListener {
        View onGetView(int position, View convertView, ViewGroup parent);
    }

    protected List<T> datas;
    protected LayoutInflater inflater;
    private Context context;
    private OnGetViewListener onGetViewListener;

    public U1CityAdapter() {
        this(null, null);
    }

    public U1CityAdapter(Context context) {
        this(context, null);
    }

    public U1CityAdapter(Context context, List<T> datas) {
        this.context = context;
        // A caller's list is kept by reference, not copied, so later addData and clear calls
        // change that same list object.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        if (context != null) {
            // The inflater stays null when no Context is given, as in the no-argument constructor.
            inflater = LayoutInflater.from(context);
        }
    }

    public Context getContext() {
        return context;
    }

    public List<T> getModels() {
        return datas;
    }

    /**
     * 换成新的数据列表
     */
    public void setModels(List<T> models) {
        datas = models == null ? new ArrayList<T>() : models;
        notifyDataSetChanged();
    }

    public void setData(List<T> models) {
        setModels(models);
    }

    /**
     * 追加数据
     */
    public void addData(List<T> models) {
        if (models != null) {
            // A null argument adds nothing but still triggers notifyDataSetChanged.
            datas.addAll(models);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void setOnGetViewListener(OnGetViewListener listener) {
        onGetViewListener = listener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Without a listener this returns convertView as is, which is null when the list has no
        // view to recycle.
        return onGetViewListener == null ? convertView : onGetViewListener.onGetView(position, convertView, parent);
    }
}
