package app.zalletix.view.customView;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.NoReadCouponBean;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Shows a list of unread coupons in a dialog that a touch outside does not close; show() must be
 * called before getAdapter() or formatPrice() are used.
 */
public class GetCouponDialog {

    private CouponListAdapter mAdapter;
    private AlertDialog mAlertDialog;
    private WeakReference<Context> mContextReference;
    private OnOkClickListener mListener;

    public void show(Context context, NoReadCouponBean data){
        mContextReference = new WeakReference<>(context);
        mAlertDialog = new AlertDialog.Builder(mContextReference.get()).create();
        // A ColorDrawable with no color is transparent, so only the layout's own background is
        // drawn.
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // show() comes before setContentView() so that this layout replaces the content the
        // AlertDialog builds when shown; the lookups below depend on it.
        mAlertDialog.show();
        mAlertDialog.setContentView(R.layout.dialog_get_coupon);
        mAlertDialog.setCanceledOnTouchOutside(false);

        RecyclerView couponListRv = (RecyclerView) mAlertDialog.getWindow().findViewById(R.id.coupon_list_rv);
        couponListRv.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CouponListAdapter(R.layout.item_get_coupon,data.getCouponList());
        couponListRv.setAdapter(mAdapter);
        couponListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 10dp gap below every coupon except the last, so the list ends flush.
                outRect.bottom = DensityUtil.dip2px(view.getContext(), 10);
                if ((parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1)){
                    outRect.bottom = 0;
                }
            }
        });

        TextView couponNumTipsTv = (TextView) mAlertDialog.getWindow().findViewById(R.id.coupon_num_tips_tv);
        couponNumTipsTv.setText(data.getCouponTips());

        mAlertDialog.getWindow().findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
        // The dialog stays open after this click; without a listener the click does nothing.
        mAlertDialog.getWindow().findViewById(R.id.to_more_iv).setOnClickListener(v -> {
            if (mListener != null){
                mListener.toMoreClick(v);
            }
        });
    }

    public void dismiss(){
        if (mAlertDialog != null && mAlertDialog.isShowing()){
            mAlertDialog.dismiss();
        }
    }

    public GetCouponDialog.CouponListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Binds a row by the parsed coupon type: 1, 3 and 5 show a formatted value, and 4 shows a
     * picture and an end date instead. Any other value binds nothing.
     */
    public class CouponListAdapter extends BaseQuickAdapter<NoReadCouponBean.NoReadCoupon, BaseViewHolder> {

        public CouponListAdapter(int layoutResId, List<NoReadCouponBean.NoReadCoupon> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoReadCouponBean.NoReadCoupon item) {
            switch (BaseParser.parseInt(item.getCouponType())){
                case 1:// 1:普通有价券
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, item.getTitle());
                    helper.setText(R.id.coupon_value_tv,formatPrice(BaseParser.parseDouble(item.getCouponValue())));
                    helper.setGone(R.id.coupon_pic_iv,false);
                    helper.setGone(R.id.coupon_value_tv,true);
                    helper.setGone(R.id.use_condition_tv,false);
                    break;
                case 3://3:赠送优惠券（举例：满xx立减yy优惠券）
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, item.getTitle());
                    helper.setText(R.id.coupon_value_tv,formatPrice(BaseParser.parseDouble(item.getCouponValue())));
                    helper.setGone(R.id.coupon_pic_iv,false);
                    helper.setGone(R.id.coupon_value_tv,true);
                    // Type 3 shows its condition text in full-width brackets.
                    helper.setText(R.id.use_condition_tv,"（"+item.getSubTitle()+"）");
                    break;
                case 4://4:实物券、礼品券购买赠送券
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, "有效期至" + item.getEndTime());
                    helper.setGone(R.id.coupon_pic_iv,true);
                    helper.setGone(R.id.coupon_value_tv,false);
                    helper.setGone(R.id.use_condition_tv,false);
                    WelreVioImageLoader.getInstance().loadBorderRoundImage(item.getBackPic(), (ImageView) helper.getView(R.id.coupon_pic_iv),2,R.color.white);
                    break;
                case 5://活动券
                    helper.setText(R.id.title_tv, item.getCouponName());
                    helper.setText(R.id.subtitle_tv, item.getTitle());
                    helper.setText(R.id.coupon_value_tv,formatPrice(BaseParser.parseDouble(item.getCouponValue())));
                    helper.setGone(R.id.coupon_pic_iv,false);
                    helper.setGone(R.id.coupon_value_tv,true);
                    // The amount is the share value times the total increment coupons, both parsed
                    // as int. For example, 5 and 3 give "（分享赚¥15）".
                    helper.setText(R.id.use_condition_tv,"（分享赚¥"+BaseParser.parseInt(item.getShareAddValue())*BaseParser.parseInt(item.getTotalIncrementCoupon())+"）");
                    helper.setTextColor(R.id.use_condition_tv,helper.itemView.getContext().getResources().getColor(R.color.main_color));
                    break;
            }

        }

    }

    /**
     * Sizes the price in three parts: the first character (the currency string) at 12dp, digits
     * before the first "." at 22dp, and from the "." on at 12dp. If the text is "¥12.50", then "¥"
     * is 12dp, "12" is 22dp and ".50" is 12dp. The ranges assume the currency string is one
     * character. The context comes from the reference set in show().
     */
    private SpannableStringBuilder formatPrice(double price){
        String s = mContextReference.get().getResources().getString(R.string.RMB) + StringUtils.formatPrice2(price);
        SpannableStringBuilder priceSpan = SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(s), DimensUtil.dpToPixels(mContextReference.get(), 12), 0, 1);
        SpannableStringBuilder differentSizeText;
        if (priceSpan.toString().contains(".")){
            SpannableStringBuilder integerSpan = SpannableStringUtil.getDifferentSizeText(priceSpan, DimensUtil.dpToPixels(mContextReference.get(), 22), 1, priceSpan.toString().indexOf("."));
            differentSizeText = SpannableStringUtil.getDifferentSizeText(integerSpan, DimensUtil.dpToPixels(mContextReference.get(), 12), priceSpan.toString().indexOf("."), priceSpan.length());
        }else {
            differentSizeText = SpannableStringUtil.getDifferentSizeText(priceSpan, DimensUtil.dpToPixels(mContextReference.get(), 22), 1, priceSpan.length());
        }
        return differentSizeText;
    }

    public void setOnOkClickListener(OnOkClickListener listener){
        mListener = listener;
    }

    public interface OnOkClickListener{
        void toMoreClick(View v);
    }

}
