/*
 * Lists up to five goods attached to a dynamic and loads each picture. When the data holds exactly
 * one item, it also shows that item's title and member price. GuiderTalkingDynamicAdapter builds
 * two instances, one for a grid and one for a list, and picks between them by how many goods there
 * are. Tapping a picture uses the position tag set in getView to find the item and open its goods
 * detail.
 */
package app.zalletix.view.guiderTalking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.guiderTalking.DynamicGoodsBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;

public class DynamicItemGoodsAdapter extends U1CityAdapter<DynamicGoodsBean> {

    /**
     * Looks up the tapped item in datas by its position tag. It opens goods detail only when the
     * item exists and has a non-empty local item id; otherwise the tap does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_position);
            DynamicGoodsBean goodsModel = datas.get(position);
            if (goodsModel != null && !StringUtils.isEmpty(goodsModel.getLocalItemId())) {
                UIHelper.startGoodsDetail(getContext(),goodsModel.getLocalItemId());
            }
        }
    };

    public DynamicItemGoodsAdapter(Context context) {
        super(context);
    }

    public DynamicItemGoodsAdapter() {
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // At most five cells are shown; with eight goods, positions 5 to 7 are never bound.
        if (count > 5) {
            count = 5;
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_shop_guide_goods, null);
        }
        ImageView iv = ViewHolder.get(convertView, R.id.item_home_shop_guide_goods_iv);
        LinearLayout goodsLl = ViewHolder.get(convertView, R.id.item_home_shop_guide_goods_ll);
        TextView titleTv = ViewHolder.get(convertView, R.id.item_home_shop_guide_title_tv);
        TextView priceTv = ViewHolder.get(convertView, R.id.item_home_shop_guide_price_tv);
        TextView memberPriceTv = ViewHolder.get(convertView, R.id.item_home_shop_guide_memberPrice_tv);

        DynamicGoodsBean goodsModel = datas.get(position);
        if (goodsModel != null) {
            String picUrl = goodsModel.getPicUrl();
            picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), picUrl, 100);
            WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, iv);
            // Compares the full list size, not the capped count, so the title row appears only
            // when exactly one goods item was supplied. This matches the single-goods list view
            // that the outer adapter chooses for that case.
            if (datas.size() == 1) {
                goodsLl.setVisibility(View.VISIBLE);
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(goodsModel.getTitle());
                // Builds the price as the R.string.RMB text followed directly by
                // getPromotionPrice(), with no separator.
                memberPriceTv.setText(App.getContext().getResources().getString(R.string.RMB) + goodsModel.getPromotionPrice());
            } else {
                goodsLl.setVisibility(View.GONE);
                titleTv.setVisibility(View.GONE);
            }

            // The tag must equal the position, because the shared listener reads it back to index
            // datas.
            iv.setOnClickListener(onClickListener);
            iv.setTag(R.id.tag_position, position);
        }
        return convertView;
    }
}
