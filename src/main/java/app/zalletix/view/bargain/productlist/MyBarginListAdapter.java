/*
 * Renders each bargain record as a list row and redraws the remaining-time digits on rows without
 * rebinding them. convert fills the texts, button style, status image and amount tip from the
 * wrapped item, and registers each holder it binds along with that holder's data position. The
 * fragment's timer lowers each wrapper's remaining milliseconds, then calls refreshCountDownUi,
 * which rewrites only the digit fields on the registered holders.
 */
package app.zalletix.view.bargain.productlist;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.bargain.MyBarginItemWrapBean;
import app.zalletix.model.javabean.bargain.MyBarginListBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyBarginListAdapter extends BaseQuickAdapter<MyBarginItemWrapBean, MyBarginViewHolder> {

    /**
     * Holds every holder convert has bound, with no duplicates; refreshCountDownUi iterates this
     * list. A recycled holder keeps its entry here and just gets a new data position.
     */
    private List<MyBarginViewHolder> mBarginViewHolderList;

    public MyBarginListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);

        mBarginViewHolderList = new ArrayList<>();
    }

    @Override
    protected void convert(final MyBarginViewHolder helper, MyBarginItemWrapBean item) {
        MyBarginListBean.MyBarginItemBean itemBean = item.getMyBarginItemBean();
        // Recording the adapter position lets refreshCountDownUi map this holder back to its
        // current item later.
        helper.setDataPosition(helper.getAdapterPosition());
        if (!mBarginViewHolderList.contains(helper)) {
            mBarginViewHolderList.add(helper);

        }
        helper.setText(R.id.item_my_bargin_list_store_title_tv,
                itemBean.getStoreName())
                .setText(R.id.item_my_bargin_list_goods_title_tv,
                        itemBean.getTitle());

        String btnText = itemBean.getButtonText();
        long allRestMsc = item.getAllMsc();
        int statusInResult = itemBean.getStatus();
        String bargainAmountLabel = itemBean.getBargainAmountLabel();

        helper.setText(R.id.item_my_bargin_list_status_tv,
                itemBean.getStatusLabel());

        // Only status 1 shows the countdown block, and its digits are written here only when more
        // than zero milliseconds remain.
        if (statusInResult == 1) {
            helper.setVisible(R.id.item_my_bargin_countdown_ll, true);
            if (isBarginInValidTime(allRestMsc)) {
                setCountDownUi(helper, allRestMsc);
            }
        } else {
            helper.setVisible(R.id.item_my_bargin_countdown_ll, false);
        }

        // An empty or null label hides the action button and clears its text.
        if (StringUtils.isEmpty(btnText)) {
            helper.setGone(R.id.item_my_bargin_list_submit_tv, false)
                    .setText(R.id.item_my_bargin_list_submit_tv, "");
        } else {
            helper.setVisible(R.id.item_my_bargin_list_submit_tv, true)
                    .setText(R.id.item_my_bargin_list_submit_tv, btnText);
            // These two labels get white text on the red background; any other non-empty label
            // gets red text on the white background.
            if ("邀请好友".equals(btnText)
                    || "提交订单".equals(btnText)) {
                helper.setTextColor(R.id.item_my_bargin_list_submit_tv, Color.WHITE);
                helper.setBackgroundRes(R.id.item_my_bargin_list_submit_tv, R.drawable.bg_my_bargin_list_item_btn_red);
            } else {
                //其他按钮
                helper.setTextColor(R.id.item_my_bargin_list_submit_tv, Color.parseColor("#FF5252"));
                helper.setBackgroundRes(R.id.item_my_bargin_list_submit_tv, R.drawable.bg_my_bargin_list_item_btn_white);
            }
        }

        if ("提交订单".equals(btnText)) {
            helper.setBackgroundRes(R.id.item_my_bargin_list_container_cl, R.drawable.bg_item_my_bargin_list_container_gray);
        } else {
            helper.setBackgroundRes(R.id.item_my_bargin_list_container_cl, R.drawable.bg_item_my_bargin_list_container_default);
        }

        helper.setVisible(R.id.item_my_bargin_list_status_tip_tv, !StringUtils.isEmpty(bargainAmountLabel));
        // For status 1 the tip is built from the bargained and remaining amounts, with the numbers
        // enlarged and coloured apart from the surrounding text. Other statuses show the plain
        // label, and a null label becomes an empty string.
        if (statusInResult == 1) {
            helper.setText(R.id.item_my_bargin_list_status_tip_tv, new SpanUtils()
                    .append("已砍")
                    .setForegroundColor(Color.parseColor("#666666"))
                    .append(itemBean.getHasBargainAmount())
                    .setFontSize(PRICE_NUM_TEXT_SIZE, true)
                    .setForegroundColor(Color.parseColor("#FF5252"))
                    .append("元，还差")
                    .setForegroundColor(Color.parseColor("#666666"))
                    .append(itemBean.getRestBargainAmount())
                    .setFontSize(PRICE_NUM_TEXT_SIZE, true)
                    .setForegroundColor(Color.parseColor("#FF5252"))
                    .append("元")
                    .setForegroundColor(Color.parseColor("#666666"))
                    .create());
        } else {
            if (StringUtils.isEmpty(bargainAmountLabel)) {
                bargainAmountLabel = "";
            }
            helper.setText(R.id.item_my_bargin_list_status_tip_tv, bargainAmountLabel);
        }

        WelreVioImageLoader.getInstance().loadImage(itemBean.getPicUrl(),
                ((ImageView) helper.getView(R.id.item_my_bargin_list_goods_icon_iv)));

        // Status 3 shows the status image; every other status hides it.
        if (statusInResult == 3) {
            helper.setVisible(R.id.item_my_bargin_list_status_iv, true)
                    .setImageDrawable(R.id.item_my_bargin_list_status_iv,
                            ContextCompat.getDrawable(mContext, R.drawable.icon_bargin_fail));
        } else {
            helper.setVisible(R.id.item_my_bargin_list_status_iv, false);
        }
        // Registering the child id sends taps on the action button to the item-child click
        // listener instead of the row click listener.
        helper.addOnClickListener(R.id.item_my_bargin_list_submit_tv);
    }

    private boolean isBarginInValidTime(long restMsec) {
        return restMsec > 0;
    }

    /**
     * Splits the remaining milliseconds into display fields. For example, 3,723,450 ms gives hours
     * 01, minutes 02 (123,450 / 60,000), seconds 03 (3,450 / 1,000) and tenths 4 (450 / 100).
     * Hours are not wrapped at 24, so large values print more than two digits.
     */
    private void setCountDownUi(MyBarginViewHolder helper, long restMsec) {
        helper.setText(R.id.tv_hour, formatTime(restMsec / HOUR));
        helper.setText(R.id.tv_minute, formatTime(restMsec % HOUR / MINUTE));
        helper.setText(R.id.tv_second, formatTime(restMsec % MINUTE / SECOND));
        helper.setText(R.id.tv_ms, "" + (restMsec % SECOND) / 100);
    }

    private static final long MSEL = 1000;
    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final int PRICE_NUM_TEXT_SIZE = 16;

    /**
     * 更新各列表项的活动的剩余时间
     */
    void refreshCountDownUi() {
        // Does nothing when the adapter has no data. A holder whose stored position falls outside
        // the data is passed over, such as -1 for an unplaced holder or an index past a shortened
        // list.
        List<MyBarginItemWrapBean> itemBeanList = getData();
        if (!ListUtils.isEmpty(itemBeanList)) {
            int itemCount = mBarginViewHolderList.size();
            for (int i = 0; i < itemCount; i++) {
                int position = mBarginViewHolderList.get(i).getmPosition();
                if (position < 0 || position >= itemBeanList.size()) {
                    continue;
                }
                setCountDownUi(mBarginViewHolderList.get(i),
                        itemBeanList.get(position)
                                .getAllMsc());
            }
        }

    }

    /**
     * Pads the value to at least two digits, so 5 becomes 05; the default locale decides which
     * digit characters are used.
     */
    private String formatTime(long time) {
        return String.format(Locale.getDefault(), "%02d", time);
    }

}
