/*
 * Bottom sheet that shows the goods matched by a barcode in a two-column grid and reports the
 * goods item whose child view was tapped. The list comes from the constructor and can be replaced
 * with setNewData; the owner registers a CallBack through the chainable setCallBack, and every
 * child click dismisses the sheet whether or not a callback is set.
 */
package app.zalletix.view.customer.scanbuy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.scan.GoodsItem;
import app.zalletix.utils.GridDividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * desc   : 扫码条形码商品列表弹窗
 */
public class ScanGoodsListDialog extends BottomSheetDialog {

    Context mContext;
    //商品列表
    RecyclerView mGoodsRv;
    //关闭弹窗
    ImageView mCloseIv;
    //商品列表适配器
    GoodsListAdapter mAdapter;
    CallBack mCallBack;

    /**
     * setContentView must run before initView, because initView finds its views by id in this
     * layout.
     */
    public ScanGoodsListDialog(@NonNull Context context, List<GoodsItem> data) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_goods_list_by_barcode);
        initView(data);
    }

    public ScanGoodsListDialog setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
        return this;
    }

    /**
     * Replaces the adapter's whole list; the dialog keeps no copy of the goods.
     */
    public void setNewData(@Nullable List<GoodsItem> data) {
        mAdapter.setNewData(data);
    }

    private void initView(List<GoodsItem> data) {
        mGoodsRv = (RecyclerView) findViewById(R.id.recycler_view);
        mGoodsRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mGoodsRv.addItemDecoration(new GridDividerItemDecoration(mContext, 1, R.color.line_DDDDDD));
        mAdapter = new GoodsListAdapter(R.layout.item_goods_list, data);
        mGoodsRv.setAdapter(mAdapter);
        mCloseIv = (ImageView) findViewById(R.id.close_iv);

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScanGoodsListDialog.this.dismiss();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mCallBack != null) {
                    // The item is looked up in the adapter's current data, so a list swapped in
                    // through setNewData is what gets reported.
                    GoodsItem item = (GoodsItem) adapter.getData().get(position);
                    mCallBack.onGoodsListItemChildClick(view, item);
                }
                // Dismissal comes after the callback, so the callback runs while the sheet is
                // still showing.
                dismiss();
            }
        });
    }


    public interface CallBack {
        //弹窗商品列表子项点击
        void onGoodsListItemChildClick(View view, GoodsItem goodsItem);
    }
}
