/*
 * Shows one row per product in a selectable goods list: image, title, price and a check mark. The
 * price is the member price when positive and the regular price otherwise, always formatted with
 * two decimals. Check state comes from the IGoodsSelectListener given to setListener; without one,
 * every row shows unselected. Taps on the check icon are registered as child clicks, so the owner
 * of the adapter toggles the selection.
 */
package app.zalletix.view.im;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.GoodsBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;

import java.text.DecimalFormat;
import java.util.List;

public class IMGoodsSelectAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private IGoodsSelectListener mListener;

    private DecimalFormat mDf = new DecimalFormat("0.00");

    public IMGoodsSelectAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_im_goods_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView picIv = helper.getView(R.id.pic_iv);
        String picUrl = item.getPicUrl();
        // Passes 300 as the size for the picture URL.
        picUrl = PictureSpaceCenter.getHandledUrl(mContext, picUrl, 300);

        WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, picIv);

        helper.setText(R.id.title_tv, item.getTitle());

        // For example, a member price of 0 and a price of 12.5 give "12.50".
        String priceStr = item.getMemberPrice() > 0 ? mDf.format(item.getMemberPrice()) : mDf.format(item.getPrice());
        TextView priceTv = helper.getView(R.id.price_tv);
        // "12.50" is drawn as "¥" at 9, "12." at 12 and "50" at 9. This relies on the format
        // always ending in two digits.
        priceTv.setText(new SpanUtils()
                .append("¥").setFontSize(9, true)
                .append(priceStr.substring(0, priceStr.length() - 2)).setFontSize(12, true)
                .append(priceStr.substring(priceStr.length() - 2, priceStr.length())).setFontSize(9, true)
                .create());

        if (mListener != null && mListener.isSelected(item.getLocalItemId())) {
            helper.setImageResource(R.id.check_iv, R.drawable.img_checkbox_select);
        } else {
            helper.setImageResource(R.id.check_iv, R.drawable.ic_unselected);
        }
        // Only registers the child click here; handling it is up to the adapter's owner.
        helper.addOnClickListener(R.id.check_iv);
    }

    public void setListener(IGoodsSelectListener listener) {
        mListener = listener;
    }
}
