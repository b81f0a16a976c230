/*
 * Shows one promotion tag as a row of a promotion dialog. The constructor inflates
 * layout_dialog_promotion into this FrameLayout and binds its views. setData then fills the label,
 * title and content from a PromotionTagInfoBean. The promotion type, parsed to an int, picks the
 * remark colour, whether the remark text comes from the free-shipping memo or from the bean's
 * other-condition text, and whether the more arrow shows. showPreFreeShipDialog reads the context
 * and bean that setData stored, so setData has to run first.
 */
package app.zalletix.view.productDetail.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.view.productDetail.ProFreeShippingRegionDiaolog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

public class ItemPromotionDialogView extends FrameLayout {
    @Bind(R.id.tv_promotion_label)
    TextView tvPromotionDialogLabel;
    @Bind(R.id.tv_promotion_title)
    TextView tvPromotionDialogTitle;
    @Bind(R.id.tv_promotion_dialog_content)
    TextView tvPromotionDialogContent;
    @Bind(R.id.tv_promotion_dialog_remark)
    TextView tvPromotionDialogRemark;
    @Bind(R.id.iv_more)
    ImageView ivMore;

    /**
     * Built on the first showPreFreeShipDialog call and reused after that, so its title is set
     * only once, from the bean current at that first call.
     */
    private ProFreeShippingRegionDiaolog proFreeShippingRegionDiaolog;

    /**
     * Stays null until setData runs.
     */
    private PromotionTagListBean.PromotionTagInfoBean promotionTagInfoBean;
    /**
     * Cast to Activity when the region dialog is built, so the context given to setData has to be
     * an Activity.
     */
    private Context mContext;
    public ItemPromotionDialogView(Context context) {
        this(context, null);
    }

    public ItemPromotionDialogView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public ItemPromotionDialogView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        // inflate adds the layout as a child of this view, which lets the bind on the next line
        // find the ids under this.
        inflate(context, R.layout.layout_dialog_promotion, this);
        butterknife.ButterKnife.bind(this, this);
    }

    public void setData(Context context,String freeShippingMemo, PromotionTagListBean.PromotionTagInfoBean promotionTagInfoBean) {
        this.mContext = context;
        this.promotionTagInfoBean = promotionTagInfoBean;
        StringUtils.setText(tvPromotionDialogLabel, promotionTagInfoBean.getPromotionTagName());
        StringUtils.setText(tvPromotionDialogTitle, promotionTagInfoBean.getPromotionTypeName());
        StringUtils.setText(tvPromotionDialogContent, promotionTagInfoBean.getPromotionDiscountInfo());
        // Types 1, 5, 6 and 7 colour the remark orange (#ff8034). Every other type gets grey
        // (#bebebe).
        tvPromotionDialogRemark.setTextColor(BaseParser.parseInt(promotionTagInfoBean.getPromotionType())==1||
                BaseParser.parseInt(promotionTagInfoBean.getPromotionType())==5||
                BaseParser.parseInt(promotionTagInfoBean.getPromotionType())==6||
                BaseParser.parseInt(promotionTagInfoBean.getPromotionType())==7?Color.parseColor("#ff8034"):Color.parseColor("#bebebe"));
        // Type 2 uses the free-shipping memo passed in as the remark. Every other type uses the
        // bean's other-condition text. In both branches an empty text sets the remark to GONE
        // instead of leaving a blank line.
        if (BaseParser.parseInt(promotionTagInfoBean.getPromotionType())==2){
            tvPromotionDialogRemark.setVisibility(StringUtils.isEmpty(freeShippingMemo)?GONE:VISIBLE);
            StringUtils.setText(tvPromotionDialogRemark,freeShippingMemo);
        }else {
            tvPromotionDialogRemark.setVisibility(StringUtils.isEmpty(promotionTagInfoBean.getOtherConditionInfo())?GONE:VISIBLE);
            StringUtils.setText(tvPromotionDialogRemark, promotionTagInfoBean.getOtherConditionInfo());
        }
        // The more arrow is hidden for type 4, and for type 2 when its discount list is empty. For
        // example, type 2 with a non-empty list shows it, and so does type 3.
        ivMore.setVisibility(BaseParser.parseInt(promotionTagInfoBean.getPromotionType())==4||
                (BaseParser.parseInt(promotionTagInfoBean.getPromotionType())==2&&ListUtils.isEmpty(promotionTagInfoBean.getPromotionDiscountList()))?GONE:VISIBLE);
    }




    /**
     * Does nothing when the discount list is empty. Otherwise it creates the region dialog on
     * first use, titled with the type name followed by a fixed region suffix. It then hands the
     * dialog the current discount list before each show, so the list is refreshed even though the
     * title is not.
     */
    private void showPreFreeShipDialog() {
        if (!ListUtils.isEmpty(promotionTagInfoBean.getPromotionDiscountList())) {
            if (proFreeShippingRegionDiaolog == null) {
                proFreeShippingRegionDiaolog = new ProFreeShippingRegionDiaolog((Activity) mContext);
                proFreeShippingRegionDiaolog.setTitle(promotionTagInfoBean.getPromotionTypeName() + "指定区域：");
            }
            proFreeShippingRegionDiaolog.setData(promotionTagInfoBean.getPromotionDiscountList());
            proFreeShippingRegionDiaolog.show();
        }
    }
}
