package app.zalletix.presenter.productDetail;

import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

/**
 * 商品 SKU 信息与配送地区的回调
 */
public interface ProSkuContract {

    void itemSkuInfo(ProSkuInfoBean proSkuInfo);

    /**
     * The province, city and region list as JSON text.
     */
    void getAreaListSuccess(String address);

    void getAreaListError();
}
