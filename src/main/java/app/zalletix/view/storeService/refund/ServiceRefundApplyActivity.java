/*
 * Lets the user apply for a refund on a store-service order, or amend an existing refund request.
 * On create it binds its three custom sections (code, method and reason) and reads the ids passed
 * in the intent. When a money id is present it asks the presenter for refund info by that id;
 * otherwise it asks by order id and service code id. The presenter answers through showRefundInfo,
 * which fills the sections and records whether reasons exist. submit checks the entered fields and
 * sends a modify or an apply request, and submitRefundSuccess posts a refresh event and closes the
 * screen.
 */
package app.zalletix.view.storeService.refund;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.ShapeUtil;
import app.zalletix.contract.storeService.ServiceRefundApplyContract;
import app.zalletix.model.event.RefreshServiceAfterSaleEvent;
import app.zalletix.model.javabean.storeService.ServiceRefundInfoBean;
import app.zalletix.presenter.storeService.ServiceRefundApplyPresenter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 售后申请退款
 */
public class ServiceRefundApplyActivity
        extends LdyBaseMvpActivity<ServiceRefundApplyContract.View, ServiceRefundApplyPresenter>
        implements ServiceRefundApplyContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.submit_btn)
    Button submitBtn;
    @Bind(R.id.code_main_view)
    RefundCodeView codeMainView;
    @Bind(R.id.method_main_view)
    RefundMethodView methodMainView;
    @Bind(R.id.reason_main_view)
    RefundReasonView reasonMainView;

    private String mOrderId;
    private String mJsonServiceCodeId;
    private String mMoneyId;
    /**
     * Set only when the intent carries a non-empty moneyId. It chooses the modify path both when
     * loading info in onCreateMvp and when sending in submit.
     */
    private boolean mIsModified;
    /**
     * Becomes true once showRefundInfo gets a non-empty reason list. It stays false until info
     * arrives, so until then a missing reason is not rejected.
     */
    private boolean mHaveReasonList;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sections are unbound before ButterKnife.unbind, because that call nulls these
        // fields. The null checks cover a destroy that happens without a successful bind.
        if (codeMainView != null)
            codeMainView.unbind();
        if (methodMainView != null)
            methodMainView.unbind();
        if (reasonMainView != null)
            reasonMainView.unbind();
        ButterKnife.unbind(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_refund_apply;
    }

    @NonNull
    @Override
    public ServiceRefundApplyPresenter createPresenter() {
        return new ServiceRefundApplyPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        initViews();
        initDatas();
        // initDatas has to run before this branch, since it fills mIsModified and the ids from the
        // intent.
        if (mIsModified) {
            getPresenter().getServiceRefundInfoByMoneyId(mMoneyId);
        } else {
            getPresenter().getServiceRefundInfoByOrderId(mOrderId, mJsonServiceCodeId);
        }
    }

    public void initViews() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "申请退款");
        codeMainView.bind();
        methodMainView.bind();
        reasonMainView.bind();
        // Gives the submit button a solid red background with 5dp rounded corners.
        ShapeUtil.getInstance().setRawFull(submitBtn, DimensUtil.dpToPixels(this, 5), Color.parseColor("#ff5252"));
    }

    public void initDatas() {
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        mJsonServiceCodeId = intent.getStringExtra("jsonServiceCodeId");

        //是否为修改
        mMoneyId = intent.getStringExtra("moneyId");
        // A missing or empty moneyId leaves mIsModified false, which means a new application
        // rather than an edit.
        if (!StringUtils.isEmpty(mMoneyId)) {
            mIsModified = true;
        }
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked(View view) {
        // Only the submit button is routed to this handler.
        switch (view.getId()) {
            case R.id.submit_btn:
                submit();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        String reasonId = reasonMainView.getReasonId();
        String remark = reasonMainView.getRemark();
        String refundMethod = methodMainView.getRefundMethod();
        String accountType = methodMainView.getAccountType();
        String realName = methodMainView.getRealName();
        String account = methodMainView.getAccount();
        String accountName = methodMainView.getAccountName();

        //选择退款原因
        if (StringUtils.isEmpty(reasonId) && mHaveReasonList) {
            showToast("请选择退款原因");
            return;
        }

        // Account type "0" (Alipay, per the messages) needs an account and a real name. Type "1"
        // (bank card) also needs the bank name. Any other type skips the account checks. The first
        // empty field found stops the submission and shows its toast.
        if (StringUtils.isEquals(accountType, "0")) {
            if (StringUtils.isEmpty(account)) {
                showToast("支付宝账号不能为空");
                return;
            } else if (StringUtils.isEmpty(realName)) {
                showToast("用户姓名不能为空");
                return;
            }
        } else if (StringUtils.isEquals(accountType, "1")) {
            if (StringUtils.isEmpty(account)) {
                showToast("银行卡卡号不能为空");
                return;
            } else if (StringUtils.isEmpty(realName)) {
                showToast("持卡人姓名不能为空");
                return;
            } else if (StringUtils.isEmpty(accountName)) {
                showToast("开户银行不能为空");
                return;
            }
        }

        // In modify mode the money id replaces the order and service code ids in the request.
        if (mIsModified) {
            //修改售后
            getPresenter().submitModifyServiceRefund(mMoneyId, reasonId, remark, refundMethod, accountType, realName, account, accountName);
        } else {
            //申请售后
            getPresenter().submitApplyServiceRefund(mOrderId, mJsonServiceCodeId, reasonId, remark, refundMethod, accountType, realName, account, accountName);
        }
    }


    //region 接口回调

    /**
     * 退款信息
     */
    @Override
    public void showRefundInfo(ServiceRefundInfoBean bean) {
        // A null bean leaves the sections and mHaveReasonList unchanged.
        if (bean != null) {
            codeMainView.setData(bean);
            methodMainView.setData(bean);
            reasonMainView.setData(bean);
            ArrayList<ServiceRefundInfoBean.ServiceRefundReasonBean> reasonList = bean.getReasonList();
            if (reasonList != null && reasonList.size() > 0) {
                mHaveReasonList = true;
            } else {
                mHaveReasonList = false;
            }
        }
    }

    /**
     * 提交成功
     */
    @Override
    public void submitRefundSuccess() {
        showToast("提交成功");

        //EventBus 刷新售后
        EventBus.getDefault().post(new RefreshServiceAfterSaleEvent());

        finishAnimation();
    }

    //endregion
}
