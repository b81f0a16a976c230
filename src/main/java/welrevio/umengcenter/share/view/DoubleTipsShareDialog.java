/*
 * Builds a bottom share dialog with the same five-column item grid as DefaultShareDialog, plus a
 * tip line and a description above it. Callers fill these through one of four setters, for product
 * commission, points, live stream or bargain content. Each setter looks up the tip views in the
 * dialog content set by the constructor, so it works before or after show(). A setter changes only
 * the properties it touches, so visibility, colors or sizes set by one call remain for later calls
 * on the same instance.
 */
package welrevio.umengcenter.share.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

import welrevio.umengcenter.R;

/**
 * 分享有赚内容的弹窗。
 */

public class DoubleTipsShareDialog extends BaseShareUi {

    /**
     * These are values for the type argument of setIntegralTipInfo, which tests only for
     * INTEGRAL_TYPE_PRODUCT.
     */
    public static final int INTEGRAL_TYPE_PRODUCT = 0x01;
    public static final int INTEGRAL_TYPE_ARTICLE = 0x02;

    private Context mContext;
    private Dialog mShareWindow;

    public DoubleTipsShareDialog(Context context, ItemDataGenerator itemDataGenerator) {
        super(itemDataGenerator);
        mContext = context;
        // The dialog is built once here and reused for every show, so grid contents and tip
        // settings persist across shows.
        mShareWindow = new Dialog(context, R.style.dialog_bottom);
        mShareWindow.getWindow().setGravity(Gravity.BOTTOM);// 设置靠底部显示
        mShareWindow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 设置背景透明
        mShareWindow.setContentView(R.layout.dialog_product_share);
        WindowManager.LayoutParams layoutParams = mShareWindow.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        mShareWindow.getWindow().setAttributes(layoutParams);

        // The close icon only dismisses and reports no platform.
        ImageView ivCancel = (ImageView) mShareWindow.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mShareWindow.dismiss();
            }
        });


    }

    /**
     * Uses DefaultItemDataGenerator, so only the platforms it knows appear.
     */
    public DoubleTipsShareDialog(Context context) {
        this(context, new DefaultItemDataGenerator());
    }

    @Override
    protected void onResume() {
        mShareWindow.show();
    }

    @Override
    protected void onDataCreate(List<ItemData> itemDatas) {
        LinearLayout llItemContainer = (LinearLayout) mShareWindow.findViewById(R.id.ll_item_container);
        llItemContainer.removeAllViews();
        // This uses the same rounding up as the default dialog: 12 items give 12 / 5 + 1 = 3 rows,
        // and the last row holds 12 - 10 = 2.
        int rowNum = itemDatas.size() % 5 == 0 ? itemDatas.size() / 5 : itemDatas.size() / 5 + 1;
        int p = 0;
        for (int i = 0; i < rowNum; i++) {
            LinearLayout llRow = new LinearLayout(mContext);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llRow.setOrientation(LinearLayout.HORIZONTAL);
            llRow.setLayoutParams(params1);
            if (i != 0) {
                View rowDiv = new View(mContext);
                LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(mContext, 0.5f));
                params0.topMargin = DimensUtil.dpToPixels(mContext, 15);
                params0.leftMargin = DimensUtil.dpToPixels(mContext, 10);
                params0.rightMargin = DimensUtil.dpToPixels(mContext, 10);
                rowDiv.setBackgroundColor(Color.parseColor("#DDDDDD"));
                rowDiv.setLayoutParams(params0);
                llItemContainer.addView(rowDiv);

                params1.topMargin = DimensUtil.dpToPixels(mContext, 15);
            }
            llItemContainer.addView(llRow);
            int len;
            if (i == rowNum - 1) {
                len = itemDatas.size() - i * 5;
            } else {
                len = 5;
            }
            // Every row has five equal-weight cells, and cells past len stay empty to keep the
            // columns aligned.
            for (int j = 0; j < 5; j++) {
                FrameLayout flItem = new FrameLayout(mContext);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                flItem.setLayoutParams(params2);
                if (j < len) {
                    View item = View.inflate(mContext, R.layout.layout_base_share_item, null);
                    ImageView ivIcon = (ImageView) item.findViewById(R.id.iv_item_icon);
                    TextView tvName = (TextView) item.findViewById(R.id.tv_item_name);
                    final ItemData itemData = itemDatas.get(p);
                    tvName.setText(itemData.title);
                    // A positive resource id wins over the icon drawable.
                    if (itemData.iconRes > 0) {
                        ivIcon.setImageResource(itemData.iconRes);
                    } else {
                        ivIcon.setImageDrawable(itemData.icon);
                    }
                    FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER);
                    item.setLayoutParams(params3);
                    flItem.addView(item);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed first and the chosen platform is reported
                            // afterwards.
                            mShareWindow.dismiss();
                            onPlatformClick(itemData.platform);
                        }
                    });
                    p++;
                }
                llRow.addView(flItem);
            }
        }
    }

    /**
     * 单独为商品赚钱设置数据。
     *
     * @param tip 金额
     */
    public void setProductTipInfo(String tip) {
        TextView tvTip = (TextView) mShareWindow.findViewById(R.id.tv_tip);
        TextView tvTipDesc = (TextView) mShareWindow.findViewById(R.id.tv_desc);
        // A zero amount, a zero range or an empty tip hides both tip views instead of showing a
        // zero commission.
        if ("0.00".equals(tip) || "0.00-0.00".equals(tip) || StringUtils.isEmpty(tip)) {
            tvTip.setVisibility(View.GONE);
            tvTipDesc.setVisibility(View.GONE);
        } else {
            // The fixed text before %s is 20 characters long, so the range from 20 to 20 +
            // tip.length() colors exactly the inserted amount. For a tip of "3.50" that is
            // characters 20 to 24. Any change to the sentence wording needs these offsets changed
            // too.
            String raw = String.format("只要分享该商品给好友购买，你就能赚到至少%s元的佣金哦~", tip);
            SpannableStringBuilder r = SpannableStringUtil.getColoredText(raw, mContext.getResources().getColor(R.color.main_color), 20, 20 + tip.length());
            tvTipDesc.setText(r);
            tvTip.setText(String.format("赚%s", tip));
        }
    }

    /**
     * 单独设置领积分数据
     *
     * @param increaseNum 单次增加积分
     * @param maxNum      当日积分上限
     * @param type        分享类型
     */
    public void setIntegralTipInfo(int increaseNum, int maxNum, int type) {
        TextView tvTip = (TextView) mShareWindow.findViewById(R.id.tv_tip);
        TextView tvTipDesc = (TextView) mShareWindow.findViewById(R.id.tv_desc);
        // For example, an increaseNum of 5 shows "+5积分".
        tvTip.setText("+" + increaseNum + "积分");
        String typeText;
        // Any type other than INTEGRAL_TYPE_PRODUCT, including INTEGRAL_TYPE_ARTICLE or an unknown
        // value, gets the article wording.
        if (type == INTEGRAL_TYPE_PRODUCT) {
            typeText = "商品";
        } else {
            typeText = "资讯";
        }
        // maxNum is placed into the sentence as the daily points limit.
        tvTipDesc.setText("分享" + typeText + "返回本应用即可获得积分，每日上限" + maxNum + "积分");
    }

    /**
     * 单独设置直播数据内容
     * @param drawable 设置的图片
     */
    public void setLiveShareInfo(Drawable drawable){
        TextView tvTip = (TextView) mShareWindow.findViewById(R.id.tv_tip);
        // This color is set here only and stays on the tip view for later setter calls on the same
        // dialog.
        tvTip.setTextColor(Color.parseColor("#F25D56"));
        // The drawable sits left of the tip text at its own intrinsic size, and the padding of 18
        // is in pixels, not dp.
        tvTip.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvTip.setCompoundDrawablePadding(18);
        TextView tvTipDesc = (TextView) mShareWindow.findViewById(R.id.tv_desc);
        tvTipDesc.setText("直播任务已确认，快和小伙伴分享吧!");
        tvTip.setText("发布成功");
    }

    /**
     * 单独设置砍价详情比较特殊的数据
     *
     * @param bargainStatusTitleType 砍价状态对应的类型
     * @param tip2 描述文字
     * @param tip1 特殊处理金额
     */
    public void setBargainDetailInfo(CharSequence tip1, String tip2, int bargainStatusTitleType) {
        TextView tvTip = (TextView) mShareWindow.findViewById(R.id.tv_tip);
        TextView tvTipDesc = (TextView) mShareWindow.findViewById(R.id.tv_desc);
        // With a single argument, setTextSize is in sp.
        tvTip.setTextSize(15);
        // tip1 is a CharSequence, so a styled amount keeps its spans. It is written even when the
        // branch below hides the view.
        tvTip.setText(tip1);
        //砍价状态类型为1时显示，其他不显示
        if (bargainStatusTitleType == 1) {
            // Only status type 1 shows the tip; it is made visible again here because an earlier
            // call may have hidden it.
            tvTip.setVisibility(View.VISIBLE);
            // The description is shown only when tip2 has text, so an empty tip2 leaves no blank
            // grey line.
            if (!StringUtils.isEmpty(tip2)) {
                tvTipDesc.setVisibility(View.VISIBLE);
                tvTipDesc.setTextSize(12);
                tvTipDesc.setTextColor(Color.parseColor("#999999"));
                tvTipDesc.setText(tip2);
            } else {
                tvTipDesc.setVisibility(View.GONE);
            }

        } else {
            // Any other status type hides both the tip and the description.
            tvTip.setVisibility(View.GONE);
            tvTipDesc.setVisibility(View.GONE);
        }
    }

}
