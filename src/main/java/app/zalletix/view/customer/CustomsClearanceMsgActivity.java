/*
 * Reads the order from the intent and fills two lines with the receiver's name and a masked ID
 * card number. With no order, the screen keeps the layout's own texts.
 */
package app.zalletix.view.customer;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 清关信息: the receiver and ID card number a cross-border order was declared with. Expects the
 * order as extra "OrderBean".
 */
public class CustomsClearanceMsgActivity extends LdyBaseActivity {

    private Toolbar mToolbar;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_customs_clearance_msg;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected void onCreate() {
        // The toolbar is looked up before setImmersion, which uses mToolbar.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "清关信息");
        OrderBean orderBean = (OrderBean) getIntent().getSerializableExtra("OrderBean");
        if (orderBean == null) {
            return;
        }
        ((TextView) findViewById(R.id.customs_receiver_name_tv)).setText("收货人：" + StringUtils.nullOrStrToEmpty(orderBean.getReceiverName()));
        ((TextView) findViewById(R.id.customs_card_no_tv)).setText("身份证号：" + maskCardNo(orderBean.getCardNo()));
    }

    /**
     * Keeps the first and last four characters, e.g. "3301**********1234".
     */
    private static String maskCardNo(String cardNo) {
        // Numbers of eight characters or fewer are shown in full, because keeping four at each end
        // would leave nothing to hide. Null and empty input goes through nullOrStrToEmpty.
        if (StringUtils.isEmpty(cardNo) || cardNo.length() <= 8) {
            return StringUtils.nullOrStrToEmpty(cardNo);
        }
        StringBuilder builder = new StringBuilder(cardNo.substring(0, 4));
        // Stars replace every character between the first and last four, e.g. 12 characters run i
        // = 4..7 and give four stars.
        for (int i = 4; i < cardNo.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(cardNo.substring(cardNo.length() - 4)).toString();
    }
}
