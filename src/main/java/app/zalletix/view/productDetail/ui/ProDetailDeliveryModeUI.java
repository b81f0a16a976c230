/*
 * Shows a product's delivery options in a section that is hidden by default and revealed only when
 * setDeliveryModeData accepts the product data. That method picks one of three layouts in priority
 * order: a quick-delivery entry, a next-day-service entry, or a joined list of delivery type
 * names. The city delivery passed to setCityDelivery is shared state. It feeds the quick-delivery
 * fee subtitle and decides which screen the entry opens in onClick, so it must be set before
 * setDeliveryModeData for the subtitle to reflect it.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

public class ProDetailDeliveryModeUI extends FrameLayout {
    @Bind(R.id.delivery_mode_content_tv)
    TextView deliveryModeContentTv;
    @Bind(R.id.delivery_mode_ll)
    LinearLayout deliveryModeLl;
    @Bind(R.id.quick_delivery_title_tv)
    TextView quickDeliveryTitleTv;
    @Bind(R.id.quick_delivery_subtitle_tv)
    TextView quickDeliverySubtitleTv;
    @Bind(R.id.quick_delivery_entry_rl)
    RelativeLayout quickDeliveryEntryRl;
    private Context context;

    /**
     * This stays null until setCityDelivery is called; a null value hides the fee subtitle and
     * sends entry taps to the next-day screen.
     */
    private SpeedinessBean.CityDelivery cityDelivery;

    public void setCityDelivery(SpeedinessBean.CityDelivery cityDelivery) {
        this.cityDelivery = cityDelivery;
    }

    public ProDetailDeliveryModeUI(Context context) {
        this(context, null);
    }

    public ProDetailDeliveryModeUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailDeliveryModeUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // The layout is inflated before binding because ButterKnife finds the bound views among
        // this view's children; the whole section then stays GONE until data arrives.
        inflate(context, R.layout.pro_detail_delivery_mode_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    public void setDeliveryModeData(ProDetailBean proDetailBean) {
        // Hides the section for a null bean, for a missing or empty delivery list, or for a list
        // holding a single entry whose type id is 1.
        if (proDetailBean == null || proDetailBean.getDeliveryTypeList() == null || proDetailBean.getDeliveryTypeList().size() == 0 || (proDetailBean.getDeliveryTypeList().size() == 1 && proDetailBean.getDeliveryTypeList().get(0).getDeliveryTypeId() == 1)) {
            setVisibility(GONE);
            return;
        }

        if (proDetailBean.getIsPreSale() == 1) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        List<DeliveryTypeBean> deliveryModeBeans = proDetailBean.getDeliveryTypeList();
        // A non-empty member price label skips all three layouts and hides the whole section in
        // the final else.
        if (StringUtils.isEmpty(proDetailBean.getMemberPriceLabel())) {
            if (proDetailBean.getIsShowQuickDelivery() == 1) {
                quickDeliveryEntryRl.setVisibility(VISIBLE);
                deliveryModeLl.setVisibility(GONE);

                String stockTypeName = proDetailBean.getQuickDeliveryTitle();
                SpannableStringBuilder tStockTypeName = new SpannableStringBuilder(stockTypeName);
                // Characters from index 5 to the end are coloured #FF5252, so a nine-character
                // title gets its last four coloured.
                quickDeliveryTitleTv.setText(SpannableStringUtil.getColoredText(tStockTypeName, "#FF5252", 5, stockTypeName.length()));

                if (cityDelivery != null) {
                    // The subtitle shows unless both amounts parse to zero; with a minimum amount
                    // of 39 and a fee of 5 it reads ¥39起送，配送费：¥5.
                    if (BaseParser.parseDouble(cityDelivery.getMinDeliveryAmount()) == 0
                            && BaseParser.parseDouble(cityDelivery.getDeliveryFee()) == 0) {
                        quickDeliverySubtitleTv.setVisibility(GONE);
                    } else {
                        quickDeliverySubtitleTv.setVisibility(VISIBLE);
                        String feeTips =
                                "¥" + cityDelivery.getMinDeliveryAmount() + "起送，配送费：" + "¥" + cityDelivery.getDeliveryFee();
                        quickDeliverySubtitleTv.setText(feeTips);
                    }

                } else {
                    quickDeliverySubtitleTv.setVisibility(GONE);
                }


            } else if (proDetailBean.getIsShowNextDayService() == 1) {
                // Next-day service is used only when quick delivery is off; its subtitle is the
                // tips text, and it is hidden when that text is empty.
                quickDeliveryEntryRl.setVisibility(VISIBLE);
                deliveryModeLl.setVisibility(GONE);
                String stockTypeName = proDetailBean.getNextDayServiceTitle();
                SpannableStringBuilder tStockTypeName = new SpannableStringBuilder(stockTypeName);
                quickDeliveryTitleTv.setText(SpannableStringUtil.getColoredText(tStockTypeName, "#FF5252", 5, stockTypeName.length()));

                if (StringUtils.isEmpty(proDetailBean.getNextDayServiceTips())) {
                    quickDeliverySubtitleTv.setVisibility(GONE);
                } else {
                    quickDeliverySubtitleTv.setVisibility(VISIBLE);
                    quickDeliverySubtitleTv.setText(proDetailBean.getNextDayServiceTips());
                }

            } else {
                quickDeliveryEntryRl.setVisibility(GONE);
                if (!ListUtils.isEmpty(deliveryModeBeans)) {
                    deliveryModeLl.setVisibility(VISIBLE);
                    StringBuilder deliveryModeStr = new StringBuilder();
                    boolean isSupportKD = false;
                    for (DeliveryTypeBean typeBean : deliveryModeBeans) {
                        if (BaseParser.parseInt(typeBean.getDeliveryBusinessType()) == 1) {
                            isSupportKD = true;
                        }
                        // Each name gets a trailing 、 separator. For names A and B the builder
                        // holds A、B、, and the substring below drops the final separator to show
                        // A、B.
                        deliveryModeStr.append(typeBean.getDeliveryTypeName() + "、");
                    }
                    // The section is hidden when the list has a single entry whose business type
                    // parses to 1 and the product has a group activity id.
                    if (isSupportKD && deliveryModeBeans.size() == 1 && !StringUtils.isEmpty(proDetailBean.getGroupActivityId())) {
                        setVisibility(GONE);
                    }

                    if (StringUtils.isEmpty(deliveryModeStr.toString())) {
                        setVisibility(GONE);
                    } else {
                        deliveryModeContentTv.setText(deliveryModeStr.substring(0, deliveryModeStr.length() - 1));
                    }
                }
            }
        } else {
            setVisibility(GONE);
        }

    }

    @OnClick({R.id.quick_delivery_entry_rl, R.id.delivery_mode_ll})
    public void onClick(View view) {
        // Only taps on the quick-delivery entry lead anywhere, and the screen chosen depends on
        // whether a city delivery was set.
        switch (view.getId()) {
            case R.id.quick_delivery_entry_rl:
                if (cityDelivery != null) {
                    UIHelper.startSpess(context);
                } else {
                    UIHelper.startNextDay(context);
                }
                break;
        }
    }
}
