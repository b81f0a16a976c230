/*
 * Shared SKU lookup contract. The product detail and buy dialog contracts extend its View and
 * Presenter, so both request SKU info by item, customer, guide and SKU id and get a ProSkuInfoBean
 * back.
 */
package app.zalletix.contract.productDetail;

import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.module.common.StandardCallback;

public class ProductSkuContract {

    public interface View{

        void itemSkuInfo(ProSkuInfoBean proSkuInfoBean);
    }

    public interface Presenter{
        void getItemSkuInfo(String itemId, String customerId, String guiderId, String skuId);
    }

    public interface Work {
        void getItemSkuInfo(String itemId, String customerId, String guiderId, String skuId, StandardCallback standardCallback);
    }
}
