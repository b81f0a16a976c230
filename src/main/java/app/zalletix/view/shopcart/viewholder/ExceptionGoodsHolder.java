/*
 * Shows a shop cart section of trade type 4 or 5 as a header, a nested goods list and a clear
 * button. The constructor gives the inner RecyclerView a LinearLayoutManager and a
 * ShopCartExceptionGoodsAdapter once. setData then refills that adapter with the goods of the
 * section's first activity group. It also sets the header and the clear-button label by trade
 * type, and forwards clear-button clicks to the callback with the bound bean.
 */
package app.zalletix.view.shopcart.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shopcart.ShopCartBean;
import app.zalletix.model.javabean.shopcart.ShopCartTempBean;
import app.zalletix.view.shopcart.IShopCartCallBack;
import app.zalletix.view.shopcart.adapter.ShopCartExceptionGoodsAdapter;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.U1CityOutdateUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ExceptionGoodsHolder extends ShopCartViewHolder<ShopCartBean> {
    private TextView mTitletv;
    private RecyclerView mCartItemRv;
    private TextView mClearGoodsTv;
    private ShopCartExceptionGoodsAdapter mAdapter;
    /**
     * Callback from the latest setData call; the click handler reads this field, not the
     * parameter, when it fires.
     */
    private IShopCartCallBack mCallBack;

    public ExceptionGoodsHolder(View itemView) {
        super(itemView);
        mCartItemRv = (RecyclerView) itemView.findViewById(R.id.cart_item_rv);
        mTitletv = (TextView) itemView.findViewById(R.id.cart_item_ex_head_tv);
        mClearGoodsTv = (TextView) itemView.findViewById(R.id.clear_goods_tv);
        //配置购物车列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        mCartItemRv.setLayoutManager(layoutManager);
        //创建并设置Adapter
        mAdapter = new ShopCartExceptionGoodsAdapter();
        mCartItemRv.setAdapter(mAdapter);
    }

    @Override
    public void setData(ShopCartBean item, ShopCartTempBean tempBean, final IShopCartCallBack shopCartCallBack) {
        this.mCallBack = shopCartCallBack;

        // Only trade types 4 and 5 are handled; for any other type setData only stores the
        // callback and leaves the views as they were.
        boolean isException = false;
        if (item.getCartItemTradeType() == 4
                || item.getCartItemTradeType() == 5) {
            isException = true;
        }
        if (isException) {
            // Only the first activity group is shown; a null or empty group list, or an empty item
            // list in group 0, binds a new empty list instead.
            if (ListUtils.isEmpty(item.getCartActivityItemList()) || ListUtils.isEmpty(item.getCartActivityItemList().get(0).getCartItemList())) {
                mAdapter.setNewData(new ArrayList<>());
            } else {
                mAdapter.setNewData(item.getCartActivityItemList().get(0).getCartItemList());
            }

            if (!StringUtils.isEmpty(item.getCartItemTradeTypeTitle())) {
                // Type 5 shows the title as a span colored with main_color through getColoredText,
                // with the label 清空. Type 4 shows the plain title with the label 清空失效商品.
                if (item.getCartItemTradeType() == 5) {
                    String filterAboutText = item.getCartItemTradeTypeTitle();
                    SpannableStringBuilder coloredText = SpannableStringUtil.getColoredText(filterAboutText, U1CityOutdateUtils.getColor(R.color.main_color), 7);
                    mTitletv.setText(coloredText);
                    mClearGoodsTv.setText("清空");
                } else if (item.getCartItemTradeType() == 4) {
                    mTitletv.setText(item.getCartItemTradeTypeTitle());
                    mClearGoodsTv.setText("清空失效商品");
                }
            } else {
                // With no title, both the header and the clear-button text are blanked, but the
                // click subscription below is still made.
                mTitletv.setText("");
                mClearGoodsTv.setText("");
            }

            // throttleFirst lets only the first click in any one-second window through, so a quick
            // double tap calls clearExceptionGoods once, with the item bound in this call.
            RxView.clicks(mClearGoodsTv)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (mCallBack != null) mCallBack.clearExceptionGoods(item);
                        }
                    });
        }

    }
}
