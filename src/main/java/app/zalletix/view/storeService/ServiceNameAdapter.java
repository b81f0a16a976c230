/*
 * Lists the service item names of a service order detail, one text row per ServiceNameListBean.
 * setNewData and getData only pass through to the base adapter.
 */
package app.zalletix.view.storeService;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ServiceOrderDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 服务详情  服务项目适配
 */

public class ServiceNameAdapter extends BaseQuickAdapter<ServiceOrderDetailBean.ServiceNameListBean, BaseViewHolder> {

    public ServiceNameAdapter() {
        super(R.layout.item_mineservice_detail_name);
    }

    /**
     * 重设数据源
     * @param data resource
     */
    @Override
    public void setNewData(@Nullable List<ServiceOrderDetailBean.ServiceNameListBean> data) {
        super.setNewData(data);
    }

    /**
     * get resource data
     * @return resource the adapter hold
     */
    @NonNull
    @Override
    public List<ServiceOrderDetailBean.ServiceNameListBean> getData() {
        return super.getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceOrderDetailBean.ServiceNameListBean item) {
        // Each row shows only the item's service name in tv_service_name.
        helper.setText(R.id.tv_service_name,item.getServiceName());
    }
}
