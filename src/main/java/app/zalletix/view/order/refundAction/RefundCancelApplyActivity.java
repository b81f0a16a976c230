/*
 * Page for submitting a new order-cancel request or editing an existing one. onCreate reads the
 * order and page type from the intent, rejects unknown types, sets the toolbar and pre-fills the
 * views, then loads cancel reasons into mCauseArray as id-to-text pairs. The text shown in
 * refundCauseTv is the only selection state: the picker writes the chosen text there, and
 * submitApplyRefund maps it back to an id unless the order's state fixes the id. On success a
 * dialog appears, and its OK button broadcasts the refund id and closes the page.
 */
package app.zalletix.view.order.refundAction;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundCauseBean;
import app.zalletix.presenter.order.OrderStatusUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Describe:取消订单申请页
 */
public class RefundCancelApplyActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.refund_cause_tv)
    TextView refundCauseTv;
    @Bind(R.id.arrow_iv)
    ImageView arrowIv;
    @Bind(R.id.refund_cause_ll)
    LinearLayout refundCauseLl;
    @Bind(R.id.refund_remark_et)
    EditText refundRemarkEt;
    @Bind(R.id.apply_btn)
    TextView applyBtn;

    /**
     * Reason id to reason text, filled by getRefundCauseList. SparseArray keeps keys sorted, so
     * the picker lists reasons in ascending id order.
     */
    private SparseArray<String> mCauseArray = new SparseArray<>();
    private OrderBean mOrderBean;
    /**
     * Created on first use, with its list copied from mCauseArray at that moment.
     */
    private SinglePickerDialog mReasonPickerDialog;
    /**
     * After onCreate's check this is either the cancel type or the modify type.
     */
    private int mActionType;

    /**
     * Throttles the apply button so repeated taps do not submit twice.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_cancel_apply;
    }

    @Override
    public void setImmersion() {
        getImmersion()
                .setImmersionDarkFont(this.toolbar, true);
    }

    @Override
    protected void onCreate() {
        Intent intent = getIntent();
        mOrderBean = (OrderBean) intent.getSerializableExtra("model_order");
        // Defaults to CANCEL_APPLY_TYPE_CANCEL when the extra is missing.
        mActionType = intent.getIntExtra("CANCEL_APPLY_PAGE_TYPE", StringConstantUtils.CANCEL_APPLY_TYPE_CANCEL);
        // Any other page type shows a data-error toast and finishes before any view is touched.
        if (mActionType != StringConstantUtils.CANCEL_APPLY_TYPE_CANCEL && mActionType != StringConstantUtils.CANCEL_APPLY_TYPE_MODIFY) {
            showToast("数据错误");
            finish();
            return;
        }
        setImmersion();
        // The toolbar title reads "cancel order" in cancel mode and "modify application" in modify
        // mode.
        setU1cityBaseToolBar(toolbar, mActionType == StringConstantUtils.CANCEL_APPLY_TYPE_CANCEL ? "取消订单" : "修改申请");
        initViews();
        getRefundCauseList();
    }

    /**
     * In cancel mode the reason view gets placeholder text that onViewClicked compares against to
     * detect that no reason was picked. Modify mode requires mOrderBean and pre-fills the previous
     * reason and remark. For failed group orders it locks the reason row with a fixed "not enough
     * group members, paid amount refunded" text.
     */
    private void initViews() {
        if(mActionType == StringConstantUtils.CANCEL_APPLY_TYPE_CANCEL){
            applyBtn.setText("提交申请");
            refundCauseTv.setText("请选择取消原因");
        }else {
            applyBtn.setText("保存");
            if(OrderStatusUtil.isGroupFail(mOrderBean)){
                refundCauseLl.setClickable(false);
                arrowIv.setVisibility(View.GONE);
                refundCauseTv.setText("拼团人数不足，已支付金额退款");
            }else {
                arrowIv.setVisibility(View.VISIBLE);
                refundCauseTv.setText(mOrderBean.getRefundReason());
            }
            refundRemarkEt.setText(mOrderBean.getRefundRemark());
        }
    }

    /**
     * Does nothing until reasons have loaded, so a tap before the request returns, or after it
     * fails, opens no picker.
     */
    private void showReasonPickerDialog() {
        if (mCauseArray.size() > 0) {
            if (mReasonPickerDialog == null) {
                mReasonPickerDialog = new SinglePickerDialog(this);
                mReasonPickerDialog.getTitleTv().setText("请选择取消原因");
                mReasonPickerDialog.getConfirmBtn().setTextColor(getResources().getColor(R.color.main_color));
                ArrayList<String> causeList = new ArrayList<>();
                for (int i = 0; i < mCauseArray.size(); i++) {
                    String s = mCauseArray.valueAt(i);
                    causeList.add(s);
                }
                mReasonPickerDialog.setDatas(causeList);
                mReasonPickerDialog.setOnSinglePickedListener(new SinglePickerDialog.OnSinglePickedListener() {
                    @Override
                    public void onPicked(String singleText) {
                        // Only the text is stored; getReasonId later recovers its id by matching
                        // the text against mCauseArray.
                        refundCauseTv.setText(singleText);
                    }
                });
            }
            mReasonPickerDialog.show();
        }
    }

    // 申请售后成功的弹窗
    public void submitApplySuccessDialog(final String id) {

        // The dialog is shown before its window content is replaced, so the custom layout is set
        // on a window that already exists.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.dialog_refund_apply_success);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        alertDialog.getWindow().setLayout(-1, -2);

        TextView refundApplyTitle = (TextView) alertDialog.getWindow().findViewById(R.id.tv_refund_apply_title);
        if (mActionType == StringConstantUtils.CANCEL_APPLY_TYPE_MODIFY) {
            refundApplyTitle.setText("修改成功");
        } else {
            refundApplyTitle.setText("申请提交成功，商家会尽快为您处理，请耐心等待~");
        }
        TextView okBtn = (TextView) alertDialog.getWindow().findViewById(R.id.tv_apply_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refund id is broadcast before the dialog is dismissed and the page closed,
                // so listeners receive it even though this screen is finishing.
                BroadCastManager.sendRefundApply(RefundCancelApplyActivity.this, 1, id);
                alertDialog.dismiss();
                finishAnimation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.refund_cause_ll, R.id.apply_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refund_cause_ll:
                showReasonPickerDialog();
                break;
            case R.id.apply_btn:
                if (!mFastClickAvoider.isFastClick()) {
                    // In cancel mode an unchanged placeholder blocks submission. Modify mode never
                    // shows the placeholder, so it proceeds with the prefilled reason.
                    if ("请选择取消原因".equals(refundCauseTv.getText().toString())) {
                        showToast("请选择取消原因");
                        return;
                    }
                    submitApplyRefund();
                }
                break;
        }
    }

    /**
     * When the user is not logged in, only a toast is shown, mCauseArray stays empty and the
     * picker never opens.
     */
    public void getRefundCauseList() {
        if (!Constants.hasLogined()) {
            showToast("用户未登录");
        } else {
            RequestApi.getInstance().getReasonList(Constants.getCustomerId(), 1, new StandardCallback(this, false, false) {
                @Override
                public void onResult(BaseAnalysis analysis) throws Exception {
                    // The callback may arrive after the page has closed, so a destroyed activity
                    // is left untouched.
                    if (isDestroyed()) {
                        return;
                    }
                    if (analysis != null) {
                        // Reads the "refundResonList" field of the result into beans. Each entry
                        // is stored under its reason id, so a duplicate id overwrites the earlier
                        // text.
                        List<RefundCauseBean> causeList = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("refundResonList"), RefundCauseBean.class);
                        if (!ListUtils.isEmpty(causeList)) {
                            for (RefundCauseBean causeBean : causeList) {
                                mCauseArray.put(causeBean.getReasonId(), causeBean.getReasonRemark());
                            }
                        }
                    }
                }

                @Override
                public void onError(int type) {
                }

                @Override
                public void onError(BaseAnalysis baseAnalysis) {
                    super.onError(baseAnalysis);
                    if (isDestroyed()) {
                        return;
                    }
                    // Shows the server's message when the request fails.
                    showToast(baseAnalysis.msg());
                }
            });
        }
    }

    private void submitApplyRefund() {
        if (mOrderBean == null) {
            return;
        }

        // A group order whose refund is still waiting and whose return-back is disabled counts as
        // a failed group refund.
        boolean isGroupRefundFail = mOrderBean.getGroupDetailId() > 0 &&
                mOrderBean.getRefundStatus() == StringConstantUtils.REFUND_STATUS_WAITING && !mOrderBean.isEnabledReturnBack();

        // Orders cancelled after a pay-account failure, and failed group refunds, reuse the reason
        // id stored on the order. Failed group orders send fixed id 9. All others map the
        // displayed text back to an id, e.g. text stored under key 3 gives 3, while unmatched text
        // gives -1 and stops here with a toast.
        int reasonId = (mOrderBean.isOrderCancleByPayAccountFail() || isGroupRefundFail) ?  mOrderBean.getReasonId() : (OrderStatusUtil.isGroupFail(mOrderBean) ? 9 : getReasonId(refundCauseTv.getText().toString()));
        if (reasonId < 0) {
            showToast("reasonId错误");
            return;
        }

        // Customer id and reason id are sent as strings, e.g. reason 3 becomes "3". The remark is
        // trimmed, and the type is "0" for cancel or "2" for modify.
        RequestApi.getInstance().submitApplyRefund("" + Constants.getCustomerId(), mOrderBean.getTid(), "" + reasonId,
                refundRemarkEt.getText().toString().trim(), getRefundType(), mOrderBean.getMoneyId(), new StandardCallback(this, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        if (isDestroyed()) {
                            return;
                        }
                        String id = "";
                        // A new cancel request takes the money id from the server's response and a
                        // modification reuses the order's existing one. If the response lacks the
                        // field, the id stays an empty string.
                        if ("0".equals(getRefundType())) {
                            try {
                                id = analysis.getStringFromResult("moneyId");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            id = mOrderBean.getMoneyId();
                        }
                        // The success dialog is shown first, then a refresh broadcast lets open
                        // refund-detail screens reload.
                        submitApplySuccessDialog(id);
                        BroadCastManager.refreshRefundDetail(RefundCancelApplyActivity.this);
                    }

                    @Override
                    public void onError(int type) {
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        if (isDestroyed()) {
                            return;
                        }
                        // Shows the server's message when submission fails.
                        showToast(baseAnalysis.msg());
                    }
                });
    }


    /**
     * Linear scan returning the key of the first value equal to the text. Null text or no match
     * gives -1.
     */
    private int getReasonId(String singleText) {
        if (null != singleText) {
            int reasonId = -1;
            for (int i = 0; i < mCauseArray.size(); i++) {
                String s = mCauseArray.valueAt(i);
                if (singleText.equals(s)) {
                    reasonId = mCauseArray.keyAt(i);
                    return reasonId;
                }
            }
            return reasonId;
        } else {
            return -1;
        }
    }

    /**
     * Cancel mode maps to "0" and modify mode to "2". The initial "0" covers any other type, which
     * onCreate has already rejected.
     */
    private String getRefundType() {
        String refundType = "0";
        if (mActionType == StringConstantUtils.CANCEL_APPLY_TYPE_CANCEL) {
            refundType = "0";
        } else if (mActionType == StringConstantUtils.CANCEL_APPLY_TYPE_MODIFY) {
            refundType = "2";
        }
        return refundType;
    }
}
