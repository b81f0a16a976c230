/*
 * A bottom dialog that lists a product's coupons, split into those that can and cannot be used for
 * it, and lets the user claim usable ones. setCouponListData flattens the two input lists into one
 * list of typed rows, each section a header followed by its coupons, sizes the RecyclerView by row
 * count and installs a fresh multi-type adapter. The adapter's convert binds the coupon rows; an
 * unclaimed usable coupon gets a click listener that calls submitCoupon. submitCoupon sends the
 * claim with the stored itemId and, on success, marks that same bean claimed and refreshes the
 * list. setCouponListData reads recyclerView, so it needs initView to have run first.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.productDetail.ProDetailCouponBean;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ProDetailCouponListDialog extends BaseDialog {
    /**
     * These four values serve both as the item types stored on each ProDetailCouponBean and as the
     * keys the adapter maps to layouts; the header types have no case in convert, so header rows
     * show their layouts unbound.
     */
    private static final int AVAILABLE_HEADER = 1; //商品可用优惠券头部
    private static final int IN_AVAILABLE_HEADER = 2; //商品不可用优惠券头部
    private static final int ITEM_TYPE = 3; //商品可用优惠券item布局
    private static final int IN_AVAILABLE_ITEM = 4; //商品不可用优惠券item布局
    private CouponListRecycleAdapter adapter;
    /**
     * Saved by setCouponListData so that submitCoupon can send it with the claim request.
     */
    private String itemId; //商品id
    private String storeId;//门店id
    private RecyclerView recyclerView;
    private LinearLayout dialogMainll;
    private TextView dialogDoneView;

    public ProDetailCouponListDialog(Activity context, int layoutResID) {
        super(context, layoutResID);

        // Bottom gravity with full width and wrapped height makes the dialog sit along the bottom
        // edge of the screen.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        // The list scrolls vertically; its height is set later in setCouponListData once the row
        // count is known.
        recyclerView = (RecyclerView) this.findViewById(R.id.pro_coupon_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        dialogMainll = (LinearLayout) this.findViewById(R.id.dialog_main_ll);
        dialogDoneView = (TextView) this.findViewById(R.id.dialog_done_tv);
        // The dialog itself is the listener, so the done view's clicks reach onClick, which
        // dismisses.
        dialogDoneView.setOnClickListener(this);
    }

    /**
     * A null or empty list adds neither its header nor its rows; for example, 2 usable and 1
     * unusable coupon give 5 rows: header, item, item, header, item.
     */
    public void setCouponListData(List<CashCouponBean> availableCouponList, List<CashCouponBean> inAvailableCouponList, String itemId, String storeId) {
        this.itemId = itemId;
        this.storeId = storeId;
        List<ProDetailCouponBean> list = new ArrayList<>();
        if (availableCouponList != null && availableCouponList.size() != 0) {
            //商品可用优惠券头部
            ProDetailCouponBean proDetailCouponBean = new ProDetailCouponBean();
            // An availability of 1 is what convert checks before attaching the claim listener;
            // unusable rows get 2, and their header gets no value.
            proDetailCouponBean.setCouponAvailable(1);
            proDetailCouponBean.setItemType(AVAILABLE_HEADER);
            proDetailCouponBean.setList(null);
            list.add(proDetailCouponBean);
            //得到商品可用优惠券列表
            for (CashCouponBean cashCouponBean : availableCouponList) {
                ProDetailCouponBean detailCouponBean = new ProDetailCouponBean();
                detailCouponBean.setItemType(ITEM_TYPE);
                detailCouponBean.setCouponAvailable(1);
                detailCouponBean.setCashCouponBean(cashCouponBean);
                list.add(detailCouponBean);
            }
        }
        if (inAvailableCouponList != null && inAvailableCouponList.size() != 0) {
            //商品不可用优惠券头部
            ProDetailCouponBean proDetailCouponBean1 = new ProDetailCouponBean();
            proDetailCouponBean1.setItemType(IN_AVAILABLE_HEADER);
            list.add(proDetailCouponBean1);

            //得到商品不可用优惠券列表
            for (CashCouponBean cashCouponBean : inAvailableCouponList) {
                ProDetailCouponBean proDetailCouponBean2 = new ProDetailCouponBean();
                proDetailCouponBean2.setItemType(IN_AVAILABLE_ITEM);
                proDetailCouponBean2.setCouponAvailable(2);
                proDetailCouponBean2.setCashCouponBean(cashCouponBean);
                list.add(proDetailCouponBean2);
            }
        }
        // Headers count toward the row total, so more than 3 rows gives 3/5 of the screen height
        // and otherwise half; on a 1920 px screen 5 rows give 1920/5*3 = 1152 and 3 rows give 960.
        // Dividing before multiplying truncates first, so 1001 gives 200*3 = 600.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();

        layoutParams.width = width;
        if (list.size() > 3) {
            layoutParams.height = height / 5 * 3;
        } else {
            layoutParams.height = height / 2;
        }
        recyclerView.setLayoutParams(layoutParams);
        // A new adapter is built on each call, so earlier data is replaced rather than merged.
        adapter = new CouponListRecycleAdapter(list);
        recyclerView.setAdapter(adapter);
    }


    private class CouponListRecycleAdapter extends BaseMultiItemQuickAdapter<ProDetailCouponBean, BaseViewHolder> {
        private List<ProDetailCouponBean> list;

        /**
         * Each addItemType pairs a row-type value with the layout inflated for rows of that type.
         */
        CouponListRecycleAdapter(List<ProDetailCouponBean> data) {
            super(data);
            addItemType(AVAILABLE_HEADER, R.layout.type_available__header);
            addItemType(IN_AVAILABLE_HEADER, R.layout.type_in_available_header);
            addItemType(ITEM_TYPE, R.layout.item_pro_coupon);
            addItemType(IN_AVAILABLE_ITEM, R.layout.item_pro_in_coupon);
        }


        /**
         * Only the two coupon row types are bound here; header rows fall through the switch
         * untouched.
         */
        @Override
        protected void convert(BaseViewHolder holder, ProDetailCouponBean detailCouponBean) {
            CashCouponBean couponBean = detailCouponBean.getCashCouponBean();
            switch (detailCouponBean.getItemType()) {
                case ITEM_TYPE:
                    // The cast drops the fraction, so a value of 9.9 shows as "¥9 " with a
                    // trailing space.
                    StringBuilder couponValueStr = new StringBuilder();
                    couponValueStr.append("¥");
                    couponValueStr.append((int) couponBean.getCouponValue() + " ");
                    TextView couponGetBtnView = (TextView) holder.getView(R.id.item_get_coupon_tv);
                    //使用终端tips
                    TextView couponTerminalView = (TextView) holder.getView(R.id.coupon_use_terminal_tv);
                    //优惠券价格数值字体
                    TextView couponValueView = (TextView) holder.getView(R.id.coupon_value_tv);
                    //优惠券使用时间
                    TextView couponUseTimeView = (TextView) holder.getView(R.id.coupon_time_tv);
                    RelativeLayout couponBg = ((RelativeLayout) holder.getView(R.id.item_coupon_bg));
                    String fuliAddValue = "";
                    //判断类型
                    if (couponBean.getCouponType() == StringConstantUtils.COUPON_TYPE_DAIJIN) {
                        couponBg.setBackgroundResource(R.drawable.ic_quan_red_bg);
                        couponValueView.setTextColor(Color.parseColor("#FF5252"));
                        couponGetBtnView.setTextColor(Color.parseColor("#FF5252"));
                    } else if (couponBean.getCouponType() == StringConstantUtils.COUPON_TYPE_YOUHUI) {
                        couponValueView.setTextColor(Color.parseColor("#FFa72d"));
                        couponGetBtnView.setTextColor(Color.parseColor("#FFA72D"));
                        couponBg.setBackgroundResource(R.drawable.img_pro_coupon_discount);
                    } else if (couponBean.getCouponType() == StringConstantUtils.COUPON_TYPE_LIPIN) {
                        couponValueView.setTextColor(Color.parseColor("#FFa72d"));
                        couponGetBtnView.setTextColor(Color.parseColor("#FFA72D"));
                        couponBg.setBackgroundResource(R.drawable.img_pro_coupon_discount);
                    } else if (couponBean.getCouponType() == StringConstantUtils.COUPON_TYPE_FULI) {
                        couponValueView.setTextColor(Color.parseColor("#FF5252"));
                        couponGetBtnView.setTextColor(Color.parseColor("#FF5252"));
                        couponBg.setBackgroundResource(R.drawable.ic_quan_red_bg);
                        fuliAddValue = " + " + (int) BaseParser.parseDouble(0, couponBean.getAddCouponMoney());
                    }
                    //显示优惠券使用终端tips
                    couponTerminalView.setVisibility(View.VISIBLE);
                    couponTerminalView.setText(couponBean.getTitle());
                    // The welfare suffix is appended only together with a non-empty subtitle, so
                    // with no subtitle the extra amount is not shown.
                    if (!StringUtils.isEmpty(couponBean.getSubTitle())) {
                        couponValueStr.append(fuliAddValue);
                        couponValueStr.append(couponBean.getSubTitle());
                    }
                    //计算SpannableStringBuilder的长度
                    //显示优惠券数值
                    SpannableStringBuilder spanString = new SpannableStringBuilder(couponValueStr);
                    // length counts the characters after the leading amount, so the large bold
                    // style covers only "¥N ". For value 10, add money "5" and a 4-character
                    // subtitle, the text is 12 characters, length is 8 and the styled range is 0
                    // to 4.
                    int length = 0;
                    if (!StringUtils.isEmpty(couponBean.getSubTitle())) {
                        length = couponBean.getSubTitle().length() + fuliAddValue.length();
                    }
                    SpannableStringUtil.getDifferentSizeText(spanString, 60, 0, couponValueStr.length() - length);
                    SpannableStringUtil.getBoldText(spanString, 0, couponValueStr.length() - length);
                    couponValueView.setText(spanString);
                    // The string "0" marks an unclaimed coupon, which shows the claim label at
                    // full opacity; rows of this type always carry availability 1, so they always
                    // get the listener.
                    if (couponBean.getIsRecive().equals("0")) {
                        couponGetBtnView.setText("立即领取");
                        couponGetBtnView.setAlpha(1f);
                        couponGetBtnView.setPadding(0, 0, DimensUtil.dpToPixels(context, 18), 0);
                        if (detailCouponBean.getCouponAvailable() == 1) {
                            couponGetBtnView.setOnClickListener(new receiveOnclick(couponBean));//领取优惠券事件
                        }
                    } else {
                        // A claimed coupon is dimmed and its listener removed, so a recycled view
                        // cannot fire a claim for it.
                        changeGetViewText(couponGetBtnView);
                        couponGetBtnView.setOnClickListener(null);
                        couponGetBtnView.setPadding(0, 0, DimensUtil.dpToPixels(context, 22), 0);
                    }
                    //显示优惠券的使用时间
                    String time;
                    // With no start time the row shows the effective-days text, or the permanent
                    // label if that is empty too; otherwise it shows start and end dates as
                    // yyyy.MM.dd, with hyphens swapped for dots.
                    if (StringUtils.isEmpty(couponBean.getStartTime())) {
                        if (StringUtils.isEmpty(couponBean.getUseEffectiveDay())) {
                            time = "永久";
                        } else {
                            time = couponBean.getUseEffectiveDay();
                        }
                    } else {
                        time = StringUtils.format(couponBean.getStartTime(), "yyyy-MM-dd").replace("-", ".")
                                + " - " + StringUtils.format(couponBean.getEndTime(), "yyyy-MM-dd").replace("-", ".");
                    }
                    couponUseTimeView.setText(time);
                    break;
                // Unusable coupons have no claim button; their amount uses getCouponValueStr as
                // given rather than a truncated number.
                case IN_AVAILABLE_ITEM:
                    RelativeLayout inCouponBg = (RelativeLayout) holder.getView(R.id.in_coupon_bg_rl);
                    TextView inCouponValueView = (TextView) holder.getView(R.id.in_coupon_value_view);
                    TextView inCouponTerminalView = (TextView) holder.getView(R.id.in_coupon_use_terminal_view);
                    TextView inCouponSubtitleView = (TextView) holder.getView(R.id.in_coupon_sub_title_view);
                    TextView inCouponUseTimeView = (TextView) holder.getView(R.id.in_coupon_use_time_view);
                    TextView inCouponTipsView = (TextView) holder.getView(R.id.in_coupon_tips_view);
                    if (couponBean.getCouponType() == StringConstantUtils.COUPON_TYPE_DAIJIN || couponBean.getCouponType() == StringConstantUtils.COUPON_TYPE_FULI) {
                        inCouponBg.setBackgroundResource(R.drawable.bg_coupon_dai_up);
                        inCouponValueView.setTextColor(Color.parseColor("#FFBFC1"));
                    } else {
                        inCouponBg.setBackgroundResource(R.drawable.bg_coupon_li_up);
                        inCouponValueView.setTextColor(Color.parseColor("#FFC99D"));
                    }
                    //设置图片的透明度
                    inCouponBg.getBackground().setAlpha(200);
                    StringBuilder sb = new StringBuilder();
                    sb.append("¥").append(couponBean.getCouponValueStr());
                    if (couponBean.getCouponType() == StringConstantUtils.COUPON_TYPE_FULI) {
                        sb.append(" + ").append((int) BaseParser.parseDouble(0, couponBean.getAddCouponMoney()) + " ");
                    }
                    inCouponValueView.setText(sb.toString());
                    // Setting an empty string clears text that a recycled view may still hold from
                    // an earlier row.
                    if (!StringUtils.isEmpty(couponBean.getUseCouponTerminalTips())) {
                        inCouponTerminalView.setText(couponBean.getUseCouponTerminalTips());
                    } else {
                        inCouponTerminalView.setText("");
                    }
                    inCouponUseTimeView.setText(couponTime(couponBean));
                    // INVISIBLE, unlike GONE, keeps the subtitle's space, so the row layout does
                    // not shift.
                    if (StringUtils.isEmpty(couponBean.getSubTitle())) {
                        inCouponSubtitleView.setVisibility(View.INVISIBLE);
                    } else {
                        inCouponSubtitleView.setVisibility(View.VISIBLE);
                        inCouponSubtitleView.setText(couponBean.getSubTitle());
                    }
                    inCouponTipsView.setText(couponBean.getUseRangeTips());
                    break;

            }
        }

        /**
         * Holding the bean the row displays lets submitCoupon change that same object, which the
         * adapter then redraws.
         */
        class receiveOnclick implements View.OnClickListener {
            private CashCouponBean bean;

            public receiveOnclick(CashCouponBean bean) {
                this.bean = bean;
            }

            @Override
            public void onClick(View v) {
                submitCoupon(bean);
            }
        }
    }


    /**
     * 优惠券领取事件
     */
    private void submitCoupon(final CashCouponBean bean) {
        // On success the bean's claim flag becomes "1" and the whole list is re-bound, so the row
        // switches to the dimmed claimed state; onError does nothing, so a failed claim leaves the
        // row as it was.
        RequestApi.getInstance().submitItemCoupon(Constants.getCustomerId(), bean.getRecordId(), itemId, new StandardCallback(context, true, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                bean.setIsRecive("1");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int ec) {
            }
        });
    }

    /**
     * 完成按钮点击，关闭弹窗
     */
    @Override
    public void onClick(View v) {
        // Only the done view is registered with this listener, so any click here closes the
        // dialog.
        dismiss();
    }

    private void changeGetViewText(TextView textView) {
        // The claimed label is drawn at 40% opacity to look disabled.
        textView.setText("已领取 ");
        textView.setAlpha(0.4f);
    }

    //优惠券使用时间
    private String couponTime(CashCouponBean cashCouponBean) {
        // Uses the same rule as the usable-coupon row: effective days or the permanent label when
        // there is no start time, otherwise a dotted date range.
        StringBuilder sb = new StringBuilder("");
        String useTimeStr;
        if (StringUtils.isEmpty(cashCouponBean.getStartTime())) {
            if (StringUtils.isEmpty(cashCouponBean.getUseEffectiveDay())) {
                useTimeStr = "永久";
            } else {
                useTimeStr = cashCouponBean.getUseEffectiveDay();
            }

        } else {
            useTimeStr = StringUtils.format(cashCouponBean.getStartTime(), "yyyy-MM-dd").replace("-", ".") + " - "
                    + StringUtils.format(cashCouponBean.getEndTime(), "yyyy-MM-dd").replace("-", ".");
        }
        sb.append(useTimeStr);
        return sb.toString();
    }
}
