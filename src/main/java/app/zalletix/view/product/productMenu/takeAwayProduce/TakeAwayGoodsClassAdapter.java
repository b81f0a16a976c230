/*
 * Drives an ExpandableListView of goods categories: each first-level entry is a group row and its
 * second-level entries are child rows, and the adapter is also the list's group and child click
 * listener. The selection pair groupSelected and childSelected is shared by the row builders and
 * the click handlers. Clicks change the pair, call OnClassSelectedListener so the host can load
 * goods for the chosen level or show its third level, and then redraw the rows. Groups get
 * children only when some loaded first-level entry reports isShowThree; otherwise each group has
 * zero children and selecting it loads first-level goods directly.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

import java.util.ArrayList;
import java.util.List;

public class TakeAwayGoodsClassAdapter extends BaseExpandableListAdapter implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    private Context context;

    /**
     * Index of the selected child within groupSelected, where -1 means no child is selected;
     * setGroupSelected and onChildClick set it to -1 when the group changes.
     */
    private int childSelected = 0;
    private int groupSelected = 0;

    private List<GoodsClassBean.FirstLevelList> firstLevelLists = new ArrayList<>();
    /**
     * Set to true by setData as soon as one entry reports isShowThree, and nothing in this class
     * sets it back to false. While it is false, getChildrenCount returns 0 for every group.
     */
    private boolean isHasThirdLevel = false;

    public TakeAwayGoodsClassAdapter(Context context) {
        this.context = context;
    }

    private OnClassSelectedListener onClassSelectedListener;

    public void setOnClassSelectedListener(OnClassSelectedListener onClassSelectedListener) {
        this.onClassSelectedListener = onClassSelectedListener;
    }


    /**
     * With isClear false the new first-level entries are appended after the ones already held. A
     * null groupModels leaves the list unchanged, but the rows are still refreshed.
     */
    public void setData(GoodsClassBean groupModels, boolean isClear) {
        if (groupModels != null) {
            if (isClear) {
                firstLevelLists.clear();
            }
            firstLevelLists.addAll(groupModels.getFirstLevelList());
            // The scan covers the whole held list, including entries kept from earlier calls, and
            // stops at the first entry that needs a third level.
            for (GoodsClassBean.FirstLevelList firstLevelList : firstLevelLists) {
                if (firstLevelList.isShowThree()) {
                    //只要没有三级分类，就不需要显示
                    isHasThirdLevel = true;
                    break;
                }
            }
        }

        // Calls the adapter's own onGroupExpanded hook, which this class does not override; it
        // does not expand any group on screen.
        onGroupExpanded(0);
        this.notifyDataSetChanged();
    }

    public boolean isHasThirdLevel() {
        return isHasThirdLevel;
    }

    @Override
    public int getGroupCount() {
        return firstLevelLists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // When no entry needs a third level, every group reports zero children, even if its
        // second-level list has entries.
        return isHasThirdLevel ? firstLevelLists.get(groupPosition).getChildrenCount() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firstLevelLists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads the second-level list directly and does not check isHasThirdLevel, so it is only
        // safe for positions that getChildrenCount allows.
        return firstLevelLists.get(groupPosition).getSecondLevelList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The string id is parsed as a long, so an id that is not a number throws
        // NumberFormatException; hasStableIds relies on these parsed ids.
        return Long.parseLong(firstLevelLists.get(groupPosition).getFirstLevelId());
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return Long.parseLong(firstLevelLists.get(groupPosition).getSecondLevelList().get(childPosition).getSecondLevelId());
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Recycled rows are reused, so every branch below sets the visibility of all three layouts
        // to clear whatever state the previous row left behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_take_away_goods_class, null);
        }

        GoodsClassBean.FirstLevelList firstLevel = (GoodsClassBean.FirstLevelList) getGroup(groupPosition);
        RelativeLayout unSelectedFirstClassRl = ViewHolder.get(convertView, R.id.take_away_goods_first_class_rl);

        RelativeLayout selectedFirstClassOnlyRl = ViewHolder.get(convertView, R.id.take_away_goods_selected_only_first_class_rl);
        RelativeLayout selectedFirstClassRl = ViewHolder.get(convertView, R.id.take_away_goods_selected_first_class_rl);

        // A selected group uses one of two layouts: one for a group with children, and one for a
        // group without children that carries a coloured mark.
        if (groupPosition == groupSelected) {
            unSelectedFirstClassRl.setVisibility(View.GONE);
            if (getChildrenCount(groupPosition) > 0) {
                selectedFirstClassRl.setVisibility(View.VISIBLE);
                selectedFirstClassOnlyRl.setVisibility(View.GONE);

                TextView nameTv = ViewHolder.get(convertView, R.id.take_away_goods_selected_first_class_name_tv);
                StringUtils.setText(nameTv, firstLevel.getFirstLevelName());

                View borderView = ViewHolder.get(convertView, R.id.take_away_goods_selected_border_view);
                // The border is 2 px while the first child is selected and 1 px otherwise,
                // including when childSelected is -1 right after a group change.
                if (childSelected == 0) {
                    borderView.getLayoutParams().height = 2;
                } else {
                    borderView.getLayoutParams().height = 1;
                }

            } else {
                selectedFirstClassRl.setVisibility(View.GONE);
                selectedFirstClassOnlyRl.setVisibility(View.VISIBLE);
                TextView nameTv = ViewHolder.get(convertView, R.id.take_away_goods_selected_only_first_class_name_tv);
                StringUtils.setText(nameTv, firstLevel.getFirstLevelName());
                View markView = ViewHolder.get(convertView, R.id.take_away_goods_selected_only_first_class_mark_view);
                ShapeUtil.getInstance().setMainColorFull(markView);
            }

        } else {
            unSelectedFirstClassRl.setVisibility(View.VISIBLE);
            selectedFirstClassRl.setVisibility(View.GONE);
            selectedFirstClassOnlyRl.setVisibility(View.GONE);

            TextView nameTv = ViewHolder.get(convertView, R.id.take_away_goods_first_class_name_tv);
            StringUtils.setText(nameTv, firstLevel.getFirstLevelName());
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_take_away_goods_second_class, null);

        }

        GoodsClassBean.SecondLevelList secondLevel = (GoodsClassBean.SecondLevelList) getChild(groupPosition, childPosition);

        RelativeLayout unSelectedSecondClassRl = ViewHolder.get(convertView, R.id.take_away_goods_second_class_rl);
        RelativeLayout selectedSecondClassRl = ViewHolder.get(convertView, R.id.take_away_goods_selected_second_class_rl);

        // Only one child is drawn as selected, and only in the selected group.
        if (groupPosition == groupSelected && childPosition == childSelected) {
            selectedSecondClassRl.setVisibility(View.VISIBLE);
            unSelectedSecondClassRl.setVisibility(View.GONE);

            TextView nameTv = ViewHolder.get(convertView, R.id.take_away_goods_selected_second_class_name_tv);
            StringUtils.setText(nameTv, secondLevel.getSecondLevelName());

            View borderView = ViewHolder.get(convertView, R.id.take_away_goods_selected_second_border_view);
            // The last child of the group has no bottom border.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                borderView.setVisibility(View.GONE);
            } else {
                borderView.setVisibility(View.VISIBLE);
            }

            View markView = ViewHolder.get(convertView, R.id.take_away_goods_selected_second_class_mark_view);
            ShapeUtil.getInstance().setMainColorFull(markView);


        } else {
            unSelectedSecondClassRl.setVisibility(View.VISIBLE);
            selectedSecondClassRl.setVisibility(View.GONE);

            TextView nameTv = ViewHolder.get(convertView, R.id.take_away_goods_second_class_name_tv);
            StringUtils.setText(nameTv, secondLevel.getSecondLevelName());

            View borderView = ViewHolder.get(convertView, R.id.take_away_goods_second_border_view);
            // The unselected row directly above the selected child gets a full-width border, so
            // with childSelected 3 child 2 spans the full width. The other rows get a 50 dp
            // border, except the last row, which has none. This check uses the child position
            // only, so it matches that position in any group.
            if (childSelected != -1 && childPosition == childSelected - 1) {
                borderView.setVisibility(View.VISIBLE);
                borderView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (childPosition == getChildrenCount(groupPosition) - 1) {
                borderView.setVisibility(View.GONE);
            } else {
                borderView.setVisibility(View.VISIBLE);
                borderView.getLayoutParams().width = DimensUtil.dpToPixels(context, 50);
            }

        }

        return convertView;
    }


    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int thisGroupSelected, long l) {
        // For an expanded group, returning true consumes the click, so the list does not collapse
        // it. For a collapsed group, the group is selected and false lets the list expand it.
        boolean isExpanded = expandableListView.isGroupExpanded(thisGroupSelected);
        Debug.d("GoodsScreenAdapter", "onGroupClick=" + thisGroupSelected + ";=" + isExpanded);
        if (isExpanded) {
            return true;
        } else {
            setGroupSelected(thisGroupSelected, isExpanded);
        }
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int thisGroupSelected, int thisChildSelected, long l) {

        Debug.d("GoodsScreenAdapter", "onChildClick=" + thisGroupSelected + ";=" + thisChildSelected + ";is=" + isChildSelectable(thisGroupSelected, thisChildSelected));

        // Setting childSelected to -1 on a group change keeps setChildSelected's equality check
        // from skipping the click. For example, with child 2 of group 0 selected, a click on child
        // 2 of group 1 would otherwise compare 2 with 2 and do nothing.
        if (thisGroupSelected != groupSelected) {
            this.groupSelected = thisGroupSelected;
            childSelected = -1;
        }
        setChildSelected(thisChildSelected);

        return false;
    }

    /**
     * Selects a group and tells the listener what to load. A group with no children loads
     * first-level goods. A group with children that is not yet expanded selects its first child,
     * but only when a listener is set. When isExpand is true, the child selection is only cleared.
     */
    public void setGroupSelected(int thisGroupSelected, boolean isExpand) {
        this.groupSelected = thisGroupSelected;
        int childCount = getChildrenCount(thisGroupSelected);
        GoodsClassBean.FirstLevelList firstLevelGroup = (GoodsClassBean.FirstLevelList) getGroup(thisGroupSelected);
        String firstLevelId = firstLevelGroup.getFirstLevelId();
        // The reset to -1 makes the later setChildSelected(0) take effect even when child 0 was
        // selected before.
        childSelected = -1;
        if (childCount == 0) {
            if (onClassSelectedListener != null) {
                onClassSelectedListener.onLoadFirstClassGoods(firstLevelGroup, firstLevelId);
            }
        } else {
            if (!isExpand) {
                //加载第一个
                if (onClassSelectedListener != null) {
                    GoodsClassBean.SecondLevelList secondLevelGroup = firstLevelGroup.getSecondLevelList().get(0);

                    if (secondLevelGroup != null) {
                        setChildSelected(0);
                    }

                }

            }
        }
    }

    /**
     * Does nothing when the index is already selected. Otherwise it uses the child of
     * groupSelected to report the second-level goods load and then the third-level list, in that
     * order, and redraws the rows even when no listener is set.
     */
    public void setChildSelected(int thisChildSelected) {
        if (childSelected != thisChildSelected) {
            this.childSelected = thisChildSelected;
            GoodsClassBean.FirstLevelList firstLevelGroup = (GoodsClassBean.FirstLevelList) getGroup(groupSelected);
            String firstLevelId = firstLevelGroup.getFirstLevelId();
            GoodsClassBean.SecondLevelList secondLevelGroup = firstLevelGroup.getSecondLevelList().get(thisChildSelected);
            if (onClassSelectedListener != null && secondLevelGroup != null) {
                String secondLevelId = secondLevelGroup.getSecondLevelId();
                onClassSelectedListener.onLoadSecondClassGoods(firstLevelId, secondLevelId);
                onClassSelectedListener.showThirdClass(firstLevelId, secondLevelId, secondLevelGroup.getThirdLevelList());
            }
            this.notifyDataSetChanged();
        }

    }

    /**
     * Implemented by the host screen, which receives the ids of the chosen category so it can load
     * goods or show the third-level list.
     */
    public interface OnClassSelectedListener {
        void onLoadFirstClassGoods(GoodsClassBean.FirstLevelList firstLevelGroup, String firstLevelId);

        void onLoadSecondClassGoods(String firstLevelId, String secondLevelId);

        void showThirdClass(String firstLevelId, String secondLevelId, List<GoodsClassBean.ThirdLevelList> thirdLevelGroups);
    }
}
