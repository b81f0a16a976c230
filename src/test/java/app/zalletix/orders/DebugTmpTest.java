package app.zalletix.orders;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.view.order.refundAction.apply.RefundOrderApplyNewActivity;
import app.zalletix.model.javabean.order.OrderBean;

import com.sylarix.androidframe.customView.picker.SinglePickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DebugTmpTest extends OrderScreens {
    @Test
    public void dbg() throws Exception {
        loginAs("13800000001");
        app.zalletix.view.order.orderDetail.OrderDetailNewActivity detail = open(app.zalletix.view.order.orderDetail.OrderDetailNewActivity.class, new Intent().putExtra("order_id", "6003"));
        waitForText(detail.getWindow().getDecorView(), "申请退款");
        tap(detail.getWindow().getDecorView(), "申请退款");
        RefundOrderApplyNewActivity apply = open(RefundOrderApplyNewActivity.class, org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity());
        View root = apply.getWindow().getDecorView();
        waitForText(root, "¥1380.00");
        settle(500);
        System.out.println("TEXTS " + texts(root));
        apply.findViewById(R.id.refund_reason_ll).performClick();
        settle(100);
        System.out.println("DIALOG " + dialog());
        SinglePickerDialog picker = (SinglePickerDialog) dialog();
        picker.getPickerView().setSelected(0);
        picker.getConfirmBtn().performClick();
        settle(100);
        System.out.println("TEXTS2 " + texts(root));
        apply.findViewById(R.id.tv_apply_btn).performClick();
        settle(300);
        System.out.println("TOAST " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast());
    }
}
