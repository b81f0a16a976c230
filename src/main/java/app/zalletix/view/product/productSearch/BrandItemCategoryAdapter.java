/*
 * Feeds an ExpandableListView from a list of goods types. Each type is a group row that shows its
 * name and an up or down arrow, and its sub types are child rows that show their names. All row
 * contents come from the names that getGroup and getChild return.
 */
package app.zalletix.view.product.productSearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.customView.expandtabview.GoodsTypeModel;

import java.util.ArrayList;
import java.util.List;

public class BrandItemCategoryAdapter extends BaseExpandableListAdapter{

    private Context mContext;
    /**
     * A null list gives zero groups.
     */
    private List<GoodsTypeModel> lst = null;

    public BrandItemCategoryAdapter(Context mContext, List<GoodsTypeModel> lst) {
        super();
        this.mContext = mContext;
        this.lst = lst;
    }

    @Override
    public int getGroupCount() {
        return lst == null ? 0 : lst.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null type or a null sub-type list counts as zero children.
        GoodsTypeModel info = lst.get(groupPosition);
        int i = 0;
        if (info != null) {
            ArrayList<GoodsTypeModel.SubGoodsTypeModel> childs = info.getSubGoodsTypes();
            if (childs != null) {
                i = childs.size();
            }
        }
        return i;
    }

    @Override
    public Object getGroup(int groupPosition) {
        GoodsTypeModel info = lst.get(groupPosition);
        // Returns the type's name instead of the model, so getGroupView shows it through toString.
        return info == null ? null : info.getName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        GoodsTypeModel info = lst.get(groupPosition);
        GoodsTypeModel.SubGoodsTypeModel model=info.getSubGoodsTypes().get(childPosition);
        return model.getName();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: groups are numbered by index, and children by index within
        // their group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Each call inflates a new row; convertView is not reused.
        RelativeLayout glayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_brand_category_parent, null);
        int count = getChildrenCount(groupPosition);

        ImageView iv = (ImageView) glayout.findViewById(R.id.ic_parent_go);
        // Only groups with children show an arrow, pointing up while expanded. setImageResource(0)
        // clears the image for groups with no children.
        if(count>0){
            if (isExpanded) {//如果expand打开
                iv.setImageResource(R.drawable.ic_arrow_up);
            } else {
                iv.setImageResource(R.drawable.ic_arrow_down);
            }
        }else{
            iv.setImageResource(0);
        }
        TextView tv = (TextView) glayout.findViewById(R.id.tv_parent_name);
        tv.setText(getGroup(groupPosition).toString());
        return glayout;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RelativeLayout clayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_brand_category_child, null);
        TextView tv = (TextView) clayout.findViewById(R.id.tv_child_name);
        tv.setText(getChild(groupPosition, childPosition).toString());
        View view=clayout.findViewById(R.id.line);
        return clayout;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
