/*
 * Dialog that warns about an unpaid or pending group-buy order on the product detail screen.
 * setProData stores the product, the scene code, the H5 parameters and the order JSON, then sets
 * the message and buttons for that scene and shows the dialog. onClick later reads those same
 * stored fields. Depending on the scene, the main button either refreshes product detail through a
 * broadcast or builds an OrderBean and opens payment. The second button opens order confirmation.
 */
package app.zalletix.view.groupOn;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.module.widget.BaseDialog;

public class GroupTipsDialog extends BaseDialog {
    private Activity context;

    private TextView tipsMessageView;

    private Button dialogGroupButton;
    private Button dialogToPayButton;

    private ImageView dialogCloseView;

    /**
     * Scene code. 0 and 2 mean an unpaid order, with 2 also offering the group button. 1 means the
     * activity has ended. 3 means an order is waiting for its group to form.
     */
    private int showScene = 0;

    private ProDetailBean proDetailModel;

    private String h5Params;

    /**
     * Order JSON read on the payment path for its "orderId" and "orderNo" fields.
     */
    private String jsonResult;

    public GroupTipsDialog(Activity context) {
        this(context, R.layout.dialog_pro_group);
    }

    public GroupTipsDialog(Activity context, int layoutResID) {
        this(context, layoutResID, R.style.dialog_common);
    }

    /**
     * The shorter constructors fall back to the dialog_pro_group layout and the dialog_common
     * style.
     */
    public GroupTipsDialog(Activity context, int layoutResID,
                           int style) {
        super(context, layoutResID, style);
        this.context = context;
        init();
    }

    @Override
    public void initView() {
        super.initView();
        tipsMessageView = (TextView) findViewById(R.id.dialog_group_tips_tv);
        dialogToPayButton = (Button) findViewById(R.id.dialog_group_toPay_btn);
        dialogGroupButton = (Button) findViewById(R.id.dialog_group_toGroup_btn);
        dialogCloseView = (ImageView) findViewById(R.id.dialog_group_close_iv);

        // All three views send clicks to this dialog's onClick, which tells them apart by view id.
        dialogCloseView.setOnClickListener(this);
        dialogToPayButton.setOnClickListener(this);
        dialogGroupButton.setOnClickListener(this);
    }

    /**
     * initView must already have run, since the text and button views found there are written
     * here. The dialog shows itself at the end, so callers only need this one call.
     */
    public void setProData(ProDetailBean proDetailModel, int showScene, String h5Params, String jsonResult) {
        this.showScene = showScene;
        this.proDetailModel = proDetailModel;
        this.h5Params = h5Params;
        this.jsonResult = jsonResult;


        switch (showScene) {
            case 0:
                tipsMessageView.setText("您有一笔该活动订单未支付，是否立即前往支付？");
                dialogToPayButton.setText("去付款");
                dialogGroupButton.setVisibility(View.GONE);
                break;
            case 1:
                tipsMessageView.setText("当前拼团活动已结束，为您刷新最新商品详情");
                dialogToPayButton.setText("知道了");
                dialogGroupButton.setVisibility(View.GONE);
                break;
            case 2:
                tipsMessageView.setText("您有一笔该活动订单未支付，是否立即前往支付？");
                dialogToPayButton.setText("去付款");
                dialogGroupButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                tipsMessageView.setText("你当前有一笔正在进行中的待成团订单");
                dialogToPayButton.setText("知道了");
                dialogGroupButton.setVisibility(View.GONE);
                break;
            // Any other scene value leaves the text and button visibility as they were and still
            // shows the dialog.
            default:
                break;
        }

        show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_group_toPay_btn://前往付款
                //1、3：关闭弹窗并刷新商品详情
                //其他：前往支付
                if (showScene == 1 || showScene == 3) {
                    dismiss();
                    BroadCastManager.refreshProDetailInfo(context);
                } else {
                    // Reached for scenes 0, 2 and any unlisted value. The order id and number come
                    // from jsonResult, while the group activity, detail, end time and label come
                    // from proDetailModel, so both must be set.
                    JSONObject jb = JSON.parseObject(jsonResult);
                    OrderBean detailModel = new OrderBean();
                    detailModel.setGroupActivityId(proDetailModel.getGroupActivityId());
                    detailModel.setGroupDetailId(proDetailModel.getGroupDetailId());
                    detailModel.setTid(jb.getString("orderId"));
                    detailModel.setTaobaoTradeId(jb.getString("orderNo"));
                    detailModel.setGroupEndTime(proDetailModel.getGroupEndTime());
                    detailModel.setGroupStatus(proDetailModel.getGroupLabel());
                    UIHelper.startPayOrder(context, detailModel);
                    dismiss();
                }

                break;
            case R.id.dialog_group_toGroup_btn://前往确认订单
                // This button is only visible in scene 2, and it passes the stored H5 parameters
                // to the order confirmation screen.
                UIHelper.startCheckOrder(context, h5Params);
                dismiss();
                break;
            case R.id.dialog_group_close_iv:
                dismiss();
                break;

            default:
                break;
        }
    }

}
