/*
 * Shows suppliers in a grid. initView binds the views and attaches the adapter, then initData
 * requests the supplier list for the current customer, and the callback either fills the adapter
 * or shows the empty view. The callback reads mGridView, emptyView, adapter and mContext, so
 * initView has to run before initData. The adapter treats position 15 as a "more" tile that opens
 * the full supplier list instead of one supplier's zone.
 */
package app.zalletix.view.product.productMenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsSupplierBean;
import app.zalletix.view.productList.supplier.AllSupplierActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

public class GoodsSupplierFragment extends BaseFragment {
    @Bind(R.id.gv_goods_supplier)
    GridView    mGridView;
    @Bind(R.id.custom_empty_view)
    View emptyView;

    private Context           mContext;
    private SupplierAdapter   adapter;

    StandardCallback callback;

    /**
     * Builds the response handler; it casts mContext to Activity, so mContext must already be set
     * from the view's context in initView.
     */
    private StandardCallback newCallback() {
        return new StandardCallback((Activity) mContext) {

        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            stopLoading();
            // unbind in onDestroyView nulls mGridView, so a response that arrives after the view
            // is gone is dropped here.
            if (mGridView == null) {
                return;
            }
            GoodsSupplierBean supplierBean = JsonAnalysis
                    .getInstance().fromJson(baseAnalysis.getResult(), GoodsSupplierBean.class);
            List<GoodsSupplierBean.GoodsSubSupplier> supplierList = supplierBean.getSupplierList();
            // A non-empty list replaces the adapter contents and shows the grid; an empty list
            // hides the grid and shows the empty view instead. For example, 3 suppliers clear any
            // old rows, add 3 and make the grid visible.
            if (supplierList.size() > 0) {
                // Clearing first stops a repeated response from appending the same suppliers a
                // second time.
                if (adapter.getCount() > 0) {
                    adapter.clear();
                }
                adapter.addData(supplierList);
                emptyView.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                mGridView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onError(int errorEvent) {
            // On error only the loading indicator stops; the grid and empty view keep whatever
            // visibility they had.
            stopLoading();
        }
    };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, R.layout.fragment_goods_supplier, false, false);
    }

    @Override
    public void initView() {
        // Binding has to come before setAdapter, because this call is what fills mGridView.
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        adapter = new SupplierAdapter();
        mGridView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // A new callback is created on every initData call, before the request is sent.
        callback = newCallback();
        RequestApi.getInstance().getSupplierList(Constants.getCustomerId() + "", "0", callback);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, and the null check in onResult relies on that.
        ButterKnife.unbind(this);
    }


    private class SupplierAdapter extends U1CityAdapter {

        public SupplierAdapter() {
            super(mContext);
        }

        @Override
        public View getView(final int position,  View convertView, ViewGroup parent) {
            // Items are cast to GoodsSubSupplier, so the adapter may only hold that type, which is
            // what addData in the callback supplies.
            final GoodsSupplierBean.GoodsSubSupplier item = (GoodsSupplierBean.GoodsSubSupplier) getItem(position);
            if (convertView == null) {
                // A row is inflated only when there is no recycled view; ViewHolder.get then looks
                // up the children on whichever view is in use.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_supplier, null);
            }
            View evtLl = ViewHolder.get(convertView, R.id.item_goods_sub_evt_ll);
            ImageView logoIv = ViewHolder.get(convertView, R.id.item_goods_sub_logo_iv);
            TextView subNameTv = ViewHolder.get(convertView, R.id.item_goods_sub_name_tv);
            StringUtils.setText(subNameTv, item.getSupplierName());
            ShapeUtil.getInstance().setViewColorStroke(logoIv);

            // Position 15, the sixteenth tile, always shows the more icon with blank text,
            // whatever supplier sits there; it overwrites the name set above.
            if (position == 15) {
                logoIv.setImageResource(R.drawable.goods_ic_more);
                StringUtils.setText(subNameTv, "");
            } else {
                // Every other position loads the logo from a URL adjusted with the size 400, and
                // shows a loading placeholder until the image arrives.
                WelreVioImageLoader.getInstance().loadImage(
                        PictureSpaceCenter.getHandledUrl(mContext, item.getSupplierLogo(), 400),
                        R.drawable.list_loading_goods2, logoIv);
            }

            // The listener is set again on each getView call, so a recycled view always acts on
            // its current position and item.
            evtLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 15) {
                        Intent intent = new Intent(mContext, AllSupplierActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // Opens the supplier's zone using its id and the store id of the current
                        // customer.
                        UIHelper.startSupplierZone(mContext, item.getSupplierId(), Constants.cust.getStoreId());
                    }

                }
            });
            return convertView;
        }
    }
}
