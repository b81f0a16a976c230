/*
 * Carries a single refresh flag that reads false until setRefresh is called.
 */
package app.zalletix.model.event;

/**
 * describe：订单详情刷新mes事件
 */

public class RefreshOrderDetailInfoEvent {

    private boolean isRefresh;//是否刷新

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
