/*
 * Shows one in-store service reservation order and lets the user act on it. onCreateMvp reads the
 * order id, prepares the goods, service-code and service-name lists, and asks the presenter for
 * the order through queryData. queryData runs again on a new intent and on each after-sale refresh
 * event. showData redraws the whole screen from the returned bean: texts, row visibility by order
 * status 1 to 4, the three lists, bottom buttons built from server data, and the contact bar. For
 * status 1, payCountdown counts down from server time to the pay deadline, and on expiry a dialog
 * submits the order's cancellation.
 */
package app.zalletix.view.storeService.order;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.event.RefreshServiceAfterSaleEvent;
import app.zalletix.model.javabean.storeService.ServiceCodeBean;
import app.zalletix.model.javabean.storeService.ServiceOrderDetailBean;
import app.zalletix.presenter.storeService.ServiceOrderDetailContract;
import app.zalletix.presenter.storeService.ServiceOrderDetailPresenter;
import app.zalletix.sdk.IM.IMContactInfoHelper;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.sdk.udesk.LdyUdeskHelper;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.storeService.ServiceCodeAdapter;
import app.zalletix.view.storeService.ServiceCodeScrollDialog;
import app.zalletix.view.storeService.ServiceNameAdapter;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.system.DateUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.dialog.DefaultDialog;
import com.sylarix.androidframe.permission.base.OnPermissionListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 到店服务 - 预约单详情
 */

public class ServiceOrderDetailActivity extends LdyBaseMvpActivity<ServiceOrderDetailContract.View,ServiceOrderDetailPresenter> implements ServiceOrderDetailContract.View{


    /**
     * Intent extra key for the order id. onCreateMvp reads it once with getStringExtra, so callers
     * must put a String value, otherwise mOrderId stays null.
     */
    public static final String ORDER_ID = "ORDER_ID";

    @Bind(R.id.result_icon_iv)
    ImageView mResultIconIv;
    @Bind(R.id.status_tips_tv)
    TextView mStatusTipsTv;
    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;
    @Bind(R.id.service_total_amount_tv)
    TextView mServiceTotalAmountTv;
    @Bind(R.id.wait_pay_amount_tv)
    TextView mWaitPayAmountTv;
    @Bind(R.id.buyer_msg_tv)
    TextView mBuyerMsgTv;
    @Bind(R.id.effect_date_title)
    TextView mEffectDateTitle;
    @Bind(R.id.effect_date_tv)
    TextView mEffectDateTv;
    @Bind(R.id.service_code_rv)
    RecyclerView mServiceCodeRv;
    @Bind(R.id.pay_time_limit_tips_tv)
    TextView mPayTimeLimitTipsTv;
    @Bind(R.id.service_code_ll)
    LinearLayout mServiceCodeLl;
    @Bind(R.id.effect_date_rl)
    RelativeLayout mEffectDateRl;
    @Bind(R.id.order_no_tv)
    TextView mOrderNoTv;
    @Bind(R.id.create_time_tv)
    TextView mCreateTimeTv;
    @Bind(R.id.people_tv)
    TextView mPeopleTv;
    @Bind(R.id.phone_tv)
    TextView mPhoneTv;
    /**
     * Emptied and refilled by showData on every refresh, with one TextView per server-sent operate
     * button. Each child's view id carries the button tag that the click handler switches on.
     */
    @Bind(R.id.btn_container_ll)
    LinearLayout mBtnContainerLl;
    @Bind(R.id.wait_pay_total_amount_tv)
    TextView mWaitPayTotalAmountTv;
    @Bind(R.id.wait_pay_amount_rl)
    RelativeLayout mWaitPayAmountRl;
    @Bind(R.id.service_code_effect_code_tv)
    TextView mServiceCodeEffectCodeTv;
    @Bind(R.id.copy_order_no_btn)
    TextView mCopyOrderNoBtn;
    /**
     * Shown when the order has a guide id, a service phone, or both. vline, the divider between
     * the two entries, appears only when both are present.
     */
    @Bind(R.id.contact_cl)
    ConstraintLayout contactCl;
    @Bind(R.id.vline)
    View vline;
    @Bind(R.id.customer_service_tv)
    TextView mCustomerServiceTv;
    @Bind(R.id.phone_service_tv)
    TextView mPhoneServiceTv;
    /**
     * showData makes this visible when the order has multiple after-sale orders or a money id.
     * Nothing in this class hides it again.
     */
    @Bind(R.id.service_record_tv)
    TextView mServiceRecordTv;
    @Bind(R.id.bottom_bar_rl)
    RelativeLayout mBottomBarRl;
    @Bind(R.id.wait_pay_amount_title_tv)
    TextView mWaitPayAmountTitleTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rlyt_card_reduce)
    RelativeLayout mCardReduceRlyt;
    @Bind(R.id.tv_card_reduce_money)
    TextView mCardReduceMoneyTv;
    @Bind(R.id.service_name_rv)
    RecyclerView mServiceNameRv;
    @Bind(R.id.rl_real_pay)
    RelativeLayout mRealPayRlyt;
    @Bind(R.id.tv_real_pay)
    TextView mRealPayTv;


    /**
     * Set once in onCreateMvp from ORDER_ID. It is reused by every queryData call, including the
     * refreshes from newIntentDoSomething and onEvent.
     */
    private String mOrderId;//订单号

    /**
     * Only payCountdown assigns this field, and it cancels the previous timer first, so at most
     * one timer runs at a time. showData and onDestroy also cancel it, which stops a stale
     * onFinish from raising the expiry dialog.
     */
    private CountDownUtil mCountDownUtil;//倒计时工具
    private GoodsAdapter mGoodsAdapter;//普通列表
    private ServiceCodeAdapter mServiceCodeAdapter;//服务码列表
    private ServiceNameAdapter mServiceNameAdapter;//服务名列表
    /**
     * Created on the first tap in showCodeDialog and reused for every later tap.
     */
    private ServiceCodeScrollDialog mCodeDialog;//服务码弹框

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void newIntentDoSomething() {
        queryData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownUtil != null){
            mCountDownUtil.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @NonNull
    @Override
    public ServiceOrderDetailPresenter createPresenter() {
        return new ServiceOrderDetailPresenter(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_order_detail;
    }

    /**
     * mOrderId must be read before queryData. All three adapters must also exist before it,
     * because showData writes straight into them. Registering for events comes last, after the
     * first query has been issued.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        this.setU1cityBaseToolBar(mToolbar,"订单详情");

        mOrderId = getIntent().getStringExtra(ORDER_ID);

        //普通列表
        initGoodsListView();
        //服务码列表
        initServiceCodeListView();
        //服务名列表
        initServiceNameListView();
        queryData();

        EventBus.getDefault().register(this);
    }

    /**
     * 普通列表
     */
    private void initGoodsListView() {
        // Vertical scrolling is switched off for this list, so it lays out all its rows and moves
        // with its parent instead of scrolling on its own.
        mGoodsRv.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mGoodsRv.setHasFixedSize(true);
        mGoodsAdapter = new GoodsAdapter(R.layout.item_service_order_detail_goods_list);
        mGoodsRv.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds the bean's ItemListBean entries passed in by showData, so this
                // cast matches. The tap opens the service detail for that row's service id.
                ServiceOrderDetailBean.ItemListBean itemListBean = (ServiceOrderDetailBean.ItemListBean) adapter.getData().get(position);
                UIHelper.goServiceDetail(mContext,itemListBean.getServiceId());
            }
        });
    }


    /**
     * 服务码列表
     */
    private void initServiceCodeListView() {
        mServiceCodeRv.setLayoutManager(new LinearLayoutManager(this));
        mServiceCodeRv.setHasFixedSize(true);
        mServiceCodeAdapter = new ServiceCodeAdapter();
        mServiceCodeRv.setAdapter(mServiceCodeAdapter);
        mServiceCodeRv.setNestedScrollingEnabled(false);
        mServiceCodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when DateUtil.isFastClick reports a repeated tap.
                if(DateUtil.isFastClick())return;
                ServiceCodeBean codeBean = mServiceCodeAdapter.getItem(position);
                // Rows that showData builds from the service-person list for statuses 1 and 2 set
                // no service code. A row whose code is empty does nothing when tapped.
                if (StringUtils.isEmpty(codeBean.getServiceCode())){//没有服务码
                    return;
                }else{
                    // The cast requires the adapter's backing list to be an ArrayList. The dialog
                    // receives the whole list together with the tapped position.
                    showCodeDialog((ArrayList<ServiceCodeBean>) mServiceCodeAdapter.getData(),position);
                }
            }
        });

    }

    /**
     * 服务名列表
     */
    private void initServiceNameListView() {
        mServiceNameRv.setLayoutManager(new LinearLayoutManager(this));
        mServiceNameRv.setHasFixedSize(true);
        mServiceNameAdapter = new ServiceNameAdapter();
        mServiceNameRv.setAdapter(mServiceNameAdapter);
        mServiceNameRv.setNestedScrollingEnabled(false);
    }

    /**
     * 显示服务码轮播
     */
    private void showCodeDialog(ArrayList<ServiceCodeBean> list, int position) {
        if (mCodeDialog == null){
            mCodeDialog = new ServiceCodeScrollDialog(this);
        }
        mCodeDialog.showDialog(list,position);
    }

    /**
     * 定义事件接收方法
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent (RefreshServiceAfterSaleEvent event)
    {
        // Any RefreshServiceAfterSaleEvent reloads the whole order. Because of ThreadMode.MAIN, it
        // is delivered on the main thread, so the reload can touch views.
        queryData();
    }

    /**
     * 查询数据
     */
    private void queryData() {
        // Sends Constants.getCustomerId() as a String together with mOrderId. Every call leads to
        // a full repaint in showData, which implements the contract View.
        getPresenter().getServiceOrderDetailByOrderId(String.valueOf(Constants.getCustomerId()),mOrderId);
    }

    /**
     * 初始化数据
     */
    @Override
    public void showData(final ServiceOrderDetailBean bean) {
        // A null bean leaves the screen untouched. Most text fields are written only when their
        // value is non-blank, so on a refresh a blank value keeps the earlier text.
        if (bean != null){

            if (StringUtils.notBank(bean.getOrderStatusTips())){
                mStatusTipsTv.setText(bean.getOrderStatusTips());
            }

            if (StringUtils.notBank(bean.getOrderNo())){
                // The label comes from the server along with the value and is joined to it by a
                // full-width colon. For example, title "Order No" and "123" give "Order No：123".
                mOrderNoTv.setText(bean.getOrderNoTitle() + "：" + bean.getOrderNo());
            }
            if (StringUtils.notBank(bean.getCreateDate())){
                mCreateTimeTv.setText(bean.getCreateDateTitle() + "：" + bean.getCreateDate());
            }
            if (StringUtils.notBank(bean.getCustomerName())){
                mPeopleTv.setVisibility(View.VISIBLE);
                mPeopleTv.setText("预约人：" + bean.getCustomerName());
            }else{
                mPeopleTv.setVisibility(View.GONE);
            }
            if (StringUtils.notBank(bean.getMobile())){
                mPhoneTv.setText(bean.getMobileTitle() + "：" +  bean.getMobile());
            }
            if (StringUtils.notBank(bean.getWaitPayOrderAmount())){
                String total = bean.getWaitPayOrderAmountTitle() + "：" + "\u00A5" + bean.getWaitPayOrderAmount();
                // Colours only the label: the span runs from 0 to title length + 1, which is the
                // title plus the colon after it. For a 4-character title that is 0 to 5, leaving
                // the currency sign and amount in the default colour.
                mWaitPayTotalAmountTv.setText(SpannableStringUtil.getColoredText(total,getResources().getColor(R.color.normal_text_color),0,bean.getWaitPayOrderAmountTitle().length()+1));
            }
            if (StringUtils.notBank(bean.getDate())){
                mServiceCodeEffectCodeTv.setText(bean.getDateTips() + "：" +  bean.getDate());
            }

            if (StringUtils.notBank(bean.getOrderStatusIcon())) {
                WelreVioImageLoader.getInstance().loadImage(bean.getOrderStatusIcon(), mResultIconIv);
            }

            // CardReduceMoney must be a numeric string, since parseDouble throws on anything else.
            // A non-zero value such as "5" shows the reduction row as minus, currency sign and
            // formatted price, and also reveals the service-name list, which is otherwise hidden.
            if(0d != Double.parseDouble(bean.getCardReduceMoney())){
                mCardReduceRlyt.setVisibility(View.VISIBLE);
                mCardReduceMoneyTv.setText("-"+"\u00A5" + StringUtils.formatPrice(bean.getCardReduceMoney()));
                mServiceNameRv.setVisibility(View.VISIBLE);
            }else{
                mCardReduceRlyt.setVisibility(View.GONE);
                mServiceNameRv.setVisibility(View.GONE);
            }

            if(StringUtils.notBank(bean.getPayment())){  //实付
                mRealPayRlyt.setVisibility(View.VISIBLE);
                mRealPayTv.setText("\u00A5" + bean.getPayment());
            }else{
                mRealPayRlyt.setVisibility(View.GONE);
            }

            // The old timer is stopped before the status switch. A refresh into any status other
            // than 1 therefore leaves no countdown running, and status 1 starts a fresh one in
            // payCountdown.
            if (mCountDownUtil != null){
                mCountDownUtil.cancel();
            }
            // Only statuses 1 to 4 change visibility here; any other value keeps the rows as they
            // were. Status 1 shows the pay-limit tip, the effect-date row and the pending-amount
            // row, though payCountdown may hide the tip again. Status 2 hides all three. Status 3
            // hides them and shows the service-code block. Status 4 hides them and shows that
            // block only when the code list has entries.
            switch (bean.getOrderStatus()){
                case 1:
                    mPayTimeLimitTipsTv.setVisibility(View.VISIBLE);
                    mEffectDateRl.setVisibility(View.VISIBLE);
                    mWaitPayAmountRl.setVisibility(View.VISIBLE);
                    payCountdown(bean);

                    break;
                case 2:
                    mPayTimeLimitTipsTv.setVisibility(View.GONE);
                    mEffectDateRl.setVisibility(View.GONE);
                    mWaitPayAmountRl.setVisibility(View.GONE);
                    break;
                case 3:
                    mServiceCodeLl.setVisibility(View.VISIBLE);
                    mEffectDateRl.setVisibility(View.GONE);
                    mPayTimeLimitTipsTv.setVisibility(View.GONE);
                    mWaitPayAmountRl.setVisibility(View.GONE);
                    break;
                case 4:
                    if (ListUtils.isEmpty(bean.getServiceCodeList())){
                        mServiceCodeLl.setVisibility(View.GONE);
                    }else{
                        mServiceCodeLl.setVisibility(View.VISIBLE);
                    }
                    mEffectDateRl.setVisibility(View.GONE);
                    mPayTimeLimitTipsTv.setVisibility(View.GONE);
                    mWaitPayAmountRl.setVisibility(View.GONE);
                    break;
            }
            //普通列表
            mGoodsAdapter.setNewData(bean.getItemList());

            mServiceCodeAdapter.setShowHeaderView(false);
            //服务码列表
            if (bean.getOrderStatus() == 1 || bean.getOrderStatus() == 2){
                List<ServiceOrderDetailBean.ServicePersonListBean> servicePersonListBeans = bean.getServicePersonList();
                if (servicePersonListBeans != null){
                    ArrayList<ServiceCodeBean> list = new ArrayList<>();
                    for (ServiceOrderDetailBean.ServicePersonListBean servicePersonListBean :servicePersonListBeans){
                        ServiceCodeBean codeListBean = new ServiceCodeBean();
                        codeListBean.setServicePersonName(servicePersonListBean.getServicePersonName());
                        codeListBean.setTitle(servicePersonListBean.getTitle());
                        codeListBean.setPrice(servicePersonListBean.getPrice());
                        list.add(codeListBean);
                    }
                    mServiceCodeAdapter.setNewData(list);
                }
            }else{
                List<ServiceCodeBean> codeListBeans = bean.getServiceCodeList();
                if (codeListBeans != null){
                    mServiceCodeAdapter.setNewData(codeListBeans);
                }
            }
            //服务名列表
            List<ServiceOrderDetailBean.ServiceNameListBean> serviceNameListBeans = bean.getServiceList();
            // A null service list keeps the previous rows. This list's visibility was already
            // decided above by the card reduction.
            if (serviceNameListBeans != null){
                mServiceNameAdapter.setNewData(serviceNameListBeans);
            }

            //服务总金额
            if (StringUtils.notBank(bean.getServiceOrderAmount())){
                mServiceTotalAmountTv.setText("\u00A5" + StringUtils.formatPrice(bean.getServiceOrderAmount()));
            }

            //待付金额
            if (StringUtils.notBank(bean.getWaitPayOrderAmount())){
                mWaitPayAmountTv.setText("\u00A5" + StringUtils.formatPrice(bean.getWaitPayOrderAmount()));
            }
            //待付标题
            if (StringUtils.notBank(bean.getWaitPayOrderAmountTitle())){
                mWaitPayAmountTitleTv.setText(bean.getWaitPayOrderAmountTitle());
            }

            if (StringUtils.notBank(bean.getBuyerMessage())) {
                mBuyerMsgTv.setText("买家留言：" + bean.getBuyerMessage());
                mBuyerMsgTv.setVisibility(View.VISIBLE);
            }else{
                mBuyerMsgTv.setVisibility(View.GONE);
            }

            // The effect-date row is filled only when an end-pay time exists. The title is always
            // DateTips. The value is Date when service persons exist, and the end-pay time
            // otherwise.
            if (StringUtils.notBank(bean.getEndPayTime()) ){
                if (ListUtils.notEmpty(bean.getServicePersonList())){
                    mEffectDateTitle.setText(bean.getDateTips());
                    mEffectDateTv.setText(bean.getDate());
                }else{
                    mEffectDateTitle.setText(bean.getDateTips());
                    mEffectDateTv.setText(bean.getEndPayTime());
                }
            }


            //添加底部按钮
            if (mBtnContainerLl.getChildCount() > 0){
                // Old buttons are removed first so that a refresh does not add a second set.
                mBtnContainerLl.removeAllViews();
            }
            final List<ServiceOrderDetailBean.OperateButtonListBean> operateButtonListBeans = bean.getOperateButtonList();
            // Each server entry becomes one TextView. Colour strings must be ones Color.parseColor
            // accepts, such as "#FF0000", or it throws. The 12f text size is in sp.
            if (ListUtils.notEmpty(operateButtonListBeans)){
                mBottomBarRl.setVisibility(View.VISIBLE);
                for (ServiceOrderDetailBean.OperateButtonListBean operateButtonListBean :operateButtonListBeans){
                    final TextView textView = new TextView(this);
                    //字体颜色
                    if (StringUtils.notBank(operateButtonListBean.getTextColor())){
                        textView.setTextColor(Color.parseColor(operateButtonListBean.getTextColor()));
                    }
                    //文字
                    if (StringUtils.notBank(operateButtonListBean.getButtonName())){
                        textView.setText(operateButtonListBean.getButtonName());
                    }
                    //字体大小
                    textView.setTextSize(12f);
                    //id标签
                    if (StringUtils.notBank(operateButtonListBean.getButtonTag())){
                        // The tag is parsed to an int and stored as the view id, which the click
                        // switch below reads back. Tags 1, 2 and 4 drive actions. A button with no
                        // tag keeps View.NO_ID and does nothing when tapped.
                        textView.setId(BaseParser.parseInt(operateButtonListBean.getButtonTag()));
                    }
                    //边框形状
                    GradientDrawable shape = new GradientDrawable();
                    //圆角设置
                    shape.setCornerRadius(DimensUtil.dpToPixels(this,3f));
                    //背景
                    if (StringUtils.notBank(operateButtonListBean.getBackgroundColor())){
                        shape.setColor(Color.parseColor(operateButtonListBean.getBackgroundColor()));
                    }
                    //边框颜色
                    if (StringUtils.notBank(operateButtonListBean.getBorderColor())){
                        shape.setStroke(DimensUtil.dpToPixels(this,0.5f), Color.parseColor(operateButtonListBean.getBorderColor()));
                    }
                    // The background carries 3dp rounded corners, the optional fill colour and a
                    // 0.5dp border in the server's border colour.
                    textView.setBackground(shape);
                    //按钮内文字居中
                    textView.setGravity(Gravity.CENTER);
                    //设置padding
                    textView.setPadding(DimensUtil.dpToPixels(this,10f),DimensUtil.dpToPixels(this,5f),DimensUtil.dpToPixels(this,10f),DimensUtil.dpToPixels(this,5f));
                    //设置排列顺序
                    LinearLayout.LayoutParams lp=  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Buttons are spaced by a 15dp right margin. Their padding set just above is
                    // 10dp on the left and right and 5dp on the top and bottom.
                    lp.setMargins(0, 0, DimensUtil.dpToPixels(this,15f), 0);
                    lp.gravity = Gravity.CENTER;
                    textView.setLayoutParams(lp);

                    mBtnContainerLl.addView(textView);
                }
            }else{
                mBottomBarRl.setVisibility(View.GONE);
            }

            // Shown when IsMultiAfterSaleOrder is "1" or a money id exists. The click handler
            // below chooses its target with the same test.
            if ((StringUtils.notBank(bean.getIsMultiAfterSaleOrder()) && bean.getIsMultiAfterSaleOrder().equals("1")) || StringUtils.notBank(bean.getMoneyId())){
                //售后记录
                mServiceRecordTv.setVisibility(View.VISIBLE);
            }


            // Listeners are attached in a second pass over the container. Each one captures this
            // call's final bean, so actions use the order id of the data just shown.
            if (mBtnContainerLl.getChildCount() > 0){
                for (int i=0;i<mBtnContainerLl.getChildCount();i++){
                    TextView textView = (TextView) mBtnContainerLl.getChildAt(i);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()){
                                case 1://取消预约
                                    // Cancelling asks for confirmation first; only the positive
                                    // button submits the cancel through the presenter.
                                    DefaultDialog.getInstance().getDialog(v.getContext())
                                            .content("取消订单后，您预约的服务将作废，确认取消？")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    getPresenter().submitCancleServiceOrder(String.valueOf(Constants.getCustomerId()),bean.getOrderId());
                                                }
                                            }).show();
                                    break;
                                case 2://去支付
                                    UIHelper.startServicePayActivity(mContext,bean.getOrderId(),"1");
                                    break;
                                case 4://申请售后
                                    UIHelper.goRefundServiceCodeSelectActivity(mContext,bean.getOrderId());
                                    break;
                            }
                        }
                    });
                }
            }

            // Case by case: a guide id alone shows the bar and the chat entry without the divider.
            // A phone alone shows the bar and the phone entry. Both show everything including
            // vline. Neither hides the whole bar.
            boolean flag = false,flagPhone = false;
            if (!StringUtils.isEmpty(bean.getGuideId())){flag = true;}
            if (!StringUtils.isEmpty(bean.getCustomerSevicePhone())){flagPhone = true;}
            vline.setVisibility(flag && flagPhone?View.VISIBLE:View.GONE);
            contactCl.setVisibility(flag || flagPhone ? View.VISIBLE : View.GONE);
            mCustomerServiceTv.setVisibility(flag?View.VISIBLE:View.GONE);
            mPhoneServiceTv.setVisibility(flagPhone?View.VISIBLE:View.GONE);

            // throttleFirst lets the first tap through and drops any further taps for one second.
            // The order number goes to the clipboard as plain text labelled orderNo.
            RxView.clicks(mCopyOrderNoBtn)//复制单号
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            String orderNo = bean.getOrderNo();
                            if (StringUtils.notBank(orderNo)) {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData clipData = ClipData.newPlainText("orderNo", orderNo);
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(clipData);
                            }
                            showToast("复制单号成功");

                        }
                    });

            RxView.clicks(mServiceRecordTv)//售后记录
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {

                            // Uses the same test as the visibility rule: "1" opens the after-sale
                            // list for the order id, anything else opens the refund detail for the
                            // money id.
                            if("1".equals(bean.getIsMultiAfterSaleOrder())){
                                UIHelper.goServiceAfterSaleActivity(mContext,bean.getOrderId());
                            }else{
                                UIHelper.goRefundServiceDetailActivity(mContext,bean.getMoneyId());
                            }
                        }
                    });

            RxView.clicks(mCustomerServiceTv)//客服微聊
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // With the unified default service on, chat opens only when SysHelper
                            // reports its status as true; otherwise the tap does nothing. With it
                            // off, the IM contact is opened with the guider info.
                            if (UnifiedCustomerService.isUseCustomerServiceByDefault()){
                                if (SysHelper.getUdeskStatus()){
                                    LdyUdeskHelper.getInstance().entryChat();
                                }
                            }else{
                                IMHelper.getInstance().contactNormal(ServiceOrderDetailActivity.this, IMContactInfoHelper.getInstance().getGuiderInfo());
                            }
                        }
                    });

            RxView.clicks(mPhoneServiceTv)//客服电话
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {

                            // The call permission is requested at tap time. callPhone's
                            // confirmation dialog appears only after a grant, and a refusal shows
                            // a toast instead.
                            requestPermission(new OnPermissionListener() {
                                @Override
                                public void onPermissionSuccessful() {
                                    callPhone(bean);
                                }

                                @Override
                                public void onPermissionFailure() {
                                    showToast("没有拨打电话权限");
                                }
                            }, new String[][]{{android.Manifest.permission.CALL_PHONE}});
                        }
                    });

        }
    }


    /**
     * 拨打客服电话
     */
    private void callPhone(final ServiceOrderDetailBean bean){
        // Nothing is dialled until the positive button is pressed. The number shown as content is
        // the same one placed in the tel: URI.
        DefaultDialog.getInstance()
                .getDialog(mContext)
                .title("拨打商家客服电话")
                .content(bean.getCustomerSevicePhone())
                .positiveText("呼叫")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // The lint check is silenced because this dialog is reached only through the
                    // CALL_PHONE grant callback in showData's phone handler.
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + bean.getCustomerSevicePhone()));
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * 支付倒计时
     */
    private void payCountdown(final ServiceOrderDetailBean bean) {
        // Uses the server's clock, not the device's: the remaining time is end-pay time minus
        // server time. Both are parsed with the same pattern and zone, so the zone offset cancels
        // out. An end time 30 minutes after the server time gives 1,800,000 ms.
        String endPayTime = bean.getEndPayTime();
        String serverTime = bean.getServerTime();
        if ((StringUtils.isEmpty(endPayTime)) || (StringUtils.isEmpty(serverTime))) {
            mPayTimeLimitTipsTv.setVisibility(View.GONE);
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long endPayMillisecond = 0L;
        try {
            Date endPayDate = sdf.parse(endPayTime);
            Date serverDate = sdf.parse(serverTime);
            endPayMillisecond = endPayDate.getTime()- serverDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Zero or negative time means the deadline has already passed by server time. The tip is
        // then hidden, no timer starts, and no expiry dialog appears.
        if (endPayMillisecond > 0L) {
            mPayTimeLimitTipsTv.setVisibility(View.VISIBLE);
            //刷新数据时先停掉之前的倒计时
            if (mCountDownUtil != null) {
                mCountDownUtil.cancel();
            }
            mCountDownUtil = new CountDownUtil();
            mCountDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(CharSequence countDownText) {
                    String result = "请在 " +countDownText + " 内完成支付，超时订单自动取消";
                    // The text begins with a three-character prefix, so the highlight runs from 3
                    // to the countdown length + 3. For an 8-character countdown such as 00:29:59
                    // that is 3 to 11, colouring just the time.
                    SpannableStringBuilder spannableStringBuilder = SpannableStringUtil.getColoredText(result, getResources().getColor(R.color.main_color),3,countDownText.length()+3);
                    mPayTimeLimitTipsTv.setText(spannableStringBuilder);
                }

                // Only the CharSequence tick is used; this split-field variant is left empty.
                @Override
                public void onTick(String day, String hour, String minute, String second, String millisecond) {

                }

                // When time runs out, a dialog with cancelable(false) cannot be dismissed by back
                // or an outside tap. Its positive button submits the cancel for this order through
                // the presenter.
                @Override
                public void onFinish() {
                    //弹框，点击确定后取消此订单
                    DefaultDialog.getInstance()
                            .getDialogNoBtn(mContext)
                            .content("支付期限过了，下次要早点哦~")
                            .positiveText("确定")
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    getPresenter().submitCancleServiceOrder(String.valueOf(Constants.getCustomerId()),bean.getOrderId());
                                }
                            }).show();
                }
            });
            // Starts the new timer from the server-derived remaining milliseconds. The 1000 and 2
            // are passed to CountDownUtil unchanged.
            mCountDownUtil.startCountdown(endPayMillisecond, 1000, 2);
        } else {
            mPayTimeLimitTipsTv.setVisibility(View.GONE);
        }
    }

    /**
     * 列表格式（普通）
     */
    public class GoodsAdapter extends BaseQuickAdapter<ServiceOrderDetailBean.ItemListBean,BaseViewHolder>{


        /**
         * The caller supplies the row layout; initGoodsListView passes the goods list item layout.
         */
        public GoodsAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Each field is written only when non-blank, leaving that view unchanged otherwise. The
         * price gets the currency sign and formatPrice, and a num of "2" shows as X2.
         */
        @Override
        protected void convert(BaseViewHolder helper, ServiceOrderDetailBean.ItemListBean item) {
            if (StringUtils.notBank(item.getPicPath())){
                WelreVioImageLoader.getInstance().loadImage(item.getPicPath(), (ImageView) helper.getView(R.id.pic_iv));
            }
            if (StringUtils.notBank(item.getTitle())){
                helper.setText(R.id.title_tv,item.getTitle());
            }
            if (StringUtils.notBank(item.getProductPrice())){
                helper.setText(R.id.price_tv,"\u00A5" + StringUtils.formatPrice(item.getProductPrice()));
            }
            if (StringUtils.notBank(item.getProductSKU())){
                helper.setText(R.id.sku_tv,item.getProductSKU());
            }
            if (StringUtils.notBank(item.getNum())){
                helper.setText(R.id.num_tv,"X" + item.getNum());
            }
        }
    }
}
