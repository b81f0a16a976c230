/*
 * Fills one row of the bargain store list from a StoreBean: name, address, phone, distance and a
 * recommended badge. The row at adapter position 0 gets accent-coloured divider lines and
 * different distance and phone icons. Other rows use the shared border colour. Taps on the phone
 * number go to the adapter's child-click listener instead of the row's item click.
 */
package app.zalletix.view.bargain.product;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.StoreBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

public class BarginStoreListAdatper extends BaseQuickAdapter<StoreBean, BaseViewHolder> {

    /**
     * Kept for reading the border colour resource used on rows after the first.
     */
    private Context mContext;

    public BarginStoreListAdatper(Context context) {
        super(R.layout.item_bargin_dialog_store);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreBean item) {
        TextView tvShopName = helper.getView(R.id.tv_shop_name);
        TextView tvShopAddress = helper.getView(R.id.tv_shop_address);
        TextView tvShopTel = helper.getView(R.id.tv_shop_tel);
        TextView tvDistance = helper.getView(R.id.tv_shop_distance);
        StringUtils.setText(tvShopName, item.getStoreName());
        StringUtils.setText(tvShopAddress, item.getAddress());
        StringUtils.setText(tvShopTel, item.getTelephone());
        //是否推荐 1是
        helper.getView(R.id.tv_jian).setVisibility(BaseParser.parseInt(item.getIsRecomm())==1?View.VISIBLE:View.GONE);
        // Row 0 gets #F86A5C on both divider lines, and every other row gets inner_border_color.
        // Because rows are recycled, each branch sets the colour explicitly rather than relying on
        // the previous state.
        helper.getView(R.id.line_top).setBackgroundColor(helper.getAdapterPosition() == 0?Color.parseColor("#F86A5C"):mContext.getResources().getColor(R.color.inner_border_color));
        helper.getView(R.id.line_bottom).setBackgroundColor(helper.getAdapterPosition() == 0?Color.parseColor("#F86A5C"):mContext.getResources().getColor(R.color.inner_border_color));
        // The positioning icon goes above the distance text and the phone icon goes to the left of
        // the number; both pick their variant by whether this is row 0.
        tvDistance.setCompoundDrawablesWithIntrinsicBounds(0, helper.getAdapterPosition() == 0 ? R.drawable.img_positioning2 : R.drawable.img_positioning1, 0, 0);
        tvShopTel.setCompoundDrawablesWithIntrinsicBounds(helper.getAdapterPosition() == 0 ? R.drawable.ic_dianhua1 : R.drawable.ic_dianhua2, 0, 0, 0);
        tvDistance.setText(item.getDistance());
        // Registering tv_shop_tel sends its taps to OnItemChildClickListener, which
        // BarginStoreListDialog uses to place a call.
        helper.addOnClickListener(R.id.tv_shop_tel);
    }
}
