/*
 * A compound LinearLayout that inflates the refund basic info layout into itself and fills it from
 * an OrderBean. It shows the expected refund amount, points, reason, up to three proof pictures,
 * the remark and the apply time. The constructor casts its context to
 * RefundGoodsOrderDetailsActivity and binds the child views. It also attaches a three-column
 * picture grid whose taps open a ReimbursedDialog with the tapped picture's URL. Callers fill the
 * view with setOrderData and call destroy to unbind the views.
 */
package app.zalletix.view.order.refundOrder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.customView.ReimbursedDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款基本信息的封装
 */
public class RefundGoodsBasicInfoView extends LinearLayout {


    @Bind(R.id.activity_refund_goods_detail_back_money_tv)
    TextView backMoneyTv;
    @Bind(R.id.activity_refund_goods_detail_back_integral_tv)
    TextView backIntegralTv;
    @Bind(R.id.activity_refund_goods_detail_back_reason_tv)
    TextView backReasonTv;
    @Bind(R.id.refund_goods_detail_certificate_rv)
    RecyclerView certificateRv;
    @Bind(R.id.activity_refund_goods_detail_certificate_ll)
    LinearLayout certificateLl;
    @Bind(R.id.activity_refund_goods_detail_remark_des_tv)
    TextView remarkDesTv;
    @Bind(R.id.activity_refund_goods_detail_remark_tv)
    TextView remarkTv;
    @Bind(R.id.activity_refund_goods_detail_apply_time_tv)
    TextView applyTimeTv;

    /**
     * The dialog is created on the first picture tap and reused for later taps.
     */
    private ReimbursedDialog mReimbursedDialog;
    private RefundGoodsOrderDetailsActivity mActivity;
    private CertificatePicAdapter mPicAdapter;

    public RefundGoodsBasicInfoView(Context context) {
        // Both shorter constructors delegate to the three-argument one, so every construction path
        // inflates, binds and sets up the grid.
        this(context, null);
    }

    public RefundGoodsBasicInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundGoodsBasicInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws ClassCastException for any other context, so this view can only be
        // created inside that activity.
        mActivity = (RefundGoodsOrderDetailsActivity) context;
        // Inflating with this view as the root attaches the layout's children to it before
        // ButterKnife.bind, so the ids resolve.
        inflate(context, R.layout.view_refund_goods_basic, this);
        ButterKnife.bind(this);
        certificateRv.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter starts without data. setOrderData later supplies the picture list.
        mPicAdapter = new CertificatePicAdapter(null);
        certificateRv.setAdapter(mPicAdapter);
        mPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The URL is taken from the adapter's data at the tapped position. An empty URL is
                // ignored and opens no dialog.
                String url = mPicAdapter.getItem(position);
                if (!StringUtils.isEmpty(url)) {
                    if (mReimbursedDialog == null)
                        mReimbursedDialog = new ReimbursedDialog(mActivity);
                    mReimbursedDialog.setQRString(url).show();
                }
            }
        });
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }

    public void setOrderData(OrderBean bean) {
        // The 7 equals the length of the seven-character label, matching how setText passes
        // appendText.length() as the same argument. Changing a label needs a matching number.
        backMoneyTv.setText(SpannableStringUtil.getColoredText("预计退款金额：¥" + bean.getBackMoney(), getResources().getColor(R.color.dark_text_color), 7));
        // The points line is shown only for a positive count. Zero or a negative count hides it.
        if (bean.getIntegralNum() > 0) {
            backIntegralTv.setVisibility(VISIBLE);
            backIntegralTv.setText(SpannableStringUtil.getColoredText("预计退还积分：" + bean.getIntegralNum() , getResources().getColor(R.color.dark_text_color), 7));
        } else {
            backIntegralTv.setVisibility(GONE);
        }
        setText(backReasonTv, bean.getBackReason(), "退货原因：", getResources().getColor(R.color.dark_text_color));
        String[] picInfos = bean.getPicInfoList();
        // A null or empty picture array hides the whole certificate section.
        if (picInfos != null && picInfos.length > 0) {
            certificateLl.setVisibility(VISIBLE);
            ArrayList<String> picList = new ArrayList<>();
            // Pictures are capped at three. For example, five URLs show the first three, and two
            // URLs show both.
            int count = picInfos.length > 3 ? 3 : picInfos.length;
            for (int i = 0; i < count; i++) {
                picList.add(picInfos[i]);
            }
            // setNewData replaces the adapter's list, so repeated calls do not pile up pictures.
            mPicAdapter.setNewData(picList);
        } else
            certificateLl.setVisibility(GONE);
        // The remark label and the remark text are shown or hidden together.
        if (!StringUtils.isEmpty(bean.getBackRemark())) {
            remarkDesTv.setVisibility(VISIBLE);
            remarkTv.setVisibility(VISIBLE);
            remarkTv.setText(bean.getBackRemark());
        } else {
            remarkDesTv.setVisibility(GONE);
            remarkTv.setVisibility(GONE);
        }
        setText(applyTimeTv, bean.getApplyTime(), "申请时间：", getResources().getColor(R.color.dark_text_color));
    }

    /**
     * With a non-empty value, the text is label plus value, with the label length as the third
     * argument. With an empty value, only the label is shown. For example, a null reason leaves
     * just the reason label.
     */
    private void setText(TextView textView, String rawText, String appendText, int color) {
        if (!StringUtils.isEmpty(rawText)) {
            textView.setText(SpannableStringUtil.getColoredText(appendText + rawText, color, appendText.length()));
        } else {
            textView.setText(appendText);
        }
    }

    /**
     * Each item is a picture URL, loaded into the grid cell's image view.
     */
    private class CertificatePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CertificatePicAdapter(@Nullable List<String> data) {
            super(R.layout.item_icon_grid, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView picIv = (ImageView) helper.getView(R.id.item_grida_image);
            WelreVioImageLoader.getInstance().loadImage(item, picIv);
        }
    }
}
