/*
 * A dialog built from dialog_keep_bargain that the user can close or confirm; confirming calls the
 * caller's listener and then dismisses the dialog.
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

public class KeepBargainDialog extends BaseDialog {

    @Bind(R.id.close_iv)
    ImageView closeIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.dao_iv)
    ImageView daoIv;
    @Bind(R.id.bargain_tv)
    TextView bargainTv;

    private Activity activity;
    private OnKeepBargainListener onKeepBargainListener;

    public KeepBargainDialog(Activity context, OnKeepBargainListener onKeepBargainListener) {
        super(context, R.layout.dialog_keep_bargain, R.style.dialog_common);
        this.activity = context;
        this.onKeepBargainListener=onKeepBargainListener;
        // Binding happens before init(), so the @Bind fields are already set while init runs.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void setListener() {
        super.setListener();
        // Both views route their clicks to this dialog's onClick.
        closeIv.setOnClickListener(this);
        bargainTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                this.dismiss();
                break;
            case R.id.bargain_tv:
                // The listener runs before dismiss, while the dialog is still showing.
                onKeepBargainListener.onKeepBargain();
                this.dismiss();
                break;
        }
    }

    public interface OnKeepBargainListener {
        void onKeepBargain();
    }
}
