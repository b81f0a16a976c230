/*
 * Binds each service the card can be used for into one item_my_once_card_detail_list row, starting
 * from an empty list that the activity fills through setNewData. convert shows the service name or
 * the fallback "服务", shows the remaining-times text unless it is blank or contains "null", and
 * shows an out-of-sale tip row only when a tip is present.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.MyOnceCardDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

public class MyOnceCardDetailAdapter extends BaseQuickAdapter<MyOnceCardDetailBean.CardCanUseServiceBean, BaseViewHolder> {



    public MyOnceCardDetailAdapter() {
        super(R.layout.item_my_once_card_detail_list, new ArrayList<MyOnceCardDetailBean.CardCanUseServiceBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOnceCardDetailBean.CardCanUseServiceBean item) {
        helper.setText(R.id.tv_title, StringUtils.notBank(item.getServiceName()) ? item.getServiceName() : "服务")
                .setText(R.id.tv_rest, StringUtils.notBank(item.getTimes()) && !item.getTimes().contains("null") ? item.getTimes() : "");
        if (StringUtils.notBank(item.getOutSaleTips())){
            // setGone's second argument means visible: true shows the tip row, and false hides it
            // and frees its space.
            helper.setGone(R.id.tv_out_sale, true);
            helper.setText(R.id.tv_out_sale, item.getOutSaleTips());
        } else {
            helper.setGone(R.id.tv_out_sale, false);
        }
    }
}
