/*
 * Lets the user change the refund account for an order and submit it. onCreate reads the caller's
 * extras. A nonzero source code brings the order id, a serialized account bean and either a
 * return-goods id or a money id, while a zero code makes the screen fetch the customer's default
 * account instead. Either bean is handed to the account view, which keeps its own copy. On
 * confirm, a clone of that copy is checked, filled from the inputs and posted to the endpoint
 * matching the source code. Success broadcasts an update and closes the screen; failure enables
 * the button again.
 */
package app.zalletix.view.order.refundAction;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.view.order.refundAction.apply.RefundAccountView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

/**
 * 修改退款方式
 */
public class RefundModifyTypeActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.account_view)
    RefundAccountView accountView;
    @Bind(R.id.confirm_change_mode_btn)
    Button confirmChangeModeBtn;

    /**
     * refundModel is the bean handed to the view; resultAccountModel is the checked clone that the
     * submit requests send.
     */
    private RefundAccountBean refundModel, resultAccountModel;
    private String orderId, returnGoodsId, moneyId;
    /**
     * Source code read from the extra "refund_type_from", where 0 means none was passed; it
     * selects which id is read and which submit endpoint is used.
     */
    private int from;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_modify_refund_type;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "修改退款方式");
        initIntentData();
    }

    /**
     * 获取传递过来的参数
     */
    private void initIntentData() {
        Intent intent = getIntent();
        from = intent.getIntExtra("refund_type_from", 0);
        // Only a nonzero source reads extras. Any nonzero value other than the return-goods code
        // is treated as the money case here, so its id comes from "money_id".
        if (from != 0) {
            orderId = intent.getStringExtra("order_id");
            refundModel = (RefundAccountBean) intent.getSerializableExtra("refund_account_model");
            accountView.setRefundAccountBean(refundModel);
            if (from == StringConstantUtils.UPDATE_REFUND_ACCOUNT_TYPE_FROM_RETURN_GOODS) {
                returnGoodsId = intent.getStringExtra("return_goods_id");
            }else{
                moneyId = intent.getStringExtra("money_id");
            }
        } else {
            //未传入退款账户时，请求默认账户
            getDefaultAccount();
        }
    }

    @OnClick(R.id.confirm_change_mode_btn)
    public void onViewClicked() {
        // The view's stored bean is cloned so validation writes the inputs into a separate copy.
        // If the view never got a bean, the clone is null and getResultModel rejects it with a
        // toast.
        resultAccountModel = accountView.cloneRefundAccountModel();
        if (accountView.getResultModel(resultAccountModel)) {
            if (from ==StringConstantUtils.UPDATE_REFUND_ACCOUNT_TYPE_FROM_REFUND){
                doSubmitRefundAccountByMoneyId();
            }else if (from ==StringConstantUtils.UPDATE_REFUND_ACCOUNT_TYPE_FROM_RETURN_GOODS){
                doSubmitRefundAccountByGoodsId();
            }
            // The button is disabled only when a request was actually sent; each failure callback
            // enables it again, and success closes the screen. With any other source code nothing
            // is sent and the button stays usable.
            if (from == StringConstantUtils.UPDATE_REFUND_ACCOUNT_TYPE_FROM_REFUND || from == StringConstantUtils.UPDATE_REFUND_ACCOUNT_TYPE_FROM_RETURN_GOODS) {
                confirmChangeModeBtn.setEnabled(false);
            }
        }
    }

    /**
     * 获取该会员的默认收款方式
     */
    private void getDefaultAccount() {
        int orderType = getOrderType();
        String typeId = getTypeId(orderType);
        RequestApi.getInstance().getNewCustomerRefundAccount(Constants.getCustomerId() + "",
                orderType,
                typeId,
                "",
                new StandardCallback(this, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) {
                        // The reply can arrive after the screen is gone, so it is dropped then;
                        // the callbacks below guard the same way.
                        if (isDestroyed()) return;
                        refundModel = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), RefundAccountBean.class);
                        accountView.setRefundAccountBean(refundModel);
                    }

                    @Override
                    public void onError(int type) {
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        if (isDestroyed()) return;
                        showToast(baseAnalysis.msg());
                    }
                });
    }

    private int getOrderType() {
        // Maps the source code to an order type: return goods gives 1, refund gives 2, anything
        // else gives -1.
        return from == StringConstantUtils.UPDATE_REFUND_ACCOUNT_TYPE_FROM_RETURN_GOODS ? 1 : (from == StringConstantUtils.UPDATE_REFUND_ACCOUNT_TYPE_FROM_REFUND ? 2 : -1);
    }

    private String getTypeId(int type) {
        // Picks the id matching the order type: 1 uses returnGoodsId, 2 uses moneyId, and any
        // other value gives an empty string.
        return type == 1 ? returnGoodsId : (type == 2 ? moneyId : "");
    }

    /**
     * 提交【修改收款账户】
     */
    private void doSubmitRefundAccountByGoodsId() {
        RequestApi.getInstance().submitRefundAccountByGoodsId(Constants.getCustomerId() + "",
                orderId,
                returnGoodsId,
                resultAccountModel,
                new StandardCallback(this, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        if (isDestroyed()) return;
                        showToast("提交修改成功");
                        //广播通知退款账户已修改
                        Intent intent = new Intent();
                        // Any receiver registered for this action learns that the refund account
                        // changed.
                        intent.setAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
                        sendBroadcast(intent);
                        finishAnimation();
                    }

                    @Override
                    public void onError(int type) {
                        if (isDestroyed()) return;
                        // Only Volley transport errors get the generic error toast; other error
                        // types just enable the button again.
                        if (type == TYPE_VOLLEY_ERROR) {
                            showToast(getErrorToast());
                        }
                        confirmChangeModeBtn.setEnabled(true);
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        if (isDestroyed()) return;
                        showToast(baseAnalysis.msg());
                        confirmChangeModeBtn.setEnabled(true);
                    }
                });
    }

    private void doSubmitRefundAccountByMoneyId() {
        RequestApi.getInstance().submitRefundAccountByMoneyId(Constants.getCustomerId() + "",
                orderId,
                moneyId,
                resultAccountModel,
                new StandardCallback(this, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        if (isDestroyed()) return;
                        showToast("提交修改成功!");
                        //广播通知退款账户已修改
                        Intent intent = new Intent();
                        intent.setAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
                        sendBroadcast(intent);
                        // Unlike the return-goods path, this path also hands result code 10 back
                        // to a caller that started the screen for a result.
                        setResult(10);
                        finishAnimation();
                    }

                    @Override
                    public void onError(int type) {
                        if (isDestroyed()) return;
                        if (type == TYPE_VOLLEY_ERROR) {
                            showToast(getErrorToast());
                        }
                        confirmChangeModeBtn.setEnabled(true);
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        if (isDestroyed()) return;
                        showToast(baseAnalysis.msg());
                        confirmChangeModeBtn.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported to Baidu statistics under the same page name, so the two
        // calls pair up around the visit.
        StatService.onPageStart(this, "修改退款方式");
    }

    @Override
    protected void onPause() {
    	super.onPause();
        StatService.onPageEnd(this, "修改退款方式");
    }
}
