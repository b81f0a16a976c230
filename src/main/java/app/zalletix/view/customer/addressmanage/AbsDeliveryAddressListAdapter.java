/*
 * Binds one delivery address per row: receiver, formatted address with an optional red default
 * label, cross-border identity fields, and either a selection icon or an out-of-range icon.
 * Subclasses decide through enableCheckInRange whether the server's inRange flag matters; with it
 * off, every row is treated as in range. Section tips depend on the row's position and on the
 * previous row's inRange value in getData().
 */
package app.zalletix.view.customer.addressmanage;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.AddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 速递收货地址适配器
 */

public abstract class AbsDeliveryAddressListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    private static final String DEFAULT_FLAG = "1";

    private static final String OUT_OF_RANGE_TIP = "以下地址超出配送范围";
    private static final String IN_RANGE_TIP = "我的收货地址";
    private static final int SELECTED = 1;

    public AbsDeliveryAddressListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        int curItemPosition = helper.getLayoutPosition();
        boolean isInRange;

        // 未开启范围校验时视为在范围内
        isInRange = "1".equals(item.getInRange()) || !enableCheckInRange();

        boolean isFirstItem = curItemPosition == 0;

        helper.setText(R.id.item_speed_delivery_receiver_name, item.getReceiverName())
                .setText(R.id.item_speed_delivery_receiver_phone_tv, item.getReceiverMobile());

        // Example: 广东, 深圳, 南山, location 科技园, detail A座 gives "广东 深圳 南山 （科技园） A座"; with no location
        // the middle part is a single space, giving "广东 深圳 南山 A座".
        String receiverAdd = String.format("%s %s %s%s%s", item.getProvinceName(), item.getCityName(), item.getRegionName(), TextUtils.isEmpty(item.getLocationAdress()) ? " " : " （" + item.getLocationAdress() + "） ", item.getDetailAdress());
        if (DEFAULT_FLAG.equals(item.getIsDefault())) {
            // Html.fromHtml renders the default label in red ahead of the same address text used
            // for non-default rows.
            helper.setText(R.id.item_speed_delivery_receiver_address_tv, Html.fromHtml(String.format("<font color='#FF5252'>[默认]  </font>%s", receiverAdd)));
        } else {
            helper.setText(R.id.item_speed_delivery_receiver_address_tv, receiverAdd);
        }

        // Out-of-range addresses are greyed with the light text color.
        helper.setTextColor(R.id.item_speed_delivery_receiver_address_tv, ContextCompat.getColor(mContext, isInRange ? R.color.dark_text_color : R.color.light_text_color));

        final ImageView ivSelect = helper.getView(R.id.item_speed_delivery_select_iv);

        boolean isCrossBorderInfoComplete = isCrossBorderInfoComplete(item);
        // The name and card texts are cleared when the block is hidden, so a recycled row never
        // keeps a previous address's name or card number.
        if (isCrossBorderInfoComplete) {
            helper.setGone(R.id.item_speed_delivery_crossborder_rl, true)
                    .setText(R.id.item_speed_delivery_real_name_tv, item.getRealName())
                    .setText(R.id.item_speed_delivery_card_tv, item.getCardNo());
        } else {
            helper.setGone(R.id.item_speed_delivery_crossborder_rl, false)
                    .setText(R.id.item_speed_delivery_real_name_tv, "")
                    .setText(R.id.item_speed_delivery_card_tv, "");
        }

        if (isInRange) {
            ivSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_speed_address_selector));
            ivSelect.setSelected(item.getIsSelected() == SELECTED);
            // setGone(id, true) makes the view visible, so among in-range rows only position 0
            // shows the in-range tip.
            helper.setGone(R.id.item_speed_delivery_is_in_range_tip_tv, isFirstItem)
                    .setText(R.id.item_speed_delivery_is_in_range_tip_tv, isFirstItem ? IN_RANGE_TIP : "");
        } else {
            ivSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_not_inrange));
            // Example for rows [in, in, out, out]: row 0 shows the in-range tip, row 1 shows none,
            // row 2 shows the out-of-range tip, and row 3 hides it again because row 2's inRange
            // is "0".
            helper.setGone(R.id.item_speed_delivery_is_in_range_tip_tv, true)
                    .setText(R.id.item_speed_delivery_is_in_range_tip_tv, OUT_OF_RANGE_TIP);
            // 上一条已超出范围时不重复显示提示
            if (curItemPosition > 0 && "0".equals(getData().get(curItemPosition - 1).getInRange())) {
                helper.setGone(R.id.item_speed_delivery_is_in_range_tip_tv, false);
            }
        }

        // Taps on the edit icon go to the adapter's child-click listener rather than the row
        // click.
        helper.addOnClickListener(R.id.item_speed_delivery_address_edit_iv);
    }

    public abstract boolean enableCheckInRange();

    /**
     * 判断实名认证信息是否完整，完整返回true，不完整false
     *
     * @param pAddressBean 收货地址
     * @return true 跨境业务且实名信息完整，否则 false
     */
    private boolean isCrossBorderInfoComplete(AddressBean pAddressBean) {
        // && binds tighter than ||, so inside the parentheses it reads (name non-empty and not the
        // text "null") or (card number non-empty). A cross-border address passes with either one.
        return pAddressBean.getIsCrossBorderBusiness() == 1 && (!TextUtils.isEmpty(pAddressBean.getRealName()) && !"null".equals(pAddressBean.getRealName()) || !TextUtils.isEmpty(pAddressBean.getCardNo()));
    }
}
