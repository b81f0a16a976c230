/*
 * A dialog with a title, a close icon and a bargain button, built from its own layout and the
 * common dialog style; both the icon and the button only dismiss it.
 */
package app.zalletix.view.bargain;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.module.widget.BaseDialog;

public class BargainSkuChangeDialog extends BaseDialog {

    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.bargain_tv)
    TextView bargainTv;

    public BargainSkuChangeDialog(Activity context) {
        super(context, R.layout.dialog_bargain_sku_change, R.style.dialog_common);
        // Binding before init() leaves the annotated fields set for any setup that init()
        // performs.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void setListener() {
        super.setListener();
        // The dialog itself listens for clicks on both views, so onClick below handles them.
        closeIv.setOnClickListener(this);
        bargainTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both cases dismiss; the bargain button takes no further action here.
        switch (v.getId()){
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.bargain_tv:
                dismiss();
                break;
        }
    }
}
