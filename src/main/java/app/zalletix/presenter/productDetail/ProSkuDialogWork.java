/*
 * Builds request parameters for the SKU dialog's buy and add-to-cart calls and passes them, with
 * the caller's StandardCallback, to RequestApi. The cart-count and SKU-info calls forward their
 * arguments directly. Results arrive only through the supplied callback. The class keeps only the
 * activity and no request state.
 */
package app.zalletix.presenter.productDetail;

import android.app.Activity;

import app.zalletix.api.RequestApi;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加购物车商品Sku的M层
 *
 */
public class ProSkuDialogWork {
    private Activity context;

    public ProSkuDialogWork(Activity context) {
        this.context = context;
    }

    /**
     * 加入购物车请求
     */
    void addCartData(final String customerId, String itemId, String itemType, Map<String, Object> selectValue, int operType, String StoreNo, String groupActivityId, String liveId, String liveType, String stockType,StandardCallback standardCallback) {
        // selectValue must contain non-null ItemCount, SkuId and ProcessingId entries; otherwise
        // toString throws a NullPointerException before any request is sent.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", customerId);
        params.put("ItemId", itemId);
        params.put("ItemType", itemType);
        params.put("ItemCount", selectValue.get("ItemCount").toString());
        params.put("SkuId", selectValue.get("SkuId").toString());
        // operType 3 sends "1" and every other value sends "0". For example, operType 1 gives "0".
        if (operType == 3) {
            params.put("IsVerifyExistGroupOrder", "1");
        } else {
            params.put("IsVerifyExistGroupOrder", "0");
        }
        params.put("LiveId", liveId);
        params.put("LiveType",liveType);

        // stockType is sent as given here, while buy substitutes "0" for an empty value.
        params.put("StockType",stockType);
        params.put("ProcessingId", selectValue.get("ProcessingId").toString());
        RequestApi.getInstance().addProCart(params, standardCallback);

    }

    void buy(String customerId, String itemId, String itemType, Map<String, Object> selectValue, String storeId, int operType,  String groupActivityId, String liveId, String liveType, String stockType,StandardCallback standardCallback) {
        // Unlike addCartData, this reads only ItemCount and SkuId from selectValue.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", customerId);
        params.put("ItemId", itemId);
        params.put("ItemType", itemType);
        params.put("ItemCount", selectValue.get("ItemCount").toString());
        params.put("SkuId", selectValue.get("SkuId").toString());
        params.put("LiveId", liveId);
        params.put("LiveType",liveType);
        // An empty stockType is sent as "0". For example, "" becomes "0", while "2" stays "2".
        params.put("StockType",StringUtils.isEmpty(stockType)?"0":stockType);
        if (operType == 3) {
            params.put("IsVerifyExistGroupOrder", "1");
            // GroupActivityId is added only for operType 3 with a non-empty id; otherwise the key
            // is absent from the request.
            if (!StringUtils.isEmpty(groupActivityId)) {
                params.put("GroupActivityId", groupActivityId);
            }
        } else {
            params.put("IsVerifyExistGroupOrder", "0");
        }
        RequestApi.getInstance().submitBuyItem(params, standardCallback);
    }

    /**
     * 外卖-修改-自提购物车数量-修改数量
     * @param customerId 顾客id
     * @param itemId 货品id
     * @param itemNum 货品数量
     * @param skuId skuId
     * @param countType 修改类型
     */
    void changeCartNum(String customerId, String itemId, String itemNum, String skuId, int countType, String processingId,int stockType,String regionCode,StandardCallback standardCallback) {
        // The arguments are passed in the order itemId, skuId, itemNum, which differs from this
        // method's own parameter order.
        RequestApi.getInstance().getTakeAwayFormCartItemCountInfo(customerId,itemId,skuId,itemNum,countType,processingId,stockType,regionCode,standardCallback);
    }

    /**
     * 获取商品sku信息
     * @param itemId 货品id
     */
    public void getItemSkuInfo(String itemId,String StockType, String regionCode,String packageId,StandardCallback standardCallback) {
        RequestApi.getInstance().getItemSkuInfo(itemId,StockType,regionCode, packageId,standardCallback);
    }

    public ProSkuDialogWork() { }

}
