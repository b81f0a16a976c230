/*
 * Compound view that shows a cart icon with an item count and opens the cart screen when tapped.
 * init inflates the layout, finds the icon and count views, and registers the view as its own
 * click listener. onClick either uses UIHelper's default cart navigation or, once setData has
 * stored a delivery type, starts ShopCartActivity with the business ID, store ID and a flag for
 * that type. setCarBtnOnClick swaps in a caller's handler, after which this navigation no longer
 * runs.
 */
package app.zalletix.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.modelWork.ShopCartViewNumModel;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.shopcart.ShopCartActivity;

/**
 * 公共的购物车类：
 * 1.带购物车数量
 * 2.带跳转购物车界面
 * <p/>
 * 通过setData()方法即可在另一个界面去展示购物车页面
 */
public class ShoppingCarView extends RelativeLayout implements View.OnClickListener {
    private String deliveryTypeId;
    /**
     * When no delivery type is set, onClick casts this to Activity, so that path needs the view to
     * be created with an Activity context.
     */
    private Context mContext;
    private TextView mCarNumTv;
    private ImageView mCarImg;
    private OnCarBtnClick listener;

    public ShoppingCarView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ShoppingCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ShoppingCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        //加载布局文件
        inflate(mContext, R.layout.view_shoppingcar, this);
        //获取数据设置
        mCarImg = (ImageView) this.findViewById(R.id.iv_shopping_cart);
        mCarNumTv = (TextView) this.findViewById(R.id.tv_cart_proCount);
        // Registers the class's own onClick for taps anywhere on the view, not only on the icon.
        setOnClickListener(this);
    }

    public void getShopingCar(Activity context) {
        // Hands the count view to the model, which fills in the current cart count.
        ShopCartViewNumModel.setShoppingCartNum(context, mCarNumTv);
    }

    public TextView getCarNumText() {
        return mCarNumTv;
    }

    public void setCarNumText(int integer) {
        // Converts the int to a string for UIHelper's formatting, e.g. 3 becomes "3".
        UIHelper.formatCartNum(mCarNumTv,integer +"");
    }

    public void setCarImgBackgroundResource(int id) {
        mCarImg.setBackgroundResource(id);
    }

    @Override
    public void onClick(View v) {
        // A null type, the state until setData is called, takes the default cart screen.
        if (deliveryTypeId==null) {
            UIHelper.startShoppingCart((Activity) mContext);
        } else {
            Intent intent = new Intent();
            intent.setClass(mContext,ShopCartActivity .class);
            Bundle bundle = new Bundle();
            bundle.putString("businessId", Constants.cust.getBusinessId());
            // Appending "" turns the store ID into a string whatever type it has.
            bundle.putString("storeId", SysHelper.getCurrentStoreId(mContext)+"");
            // "1" and any unlisted value add no flag, so the cart opens with only the two IDs.
            switch (deliveryTypeId){
                case "1":
                    break;
                case "2":
                    bundle.putBoolean("isFromFastSendPage", true);
                    break;
                case "3":
                    bundle.putBoolean("isFromArriveShopPage", true);
                    break;
                case "4":
                    bundle.putBoolean("isFromNextDayPage", true);
                    break;

            }
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }

    /**
     * deliveryTypeId:1=送货上门；2=快速送货；3=上门自提；4=次日达
     *
     * @param deliveryTypeId
     */
    public void setData(String deliveryTypeId) {
        // Only stored here; onClick reads it at tap time, so a later call changes where the next
        // tap goes.
        this.deliveryTypeId = deliveryTypeId;
    }
    public void setCarBtnOnClick(@NonNull OnCarBtnClick data){
        listener=data;
        // Replaces this view's own listener, so from now on taps call only the caller's handler.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCarBtnClick();
            }
        });
    }
    public interface OnCarBtnClick{
        public void onCarBtnClick();
    }
}
