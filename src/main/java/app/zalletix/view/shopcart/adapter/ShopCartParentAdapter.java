/*
 * Top-level cart list adapter that maps each row's view type to one of two layouts and holder
 * classes, then hands binding over to the holder. Every bound row receives the same shared temp
 * bean and callback, so changeTempBean refreshes all rows with the new shared state.
 */
package app.zalletix.view.shopcart.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.model.javabean.shopcart.ShopCartBaseBean;
import app.zalletix.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.view.shopcart.IShopCartCallBack;
import app.zalletix.view.shopcart.viewholder.ExceptionGoodsHolder;
import app.zalletix.view.shopcart.viewholder.NormalGoodsHolder;
import app.zalletix.view.shopcart.viewholder.ShopCartViewHolder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopCartParentAdapter<L extends ShopCartBaseBean> extends BaseMultiItemQuickAdapter<L, ShopCartViewHolder> {
    private IShopCartCallBack mCallBack;
    private ShopCartTempBean mTempBean;

    public ShopCartParentAdapter(IShopCartCallBack iShopCartCallBack) {
        super(new ArrayList<>());
        mCallBack = iShopCartCallBack;

        // Types 0–3 and 11 share the normal layout and holder, and types 4 and 5 use the exception
        // layout; a type not registered here has no layout.
        addItemType(0, R.layout.item_shop_cart_normal);
        addItemType(1, R.layout.item_shop_cart_normal);
        addItemType(2, R.layout.item_shop_cart_normal);
        addItemType(3, R.layout.item_shop_cart_normal);

        addItemType(4, R.layout.item_shop_cart_exception);
        addItemType(5, R.layout.item_shop_cart_exception);
        addItemType(11, R.layout.item_shop_cart_normal);
    }


    /**
     * Stores the temp bean before replacing the list, so the first binds after the new data
     * already see it.
     */
    public void setNewData(@Nullable List<L> data, ShopCartTempBean tempBean) {
        mTempBean = tempBean;
        setNewData(data);
    }


    /**
     * Calls a full notifyDataSetChanged because every visible holder reads mTempBean.
     */
    public void changeTempBean(ShopCartTempBean tempBean) {
        mTempBean = tempBean;
        notifyDataSetChanged();
    }

    @Override
    protected ShopCartViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        ShopCartViewHolder holder;
        // The holder class is chosen by layout id rather than view type, so all types mapped to
        // one layout share its holder class.
        switch (layoutResId) {
            case R.layout.item_shop_cart_exception:
                holder = new ExceptionGoodsHolder(getItemView(layoutResId, parent));
                break;
            case R.layout.item_shop_cart_normal:
                holder = new NormalGoodsHolder(getItemView(layoutResId, parent));
                break;
            default:
                // Layouts not handled above use the library's holder creation.
                holder = createBaseViewHolder(getItemView(layoutResId, parent));
                break;
        }
        return holder;
    }

    @Override
    protected void convert(ShopCartViewHolder helper, L item) {
        // Every registered type takes the same path; the default branch leaves holders of any
        // other type unbound.
        switch (helper.getItemViewType()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 11:
                helper.setData(item, mTempBean, mCallBack);
                break;
            default:
                break;
        }
    }
}
