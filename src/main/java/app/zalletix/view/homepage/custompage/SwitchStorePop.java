/*
 * Presents a full-screen popup that lists stores and reports the one the user taps. The
 * constructor builds the window, the list adapter and a header view once. show fills the header
 * with the first service store and the tips text. It then marks each store by whether the given
 * location falls inside its delivery areas, orders the list so those stores come first, and opens
 * the window below the anchor. Tapping a row passes that store to the listener and closes the
 * window; destroy releases the bound view.
 */
package app.zalletix.view.homepage.custompage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.javabean.homepage.SwitchStoreBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.utils.LocationContain;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 点击切换门店弹窗   （切换门店，后台接口）
 */

public class SwitchStorePop extends PopupWindow {
    private Context mContext;

    // 默认保留2位小数
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * 选择门店监听器
     */
    public interface ISelectStoreListener {
        /**
         * Receives the store from the tapped row; it is not called when no listener is set or when
         * the row yields no store.
         */
        void result(SwitchStoreBean store);
    }

    private ISelectStoreListener mListener;
    private StoreAdapter storeAdapter;
    @Bind(R.id.store_rv)
    RecyclerView storeRv;
    private View headerView;

    public SwitchStorePop(Context context, ISelectStoreListener listener) {
        this.mContext = context;
        this.mListener = listener;
        View popView = LayoutInflater.from(context).inflate(R.layout.popwin_switch_store, null);
        // Binding has to come before storeRv is used below, because storeRv is null until then.
        ButterKnife.bind(this, popView);
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        // Clicks that reach the content root rather than being taken by a child view close the
        // popup.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        storeAdapter = new StoreAdapter(R.layout.item_switch_store);
        // The list's parent is passed only for layout parameters; the header is attached through
        // the adapter, so it scrolls as the first list row.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_switch_store_currentstore, (ViewGroup) storeRv.getParent(), false);
        storeAdapter.addHeaderView(headerView);
        storeRv.setAdapter(storeAdapter);
        storeRv.setLayoutManager(new LinearLayoutManager(mContext));
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null store skips the listener, but the popup still closes.
                SwitchStoreBean store = (SwitchStoreBean) adapter.getItem(position);
                if (mListener != null && store != null) {
                    mListener.result(store);
                }
                dismiss();
            }
        });

    }

    /**
     * 反绑定
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }


    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height is set to the space below the anchor. For example, a 1920 px
        // screen with the anchor's visible bottom at 300 px gives 1620 px. Older versions keep
        // MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * @param anchor       对应的view
     * @param storeBean    门店列表bean
     * @param longitude    定位经度
     * @param latitude     定位纬度
     */
    public void show(View anchor, SwitchStoreListBean storeBean, String longitude, String latitude) {
        // With no stores the popup is not shown at all, even if a service store is available.
        if (storeBean == null || storeBean.getStoreList() == null || storeBean.getStoreList().size() == 0) {
            return;
        }
        if (storeBean.getServiceStoreList()!=null&&storeBean.getServiceStoreList().size()!=0){
            headerView.setVisibility(View.VISIBLE);
            // Only the first service store is shown in the header.
            SwitchStoreBean switchStoreBean = storeBean.getServiceStoreList().get(0);
            ImageView picIv = (ImageView) headerView.findViewById(R.id.pic_iv);
            WelreVioImageLoader.getInstance().loadImage(switchStoreBean.getPicUrl(), R.drawable.ic_img_default, picIv);
            ((TextView) headerView.findViewById(R.id.name_tv)).setText(switchStoreBean.getStoreName());
            TextView distanceTv = (TextView) headerView.findViewById(R.id.distance_tv);
            // An empty distance hides the text with INVISIBLE, so the header keeps its space,
            // while list rows use GONE instead.
            if (StringUtils.isEmpty(switchStoreBean.getDistance())) {
                distanceTv.setVisibility(View.INVISIBLE);
            }else {
                distanceTv.setVisibility(View.VISIBLE);
                distanceTv.setText("距您"+formatDistance(switchStoreBean.getDistance()));
            }

            LinearLayout labelLlyt = (LinearLayout) headerView.findViewById(R.id.label_llyt);
            showLabel(labelLlyt, switchStoreBean.getStoreLabelList());
        }else {
            headerView.setVisibility(View.GONE);
        }

        ((TextView) headerView.findViewById(R.id.tips_tv)).setText(storeBean.getEnableSwitchStoreTips());

        if (storeAdapter != null) {
            ArrayList<SwitchStoreBean> data = storeBean.getStoreList();
            // Delivery areas are matched only when both coordinates are non-empty; otherwise the
            // rows keep their server order and whatever isInDeliveryArea values they already hold.
            if (!StringUtils.isEmpty(latitude) && !StringUtils.isEmpty(longitude)) {
                // 配送区域 匹配
                sortStoreList(data, longitude, latitude);
            }

            // setNewData receives the same list object, which sortStoreList has reordered in
            // place.
            storeAdapter.setNewData(data);
        }


        showAsDropDown(anchor);
    }

    private void showLabel(LinearLayout labelLlyt, ArrayList<SwitchStoreBean.LabelBean> labelList) {
        // Label views are cleared first because the container is reused across rows and across
        // repeated show calls.
        labelLlyt.removeAllViews();
        if (labelList != null && labelList.size() != 0) {
            // One dp in pixels; labels get a 5 dp left margin and 2 dp side padding.
            int shapeMargin = DimensUtil.dpToPixels(mContext, 1);

            // One LayoutParams instance is shared by every label in this container.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5 * shapeMargin, 0, 0, 0);
            for (SwitchStoreBean.LabelBean labelBean : labelList) {
                TextView textView = new TextView(mContext);
                ShapeUtil.getInstance().setMainColorFull(textView, 2);
                textView.setText(labelBean.getLabelName());
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(12);
                textView.setPadding(2 * shapeMargin, 0, 2 * shapeMargin, 0);
                textView.setLayoutParams(params);

                labelLlyt.addView(textView);
            }
        }
    }

    /*
     * 1.整理列表数据 用于标记哪些门店可配送,将超出配送范围的添加列表尾部
     */
    private void sortStoreList(ArrayList<SwitchStoreBean> storeList, String longitude, String latitude) {

        // Lists of fewer than two stores are left untouched, flags included.
        if (storeList != null && storeList.size() >= 2) {


            // LatLng takes latitude first, so the order is reversed relative to this method's
            // parameters.
            LatLng point = new LatLng(BaseParser.parseDouble(latitude), BaseParser.parseDouble(longitude));

            for (SwitchStoreBean storeBean : storeList) {
                // Each flag is reset before the test, so a store that was in range on an earlier
                // call does not stay marked.
                storeBean.setIsInDeliveryArea(0);
                ArrayList<SpeedinessBean.CityDelivery> cityList = storeBean.getCityDeliveryList();
                boolean result = LocationContain.setPoints(point, cityList);
                if (result) {
                    // 在区域范围内
                    storeBean.setIsInDeliveryArea(1);
                }

            }

            // 倒序排列
            Collections.sort(storeList, new Comparator<SwitchStoreBean>() {
                @Override
                public int compare(SwitchStoreBean o1, SwitchStoreBean o2) {
                    // Sorting by flag in descending order puts in-range stores (1) ahead of the
                    // others (0). Collections.sort is stable, so the order within each group is
                    // kept; for example, A0, B1, C0, D1 becomes B1, D1, A0, C0.
                    return o2.getIsInDeliveryArea() - o1.getIsInDeliveryArea();
                }
            });
        }
    }

    private String formatDistance(String distance) {
        String result;
        double d = BaseParser.parseDouble(distance);
        // Values above 1000 are shown in kilometres, so "1500" becomes 1.50千米, while exactly 1000
        // stays as 1000.00米.
        if (d > 1000) {
            result = df.format(d / 1000f) + "千米";
        } else {
            result = df.format(d) + "米";
        }
        return result;
    }


    private class StoreAdapter extends BaseQuickAdapter<SwitchStoreBean, BaseViewHolder> {

        public StoreAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SwitchStoreBean item) {

            ImageView picIv = helper.getView(R.id.pic_iv);
            WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_img_default, picIv);
            helper.setText(R.id.name_tv, item.getStoreName());
            if (StringUtils.isEmpty(item.getDistance())) {
                // setGone(id, false) removes the view from the layout, so a row without a distance
                // collapses that line.
                helper.setGone(R.id.distance_tv, false);
            } else {
                helper.setGone(R.id.distance_tv, true);
                helper.setText(R.id.distance_tv, "距您"+SwitchStorePop.this.formatDistance(item.getDistance()));
            }

            LinearLayout labelLlyt = helper.getView(R.id.label_llyt);
            showLabel(labelLlyt, item.getStoreLabelList());
            // 隐藏最后一条的 divideV
            if (helper.getAdapterPosition() == getItemCount() - 1) {
                helper.setGone(R.id.divide_v, false);
            } else {
                helper.setGone(R.id.divide_v, true);
            }

        }
    }
}
