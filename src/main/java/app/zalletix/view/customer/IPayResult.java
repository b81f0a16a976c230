package app.zalletix.view.customer;

/**
 * Outcome of a third-party payment, T being the order the payment was started for.
 */
public interface IPayResult<T> {

    void paySuccess(T bean);

    void payFailure();

    void payCancel();
}
