/*
 * Binds each AddressBean to an address row that shows the receiver's name, phone and full address,
 * with a selector icon. Only the edit icon is registered as a child click target, so row actions
 * reach the host through the adapter's child-click listener.
 */
package app.zalletix.view.bargain.product;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.AddressBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;

public class BarginAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    // 序列化key
    public static final String SER_KEY = "key_addressInfo";
    private Context context;
    private int checkPosition = -1; // 选中位置

    public BarginAddressAdapter(Context context) {
        super(R.layout.item_speed_address);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        TextView tvReceiverName = helper.getView(R.id.tv_receiver_name); //收件人姓名
        TextView tvReceiverTel = helper.getView(R.id.tv_receiver_tel); //收件人手机
        TextView tvReceiverAddress = helper.getView(R.id.tv_receiver_address); //收件人地址
        ImageView ivAddressEdit = helper.getView(R.id.iv_address_edit); // 编辑
        ImageView ivSelector = helper.getView(R.id.iv_selector); // 选择按钮

        StringUtils.setText(tvReceiverName, item.getReceiverName());
        // With no location address, the parts are joined by single spaces, for example "P C R
        // Detail". With one, it appears in full-width brackets between region and detail, for
        // example "P C R （Loc） Detail".
        if (StringUtils.isEmpty(item.getLocationAdress())) {
            StringUtils.setText(tvReceiverAddress, item.getProvinceName() + " " + item.getCityName() + " " + item.getRegionName() + " " + item.getDetailAdress());

        } else {
            StringUtils.setText(tvReceiverAddress, item.getProvinceName() + " " + item.getCityName() + " " + item.getRegionName() + " （" + item.getLocationAdress() + "） " + item.getDetailAdress());
        }
        StringUtils.setText(tvReceiverTel, item.getReceiverMobile());

        // 跨境电商
        helper.getView(R.id.rl_crossborder).setVisibility(View.GONE);



        if (helper.getAdapterPosition() == checkPosition) {
            ivSelector.setSelected(true);
        } else
            ivSelector.setSelected(false);

        // This check runs last, so the item's own flag decides what is shown: a value of 1 marks
        // the selector as selected, and any other value clears it.
        if (1 == item.getIsSelected()) {
            ivSelector.setSelected(true);
        } else {
            ivSelector.setSelected(false);
        }
        ivSelector.setVisibility(View.VISIBLE);
        // The selector only displays the selected state and does not take clicks itself.
        ivSelector.setEnabled(false);
        helper.addOnClickListener(R.id.iv_address_edit);

    }
}
