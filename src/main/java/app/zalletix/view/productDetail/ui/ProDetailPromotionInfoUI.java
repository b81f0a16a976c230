/*
 * Shows a product-detail block of promotion tags and opens a dialog explaining them when tapped.
 * setPromotionInfoData decides whether the block is visible. getPromotionData filters the caller's
 * tags by the product's bargain type into this view's own PromotionTagListBean. initRecyclerView
 * splits that filtered list between a vertical list and a flow of compact labels. The same
 * filtered bean, with the free-shipping memo, is what the click handler passes to a
 * ServiceDescriptionDialog created once in the constructor.
 */
package app.zalletix.view.productDetail.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.view.productDetail.PromotionLabelTextView;
import app.zalletix.view.productDetail.ServiceDescriptionDialog;
import app.zalletix.view.productList.FlowLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商品详情的 促销活动信息
 */

public class ProDetailPromotionInfoUI extends FrameLayout {

    /**
     * These fields are package-private so the generated ViewBinder can assign them on bind and
     * null them on unbind.
     */
    @Bind(R.id.pro_info_tv)
    TextView proInfoTv;
    @Bind(R.id.pro_info_iv)
    ImageView proInfoIv;
    @Bind(R.id.rcv_promotion)
    RecyclerView rcvPromotion;
    @Bind(R.id.fl_promotion_label)
    FlowLayout flPromotionLabel;
    /**
     * Built once per view in the constructor and reused for every click.
     */
    private ServiceDescriptionDialog descriptionDialog;
    private Context context;
    private PromotionLabelAdapter mAdapter;
    private ProDetailBean proDetailBean;
    private String stockType;
    /**
     * Starts as an empty bean so onClick has an object to pass before any data arrives; each call
     * to setPromotionInfoData replaces its tag list.
     */
    private PromotionTagListBean promotionTagListBean = new PromotionTagListBean();
    /**
     * Kept only so the click handler can forward it to the dialog.
     */
    private String mFreeShippingMemo;

    public ProDetailPromotionInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailPromotionInfoUI(Context context,AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProDetailPromotionInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with this view as root before binding, because the binder's
        // required lookups fail if the ids are not yet in the hierarchy.
        LayoutInflater.from(context).inflate(R.layout.pro_detail_promotion_info_view,this);
        ButterKnife.bind(this,this);
        this.context = context;
        if(descriptionDialog == null){
            // The cast requires the host context to be an Activity; any other Context throws
            // ClassCastException here.
            descriptionDialog = new ServiceDescriptionDialog((Activity) context);
        }
        // The view stays hidden until setPromotionInfoData finds tags to show.
        this.setVisibility(GONE);
    }

    //设置库存类型
    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    /**
     * 设置促销信息
     * @param proDetailBean
     * @param promotionTagListBean
     */
    public void setPromotionInfoData(ProDetailBean proDetailBean,PromotionTagListBean promotionTagListBean){
        this.proDetailBean = proDetailBean;
        // This is read before the null and emptiness checks, so promotionTagListBean must be
        // non-null even when the block ends up hidden.
        mFreeShippingMemo=promotionTagListBean.getFreeShippingMemo();
        // The block shows only when a product is given, it has no member-price label and the tag
        // list is non-empty; a product with a member-price label hides the block whatever its
        // tags.
        if(proDetailBean != null && StringUtils.isEmpty(proDetailBean.getMemberPriceLabel())
                && !ListUtils.isEmpty(promotionTagListBean.getPromotionTagList())){
            this.setVisibility(VISIBLE);
            // Filtering may hide the view again if nothing survives, and initRecyclerView still
            // runs with the empty list, clearing any labels left from a previous call.
            getPromotionData(promotionTagListBean);
            initRecyclerView();
        }else{
            this.setVisibility(GONE);
        }
    }

    /**
     * 根据活动类型筛选促销标签
     */
    private void getPromotionData(PromotionTagListBean promotionTagListBean) {
        List<PromotionTagListBean.PromotionTagInfoBean> promotionTagInfoBeanList = new ArrayList<>();
        // Bargain type 1 keeps only promotion types 4 and 5; for example, tags of types 2, 3 and 4
        // reduce to just the type-4 tag.
        if (BaseParser.parseInt(proDetailBean.getBargainType()) == 1) {//活动类型为1,仅保留促销类型为4、5的标签
            for (PromotionTagListBean.PromotionTagInfoBean promotionTagInfoBean : promotionTagListBean.getPromotionTagList()) {
                if (BaseParser.parseInt(promotionTagInfoBean.getPromotionType()) == 5 || BaseParser.parseInt(promotionTagInfoBean.getPromotionType()) == 4) {
                    promotionTagInfoBeanList.add(promotionTagInfoBean);
                }
            }
            // Visibility is re-decided from the filtered list, since the earlier check saw only
            // the unfiltered one.
            this.setVisibility(!ListUtils.isEmpty(promotionTagInfoBeanList)?VISIBLE:GONE);
            this.promotionTagListBean.setPromotionTagList(promotionTagInfoBeanList);
        } else if (BaseParser.parseInt(proDetailBean.getBargainType()) == 2) {//活动类型为2,仅保留促销类型为2、4、5的标签
            for (PromotionTagListBean.PromotionTagInfoBean promotionTagInfoBean : promotionTagListBean.getPromotionTagList()) {
                if (BaseParser.parseInt(promotionTagInfoBean.getPromotionType()) == 5 || BaseParser.parseInt(promotionTagInfoBean.getPromotionType()) == 4 || BaseParser.parseInt(promotionTagInfoBean.getPromotionType()) == 2) {
                    promotionTagInfoBeanList.add(promotionTagInfoBean);
                }
            }
            this.setVisibility(!ListUtils.isEmpty(promotionTagInfoBeanList)?VISIBLE:GONE);
            this.promotionTagListBean.setPromotionTagList(promotionTagInfoBeanList);
        } else {
            // Any other bargain type passes the caller's list through unfiltered, and the view
            // stays visible because the caller already found it non-empty.
            this.promotionTagListBean.setPromotionTagList(promotionTagListBean.getPromotionTagList());
        }
    }

    private void initRecyclerView() {
        List<PromotionTagListBean.PromotionTagInfoBean> promotionTagInfoBeanList = new ArrayList<>();
        promotionTagInfoBeanList.clear();
        // The layout manager and adapter are rebuilt on every call, replacing the previous ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rcvPromotion.setLayoutManager(layoutManager);

        mAdapter = new PromotionLabelAdapter(context);
        rcvPromotion.setAdapter(mAdapter);
        // With more than three tags, the list shows the first two and the rest appear as names in
        // the flow layout. With three or fewer, all go in the list and the flow layout is hidden.
        // For example, five tags put indices 0 and 1 in the list and the names at 2, 3 and 4 in
        // the flow layout.
        flPromotionLabel.setVisibility(promotionTagListBean.getPromotionTagList().size() > 3 ? VISIBLE : GONE);
        int count = promotionTagListBean.getPromotionTagList().size() > 3 ? 2 : 3;
        List<String> labelList = new ArrayList<>();
        for (int i = 0; i < promotionTagListBean.getPromotionTagList().size(); i++) {
            if (i < count) {
                promotionTagInfoBeanList.add(promotionTagListBean.getPromotionTagList().get(i));
            } else {
                labelList.add(promotionTagListBean.getPromotionTagList().get(i).getPromotionTagName());
            }
        }
        mAdapter.setNewData(promotionTagInfoBeanList);
        // Old labels are removed first so that repeated calls do not stack them.
        flPromotionLabel.removeAllViews();
        if (!ListUtils.isEmpty(labelList)) {
            for (String label : labelList) {
                // The item is inflated with attachToRoot false and added explicitly; its root must
                // be a PromotionLabelTextView or the cast throws.
                PromotionLabelTextView tv = (PromotionLabelTextView) LayoutInflater.from(context).inflate(R.layout.item_label_name,
                        flPromotionLabel, false);
                // Only the label text is shown; the content part of each label is hidden.
                tv.setTvContentVisibility(GONE);
                tv.setLabelText(label);
                flPromotionLabel.addView(tv);
            }
        }
    }

    @OnClick(R.id.promotion_label_main_rl)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.promotion_label_main_rl://显示活动说明及配送说明
                // The dialog receives the filtered bean, not the caller's unfiltered one, so it
                // lists the same tags the block shows.
                descriptionDialog.setProDetailBean(promotionTagListBean,mFreeShippingMemo);
                descriptionDialog.show();
                break;

            default:
                break;
        }
    }
}
