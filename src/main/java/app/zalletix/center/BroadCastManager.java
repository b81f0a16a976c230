/*
 * Sends global broadcasts through the given Activity so that other screens can refresh order,
 * refund, return, product, member, sign-in and discovery views. Each method builds an Intent whose
 * action string, and extra keys where present, must match the receivers' IntentFilter exactly, or
 * the broadcast reaches no one. The methods hold no state and do not depend on each other, so call
 * order does not matter.
 */
package app.zalletix.center;

import android.app.Activity;
import android.content.Intent;

public class BroadCastManager {

    /**
     * 发送申请退款成功广播
     *
     * @param activity
     * @param id       售后信息id
     * @param type     类型
     */
    public static void sendRefundApply(Activity activity, int type,
                                       String id) {
        // Receivers read the int type from "ORDER_REFUND_TYPE" and the after-sale record id string
        // from "ORDER_REFUND_ID"; a null id is still put and sent.
        Intent intent = new Intent();
        intent.setAction("ORDER_REFUND_APPLY_SUCCESS");
        intent.putExtra("ORDER_REFUND_TYPE", type);
        intent.putExtra("ORDER_REFUND_ID", id);
        activity.sendBroadcast(intent);
    }

    /**
     * 发送刷新订单广播
     *
     * @param activity
     * @param orderTabId 订单类型
     */
    public static void sendRefreshOrder(Activity activity, int orderTabId) {
        // sendRefreshOrder and sendOrderTabChange put the tab id under the same key
        // "EXTRA_ORDER_TAB_ID" but use different actions, so a receiver decides what to do from
        // the action, not from the extra.
        Intent it = new Intent("action_refresh_order");
        it.putExtra("EXTRA_ORDER_TAB_ID", orderTabId);
        activity.sendBroadcast(it);
    }

    /**
     * 发送切换订单状态广播
     *
     * @param activity
     * @param orderTabId 订单状态
     */
    public static void sendOrderTabChange(Activity activity, int orderTabId) {
        Intent it = new Intent("ACTION_CHANGE_ORDER_TAB");
        it.putExtra("EXTRA_ORDER_TAB_ID", orderTabId);
        activity.sendBroadcast(it);
    }

    /**
     * 修改订单状态为待发货
     *
     * @param activity
     */
    public static void changeOrderToSend(Activity activity) {
        Intent it = new Intent("ACTION_CHANGE_ORDER_TO_SEND");
        activity.sendBroadcast(it);
    }

    /**
     * 刷新退货详情
     *
     * @param activity
     */
    public static void refreshReturnGoodsDetail(Activity activity) {
        Intent it = new Intent("REFRESH_RETURN_GOODS_DETAIL");
        activity.sendBroadcast(it);
    }

    /**
     * 刷新售后退款详情
     *
     * @param activity
     */
    public static void refreshRefundDetail(Activity activity) {
        Intent it = new Intent("REFRESH_REFUND_DETAIL");
        activity.sendBroadcast(it);
    }

    /**
     * 发送刷新商品详情广播
     *
     * @param activity
     */
    public static void refreshProDetailInfo(Activity activity) {
        Intent it = new Intent("ACTION_REFRESH_PRODETAILINFO");
        activity.sendBroadcast(it);
    }

    /**
     * 刷新会员信息
     *
     * @param activity
     */
    public static void refreshMember(Activity activity) {
        // Whatever the method name suggests, the action sent is "ACTION_REFRESH_FAVOR_NUM", so
        // receivers must register for that exact string.
        Intent it = new Intent("ACTION_REFRESH_FAVOR_NUM");
        activity.sendBroadcast(it);
    }

    /**
     * 刷新订单详情
     *
     * @param activity
     */
    public static void refreshOrderDetail(Activity activity) {
        // No extras are attached, so the action alone is the whole signal, as in the other
        // parameterless methods here.
        Intent intent = new Intent();
        intent.setAction("ACTION_ORDER_STATE_CHANGE_REFRESH");
        activity.sendBroadcast(intent);
    }

    /**
     * 发送签到成功广播
     *
     * @param activity
     */
    public static void sendSigninSuccess(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("ACTION_SIGNINSUCCESS_REFRESH");
        activity.sendBroadcast(intent);
    }

    /**
     * 刷新发现模块
     *
     * @param activity
     */
    public static void refreshFound(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("ACTION_REFRESH_FOUND");
        activity.sendBroadcast(intent);
    }
}
