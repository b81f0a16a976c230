/*
 * Shows the result of a scan-to-buy payment. setData keeps the order id and fills in the summary
 * and the redemption code. It also loads the barcode and QR code images from URLs in the bean. The
 * single button opens the detail of the stored order, and destroy unbinds the fields.
 */
package app.zalletix.view.pay.paysuccess;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.pay.PaySuccessBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

/***
 * 扫码购支付成功视图
 */

public class PaySuccessScanPurchaseView extends LinearLayout implements IPaySucceedView {

    private Context mContext;

    /**
     * Starts as an empty string and is replaced in setData. A click before setData therefore opens
     * the order detail with an empty id.
     */
    private String orderId = "";

    @Bind(R.id.tv_scan_summary)
    TextView scanSummaryTv;
    @Bind(R.id.iv_bar_code)
    ImageView barCodeIv;
    @Bind(R.id.iv_qr_code)
    ImageView qrCodeIv;
    @Bind(R.id.tv_scan_code)
    TextView scanCodeTv;

    public PaySuccessScanPurchaseView(Context context) {
        this(context, null);
    }

    public PaySuccessScanPurchaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySuccessScanPurchaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.view_pay_success_scan_purchase, this);
        // Binding must follow the inflation above so the ids resolve among this view's children.
        ButterKnife.bind(this);
    }

    @Override
    public void destroy() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PaySuccessBean paySuccessBean) {
        orderId = paySuccessBean.getOrderId();
        scanSummaryTv.setText(paySuccessBean.getScanPurchaseSummary());
        scanCodeTv.setText("核销码：" + paySuccessBean.getScanPurchaseCode());
        // Both images load through the shared image loader, directly into the bound ImageViews.
        WelreVioImageLoader.getInstance().loadImage(paySuccessBean.getScanPurchaseBarCodeUrl(), barCodeIv);
        WelreVioImageLoader.getInstance().loadImage(paySuccessBean.getScanPurchaseQrCodeUrl(), qrCodeIv);
    }

    @OnClick(R.id.scan_order_btn)
    public void onViewClicked() {
        // Uses the order id that setData stored, not a value read at click time.
        UIHelper.startOrderDetail(mContext, orderId);
    }
}
