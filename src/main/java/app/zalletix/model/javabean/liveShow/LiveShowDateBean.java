/*
 * Holds one day of the live trailer list, with its times as LiveShowTimeBean. Extending
 * AbstractExpandableItem lets an expandable adapter show the times under the day. getItemType and
 * getLevel both return 0, so every day is the top level and uses the first item type.
 */
package app.zalletix.model.javabean.liveShow;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A day of the live trailer list, holding its times.
 */
public class LiveShowDateBean extends AbstractExpandableItem<LiveShowTimeBean> implements MultiItemEntity {
    private String liveDate;
    /**
     * This list is separate from the sub-items held by AbstractExpandableItem; the times show
     * under the day only after they are added as sub-items.
     */
    private List<LiveShowTimeBean> liveTimeList;

    public String getLiveDate() {
        return liveDate;
    }

    public List<LiveShowTimeBean> getLiveTimeList() {
        return liveTimeList;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public int getLevel() {
        return 0;
    }
}
