/*
 * Describes one upcoming live show in a trailer list: the anchor's nick and logo, the title,
 * picture, date and time, and a reminder flag. As a MultiItemEntity it reports item type 2, so an
 * adapter can tell these rows from the LiveShowTimeBean headers that report 1.
 */
package app.zalletix.model.javabean.liveShow;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.baseData.BaseParser;

/**
 * A coming live show.
 */
public class LiveTrailerBean implements MultiItemEntity {
    private String anchorLogoUrl;
    private String anchorNick;
    /**
     * Kept as the raw string from the data. getIsOpenTips converts it with BaseParser.parseInt on
     * each call, and setIsOpenTips stores a new string so the client can change the flag in place.
     */
    private String isOpenTips;
    private String liveDate;
    private String liveId;
    private String livePicUrl;
    private String liveTime;
    private String liveTitle;

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public int getIsOpenTips() {
        return BaseParser.parseInt(isOpenTips);
    }

    public void setIsOpenTips(String isOpenTips) {
        this.isOpenTips = isOpenTips;
    }

    public String getLiveDate() {
        return liveDate;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
