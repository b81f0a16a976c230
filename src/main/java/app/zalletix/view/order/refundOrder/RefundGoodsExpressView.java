/*
 * Shows the return-shipment part of a refund order screen: whether a courier and tracking number
 * have been entered, an entry point to enter or change them, and the address the goods go back to.
 * The hosting RefundGoodsOrderDetailsActivity drives it: setOrderData decides from the activity's
 * return status and isShowExpress flag whether the section appears and, if so, asks the activity
 * for express info, while setExpressInfo renders an ExpressInfoBean into either the filled or the
 * blank layout plus the address block. Both stored beans are handed to
 * RefundModifyExpressInfoActivity when one of the three edit entry points is clicked, and destroy
 * releases the bound views.
 */
package app.zalletix.view.order.refundOrder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.model.javabean.order.ExpressInfoBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.order.refundAction.RefundModifyExpressInfoActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

public class RefundGoodsExpressView extends LinearLayout {
    @Bind(R.id.activity_refund_goods_detail_express_info_tv)
    TextView reimbursedExpressTitleTv;
    @Bind(R.id.activity_refund_goods_detail_modify_express_tv)
    TextView modifyExpressTv;
    @Bind(R.id.activity_refund_goods_detail_express_title_rl)
    LinearLayout expressTitleRl;
    @Bind(R.id.express_info_border_view)
    View expressInfoBorderView;
    @Bind(R.id.activity_refund_goods_detail_receivers_express_tv)
    TextView reimbursedExpressTv;
    @Bind(R.id.activity_refund_goods_detail_odd_num_tv)
    TextView oddNumberTv;
    @Bind(R.id.activity_refund_goods_detail_express_main_ll)
    LinearLayout expressMainLl;
    @Bind(R.id.activity_refund_goods_detail_no_receivers_tv)
    TextView noSentAdressTv;
    @Bind(R.id.activity_refund_goods_detail_receivers_tv)
    TextView receiversTv;
    @Bind(R.id.activity_refund_goods_detail_receivers_phone_tv)
    TextView receiverPhoneTv;
    @Bind(R.id.activity_refund_goods_detail_receivers_address_tv)
    TextView receiverAddressTv;
    @Bind(R.id.activity_refund_goods_detail_receivers_receiver_remark_tv)
    TextView receiverRemarkTv;
    @Bind(R.id.activity_refund_goods_detail_set_logistic_ll)
    LinearLayout setExpressRl;
    @Bind(R.id.activity_refund_goods_detail_no_logistic_ll)
    LinearLayout writeExpressRl;
    @Bind(R.id.activity_refund_goods_detail_receivers_rl)
    RelativeLayout addressRl;
    @Bind(R.id.activity_refund_goods_detail_back_info_ll)
    LinearLayout backInfoLl;

    private RefundGoodsOrderDetailsActivity mActivity;
    private OrderBean mOrderBean;
    private ExpressInfoBean mExpressInfoBean;

    public RefundGoodsExpressView(Context context) {
        this(context, null);
    }

    public RefundGoodsExpressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundGoodsExpressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast limits the constructors to that activity as context; any other Context throws
        // ClassCastException here.
        mActivity = (RefundGoodsOrderDetailsActivity) context;
        // Inflation must precede ButterKnife.bind, because binding looks up the views by id inside
        // this inflated layout.
        inflate(context, R.layout.view_refund_goods_express, this);
        ButterKnife.bind(this);
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }

    /**
     * Only the RETURNING status combined with isShowExpress shows the title row and requests
     * express info; mOrderBean is stored first so any later click carries the order.
     */
    public void setOrderData(OrderBean orderBean) {
        this.mOrderBean = orderBean;
        if (mActivity.getReturnGoodsStatus() == StringConstantUtils.RETURN_GOODS_STATUS_RETURNING && mActivity
                .isShowExpress()) {
            expressTitleRl.setVisibility(View.VISIBLE);
            mActivity.getExpressInfo();
        } else {
            expressTitleRl.setVisibility(View.GONE);
        }
    }

    /**
     * A bean counts as filled only when it is non-null, has a non-empty express number and
     * isShowExpress holds; anything else, including null, gets the blank layout. The bean is
     * stored even when null, so a later click sends null as expressInfoBean.
     */
    public void setExpressInfo(ExpressInfoBean expressInfoBean) {
        this.mExpressInfoBean = expressInfoBean;
        if (expressInfoBean != null && !StringUtils.isEmpty(expressInfoBean.getExpressNo()) && mActivity.isShowExpress()) {
            // Disabling the title row stops it launching the editor once a number exists, leaving
            // modifyExpressTv as the edit entry point.
            expressTitleRl.setEnabled(false);
            reimbursedExpressTitleTv.setText("退货物流");
            expressMainLl.setVisibility(View.VISIBLE);
            expressInfoBorderView.setVisibility(View.VISIBLE);
            writeExpressRl.setVisibility(View.GONE);
            modifyExpressTv.setVisibility(View.VISIBLE);
            setText(reimbursedExpressTv, expressInfoBean.getExpressName(), "退货快递：", getResources().getColor(R.color.dark_text_color));
            setText(oddNumberTv, expressInfoBean.getExpressNo(), "快递单号：", getResources().getColor(R.color.dark_text_color));
        } else {
            // The blank branch hides the title row even if setOrderData showed it, and re-enables
            // it so the row is clickable again if it is shown later.
            expressTitleRl.setVisibility(View.GONE);
            expressTitleRl.setEnabled(true);
            reimbursedExpressTitleTv.setText("填写退货物流");
            expressMainLl.setVisibility(View.GONE);
            writeExpressRl.setVisibility(View.VISIBLE);
            expressInfoBorderView.setVisibility(View.GONE);
            modifyExpressTv.setVisibility(View.GONE);
        }
        // The address block repeats the status test from setOrderData and does not depend on
        // whether a tracking number was found, so a returning order with no number still shows
        // where to send the goods.
        if (mActivity.getReturnGoodsStatus() == StringConstantUtils.RETURN_GOODS_STATUS_RETURNING && mActivity.isShowExpress()) {
            backInfoLl.setVisibility(View.VISIBLE);
            if (expressInfoBean == null || StringUtils.isEmpty(expressInfoBean.getReceiverAddress())) {//没有地址信息
                addressRl.setVisibility(View.GONE);
                noSentAdressTv.setVisibility(View.VISIBLE);
            } else {//有地址信息正常显示
                addressRl.setVisibility(View.VISIBLE);
                noSentAdressTv.setVisibility(View.GONE);
                StringUtils.setText(receiversTv, expressInfoBean.getReceiverName());
                StringUtils.setText(receiverPhoneTv, expressInfoBean.getReceiverMobile());
                StringUtils.setText(receiverAddressTv, expressInfoBean.getReceiverAddress());
                // An empty remark hides its line rather than showing the prefix on its own.
                if (StringUtils.isEmpty(expressInfoBean.getReceiverRemark())) {
                    receiverRemarkTv.setVisibility(View.GONE);
                } else {
                    receiverRemarkTv.setVisibility(View.VISIBLE);
                    StringUtils.setText(receiverRemarkTv, "退货说明：" + expressInfoBean.getReceiverRemark());
                }
            }
        } else {
            backInfoLl.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the label text1 followed by the value text and passes text1.length() as the offset to
     * getColoredText; for a 5-character label and value "A123" the string is 9 characters with
     * offset 5. An empty value shows only the label as plain text.
     */
    private void setText(TextView textView, String text, String text1, int color) {
        if (!StringUtils.isEmpty(text)) {
            textView.setText(SpannableStringUtil.getColoredText(
                    text1 + text, color, text1.length()));
        } else {
            textView.setText(text1);
        }
    }

    /**
     * All three ids take one path: an intent for RefundModifyExpressInfoActivity carrying the
     * current order and express beans under the keys "model_order" and "expressInfoBean". Either
     * extra is null if the click comes before setOrderData or setExpressInfo has stored it.
     */
    @OnClick({R.id.activity_refund_goods_detail_express_title_rl, R.id.activity_refund_goods_detail_modify_express_tv, R.id.activity_refund_goods_detail_set_logistic_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_refund_goods_detail_express_title_rl:
            case R.id.activity_refund_goods_detail_modify_express_tv:
            case R.id.activity_refund_goods_detail_set_logistic_ll:
                Intent modifyExpressIntent = new Intent(mActivity, RefundModifyExpressInfoActivity.class);
                modifyExpressIntent.putExtra("model_order", mOrderBean);
                modifyExpressIntent.putExtra("expressInfoBean", mExpressInfoBean);
                mActivity.startActivity(modifyExpressIntent, false);
                break;
        }
    }
}
