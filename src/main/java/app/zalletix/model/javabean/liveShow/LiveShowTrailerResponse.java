package app.zalletix.model.javabean.liveShow;

import java.util.List;

/**
 * A page of coming live shows grouped by day.
 */
public class LiveShowTrailerResponse {
    private List<LiveShowDateBean> liveDateList;
    private int total;

    public List<LiveShowDateBean> getLiveDateList() {
        return liveDateList;
    }

    public int getTotal() {
        return total;
    }
}
