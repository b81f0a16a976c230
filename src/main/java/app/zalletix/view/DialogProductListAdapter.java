/*
 * Renders each goods entry of a list dialog as a row showing the picture, title, SKU, quantity,
 * and either a price or a tip line. Rows are read through getModels() of the base adapter.
 * showType picks the variant: DIALOGTYPE_PAY shows the price, and any other value shows the tip
 * instead.
 */
package app.zalletix.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DialogProductListAdapter extends U1CityAdapter<AvailableGoodsBean> implements View.OnClickListener{

    /**
     * 支付商品列表
     */
    public static final int DIALOGTYPE_PAY = 0;
    /**
     * 购物车商品列表
     */
    public static final int DIALOGTYPE_SHOPPING_CART = 1;

    private int showType;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Formats with two fixed decimals: a member price of 12.5 renders as ¥12.50.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private List<AvailableGoodsBean> goodsBeanList = new ArrayList<>();


    public DialogProductListAdapter(Context context, List<AvailableGoodsBean> goodsBeanList, int showType) {
        mContext = context;
        this.showType = showType;
        mInflater = LayoutInflater.from(mContext);
        this.goodsBeanList = goodsBeanList;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final AvailableGoodsBean goodsBean = getModels().get(position);
        // A recycled row is reused as given, and only a null view is inflated, with no parent.
        // Every field is set again below, so values from a previous row do not carry over.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_dialog_product_list, null);
        }

        TextView titleTv = (TextView) view.findViewById(R.id.product_title_tv);
        TextView tipTv = (TextView) view.findViewById(R.id.product_tip_tv);
        TextView priceTv = (TextView) view.findViewById(R.id.product_price_tv);
        TextView skuTv = (TextView) view.findViewById(R.id.product_sku_tv);
        TextView numberTv = (TextView) view.findViewById(R.id.product_number_tv);
        ImageView goodsIv = (ImageView) view.findViewById(R.id.item_goods_iv);

        StringUtils.setText(titleTv, goodsBean.getTitle());
        StringUtils.setText(priceTv, "¥" + df.format(goodsBean.getMemberPrice()));
        StringUtils.setText(skuTv, goodsBean.getProductSKU());
        // The quantity shows as "x" plus the number, so 3 gives x3.
        StringUtils.setText(numberTv, "x" + goodsBean.getNum());
        WelreVioImageLoader.getInstance().loadImage(goodsBean.getPicUrl(),
                R.drawable.list_loading_goods2, goodsIv);

        // Only DIALOGTYPE_PAY hides the tip and shows the price; DIALOGTYPE_SHOPPING_CART and any
        // other value do the reverse. Both visibilities are set on each call because rows are
        // recycled.
        if (showType == DIALOGTYPE_PAY) {
            tipTv.setVisibility(View.GONE);
            priceTv.setVisibility(View.VISIBLE);
        } else {
            tipTv.setVisibility(View.VISIBLE);
            priceTv.setVisibility(View.GONE);
        }


        return view;
    }

    @Override
    public void onClick(View v) {

    }



}
