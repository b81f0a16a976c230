/*
 * Flattens a tree of ExpandableMenu nodes into mShowExpandableMenus and serves RecyclerView from
 * that flat list. View types, holder creation and binding are handed to the subclass, one node at
 * a time. The list is empty until notifyUpdateMenu is called. It must be called again after any
 * node's expanded state or children change, since nothing else rebuilds it.
 */
package com.sylarix.androidframe.customView;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形菜单的 RecyclerView 适配器：按顺序显示各节点，展开的节点后面紧跟它的子节点
 */
public abstract class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ExpandableMenu> mShowExpandableMenus = new ArrayList<>();

    /**
     * The top-level menus; may be null for none.
     */
    public abstract List<ExpandableMenu> onCreateExpandableMenu();

    public abstract int getMenuViewType(ExpandableMenu menu);

    public abstract RecyclerView.ViewHolder onCreateMenuView(ViewGroup parent, int type);

    public abstract void onBindMenuData(RecyclerView.ViewHolder holder, ExpandableMenu menu);

    /**
     * The rows now shown, in order.
     */
    public List<ExpandableMenu> getmShowExpandableMenus() {
        return mShowExpandableMenus;
    }

    /**
     * Reads the menus again and redraws the list.
     */
    public void notifyUpdateMenu() {
        mShowExpandableMenus.clear();
        addVisible(onCreateExpandableMenu());
        notifyDataSetChanged();
    }

    /**
     * This is a pre-order walk: each node is added, then its children only if it is expanded. For
     * top level A (expanded, with children A1 and A2) and B, the rows are A, A1, A2, B; a
     * collapsed A gives A, B. Null lists add nothing.
     */
    private void addVisible(List<ExpandableMenu> menus) {
        if (menus == null) {
            return;
        }
        for (ExpandableMenu menu : menus) {
            mShowExpandableMenus.add(menu);
            if (menu.isExpanded()) {
                addVisible(menu.getChildren());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getMenuViewType(mShowExpandableMenus.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateMenuView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindMenuData(holder, mShowExpandableMenus.get(position));
    }

    @Override
    public int getItemCount() {
        return mShowExpandableMenus.size();
    }
}
