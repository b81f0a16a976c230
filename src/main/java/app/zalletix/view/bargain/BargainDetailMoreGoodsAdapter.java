/*
 * Binds each entry of the more-bargains list into a row: a resized goods image, the title, the
 * bargain floor price line, the struck-through original price, and a badge for off-shelf or
 * out-of-stock goods.
 */
package app.zalletix.view.bargain;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.bargain.BargainListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;

/**
 * 更多砍价适配器
 */
public class BargainDetailMoreGoodsAdapter extends BaseQuickAdapter<BargainListBean.bargainListBean, BaseViewHolder> {
    public BargainDetailMoreGoodsAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainListBean.bargainListBean item) {
        TextView oriPriceTv = helper.getView(R.id.more_goods_original_price);
        // The picture URL is passed through PictureSpaceCenter with 400 before loading, and the
        // loading-goods drawable shows until the image arrives.
        String handledUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), item.getPicUrl(), 400);
        WelreVioImageLoader.getInstance().loadImage(handledUrl, R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.more_goods_pic));
        helper.setText(R.id.more_goods_title, item.getTitle());
        helper.setText(R.id.more_goods_content, "砍价" + item.getStringBottomPrice() + "元拿");
        oriPriceTv.setText("¥" + item.getStringPrice());
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
        // original price, e.g. ¥99, is always drawn crossed out.
        oriPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        if (item.getStatus() == 1) { //1 商品处于下架状态；
            helper.setGone(R.id.iv_sale_out, true);
            helper.setImageDrawable(R.id.iv_sale_out, ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
        } else if (item.getStatus() == 2) { // 2 商品缺货状态
            helper.setGone(R.id.iv_sale_out, true);
            helper.setImageDrawable(R.id.iv_sale_out, ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
        } else {
            // Any other status hides the badge, which matters because reused rows may still show a
            // badge from an earlier item.
            helper.setGone(R.id.iv_sale_out, false);
        }

    }
}
