/*
 * Binds one receiver row: avatar, masked phone number, receive time, and a user-type marker that
 * is shown only for rows with a positive customer id. Each field is set only when its value is
 * non-empty.
 */
package app.zalletix.view.coupon;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.coupon.FuVoucherReceiveDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

public class FuVoucherReceiveDetailAdapter extends BaseQuickAdapter<FuVoucherReceiveDetailBean.FuReceive, BaseViewHolder> {

    public FuVoucherReceiveDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FuVoucherReceiveDetailBean.FuReceive item) {

        if (!StringUtils.isEmpty(item.getLogoUrl())) {
            // Loads the logo as a circle with an inner border, showing list_loading_goods2 until
            // it loads.
            WelreVioImageLoader.getInstance().loadBorderCircleImage(item.getLogoUrl(), R.drawable.list_loading_goods2, R.color.inner_border_color, (ImageView) helper.getView(R.id.user_logo));
        }

        if (!StringUtils.isEmpty(item.getPhone())) {
            // Keeps the first three characters and everything from index 7 onward, so
            // "13812345678" becomes "138****5678". A value shorter than seven characters makes
            // substring throw.
            helper.setText(R.id.tel_number, item.getPhone().substring(0, 3) + "****" + item.getPhone().substring(7, item.getPhone().length()));
        }
        if (!StringUtils.isEmpty(item.getTime())) {
            // Removes the last three characters, so a time ending "10:15:30" is shown as "10:15".
            helper.setText(R.id.time, "领取时间: " + item.getTime().substring(0, item.getTime().length() - 3));
        }

        // setGone with true shows the view and with false removes it from layout, so user_type
        // appears only when the parsed customer id is greater than zero.
        if (!StringUtils.isEmpty(item.getCustomerId() + "") && BaseParser.parseInt(item.getCustomerId()) > 0) {
            helper.setGone(R.id.user_type, true);
        } else {
            helper.setGone(R.id.user_type, false);
        }
    }
}
