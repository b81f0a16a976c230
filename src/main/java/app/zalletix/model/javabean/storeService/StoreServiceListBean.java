/*
 * Groups one page of store services with a title, a total, banner entries and recommended cards.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * A page of the services of the store, with banners and cards.
 */
public class StoreServiceListBean {
    /**
     * Banners use AdvertisementBean, which is referenced without an import, so it has to be in
     * this package.
     */
    private List<AdvertisementBean> picUrlList;
    private List<RecommCardBean> recommCardList;
    private List<StoreServiceBean> serviceList;
    private String title;
    /**
     * The total is a string and is not derived from serviceList.
     */
    private String total;

    public List<AdvertisementBean> getPicUrlList() {
        return picUrlList;
    }

    public List<RecommCardBean> getRecommCardList() {
        return recommCardList;
    }

    public List<StoreServiceBean> getServiceList() {
        return serviceList;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }
}
