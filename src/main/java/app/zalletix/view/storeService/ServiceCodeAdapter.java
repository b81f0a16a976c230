/*
 * Displays the service codes of a service order, one row per ServiceCodeBean. A row shows a
 * grouped code with an optional status chip when the bean has a code. It shows the waiter's name,
 * and optionally an avatar, when a name is present. Rows with a waiter but no code get a numbered
 * "预约" heading instead. setShowHeaderView toggles the waiter avatar for all rows bound afterwards.
 */
package app.zalletix.view.storeService;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ServiceCodeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

/**
 * 服务码 适配
 */

public class ServiceCodeAdapter extends BaseQuickAdapter<ServiceCodeBean, BaseViewHolder> {
    /**
     * Read in convert each time a row is bound, so a change affects only rows bound after it,
     * unless the owner refreshes the list.
     */
    boolean isShowHeaderView = true;

    public ServiceCodeAdapter() {
        super(R.layout.item_mineservice_detail);
    }


    public void setShowHeaderView(boolean showHeaderView) {
        isShowHeaderView = showHeaderView;
    }

    /**
     * 重设数据源
     *
     * @param data resource
     */
    @Override
    public void setNewData(@Nullable List<ServiceCodeBean> data) {
        super.setNewData(data);
    }

    /**
     * get resource data
     *
     * @return resource the adapter hold
     */
    @NonNull
    @Override
    public List<ServiceCodeBean> getData() {
        return super.getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceCodeBean item) {
        if (!StringUtils.isEmpty(item.getServiceCode())) {
            // A row with a code shows the code block and hides the heading. The status chip
            // depends only on statusTitle, and its colours are applied only when given.
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            helper.setGone(R.id.code_layout, true)
                    .setGone(R.id.service_title, false)
                    .setText(R.id.code_tv, formatServiceCode(item.getServiceCode()));
            int status = item.getStatus();
            CardView useStatusCv =  helper.getView(R.id.use_status_cv);
            if(!StringUtils.isEmpty(item.getStatusTitle())){
                useStatusCv.setVisibility(View.VISIBLE);
                helper.setText(R.id.use_status_tv,item.getStatusTitle());
                if(!StringUtils.isEmpty(item.getTextColor())){
                    helper.setTextColor(R.id.use_status_tv,Color.parseColor(item.getTextColor()));
                }
                if(!StringUtils.isEmpty(item.getBackgroundColor())){
                    useStatusCv.setCardBackgroundColor(Color.parseColor(item.getBackgroundColor()));
                }
            }else {
                useStatusCv.setVisibility(View.GONE);
            }
        } else {
            helper.setGone(R.id.code_layout, false);
        }
        // With an empty waiter name the whole waiter block is hidden, whatever isShowHeaderView
        // says. The avatar is loaded only when it will be visible.
        if (StringUtils.isEmpty(item.getServicePersonName())) {
            helper.setGone(R.id.waiter_ll, false);
        } else {
            helper.setGone(R.id.waiter_ll, true);
            helper.setText(R.id.waiter_name_tv, item.getServicePersonName());
            helper.setVisible(R.id.waiter_head_iv, isShowHeaderView);
            if (isShowHeaderView) {
                ImageView waiterHeadIv = helper.getView(R.id.waiter_head_iv);
                WelreVioImageLoader.getInstance().loadCircleImage(item.getPicUrl(), R.drawable.img_default_customer, waiterHeadIv);
            }
        }
        // item标题
        if (StringUtils.isEmpty(item.getServiceCode()) && !StringUtils.isEmpty(item.getServicePersonName())) {
            // The number is the adapter position plus one. For example, the third row shows "预约3".
            helper.setGone(R.id.service_title, true)
                    .setText(R.id.service_title, "预约" + String.valueOf(helper.getAdapterPosition() + 1));
        } else {
            helper.setGone(R.id.service_title, false);
        }
        // 最后的线隐藏
        helper.setGone(R.id.bottom_line, helper.getLayoutPosition() != getItemCount() - 1);
    }

    // 按 2-4-4-其余 分组显示服务码
    private String formatServiceCode(String serviceCode) {
        // Codes shorter than 10 characters are returned unchanged. Longer ones are split as
        // 2-4-4-rest: "ABCDEFGHIJKL" becomes "AB CDEF GHIJ KL". A code of exactly 10 characters
        // gets a trailing space, because the last group is empty.
        if (StringUtils.isEmpty(serviceCode)) {
            return serviceCode;
        } else {
            if (serviceCode.length() >= 10) {
                String code1 = serviceCode.substring(0, 2) + " ";
                String code2 = serviceCode.substring(2, 6) + " ";
                String code3 = serviceCode.substring(6, 10) + " ";
                String code4 = serviceCode.substring(10, serviceCode.length());
                return code1 + code2 + code3 + code4;
            }
            return serviceCode;
        }
    }
}
