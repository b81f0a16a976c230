/*
 * Renders cart goods in a list whose adapter starts with an empty list, so rows appear only once
 * data is supplied through the base adapter. Each row loads its picture at 65dp, shows the title
 * and invalid-status tip only when their text is non-empty, and shows a divider on every row but
 * the first.
 */
package app.zalletix.view.shopcart.adapter;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

public class ShopCartExceptionGoodsAdapter extends BaseQuickAdapter<ShopCartGoodsBean, BaseViewHolder> {

    private int mPicSize = SizeUtils.dp2px(65);

    public ShopCartExceptionGoodsAdapter() {
        super(R.layout.item_shop_cart_exception_goods, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartGoodsBean item) {
        String picUrl = PictureSpaceCenter.getHandledUrl(mContext, item.getPicUrl(), mPicSize);
        WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.goods_pic_iv));
        // In this adapter setGone(id, false) hides the view. Both optional views are hidden first
        // because row views are reused, and a reused row would otherwise keep the previous item's
        // title or tip visible when the new item has none.
        helper.setGone(R.id.goods_invalid_tv, false).setGone(R.id.goods_title_tv, false);

        if (!StringUtils.isEmpty(item.getTitle()))
            helper.setGone(R.id.goods_title_tv, true).setText(R.id.goods_title_tv, item.getTitle());

        // An item with an empty tip keeps the invalid view hidden from the reset above.
        if (!StringUtils.isEmpty(item.getInvalidCartTypeTips()))
            helper.setGone(R.id.goods_invalid_tv, true).setText(R.id.goods_invalid_tv, item.getInvalidCartTypeTips());

        // The divider is visible at positions 1, 2 and so on, and hidden at position 0, so no line
        // is drawn above the first row.
        helper.setGone(R.id.item_line, helper.getLayoutPosition() != 0);
    }
}
