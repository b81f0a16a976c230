/*
 * Wraps an AlertDialog that asks the user to confirm receipt of an order and, on the positive
 * button, passes the order's tid to an OnConfirmListener. show fills the dialog with a custom
 * layout and stores the tid as the positive button's tag, and onClick reads it back.
 */
package app.zalletix.view.order.orderDetail;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderBean;

/**
 * 确认收货的弹出框
 */
public class OrderConfirmReceiveShower implements View.OnClickListener {

    private AlertDialog dialog;
    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public OrderConfirmReceiveShower(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    public void show(OrderBean orderBean) {
        if (orderBean == null) {
            return;
        }

        // The custom content is set after show because the AlertDialog installs its own content
        // when first shown, which would replace an earlier setContentView.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_confirm_receive);
        Button positiveBtn = (Button) window.findViewById(R.id.positive_btn);
        positiveBtn.setTag(orderBean.getTid());
        positiveBtn.setOnClickListener(this);
        Button negativeBtn = (Button) window.findViewById(R.id.negative_btn);
        negativeBtn.setOnClickListener(this);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Either button dismisses first; only the positive one notifies the listener.
        dialog.dismiss();

        switch (v.getId()) {
            case R.id.positive_btn:
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm((String) v.getTag());
                }
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(String tid);
    }
}
