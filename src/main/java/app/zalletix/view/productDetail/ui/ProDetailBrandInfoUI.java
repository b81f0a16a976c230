/*
 * Renders the brand and supplier section of a product detail page from a ProDetailBean and opens
 * the brand or supplier page on tap. The view starts hidden. setBrandInfo decides the visibility
 * of the whole section and of each of its two rows, and stores the bean and store id that onClick
 * later reads. showBrandInfo and showSuppierInfo each build a sentence around one value and colour
 * only that value through SpannableStringUtil. A row can be tapped only once setBrandInfo has made
 * the view visible, and that same call stored the bean.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.productDetail.ProDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.SpannableStringUtil;

/**
 * @function 商品详情的品牌信息UI
 */

public class ProDetailBrandInfoUI extends FrameLayout {

    @Bind(R.id.brand_logo_iv)
    ImageView brandLogoIv;
    @Bind(R.id.brand_name_tv)
    TextView brandNameTv;
    @Bind(R.id.brand_pro_count_tv)
    TextView brandProCountTv;
    @Bind(R.id.brand_info_rl)
    RelativeLayout brandInfoRl;
    @Bind(R.id.supplier_icon)
    ImageView supplierIcon;
    @Bind(R.id.product_provide_tv)
    TextView productProvideTv;
    @Bind(R.id.product_supplier_rl)
    RelativeLayout productSupplierRl;

    /**
     * Kept from the last non-null setBrandInfo call. A null call hides the view but leaves the
     * earlier bean in place.
     */
    private ProDetailBean proDetailBean;
    /**
     * Held as text. The brand page receives it parsed to an int, while the supplier page receives
     * it unchanged.
     */
    private String storeId;
    private Context context;

    public ProDetailBrandInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailBrandInfoUI(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public ProDetailBrandInfoUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflate(context, R.layout.pro_detail_brand_info_view, this);
        ButterKnife.bind(this,this);
        // Hidden until setBrandInfo gets a bean with a brand or a supplier to show.
        setVisibility(View.GONE);
    }

    /**
     * 设置参数
     *
     * @param proDetailBean
     */
    public void setBrandInfo(ProDetailBean proDetailBean, String storeId){
        if (proDetailBean == null){
            setVisibility(View.GONE);
        }else {
            this.proDetailBean = proDetailBean;
            this.storeId = storeId;
            setVisibility(View.VISIBLE);
            // The whole section hides only when there is no brand and also no supplier. The
            // supplier counts as absent when the zone flag is 0 or the supplier id parses to 0.
            // For example, brandId 0, flag 1 and supplierId "12" keep the section and show only
            // the supplier row.
            if (proDetailBean.getBrandId() == 0 && (proDetailBean.getIsShowSupplierZone() == 0 || BaseParser.parseInt(0,proDetailBean.getSupplierId()) == 0)){
                setVisibility(View.GONE);
            }else {
                // Each row is set to GONE or VISIBLE explicitly in both branches, so a repeated
                // call with a different bean does not leave a row in its earlier state.
                if (proDetailBean.getBrandId() == 0){ //没有品牌id则隐藏
                    brandInfoRl.setVisibility(View.GONE);
                }else {
                    showBrandInfo(proDetailBean);
                }
                if (proDetailBean.getIsShowSupplierZone()==0
                        || BaseParser.parseInt(0,proDetailBean.getSupplierId()) == 0){
                    productSupplierRl.setVisibility(View.GONE);
                }else {
                    showSuppierInfo(proDetailBean);
                }
            }
        }

    }

    /**
     * 显示品牌信息
     */
    private void showBrandInfo(ProDetailBean proDetailBean) {
        brandInfoRl.setVisibility(View.VISIBLE);
        brandNameTv.setText(proDetailBean.getBrandName());
        WelreVioImageLoader.getInstance().loadCircleImage(proDetailBean.getBrandLogo(),
                brandLogoIv);
        // For 15 items the text is 共有商品15件, and the span covers "15", indices 4 to 6. If the value
        // is not found, the text view is left as it was.
        String brandProCountTip = String.format("共有商品%s件",proDetailBean.getBrandItemNum());
        int brandProCountIndex = brandProCountTip.indexOf(String.valueOf(proDetailBean.getBrandItemNum()));
        if (brandProCountIndex != -1){
            int endIndex = brandProCountIndex +String.valueOf(proDetailBean.getBrandItemNum()).length();
            SpannableStringBuilder brandProCount = SpannableStringUtil.getColoredText(
                    brandProCountTip, getResources().getColor(R.color.main_color), brandProCountIndex, endIndex);
            brandProCountTv.setText(brandProCount);
        }

    }

    /**
     * 展示供应商信息
     */
    private void showSuppierInfo(ProDetailBean proDetailBean){
        productSupplierRl.setVisibility(View.VISIBLE);
        // Concatenating with "" turns a null supplier name into the text "null" instead of
        // throwing.
        String provideName = ""+proDetailBean.getSupplierName();
        String brandProCountTip = String.format("商品由%s提供",provideName);
        // The first match of the name is coloured. For example, the name ABC gives 商品由ABC提供, and
        // the span covers indices 3 to 6.
        int brandProCountIndex = brandProCountTip.indexOf(String.valueOf(provideName));
        if (brandProCountIndex != -1){
            int endIndex = brandProCountIndex +String.valueOf(provideName).length();
            SpannableStringBuilder brandProCount = SpannableStringUtil.getColoredText(
                    brandProCountTip, getResources().getColor(R.color.dark_text_color), brandProCountIndex, endIndex);
            productProvideTv.setText(brandProCount);
        }

    }

    /**
     * Both rows share this handler, and the binder routes their clicks here by view id.
     */
    @OnClick({R.id.brand_info_rl, R.id.product_supplier_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.brand_info_rl:
                // Opens the brand page with the brand id, the store id parsed to an int, and the
                // brand name.
                UIHelper.startBrandPrefecture(context,
                        proDetailBean.getBrandId(),BaseParser.parseInt(storeId),
                        proDetailBean.getBrandName());
                break;
            case R.id.product_supplier_rl:
                // The supplier id is turned into a string by concatenation, and the store id is
                // passed as stored.
                UIHelper.startSupplierZone(context, proDetailBean.getSupplierId() + "",storeId);
                break;
        }
    }
}
