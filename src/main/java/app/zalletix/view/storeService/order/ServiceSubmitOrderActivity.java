/*
 * Shows the order confirmation for a booked in-store service and submits it. setData fills the
 * screen from intent extras and a check-result object, and it picks either a deposit-and-balance
 * layout or a no-deposit layout. The two submit buttons validate the phone number and pass the
 * form to the presenter. The presenter replies through the contract callbacks: on success the pay
 * screen opens and this one closes, and conflict replies open confirm dialogs, one of which asks
 * for the staff list again. Staff picking uses a second adapter whose selection cache is capped at
 * the ordered quantity. Confirming a pick sends the chosen numbers back as JSON array text for a
 * new order check.
 */
package app.zalletix.view.storeService.order;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.contract.storeService.ServiceSubmitOrderContract;
import app.zalletix.core.Constants;
import app.zalletix.model.event.CloseServiceEvent;
import app.zalletix.model.javabean.storeService.ServiceOrderBean;
import app.zalletix.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.presenter.storeService.ServiceSubmitOrderPresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customView.ServiceConfirmDialog;
import app.zalletix.view.shopcart.event.MainFragmentEvent;
import app.zalletix.view.storeService.subscribe.ServicePersonPickerDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.dialog.BaseConfirmDialog;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 功能描述:确认订单
 */
public class ServiceSubmitOrderActivity extends LdyBaseMvpActivity<ServiceSubmitOrderContract.View, ServiceSubmitOrderPresenter> implements ServiceSubmitOrderContract.View {
    @Bind(R.id.service_submit_order_person_et)
    EditText serviceSubmitOrderPersonEt;
    @Bind(R.id.service_submit_order_person_ll)
    LinearLayout serviceSubmitOrderPersonLl;
    @Bind(R.id.service_submit_order_shop_name_tv)
    TextView serviceSubmitOrderShopNameTv;
    @Bind(R.id.service_submit_order_shop_address_tv)
    TextView serviceSubmitOrderShopAddressTv;
    @Bind(R.id.service_submit_order_pic)
    ImageView serviceSubmitOrderPic;
    @Bind(R.id.service_submit_order_title)
    TextView serviceSubmitOrderTitle;
    @Bind(R.id.service_submit_order_summer)
    TextView serviceSubmitOrderSummer;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.service_submit_order_num)
    TextView serviceSubmitOrderNum;
    @Bind(R.id.service_submit_order_time_tv)
    TextView serviceSubmitOrderTimeTv;
    @Bind(R.id.service_submit_order_remark_et)
    EditText serviceSubmitOrderRemarkEt;
    @Bind(R.id.service_submit_order_serve_jiner_tv)
    TextView serviceSubmitOrderServeJinerTv;
    @Bind(R.id.service_submit_order_dingjin_tv)
    TextView serviceSubmitOrderDingjinTv;
    @Bind(R.id.service_submit_order_yukuan_tv)
    TextView serviceSubmitOrderYukuanTv;
    @Bind(R.id.service_submit_order_dingdan_jiner_tv)
    TextView serviceSubmitOrderDingdanJinerTv;
    @Bind(R.id.service_submit_order_unsubscribe_tv)
    TextView serviceSubmitOrderUnsubscribeTv;
    @Bind(R.id.service_submit_order_no_dingjin_order)
    TextView serviceSubmitOrderNoDingjinOrder;
    @Bind(R.id.service_submit_order_no_dingjin_pay)
    TextView serviceSubmitOrderNoDingjinPay;
    @Bind(R.id.no_dingjin_ll)
    RelativeLayout noDingjinLl;
    @Bind(R.id.service_submit_order_zhifu_dingjin)
    TextView serviceSubmitOrderZhifuDingjin;
    @Bind(R.id.service_submit_order_quaner)
    TextView serviceSubmitOrderQuaner;
    @Bind(R.id.service_submit_order_pay_dingjin)
    TextView serviceSubmitOrderPayDingjin;
    @Bind(R.id.service_submit_order_pay_yukuan)
    TextView serviceSubmitOrderPayYukuan;
    @Bind(R.id.dingjin_ll)
    RelativeLayout dingjinLl;
    @Bind(R.id.service_submit_order_time_text)
    TextView serviceSubmitOrderTimeText;
    @Bind(R.id.service_submit_order_dingjin_ll)
    LinearLayout serviceSubmitOrderDingjinLl;
    @Bind(R.id.service_submit_order_yukuan_ll)
    LinearLayout serviceSubmitOrderYukuanLl;
    /**
     * The check result passed in the intent. It is the source of prices, the staff list, the item
     * count and the pay mode. When the extra is absent it is null, setData then fills nothing, and
     * submitting reads it regardless.
     */
    private ServiceOrderCheckBean bean;
    private String ServiceId;            //服务id
    private String MainPic;            //服务图片
    private String SkuId;            //skuid
    private String Date;            //日期
    private String Mobile;            //手机号
    private String Memo;            //备注
    private int orderType;            //订单类型

    @Bind(R.id.service_submit_order_person_name_et)
    EditText serviceSubmitOrderPersonNameEt;
    @Bind(R.id.service_submit_order_person_name_ll)
    LinearLayout serviceSubmitOrderPersonNameLl;
    @Bind(R.id.service_person_rcy)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar_iv_left)
    ImageView mToolbarIvLeft;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;


    /**
     * All three conflict dialogs share this field. Each call replaces it with a new dialog, and
     * the listeners dismiss whichever dialog the field holds when they run.
     */
    private ServiceConfirmDialog serviceConfirmDialog;
    private ServiceSubmitOrderPresenter mPresenter;
    /**
     * Ordered quantity, parsed from the bean's item count. It caps how many staff itemClick lets
     * the user select, and the picker's confirm step requires exactly this many.
     */
    private int mNum;
    private ServicePersonListAdapter mAdapter;
    private ServicePersonPickerDialog mPersonPickerDialog;
    /**
     * Backs the staff picker dialog, while mAdapter backs the list on the page. It is created on
     * the first staff list that arrives and reused afterwards.
     */
    private ServicePersonAdapter mServicePersonAdapter;
    /**
     * mDate and mTime come from the intent and go unchanged into every presenter call. Date, by
     * contrast, is only the date text taken from the bean.
     */
    private String mDate;
    private String mTime;
    /**
     * JSON array text of the chosen staff numbers, sent with the order. It starts empty, setData
     * replaces it with the intent extra (null if that extra is missing), and each confirmed pick
     * in the dialog replaces it again.
     */
    private String PersionNo = "";

    /**
     * The toolbar, the presenter and mAdapter are all set up before setData, because setData calls
     * mAdapter.setNewData.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        mToolbarTitle.setText("提交订单");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAnimation();
            }
        });
        mPresenter = getPresenter();

        mAdapter = new ServicePersonListAdapter(R.layout.item_service_order_submit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Nested scrolling is turned off so the list moves with the page instead of scrolling on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);
        setData();
        serviceSubmitOrderRemarkEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                // Only warns once the remark reaches 50 characters. It does not cut the text, and
                // it warns again on every edit while the length stays at or above 50.
                if (e.length() >= 50) {
                    showToast("亲,备注不能超过50字哟!");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    /**
     * Gives the status bar dark icons, keyed to the toolbar. onCreateMvp calls this first.
     */
    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_submit_order;
    }

    /**
     * 检查手机号
     */
    private boolean checkPhone() {
        // Area-code type "1" with a stored code uses the international check and a 20-character
        // limit. Type "1" with an empty code, or any other type, uses the mobile check with an
        // 11-character limit. The filter is set during validation, so it limits later typing, not
        // the text being checked now.
        if (SysHelper.getPhoneAreaCodeType(ServiceSubmitOrderActivity.this).equals("1")) {
            if (!StringUtils.isEmpty(SysHelper.getCodes(ServiceSubmitOrderActivity.this))) {
                serviceSubmitOrderPersonEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                if (!PatternUtil.isInternationPhone(serviceSubmitOrderPersonEt.getText().toString().trim())) {
                    ToastUtil.showToast(this, "手机号码不正确");
                    // A failed check shows a toast and returns false, and the caller then skips
                    // submission entirely.
                    return false;
                }
            } else {
                serviceSubmitOrderPersonEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                if (!PatternUtil.isMobileNO(serviceSubmitOrderPersonEt.getText().toString().trim())) {
                    ToastUtil.showToast(this, "手机号码不正确");
                    return false;
                }
            }
        } else {
            serviceSubmitOrderPersonEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            if (!PatternUtil.isMobileNO(serviceSubmitOrderPersonEt.getText().toString().trim())) {
                ToastUtil.showToast(this, "手机号码不正确");
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.service_submit_order_person_name_et,R.id.service_submit_order_person_et, R.id.service_submit_order_person_ll, R.id.service_submit_order_remark_et, R.id.service_submit_order_no_dingjin_order, R.id.service_submit_order_zhifu_dingjin, R.id.service_submit_order_quaner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_submit_order_person_name_et:
                // The three text-field ids only move the cursor to the end of the existing text.
                serviceSubmitOrderPersonNameEt.setSelection(serviceSubmitOrderPersonNameEt.getText().length());
                break;
            case R.id.service_submit_order_person_et:
                serviceSubmitOrderPersonEt.setSelection(serviceSubmitOrderPersonEt.getText().length());
                break;
            case R.id.service_submit_order_remark_et:
                serviceSubmitOrderRemarkEt.setSelection(serviceSubmitOrderRemarkEt.getText().length());
                break;
            // Both buttons run the same submission. The payment that follows is driven by the
            // bean's pay mode once submitOrderSuccess runs.
            case R.id.service_submit_order_zhifu_dingjin://支付定金
            case R.id.service_submit_order_no_dingjin_order://提交订单、免定金

                if (checkPhone()) {
                    Memo = serviceSubmitOrderRemarkEt.getText().toString().trim();
                    // Needs bean from setData for the item count. Phone and memo are trimmed, but
                    // the name is sent as typed. The customer id is turned into a string by
                    // prefixing "".
                    mPresenter.submitOrder("" + Constants.getCustomerId(), ServiceId, SkuId, bean.getItemNum(), mDate, mTime, serviceSubmitOrderPersonEt.getText().toString().trim(), Memo, SysHelper.getPhoneCode(this), PersionNo, serviceSubmitOrderPersonNameEt.getText().toString());
                }
                break;
        }
    }

    private void setData() {
        // All extras are read by fixed key names, so the launching screen must use the same keys.
        ServiceId = getIntent().getStringExtra("ServiceId");
        MainPic = getIntent().getStringExtra("MainPic");
        SkuId = getIntent().getStringExtra("SkuId");
        mDate = getIntent().getStringExtra("mDate");
        mTime = getIntent().getStringExtra("mTime");
        PersionNo = getIntent().getStringExtra("JsonServicePersionNo");
        // A missing or empty SKU id is sent as "0".
        if (StringUtils.isEmpty(SkuId)) {
            SkuId = "0";
        }
        orderType = getIntent().getIntExtra("orderType", 0);

        // Everything below depends on the bean. Without it the views keep their layout defaults
        // and stopLoading is not called.
        bean = (ServiceOrderCheckBean) getIntent().getSerializableExtra("ServiceOrderCheckBean");
        if (bean != null) {
            Mobile = bean.getMobile();
            serviceSubmitOrderPersonEt.setText(bean.getMobile());
            serviceSubmitOrderShopNameTv.setText(bean.getStoreName());
            serviceSubmitOrderShopAddressTv.setText(bean.getAddress());

            // The picture prefers the bean's URL and falls back to the MainPic extra when that URL
            // is empty.
            if (!StringUtils.isEmpty(bean.getPicUrl())) {
                WelreVioImageLoader.getInstance().loadImage(bean.getPicUrl(), serviceSubmitOrderPic);
            } else {
                WelreVioImageLoader.getInstance().loadImage(MainPic, serviceSubmitOrderPic);
            }
            serviceSubmitOrderTitle.setText(bean.getSkuInfo());
            serviceSubmitOrderSummer.setText(bean.getSummary());
            // Integer.valueOf throws NumberFormatException unless the item count is a whole-number
            // string. The same text is shown unparsed on the next line.
            mNum = Integer.valueOf(bean.getItemNum());
            serviceSubmitOrderNum.setText(bean.getItemNum());
            serviceSubmitOrderServeJinerTv.setText(String.format("¥ %s", bean.getServiceOrderAmount()));
            serviceSubmitOrderDingdanJinerTv.setText(String.format("¥ %s", bean.getOrderAmount()));
            serviceSubmitOrderUnsubscribeTv.setText(bean.getReturnEarnestMoneyTips());

            Date = bean.getDate();
            serviceSubmitOrderTimeText.setText(bean.getDateTips());
            serviceSubmitOrderTimeTv.setText(bean.getDate());

            // Only both amounts parsing to zero selects the no-deposit layout. For example,
            // earnest "0" with balance "0" shows only the no-deposit bar with the full order
            // amount, while earnest "50" with balance "150" shows the deposit and balance rows and
            // the deposit pay bar.
            if (BaseParser.parseInt(bean.getEarnestOrderAmount()) == 0 && BaseParser.parseInt(bean.getBalanceOrderAmount()) == 0) {
                serviceSubmitOrderDingjinLl.setVisibility(View.GONE);
                serviceSubmitOrderYukuanLl.setVisibility(View.GONE);
                dingjinLl.setVisibility(View.GONE);
                noDingjinLl.setVisibility(View.VISIBLE);
                serviceSubmitOrderNoDingjinPay.setText(String.format("¥ %s", bean.getOrderAmount()));
            } else {
                serviceSubmitOrderDingjinLl.setVisibility(View.VISIBLE);
                serviceSubmitOrderDingjinTv.setText(String.format("¥ %s", bean.getEarnestOrderAmount()));
                serviceSubmitOrderYukuanLl.setVisibility(View.VISIBLE);
                serviceSubmitOrderYukuanTv.setText(String.format("¥ %s", bean.getBalanceOrderAmount()));
                noDingjinLl.setVisibility(View.GONE);
                dingjinLl.setVisibility(View.VISIBLE);
                serviceSubmitOrderPayDingjin.setText(String.format("¥ %s", bean.getEarnestOrderAmount()));
                serviceSubmitOrderPayYukuan.setText(String.format("¥ %s", bean.getBalanceOrderAmount()));
            }
            // The page list shows the staff already in the check result, separate from the
            // picker's list.
            mAdapter.setNewData(bean.getServicePersonList());
            stopLoading();
        }
    }

    /**
     * Opens the pay screen with the new order id and the bean's pay mode, then finishes. It also
     * posts CloseServiceEvent for any subscriber to react to.
     */
    @Override
    public void submitOrderSuccess(ServiceOrderBean serviceOrderBean) {
        UIHelper.startServicePayActivity(this, serviceOrderBean.getOrderId(), bean.getPayMode());
        finish();
        EventBus.getDefault().post(new CloseServiceEvent());
    }

    @Override
    public void submitOrderFail() {
    }

    @Override
    public void showSwitchShop(BaseAnalysis baseAnalysis) {
        int displayWidth = DimensUtil.getDisplayWidth(ServiceSubmitOrderActivity.this);
        // The dialog is five sixths of the screen width in integer math. For example, 1080 gives
        // 900. Outside taps do not cancel it.
        int width = displayWidth * 5 / 6;
        serviceConfirmDialog = new ServiceConfirmDialog(ServiceSubmitOrderActivity.this, width);
        serviceConfirmDialog.setCanceledOnTouchOutside(false);
        serviceConfirmDialog.getTitleView().setText(baseAnalysis.getValue("Message"));
        serviceConfirmDialog.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceConfirmDialog.dismiss();
            }
        });
        serviceConfirmDialog.getRightButton().setText("回首页");
        serviceConfirmDialog.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button posts MainFragmentEvent and CloseServiceEvent around finish.
                // The left button only closes the dialog.
                EventBus.getDefault().post(new MainFragmentEvent());
                finish();
                EventBus.getDefault().post(new CloseServiceEvent());
                serviceConfirmDialog.dismiss();
            }
        });
        serviceConfirmDialog.show();
    }

    /**
     * 显示人数已预约满
     */
    @Override
    public void showPeopleAlreadyReserve(BaseAnalysis baseAnalysis) {
        // Built the same way as the shop-switch dialog, including its width and title text.
        int displayWidth = DimensUtil.getDisplayWidth(ServiceSubmitOrderActivity.this);
        int width = displayWidth * 5 / 6;
        serviceConfirmDialog = new ServiceConfirmDialog(ServiceSubmitOrderActivity.this, width);
        serviceConfirmDialog.setCanceledOnTouchOutside(false);
        serviceConfirmDialog.getTitleView().setText(baseAnalysis.getValue("Message"));
        serviceConfirmDialog.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceConfirmDialog.dismiss();
            }
        });
        serviceConfirmDialog.getRightButton().setText("确定");
        serviceConfirmDialog.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming asks the presenter for the staff list again, with the current
                // service, SKU, count, date and time, so the user can pick someone else.
                mPresenter.getServicePersonList(ServiceId, SkuId, mNum + "", mDate, mTime);
                serviceConfirmDialog.dismiss();
            }
        });
        serviceConfirmDialog.show();
    }

    /**
     * 显示人数不足
     */
    @Override
    public void showPeopleNumNotEnough(BaseAnalysis baseAnalysis) {
        int displayWidth = DimensUtil.getDisplayWidth(ServiceSubmitOrderActivity.this);
        int width = displayWidth * 5 / 6;
        serviceConfirmDialog = new ServiceConfirmDialog(ServiceSubmitOrderActivity.this, width);
        serviceConfirmDialog.setCanceledOnTouchOutside(false);
        serviceConfirmDialog.getTitleView().setText(baseAnalysis.getValue("Message"));
        serviceConfirmDialog.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceConfirmDialog.dismiss();
            }
        });
        serviceConfirmDialog.getRightButton().setText("选择其他时段");
        serviceConfirmDialog.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this screen closes, and no event is posted, so the user goes back to pick
                // another slot.
                finish();
                serviceConfirmDialog.dismiss();
            }
        });
        serviceConfirmDialog.show();
    }

    @Override
    public void showServicePersonList(ServicePersonLisBean listBean) {
        // A null list only shows a toast. Otherwise the adapter is created once and its item taps
        // are routed to itemClick.
        if (listBean == null) {
            showToast("无服务人员数据");
        } else {
            if (mServicePersonAdapter == null) {
                mServicePersonAdapter = new ServicePersonAdapter(R.layout.item_service_person);
                mServicePersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mServicePersonAdapter.itemClick(position);
                    }
                });
            }
            // The cache is cleared before the new data is set, so every fresh list opens with
            // nobody selected.
            mServicePersonAdapter.clearCache();
            mServicePersonAdapter.setNewData(listBean.getServicePersonList());
            showPersonPickerDialog();
        }
    }

    /**
     * The message from baseAnalysis sits in a centered TextView 92dp high.
     */
    @Override
    public void showWaitPayDialog(BaseAnalysis baseAnalysis) {
        final BaseConfirmDialog dialog = new BaseConfirmDialog(this);
        dialog.setCancelText("取消");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmText("查看订单");
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The event is posted as sticky before the order list opens. EventBus keeps a
                // sticky event, so the list can still receive it when it registers later.
                EventBus.getDefault().postSticky(new ServiceOrderEvent().setType(ServiceOrderEvent.TYPE_TAB_1));
                UIHelper.goServiceOrderListActivity(ServiceSubmitOrderActivity.this);
            }
        });
        TextView textView = new TextView(this);
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.dark_text_color));
        textView.setText(baseAnalysis.msg());
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(this, 92)));
        dialog.setBaseDialogContentView(textView);
        dialog.show();
    }

    /**
     * Only refreshes the page's staff list from the new check result. Prices and the other views
     * keep the values setData wrote.
     */
    @Override
    public void subscribeResult(ServiceOrderCheckBean bean) {
        mAdapter.setNewData(bean.getServicePersonList());
    }


    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Does nothing when the picker adapter is null or empty. The dialog and its listener are built
     * once and reused on every later call.
     */
    private void showPersonPickerDialog() {
        if (mServicePersonAdapter != null && !ListUtils.isEmpty(mServicePersonAdapter.getData())) {
            if (mPersonPickerDialog == null) {
                mPersonPickerDialog = new ServicePersonPickerDialog(this);
                mPersonPickerDialog.setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.confirm_tv:
                                mServicePersonAdapter.notifyDataSetChanged();
                                if (mServicePersonAdapter != null) {
                                    PersionNo = mServicePersonAdapter.getJsonServicePersionNo();
                                    Debug.d("ServiceSubmitOrder", "刷新值 PersionNo:" + PersionNo);
                                    // Counts selections by splitting the JSON text on commas:
                                    // ["A","B"] gives 2 parts. "[]" still gives 1 part, so its
                                    // length of 2 is checked first. With mNum 2 and a single pick,
                                    // the toast asks for 2.
                                    String[] split = PersionNo.trim().split(",");
                                    Debug.d("ServiceSubmitOrder", "split.length=" + split.length);
                                    // "[]" 表示未选择任何服务人员
                                    if (PersionNo.length() == 2) {
                                        showToast("请选择服务人员");
                                    } else if (split.length != mNum) {
                                        showToast("请选择" + mNum + "个服务人员");
                                    } else {
                                        // On a valid pick the dialog closes and the presenter
                                        // checks the order again with the chosen staff numbers.
                                        mPersonPickerDialog.dismiss();
                                        mPresenter.submitServiceOrderCheck(ServiceId, SkuId, mNum + "", mDate, mTime, PersionNo);
                                    }
                                }
                                break;
                            case R.id.close_iv:
                                mPersonPickerDialog.dismiss();
                                break;
                        }
                    }
                });
            }
            // The dialog receives the list, the live selection cache and mNum.
            mPersonPickerDialog.show(mServicePersonAdapter.getData(), mServicePersonAdapter.getCheckedCache(), mNum);
        }
    }

    @NonNull
    @Override
    public ServiceSubmitOrderPresenter createPresenter() {
        return new ServiceSubmitOrderPresenter(this);
    }

    /**
     * A non-static inner class, so itemClick can read the activity's current mNum.
     */
    private class ServicePersonAdapter extends BaseQuickAdapter<ServicePersonLisBean.ServicePersonBean, BaseViewHolder> {

        /**
         * Key and value are both the person number, and a key's presence means that person is
         * selected. Iterating it follows the map's internal order, not the order of clicks.
         */
        private android.support.v4.util.ArrayMap<String, String> mCheckedCache = new ArrayMap<>();

        public ServicePersonAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        public ArrayMap<String, String> getCheckedCache() {
            return mCheckedCache;
        }

        public void clearCache() {
            mCheckedCache.clear();
        }

        /**
         * Builds JSON array text from the cache values, for example ["A","B"] for two picks or
         * "[]" for none.
         */
        public String getJsonServicePersionNo() {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < mCheckedCache.size(); i++) {
                jsonArray.put(mCheckedCache.valueAt(i));
            }
            return jsonArray.toString();
        }

        /**
         * Status 2 only shows a "full" toast. Tapping a selected person removes them, and tapping
         * an unselected person adds them only while fewer than mNum are selected. For example,
         * with mNum 2 and two people already picked, a third tap is silently ignored.
         */
        public void itemClick(int position) {
            ServicePersonLisBean.ServicePersonBean personBean = getItem(position);
            if (personBean.getStatus() == 2) {
                ToastUtil.showToast(mContext, "该服务人员已约满");
            } else {
                if (mCheckedCache.get(personBean.getPersonNo()) != null) {
                    mCheckedCache.remove(personBean.getPersonNo());
                    notifyDataSetChanged();
                } else if (mCheckedCache.size() < mNum) {
                    mCheckedCache.put(personBean.getPersonNo(), personBean.getPersonNo());
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Status 1 is selectable, and it shows the check mark whenever the person's number is in
         * the cache. Any other status is drawn grey with the full label and no check mark. setGone
         * with true shows a view, and false removes it.
         */
        @Override
        protected void convert(BaseViewHolder helper, ServicePersonLisBean.ServicePersonBean item) {
            ImageView headIv = helper.getView(R.id.head_iv);
            WelreVioImageLoader.getInstance()
                    .loadCircleImage(item.getPicUrl(), R.drawable.img_default_customer, headIv);
            TextView nameTv = helper.getView(R.id.name_tv);
            nameTv.setText(item.getServicePersonName());
            if (item.getStatus() == 1) {//可选
                nameTv.setTextColor(0xff333333);
                if (mCheckedCache.get(item.getPersonNo()) != null) {//是否选中
                    helper.setGone(R.id.check_iv, true);
                } else {
                    helper.setGone(R.id.check_iv, false);
                }
                helper.setGone(R.id.full_tv, false);
            } else {//预约满
                nameTv.setTextColor(0xff999999);
                helper.setGone(R.id.check_iv, false);
                helper.setGone(R.id.full_tv, true);
            }
        }
    }
}
