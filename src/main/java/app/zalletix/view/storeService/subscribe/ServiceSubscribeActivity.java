/*
 * Drives a service booking screen: it loads the service's SKU info, then its bookable dates, then
 * time slots and, when required, service staff, keeps a running total price, and on submit asks
 * the presenter to check the order before opening ServiceSubmitOrderActivity. Control runs as a
 * chain: onCreateMvp requests SKU info, showSkuInfo requests the date list, and showDateList
 * chooses between a no-reservation panel and the date and time picker. SKU or quantity changes
 * re-request time slots. The fields mSkuId, mNum and mPrice are shared by the listeners and
 * presenter callbacks and together give the shown total.
 */
package app.zalletix.view.storeService.subscribe;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.model.event.CloseServiceEvent;
import app.zalletix.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.model.javabean.storeService.ServiceSkuInfoBean;
import app.zalletix.view.customView.ServiceConfirmDialog;
import app.zalletix.view.shopcart.event.MainFragmentEvent;
import app.zalletix.view.storeService.order.ServiceOrderEvent;
import app.zalletix.view.storeService.order.ServiceSubmitOrderActivity;
import app.zalletix.view.widgets.NumAddSubtractView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.dialog.BaseConfirmDialog;
import com.sylarix.module.common.BaseAnalysis;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务引擎预预约页(包括免费预约和主项预约)
 */
public class ServiceSubscribeActivity extends LdyBaseMvpActivity<ServiceSubscribeContract.View, ServiceSubscribePresenter> implements ServiceSubscribeContract.View {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.pic_iv)
    ImageView picIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.explain_tv)
    TextView explainTv;
    @Bind(R.id.sku_view)
    ServiceSubscribeSkuView skuView;//服务spu
    @Bind(R.id.num_view)
    NumAddSubtractView numView;
    @Bind(R.id.validity_time_tv)
    TextView validityTimeTv;
    @Bind(R.id.service_time_tv)
    TextView serviceTimeTv;
    @Bind(R.id.free_subscribe_llyt)
    LinearLayout freeSubscribeLlyt;
    @Bind(R.id.time_view)
    ServiceSubscribeTimeView timeView;
    @Bind(R.id.server_view)
    ServiceSubscribeServerView serverView;
    @Bind(R.id.total_money_tv)
    TextView totalMoneyTv;

    /**
     * Read from the "serviceId" intent extra and passed unchanged to every presenter request.
     */
    private String mServiceId;//服务id
    private int mNum;
    /**
     * "0" means no SKU is chosen: onViewClicked refuses to submit and
     * getServiceReservationTimeList skips its request while this holds "0" or is empty.
     */
    private String mSkuId = "0";
    /**
     * Unit member price; the shown total is mPrice * mNum, e.g. 12.5 with quantity 3 shows
     * "¥37.50".
     */
    private double mPrice;
    /**
     * Set only by showSkuInfo; skuIdBack and subscribeResult read it without a null check, so they
     * rely on SKU info having arrived first.
     */
    private ServiceSkuInfoBean mBean;
    /**
     * Built once by showSwitchShop and then reused.
     */
    private ServiceConfirmDialog mServiceConfirmDialog;
    /**
     * The "0.00" pattern always prints two decimals, e.g. a total of 10 becomes "10.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_subscribe;
    }

    @NonNull
    @Override
    public ServiceSubscribePresenter createPresenter() {
        return new ServiceSubscribePresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar,true);
    }

    @Override
    protected void onCreateMvp() {
        mServiceId = getIntent().getStringExtra("serviceId");
        // Registration comes before the first presenter request, so a CloseServiceEvent posted
        // from then on closes this screen.
        EventBus.getDefault().register(this);
        initViews();
        // The result arrives in showSkuInfo, which continues the loading chain.
        getPresenter().getServiceSkuInfo(mServiceId);
    }

    private void initViews() {
        setImmersion();
        setU1cityBaseToolBar(toolbar,"服务选择");
        // The tag marks whether showDateList hid the picker only because no SKU was chosen yet (1)
        // or not (0); skuIdBack casts it to int, so it must always hold an Integer.
        timeView.setTag(0);
        numView.setNum(1);
        // mNum mirrors the counter's start value so the total is right before any change.
        mNum = 1;
        numView.setNumChangeListener(new NumAddSubtractView.INumChangeListener() {
            @Override
            public void numChange(int num) {
                // The time slot request includes the quantity, so a new count recomputes the total
                // and re-requests slots.
                mNum = num;
                totalMoneyTv.setText("¥"+df.format(mPrice*mNum));
                getServiceReservationTimeList();
            }
        });

        skuView.setSkuidCallback(new ServiceSubscribeSkuView.ISkuIdCallBack() {
            @Override
            public void skuIdBack(String skuId) {
                mSkuId = skuId;
                mPrice = BaseParser.parseDouble(skuView.getMemberPrice());
                totalMoneyTv.setText("¥"+df.format(mPrice*mNum));
                // An empty id falls back to the service's own title, summary and picture, and does
                // not re-request time slots.
                if (StringUtils.isEmpty(skuId)) {
                    explainTv.setText(mBean.getSummary());
                    titleTv.setText(mBean.getTitle());
                    WelreVioImageLoader.getInstance().loadImage(mBean.getPicUrl(),picIv);
                } else {
                    explainTv.setText(skuView.getSkuRemark(skuId));
                    titleTv.setText(skuView.getSkuValueName(skuId));
                    String skuPicUrl = skuView.getSkuPicUrl(skuId);
                    if (StringUtils.isEmpty(skuPicUrl)) {
                        skuPicUrl = mBean.getPicUrl();
                    }
                    WelreVioImageLoader.getInstance().loadImage(skuPicUrl,picIv);

                    // Reveals the picker only when showDateList hid it for lack of a SKU (tag 1),
                    // not when the no-reservation mode hid it.
                    if (!timeView.isShown()&&(int)timeView.getTag()==1){
                        timeView.setVisibility(View.VISIBLE);
                    }
                    getServiceReservationTimeList();
                }
            }
        });
        skuView.setAllClickAble(true);
    }

    /**
     * 展示切换门店 dialog
     */
    public void showSwitchShop(BaseAnalysis analysis) {
        if (null == mServiceConfirmDialog) {
            // Five sixths of the screen width, e.g. 1080 px gives 900 px.
            int width = DimensUtil.getDisplayWidth(this) * 5 / 6;
            mServiceConfirmDialog = new ServiceConfirmDialog(this, width);
            mServiceConfirmDialog.setCanceledOnTouchOutside(false);

            // The title is set only when the dialog is first built, so later calls show the first
            // message again.
            mServiceConfirmDialog.getTitleView().setText(analysis.getValue("Message"));
            //暂不切换
            mServiceConfirmDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mServiceConfirmDialog.dismiss();
                }
            });

            mServiceConfirmDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming posts MainFragmentEvent, then closes this screen and the dialog.
                    EventBus.getDefault().post(new MainFragmentEvent());
                    finish();
                    mServiceConfirmDialog.dismiss();
                }
            });
        }
        mServiceConfirmDialog.show();
    }

    private void showWaitPayDialog(String msg) {
        BaseConfirmDialog dialog = new BaseConfirmDialog(this);
        dialog.setCancelText("取消");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmText("查看订单");
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Posted sticky so the order list screen, started just after, still receives the
                // tab event when it registers.
                EventBus.getDefault().postSticky(new ServiceOrderEvent().setType(ServiceOrderEvent.TYPE_TAB_1));
                UIHelper.goServiceOrderListActivity(mContext);
            }
        });
        TextView textView = new TextView(this);
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.dark_text_color));
        textView.setText(msg);
        textView.setGravity(Gravity.CENTER);
        // -1 is MATCH_PARENT for the width; the height is fixed at 92 dp.
        textView.setLayoutParams(new FrameLayout.LayoutParams(-1, DimensUtil.dpToPixels(this, 92)));
        dialog.setBaseDialogContentView(textView);
        dialog.show();
    }

    @OnClick(R.id.subscribe_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.subscribe_tv:
                // Reads the current selection from skuView rather than relying on the last value
                // kept in mSkuId.
                mSkuId = skuView.getSkuId();
                if (mSkuId.equals("0")){
                    showToast("请选择服务类型");
                    return;
                }
                // Date and time are required only while the picker is visible; in no-reservation
                // mode it is gone and these checks pass.
                if (timeView.isShown() && StringUtils.isEmpty(timeView.getDate())) {
                    showToast("请选择服务日期");
                    return;
                }
                if (timeView.isShown() && StringUtils.isEmpty(timeView.getTime())) {
                    showToast("请选择服务时间");
                    return;
                }

                // The order check is sent only for a non-null staff number; its outcome comes back
                // in subscribeResult or subscribeFail.
                String personNo = serverView.getPersonNoWithAutoCheckFull();
                if (personNo != null){
                    getPresenter().submitServiceOrderCheck(mServiceId,mSkuId,""+mNum,timeView.getDate(),timeView.getTime(),personNo);
                }
                break;
        }
    }

    public String getDate() {
        return timeView.getDate();
    }

    /**
     * 可预约时间段列表
     */
    public void getServiceReservationTimeList() {
        // Skips the request when no SKU is chosen or when the no-reservation panel is showing.
        if (StringUtils.isEmpty(mSkuId) || "0".equals(mSkuId) || freeSubscribeLlyt.isShown()) return;
        getPresenter().getServiceReservationTimeList(mServiceId, timeView.getDate(), mSkuId, "" + mNum);
    }

    /**
     * 可选服务人员列表
     */
    public void getServicePersonList() {
        // Staff are requested only when quantity, SKU, date and time are all set and staff are
        // required; otherwise the staff view is hidden.
        if (mNum != 0 && !StringUtils.isEmpty(mSkuId) && !StringUtils.isEmpty(timeView.getDate()) && !StringUtils.isEmpty(timeView.getTime()) && serverView.isNeedServicePerson()) {
            getPresenter().getServicePersonList(mServiceId, mSkuId, "" + mNum, timeView.getDate(), timeView.getTime());
        } else {
            serverView.hideServerView();
        }
    }

    public void setPrice(ReservationTimeListBean.ReservationTimeBean timeData) {
        // A null slot resets the price, so the total shows "¥0.00".
        if (timeData == null) {
            mPrice = 0;
        } else {
            mPrice = BaseParser.parseDouble(timeData.getMemberPrice());
        }
        totalMoneyTv.setText("¥" + df.format(mPrice * mNum));
    }

    /**
     * 服务信息
     *
     * @param bean
     */
    @Override
    public void showSkuInfo(ServiceSkuInfoBean bean) {
        if (bean != null) {
            mBean = bean;
            skuView.setData(bean);
            // setData may preselect a SKU, so the id is read back afterwards; empty or "0" means
            // the service has no SKU options to show.
            mSkuId = skuView.getSkuId();
            if (StringUtils.isEmpty(mSkuId) || "0".equals(mSkuId)) {//如果没有sku规格
                WelreVioImageLoader.getInstance().loadImage(bean.getPicUrl(),picIv);
                titleTv.setText(bean.getTitle());
                explainTv.setText(bean.getSummary());
            } else {
                explainTv.setText(skuView.getSkuRemark(mSkuId));
                titleTv.setText(skuView.getSkuValueName(mSkuId));
                String skuPicUrl = skuView.getSkuPicUrl(mSkuId);
                if (StringUtils.isEmpty(skuPicUrl)) {
                    skuPicUrl = bean.getPicUrl();
                }
                WelreVioImageLoader.getInstance().loadImage(skuPicUrl,picIv);
            }
            // Price and total follow the SKU view's member price, then dates are requested as the
            // next step.
            mPrice = BaseParser.parseDouble(skuView.getMemberPrice());
            totalMoneyTv.setText("¥" + df.format(mPrice * mNum));
            getPresenter().getServiceReservationDateList(mServiceId);
        }
    }

    /**
     * 可预约日期列表
     *
     * @param listBean
     */
    @Override
    public void showDateList(ReservationDateListBean listBean) {
        if (listBean != null) {
            // A value of 1 marks staff as required; any other value clears it.
            serverView.setIsNeedServicePerson(listBean.getIsNeedServicePersion() == 1);//是否需要服务人员，1为需要，0不需要
            // No reservation needed: the free panel replaces the picker and staff view, and while
            // it shows getServiceReservationTimeList sends nothing.
            if (listBean.getIsReservation() == 0) {//0不需要预约
                freeSubscribeLlyt.setVisibility(View.VISIBLE);
                timeView.setVisibility(View.GONE);
                serverView.setVisibility(View.GONE);
                // Each text is overwritten only when the server sends a non-empty value.
                if (!StringUtils.isEmpty(listBean.getValidityTips())) {
                    validityTimeTv.setText(listBean.getValidityTips());
                }
                if (!StringUtils.isEmpty(listBean.getBusinessHours())) {
                    serviceTimeTv.setText("门店营业时间   " + listBean.getBusinessHours());
                }
            } else {
                ArrayList<ReservationDateListBean.ReservationDateBean> reservationDateList = listBean.getReservationDateList();
                // An empty date list shows a toast and leaves all views as they were.
                if (ListUtils.isEmpty(reservationDateList)) {
                    showToast("可预约日期列表为空");
                    return;
                }
                freeSubscribeLlyt.setVisibility(View.GONE);
                // Without a SKU the picker stays hidden but tagged 1, so choosing a SKU in
                // skuIdBack reveals it.
                if (StringUtils.isEmpty(mSkuId) || "0".equals(mSkuId)) {
                    timeView.setVisibility(View.GONE);
                    timeView.setTag(1);
                } else {
                    timeView.setVisibility(View.VISIBLE);
                }
                timeView.setDate(reservationDateList);
            }
        }
    }

    /**
     * 可预约时间段数据列表
     *
     * @param listBean
     */
    @Override
    public void showTimeList(ReservationTimeListBean listBean) {
        timeView.setTime(listBean);
    }

    /**
     * 可选服务人员列表
     *
     * @param listBean
     */
    @Override
    public void showServicePersonList(ServicePersonLisBean listBean) {
        // The current quantity is passed along with the staff list.
        serverView.setData(listBean, mNum);
    }

    /**
     *提交订单校验
     */
    @Override
    public void subscribeResult(ServiceOrderCheckBean bean) {
        // Forwards the checked order together with the current SKU, date, time and main picture;
        // mBean must already be set.
        Intent intent = new Intent(ServiceSubscribeActivity.this, ServiceSubmitOrderActivity.class);
        intent.putExtra("ServiceOrderCheckBean",bean);
        intent.putExtra("ServiceId",mServiceId);
        intent.putExtra("SkuId",mSkuId);
        intent.putExtra("mDate",timeView.getDate());
        intent.putExtra("mTime",timeView.getTime());
        intent.putExtra("MainPic",mBean.getPicUrl());
        String persionNo = serverView.getJsonServicePersionNo();
        // The staff JSON extra is added only when it is non-empty.
        if (!StringUtils.isEmpty(persionNo)){
            intent.putExtra("JsonServicePersionNo",persionNo);
        }
        startActivity(intent);
    }

    @Override
    public void subscribeFail(BaseAnalysis analysis) {
        // Error code one offers a shop switch, "002" shows the message and refreshes the staff
        // view, "005" offers to open the order list, and any other status only shows the message.
        if (analysis.isErrorCodeOne()){
            showSwitchShop(analysis);
        }else if ("002".equals(analysis.getStatus())){
            showToast(analysis.msg());
            serverView.refreshData();
        }else if ("005".equals(analysis.getStatus())){
            showWaitPayDialog(analysis.msg());
        }else{
            showToast(analysis.msg());
        }
    }

    /**
     * Delivered on the main thread, so finishing here is done on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseServiceEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The custom views are released and the EventBus registration from onCreateMvp is removed
        // before the view bindings are cleared.
        timeView.destroy();
        serverView.destroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }


}
