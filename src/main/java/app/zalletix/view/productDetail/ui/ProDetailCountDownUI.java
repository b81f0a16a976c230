/*
 * A FrameLayout for the product detail page that shows either a presale tip or a promotion price
 * panel, or hides itself, depending on flags in a ProDetailBean. The constructor inflates the
 * layout, binds the views and starts hidden. setCountDownData picks the panel and fills prices and
 * sales counts. For a presale in state 2 it runs its own CountDownUtil through setCountDownTime,
 * whose ticks write the remaining time and whose finish posts a RefreshProductInfoEvent. The
 * promotion countdown is handed to TimeCountDownView. cancelCountDown stops both timers, and
 * onClick opens the promotion page for the stored bean.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.event.RefreshProductInfoEvent;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.view.productDetail.widget.TimeCountDownView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 倒计时ui
 */

public class ProDetailCountDownUI extends FrameLayout implements View.OnClickListener {

    @Bind(R.id.tv_promotion_current_price)
    TextView tvPromotionCurrentprice;
    @Bind(R.id.tv_promotion_level_name)
    TextView tvPromotionLevelName;
    @Bind(R.id.tv_promotion_origion_price)
    TextView tvPromotionOrigionPrice;
    @Bind(R.id.tv_promotion_time_hour)
    TimeCountDownView timeCountDownView;
    @Bind(R.id.tv_promotion_hint)
    TextView tvPromotionHint;
    @Bind(R.id.tv_sale_num)
    TextView tvSaleNum;
    @Bind(R.id.ll_promotion_sale_num)
    LinearLayout llPromotionSaleNum;
    @Bind(R.id.tv_promotion_current_price_label)
    TextView tvPromotionCurrentpriceLabel;
    @Bind(R.id.tv_promotion_current_price2)
    TextView tvPromotionCurrentprice2;
    @Bind(R.id.tv_promotion_origion_price2)
    TextView tvPromotionOrigionPrice2;
    @Bind(R.id.tv_sale_num2)
    TextView tvSaleNum2;
    @Bind(R.id.pre_seal_label_tv)
    TextView preSealLabelTv;
    @Bind(R.id.pre_seal_content_tv)
    TextView preSealContentTv;
    @Bind(R.id.ll_pre_seal_tip_ll)
    LinearLayout llPreSealTipLl;
    @Bind(R.id.rl_promotion)
    RelativeLayout rlPromotion;

    /**
     * The bean from the latest setCountDownData call, stored even when it is null. The tick
     * listener and onClick read it later, so they always see the most recent data.
     */
    private ProDetailBean proDetailBean;
    private Context context;
    /**
     * A single timer shared by all calls to setCountDownTime, which cancels it and replaces its
     * listener before each restart.
     */
    private CountDownUtil countDownUtil = new CountDownUtil();

    /**
     * Both shorter constructors chain to the three-argument one, passing null attrs and default
     * style 0, so every construction path inflates and binds.
     */
    public ProDetailCountDownUI(Context context) {
        this(context, null);
    }

    public ProDetailCountDownUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailCountDownUI(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        // Kept for dp-to-pixel conversion in setCountDownData and for starting the promotion
        // activity in onClick.
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // inflate with this as root attaches the layout's views as children, so it must run before
        // bind. Otherwise the lookups find nothing.
        inflate(context, R.layout.pro_detail_count_down, this);
        ButterKnife.bind(this, this);
        // The view stays hidden until setCountDownData decides there is something to show.
        setVisibility(GONE);
    }

    /**
     * The whole view ends up hidden when the bean is null, has a member price label, has a group
     * activity id, is neither a presale nor a promotion, or is an SVIP member with an SVIP label.
     * Otherwise it shows the presale tip or the promotion panel.
     */
    public void setCountDownData(ProDetailBean proDetailBean) {
        this.proDetailBean = proDetailBean;
        if (proDetailBean == null || !StringUtils.isEmpty(proDetailBean.getMemberPriceLabel())) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        if (StringUtils.isEmpty(proDetailBean.getGroupActivityId())) {
            //排除团购活动
            if (proDetailBean.getIsPreSale() == 1) {
                //有预售活动
                llPreSealTipLl.setVisibility(VISIBLE);
                // Status 1 writes the start time, 2 starts a live countdown, and 3 writes the end
                // time. Any other value leaves the label and content text as they were.
                switch (proDetailBean.getPreSaleStatus()) {
                    case 1:
                        //预售开始标签
                        preSealLabelTv.setText("预售");
                        preSealContentTv.setText(StringUtils.format(proDetailBean.getPreSaleStartTime()) + " 开始");
                        break;
                    case 2:
                        //预售结束标签
                        preSealLabelTv.setText("预售");
                        // The content text is written by onTick once per second. Countdown type 1
                        // is passed through to CountDownUtil as is.
                        setCountDownTime(proDetailBean.getPreSaleEndTime(), proDetailBean.getServerTime(), 1);
                        break;
                    case 3:
                        preSealContentTv.setText(StringUtils.format(proDetailBean.getPreSaleEndTime()) + " 结束");
                        break;
                }
            } else {
                if (proDetailBean.getIsPromotion() == 1) {
                    //会员特价商品存在SVIP价且SVIP身份时 不显示
                    if (proDetailBean.isSVIPMember() && !StringUtils.isEmpty(proDetailBean.getSvipLabel())) {
                        setVisibility(GONE);
                    } else {
                        llPreSealTipLl.setVisibility(GONE);

                        rlPromotion.setVisibility(VISIBLE);
                        // isShowPromotionTime 0 gives background ic_hs and shows tvSaleNum2 and
                        // the first original price. Any other value gives ic_tubiao and shows the
                        // sale-count row, the timer and the hint instead.
                        rlPromotion.setBackgroundResource(proDetailBean.getIsShowPromotionTime() == 0 ? R.drawable.ic_hs : R.drawable.ic_tubiao);
                        llPromotionSaleNum.setVisibility(proDetailBean.getIsShowPromotionTime() == 0 ? GONE : VISIBLE);
                        tvSaleNum2.setVisibility(proDetailBean.getIsShowPromotionTime() == 0 ? VISIBLE : GONE);
                        tvPromotionOrigionPrice.setVisibility(proDetailBean.getIsShowPromotionTime() == 0 ? VISIBLE : GONE);
                        // This is only a default. When a member price exists, the comparison below
                        // sets this view's visibility again.
                        tvPromotionOrigionPrice2.setVisibility(StringUtils.isEmpty(proDetailBean.getPrice()) ? GONE : VISIBLE);
                        if (!StringUtils.isEmpty(proDetailBean.getMemberPrice())) {
                            //原价与现价相同不显示原价
                            if (!StringUtils.isEquals(proDetailBean.getMemberPrice(), proDetailBean.getPrice())) {
                                tvPromotionOrigionPrice2.setVisibility(VISIBLE);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvPromotionCurrentprice2.getLayoutParams();
                                StringUtils.setText(tvPromotionOrigionPrice, "¥" + proDetailBean.getPrice());
                                StringUtils.setText(tvPromotionOrigionPrice2, "¥" + proDetailBean.getPrice());
                                // setFlags replaces all paint flags with exactly these two, giving
                                // anti-aliased strike-through text.
                                tvPromotionOrigionPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvPromotionOrigionPrice2.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                tvPromotionOrigionPrice2.setVisibility(GONE);
                            }
                            // A range price such as "10.00~20.50" splits into "¥10.00" for the
                            // first view and "20.50" for the second, and the range label is shown
                            // between them.
                            if (proDetailBean.getMemberPrice().contains("~")) {
                                String firstPrice = "¥" + proDetailBean.getMemberPrice().split("~")[0];
                                String secPrice = proDetailBean.getMemberPrice().split("~")[1];

                                tvPromotionCurrentpriceLabel.setVisibility(VISIBLE);
                                tvPromotionCurrentprice2.setVisibility(VISIBLE);

                                // Resizes from index 1, past the ¥, up to the dot: for "¥12.50"
                                // that is "12". A price with no dot is resized to its end.
                                tvPromotionCurrentprice.setText(
                                        SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(firstPrice)
                                                , DimensUtil.dpToPixels(context, 17)
                                                , 1
                                                , firstPrice.contains(".") ? firstPrice.indexOf(".") : firstPrice.length()));
                                // The second part carries no ¥, so resizing starts at index 0:
                                // "20.50" has its "20" enlarged.
                                tvPromotionCurrentprice2.setText(
                                        SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(secPrice)
                                                , DimensUtil.dpToPixels(context, 17)
                                                , 0
                                                , secPrice.contains(".") ? secPrice.indexOf(".") : secPrice.length()));
                            } else {
                                // A single price hides the range label and second view. For "¥8",
                                // which has no dot, characters 1 to 2 are resized, giving "8".
                                String currentPrice = "¥" + proDetailBean.getMemberPrice();
                                tvPromotionCurrentpriceLabel.setVisibility(GONE);
                                tvPromotionCurrentprice2.setVisibility(GONE);
                                tvPromotionCurrentprice.setText(
                                        SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(currentPrice)
                                                , DimensUtil.dpToPixels(context, 17)
                                                , 1
                                                , currentPrice.contains(".") ? currentPrice.indexOf(".") : currentPrice.length()));
                            }
                        }

                        // The same count goes to both views; isShowPromotionTime decides which one
                        // of them is visible.
                        StringUtils.setText(tvSaleNum, "已售" + proDetailBean.getSaleNum() + "件");
                        StringUtils.setText(tvSaleNum2, "已售" + proDetailBean.getSaleNum() + "件");

                        // TimeCountDownView runs the promotion timer from the bean itself. The
                        // style call sets its background drawable and text color.
                        timeCountDownView.setTimeData(proDetailBean);
                        timeCountDownView.setTvStyle(R.drawable.bg_solid_main_color_3, Color.parseColor("#FF5252"), false);
                        StringUtils.setText(tvPromotionLevelName, proDetailBean.getLevelName());
                        timeCountDownView.setVisibility(proDetailBean.getIsShowPromotionTime() == 0 ? GONE : VISIBLE);
                        tvPromotionHint.setVisibility(proDetailBean.getIsShowPromotionTime() == 0 ? GONE : VISIBLE);
                    }
                } else {
                    setVisibility(GONE);
                }
            }
        } else {
            setVisibility(GONE);
        }

    }


    /**
     * Parses both times with pattern yyyy-MM-dd HH:mm:ss, takes their difference in milliseconds
     * and counts it down in 1000 ms steps. An end time 90 seconds after the server time gives
     * 90000.
     */
    private void setCountDownTime(String endTime, String serverTime, int countDownType) {
        // Stopping the earlier countdown first keeps two runs from ticking into the same content
        // text.
        if (countDownUtil != null) {
            // 如果定时器不为空，先取消
            countDownUtil.cancel();
        }
        // The listener is replaced on each call. Ticks write text only while the stored bean is
        // still a presale, so data set later that is not a presale is not overwritten.
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {

            @Override
            public void onTick(CharSequence countDownText) {
                if (proDetailBean != null && proDetailBean.getIsPreSale() == 1) {
                    preSealContentTv.setText("活动剩余：" + countDownText);
                }
            }

            @Override
            public void onTick(String day, String hour, String minute, String second, String millisecond) {

            }

            @Override
            public void onFinish() {
                // Posts to the default EventBus so that whichever subscriber handles
                // RefreshProductInfoEvent can reload the product.
                EventBus.getDefault().post(new RefreshProductInfoEvent());
            }
        });

        // Any exception, including a parse failure, is caught and printed. The countdown then does
        // not start, although the new listener is already in place.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date promotionEndTime = sdf.parse(endTime);
            Date serverTimeDate = sdf.parse(serverTime);

            // Both dates are parsed with the same pattern and time zone, so only their gap
            // matters. A negative gap, with the end before the server time, is passed on
            // unchanged.
            long endCountdownMillisecond = (promotionEndTime.getTime() - serverTimeDate.getTime());

            countDownUtil.startCountdown(endCountdownMillisecond, 1000, countDownType);
            // Hides the presale tip row unless the stored bean is a presale.
            if (proDetailBean.getIsPreSale() != 1) {
                llPreSealTipLl.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelCountDown() {
        // Stops the promotion timer inside timeCountDownView and the presale countDownUtil.
        timeCountDownView.getCountDownUtil().cancel();
        countDownUtil.cancel();
    }

    /**
     * 点击可进入活动页
     */
    @Override
    public void onClick(View v) {
        // Uses the bean from the last setCountDownData call. The promotion id becomes a String
        // through concatenation with "", and the store id comes from Constants.cust.
        UIHelper.startPromotionItemActivity(context, proDetailBean.getPromotionId() + "", Constants.cust.getStoreId());
    }
}
