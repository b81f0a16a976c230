package app.zalletix.view.pay.scanPay;

/**
 * Posted when a code payment has succeeded or the code view closes; the full-screen code pages
 * finish on it.
 */
public class CloseScanPayEvent {
}
