/*
 * Binds a list of goods beans to rows of a shopping-cart dialog item layout, filling title, SKU
 * property, status tips and quantity text, then loading each row's picture through the shared
 * image loader with a loading placeholder.
 */
package app.zalletix.view.shopcart.adapter;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;

import java.util.List;

public class GoodsCannotBuyListAdapter extends BaseQuickAdapter<AvailableGoodsBean, BaseViewHolder> {

    /**
     * Computed once per adapter from 60dp and passed to getHandledUrl as the picture size for
     * every row.
     */
    private int mPicSize = SizeUtils.dp2px(60);

    public GoodsCannotBuyListAdapter(List<AvailableGoodsBean> data) {
        super(R.layout.dialog_shopping_cart_disable_goods_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AvailableGoodsBean item) {
        helper.setText(R.id.goods_title_tv, item.getTitle());
        helper.setText(R.id.goods_sku_tv, item.getSkuProperty());
        helper.setText(R.id.status_tips_tv, item.getInvalidCartTypeTips());
        // The quantity shows with an "X" prefix, so an item number of 3 appears as "X3".
        helper.setText(R.id.goods_num_tv, "X" + item.getItemNum());

        String picUrl = PictureSpaceCenter.getHandledUrl(mContext, item.getPicUrl(), mPicSize);
        WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.goods_pic_iv));

    }
}
