/*
 * A vertical column holding level tabs, a sliding indicator and a ListView. Three fields drive it:
 * currentTab (the level shown), reachedTab (the deepest level open to clicks) and selectedItems
 * (the chosen row per level, -1 for none). The class never loads regions itself; it shows whatever
 * list setCities last received. So the OnItemClickListener must supply the next level after a
 * pick, and an OnTabSelectedListener must supply the list for a level the user returns to.
 * refreshTabs redraws the tabs and moves the indicator after every change to those fields.
 */
package com.sylarix.androidframe.customView.addressselector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 逐级选择地址：上方为 tabAmount 个级别标签，下方为当前级别的地区列表。
 * 选中一项后该级标签显示其名称并转到下一级（下一级的数据由 OnItemClickListener 通过
 * setCities 提供）；点已到达的标签可回到那一级
 */
public class AddressSelector extends LinearLayout {

    private static final String EMPTY_TEXT = "请选择";

    private final LinearLayout tabLayout;
    private final View indicator;
    private final ListView listView;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<CityInterface> cities = new ArrayList<>();
    /**
     * Fixed at 16 entries, which caps the tab count in setTabAmount.
     */
    private final int[] selectedItems = new int[16];
    private int currentTab;
    private int reachedTab;
    private int textEmptyColor = Color.DKGRAY;
    private int textSelectedColor = Color.RED;
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(context, 44)));
        indicator = new View(context);
        // The indicator starts in the default selected color. A later setTextSelectedColor does
        // not change it; only setLineColor does.
        indicator.setBackgroundColor(textSelectedColor);
        addView(indicator, new LayoutParams(0, DimensUtil.dpToPixels(context, 2)));
        listView = new ListView(context);
        listView.setAdapter(new CityAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCityClick(position);
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Builds the default three levels and sets the initial state.
        setTabAmount(3);
    }

    /**
     * Number of levels, 1 to 16; resets the selection.
     */
    public void setTabAmount(int amount) {
        tabLayout.removeAllViews();
        tabs.clear();
        // Clamps the count: 0 or less gives one tab, and more than 16 gives 16.
        for (int i = 0; i < Math.max(1, Math.min(amount, selectedItems.length)); i++) {
            final Tab tab = new Tab(getContext(), i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(tab);
                }
            });
            tabs.add(tab);
            tabLayout.addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentTab = 0;
        reachedTab = 0;
        // -1 marks a level with no chosen row, so no list entry is highlighted.
        Arrays.fill(selectedItems, -1);
        refreshTabs();
    }

    /**
     * The list of the level now shown.
     */
    public void setCities(List<? extends CityInterface> list) {
        cities.clear();
        if (list != null) {
            cities.addAll(list);
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        // Jumps back to the top of the list; the highlight for the current level still comes from
        // selectedItems.
        listView.setSelection(0);
    }

    public void setTextEmptyColor(int color) {
        textEmptyColor = color;
        refreshTabs();
    }

    public void setTextSelectedColor(int color) {
        textSelectedColor = color;
        refreshTabs();
    }

    public void setLineColor(int color) {
        indicator.setBackgroundColor(color);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    private void onCityClick(int position) {
        CityInterface city = cities.get(position);
        Tab tab = tabs.get(currentTab);
        tab.setText(city.getCityName());
        selectedItems[currentTab] = position;
        // Later levels are reset to the placeholder because their earlier choices no longer match
        // the new pick.
        for (int i = currentTab + 1; i < tabs.size(); i++) {
            tabs.get(i).setText(EMPTY_TEXT);
        }
        // The listener receives the level that was clicked, since currentTab may already have
        // moved on. At the last level currentTab stays put, so the pick remains highlighted there.
        int clicked = currentTab;
        if (currentTab + 1 < tabs.size()) {
            currentTab++;
            selectedItems[currentTab] = -1;
        }
        // reachedTab follows the pick, so it can also shrink. With levels 0 to 2 reached, going
        // back to tab 0 and picking again sets currentTab and reachedTab to 1, which hides tab 2.
        reachedTab = currentTab;
        refreshTabs();
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.itemClick(this, city, clicked, position);
        }
    }

    private void onTabClick(Tab tab) {
        // Tabs beyond the deepest reached level are hidden, and clicks on them are ignored.
        if (tab.getIndex() > reachedTab) {
            return;
        }
        // Chooses between onTabReselected and onTabSelected. The list itself is not replaced here,
        // only recolored for the level's saved row.
        boolean reselected = tab.getIndex() == currentTab;
        currentTab = tab.getIndex();
        refreshTabs();
        if (onTabSelectedListener != null) {
            if (reselected) {
                onTabSelectedListener.onTabReselected(this, tab);
            } else {
                onTabSelectedListener.onTabSelected(this, tab);
            }
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    private void refreshTabs() {
        for (Tab tab : tabs) {
            tab.setVisibility(tab.getIndex() <= reachedTab ? VISIBLE : GONE);
            tab.setTextColor(tab.getIndex() == currentTab ? textSelectedColor : textEmptyColor);
        }
        final Tab current = tabs.get(currentTab);
        // Posted so the indicator reads the tab's width and left edge only after layout; a tab
        // that has just become visible has no size before that.
        current.post(new Runnable() {
            @Override
            public void run() {
                LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
                lp.width = current.getWidth();
                lp.leftMargin = current.getLeft();
                indicator.setLayoutParams(lp);
            }
        });
    }

    /**
     * One level's label.
     */
    public static class Tab extends TextView {
        private final int index;

        Tab(Context context, int index) {
            super(context);
            this.index = index;
            setText(EMPTY_TEXT);
            setGravity(Gravity.CENTER);
            setTextSize(15);
            int padding = DimensUtil.dpToPixels(context, 12);
            setPadding(padding, 0, padding, 0);
        }

        public int getIndex() {
            return index;
        }
    }

    private class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when it is a TextView.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = DimensUtil.dpToPixels(parent.getContext(), 15);
            view.setPadding(padding, padding, padding, padding);
            view.setTextSize(14);
            view.setText(cities.get(position).getCityName());
            // Highlights the row saved for the level on screen; with -1, no row matches.
            view.setTextColor(position == selectedItems[currentTab] ? textSelectedColor : textEmptyColor);
            return view;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }
}
