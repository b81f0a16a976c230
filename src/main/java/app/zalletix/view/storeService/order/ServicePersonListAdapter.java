/*
 * Lists the service persons of an order check, one row each. Each row is labeled 预约 followed by
 * its 1-based position and shows the person's title and name.
 */
package app.zalletix.view.storeService.order;

import android.support.annotation.LayoutRes;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ServiceOrderCheckBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ServicePersonListAdapter extends BaseQuickAdapter<ServiceOrderCheckBean.servicePersonListBean, BaseViewHolder> {

    public ServicePersonListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceOrderCheckBean.servicePersonListBean item) {

        // getAdapterPosition is 0-based, so the first row reads 预约1 and the third reads 预约3.
        helper.setText(R.id.service_title, "预约" + String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(R.id.service_people_title, item.getTitle());
        helper.setText(R.id.service_people_name, item.getServicePersonName());

    }
}
