/*
 * Shows suppliers in a grid inside a fragment. Each constructor stores the fragment and GridView,
 * plus an optional fixed logo size or empty view, then creates the adapter and binds it to the
 * grid. The callback parses a JSON result into a GoodsSupplierBean and swaps the adapter's
 * contents for its supplier list. Each cell shows a supplier's name and logo, except the cell at
 * position 15, which shows a "more" icon and opens the full supplier list; other cells open that
 * supplier's zone for the current store.
 */
package app.zalletix.view.productList.supplier;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsSupplierBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

/**
 * 分类供应商
 */
public class GoodsClassSupplierView {
    private static final String TAG = "GoodsClassSupplierView";
    private GridView supplierGv;
    // Created before the constructor body runs, so the fragment is not yet set here
    private StandardCallback callback = new StandardCallback(this.context, false, false) {
        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            GoodsSupplierBean bean = JsonAnalysis.getInstance()
                    .fromJson(baseAnalysis.getResult(), GoodsSupplierBean.class);
            List<GoodsSupplierBean.GoodsSubSupplier> supplierList = bean.getSupplierList();
            // Clearing first makes each result replace the grid's items instead of appending to
            // them; the clear is skipped when the adapter already holds nothing.
            if (GoodsClassSupplierView.this.adapter.getCount() > 0) {
                GoodsClassSupplierView.this.adapter.clear();
            }
            GoodsClassSupplierView.this.adapter.addData(supplierList);
        }

        @Override
        public void onError(int i) {
        }
    };
    private Fragment context;
    private SupplierAdapter adapter;
    private View emptyView;
    /**
     * -1 keeps the logo size from the item layout; the constructor taking an int sets one pixel
     * value used for both logo width and height.
     */
    private int columnWidth = -1;

    public GoodsClassSupplierView(Fragment context, GridView supplierGv) {
        this.context = context;
        this.supplierGv = supplierGv;
        init();

    }
    public GoodsClassSupplierView(Fragment context, GridView supplierGv,int columnWidth) {
        this.context = context;
        this.supplierGv = supplierGv;
        this.columnWidth=columnWidth;
        init();

    }

    public GoodsClassSupplierView(Fragment context, GridView supplierView, View emptyView) {
        this.emptyView = emptyView;
        this.supplierGv = supplierView;
        // With an empty view attached, the grid shows that view instead of cells while the adapter
        // has no items.
        this.supplierGv.setEmptyView(emptyView);
        this.context = context;
        init();
    }

    private void init() {
        initCurrentLv();
    }

    /**
     * 初始化当前适配器
     */
    private void initCurrentLv() {
        // Must run after the fragment is stored, because the adapter constructor calls
        // getActivity() on it; every constructor assigns the fragment before calling init().
        adapter = new SupplierAdapter();
        supplierGv.setAdapter(adapter);
    }

    public void setSupplierRecyclerView() {

    }


    /**
     * 供应商适配器
     */
    private class SupplierAdapter extends U1CityAdapter {
        public SupplierAdapter(){
            super(GoodsClassSupplierView.this.context.getActivity());
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent){
            // Assumes every item added through addData is a GoodsSubSupplier, as the callback
            // supplies.
            final GoodsSupplierBean.GoodsSubSupplier bean = (GoodsSupplierBean.GoodsSubSupplier) getItem(position);
            if (convertView==null){
                // A recycled view keeps its previous cell's image, text and listener, so each of
                // these is set again below on every bind.
                convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_supplier,null);
            }
            View evtLl = ViewHolder.get(convertView, R.id.item_goods_sub_evt_ll);
            ImageView logoIv= (ImageView) ViewHolder.get(convertView,R.id.item_goods_sub_logo_iv);
            TextView nameTv= (TextView) ViewHolder.get(convertView,R.id.item_goods_sub_name_tv);
            StringUtils.setText(nameTv,bean.getSupplierName());
            //加载外形
            ShapeUtil.getInstance().setViewColorStroke(logoIv);
            // For example, a columnWidth of 200 makes the logo 200 by 200.
            if (columnWidth != -1) {
                ViewGroup.LayoutParams ivLp = logoIv.getLayoutParams();
                ivLp.height = columnWidth;
                ivLp.width = columnWidth;
                logoIv.setLayoutParams(ivLp);
            }
            // Position 15, the sixteenth cell, drops its supplier's logo and name and shows the
            // "more" drawable; all other positions load the supplier's logo.
            if(position==15){
                logoIv.setImageResource(R.drawable.goods_ic_more);
                StringUtils.setText(nameTv,"");
            }else{
                // Requests the logo through a URL handled for size 400 and shows the loading
                // drawable until it arrives.
                WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(GoodsClassSupplierView.this.context.getActivity(), bean.getSupplierLogo(), 400), R.drawable.list_loading_goods2, logoIv);
            }
            // The listener is replaced on each bind so the captured position and bean match the
            // item the recycled view now shows.
            evtLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(position==15){
                        Intent intent =new Intent(GoodsClassSupplierView.this.context.getActivity(),AllSupplierActivity.class);
                        GoodsClassSupplierView.this.context.startActivity(intent);
                    }else{
                        UIHelper.startSupplierZone(GoodsClassSupplierView.this.context.getActivity(),bean.getSupplierId(), Constants.cust.getStoreId());
                    }

                }
            });
            return convertView;
        }
    }


}
