/*
 * Renders each entry of the "my services" list. For each entry it fills in the picture, title,
 * spec, quantity, optional date line and status text, then uses the order status to pick the
 * actions shown. Statuses 0 and 1 show a pay button. Any other status shows a service-code icon
 * instead. Tapping the icon opens MyServiceCodeDialog with either the order-level codes or the
 * single service code. Tapping the row opens the service detail page.
 */
package app.zalletix.view.storeService;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.storeService.MyServiceBean;
import app.zalletix.view.MyServiceCodeDialog;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

/**
 * 我的服务 列表适配
 */

public class MyServiceAdapter extends BaseQuickAdapter<MyServiceBean, BaseViewHolder> {

    /**
     * Starts with an empty list. Rows come from whatever data the owner later sets through the
     * base adapter.
     */
    public MyServiceAdapter() {
        super(R.layout.item_my_service_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyServiceBean myServiceBean) {
        // The image is loaded only when a picture URL is present. Otherwise the view keeps
        // whatever the layout or a recycled row left in it.
        if (ObjectUtils.isNotEmpty(myServiceBean.getPicUrl())) {
            WelreVioImageLoader.getInstance().loadImage(myServiceBean.getPicUrl(), R.drawable.ic_default_pro_bg, helper.<ImageView>getView(R.id.iv_item_my_service));
        }
        // setGone(id, flag) shows the view when flag is true. So the status text appears only for
        // status 3. The pay button appears only for status 0 or 1, and the code icon only for the
        // other statuses, which makes the two mutually exclusive. Example: status "1" shows the
        // pay button and hides the code icon. An empty date blanks the extra line instead of
        // printing a dangling tip and colon.
        helper.setText(R.id.tv_item_my_service_title, myServiceBean.getTitle())
                .setText(R.id.tv_item_my_service_info, myServiceBean.getSkuInfo())
                .setText(R.id.tv_item_my_service_num, "数量 x" + myServiceBean.getNum())
                .setText(R.id.tv_item_my_service_extra, StringUtils.isEmpty(myServiceBean.getDate()) ? "" : myServiceBean.getDateTips() + "：" + myServiceBean.getDate())
                .setText(R.id.tv_item_my_service_state, myServiceBean.getOrderStatusTips())
                .setGone(R.id.tv_item_my_service_state, 3 == BaseParser.parseInt(myServiceBean.getOrderStatus()))
                .setGone(R.id.bt_item_my_service,
                        0 == BaseParser.parseInt(myServiceBean.getOrderStatus())
                                || 1 == BaseParser.parseInt(myServiceBean.getOrderStatus()))
                .setGone(R.id.iv_item_my_service_code, !(
                        0 == BaseParser.parseInt(myServiceBean.getOrderStatus())
                                || 1 == BaseParser.parseInt(myServiceBean.getOrderStatus())));

        // 点击 付款
        helper.getView(R.id.bt_item_my_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the order id to the pay screen together with a fixed "1" argument.
                UIHelper.startServicePayActivity(mContext, myServiceBean.getOrderId(), "1");
            }
        });
        // 服务码
        helper.getView(R.id.iv_item_my_service_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses the codes to show. With more than one code, the order-level QR, barcode
                // and order code are shown with flag 1. With exactly one code, that entry's own
                // images and code are shown with flag 0. With no code list, the order-level codes
                // are shown only if a QR URL exists; otherwise the tap does nothing.
                if (!ListUtils.isEmpty(myServiceBean.getServiceCodeList())) {
                    // Every branch casts mContext to MyServiceActivity, so this adapter must be
                    // attached from that activity, or the cast throws ClassCastException.
                    if (myServiceBean.getServiceCodeList().size() > 1) {
                        // 多个码
                        MyServiceCodeDialog.getInstance().showCodeDialog((MyServiceActivity) mContext,
                                myServiceBean.getServiceOrderQrCodeUrl(),
                                myServiceBean.getServiceOrderBarCodeUrl(),
                                myServiceBean.getDateTips() + "：" + myServiceBean.getDate(),
                                myServiceBean.getServiceOrderCode(),
                                1);
                    } else {
                        // 只有一个码
                        MyServiceCodeDialog.getInstance().showCodeDialog((MyServiceActivity) mContext,
                                myServiceBean.getServiceCodeList().get(0).getServiceQrCodeUrl(),
                                myServiceBean.getServiceCodeList().get(0).getServiceBarCodeUrl(),
                                myServiceBean.getDateTips() + "：" + myServiceBean.getDate(),
                                myServiceBean.getServiceCodeList().get(0).getServiceCode(),
                                0);
                    }
                } else {
                    if (!StringUtils.isEmpty(myServiceBean.getServiceOrderQrCodeUrl()) && !StringUtils.isEmpty(myServiceBean.getServiceOrderQrCodeUrl())) {
                        MyServiceCodeDialog.getInstance().showCodeDialog((MyServiceActivity) mContext,
                                myServiceBean.getServiceOrderQrCodeUrl(),
                                myServiceBean.getServiceOrderBarCodeUrl(),
                                myServiceBean.getDateTips() + "：" + myServiceBean.getDate(),
                                myServiceBean.getServiceOrderCode(),
                                1);
                    }
                }
            }
        });
        // item
        helper.getView(R.id.rl_item_my_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳服务详情
                UIHelper.goMyServiceDetail(mContext, myServiceBean.getServiceOrderDetailId());
            }
        });
    }
}
