/*
 * Builds a full-screen drop-down with a first list and an optional second list side by side, each
 * half the display height, above an area that closes the window when tapped. Subclasses supply the
 * row text and, after setSecondMenuEnable(true), the second-level items for a first item. Tapping
 * a first item either shows its second list or, when it has none, chooses it at once. Choosing
 * puts the text on the tab button, dismisses the window and calls refresh. Both adapters are inner
 * classes, so their selection state and the window's secondMenuEnable flag feed row rendering
 * directly.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandTabView 的下拉菜单：一级列表，可选二级列表（由 getSecondMenuItems 提供）。
 * 选中末级项后把它的文字显示在标签上、收起菜单并调用 refresh
 */
public abstract class DefaultExpandPopWindow extends PopupWindow {

    private final Activity activity;
    private final ToggleButton tab;
    private final LinearLayout content;
    private final ListView secondList;
    private final MenuAdapter firstMenuAdapter = new MenuAdapter(true);
    private final MenuAdapter secondMenuAdapter = new MenuAdapter(false);
    /**
     * False by default, so getSecondMenuItems is not consulted and the second list stays hidden
     * until setSecondMenuEnable(true) is called.
     */
    private boolean secondMenuEnable;

    public DefaultExpandPopWindow(Activity activity, ToggleButton tab) {
        super(activity);
        this.activity = activity;
        this.tab = tab;
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Clicks on the content outside the lists, the area below them, close the window.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout lists = new LinearLayout(activity);
        lists.setBackgroundColor(Color.WHITE);
        ListView firstList = list(firstMenuAdapter);
        secondList = list(secondMenuAdapter);
        secondList.setVisibility(View.GONE);
        // Both lists get a fixed height of half the display and equal weight. The second list is
        // GONE until it has items, so until then the first list takes the whole width.
        int maxHeight = DimensUtil.getDisplayHeight(activity) / 2;
        lists.addView(firstList, new LinearLayout.LayoutParams(0, maxHeight, 1));
        lists.addView(secondList, new LinearLayout.LayoutParams(0, maxHeight, 1));
        content.addView(lists);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable, together with a background drawable, let the back key
        // and touches outside the window dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        firstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onFirstItemClick(position);
            }
        });
        secondList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A second-level tap always completes the choice: it marks the row, records the
                // tap and sends the row's text to the tab.
                secondMenuAdapter.setSelectedId(position);
                secondMenuAdapter.setIsItemOnClick(true);
                choose(onGetSecondMenuItemText(position));
            }
        });
    }

    public abstract String onGetFirstMenuItemText(int position);

    /**
     * Called after a choice; the page reloads with the new selection.
     */
    public abstract void refresh();

    /**
     * Text of row position of the second menu; only needed when it is enabled.
     */
    public String onGetSecondMenuItemText(int position) {
        // The default text is String.valueOf of the item, so a null item shows as "null".
        return String.valueOf(secondMenuAdapter.getItem(position));
    }

    /**
     * The second-level items under firstItem; null or empty means firstItem is chosen directly.
     */
    public List getSecondMenuItems(Object firstItem) {
        // Because the default returns null, every first item is chosen directly unless a subclass
        // overrides this.
        return null;
    }

    public MenuAdapter getFirstMenuAdapter() {
        return firstMenuAdapter;
    }

    public MenuAdapter getSecondMenuAdapter() {
        return secondMenuAdapter;
    }

    public void setSecondMenuEnable(boolean enable) {
        secondMenuEnable = enable;
    }

    /**
     * Colour of the area below the lists.
     */
    public void setContentBackgroundColor(int color) {
        content.setBackgroundColor(color);
    }

    /**
     * Fills the first menu and selects the item whose text is selectName (the first item when
     * none matches). The tab shows selectName, or the selected item's text when selectName is
     * empty.
     */
    public void setFirstMenuItems(List<?> items, String selectName) {
        firstMenuAdapter.setItems(items);
        // Defaults to row 0. With an empty list, 0 is still stored as selected, and
        // getSelectedItem then returns null.
        int selected = 0;
        for (int i = 0; i < firstMenuAdapter.getCount(); i++) {
            if (selectName != null && selectName.equals(onGetFirstMenuItemText(i))) {
                selected = i;
                break;
            }
        }
        firstMenuAdapter.setSelectedId(selected);
        // An empty selectName falls back to the selected row's text. An empty list leaves the tab
        // text unchanged.
        if (selectName != null && !selectName.isEmpty()) {
            setTabText(selectName);
        } else if (firstMenuAdapter.getCount() > 0) {
            setTabText(onGetFirstMenuItemText(selected));
        }
        // Updates the second list for the selected first item without choosing anything, so
        // refresh is not called here.
        showSecondItems(selected);
    }

    private void onFirstItemClick(int position) {
        firstMenuAdapter.setSelectedId(position);
        firstMenuAdapter.setIsItemOnClick(true);
        // Clearing the second selection keeps a row chosen under an earlier first item from
        // staying highlighted.
        secondMenuAdapter.setSelectedId(-1);
        // Example: a first item whose getSecondMenuItems returns an empty list hides the second
        // list and is chosen immediately.
        if (!showSecondItems(position)) {
            choose(onGetFirstMenuItemText(position));
        }
    }

    /**
     * Shows the second menu for first item position; false when it has none.
     */
    private boolean showSecondItems(int position) {
        // The bounds check keeps getItem from throwing when setFirstMenuItems received an empty
        // list and selected row 0.
        List<?> items = secondMenuEnable && position < firstMenuAdapter.getCount()
                ? getSecondMenuItems(firstMenuAdapter.getItem(position)) : null;
        boolean has = items != null && !items.isEmpty();
        // A missing or empty list clears the adapter, so rows left over from another first item
        // are not shown.
        secondMenuAdapter.setItems(has ? items : null);
        secondList.setVisibility(has ? View.VISIBLE : View.GONE);
        return has;
    }

    private void choose(String text) {
        setTabText(text);
        // The tab text is set before dismiss; when the window was added through ExpandTabView,
        // dismiss also unchecks the tab. refresh runs last, once the window is closed.
        dismiss();
        refresh();
    }

    private void setTabText(String text) {
        // Setting the on, off and current text keeps the label the same whether the toggle is
        // checked or not.
        tab.setTextOn(text);
        tab.setTextOff(text);
        tab.setText(text);
    }

    private ListView list(BaseAdapter adapter) {
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Items of one menu list and which of them is selected.
     */
    public class MenuAdapter extends BaseAdapter {
        /**
         * Decides which text method renders rows and whether setSelection also updates the second
         * list.
         */
        private final boolean first;
        private final List<Object> items = new ArrayList<>();
        /**
         * A row index, not an item id; getItemId likewise returns the position.
         */
        private int selectedId = -1;
        /**
         * Set true by taps in this window and never reset here; callers clear it.
         */
        private boolean isItemOnClick;

        MenuAdapter(boolean first) {
            this.first = first;
        }

        void setItems(List<?> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        /**
         * Index of the selected row; -1 for none.
         */
        public int getSelectedId() {
            return selectedId;
        }

        public void setSelectedId(int selectedId) {
            this.selectedId = selectedId;
            notifyDataSetChanged();
        }

        /**
         * Selects row position, as a tap does, but without closing the menu or refreshing.
         */
        public void setSelection(int position) {
            // Out-of-range positions are ignored without any effect.
            if (position >= 0 && position < items.size()) {
                setSelectedId(position);
                if (first) {
                    showSecondItems(position);
                }
            }
        }

        /**
         * The selected item; null when none is selected.
         */
        public Object getSelectedItem() {
            return selectedId >= 0 && selectedId < items.size() ? items.get(selectedId) : null;
        }

        /**
         * Whether the user has tapped a row since this was last set false.
         */
        public boolean getIsItemOnClick() {
            return isItemOnClick;
        }

        public void setIsItemOnClick(boolean isItemOnClick) {
            this.isItemOnClick = isItemOnClick;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only when it is a TextView, which every row this adapter
            // creates is.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = DimensUtil.dpToPixels(parent.getContext(), 12);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(14);
            view.setText(first ? onGetFirstMenuItemText(position) : onGetSecondMenuItemText(position));
            view.setTextColor(position == selectedId ? Color.RED : Color.DKGRAY);
            // The grey background marks the selected first-level row only while a second menu is
            // enabled, tying it to the list beside it.
            view.setBackgroundColor(position == selectedId && first && secondMenuEnable ? Color.rgb(0xF5, 0xF5, 0xF5) : Color.WHITE);
            return view;
        }
    }
}
