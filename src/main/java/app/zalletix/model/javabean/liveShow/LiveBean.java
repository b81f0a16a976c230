/*
 * Describes one live show or replay in a list: anchor, title, picture, status, start time, hours
 * and a count, plus two view flags, isShowHead and isShowFoot, that callers set. It implements
 * MultiItemEntity so a multi-type adapter chooses the row layout from liveType, and Serializable
 * so it can be put into an Intent or Bundle extra.
 */
package app.zalletix.model.javabean.liveShow;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A live show or its replay.
 */
public class LiveBean implements Serializable, MultiItemEntity {
    private String anchorLogoUrl;
    private String anchorNick;
    private String liveHour;
    private String liveId;
    private String livePicUrl;
    private String liveStatus;
    private String liveTitle;
    private int liveType;
    private String num;
    private String startTime;
    /**
     * Both flags default to false and change only through setShowFoot and setShowHead.
     */
    private boolean isShowFoot;
    private boolean isShowHead;

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public String getLiveHour() {
        return liveHour;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getNum() {
        return num;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isShowFoot() {
        return isShowFoot;
    }

    public void setShowFoot(boolean isShowFoot) {
        this.isShowFoot = isShowFoot;
    }

    public boolean isShowHead() {
        return isShowHead;
    }

    public void setShowHead(boolean isShowHead) {
        this.isShowHead = isShowHead;
    }

    /**
     * 1 live now, 2 replay.
     */
    @Override
    public int getItemType() {
        // liveType also serves as the adapter's view type, so every liveType value in use needs a
        // layout registered for it in the adapter.
        return liveType;
    }
}
