/*
 * Modal notice dialog that shows one line of text and a single button that dismisses it. Touching
 * outside the dialog does not close it, so the button is the only way the code here dismisses it.
 */
package app.zalletix.view.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.module.widget.BaseDialog;

public class CouponDialog extends BaseDialog {
    private TextView dialogContentView, dialogOkButton;

    /**
     * 初始化加载布局
     */
    public CouponDialog(Activity context) {
        // Uses the dialog_voucher_value layout and the dialog_common style. The two view ids read
        // in initView must exist in that layout.
        super(context, R.layout.dialog_voucher_value, R.style.dialog_common);
        this.setCanceledOnTouchOutside(false);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        dialogContentView = (TextView) this.findViewById(R.id.dialog_content_tv);
        dialogOkButton = (TextView) this.findViewById(R.id.dialog_know_btn);
        // The dialog is its own click listener, so taps on the button go to onClick below.
        dialogOkButton.setOnClickListener(this);
    }

    /**
     * The text is set before show(), so the dialog never appears with stale content.
     */
    public void dialogShow(int showWay, String content) {
        dialogContentView.setText(content);
        this.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the "know" button is handled; it simply closes the dialog.
            case R.id.dialog_know_btn:
                this.dismiss();
                break;
        }
    }
}
