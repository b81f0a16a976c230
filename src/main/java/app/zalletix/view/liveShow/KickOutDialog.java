package app.zalletix.view.liveShow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.module.widget.BaseDialog;

public class KickOutDialog extends BaseDialog {

    @Bind(R.id.dialog_confirm_title)
    TextView dialogConfirmTitle;
    @Bind(R.id.tv_line)
    View tvLine;
    @Bind(R.id.dialog_confirm_cancel_tv)
    TextView dialogConfirmCancelTv;
    private Activity activity;

    public KickOutDialog(Activity activity) {
        super(activity, R.layout.dialog_confirm);

        this.activity = activity;

        // Fields must be bound before init() runs, so anything it does to the title or cancel
        // views finds them set.
        ButterKnife.bind(this, this);
        init();
        // Neither the back key nor an outside tap closes the dialog, so the OK button that also
        // finishes the activity stays the way out.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void initView() {
        super.initView();
        dialogConfirmCancelTv.setVisibility(View.GONE);
        dialogConfirmTitle.setText("您已被踢出直播间");
    }

    @OnClick(R.id.dialog_confirm_ok_tv)
    public void onViewClicked() {
        // The dialog is dismissed before the host activity finishes, so it is not left attached to
        // a finishing window.
        this.dismiss();
        activity.finish();
    }
}
