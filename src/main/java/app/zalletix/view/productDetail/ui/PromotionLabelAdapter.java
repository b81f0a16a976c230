/*
 * Renders each promotion tag as a label row that shows the tag name and one content line: fixed
 * gift wording for promotion type 5, otherwise the discount info. A type 5 row can also show a
 * delivery-condition line and a nested five-column grid of gift pictures. The grid is filled by an
 * inner adapter that loads each gift's picture URL into an image view.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.view.productDetail.PromotionLabelTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

public class PromotionLabelAdapter extends BaseQuickAdapter<PromotionTagListBean.PromotionTagInfoBean, BaseViewHolder> {

    private Context mContext;

    public PromotionLabelAdapter(Context context) {
        super(R.layout.item_promotion_label);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean item) {
        PromotionLabelTextView tvPromotionLabel = helper.getView(R.id.tv_promotion_label);
        RecyclerView rcvGiftPic = helper.getView(R.id.rcv_gift_pic);
        TextView tvGiftDelevery = helper.getView(R.id.tv_gift_delivery);
        // Rows are reused, so both gift views are reset to GONE on every bind; otherwise a
        // non-gift row could keep the grid or delivery text from an earlier gift binding.
        rcvGiftPic.setVisibility(View.GONE);
        tvGiftDelevery.setVisibility(View.GONE);//默认隐藏

        tvPromotionLabel.setLabelText(item.getPromotionTagName());
        // The promotion type arrives as a string and is parsed to an int, so only a value that
        // parses to 5 selects the gift wording over getPromotionDiscountInfo.
        tvPromotionLabel.setContent(BaseParser.parseInt(item.getPromotionType()) == 5 ? "下单赠送(赠完即止)" : item.getPromotionDiscountInfo());
        if (BaseParser.parseInt(item.getPromotionType()) == 5) {
            // The grid shows only when the discount list has entries, and the delivery line only
            // when the condition text is non-empty.
            rcvGiftPic.setVisibility(ListUtils.isEmpty(item.getPromotionDiscountList()) ? View.GONE : View.VISIBLE);
            tvGiftDelevery.setVisibility(StringUtils.isEmpty(item.getOtherConditionInfo()) ? View.GONE : View.VISIBLE);
            StringUtils.setText(tvGiftDelevery, item.getOtherConditionInfo());
            // A fresh grid setup runs on each gift-row bind, so the nested list always shows this
            // item's gifts, not a recycled row's.
            initRecyclerView(rcvGiftPic, item.getPromotionDiscountList());
        }


    }

    /**
     * Five columns, so for example seven gifts wrap into one row of five and one row of two.
     */
    private void initRecyclerView(RecyclerView rcvGiftPic, List<PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean> promotionDiscountList) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        rcvGiftPic.setLayoutManager(gridLayoutManager);
        PromotionGiftPicAdapter adapter = new PromotionGiftPicAdapter();
        rcvGiftPic.setAdapter(adapter);
        adapter.setNewData(promotionDiscountList);
    }


    /**
     * One instance is made per gift-row bind and is fed the discount list through setNewData.
     */
    class PromotionGiftPicAdapter extends BaseQuickAdapter<PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean, BaseViewHolder> {

        public PromotionGiftPicAdapter() {
            super(R.layout.item_promotion_pic);

        }

        @Override
        protected void convert(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean item) {
            ImageView ivGift = helper.getView(R.id.iv_gift);
            // The image is loaded from getPicUrl, with ic_img_default passed to the loader
            // alongside the URL.
            WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_img_default, ivGift);

        }
    }
}
