/*
 * Maps an action-type code from StringConstantUtils to the values the refund flow sends. These are
 * whether the action is a refund or a return, the reason type, the order type, the matching id
 * from the order, the refund type string, and JSON item lists built from the order's goods.
 * getTypeId takes an order type in the 0 to 2 coding that getOrderType produces and picks which
 * order id to return. Every method is static and keeps no state.
 */
package app.zalletix.view.order.refundAction.apply;

import app.zalletix.center.StringConstantUtils;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class RefundApplyUtil {

    public static boolean isReFund(int actionType){
        // Three action codes count as refund actions, and isReturnGoods below checks two return
        // codes.
        return actionType == StringConstantUtils.REFUND_APPLY_TYPE_REFUND || actionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_REFUND || actionType == StringConstantUtils.REFUND_APPLY_TYPE_IMPROVE_ACCOUNT;
    }

    public static boolean isReturnGoods(int actionType){
        return  actionType == StringConstantUtils.REFUND_APPLY_TYPE_RETURN_GOODS || actionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_RETURN_GOODS;
    }

    public static boolean isGroupFail(OrderBean orderBean){
        boolean groupFail = false;
        if (orderBean != null){
            // True only for a group order (group detail id above zero) whose group status equals
            // the fail status; a null order also gives false.
            if (orderBean.getGroupDetailId()>0 && orderBean.getGroupStatus() == StringConstantUtils.GROUPONSTATUS_FAIL){
                groupFail = true;
            }else {
                groupFail = false;
            }
        }
        return groupFail;
    }

    public static int getReasonType(int actionType){
        // Gives 0 for return actions and 1 for refund actions; an action of neither kind also gets
        // 0.
        int type = 0;
        if (isReturnGoods(actionType)){
            type = 0;
        }else if (isReFund(actionType)){
            type = 1;
        }
        return type;
    }



    public static int getOrderType(int actionType) {
        int type = 0;
        // Example: MODIFY_RETURN_GOODS gives 1, MODIFY_REFUND or IMPROVE_ACCOUNT give 2, and
        // RETURN_GOODS, REFUND or any other code give 0.
        if (actionType == StringConstantUtils.REFUND_APPLY_TYPE_RETURN_GOODS
                || actionType == StringConstantUtils.REFUND_APPLY_TYPE_REFUND) {
            type = 0;
        } else if (actionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_REFUND
                || actionType == StringConstantUtils.REFUND_APPLY_TYPE_IMPROVE_ACCOUNT) {
            type = 2;
        } else if (actionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_RETURN_GOODS) {
            type = 1;
        }
        return type;
    }

    public static String getTypeId(int orderType, OrderBean orderBean) {
        String typeId = "";
        if (orderBean == null) {
            return typeId;
        }
        // Order type 0 reads tid, 1 reads goodsId and 2 reads moneyId; any other value falls back
        // to tid, and a null order gives an empty string.
        if (orderType == 0) {
            typeId = orderBean.getTid();
        } else if (orderType == 1) {
            typeId = orderBean.getGoodsId();
        } else if (orderType == 2) {
            typeId = orderBean.getMoneyId();
        }else {
            typeId = orderBean.getTid();
        }
        return typeId;
    }

    //退款类型：0 退货（申请） 2.退款（申请）
    public static String getRefundType(int actionType) {
        String typeId = "0";
        // Every other action, including both return actions, keeps "0".
        if (actionType == StringConstantUtils.REFUND_APPLY_TYPE_MODIFY_REFUND || actionType == StringConstantUtils.REFUND_APPLY_TYPE_IMPROVE_ACCOUNT) {
            typeId ="2";
        }
        return typeId;
    }

    public static String getJsonItemInfo(int type, int actionType, OrderBean orderBean){
        String jsonItemInfo = "";
        // Only reason type 0 builds a list; any other type, or a null order, gives an empty
        // string.
        if (type != 0 || orderBean == null){
            return jsonItemInfo;
        }
        JSONArray jsonArray = new JSONArray();
        OrderGoodsBean[] orderGoodsBeen = orderBean.getItemList();
        for (int i = 0; i < orderGoodsBeen.length; i++) {
            OrderGoodsBean orderGoodsBean = orderGoodsBeen[i];
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("itemOrderId", orderGoodsBean.getItemOrderId());
            // RETURN_GOODS sends the selected count and REFUND sends the full count; for any other
            // action the itemNum key is left out.
            if (actionType == StringConstantUtils.REFUND_APPLY_TYPE_RETURN_GOODS) {
                jsonObj.put("itemNum", orderGoodsBean.getSeletedNum());
            }else if (actionType == StringConstantUtils.REFUND_APPLY_TYPE_REFUND) {
                jsonObj.put("itemNum", orderGoodsBean.getNum());
            }
            jsonObj.put("packageId", 0); //默认为0
            // Builds {"ItemInfo":[{"itemOrderId":..,"itemNum":..,"packageId":0}, ...]} with one
            // entry per goods item, in the order of the item list.
            jsonArray.add(i,jsonObj);
        }
        JSONObject json = new JSONObject();
        json.put("ItemInfo", jsonArray);
        jsonItemInfo = json.toJSONString();

       return jsonItemInfo;
    }


    /*** 组装文本
     * {
     "packageList":
     [
     {"itemList":[{"itemNum":1,"itemOrderId":3644}],
     "packageId":0}
     ]
     }
     */
    public static String getJsonItemInfoString(OrderBean orderBean) {

        JSONObject json = new JSONObject();

        JSONArray packageListJsonArray = new JSONArray();

        JSONArray itemListJsonArray;
        JSONObject jsonItem;

            // Every goods item goes into a single package with packageId 0 and its selected count;
            // here json is that package object, not the outer wrapper.
            itemListJsonArray = new JSONArray();
            for (int i = 0; i <orderBean.getItemList().length ; i++) {

                jsonItem = new JSONObject();
                jsonItem.put("itemOrderId", orderBean.getItemList()[i].getItemOrderId());
                jsonItem.put("itemNum", orderBean.getItemList()[i].getSeletedNum());

                itemListJsonArray.add(i, jsonItem);
            }
            json.put("packageId", 0);
            json.put("itemList", itemListJsonArray);

        packageListJsonArray.add( json);

        JSONObject refundGoodsjson = new JSONObject();
        refundGoodsjson.put("packageList", packageListJsonArray);

        return refundGoodsjson.toString();
    }
}
