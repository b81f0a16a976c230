/*
 * Shows brands in a grid inside a side drawer and pages through them locally. setData keeps the
 * full list in totalList when it holds more than 20 brands and shows only the first 20 through
 * dataList. The scroll listener then appends the next slice each time the last cell becomes
 * visible. Taps on a cell toggle that brand. The reset button clears the checks, and the "all" row
 * clears them and then calls the host's rightEnter, while the OK button calls rightEnter alone.
 * totalList, dataList, pageSize, maxPage and isAllSelect are shared by setData, the adapter, the
 * scroll listener and the click handlers.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.safe.WeakHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级页品牌抽屉
 *
 */
@Deprecated
public class GoodsSecondDrawerLayoutView {
    private static final String TAG = "GoodsSecondDrawerLayoutView";
    private Context context;
    private AllBrandGoods allBrandGoods;

    private GridView brandGv;
    /**
     * Final because initView and every getView call inflate through it; it is built from the same
     * context the adapter uses for colours.
     */
    private final LayoutInflater inflaters;
    private SpinnerAdapter adapter;
    /**
     * Starts true; setReset always sets it back to true, and selecting a cell sets it false.
     */
    private boolean isAllSelect = true;

    /**
     * 总页码
     */
    private int maxPage ;

    /**
     * 每次取20条。
     */
    private int pageSize = 20;

    /**
     *
     * 所有按类查的品牌
     */
    private List<GoodsAllBrandBean> totalList;
    /**
     * 截取后的数据。默认 每页20条
     */
    private List<GoodsAllBrandBean> dataList;

    /**
     * The drawer content is inflated and added to layoutLlModules at once, so the adapter exists
     * before any setData call.
     */
    public GoodsSecondDrawerLayoutView(Context context,RelativeLayout layoutLlModules,AllBrandGoods allBrandGoods) {
        this.context = context;
        this.allBrandGoods = allBrandGoods;
        totalList = new ArrayList();
        dataList = new ArrayList<>();
        inflaters = LayoutInflater.from(this.context);
        initView(layoutLlModules);
    }
    private void initView(RelativeLayout layoutLlModules) {
        // Inflated with a null parent and then added to layoutLlModules below, so layout params
        // come from addView, not from the XML root.
        View headerView = inflaters.inflate(R.layout.goods_gridview_drawerlayout, null);
        View activity_goods_second_right_all_rl = headerView.findViewById(R.id.activity_goods_second_right_all_rl);
        // The "all" row and both buttons share ChildCheckBoxClick, which tells them apart by view
        // id.
        activity_goods_second_right_all_rl.setOnClickListener(ChildCheckBoxClick);

        Button goods_second_reset_bt = (Button) headerView.findViewById(R.id.goods_second_reset_bt);
        goods_second_reset_bt.setOnClickListener(ChildCheckBoxClick);

        Button goods_second_ok_bt = (Button) headerView.findViewById(R.id.goods_second_ok_bt);
        goods_second_ok_bt.setOnClickListener(ChildCheckBoxClick);

        brandGv = (GridView) headerView.findViewById(R.id.activity_goods_second_right_gv);
        brandGv.setOnScrollListener(new LvListener());
        adapter  = new SpinnerAdapter();
        brandGv.setAdapter(adapter);
        layoutLlModules.addView(headerView);
    }

    /**
     * A null list is ignored and leaves the current grid as it was.
     */
    public void setData(List<GoodsAllBrandBean> modelList) {
        if(modelList != null) {
            if(totalList.size() > 0){
                totalList.clear();
            }
            if(dataList.size() > 0){
                dataList.clear();
            }
            // With 20 or fewer brands totalList stays empty, so maxPage becomes 0 and the scroll
            // listener never loads more; with 45 brands totalList gets all 45 and dataList gets
            // indices 0 to 19.
            if (modelList.size() > 20) {
                totalList.addAll(modelList);
                dataList.addAll(modelList.subList(0, 20));
            } else {
                dataList.addAll(modelList);
            }
            //计算总页码
            pageSize = 20;
            // Counts only full pages: 45 brands give 45 / 20 = 2, and the 5 extra are handled by
            // the scroll listener's last-page check.
            maxPage = totalList.size() / pageSize;
            adapter.notifyDataSetChanged();
        }
    }

    public SpinnerAdapter getAdapter(){
        return adapter;
    }

    public class SpinnerAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Only the loaded slice in dataList counts, so the grid and every loop over adapter
            // items see just the pages loaded so far.
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GoodsAllBrandBean model = (GoodsAllBrandBean) getItem(position);
            if (convertView == null) {
                // A recycled cell is reused as is, and every branch below resets the text, image,
                // check mark and colours so no state is left from its last brand.
                convertView = inflaters.inflate(R.layout.item_goods_drawer_layout, null);
            }
            TextView tv = ViewHolder.get(convertView, R.id.item_goods_drawer_layout_tv);
            ImageView logoIv = ViewHolder.get(convertView, R.id.item_goods_drawer_layout_iv);
            ImageView checkBoxIv = ViewHolder.get(convertView, R.id.item_goods_drawer_layout_select_iv);
            WelreVioImageLoader
                    .getInstance()
                    .loadImage(model.getBrandLogo(), R.drawable.list_loading_goods2, logoIv);
            View layoutRl = ViewHolder.get(convertView, R.id.item_child_layout_rl);
            tv.setText(model.getBrandName());
            if (model.isChecked()) {
                checkBoxIv.setVisibility(View.VISIBLE);
                ShapeUtil.getInstance().setViewMainColorStroke(logoIv);
                tv.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                checkBoxIv.setVisibility(View.GONE);
                ShapeUtil.getInstance().setViewColorStroke(logoIv);
                tv.setTextColor(context.getResources().getColor(R.color.normal_text_color));
            }
            // The tag holds the brand bean itself, not a position, and selectChick reads it back
            // to toggle that bean.
            layoutRl.setTag(R.id.tag_position, model);
            layoutRl.setOnClickListener(ChildCheckBoxClick);
            return convertView;
        }
    }

    public class LvListener implements AbsListView.OnScrollListener {
        /**
         * Blocks further loads while a page message is pending, since onScroll fires many times as
         * the grid settles at the bottom.
         */
        boolean finishLoad = true;
        int currentPage;
        int nextPage;
        /**
         * The callback appends the slice carried in msg.obj, refreshes the grid and lets loading
         * resume; it does not check msg.what, so the 123 sent below is not read.
         */
        WeakHandler handle = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                List<GoodsAllBrandBean> list = (List<GoodsAllBrandBean>) msg.obj;
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
                finishLoad = true;
                return false;
            }
        });
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            //最后一项索引为 totalItemCount - 1
            if (brandGv.getLastVisiblePosition() + 1 == totalItemCount && totalItemCount > 0) {
                // Rounds up: with pageSize 20 and 20 cells this is page 1, so nextPage is 2; with
                // 40 cells it is page 2 and nextPage 3.
                currentPage = totalItemCount % pageSize == 0 ? (totalItemCount / pageSize) : ((totalItemCount / pageSize) + 1);//算出当前是第几页
                nextPage = currentPage + 1;

                //不足一页的数据
                int lastIndex = totalList.size() - (maxPage * pageSize);
                // For 45 brands lastIndex is 45 - 40 = 5 and lastPage is 3; for exactly 40 brands
                // lastIndex is 0 and lastPage stays 2, so loading stops after subList(20, 40).
                int lastPage = getLastPage(lastIndex);

                if (nextPage <= lastPage && finishLoad) {
                    finishLoad = false;
                    // For the short last page, pageSize shrinks to lastIndex, so 45 brands load
                    // subList(40, 45). The field keeps this value until setData resets it.
                    if (nextPage == lastPage && lastIndex > 0) {
                        pageSize = lastIndex;
                    }
                    // totalItemCount is the number already loaded, so it is the start index of the
                    // next slice in totalList.
                    List<GoodsAllBrandBean> list = getData(totalItemCount, pageSize);
                    handle.sendMessage(handle.obtainMessage(123, list));
                }
            }
        }

        public List<GoodsAllBrandBean> getData(int startPosition, int pageSize) {
            // Returns totalList itself when it is empty; otherwise it returns a subList view of
            // pageSize items, which needs startPosition + pageSize to be at most totalList.size().
            return totalList == null || totalList.size() == 0 ? totalList : totalList.subList(startPosition, startPosition + pageSize);
        }

        // 根据 最后一页 的数量 获取 总页数
        private int getLastPage(int lastIndex) {
            return lastIndex > 0 ? maxPage + 1 : maxPage;
        }
    }

    /**
     * 指定 位置 选中
     * @param view
     */
    private void selectChick(View view) {
        // Toggles the bean shared with dataList and totalList, so the check survives scrolling and
        // cell reuse.
        GoodsAllBrandBean model = (GoodsAllBrandBean) view.getTag(R.id.tag_position);
        model.toggle();
        int childrenCount = adapter.getCount();
        // Despite its name, this stays true only when no loaded item is checked after the toggle.
        boolean childrenAllIsChecked = true;
        for (int i = 0; i < childrenCount; i++) {
            GoodsAllBrandBean model2 = (GoodsAllBrandBean) adapter.getItem(i);
            if (model2.isChecked()) {
                childrenAllIsChecked = false;
            }
        }
        // Choosing any single brand first clears the all-select state.
        if (getAllSelect()) {
            setAllSelect(false);
        }
        // When the tap unchecked the last checked brand, setReset(false) sets isAllSelect back to
        // true without clearing anything.
        if (childrenAllIsChecked) {
            setReset(false);
        }

        adapter.notifyDataSetChanged();
    }

    View.OnClickListener ChildCheckBoxClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Clears every loaded check and then hands control to the host, so the host sees
                // no brand chosen.
                case R.id.activity_goods_second_right_all_rl:
                    setReset(true);
                    allBrandGoods.rightEnter();
                    break;
                case R.id.goods_second_reset_bt://重置
                    setReset(true);
                    break;
                case R.id.goods_second_ok_bt:
                    // Leaves the checks as they are and lets the host read them.
                    allBrandGoods.rightEnter();
                    break;
                case R.id.item_child_layout_rl:// 指定 位置 选中
                    selectChick(v);
                    break;
                default:
                    break;
            }
        }
    };

    public boolean getAllSelect() {
        return isAllSelect;
    }

    public void setAllSelect(boolean state) {
        isAllSelect = state;
    }

    /**
     * 全部 设置可选
     * @param isChild
     */
    public void setReset(boolean isChild) {
        // isChild only decides whether the checks are cleared; isAllSelect becomes true either
        // way, and only items already loaded into dataList are unchecked.
        isAllSelect = true;
        if (isChild) {
            // 全部
            int count = adapter.getCount();;
            for (int i = 0; i < count;i++) {
                GoodsAllBrandBean model = (GoodsAllBrandBean) adapter.getItem(i);
                model.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Implemented by the host screen; the "all" row and the OK button call rightEnter after
     * updating the selection.
     */
    public interface AllBrandGoods {
        void rightEnter();
    }
}
