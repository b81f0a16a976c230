/*
 * Drives the left column of first-level category names on a ListView: the inner adapter highlights
 * the selected row, and a tap or setReset updates that selection and reports the position to a
 * LeftItemListener. The listener must be set through setLeftItemListener before the first tap or
 * reset, since both call it directly.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

public class GoodsLeftIndicator {
    private Context context;
    private LeftItemListener listener;
    private final LeftAdapter adapter;
    private ListView listView;

    public GoodsLeftIndicator(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
        adapter = new LeftAdapter();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(itemClickListener);
    }


    public void setData(List<GoodsClassBean.FirstLevelList> leftTitle) {
        adapter.setData(leftTitle);
    }

    public LeftAdapter getAdapter() {
        return adapter;
    }

    /**
     * Selects the first row, reports 0 to the listener and scrolls the list back to the top; the
     * row refresh comes from setSelectedItem.
     */
    public void setReset() {
        adapter.setSelectedItem(0);
        listener.onLeftItemClick(0);
        listView.setSelection(0);
    }

    public class LeftAdapter extends U1CityAdapter {
        private LayoutInflater inflater;
        /**
         * Starts at 0, so the first row is highlighted before any tap.
         */
        private int selectedItem;

        public LeftAdapter() {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        /**
         * Refreshes all rows so the old highlight is cleared and the new one drawn.
         */
        public void setSelectedItem(int selectedItem) {
            this.selectedItem = selectedItem;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GoodsClassBean.FirstLevelList model = (GoodsClassBean.FirstLevelList) getItem(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_goods_left, null);
            }

            TextView leftTitleTv = ViewHolder.get(convertView, R.id.item_goods_left_title_tv);
            View leftTitleLl = ViewHolder.get(convertView, R.id.item_goods_left_title_ll);
            leftTitleTv.setTag(position);
            StringUtils.setText(leftTitleTv, model.getFirstLevelName());

            // The selected row gets white text on a colored fill from ShapeUtil; every other row
            // is reset to dark text and the plain background, which also clears a highlight left
            // on a recycled view.
            if (selectedItem == position) {
                leftTitleTv.setTextColor(setColors(R.color.white));
                ShapeUtil.getInstance().setLightViewColorFull(leftTitleLl, Color.parseColor("#f25d56"),100);
            } else {
                leftTitleTv.setTextColor(setColors(R.color.dark_text_color));
                leftTitleLl.setBackgroundColor(setColors(R.color.background_color));
            }
            return convertView;
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            adapter.setSelectedItem(position);
            listener.onLeftItemClick(position);
        }
    };

    /**
     * Resolves a color resource id to its color value through the context's resources.
     */
    private int setColors(int resColor) {
        return context.getResources().getColor(resColor);
    }

    public void setLeftItemListener(LeftItemListener listener) {
        this.listener = listener;
    }

    public interface LeftItemListener {
        void onLeftItemClick(int position);
    }
}
