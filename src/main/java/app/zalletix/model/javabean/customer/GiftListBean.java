package app.zalletix.model.javabean.customer;

/**
 * The gift packages of a member level.
 */
public class GiftListBean {
    private int currentVIPLevel;
    private GiftBean[] packageList;

    public int getCurrentVIPLevel() {
        return currentVIPLevel;
    }

    public GiftBean[] getPackageList() {
        return packageList;
    }
}
