/*
 * Covers buying directly or changing cart quantities from a product dialog. Work methods take the
 * full parameter set plus a StandardCallback. The Presenter's buy and changeCartNum mirror them
 * without the callback. The View receives a message, a type id or a cart result, and both
 * interfaces extend ProductSkuContract for SKU lookups.
 */
package app.zalletix.contract.productDetail;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.Map;

public class ProductDialogBuyContract {


    public interface Work {
        /**
         * Parameters line up one to one with Presenter.buy, in the same order, followed by the
         * callback.
         */
        void buy(String item_id,
                 String store_id, String guider_id, Map<String, Object> params, String typeId,
                 int buy_number, String buy_way, String shareUserId, String shareFlag, String orderId, StandardCallback standardCallback);


        /**
         * The callback parameter is a plain StandardCallback despite its getShoppingDataInterface
         * name.
         */
        void addCartData(String cartList, String customerId, String guiderId, Map<String, Object> params,
                         String typeId, int buyNum, String buying_item_id, String orderId, String buying_store_id, String buying_object, String buy_way, StandardCallback getShoppingDataInterface);


        /**
         * The member id is an int here, while the guide and store ids are strings.
         */
        void changeCartNum(String type,String shoppingCartId, String itemId, String skuId, int num, String guiderId,
                           int membeId, String storeId, StandardCallback standardCallback);
    }

    public interface Presenter extends ProductSkuContract.Presenter{
        /**
         * 直接购买商品
         * @param itemId 商品id
         * @param params 参数
         * @param typeId 规格id
         * @param buyNum 购买数量
         * @param buyWay 购买方式
         * @param orderId 订单号
         */
        void buy(String itemId,
                 String storeId, String guiderId, Map<String, Object> params, String typeId,
                 int buyNum, String buyWay, String shareUserId, String shareFlag, String orderId);

        void changeCartNum(String type,String shoppingCartId, String itemId,String skuId, int num, String guiderId,
                           int membeId, String storeId);
    }

    public interface View extends ProductSkuContract.View {

        void buyResult(String message);

        void addCartSuccess(int typeId);

        /**
         * The second argument is a BaseAnalysis response, whatever its name suggests.
         */
        void contractError(int item_type_id, BaseAnalysis memberId, String operation_sale);

        /**
         * Reports the cart result string together with an isFast int and the type id it applies
         * to.
         */
        void takeAwayCartResult(String s, int isFast, int typeId);

    }
}
