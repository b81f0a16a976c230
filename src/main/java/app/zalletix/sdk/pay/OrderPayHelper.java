/*
 * Static follow-ups once a payment finishes. On success it opens the success screen for the
 * business type, broadcasts refreshes of the order lists, order tab and member data, then closes
 * the activity. On failure it opens the failure screen for the order and closes the activity.
 * Closing is delayed by 500 ms through a Handler.
 */
package app.zalletix.sdk.pay;

import android.app.Activity;
import android.os.Handler;

import app.zalletix.R;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.order.OrderBean;

/**
 * 文件描述：订单支付结果处理助理类
 */
public class OrderPayHelper {
    /**
     * Business type 0 also refreshes the shop cart and product detail, and type 1 only opens the
     * success screen. Any other type skips the screen but still sends every broadcast and closes.
     */
    public static void paySucceed(Activity activity, int payBusinessType, String orderNo, String orderId) {
        switch (payBusinessType) {
            case 0:
                UIHelper.startPaySucceed(activity, orderNo, 0);
                EventPostCenter.getInstance().refreshShopCartList();
                BroadCastManager.refreshProDetailInfo(activity);
                break;
            case 1:
                UIHelper.startPaySucceed(activity, orderNo, 1);
                break;
        }

        // Refreshes order lists 0, 1 and 2 and then switches the order tab to 2.
        BroadCastManager.sendRefreshOrder(activity, 0);
        BroadCastManager.sendRefreshOrder(activity, 1);
        BroadCastManager.sendRefreshOrder(activity, 2);
        BroadCastManager.sendOrderTabChange(activity, 2);
        BroadCastManager.changeOrderToSend(activity);
        BroadCastManager.refreshMember(activity);
        closeActivity(activity);
    }

    public static void payFail(Activity activity, OrderBean mOrder) {
        // With a null order nothing happens and the activity stays open.
        if (mOrder != null) {
            UIHelper.startPayFailure(activity, mOrder);
            closeActivity(activity);
        }
    }

    private static void closeActivity(final Activity activity) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                // The slide-out transition is applied right after finish so it replaces the
                // default exit animation.
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        }, 500);
    }
}
