/*
 * Shows a product's meal-package offer as a card: a title, up to three item thumbnails or two plus
 * an item count, and an optional savings label. Tapping the card opens the offer page for one
 * package id. The card starts hidden, and setTotalPackNum must be called before setData, because
 * setData hides the card while that count is zero. setData stores the package id that the card's
 * own listener and both onClick methods later pass to UIHelper.startOfferPage. ButterKnife fills
 * the view fields and routes child taps to onClick.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.SpannableStringUtil;

import java.util.List;

public class ProDetailMealUI extends FrameLayout {

    @Bind(R.id.total_meals_tv)
    TextView totalMealsTv;//共11款
    @Bind(R.id.meal_pro_one_iv)
    ImageView mealProOneIv;
    @Bind(R.id.meal_pro_two_iv)
    ImageView mealProTwoIv;
    @Bind(R.id.meal_pro_three_iv)
    ImageView mealProThreeIv;
    @Bind(R.id.total_meal_pro_tv)
    TextView totalMealProTv;
    @Bind(R.id.meal_pro_rl)
    RelativeLayout mealProRl;
    @Bind(R.id.meal_more_ll)
    LinearLayout mealMoreLl;
    @Bind(R.id.meal_addicon_one_iv)
    ImageView mealAddiconOneIv;
    @Bind(R.id.meal_save_money_tv)
    TextView mealSaveMoneyTv;
    @Bind(R.id.meal_name_tv)
    TextView mealNameTv;
    @Bind(R.id.pro_meal_top_rl)
    RelativeLayout proMealTopRl;
    /**
     * Kept so the click handlers can start the offer page after construction.
     */
    private Context context;

    public void setTotalPackNum(int totalPackNum) {
        this.totalPackNum = totalPackNum;
    }

    /**
     * Total number of packages; zero makes setData hide the whole card.
     */
    private int totalPackNum;

    public ProDetailMealUI(Context context) {
        this(context,null);
    }

    public ProDetailMealUI(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    /**
     * 套餐的itemdId
     */
    private int itemId;

    public ProDetailMealUI(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
        // Inflation must come before binding so the bound ids exist in this view's hierarchy.
        inflate(context, R.layout.pro_detail_meal_layout, this);
        ButterKnife.bind(this, this);
        // Stays hidden until setData has data to show.
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startOfferPage(context,itemId);
            }
        });
    }

    public void setData(ProDetailPackageInfoBean detailBean,int itemId){
        if(detailBean == null || totalPackNum == 0){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.itemId =itemId;
        List<GoodsBean> data =detailBean.getPackageItemList();
        //产品大于一款
        if(totalPackNum > 1){
            totalMealsTv.setVisibility(VISIBLE);
            String str = String.format("共%s款",totalPackNum+"");
            // The range 1 to length-1 covers just the number. For 11 the text is 共11款, four
            // characters, so indices 1 up to 3 hold the digits that get the red color.
            SpannableStringBuilder spannableString = SpannableStringUtil.getColoredText(str,"#FF5252",1,str.length() -1);
            totalMealsTv.setText(spannableString);
        }
        // More than three items shows two thumbnails plus a count of all items. For example, 5
        // items gives 共5件 in place of the third image.
        if(data.size()>3){
            mealMoreLl.setVisibility(View.VISIBLE);
            mealProThreeIv.setVisibility(View.GONE);
            totalMealProTv.setVisibility(View.VISIBLE);
            mealProTwoIv.setVisibility(View.VISIBLE);
            mealAddiconOneIv.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(data.get(0).getPicUrl(), mealProOneIv);
            WelreVioImageLoader.getInstance().loadImage(data.get(1).getPicUrl(), mealProTwoIv);
            totalMealProTv.setText(String.format("共%s件" ,data.size()+""));
        }else if(data.size() == 3){
            mealMoreLl.setVisibility(View.VISIBLE);
            mealProThreeIv.setVisibility(View.VISIBLE);
            totalMealProTv.setVisibility(View.GONE);
            mealAddiconOneIv.setVisibility(View.VISIBLE);
            mealProTwoIv.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(data.get(0).getPicUrl(), mealProOneIv);
            WelreVioImageLoader.getInstance().loadImage(data.get(1).getPicUrl(), mealProTwoIv);
            WelreVioImageLoader.getInstance().loadImage(data.get(2).getPicUrl(), mealProThreeIv);
        }else if(data.size() == 1){
            mealProTwoIv.setVisibility(View.GONE);
            mealMoreLl.setVisibility(View.GONE);
            mealAddiconOneIv.setVisibility(View.GONE);
            WelreVioImageLoader.getInstance().loadImage(data.get(0).getPicUrl(), mealProOneIv);
        } else {//包含两件商品 不包括3件
            mealMoreLl.setVisibility(View.GONE);
            mealAddiconOneIv.setVisibility(View.VISIBLE);
            mealProTwoIv.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(data.get(0).getPicUrl(), mealProOneIv);
            WelreVioImageLoader.getInstance().loadImage(data.get(1).getPicUrl(), mealProTwoIv);
        }
        mealNameTv.setText("优惠套餐");
        // A saving that parses to exactly zero hides the label; any other amount is shown as
        // given, after the 省¥ prefix.
        if(BaseParser.parseDouble(detailBean.getSaveAmount()) == 0){
            mealSaveMoneyTv.setVisibility(View.GONE);
        }else {
            mealSaveMoneyTv.setVisibility(View.VISIBLE);
            mealSaveMoneyTv.setText(String.format("省¥%s",detailBean.getSaveAmount()+""));
        }
    }

    /**
     * Taps on the two thumbnails land here and open the offer page. Because these images take the click,
     * the card's own listener does not fire for them.
     */
    @OnClick({R.id.meal_pro_one_iv, R.id.meal_pro_two_iv, R.id.meal_pro_rl})
    public void onClick(View view) {
        // The thumbnail row meal_pro_rl is routed here as well, so all three bound ids open the
        // same offer page.
        switch (view.getId()) {
            case R.id.meal_pro_one_iv:
            case R.id.meal_pro_two_iv:
            case R.id.meal_pro_rl:
                UIHelper.startOfferPage(context,itemId);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.pro_meal_top_rl)
    public void onClick() {
        // Same destination as the card and thumbnails, reached through the top row's own binding.
        UIHelper.startOfferPage(context,itemId);
    }
}
