/*
 * Shows a full-width dialog at the bottom of the screen that offers two exchange modes and reports
 * the choice to a registered listener as an integer. The express-delivery row sends 0 and the
 * to-shop row sends 1. Picking a mode leaves the dialog open; only the close row dismisses it.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.R;

import com.sylarix.module.widget.BaseDialog;

public class IntegralExchangeModeDialog extends BaseDialog {

    private iSelectExchangeModeListener listener;

    public IntegralExchangeModeDialog(Activity context) {
        super(context, R.layout.dialog_integral_exchange_mode, R.style.dialog_bottom);
        getWindow().setGravity(Gravity.BOTTOM);

        //获取对话框所在的窗体
        Window dialogWindow = this.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高

        //获取对话框当前的参数值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is set to the display width so the dialog spans the screen; the attributes
        // must be written back with setAttributes for this to take effect.
        p.width = d.getWidth();  //宽度设置为屏幕

        this.getWindow().setAttributes(p);
        this.context = context;
        init();
    }

    @Override
    public void init() {
        findViewById(R.id.ll_CloseExchangeModelDialog).setOnClickListener(this);
        findViewById(R.id.ll_ExpressDelivery).setOnClickListener(this);
        findViewById(R.id.ll_ToShop).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_CloseExchangeModelDialog:
                dismiss();
                break;
            case R.id.ll_ExpressDelivery:
                // Taps are ignored while no listener is registered.
                if(listener != null) listener.selectExchangeModeListener(0);
                break;
            case R.id.ll_ToShop:
                if(listener != null) listener.selectExchangeModeListener(1);
                break;
        }
    }

    public void setSelectExchangeModeListener(iSelectExchangeModeListener listener){
        this.listener = listener;
    }

    public interface iSelectExchangeModeListener{
        void selectExchangeModeListener(int mode);
    }
}
