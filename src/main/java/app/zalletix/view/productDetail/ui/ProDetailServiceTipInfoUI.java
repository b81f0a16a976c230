/*
 * Shows a product's service tips as dot-and-title labels in a flow layout, with a row that opens a
 * CommodityDescriptionDialog describing them. setServiceTipInfoData decides visibility, and
 * initServiceTips then rebuilds the labels and hands the same list to the dialog. The dialog is
 * created once in the constructor from the Activity context and reused for every click.
 */
package app.zalletix.view.productDetail.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ItemServiceTipsBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.view.productDetail.CommodityDescriptionDialog;
import app.zalletix.view.productList.FlowLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

/**
 * 描述：商品详情的 服务提示信息
 */

public class ProDetailServiceTipInfoUI extends FrameLayout {
    @Bind(R.id.promotion_label_info_view)
    FlowLayout promotionLabelInfoView;
    @Bind(R.id.promotion_explain_rl)
    RelativeLayout promotionExplainRl;
    @Bind(R.id.explain_tips_tv)
    TextView explainTipsTv;

    private Context context;
    /**
     * Created once, then given the latest tips each time data is set.
     */
    private CommodityDescriptionDialog commodityDescDialog;

    public ProDetailServiceTipInfoUI(Context context) {
        this(context,null);
    }

    public ProDetailServiceTipInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProDetailServiceTipInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pro_detail_service_tip_info_view,this);
        ButterKnife.bind(this,this);
        this.context = context;
        if(commodityDescDialog == null){
            // The cast requires the host context to be an Activity; any other Context throws
            // ClassCastException.
            commodityDescDialog = new CommodityDescriptionDialog((Activity) context);
        }
        // The view stays hidden until setServiceTipInfoData receives tips to show.
        this.setVisibility(GONE);
    }

    /**
     * 设置服务标签数据
     * @param proDetailBean
     * @param itemServiceTipsBeanList
     */
    public void setServiceTipInfoData(ProDetailBean proDetailBean,List<ItemServiceTipsBean> itemServiceTipsBeanList){
        // The view shows only when a product is given, the tips list is non-empty and the product
        // has no member-price label, the same gate the promotion block uses.
        if(proDetailBean != null && ! ListUtils.isEmpty(itemServiceTipsBeanList)
                && StringUtils.isEmpty(proDetailBean.getMemberPriceLabel())){
            this.setVisibility(VISIBLE);
            initServiceTips(itemServiceTipsBeanList);
        }else{
            this.setVisibility(GONE);
        }
    }

    /**
     * 初始化服务标签
     */
    private void initServiceTips(List<ItemServiceTipsBean> itemServiceTipsBeanList){
        if (ListUtils.isEmpty(itemServiceTipsBeanList)) {
            promotionExplainRl.setVisibility(GONE);
        } else {
            promotionExplainRl.setVisibility(View.VISIBLE);
            // Old labels are cleared so that each call shows exactly the current list.
            promotionLabelInfoView.removeAllViews();
            for (ItemServiceTipsBean tipsBean : itemServiceTipsBeanList) {
                // The item is inflated with no parent, so its root layout_ attributes are not
                // applied and the FlowLayout supplies default layout params on addView.
                View view = LayoutInflater.from(context).inflate(R.layout.pro_label_item, null);
                ImageView icon = (ImageView) view.findViewById(R.id.label_icon_iv);
                icon.setImageResource(R.drawable.main_color_point);
                // The trailing spaces pad the gap between neighbouring labels in the flow.
                StringUtils.setText((TextView) view.findViewById(R.id.label_name_tv), tipsBean.getItemServiceTtile() + "   ");
                promotionLabelInfoView.addView(view);
            }
        }
        // The dialog always receives the same list that was just rendered, so its contents match
        // the visible labels.
        commodityDescDialog.setTipsData(itemServiceTipsBeanList);
    }


    @OnClick(R.id.promotion_explain_rl)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.promotion_explain_rl://显示服务说明
                // The dialog shows whatever tips were last passed in initServiceTips.
                commodityDescDialog.show();
                break;
            default:
                break;
        }
    }
}
