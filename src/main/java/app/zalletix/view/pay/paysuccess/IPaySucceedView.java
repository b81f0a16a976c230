package app.zalletix.view.pay.paysuccess;

import app.zalletix.model.javabean.pay.PaySuccessBean;

/**
 * One kind of result view of the pay success screen.
 */
public interface IPaySucceedView {
    /**
     * Shows the payment result; may be called again when the result is queried again.
     */
    void setData(PaySuccessBean paySuccessBean);

    /**
     * Releases the view's bindings when the screen closes.
     */
    void destroy();
}
