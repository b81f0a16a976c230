/*
 * Binds each take-away goods bean to a row showing a picture, status badge, title, price and
 * either an add-to-cart icon or a quantity stepper. getView rebinds every view on each call
 * because rows are recycled through convertView and ViewHolder, so each branch sets the visibility
 * of the views it touches. The three action buttons carry their position in tag_position and use
 * the listener given by setTakeAwayGoodsActionListener, while a tap elsewhere on the row opens the
 * goods detail. Which controls appear depends, in order, on the member price label, item status,
 * pre-sale flag and item count, with the discount label applied last.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.U1CityAdapter;

public class TakeAwayGoodsAdapter extends U1CityAdapter<TakeAwayGoodsBean> {

    /**
     * Handler for the cart, add and remove buttons. It stays null until
     * setTakeAwayGoodsActionListener is called, so rows bound before then get a null listener
     * until they are redrawn.
     */
    private View.OnClickListener takeAwayGoodsActionListener;

    /**
     * Supplies the image URL for the svip tag shown next to the price.
     */
    private GoodsTagModelWork goodsTagModelWork;

    public TakeAwayGoodsAdapter(Context context) {
        super(context);
        goodsTagModelWork = new GoodsTagModelWork(context);
    }

    public void setTakeAwayGoodsActionListener(View.OnClickListener takeAwayGoodsActionListener) {
        this.takeAwayGoodsActionListener = takeAwayGoodsActionListener;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position;
            // Reads the position stored on convertView at the end of getView and opens the detail
            // for that row's item id.
            position = (int) v.getTag(R.id.tag_position);
            UIHelper.startGoodsDetail(getContext(),getModels().get(position).getLocalItemId());
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is passed in; otherwise the old row is rebound
        // below.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_take_away_goods, null);

        TakeAwayGoodsBean takeAwayGoodsBean = getItem(position);
        RelativeLayout rlytNoClick;
        rlytNoClick = ViewHolder.get(convertView, R.id.rlyt_no_click);
        // swallows clicks so they do not open the goods detail
        rlytNoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ImageView itemIv;
        itemIv = ViewHolder.get(convertView, R.id.item_take_away_goods_iv);
        WelreVioImageLoader.getInstance().loadImage(takeAwayGoodsBean.getPicUrl(), R.drawable.ic_goods_default, itemIv);

        ImageView itemStatusIv;
        itemStatusIv = ViewHolder.get(convertView, R.id.item_take_away_goods_sale_status_iv);
        // Status 0 hides the badge, 2 shows the sale-out drawable, and any other value shows the
        // other drawable.
        if (takeAwayGoodsBean.getItemStatus() == 0) {
            itemStatusIv.setVisibility(View.GONE);
        } else if (takeAwayGoodsBean.getItemStatus() == 2) {
            itemStatusIv.setVisibility(View.VISIBLE);
            itemStatusIv.setImageResource(R.drawable.ic_sale_out);
        } else {
            itemStatusIv.setVisibility(View.VISIBLE);
            itemStatusIv.setImageResource(R.drawable.ic_yixiajia);
        }

        TextView itemNameTv;
        itemNameTv = ViewHolder.get(convertView, R.id.item_take_away_goods_name_tv);
        StringUtils.setText(itemNameTv, takeAwayGoodsBean.getTitle());

        TextView tv_rmb_;
        ImageView tv_vip_level_;
        tv_rmb_ = ViewHolder.get(convertView, R.id.tv_rmb_1);
        tv_vip_level_ = ViewHolder.get(convertView, R.id.tv_vip_level_1);

        TextView itemPriceTv;
        itemPriceTv = ViewHolder.get(convertView, R.id.item_take_away_goods_price_tv);

        TextView itemRawPriceTv;
        itemRawPriceTv = ViewHolder.get(convertView, R.id.item_take_away_goods_raw_price_tv);

        String priceString;
        String rawPriceString;
        // With a member price above zero, the member price becomes the main price and the normal
        // price is shown struck through with a ¥ sign. Otherwise the normal price is the main
        // price and the raw price text is cleared.
        if (takeAwayGoodsBean.getMemberPrice() > 0) {
            priceString = takeAwayGoodsBean.getMemberPriceText();
            rawPriceString = "¥" + takeAwayGoodsBean.getPriceText();
            itemRawPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            itemRawPriceTv.setText(rawPriceString);
        } else {
            priceString = takeAwayGoodsBean.getPriceText();
            itemRawPriceTv.setText("");
        }
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder(priceString);
        // The last two characters are drawn at 11dp, so the text needs at least two characters;
        // for "12.50", the "50" is drawn smaller.
        SpannableStringBuilder priceSSB = SpannableStringUtil.getDifferentSizeText(priceBuilder, DimensUtil.dpToPixels(getContext(), 11), priceBuilder.length() - 2, priceBuilder.length());
        itemPriceTv.setText(priceSSB);
        // Without an svip label the tag is hidden and both prices are red. With one, the tag image
        // loads and the prices turn dark gray.
        if (StringUtils.isEmpty(takeAwayGoodsBean.getSvipLabel())) {
            tv_vip_level_.setVisibility(View.GONE);
            tv_rmb_.setTextColor(Color.parseColor("#ff5252"));
            itemPriceTv.setTextColor(Color.parseColor("#ff5252"));
        } else {
            tv_vip_level_.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(), tv_vip_level_);
            tv_rmb_.setTextColor(Color.parseColor("#333333"));
            itemPriceTv.setTextColor(Color.parseColor("#333333"));
        }

        ImageView itemToShopCartIv;
        itemToShopCartIv = ViewHolder.get(convertView, R.id.item_take_away_goods_to_shopcart_iv);
        // Each action button gets its position tag on every bind, so a recycled row reports its
        // current position to the handler.
        itemToShopCartIv.setTag(R.id.tag_position, position);
        itemToShopCartIv.setOnClickListener(takeAwayGoodsActionListener);

        LinearLayout itemNumLl;
        itemNumLl = ViewHolder.get(convertView, R.id.item_take_away_goods_num_edit_ll);

        ImageView itemNumAddIv;
        itemNumAddIv = ViewHolder.get(convertView, R.id.item_take_away_goods_num_add_iv);
        itemNumAddIv.setTag(R.id.tag_position, position);
        itemNumAddIv.setOnClickListener(takeAwayGoodsActionListener);

        ImageView itemNumRemoveIv;
        itemNumRemoveIv = ViewHolder.get(convertView, R.id.item_take_away_goods_num_remove_iv);
        itemNumRemoveIv.setTag(R.id.tag_position, position);
        itemNumRemoveIv.setOnClickListener(takeAwayGoodsActionListener);

        TextView itemNum;
        itemNum = ViewHolder.get(convertView, R.id.item_take_away_goods_num_tv);
        // Appending an empty string turns the count into text, so setText takes the string
        // overload and not the resource id one.
        itemNum.setText(takeAwayGoodsBean.getItemNum() + "");

        TextView itemDescriptionTv;
        itemDescriptionTv = ViewHolder.get(convertView, R.id.item_take_away_goods_description_tv);

        // An empty member price label means the normal layout. A label replaces the price and
        // hides the buttons and the description.
        if (StringUtils.isEmpty(takeAwayGoodsBean.getMemberPriceLabel()))
        {
            itemRawPriceTv.setVisibility(View.VISIBLE);
            tv_rmb_.setVisibility(View.VISIBLE);
            // The vip tag shows again only for an svip label, as chosen above. A discount label
            // hides it again below.
            tv_vip_level_.setVisibility(StringUtils.isEmpty(takeAwayGoodsBean.getSvipLabel()) ? View.GONE : View.VISIBLE);
            // Status 2, status 1 and pre-sale each hide both the cart icon and the stepper and
            // show a description text, pre-sale in the main color and the others in the light text
            // color.
            if (takeAwayGoodsBean.getItemStatus() == 2) {
                itemNumLl.setVisibility(View.GONE);
                itemToShopCartIv.setVisibility(View.GONE);
                itemDescriptionTv.setVisibility(View.VISIBLE);
                itemDescriptionTv.setTextColor(getContext().getResources().getColor(R.color.light_text_color));
                itemDescriptionTv.setText("卖光啦");
            } else if (takeAwayGoodsBean.getItemStatus() == 1) {
                itemNumLl.setVisibility(View.GONE);
                itemToShopCartIv.setVisibility(View.GONE);
                itemDescriptionTv.setVisibility(View.VISIBLE);
                itemDescriptionTv.setTextColor(getContext().getResources().getColor(R.color.light_text_color));
                itemDescriptionTv.setText("已下架");
            } else if (takeAwayGoodsBean.isPreSale()) {
                itemNumLl.setVisibility(View.GONE);
                itemToShopCartIv.setVisibility(View.GONE);
                itemDescriptionTv.setVisibility(View.VISIBLE);
                itemDescriptionTv.setTextColor(getContext().getResources().getColor(R.color.main_color));
                itemDescriptionTv.setText("预售中");
            } else {
                itemDescriptionTv.setVisibility(View.GONE);
                // An available item shows the cart icon at count 0 and the stepper otherwise.
                if (takeAwayGoodsBean.getItemNum() == 0) {
                    itemNumLl.setVisibility(View.GONE);
                    itemToShopCartIv.setVisibility(View.VISIBLE);
                } else {
                    itemNumLl.setVisibility(View.VISIBLE);
                    itemToShopCartIv.setVisibility(View.GONE);
                    // The gray icons mark the same cases that TakeAwayBuyingView refuses: removal
                    // for items with sku or a count of 0 or less, and adding once the count
                    // reaches stock, e.g. count 5 with stock 5.
                    if (takeAwayGoodsBean.isHasSku() || takeAwayGoodsBean.getItemNum() <= 0) {
                        itemNumRemoveIv.setImageResource(R.drawable.ic_num_remove_gray);
                    } else {
                        itemNumRemoveIv.setImageResource(R.drawable.ic_num_remove_red);
                    }
                    if (takeAwayGoodsBean.getItemNum() >= takeAwayGoodsBean.getStoreCount()) {
                        itemNumAddIv.setImageResource(R.drawable.ic_num_add_gray);
                    } else {
                        itemNumAddIv.setImageResource(R.drawable.ic_num_add_red);
                    }
                }
            }
            // Runs after the price block and overrides its raw price visibility, so an equal
            // member and normal price hides the struck price.
            if (takeAwayGoodsBean.getMemberPrice() == takeAwayGoodsBean.getPrice())
            {itemRawPriceTv.setVisibility(View.GONE);}
            else{itemRawPriceTv.setVisibility(View.VISIBLE);}
        }
        else {
            // The label text replaces the spannable price set above and is shown in red whatever
            // the svip color was.
            itemPriceTv.setText(takeAwayGoodsBean.getMemberPriceLabel());
            itemPriceTv.setTextColor(Color.parseColor("#ff5252"));
            itemRawPriceTv.setVisibility(View.GONE);
            itemNumLl.setVisibility(View.GONE);
            itemToShopCartIv.setVisibility(View.GONE);
            itemDescriptionTv.setVisibility(View.GONE);
            tv_rmb_.setVisibility(View.GONE);
            tv_vip_level_.setVisibility(View.GONE);
        }
        // Placed after both branches so that a discount label hides the vip tag in every case.
        if (!TextUtils.isEmpty(takeAwayGoodsBean.getDiscountLabel())){
            tv_vip_level_.setVisibility(View.GONE);
        }

        // The row position is stored on the row itself for the detail click.
        convertView.setTag(R.id.tag_position, position);
        convertView.setOnClickListener(onClickListener);
        return convertView;
    }
}
