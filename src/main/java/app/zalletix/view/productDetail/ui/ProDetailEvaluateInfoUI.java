/*
 * Shows a product's evaluation summary: the total count, plus the first evaluation with its
 * customer, level or membership label, time, text, SKU and a grid of pictures. The constructor
 * inflates the layout, binds the fields and hides the view. The view stays hidden until
 * setEvaluateData receives a non-null bean. An empty list or a zero total switches to the tips row
 * instead. setEvaluateData also stores proId, which onClick later parses to open the full
 * evaluation list, so it must run before the total row can be tapped.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.evaluate.ProEvaluationBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.baseData.ArrayUtils;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品评论
 */
public class ProDetailEvaluateInfoUI extends FrameLayout {
    /**
     * Filled by the companion binder and cleared by its unbind; each id must exist in
     * pro_detail_evaluate_info_view.
     */
    @Bind(R.id.total_evaluate_num_tv)
    TextView totalEvaluateNumTv;
    @Bind(R.id.total_evaluate_rl)
    RelativeLayout totalEvaluateRl;
    @Bind(R.id.evaluate_customer_iv)
    ImageView evaluateCustomerIv;
    @Bind(R.id.evaluate_customer_name_tv)
    TextView evaluateCustomerNameTv;
    @Bind(R.id.evaluate_customer_level_tv)
    TextView evaluateCustomerLevelTv;
    @Bind(R.id.tv_svip_label)
    TextView tvSvipLabel;
    @Bind(R.id.ll_svip_label)
    LinearLayout llSvipLabel;
    @Bind(R.id.iv_svip_label)
    ImageView ivSvipLabel;
    @Bind(R.id.evaluate_time_tv)
    TextView evaluateTimeTv;
    @Bind(R.id.evaluate_content_tv)
    TextView evaluateContentTv;
    @Bind(R.id.evaluate_pic_grid_view)
    ExactlyGridView evaluatePicGridView;
    @Bind(R.id.evaluate_sku_tv)
    TextView evaluateSkuTv;
    @Bind(R.id.has_evaluate_ll)
    LinearLayout hasEvaluateLl;
    @Bind(R.id.no_evaluate_tips_tv)
    TextView noEvaluateTipsTv;
    @Bind(R.id.no_evaluate_rl)
    RelativeLayout noEvaluateRl;

    /**
     * Kept only so that onClick can pass it, parsed to an int, to the evaluation list screen.
     */
    private String proId;

    private Context context;

    /**
     * Supplies the URL of the membership badge image shown beside the label.
     */
    private GoodsTagModelWork goodsTagModelWork;

    public ProDetailEvaluateInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailEvaluateInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * One magnifier is shared by every picture in the grid; each tap reloads it with the current
     * list and position.
     */
    private MagnifyImageSaveTool imageSaveTool;

    public ProDetailEvaluateInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        goodsTagModelWork = new GoodsTagModelWork(context);
        // Inflation must come before binding, because the binder looks up the ids among the
        // children that this call adds to the frame.
        inflate(context, R.layout.pro_detail_evaluate_info_view, this);
        ButterKnife.bind(this, this);
        imageSaveTool = new MagnifyImageSaveTool();
        // Hidden by default, so the section takes no space until setEvaluateData shows it.
        setVisibility(GONE);
    }

    /**
     * Only the first evaluation is displayed, and the count comes from getEvaluationTotal, not
     * from the list size.
     */
    public void setEvaluateData(ProEvaluationInfoBean infoBean, String proId) {
        this.proId = proId;
        if (infoBean != null) {
            setVisibility(VISIBLE);
            // A missing or empty list, or a zero total, counts as having no evaluations. For
            // example, a list of three with a total of 0 still takes this branch.
            if(infoBean.getEvaluationList()==null || infoBean.getEvaluationList().size()==0 || infoBean.getEvaluationTotal() == 0){//评价数为0 诺评价信息tips不为空，显示提示信息
                if(!StringUtils.isEmpty(infoBean.getEvaluationTips())){
                    hasEvaluateLl.setVisibility(GONE);
                    noEvaluateRl.setVisibility(VISIBLE);
                    noEvaluateTipsTv.setText(infoBean.getEvaluationTips());
                }else {
                    hasEvaluateLl.setVisibility(GONE);
                }
            }else {
                hasEvaluateLl.setVisibility(VISIBLE);
                noEvaluateRl.setVisibility(GONE);
                ProEvaluationBean proEvaluation = infoBean.getEvaluationList().get(0);

                // The label row shows only when the first evaluation carries a label. The badge
                // image loads from the shared URL either way, with ic_vip as its placeholder.
                llSvipLabel.setVisibility(StringUtils.isEmpty(proEvaluation.getSvipLabel()) ? GONE : VISIBLE);
                StringUtils.setText(tvSvipLabel, proEvaluation.getSvipLabel());
                WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(),R.drawable.ic_vip,ivSvipLabel);

                String evaluaStr = String.format("已有%s人评价", infoBean.getEvaluationTotal());
                // The text's fixed two-character prefix and three-character suffix bracket the
                // count, so coloring and bolding span index 2 to length minus 3. For example, a
                // total of 25 gives a seven-character string, and the span runs from 2 to 4,
                // covering the two digits.
                SpannableStringBuilder sp = SpannableStringUtil.getColoredText(evaluaStr, getResources().getColor(R.color.main_color), 2, evaluaStr.length() - 3);
                totalEvaluateNumTv.setText(SpannableStringUtil.getBoldText(sp, 2, evaluaStr.length() - 3));

                WelreVioImageLoader.getInstance().loadCircleImage(proEvaluation.getCustomerLogo(), R.drawable.img_default_customer, evaluateCustomerIv);
                StringUtils.setText(evaluateCustomerNameTv,proEvaluation.getCustomerName());
                // The level is set only when one exists. It then shows only if there is no
                // membership label, so the level and the label never appear together.
                if(!StringUtils.isEmpty(proEvaluation.getVipLevel())){
                    evaluateCustomerLevelTv.setVisibility(VISIBLE);
                    StringUtils.setText(evaluateCustomerLevelTv,"Lv."+proEvaluation.getVipLevel());
                    evaluateCustomerLevelTv.setVisibility(StringUtils.isEmpty(proEvaluation.getSvipLabel())?VISIBLE:GONE);
                }
                StringUtils.setText(evaluateContentTv,proEvaluation.getEvaluationContent());
                // Keeps the first 16 characters of the time string, so the time must be at least
                // that long.
                StringUtils.setText(evaluateTimeTv,proEvaluation.getEvaluationTime().substring(0,16));
                if(!StringUtils.isEmpty(proEvaluation.getSku())){
                    StringUtils.setText(evaluateSkuTv,proEvaluation.getSku());
                }
                if(!ArrayUtils.isEmpty(proEvaluation.getPicUrlList())){
                    evaluatePicGridView.setVisibility(VISIBLE);
                    // Wraps each URL in a BaseModel, in the same order as the adapter's data. A
                    // grid position i is therefore also the index into this list for the
                    // magnifier.
                    final List<BaseModel> baseModelList = new ArrayList<>();
                    List<String> picUrlLis = Arrays.asList(proEvaluation.getPicUrlList());
                    for (int x=0;x<picUrlLis.size();x++){
                        BaseModel model = new BaseModel();
                        model.setPicUrl(picUrlLis.get(x));
                        baseModelList.add(model);
                    }
                    final U1CityAdapter<String> gvEvaluationPicListAdapter = new U1CityAdapter<>();
                    gvEvaluationPicListAdapter.addData(Arrays.asList(proEvaluation.getPicUrlList()));
                    evaluatePicGridView.setAdapter(gvEvaluationPicListAdapter);
                    gvEvaluationPicListAdapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
                        @Override
                        public View onGetView(final int i, View view, ViewGroup viewGroup) {
                            // Reuses a recycled cell when the grid supplies one, so the size,
                            // image and click listener are set again on every call.
                            if (view == null) {
                                view = LayoutInflater.from(context).inflate(R.layout.item_pro_evaluation_pic, null);
                            }
                            final ImageView ivProEvaluation = ViewHolder.get(view, R.id.ivProEvaluation);
                            ViewGroup.LayoutParams lp = ivProEvaluation.getLayoutParams();
                            //计算图片宽高，使一行显示四张图片
                            lp.height = (DimensUtil.getDisplayWidth(context) - DimensUtil.dpToPixels(context, 95)) / 4;
                            // Sizes each square cell so that four fit across the screen, after
                            // subtracting 95 dp. For example, a screen 1080 px wide at density 3
                            // gives (1080 - 285) / 4 = 198 px.
                            lp.width = (DimensUtil.getDisplayWidth(context) - DimensUtil.dpToPixels(context, 95)) / 4;

                            ivProEvaluation.setLayoutParams(lp);

                            String imageUrl = gvEvaluationPicListAdapter.getItem(i);
                            WelreVioImageLoader.getInstance().loadImage(imageUrl, R.drawable.ic_img_default, ivProEvaluation);
                            ivProEvaluation.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the magnifier at the tapped position over all of the
                                    // evaluation's pictures, anchored on the tapped cell.
                                    imageSaveTool.setDatas(context,baseModelList,i);
                                    imageSaveTool.setShowDown(ivProEvaluation);
                                }
                            });
                            return view;
                        }
                    });
                }
            }
        } else {
            // A null bean hides only the evaluation block. The section's own visibility is left as
            // it was, which is still hidden if this is the first call.
            hasEvaluateLl.setVisibility(GONE);
        }
    }

    @OnClick(R.id.total_evaluate_rl)
    public void onClick() {
        // Uses the proId stored by the most recent setEvaluateData call.
        UIHelper.startProEvalutionListActivity(context,BaseParser.parseInt(proId));
    }
}
