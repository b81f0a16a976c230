/*
 * Shows an order's pickup code as text, bar code and QR code in a centered dialog. show(OrderBean)
 * checks the code, saves the current system brightness, raises it to 200, sets placeholder images
 * and asks RequestApi for the two image URLs, which are loaded when the reply arrives. The dismiss
 * listener set in init puts the saved brightness back. Only the single-argument constructor stores
 * the context and runs init, so only dialogs made through it have a layout and bound views.
 */
package app.zalletix.view.order.offlineOrder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.system.SystemBrightUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

/**
 * Desc:线下订单提货码显示Dialog
 */

public class OrderOffGoodsCodeDialog extends Dialog {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.bar_code_iv)
    ImageView barCodeIv;
    @Bind(R.id.qr_code_iv)
    ImageView qrCodeIv;
    @Bind(R.id.goods_code_tv)
    TextView goodsCodeTv;
    private Context mContext;
    /**
     * System brightness captured by the last show(OrderBean); the dismiss listener writes it back.
     */
    private int brightness;


    public OrderOffGoodsCodeDialog(@NonNull Context context) {
        // The this(...) call has to come first, so mContext is assigned afterwards but before
        // init, which needs it.
        this(context, R.style.dialog_fullscreen);
        mContext = context;
        init();
    }

    public OrderOffGoodsCodeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected OrderOffGoodsCodeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_offline_goods_code, null);
        setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is the screen width minus 32dp. For example, a 1080px screen at density 3 gives
        // 1080 - 96 = 984px, leaving a 16dp margin on each side.
        params.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        // Binding must follow setContentView so the views exist; titleTv is used on the next line.
        ButterKnife.bind(this);
        titleTv.setText("我的提货码");
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Restores the value saved in show(OrderBean), undoing the forced brightness of
                // 200.
                SystemBrightUtil.setBrightness(mContext, brightness);
            }
        });
    }

    public void destroy() {
        ButterKnife.unbind(this);
    }


    /**
     * 显示OrderOffGoodsCodeDialog
     */
    public void show(OrderBean orderBean) {
        // An already visible dialog is skipped, so a second call cannot overwrite the saved
        // brightness with 200 before it is restored.
        if (!isShowing() && (orderBean != null )) {
            // An empty code only shows a toast; brightness is left unchanged and the dialog is not
            // shown.
            if (StringUtils.isEmpty(orderBean.getStorePickedUpCode())){
                ToastUtil.showToast(mContext,"提货码为空");
                return;
            }
            /*
            * 获取系统的当前亮度，保存起来
            * 设置屏幕亮度为200
            * */
            brightness=SystemBrightUtil.getSystemBrightness(mContext);
            SystemBrightUtil.setBrightness(mContext,200);

            goodsCodeTv.setText("提货码："+orderBean.getStorePickedUpCode());
            // Placeholders replace any images from an earlier order until the new URLs load.
            barCodeIv.setImageResource(R.drawable.list_loading_goods2);
            qrCodeIv.setImageResource(R.drawable.list_loading_goods2);
            // The request is asynchronous, so show() runs before the images arrive.
            getQRCodeUrl(orderBean.getStorePickedUpCode());
            show();
        }
    }

    /**
     * 获取条形码和二维码的url
     */
    private void getQRCodeUrl(String qrCode) {
        // When not logged in, no request is made and both images stay as placeholders.
        if (Constants.hasLogined()) {
            RequestApi.getInstance().getQRCodeUrl(qrCode,new StandardCallback(mContext) {
                @Override
                public void onResult(BaseAnalysis analysis) throws Exception {
                    String barCodeUrl = analysis.getStringFromResult("barCodeUrl");
                    String qrCodeUrl = analysis.getStringFromResult("qrCodeUrl");
                    WelreVioImageLoader.getInstance()
                            .loadImage(barCodeUrl, R.drawable.list_loading_goods2, barCodeIv);
                    WelreVioImageLoader.getInstance()
                            .loadImage(qrCodeUrl, R.drawable.list_loading_goods2, qrCodeIv);
                }

                // On a request error nothing is done, so the placeholders remain.
                @Override
                public void onError(int type) {

                }
            });
        }
    }

    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        // Dismissing triggers the listener from init, which restores brightness.
        dismiss();
    }
}
