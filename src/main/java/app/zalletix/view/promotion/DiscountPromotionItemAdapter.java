/*
 * Binds discount-promotion goods rows for a BaseQuickAdapter list. The constructor reads the
 * bonded and direct-mail tag icon URLs once. convert then fills each row from an ItemListBean:
 * main image, trade-type tag, status badge, video icon, prices, submit button and sale progress
 * bar. The button and progress style depend on mCurPromotionStatus, a single status shared by
 * every row, which setCurPromotionStatus must set before rows are bound. Because row views are
 * reused, every branch in convert sets visibility explicitly instead of relying on layout
 * defaults.
 */
package app.zalletix.view.promotion;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.widgets.SaleProgressView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.utils.log.U1CityLog;

import java.util.Locale;

public class DiscountPromotionItemAdapter extends BaseQuickAdapter<DiscountPromotionBean.ItemListBean, BaseViewHolder>{

    private Context mContext;

    /**
     * Status code shared by all rows: 1, 2, 3 and 4 each choose a button style. The default of 0
     * matches no branch and only produces a log message.
     */
    private int mCurPromotionStatus;

    /**
     * Read once in the constructor, so rows bound later keep using these URLs even if
     * GoodsTagModelWork would now return different ones.
     */
    private String mBondedIconUrl,mDirectMailIconUrl;

    private GoodsTagModelWork mGoodsTagModelWork;

    public DiscountPromotionItemAdapter(Context pContext, @LayoutRes int pLayoutResId) {
        super(pLayoutResId);
        mContext = pContext;
        // Kept as a field because convert also calls getBondedIconLayoutParams on it for each
        // tagged row.
        mGoodsTagModelWork = new GoodsTagModelWork(mContext);
        mBondedIconUrl = mGoodsTagModelWork.getBondedIconUrl();
        mDirectMailIconUrl = mGoodsTagModelWork.getDirectMailIconUrl();
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountPromotionBean.ItemListBean item) {
        //设置主图
        String picUrl = PictureSpaceCenter.getHandledUrl(mContext, item.getPicUrl(), 400);
        // Loads the image into the main ImageView, with list_loading_goods2 passed as the drawable
        // for the loading state.
        WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, helper.<ImageView>getView(R.id.item_promotion_discount_main_iv));

        //设置跨境 直邮标签
        int itemTradeType = item.getItemTradeType();
        ImageView ivGoodsTag = helper.getView(R.id.item_promotion_discount_goods_tag_iv);
        // A trade type with an empty icon URL falls through to the GONE branch, so the tag is
        // hidden instead of drawn from an empty URL.
        if (itemTradeType == 1 && !TextUtils.isEmpty(mBondedIconUrl)) {
            ivGoodsTag.setVisibility(View.VISIBLE);
            mGoodsTagModelWork.getBondedIconLayoutParams(ivGoodsTag.getLayoutParams());
            WelreVioImageLoader.getInstance().loadImage(mBondedIconUrl, -1, ivGoodsTag);
        } else if (itemTradeType == 2 && !TextUtils.isEmpty(mDirectMailIconUrl)){
            ivGoodsTag.setVisibility(View.VISIBLE);
            // The direct-mail tag is sized with the same bonded-icon layout params as the bonded
            // tag.
            mGoodsTagModelWork.getBondedIconLayoutParams(ivGoodsTag.getLayoutParams());
            WelreVioImageLoader.getInstance().loadImage(mDirectMailIconUrl, -1, ivGoodsTag);
        } else {
            ivGoodsTag.setVisibility(View.GONE);
        }

        //设置商品标记 已下架 已售罄
        int itemStatus = item.getItemStatus();
        ImageView ivGoodsStatus = helper.getView(R.id.item_promotion_discount_status_iv);
        if (itemStatus == 1) {
            ivGoodsStatus.setVisibility(View.VISIBLE);
            ivGoodsStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
        } else if (itemStatus == 2){
            ivGoodsStatus.setVisibility(View.VISIBLE);
            ivGoodsStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
        } else {
            // INVISIBLE rather than GONE, so the badge's space stays reserved and the row layout
            // does not shift between badged and unbadged items.
            ivGoodsStatus.setVisibility(View.INVISIBLE);
        }

        ImageView ivGoodsVideoIcon = helper.getView(R.id.discount_list_goods_video_iv);

        // The video icon is limited to items in status 0, so an off-sale or sold-out item never
        // shows it alongside its status badge.
        if(SysHelper.isLiveAccountSufficient() && !StringUtils.isEmpty(item.getVideoIconUrl())  && itemStatus == 0){
            ivGoodsVideoIcon.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(item.getVideoIconUrl(), R.drawable.ic_goods_video_default, ivGoodsVideoIcon);
        } else{
            ivGoodsVideoIcon.setVisibility(View.GONE);
        }


        helper.setText(R.id.item_promotion_discount_goods_title_tv, item.getTitle())
                .setText(R.id.item_promotion_discount_promotion_price_tv, new SpanUtils().append("¥").setFontSize(10, true)
                        .append(item.getMemberPrice()).setFontSize(18, true).create());

        TextView tvOriPrice = helper.getView(R.id.item_promotion_discount_ori_price_tv);
        // This is a string comparison; for example price "59.00" against memberPrice "49.00" shows
        // a struck-through "¥59.00", while equal strings hide the view but keep its space.
        if (item.getPrice().equals(item.getMemberPrice())) {
            tvOriPrice.setVisibility(View.INVISIBLE);
        } else {
            tvOriPrice.setVisibility(View.VISIBLE);
            tvOriPrice.setText(String.format("%s%s", "¥", item.getPrice()));
            // setFlags replaces all paint flags, so anti-aliasing is set again here together with
            // the strike-through.
            tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中间横线
        }

        int percent = Integer.parseInt(item.getPercent());

        // Reset on every bind because status 1 hides both views, and a reused row would otherwise
        // keep them hidden after the status changes.
        helper.setVisible(R.id.item_promotion_discount_spv, true).setVisible(R.id.item_promotion_discount_sell_tip_tv, true);

        //根据活动状态及售卖进度设置提交按钮和售卖进度条
        if (mCurPromotionStatus == 2) {
            // While the promotion runs, a fully sold item (percent 100) gets the gray "已抢完"
            // button, and any other percent gets the red "马上抢" button.
            if (percent == ALL_SELL) {
                helper.setText(R.id.item_promotion_discount_submit_tv, OFF_SELL_TXT)
                        .setBackgroundRes(R.id.item_promotion_discount_submit_tv, BTN_GRAY_BG);
            } else{
                helper.setText(R.id.item_promotion_discount_submit_tv, ON_GONGING_TXT)
                        .setBackgroundRes(R.id.item_promotion_discount_submit_tv, BTN_RED_BG);
            }
        } else if (mCurPromotionStatus == 1) {
            helper.setText(R.id.item_promotion_discount_submit_tv, NO_START_TXT)
                    .setBackgroundRes(R.id.item_promotion_discount_submit_tv, BTN_RED_BG);

            helper.setVisible(R.id.item_promotion_discount_spv, false).setVisible(R.id.item_promotion_discount_sell_tip_tv, false);
        } else if (mCurPromotionStatus == 3) {
            helper.setText(R.id.item_promotion_discount_submit_tv, PAUSED_TXT)
                    .setBackgroundRes(R.id.item_promotion_discount_submit_tv, BTN_GRAY_BG);
        } else if (mCurPromotionStatus == 4) {
            helper.setText(R.id.item_promotion_discount_submit_tv, ENDED_TXT)
                    .setBackgroundRes(R.id.item_promotion_discount_submit_tv, BTN_GRAY_BG);
        } else {
            U1CityLog.d(String.format(Locale.getDefault(), "异常的活动状态码：PromotionStatus=%d", mCurPromotionStatus));
        }

        //设置售卖进度条及售卖提示
        TextView tvSellTip = helper.getView(R.id.item_promotion_discount_sell_tip_tv);
        SaleProgressView saleProgressView = helper.getView(R.id.item_promotion_discount_spv);
        // Paused and ended promotions always use the ended bar style, whatever the percent.
        // Otherwise 85 gives style 1, 90 to 99 give style 2, 100 gives style 3, and a value over
        // 100 is only logged, leaving the bar and colour unchanged.
        if (mCurPromotionStatus == 4 || mCurPromotionStatus == 3) {
            saleProgressView.setPercentAndStatus(percent, 3);
            tvSellTip.setTextColor(ContextCompat.getColor(mContext, R.color.promotion_discount_pb_end));
        } else {
            if (percent < SELL_BORDER) {//售出小于90%
                saleProgressView.setPercentAndStatus(percent, 1);
                tvSellTip.setTextColor(ContextCompat.getColor(mContext, R.color.promotion_discount_pb_normal));
            } else if (percent < ALL_SELL){ //不小于90%且小于100%
                saleProgressView.setPercentAndStatus(percent, 2);
                tvSellTip.setTextColor(ContextCompat.getColor(mContext, R.color.promotion_discount_pb_nearly_end));
            } else if (percent == ALL_SELL) {//等于100%
                saleProgressView.setPercentAndStatus(percent, 3);
                tvSellTip.setTextColor(ContextCompat.getColor(mContext, R.color.promotion_discount_pb_end));
            } else {
                U1CityLog.d(String.format(Locale.getDefault(), "无效的销售百分比：percent=%d", percent));
            }
        }
        tvSellTip.setText(item.getPercentLabel());

    }

    /**
     * Only stores the value; rows already on screen show the new status only once they are bound
     * again.
     */
    void setCurPromotionStatus(int pCurPromotionStatus) {
        mCurPromotionStatus = pCurPromotionStatus;
    }

    /**售罄百分比*/
    private static final int ALL_SELL = 100;

    /**售卖进度条borderline*/
    private static final int SELL_BORDER = 90;

    /**
     * The gray background is used for sold out, paused and ended; the red one for the running and
     * not-yet-started states.
     */
    @DrawableRes
    private static final int BTN_GRAY_BG = R.drawable.item_promotion_discount_submit_btn_bg_unnormal;

    @DrawableRes
    private static final int BTN_RED_BG = R.drawable.item_promotion_discount_submit_btn_bg_normal;

    private static final String ON_GONGING_TXT = "马上抢";

    private static final String NO_START_TXT = "即将开始";

    private static final String OFF_SELL_TXT = "已抢完";

    private static final String ENDED_TXT = "活动已结束";

    private static final String PAUSED_TXT = "活动已暂停";
}
