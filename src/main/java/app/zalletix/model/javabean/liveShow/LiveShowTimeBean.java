/*
 * Groups the live trailers that share one time of day into an expandable list row. Its children
 * are LiveTrailerBean items, which it gets through AbstractExpandableItem.
 */
package app.zalletix.model.javabean.liveShow;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A time of a trailer day, holding its live shows.
 */
public class LiveShowTimeBean extends AbstractExpandableItem<LiveTrailerBean> implements MultiItemEntity {
    private List<LiveTrailerBean> liveList;
    private String liveTime;

    public List<LiveTrailerBean> getLiveList() {
        return liveList;
    }

    public String getLiveTime() {
        return liveTime;
    }

    /**
     * Item type 1 and level 1 set this header row apart from its LiveTrailerBean children, which
     * report item type 2.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public int getLevel() {
        return 1;
    }
}
