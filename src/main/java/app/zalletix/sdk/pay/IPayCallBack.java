package app.zalletix.sdk.pay;

/**
 * 支付结果回调
 */
public interface IPayCallBack {

    /**
     * @param result 0 成功，-1 失败或确认中，-2 用户取消
     */
    void payCallBack(int result);
}
