/*
 * Shows one promotion entry inside a dialog, filled from a single PromotionTagInfoBean. The entry
 * has a tag label, a type title, an optional hint line, and a vertical list of discount items,
 * each with a picture, name, SKU and number. Tapping a list item opens the goods detail for that
 * item's discountId. setData must be called before the list is used, because it supplies the
 * Context that the list setup and the click handler need.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * Description: 组装单件促销dailog
 */

public class ItemPromotionDialogGiftView extends FrameLayout {
    /**
     * Assigned only in setData, not in the constructors.
     */
    private Context mContext;
    @Bind(R.id.tv_promotion_label)
    TextView tvPromotionDialogLabel;
    @Bind(R.id.tv_promotion_title)
    TextView tvPromotionTittle;
    @Bind(R.id.rcv_promotion_dialog_gift)
    RecyclerView rcvPromotionDialogGift;
    @Bind(R.id.tv_promotion_dialog_hint)
    TextView tvPromotionDialogHint;

    public ItemPromotionDialogGiftView(Context context) {
        this(context, null);
    }

    public ItemPromotionDialogGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPromotionDialogGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_dialog_promotion_gift, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Each call creates a new layout manager and a new adapter, replacing whatever the list showed
     * before.
     */
    private void initRecycleVeiw(PromotionTagListBean.PromotionTagInfoBean promotionTagInfoBean) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rcvPromotionDialogGift.setLayoutManager(layoutManager);
        final PromotionDialogPicAdapter mAdapter = new PromotionDialogPicAdapter();
        rcvPromotionDialogGift.setAdapter(mAdapter);
        mAdapter.setNewData(promotionTagInfoBean.getPromotionDiscountList());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter's data at the moment of the tap, so the id
                // matches the row that is on screen.
                String discountId = mAdapter.getData().get(position).getDiscountId();
                UIHelper.startGoodsDetail(mContext, discountId);
            }
        });
    }


    public void setData(Context context, PromotionTagListBean.PromotionTagInfoBean promotionTagInfoBean) {
        // Assigned before initRecycleVeiw because the layout manager and the click handler both
        // use mContext.
        mContext = context;
        initRecycleVeiw(promotionTagInfoBean);
        StringUtils.setText(tvPromotionDialogLabel, promotionTagInfoBean.getPromotionTagName());
        StringUtils.setText(tvPromotionTittle, promotionTagInfoBean.getPromotionTypeName());
        // The hint is hidden when the other-condition text is empty, and it is still given that
        // text either way.
        tvPromotionDialogHint.setVisibility(StringUtils.isEmpty(promotionTagInfoBean.getOtherConditionInfo())
                ? GONE : VISIBLE);
        StringUtils.setText(tvPromotionDialogHint, promotionTagInfoBean.getOtherConditionInfo());

    }

    /**
     * Inflates item_promotion_dialog_pic for each discount row; convert fills the row's picture
     * and three text fields from the bean.
     */
    class PromotionDialogPicAdapter extends BaseQuickAdapter<PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean, BaseViewHolder> {
        public PromotionDialogPicAdapter() {
            super(R.layout.item_promotion_dialog_pic);
        }

        @Override
        protected void convert(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean item) {

            final ImageView ivPromotionDialogPic = helper.getView(R.id.iv_promotion_dialog_pic);
            TextView tvPromotionDialogTitle = helper.getView(R.id.tv_promotion_dialog_title);
            TextView tvPromotionDialogSku = helper.getView(R.id.tv_promotion_dialog_sku);
            TextView tvPromotionDialogNum = helper.getView(R.id.tv_promotion_dialog_num);
            // Passes ic_img_default to the loader along with the picture URL.
            WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_img_default, ivPromotionDialogPic);
            StringUtils.setText(tvPromotionDialogTitle, item.getDiscountName());
            StringUtils.setText(tvPromotionDialogSku, item.getSku());
            StringUtils.setText(tvPromotionDialogNum, item.getNum());
        }
    }
}
