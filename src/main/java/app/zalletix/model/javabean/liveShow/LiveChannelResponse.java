/*
 * Holds one page of live shows in liveList, a separate list of coming shows in
 * liveAdvanceNoticeList, and an int total that is not derived from either list.
 */
package app.zalletix.model.javabean.liveShow;

import java.util.List;

/**
 * A page of live shows with the coming ones.
 */
public class LiveChannelResponse {
    private List<LiveBean> liveAdvanceNoticeList;
    private List<LiveBean> liveList;
    private int total;

    public List<LiveBean> getLiveAdvanceNoticeList() {
        return liveAdvanceNoticeList;
    }

    public List<LiveBean> getLiveList() {
        return liveList;
    }

    public int getTotal() {
        return total;
    }
}
