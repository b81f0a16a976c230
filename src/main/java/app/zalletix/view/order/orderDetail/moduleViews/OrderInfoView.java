/*
 * Shows the basic facts of an order: its number, a source marker, creation or exchange time, ship
 * time, store and invoice info, and lets the user copy the order number. The constructors inflate
 * the layout and bind the views. setData stores the bean and fills every line, and onViewClicked
 * later reads the stored bean, so setData must run before any click. destroy unbinds the views.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.presenter.order.OrderStatusUtil;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.Debug;

/**
 * 订单详情基本信息
 */

public class OrderInfoView extends LinearLayout{
    @Bind(R.id.copy_orderno_tv)
    TextView copyOrdernoTv;
    @Bind(R.id.invoice_info_detail_tv)
    TextView invoiceInfoDetailTv;
    @Bind(R.id.invoice_info_tv)
    TextView invoiceInfoTv;
    @Bind(R.id.num_tv)
    TextView numTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.send_time_tv)
    TextView sendTimeTv;
    @Bind(R.id.store_tv)
    TextView storeTv;
    @Bind(R.id.from_tv)
    TextView fromTv;

    private OrderBean mBean;
    private OrderDetailNewActivity mActivity;

    public OrderInfoView(Context context) {
        this(context,null);
    }

    public OrderInfoView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The context must be an OrderDetailNewActivity or the cast throws ClassCastException. The
     * activity supplies the clipboard service and the toast context.
     */
    public OrderInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (OrderDetailNewActivity)context;

        View root = inflate(context, R.layout.view_order_detail_info,this);
        ButterKnife.bind(this,root);
    }

    public void destroy(){
        ButterKnife.unbind(this);
    }

    public void setData(OrderBean bean){
        mBean = bean;

        // The number shown is the bean's trade id behind a label, and the same id is what the copy
        // button puts on the clipboard.
        String tradeId = StringUtils.nullOrStrToEmpty(bean.getTaobaoTradeId());
        numTv.setText("订单编号：" + tradeId);
        if(2==bean.getOrderPlatformType()){
            fromTv.setVisibility(VISIBLE);
        }else {
            fromTv.setVisibility(GONE);
        }


        String time = StringUtils.nullOrStrToEmpty(bean.getCreateDate());
        // Points-exchange orders label the time as an exchange time and others as the order time.
        // The time value itself is the same either way.
        if(bean.isIntegralOrder()){
            timeTv.setText("兑换时间：" + time);
        }else{
            timeTv.setText("下单时间：" + time);
        }

        // The ship time is shown only when a send time exists and the status text from
        // OrderStatusUtil is exactly "已发货".
        if (!StringUtils.isEmpty(bean.getSendTime()) && "已发货".equals(OrderStatusUtil.getOrderStatusText(bean, true))) {
            sendTimeTv.setVisibility(VISIBLE);
            sendTimeTv.setText("发货时间：" + bean.getSendTime());
        } else {
            sendTimeTv.setVisibility(GONE);
        }

        setStore(bean.getTradeStoreName(),bean.getGuiderName());

        //发票信息
        if(!StringUtils.isEmpty(bean.getInvoiceInfo())){
            invoiceInfoTv.setVisibility(VISIBLE);
            invoiceInfoDetailTv.setVisibility(GONE);
            // Only the summary line carries invoice text, and the detail line is hidden in both
            // branches.
            invoiceInfoTv.setText("发票信息："+bean.getInvoiceInfo());
        }else{
            invoiceInfoTv.setVisibility(GONE);
            invoiceInfoDetailTv.setVisibility(GONE);
        }
    }

    /**
     * A guider name is appended in full-width brackets, so store "A" with guider "B" gives
     * "下单门店：A（B）". A null store name is concatenated as the text "null".
     */
    public void setStore(String storeName,String guiderName){
        String storeStr = "下单门店："+storeName;
        if(!StringUtils.isEmpty(guiderName)){
            storeStr += "（"+guiderName+"）";
        }
        storeTv.setText(storeStr);
    }

    /**
     * One handler serves both clickable views and branches on the view id. The copy branch reads
     * mBean, so it must not run before setData. It copies only a non-empty trade id and confirms
     * with a toast.
     */
    @OnClick({R.id.invoice_info_detail_tv, R.id.copy_orderno_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoice_info_detail_tv:
                Debug.d("OrderInfoView", "跳转发票详情");
                break;
            case R.id.copy_orderno_tv:
                if (!StringUtils.isEmpty(mBean.getTaobaoTradeId())) {
                    // getSystemService returns Object, hence the cast to the clipboard manager.
                    ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(mBean.getTaobaoTradeId());
                    ToastUtil.showToast(mActivity, "复制订单编号成功");
                }
                break;
        }
    }
}
