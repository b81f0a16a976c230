/*
 * Shows up to three available coupons as red labels and, when the row is tapped, opens a
 * ProDetailCouponListDialog listing every available and unavailable coupon. setCouponInfoData
 * stores the lists and the goods bean for that dialog and decides visibility, while setStoreId
 * supplies the store that is passed along. The view starts hidden and a hidden row takes no taps,
 * so the dialog opens only after setCouponInfoData has shown the row with data.
 */
package app.zalletix.view.productDetail.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.view.productDetail.ProDetailCouponListDialog;
import app.zalletix.view.productList.FlowLayout;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

/**
 * @desc 商品详情-领券: the first coupons a goods can take as labels; a tap lists all coupons,
 * usable and not, to take them. Hidden while there is no usable coupon.
 */
public class ProDetailCouponUI extends FrameLayout {

    private static final int MAX_LABELS = 3;

    private FlowLayout mLabelFl;
    private String mStoreId;
    private ProDetailBean mProDetailBean;
    private List<CashCouponBean> mAvailableList;
    private List<CashCouponBean> mInAvailableList;
    private ProDetailCouponListDialog mDialog;

    public ProDetailCouponUI(Context context) {
        this(context, null);
    }

    public ProDetailCouponUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.pro_detail_coupon_view, this);
        mLabelFl = (FlowLayout) findViewById(R.id.pro_detail_coupon_label_fl);
        setVisibility(GONE);
        findViewById(R.id.pro_detail_coupon_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponList();
            }
        });
    }

    public void setStoreId(String storeId) {
        mStoreId = storeId;
    }

    public void setCouponInfoData(ProDetailBean proDetailBean, List<CashCouponBean> availableList, List<CashCouponBean> inAvailableList) {
        mProDetailBean = proDetailBean;
        mAvailableList = availableList;
        mInAvailableList = inAvailableList;
        // Old labels are removed first, so repeated calls rebuild the row rather than stack
        // labels.
        mLabelFl.removeAllViews();
        // Unavailable coupons alone do not make the row visible.
        if (availableList == null || availableList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < availableList.size() && i < MAX_LABELS; i++) {
            CashCouponBean coupon = availableList.get(i);
            TextView labelTv = new TextView(getContext());
            int padding = DimensUtil.dpToPixels(getContext(), 5);
            labelTv.setPadding(padding, 0, padding, 0);
            labelTv.setTextSize(12);
            labelTv.setTextColor(Color.parseColor("#FF5252"));
            labelTv.setBackgroundResource(R.drawable.bg_border_ff5252_corner);
            // Example: with no subtitle, a value of 10.5 gives "¥10", since the cast drops the
            // fraction.
            labelTv.setText(StringUtils.isEmpty(coupon.getSubTitle()) ? "¥" + (int) coupon.getCouponValue() : coupon.getSubTitle());
            MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            // Leaves a 10dp gap to the next label, twice the 5dp padding.
            params.rightMargin = padding * 2;
            mLabelFl.addView(labelTv, params);
        }
    }

    private void showCouponList() {
        // Built once and reused; getContext() must be an Activity for the cast to succeed.
        if (mDialog == null) {
            mDialog = new ProDetailCouponListDialog((Activity) getContext(), R.layout.dialog_pro_detail_coupon_list);
        }
        // Data is handed over again on every tap, so the dialog always lists what the last
        // setCouponInfoData stored.
        mDialog.setCouponListData(mAvailableList, mInAvailableList, mProDetailBean.getLocalItemId(), mStoreId);
        mDialog.show();
    }
}
