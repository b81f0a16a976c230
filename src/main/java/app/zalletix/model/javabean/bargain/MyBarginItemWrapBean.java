/*
 * Pairs one MyBarginItemBean with a mutable millisecond count, allMsc. Both are set through
 * setters and start as null and 0, so setItem must run before the item is read.
 */
package app.zalletix.model.javabean.bargain;

/**
 * A bargain of the customer with its remaining time in milliseconds.
 */
public class MyBarginItemWrapBean {
    private long allMsc;
    private MyBarginListBean.MyBarginItemBean myBarginItemBean;

    public long getAllMsc() {
        return allMsc;
    }

    public void setAllMsc(long allMsc) {
        this.allMsc = allMsc;
    }

    public MyBarginListBean.MyBarginItemBean getMyBarginItemBean() {
        return myBarginItemBean;
    }

    public void setMyBarginItemBean(MyBarginListBean.MyBarginItemBean myBarginItemBean) {
        this.myBarginItemBean = myBarginItemBean;
    }
}
