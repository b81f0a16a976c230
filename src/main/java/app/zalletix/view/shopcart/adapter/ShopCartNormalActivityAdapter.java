/*
 * Shows each activity group of a cart as a row holding its own nested goods list. The adapter
 * passes itself as the callback of every nested goods adapter and forwards deletions, activity
 * navigation, checks, quantity changes and promotion dialogs to the outer callback. For checks and
 * quantity changes it passes on the cart stored by setNewData. It drops goOrderSuccess and
 * clearExceptionGoods. Rows read edit status, delivery type and region code from the temp bean, so
 * setNewData must run before binding.
 */
package app.zalletix.view.shopcart.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.shopcart.ShopCartActivityBean;
import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;
import app.zalletix.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.view.shopcart.IShopCartCallBack;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

public class ShopCartNormalActivityAdapter extends BaseQuickAdapter<ShopCartActivityBean, BaseViewHolder> implements IShopCartCallBack {

    /**
     * Outer receiver of forwarded events; null until setNewData, which is why each forward checks
     * it.
     */
    private IShopCartCallBack mCallBack;
    private ShopCartBean mShopCartBean;
    /**
     * Read at bind time and again inside click handlers, so clicks use whatever values the object
     * holds then.
     */
    private ShopCartTempBean mTempBean;


    public ShopCartNormalActivityAdapter() {
        super(R.layout.item_shop_cart_normal_activity, new ArrayList<>());


    }

    /**
     * Fields are assigned before the inherited setNewData refreshes the list, because convert
     * reads mTempBean while binding.
     */
    public void setNewData(@Nullable ShopCartBean item, ShopCartTempBean tempBean, IShopCartCallBack iShopCartCallBack) {
        this.mCallBack = iShopCartCallBack;
        this.mTempBean = tempBean;
        this.mShopCartBean = item;
        setNewData(mShopCartBean.getCartActivityItemList());
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartActivityBean item) {
        RecyclerView recyclerview = helper.getView(R.id.recycler_view);
        // A fresh nested adapter is built on every bind, so a reused row never keeps the previous
        // group's goods or listeners.
        final ShopCartNormalGoodsAdapter goodsAdapter = new ShopCartNormalGoodsAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(goodsAdapter);

        goodsAdapter.setNewData(item, this, mTempBean.isEditStatus(), mTempBean.getDeliveryTypeId(), mTempBean.getRegionCode());
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String goodsId = goodsAdapter.getItem(position).getLocalItemId();
                // delivery type 2 maps to stock type 1, type 4 to 2, anything else to 0
                int itemType;
                if (2 == mTempBean.getDeliveryTypeId())
                    itemType = 1;
                else {
                    itemType = (4 == mTempBean.getDeliveryTypeId() ? 2 : 0);
                }

                // Opens goods detail with the local item id, the store id from Constants.cust, the
                // mapped type as a string such as "1", and the region code passed through
                // filterNull.
                UIHelper.startGoodsDetailForNextDayServices(mContext, goodsId, Constants.cust.getStoreId(),
                        String.valueOf(itemType), StringUtils.filterNull(mTempBean.getRegionCode()));
            }
        });

        goodsAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Deletion is requested only for a non-empty cart id with a callback set;
                // returning true marks the long press as handled.
                String cartId = goodsAdapter.getItem(position).getItemCartId();

                if (!StringUtils.isEmpty(cartId) && mCallBack != null)
                    mCallBack.delGoods(cartId);

                return true;
            }
        });

    }


    @Override
    public void delGoods(String goodsId) {
        if (mCallBack != null)
            mCallBack.delGoods(goodsId);
    }

    @Override
    public void goOrderSuccess(ShopCartBean shopCartBean) {

    }

    @Override
    public void clearExceptionGoods(ShopCartBean shopCartBean) {


    }

    @Override
    public void goActivity(String cartActivityItemType, String cartActivityItemTypeId) {
        if (mCallBack != null)
            mCallBack.goActivity(cartActivityItemType, cartActivityItemTypeId);
    }

    /**
     * The argument is ignored; the cart stored by setNewData is sent instead.
     */
    @Override
    public void onCheckGoods(ShopCartBean shopCartBean, ShopCartGoodsBean itemBean) {
        if (mCallBack != null)
            mCallBack.onCheckGoods(mShopCartBean, itemBean);
    }

    /**
     * As with checks, the stored cart replaces the passed one.
     */
    @Override
    public void changeCartNum(ShopCartGoodsBean itemBean, String num, ShopCartBean shopCartBean) {
        if (mCallBack != null)
            mCallBack.changeCartNum(itemBean, num, mShopCartBean);
    }

    @Override
    public void showPromotionDialog(ShopCartGoodsBean itemBean) {
        if (mCallBack != null)
            mCallBack.showPromotionDialog(itemBean);
    }
}
