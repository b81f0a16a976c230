/*
 * Renders each logistics trace entry as a timeline row with a status icon, a description and a
 * time, drawn from the list given to the constructor.
 */
package app.zalletix.view.order.orderExpress;

import android.support.annotation.Nullable;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.LogisticInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

/**
 * 物流详情adapter
 */
public class LogisticsAdapter extends BaseQuickAdapter<LogisticInfoBean.LogisticList,BaseViewHolder>{


    public LogisticsAdapter(@Nullable List<LogisticInfoBean.LogisticList> data) {
        super(R.layout.layout_logistics_item, data);
    }
    /**
     * The row at adapter position 0 gets ic_time_axis and every other row gets img_state1, so only
     * the top entry is drawn differently from the rest of the timeline.
     */
    @Override
    protected void convert(BaseViewHolder helper, LogisticInfoBean.LogisticList item) {
        // item类型
        helper.setImageResource(R.id.logistics_status_iv,helper.getAdapterPosition()==0? R.drawable.ic_time_axis:R.drawable.img_state1);
        TextView desTv = helper.getView(R.id.logistics_des_tv);
        StringUtils.setText(desTv,item.getExpressInfo());
        TextView timeTv = helper.getView(R.id.logistics_time_tv);
        StringUtils.setText(timeTv,item.getExpressTime());
    }
}
