package app.zalletix.view.shopcart.viewholder;

import android.view.View;

import app.zalletix.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.view.shopcart.IShopCartCallBack;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A cart group row, bound from its group of type L, the cart's shared edit state and the cart's
 * callback.
 */
public abstract class ShopCartViewHolder<L> extends BaseViewHolder {

    public ShopCartViewHolder(View view) {
        super(view);
    }

    public abstract void setData(L item, ShopCartTempBean tempBean, IShopCartCallBack callBack);
}
