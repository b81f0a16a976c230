/*
 * Lists the products shown in a live room. Each row gets a 1-based number on a rounded grey badge,
 * a resized product image, the title and member price. The original price is struck through only
 * when the member price is lower. The divider is hidden on the last row. Every visual state is set
 * on both branches, because convertView rows are reused across positions.
 */
package app.zalletix.view.liveShow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.javabean.liveShow.LiveShowGoodsBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;

public class LiveShowGoodsAdapter extends U1CityAdapter<LiveShowGoodsBean> {

    public LiveShowGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_live_show_goods, null);
        }
        LiveShowGoodsBean liveShowGoodsBean = getItem(position);

        // 商品序号
        TextView goodsNumTv = ViewHolder.get(convertView, R.id.item_live_show_goods_num_tv);
        // Positions start at 0, so the first product is numbered 1.
        goodsNumTv.setText(String.valueOf(position + 1));
        // 序号背景色
        ShapeUtil.getInstance().setRawFull(goodsNumTv, DimensUtil.dpToPixels(getContext(), 10.0F), Color.parseColor("#dddddd"));
        // 商品图片
        ImageView goodsIv = ViewHolder.get(convertView, R.id.item_live_show_goods_iv);
        // The raw picture URL is rewritten through PictureSpaceCenter with a size argument of 200
        // before loading, with ic_goods_default given as the fallback drawable.
        String picUrl = PictureSpaceCenter.getHandledUrl(getContext(), liveShowGoodsBean.getPicUrl(), 200);
        WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.ic_goods_default, goodsIv);
        // 商品标题
        TextView titleTv = ViewHolder.get(convertView, R.id.item_live_show_goods_title_tv);
        StringUtils.setText(titleTv, liveShowGoodsBean.getTitle());
        // 会员价
        TextView memberPriceTv = ViewHolder.get(convertView, R.id.item_live_show_goods_member_price_tv);
        memberPriceTv.setText(liveShowGoodsBean.getMemberPriceText());
        // 原价(会员价不低于原价时不显示)
        TextView priceTv = ViewHolder.get(convertView, R.id.item_live_show_goods_price_tv);
        // Strict comparison: with member price 80 and price 100 the 100 is shown struck through,
        // while equal prices leave the field empty.
        if (liveShowGoodsBean.getMemberPrice() < liveShowGoodsBean.getPrice()) {
            priceTv.setText(liveShowGoodsBean.getPriceText());
            // setFlags replaces the paint's flags, so anti-aliasing is set again alongside the
            // strike-through.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        } else {
            // Clearing the text keeps a recycled row from showing the previous product's original
            // price.
            priceTv.setText("");
        }
        // 分割线
        View borderView = ViewHolder.get(convertView, R.id.item_live_show_goods_border_view);
        // With 5 items, only position 4 gets an invisible divider. INVISIBLE keeps the row height
        // the same as the others.
        if(position == getCount() - 1) {
            borderView.setVisibility(View.INVISIBLE);
        } else {
            borderView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
