/*
 * Holds one page of group-buy activities, the banner pictures as AdvertisementBean entries, and
 * the total count as text. Callers must convert the total to a number before comparing it with a
 * list size.
 */
package app.zalletix.model.javabean.groupOn;

import app.zalletix.model.javabean.storeService.AdvertisementBean;

import java.util.List;

/**
 * A page of group-buy activities with the banner pictures.
 */
public class GroupOnListBean {
    private List<GroupOnBean> groupActivityList;
    private List<AdvertisementBean> picUrlList;
    private String total;

    public List<GroupOnBean> getGroupActivityList() {
        return groupActivityList;
    }

    public List<AdvertisementBean> getPicUrlList() {
        return picUrlList;
    }

    public String getTotal() {
        return total;
    }
}
