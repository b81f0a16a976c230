/*
 * Binds each consumption entry of a usage record to one list row: the title, the trade number
 * prefixed with "交易号: ", the time, and the times value in the rest field. The adapter starts with
 * an empty list, so rows appear only after the activity sets or adds data.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.UsageRecordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class UsageRecordAdapter extends BaseQuickAdapter<UsageRecordBean.AcountConsumptionBean, BaseViewHolder> {

    public UsageRecordAdapter(){
        super(R.layout.item_usage_record_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, UsageRecordBean.AcountConsumptionBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_no, "交易号: "+item.getTradeNo())
                .setText(R.id.tv_date, item.getTime())
                .setText(R.id.tv_rest, item.getTimes());
    }
}
