/*
 * Shows the return shipping details of a refund order: the receiver's address block and the return
 * courier name and tracking number. onCreate reads the OrderBean passed under "model_order" and
 * closes the screen if it is missing. Otherwise it requests the express info by customer id, tid
 * and goods id. The callback parses the JSON result into an ExpressInfoBean and fills both
 * sections from that one bean. Callbacks skip UI work once the activity is destroyed, and
 * onDestroy unbinds the views.
 */
package app.zalletix.view.order.refundOrder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.order.ExpressInfoBean;
import app.zalletix.model.javabean.order.OrderBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class RefundExpressInfoActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.no_adress_set_notice_tv)
    TextView noAdressSetNoticeTv;
    @Bind(R.id.receivers_name_tv)
    TextView receiversNameTv;
    @Bind(R.id.receivers_phone_tv)
    TextView receiversPhoneTv;
    @Bind(R.id.receivers_address_tv)
    TextView receiversAddressTv;
    @Bind(R.id.receivers_remark_tv)
    TextView receiversRemarkTv;//收货人备注
    @Bind(R.id.receivers_info_rl)
    RelativeLayout receiversInfoRl;
    @Bind(R.id.express_name_tv)
    TextView expressNameTv;
    @Bind(R.id.express_num_tv)
    TextView expressNumTv;
    @Bind(R.id.express_ll)
    LinearLayout expressLl;

    /**
     * This is the order handed in by the caller. The request needs its customer id, tid and goods
     * id, so the screen cannot work without it.
     */
    private OrderBean mOrderBean;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_express_info;
    }

    @Override public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreate() {
        mOrderBean = (OrderBean) getIntent().getSerializableExtra("model_order");
        // When the extra is absent, the screen shows a data-error toast and closes. The return
        // keeps the request from running, because that request reads fields of this null order.
        if (mOrderBean == null) {
            showToast("数据错误");
            finish();
            return;
        }
        setImmersion();
        setU1cityBaseToolBar(toolbar, "邮寄信息");
        // The request is started only after the toolbar is set up, so the loading indicator
        // appears over a fully initialised screen.
        getExpressInfoByOrderId();
    }

    /**
     * An empty receiver address means no address has been set. In that case the screen shows the
     * notice and hides the whole receiver block, and name and phone are left unfilled. The remark
     * line appears only when there is a remark, and it is prefixed with its "return note" label.
     */
    private void initReceiverInfo(ExpressInfoBean expressInfoBean) {
        if (StringUtils.isEmpty(expressInfoBean.getReceiverAddress())) {
            noAdressSetNoticeTv.setVisibility(View.VISIBLE);
            receiversInfoRl.setVisibility(View.GONE);
        } else {
            StringUtils.setText(receiversNameTv, expressInfoBean.getReceiverName());
            StringUtils.setText(receiversPhoneTv, expressInfoBean.getReceiverMobile());
            StringUtils.setText(receiversAddressTv, expressInfoBean.getReceiverAddress());
            if (StringUtils.isEmpty(expressInfoBean.getReceiverRemark())) {
                receiversRemarkTv.setVisibility(View.GONE);
            } else {
                receiversRemarkTv.setVisibility(View.VISIBLE);
                StringUtils.setText(receiversRemarkTv, "退货说明：" + expressInfoBean.getReceiverRemark());
            }
        }
    }

    /**
     * The express block is shown only when there is a tracking number. A bean with a courier name
     * but no number still hides the block.
     */
    private void initExpressMessage(ExpressInfoBean expressInfoBean) {
        if (expressInfoBean == null || StringUtils.isEmpty(expressInfoBean.getExpressNo())) {
            expressLl.setVisibility(View.GONE);
        } else {
            expressLl.setVisibility(View.VISIBLE);
            int fontColor2 = ContextCompat.getColor(this, R.color.dark_text_color);
            // In SpanUtils, setForegroundColor applies to the most recent append. So only the
            // value, not the label, takes the dark text color.
            expressNameTv.setText(new SpanUtils()
                    .append("退货快递：").append(StringUtils.nullOrStrToEmpty(expressInfoBean.getExpressName())).setForegroundColor(fontColor2).create());
            expressNumTv.setText(new SpanUtils()
                    .append("快递单号：").append(StringUtils.nullOrStrToEmpty(expressInfoBean.getExpressNo())).setForegroundColor(fontColor2).create());
        }
    }

    /**
     * 根据订单id获取物流信息
     */
    private void getExpressInfoByOrderId() {
        // Both callback paths that touch the UI dismiss this loading indicator: onError with a
        // BaseAnalysis, and onResult.
        showRequestLoading();
        // The customer id is concatenated with an empty string to turn it into the string
        // parameter the API takes.
        RequestApi.getInstance().getExpressInfoByOrderId(mOrderBean.getCustomerId() + "",
                mOrderBean.getTid(),mOrderBean.getGoodsId(), new StandardCallback(this, false, false) {
                    @Override public void onError(int type) {
                    }

                    @Override public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // The response can arrive after the activity has been destroyed and its
                        // views unbound. The UI work is skipped then.
                        if (!isDestroyed()) {
                            dismissRequestLoading();
                            showToast(baseAnalysis.msg());
                        }
                    }

                    @Override
                    public void onResult(BaseAnalysis result) {
                        if (!isDestroyed()) {
                            dismissRequestLoading();
                            ExpressInfoBean receiverInfoBean = null;
                            // JSON is parsed only when there is non-empty result text. When there
                            // is no text or the parse yields no bean, the user gets a "logistics
                            // info not found" toast instead.
                            if (result != null && (!StringUtils.isEmpty(result.getResult()))) {
                                receiverInfoBean = JsonAnalysis.getInstance().fromJson(result.getResult(), ExpressInfoBean.class);
                            }
                            if (receiverInfoBean != null) {
                                initReceiverInfo(receiverInfoBean);
                                initExpressMessage(receiverInfoBean);
                            } else {
                                showToast("未查询到该物流信息");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPageStart and onPageEnd, so the statistics service can
        // pair each visit's start and end.
        StatService.onPageStart(this, "邮寄信息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "邮寄信息");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding here nulls the view fields. Late network callbacks rely on their isDestroyed
        // checks to avoid touching these fields after this point.
        ButterKnife.unbind(this);
    }
}
