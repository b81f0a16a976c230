/*
 * Static helpers that turn order, refund, return and coupon codes into Chinese display labels and
 * decide which order states and actions apply. getOrderStatusText is the core. It checks explicit
 * status constants first, then the derived isToSendGoods and isSendGoods checks, then falls back
 * to the order's own status string, and finally applies city delivery tips. enableConfirmReceive
 * and hasPickUp test its text, so changing a label string changes their answers. The class keeps
 * no mutable state.
 */
package app.zalletix.presenter.order;

import app.zalletix.center.StringConstantUtils;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;

import com.sylarix.androidframe.common.baseData.ArrayUtils;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

public class OrderStatusUtil {
    private static final String TAG = OrderStatusUtil.class.getName();

    public static String getReturnGoodsStatus(int status) {
        String result = "";
        // Codes outside the four return-goods constants give an empty string.
        if (status == StringConstantUtils.RETURN_GOODS_STATUS_WATING) {
            result = "等待商家确认";
        } else if (status == StringConstantUtils.RETURN_GOODS_STATUS_RETURNING) {
            result = "退货中";
        } else if (status == StringConstantUtils.RETURN_GOODS_STATUS_SUCCESS) {
            result = "退货成功";
        } else if (status == StringConstantUtils.RETURN_GOODS_STATUS_CANCELED) {
            result = "已取消";
        }

        return result;
    }

    /**
     * 获取优惠券名字 coupontype 1代金券 3优惠券 4礼品券 5福利券
     */
    public static String getCouponName(int coupontype) {
        // Coupon types other than the four constants give an empty name.
        String name = "";

        if (coupontype == StringConstantUtils.COUPON_TYPE_DAIJIN) {
            name = "代金券";
        } else if (coupontype == StringConstantUtils.COUPON_TYPE_YOUHUI) {
            name = "优惠券";
        } else if (coupontype == StringConstantUtils.COUPON_TYPE_LIPIN) {
            name = "礼品券";
        } else if (coupontype == StringConstantUtils.COUPON_TYPE_FULI) {
            name = "福利券";
        }

        return name;
    }

    public static String getRefundStatus(int status) {
        String result = "";
        // These literal codes are checked before the named constants, so if a named constant
        // shares one of these values, the label is "refund in progress".
        if (status == 0 || status == 4 || status == 5 || status == 6
                || status == 7 || status == 8  || status == 9 || status == 10) {
            result = "退款中";
        } else if (status == StringConstantUtils.REFUND_STATUS_SUCCESS) {
            result = "退款成功";
        } else if (status == StringConstantUtils.REFUND_STATUS_CANCELED) {
            result = "已取消";
        }else if (status == StringConstantUtils.REFUND_STATUS_WAITING) {
            result = "等待商家确认";
        }
        return result;
    }

    /**
     * 是否是拼团失败的状态
     */
    public static boolean isGroupFail(OrderBean orderBean) {
        // Both conditions must hold: a positive group detail id and the failed group status. The
        // status alone is not enough.
        return orderBean.getGroupDetailId() > 0 && orderBean.getGroupStatus() == StringConstantUtils.GROUPONSTATUS_FAIL;
    }

    /**
     * 按订单状态获取状态文本；同城配送有配送提示时，详情页追加提示，其他情况以提示替换
     */
    public static String getOrderStatusText(OrderBean orderBean, boolean fromDetail) {
        String orderStatusText;

        int os = orderBean.getOrderStatus();

        // The explicit statuses are tested before isToSendGoods and isSendGoods. So an order whose
        // status matches one of them, for example partially sent, keeps that label even when it
        // has a send time.
        if (os == StringConstantUtils.ORDER_STATUS_COMPLETE) {
            orderStatusText = "已完成";
        } else if (os == StringConstantUtils.ORDER_STATUS_CANCEL) {
            orderStatusText = "已取消";
        } else if (os == StringConstantUtils.ORDER_STATUS_TO_PAY) {
            orderStatusText = "待付款";
        } else if (os == StringConstantUtils.ORDER_STATUS_CLEARANCE) {
            orderStatusText = "清关中";
        } else if (os == StringConstantUtils.ORDER_STATUS_WAIT_GROUP_ON) {
            orderStatusText = "待成团";
        } else if (os == StringConstantUtils.ORDER_STATUS_PART_IS_SENDED) {
            orderStatusText = "部分发货";
        } else if (isToSendGoods(orderBean)) {
            // The quick delivery label replaces "awaiting shipment" only for catering orders whose
            // quick delivery status is 0 or 1, and only when the label is non-empty.
            if ((isQuickDeliveryStatusWaitConfirm(orderBean)
                    || isQuickDeliveryStatusPreparing(orderBean))
                    && !StringUtils.isEmpty(orderBean.getQuickDeliveryStatusLabel())) {
                orderStatusText = orderBean.getQuickDeliveryStatusLabel();
            } else {
                // Scan-purchase orders read "awaiting verification" instead of "awaiting
                // shipment".
                if (orderBean.isScanPurchaseOrder()){
                    orderStatusText = "待核销";
                }else {
                    orderStatusText = "待发货";
                }
            }
        } else if (isSendGoods(orderBean)) {
            // The eat-or-pack check comes before the scan-purchase check, so such orders always
            // read "meal picked up".
            if (orderBean.isEatOrPack()) {
                orderStatusText = "已取餐";
            } else {
                if (orderBean.isScanPurchaseOrder()){
                    orderStatusText = "已核销";
                }else {
                    orderStatusText = "已发货";
                }
            }
        } else {
            // Any other status falls back to the server-provided status string, unchanged.
            orderStatusText = orderBean.getStatus();
        }
        // Example: base text "已发货" with tip "X" gives "已发货（X)" when fromDetail is true, and just
        // "X" otherwise.
        if (orderBean.isCityOnDelivery() && (!StringUtils.isEmpty(orderBean.getCityDeliveryStatusTips()))) {
            orderStatusText = fromDetail
                    ? orderStatusText + "（" + orderBean.getCityDeliveryStatusTips() + ")"
                    : orderBean.getCityDeliveryStatusTips();
        }

        return orderStatusText;
    }

    public static boolean enableConfirmReceive(OrderBean orderBean) {
        // Detail-style text is used, and contains rather than equals is applied, so an appended
        // delivery tip would not hide "已发货".
        String curStatus = getOrderStatusText(orderBean, true);
        boolean isSendMall = !StringUtils.isEmpty(curStatus) && curStatus.contains("已发货");
        boolean isNeedConfirm = orderBean.isConfirmGoodsReceipt();
        boolean isOnlyCitySendMall = orderBean.isCityOnDelivery();

        // All five conditions must hold. City delivery orders, eat-or-pack orders and orders with
        // every item returned never allow confirming receipt.
        return isSendMall
                && isNeedConfirm
                && !isOnlyCitySendMall
                && !hasNothingToReject(orderBean)
                && !orderBean.isEatOrPack();
    }

    /**
     * 是否已无未退的商品
     */
    public static boolean hasNothingToReject(OrderBean order) {
        // Returns true only when the order has at least one item and every item has num minus
        // returnNum at most 0. A null order or an empty list gives false. Example: items (2
        // ordered, 2 returned) and (3, 1): the first leaves 0 and the loop goes on, the second
        // leaves 2, so the result is false.
        boolean result = true;
        if (order != null && order.getItemList() != null && order.getItemList().length > 0) {
            OrderGoodsBean[] goodsList = order.getItemList();
            for (int i = 0; i < goodsList.length; i++) {
                OrderGoodsBean orderGoods = goodsList[i];

                int num = orderGoods.getNum() - orderGoods.getReturnNum();
                if (num > 0) {
                    return false;
                }
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * 显示已提货状态是否满足条件： 状态为已发货，并且为到店自提且已有提货时间
     */
    public static boolean hasPickUp(OrderBean orderBean) {
        boolean result = false;

        // List-style text is compared exactly, so a city delivery tip that replaces the text makes
        // this false.
        String status = OrderStatusUtil.getOrderStatusText(orderBean, false);

        if ("已发货".equals(status)) {
            if (orderBean.isStorePicked() && !StringUtils.isEmpty(orderBean.getPickedUpTime())) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * A type of 0 sums ordered quantities and any other value sums returned quantities. A null
     * list gives 0.
     */
    public static int getItemCount(OrderGoodsBean[] goodsList, int type) {
        int total = 0;

        if (goodsList != null) {
            for (int j = 0; j < goodsList.length; j++) {
                OrderGoodsBean orderGoods = goodsList[j];
                if (type == 0) {
                    total += orderGoods.getNum();
                } else {
                    total += orderGoods.getReturnNum();
                }
            }
        }

        return total;
    }

    public static boolean isSendGoods(OrderBean orderBean) {
        boolean isSended = false;
        int os = orderBean.getOrderStatus();
        String sendTiem = orderBean.getSendTime();
        // 已发货
        isSended = ((os != StringConstantUtils.ORDER_STATUS_COMPLETE) && (!StringUtils.isEmpty(sendTiem))) ? true
                : false;
        return isSended;
    }

    public static int getNumberFormat(String the) {
        int result = 0;
        // Null and "NaN" map to 0, and any other text goes to BaseParser.parseInt.
        if ((the == null) || ("NaN".equals(the))) {
            result = 0;
        } else {
            result = BaseParser.parseInt(the);
        }
        return result;
    }

    public static boolean isToSendGoods(OrderBean orderBean) {
        boolean isSended = false;
        int os = orderBean.getOrderStatus();
        int goodsId = BaseParser.parseInt(orderBean.getGoodsId());
        String sendTiem = orderBean.getSendTime();

        // 待发货
        isSended = ((os == StringConstantUtils.ORDER_STATUS_APPLY_REFUND) && (goodsId == 0))
                || (os == StringConstantUtils.ORDER_STATUS_TO_SEND)
                ? true : false;
        return isSended;
    }

    /**
     * 退款中
     */
    public static boolean inReFund(OrderBean orderBean) {
        boolean wantToReturn = false;

        // Through getNumberFormat, a null or "NaN" money id counts as 0, which fails every moneyId
        // check below.
        int moneyId = getNumberFormat(orderBean.getMoneyId());

        int os = orderBean.getOrderStatus();

        // 卖家同意退款，发起退款
        boolean orderStatus_01 = (os == StringConstantUtils.ORDER_STATUS_IS_SENDED) && (moneyId > 0);

        // 已经成功发起退款条件
        boolean orderStatus_06 = (os == StringConstantUtils.ORDER_STATUS_COMPLETE) && (moneyId > 0);

        // 取消订单退款
        boolean orderStatus_02 = (os == StringConstantUtils.ORDER_STATUS_CANCEL) && (moneyId > 0);

        // 超额支付退款
        boolean orderStatus_06_01 = orderBean.isExcessPayment() && (moneyId > 0);

        // 用户申请退款条件已经请求成功
        boolean orderStatus_04 = os == StringConstantUtils.ORDER_STATUS_APPLY_REFUND;

        // 待发货且有退款
        boolean orderStatus_03 = (os == StringConstantUtils.ORDER_STATUS_TO_SEND) && (moneyId > 0);

        // Any single condition is enough. APPLY_REFUND counts whatever the money id is.
        wantToReturn = (orderStatus_06 || orderStatus_02 || orderStatus_06_01
                || orderStatus_04 || orderStatus_01 || orderStatus_03);

        return wantToReturn;
    }

    /**
     * 退货中
     */
    public static boolean inReject(OrderBean orderBean) {
        boolean wantToReturn = false;
        int goodsId = getNumberFormat(orderBean.getGoodsId());
        int os = orderBean.getOrderStatus();
        // 卖家同意退货，发起退货 只有在查看订单信息时，显示退货中才有意义
        boolean orderStatus_01 = (os == StringConstantUtils.ORDER_STATUS_IS_SENDED) && (goodsId > 0);
        wantToReturn = orderStatus_01;

        return wantToReturn;
    }

    /**
     * 判断是否是仅餐饮|品不完整，可发起退货
     */
    public static boolean isOnlyCateringToReturn(OrderBean orderBean) {
        // Starts true, so a null order or an empty list gives true. It turns false at the first
        // non-catering item with quantity left after returns. Catering items are never checked.
        boolean result = true;

        if (orderBean != null) {
            OrderGoodsBean[] goodsList = orderBean.getItemList();
            if (goodsList != null && goodsList.length > 0) {
                for (int i = 0; i < goodsList.length; i++) {
                    if (!goodsList[i].isCatering()) {
                        int num = goodsList[i].getNum() - goodsList[i].getReturnNum();
                        if (num > 0) {
                            result = false;

                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    public static boolean isQuickDeliveryStatusWaitConfirm(OrderBean orderBean) {
        boolean result = false;

        // Requires the awaiting-shipment state, a catering order and quick delivery status 0. The
        // next method is the same with status 1.
        if (isToSendGoods(orderBean) && orderBean.isCateringOrder() && orderBean.getQuickDeliveryStatus() == 0) {
            result = true;
        }

        return result;
    }

    public static boolean isQuickDeliveryStatusPreparing(OrderBean orderBean) {
        boolean result = false;

        if (isToSendGoods(orderBean)
                && orderBean.isCateringOrder()
                && orderBean.getQuickDeliveryStatus() == 1) {
            result = true;
        }

        return result;
    }

    public static boolean hasGift(OrderBean bean) {
        boolean result = false;

        // True as soon as any item has a non-empty gift label, and the loop stops there.
        if (bean != null && !ArrayUtils.isEmpty(bean.getItemList())) {
            OrderGoodsBean[] goodsList = bean.getItemList();
            for (int i = 0; i < goodsList.length; i++) {
                if (!StringUtils.isEmpty(goodsList[i].getGiftLabel())) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }
}
