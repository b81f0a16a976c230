/*
 * Fills the top block of the order detail screen from an OrderBean and runs two countdowns inside
 * it. The constructors inflate the layout and bind the widgets. setData then stores the bean and
 * calls setNotice, setOrderStatus, setTime, setCutDown and setGroupCountDown, and each of these
 * shows or hides its own views from the stored bean. Both countdowns report their end to the
 * hosting OrderDetailNewActivity, and the payment one also records a timeout flag read through
 * isPayTimeOut. destroy is needed when the screen goes away, since it stops both timers before
 * unbinding the views.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.presenter.order.OrderStatusUtil;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.view.order.orderDetail.OrderDetailNewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 订单详情顶部信息
 */

public class OrderHeadView extends LinearLayout {

    @Bind(R.id.excess_notice_tv)
    TextView excessNoticeTv;
    @Bind(R.id.explain_notice_tv)
    TextView explainNoticeTv;
    @Bind(R.id.clearance_notice_tv)
    TextView clearanceNoticeTv;
    @Bind(R.id.status_tv)
    TextView statusTv;
    @Bind(R.id.group_count_down_tv)
    TextView groupCountDownTv;
    @Bind(R.id.count_down_tv)
    TextView countDownTv;
    @Bind(R.id.cancel_remark_tv)
    TextView cancelRemarkTv;
    @Bind(R.id.pickup_time_tv)
    TextView pickupTimeTv;
    @Bind(R.id.expect_deliver_time_tv)
    TextView expectDeliverTimeTv;
    @Bind(R.id.deliver_tip_tv)
    TextView deliverTipTv;
    @Bind(R.id.arrive_time_tips_tv)
    TextView arriveTimeTipsTv;
    @Bind(R.id.scan_summary_tv)
    TextView scanSummaryTv;
    @Bind(R.id.arrow_iv)
    ImageView arrowIv;
    @Bind(R.id.head_rl)
    RelativeLayout headRl;
    @Bind(R.id.table_tv)
    TextView tableTv;
    /**
     * Set to true only when the payment countdown finishes, and reset to false by each setData.
     */
    private boolean mPayTimeOut = false;//支付超时

    /**
     * Two separate timers let the payment countdown and the group-buy countdown run at the same
     * time. Each is created on first use and reused by later setData calls.
     */
    private CountDownUtil mCountDownUtil;
    private CountDownUtil mGroupCountDownUtil;
    private OrderDetailNewActivity mActivity;

    private OrderBean mBean;

    public OrderHeadView(Context context) {
        this(context, null);
    }

    public OrderHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is cast to OrderDetailNewActivity, so building this view in any other context
     * throws ClassCastException. The activity is kept for the refund-mode check, the countdown
     * callbacks and navigation.
     */
    public OrderHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (OrderDetailNewActivity) context;

        // inflate attaches the layout to this LinearLayout, and bind then fills the @Bind fields,
        // so no field may be used before this point.
        View root = inflate(context, R.layout.view_order_detail_head, this);
        ButterKnife.bind(this, root);

    }

    /**
     * Timers are cancelled before unbinding because their callbacks touch bound views that unbind
     * sets to null. Calling it before setData does no harm, since both timers are null-checked.
     */
    public void destroy() {
        if (mCountDownUtil != null) {
            mCountDownUtil.cancel();
        }
        if (mGroupCountDownUtil != null) {
            mGroupCountDownUtil.cancel();
        }
        ButterKnife.unbind(this);
    }

    public boolean isPayTimeOut() {
        return mPayTimeOut;
    }

    /**
     * Only ever shows the summary. Text that StringUtils.isEmpty treats as empty leaves the view's
     * visibility and text unchanged, so a summary shown earlier stays visible.
     */
    public void setScanSummary(String text) {
        if (!StringUtils.isEmpty(text)) {
            scanSummaryTv.setVisibility(VISIBLE);
            scanSummaryTv.setText(text);
        }
    }


    /**
     * bean must not be null. It is stored first because every helper called below reads mBean
     * rather than the argument. Each call recomputes the visibility of every view it touches, so
     * it can be called again when the order changes.
     */
    public void setData(OrderBean bean) {
        mBean = bean;
        // Cancelled orders get one background color and every other status gets the other.
        if (bean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_CANCEL) {
            headRl.setBackgroundColor(Color.parseColor("#b9b9b9"));
        } else {
            headRl.setBackgroundColor(Color.parseColor("#6e7486"));
        }

        // The header is tappable, with its arrow shown, only for an order waiting for its group to
        // fill that has a positive group detail id. onViewClicked relies on this to pass a usable
        // id.
        if (bean.getGroupDetailId() > 0 && bean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_WAIT_GROUP_ON) {
            arrowIv.setVisibility(VISIBLE);
            headRl.setClickable(true);
        } else {
            arrowIv.setVisibility(GONE);
            headRl.setClickable(false);
        }


        // The reason gets the prefix "取消原因：", so a remark "缺货" shows as "取消原因：缺货". An order that
        // is not cancelled hides the line even when a remark exists.
        if (!StringUtils.isEmpty(bean.getCancleRemark()) && bean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_CANCEL) {
            cancelRemarkTv.setVisibility(VISIBLE);
            cancelRemarkTv.setText("取消原因：" + bean.getCancleRemark());
        } else {
            cancelRemarkTv.setVisibility(GONE);
        }


        // The tip needs both the sent order status and a city delivery status of 1 or 5. Any other
        // combination hides it.
        if ((bean.getCityDeliveryStatus() == 1 || bean.getCityDeliveryStatus() == 5) && bean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_IS_SENDED) {
            deliverTipTv.setVisibility(VISIBLE);
            deliverTipTv.setText("请保持手机通畅以便配送员联系您");
        } else {
            deliverTipTv.setVisibility(GONE);
        }

        // The take-food number appears only when isEatOrPack is true and the number is not empty.
        if (  bean.isEatOrPack()&&!StringUtils.isEmpty(bean.getTakeFoodNumber())) {
            tableTv.setVisibility(VISIBLE);
            tableTv.setText(bean.getTakeFoodNumber());
        } else {
            tableTv.setVisibility(GONE);
        }

        setNotice();

        setOrderStatus();

        //时间显示
        setTime();

        //倒计时显示
        setCutDown();

        //拼团倒计时
        setGroupCountDown();

    }

    /**
     * The excess-payment notice depends on the activity having been opened from a refund order as
     * well as on the bean, so the same bean can show it on one entry path and not on another. The
     * explain notice's text is replaced only when that notice is shown.
     */
    private void setNotice() {
        excessNoticeTv.setVisibility(mActivity.isFromReFundOrder() && mBean.isExcessPayment() ? VISIBLE : GONE);
        clearanceNoticeTv.setVisibility(mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_CLEARANCE ? VISIBLE : GONE);
        if (StringUtils.isEmpty(mBean.getOrderExplain())) {
            explainNoticeTv.setVisibility(GONE);
        } else {
            explainNoticeTv.setText(mBean.getOrderExplain());
            explainNoticeTv.setVisibility(VISIBLE);
        }
    }

    /**
     * A failed group buy shows the bean's own status string unchanged, and every other order gets
     * its text from OrderStatusUtil. The prefix is plain and only the status part is bold.
     */
    private void setOrderStatus(){
        String statusStr;
        if (OrderStatusUtil.isGroupFail(mBean)) {
            statusStr = mBean.getStatus();
        } else {
            statusStr = OrderStatusUtil.getOrderStatusText(mBean,true);
        }
        statusTv.setText(new SpanUtils()
                .append("订单状态：")
                .append(statusStr).setBold()
                .create());
    }

    private void setTime() {


        // The pickup tip stays hidden while the order still awaits payment, even for a store
        // pickup order that has a tip.
        if (mBean.isStorePicked() && !StringUtils.isEmpty(mBean.getPickedUpTimeTips()) && mBean.getOrderStatus() != StringConstantUtils.ORDER_STATUS_TO_PAY) {
            pickupTimeTv.setVisibility(VISIBLE);
            pickupTimeTv.setText(mBean.getPickedUpTimeTips());
        } else {
            pickupTimeTv.setVisibility(GONE);
        }

        if (!StringUtils.isEmpty(mBean.getExpectReciveOrderTimeTips()) && OrderStatusUtil.isSendGoods(mBean)) {
            arriveTimeTipsTv.setVisibility(VISIBLE);
            arriveTimeTipsTv.setText(mBean.getExpectReciveOrderTimeTips());
        } else {
            arriveTimeTipsTv.setVisibility(GONE);
        }


        // Checks run in order and the first match wins. An empty expected time or a cancelled
        // order hides the line, and a presale order shows it as an expected ship date. Otherwise
        // it appears as an expected delivery time only when the status text is exactly "待发货" and
        // the order is on city delivery.
        if (!StringUtils.isEmpty(mBean.getExpectDeliverGoodsTime())) {
            if (mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_CANCEL) {
                expectDeliverTimeTv.setVisibility(GONE);
            } else if (mBean.isPreSaleOrder()) {
                expectDeliverTimeTv.setText("预计发货日期：" + mBean.getExpectDeliverGoodsTime());
                expectDeliverTimeTv.setVisibility(VISIBLE);
            } else if ("待发货".equals(OrderStatusUtil.getOrderStatusText(mBean, true)) && mBean.isCityOnDelivery()) {
                expectDeliverTimeTv.setText("预计配送时间：" + mBean.getExpectDeliverGoodsTime());
                expectDeliverTimeTv.setVisibility(VISIBLE);
            } else {
                expectDeliverTimeTv.setVisibility(GONE);
            }
        } else expectDeliverTimeTv.setVisibility(GONE);
    }


    /**
     * The flag is reset before anything else so a reused view does not report a timeout left over
     * from an earlier bean.
     */
    private void setCutDown() {
        mPayTimeOut = false;
        if (mCountDownUtil == null)
            mCountDownUtil = new CountDownUtil();
        // Stays 0 when either time string is empty, which makes the check below fail and cancels
        // any running payment countdown.
        long countDownTime = 0L;
        if (!StringUtils.isEmpty(mBean.getServerTime()) && !StringUtils.isEmpty(mBean.getEndPayTime())) {
            countDownTime = mCountDownUtil.getCountDownTime(mBean.getServerTime(), mBean.getEndPayTime());
        }

        // Both conditions are needed. An unpaid order whose remaining time comes out as 0 or less
        // hides the line instead of starting a countdown.
        if (mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_TO_PAY && countDownTime > 0) {
            countDownTv.setVisibility(VISIBLE);

            mCountDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(String day, String hour, String minute, String second, String millisecond) {

                }

                @Override
                public void onTick(CharSequence endPayText) {

                    // The null check skips a tick that arrives after destroy has unbound the view.
                    if (countDownTv != null)
                        countDownTv.setText(new SpanUtils()
                                .append("请在 ")
                                .append(endPayText)
                                .setBold()
                                .append(" 内完成支付，超时订单自动取消")
                                .create());
                }

                // The flag is set before the activity is told, so isPayTimeOut already returns
                // true inside setOrderCancelByTimeOut.
                @Override
                public void onFinish() {
                    mPayTimeOut = true;
                    countDownTv.setVisibility(GONE);
                    mActivity.setOrderCancelByTimeOut();
                }
            });
            mCountDownUtil.startCountdown(countDownTime, 1000, 2);
        } else {
            // Cancelling here stops a countdown started by an earlier setData whose order no
            // longer awaits payment.
            mCountDownUtil.cancel();
            countDownTv.setVisibility(GONE);
        }
    }

    /**
     * Mirrors setCutDown for the group-buy deadline, with its own timer and groupEndTime. It sets
     * no flag, and when time runs out it asks the activity to mark the group buy as failed.
     */
    private void setGroupCountDown() {
        if (mGroupCountDownUtil == null)
            mGroupCountDownUtil = new CountDownUtil();
        long countDownTime = 0L;
        if (!StringUtils.isEmpty(mBean.getServerTime()) && !StringUtils.isEmpty(mBean.getGroupEndTime())) {
            countDownTime = mGroupCountDownUtil.getCountDownTime(mBean.getServerTime(), mBean.getGroupEndTime());
        }

        if (mBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_WAIT_GROUP_ON && countDownTime > 0) {
            groupCountDownTv.setVisibility(VISIBLE);

            mGroupCountDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(String day, String hour, String minute, String second, String millisecond) {

                }

                @Override
                public void onTick(CharSequence endPayText) {

                    // mBean is read on every tick, so the count of friends still needed follows
                    // the bean most recently passed to setData. For example, a surplus of 2 reads
                    // "内邀请2位好友参团".
                    if (groupCountDownTv != null)
                        groupCountDownTv.setText(new SpanUtils()
                                .append("拼团订单需在 ")
                                .append(endPayText)
                                .setBold()
                                .append(" 内邀请" + mBean.getSurplusNum() + "位好友参团")
                                .create());
                }

                @Override
                public void onFinish() {
                    groupCountDownTv.setVisibility(GONE);
                    mActivity.setGroupOnFail();
                }
            });
            mGroupCountDownUtil.startCountdown(countDownTime, 1000, 3);
        } else {
            mGroupCountDownUtil.cancel();
            groupCountDownTv.setVisibility(GONE);
        }
    }

    /**
     * Reachable only when setData made the header clickable. The group detail id is turned into a
     * string by concatenation, so 1024 becomes "1024".
     */
    @OnClick(R.id.head_rl)
    public void onViewClicked() {
        UIHelper.startGroupOnDetail(mActivity,mBean.getGroupDetailId()+"",mBean.getGroupStatus());
    }
}
