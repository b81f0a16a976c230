/*
 * Lists a cart item's gifts in a RecyclerView. Each setNewData call installs a new vertical
 * LinearLayoutManager and a new ShopCartGiftAdapter, then fills the adapter with the gifts and
 * count. Tapping a gift opens its goods detail page. That call passes the gift's local item id,
 * the store id from Constants.cust, a stock type derived from the delivery type id, and the
 * filtered region code.
 */
package app.zalletix.view.shopcart.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.shopcart.ShopCartGiftBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

public class ShopCartGiftLayout extends RecyclerView {

    /**
     * Kept for building the layout manager and for starting the detail page from the click
     * listener.
     */
    private Context mContext;

    public ShopCartGiftLayout(Context context) {
        super(context);
        init(context);
    }

    public ShopCartGiftLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopCartGiftLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    /**
     * Replaces the layout manager and adapter on every call. The click listener captures
     * deliveryTypeId and regionCode, so a later call is needed to change them.
     */
    public void setNewData(@Nullable List<ShopCartGiftBean> data, final int deliveryTypeId, final String regionCode, int count) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        setLayoutManager(linearLayoutManager);
        ShopCartGiftAdapter adapter = new ShopCartGiftAdapter();
        setAdapter(adapter);
        adapter.setNewData(data, count);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCartGiftBean giftBean = (ShopCartGiftBean) adapter.getItem(position);
                String localItemId = giftBean.getLocalItemId();
                int stockType;
                // Maps the delivery type to a stock type: 2 gives 1, 4 gives 2, and any other
                // value gives 0. For example, deliveryTypeId 4 is sent as "2".
                if (2 == deliveryTypeId) {
                    stockType = 1;
                } else if (4 == deliveryTypeId) {
                    stockType = 2;
                } else {
                    stockType = 0;
                }
                // The store id is read from Constants.cust at tap time, not when the data is set.
                UIHelper.startGoodsDetailForNextDayServices(mContext, localItemId, Constants.cust.getStoreId(), String.valueOf(stockType), StringUtils.filterNull(regionCode));
            }
        });
    }
}
