/*
 * Shows the reminder confirmation dialog. It inflates its own layout, centres itself on screen and
 * can only be closed with its confirm button, because cancelling is turned off.
 */
package app.zalletix.view.integral;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.module.widget.BaseDialog;

public class SignInPushTipDialog extends BaseDialog {

    private View customView;

    public SignInPushTipDialog(Activity context) {
        super(context);
        setCancelable(false);
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_signinpushtip, null);

        // 加载自定义布局界面
        setContentView(customView);
        // 设置显示界面的位置
        getWindow().setGravity(Gravity.CENTER);
        // 获取窗口管理器
        WindowManager windowManager = getWindow().getWindowManager();
        // 获取屏幕的默认显示
        Display defaultDisplay = windowManager.getDefaultDisplay();
        // 获取窗口显示的布局参数
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 调整布局参数，使窗口宽度为屏幕宽度减去左右各55dp
        attributes.width = DimensUtil.getDisplayWidth(context) - DimensUtil.dpToPixels(context, 55 * 2);
        // 将调整好的布局参数应用到当前窗口
        getWindow().setAttributes(attributes);

        // The dialog itself handles this click and dismisses on the confirm id; clicks with any
        // other id do nothing.
        customView.findViewById(R.id.llytSureTip).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llytSureTip:
                dismiss();
                break;
        }
    }
}
