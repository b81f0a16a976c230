/*
 * Flattens sections into list positions: each section takes one header row followed by
 * getCountForSection item rows. The final getCount, getItem, getItemId and getView map a flat
 * position to a section and an index through getSectionForPosition and
 * getPositionInSectionForPosition, where index -1 marks the header. Both lookups walk the sections
 * from the first one on every call. datas is a separate raw list that addData and clear fill for
 * subclasses.
 */
package com.sylarix.module.pinnedheaderlistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表的适配器：每组先是组头，后是组内各项。子类按组提供数量和视图。
 * 另持有一份原始数据(addData/clear)，供子类整理分组。
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    protected Context context;
    protected final List<Object> datas = new ArrayList<>();

    public SectionedBaseAdapter() {
    }

    public SectionedBaseAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<?> list) {
        // Notifying lets the list, and a PinnedHeaderListView's observer, rebuild from the new
        // data.
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // The +1 is the section's header row; sections of 2 and 3 items give 3 + 4 = 7 rows.
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        // Header rows have no item, so they return null.
        return inSection < 0 ? null : getItem(section, inSection);
    }

    @Override
    public final long getItemId(int position) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        // A header row's id is its section number.
        return inSection < 0 ? section : getItemId(section, inSection);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        return inSection < 0 ? getSectionHeaderView(section, convertView, parent)
                : getItemView(section, inSection, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make ListView recycle header views only for headers and item views only
        // for items.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) < 0;
    }

    public int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                return i;
            }
            start = end;
        }
        // A position past the end maps to the last section, or to -1 when there are no sections.
        return getSectionCount() - 1;
    }

    /**
     * 在组内的位置，组头为 -1。
     */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                // With sections of 2 and 3 items, position 4 skips section 0 (rows 0-2, so start
                // becomes 3), falls in section 1 (end 7), and gives 4 - 3 - 1 = 0, the first item;
                // position 3 gives -1, the header.
                return position - start - 1;
            }
            start = end;
        }
        // A position past the end reads as a header, so isSectionHeader is true there.
        return -1;
    }
}
