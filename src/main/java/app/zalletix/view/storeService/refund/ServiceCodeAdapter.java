/*
 * Renders one row per service code, showing the code, its amount and a state icon. The parsed
 * isEnabled flag decides which price text and label are visible and whether the icon reflects the
 * row's check state. The icon is registered for child clicks so the fragment can toggle the row
 * from it.
 */
package app.zalletix.view.storeService.refund;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ServiceCodeListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.ArrayList;

public class ServiceCodeAdapter extends BaseQuickAdapter<ServiceCodeListBean.ServiceCodeBean, BaseViewHolder> {
    public ServiceCodeAdapter() {
        super(R.layout.item_service_code_list, new ArrayList<ServiceCodeListBean.ServiceCodeBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceCodeListBean.ServiceCodeBean item) {
        // Both price texts get the same amount with a ¥ prefix. The label is visible only when
        // isEnabled parses to 0, and the plain price only when it does not.
        helper.setText(R.id.tv_item_service_code_title, item.getServiceCode())
                .setText(R.id.tv_item_service_code_origin_price,"¥" + item.getServiceAmount())
                .setText(R.id.tv_item_service_code_price,"¥" + item.getServiceAmount())
                .setGone(R.id.tv_item_service_code_label, BaseParser.parseInt(item.getIsEnabled()) == 0)
                .setGone(R.id.tv_item_service_code_price, BaseParser.parseInt(item.getIsEnabled()) != 0);
        // Rows whose flag is 1 show a ticked or unticked icon; any other value shows the
        // unavailable icon.
        if (BaseParser.parseInt(item.getIsEnabled()) == 1){
            helper.setImageResource(R.id.iv_item_service_code, item.isCheck() ? R.drawable.ic_accept : R.drawable.ic_unselected);
        }else{
            helper.setImageResource(R.id.iv_item_service_code, R.drawable.ic_nopoint);
        }

        helper.addOnClickListener(R.id.iv_item_service_code);
    }
}
